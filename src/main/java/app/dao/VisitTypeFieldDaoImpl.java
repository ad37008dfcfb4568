/*
 * Maps VisitField rows to the visit_type_fields table through Room. The constructor prepares an
 * insert-or-replace adapter for the seven columns and a shared DELETE of every row. The write
 * methods run in transactions, and replaceAll wraps the parent's replaceAll in one. getByVisitType
 * returns a LiveData of one visit type's fields sorted by sequence, rebuilt through __readRow each
 * time the table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.VisitField;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitTypeFieldDaoImpl extends VisitTypeFieldDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<VisitField> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public VisitTypeFieldDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Placeholders 1 to 7 follow the column order __id, id, name, required, dataType, sequence,
    // visitTypeId. Null values bind NULL, and a conflicting row is replaced instead of failing.
    this.insertionAdapter = new EntityInsertionAdapter<VisitField>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `visit_type_fields` (`__id`,`id`,`name`,`required`,`dataType`,`sequence`,`visitTypeId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          VisitField value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The nullable Boolean is stored as an integer column, so a null Boolean stays NULL.
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          // For example, true binds 1 and false binds 0.
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getDataType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataType());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSequence());
        }
        if (value.getVisitTypeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVisitTypeId());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM visit_type_fields";
      }
    };
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared DELETE statement is acquired before the transaction and released in finally, even
    // if execute throws.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    db.beginTransaction();
    try {
      _stmt.execute();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  // Delete and insert run inside one transaction.
  @Override
  public void replaceAll(List<VisitField> visitFields) {
    // If the parent's replaceAll throws, setTransactionSuccessful never runs, so endTransaction
    // rolls back its changes together.
    db.beginTransaction();
    try {
      super.replaceAll(visitFields);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<VisitField>> getByVisitType(Long visitTypeId) {
    // In an ascending sort SQLite puts NULL sequences before any number, so fields with no
    // sequence come first. A null visitTypeId binds NULL, and visitTypeId = NULL matches nothing,
    // so getByVisitType(null) yields an empty list.
    final String _sql = "SELECT * FROM visit_type_fields WHERE visitTypeId = ? ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (visitTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, visitTypeId);
    }
    // The bound id is fixed for the life of this LiveData. Any change to visit_type_fields
    // triggers a re-query, even when the change touches other visit types.
    return db.getInvalidationTracker().createLiveData(new String[] {"visit_type_fields"}, false, new Callable<List<VisitField>>() {
      @Override
      public List<VisitField> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(db, _statement, false, null);
        try {
          final List<VisitField> _result = new ArrayList<VisitField>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VisitField _item;
            _item = __readRow(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is collected, because it runs again
        // on every invalidation.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<VisitField> visitFields) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list commits in one transaction or is rolled back together if any element fails.
      insertionAdapter.insert(visitFields);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Columns missing from the cursor leave the field unset.
  private VisitField __readRow(Cursor _cursor) {
    // getColumnIndex gives -1 for a missing column. SELECT * supplies all seven columns here.
    final int _localIdIdx = _cursor.getColumnIndex("__id");
    final int _idIdx = _cursor.getColumnIndex("id");
    final int _nameIdx = _cursor.getColumnIndex("name");
    final int _requiredIdx = _cursor.getColumnIndex("required");
    final int _dataTypeIdx = _cursor.getColumnIndex("dataType");
    final int _sequenceIdx = _cursor.getColumnIndex("sequence");
    final int _visitTypeIdIdx = _cursor.getColumnIndex("visitTypeId");

    final VisitField entity = new VisitField();
    if (_localIdIdx != -1) {
      final Long _tmpLocalId;
      if (_cursor.isNull(_localIdIdx)) {
        _tmpLocalId = null;
      } else {
        _tmpLocalId = _cursor.getLong(_localIdIdx);
      }
      entity.setLocalId(_tmpLocalId);
    }
    if (_idIdx != -1) {
      final Long _tmpId;
      if (_cursor.isNull(_idIdx)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_idIdx);
      }
      entity.setId(_tmpId);
    }
    if (_nameIdx != -1) {
      final String _tmpName;
      _tmpName = _cursor.getString(_nameIdx);
      entity.setName(_tmpName);
    }
    if (_requiredIdx != -1) {
      final Boolean _tmpRequired;
      final Integer _tmp;
      // isNull comes first because getInt would read a SQL NULL as 0, turning an unknown flag into
      // false.
      if (_cursor.isNull(_requiredIdx)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_requiredIdx);
      }
      // Any non-zero value reads as true. For example, 1 and 2 both give true, 0 gives false, and
      // NULL stays null.
      _tmpRequired = _tmp == null ? null : _tmp != 0;
      entity.setRequired(_tmpRequired);
    }
    if (_dataTypeIdx != -1) {
      final String _tmpDataType;
      _tmpDataType = _cursor.getString(_dataTypeIdx);
      entity.setDataType(_tmpDataType);
    }
    // sequence keeps NULL as null for the same reason, so an unset position is not taken for
    // position 0.
    if (_sequenceIdx != -1) {
      final Integer _tmpSequence;
      if (_cursor.isNull(_sequenceIdx)) {
        _tmpSequence = null;
      } else {
        _tmpSequence = _cursor.getInt(_sequenceIdx);
      }
      entity.setSequence(_tmpSequence);
    }
    if (_visitTypeIdIdx != -1) {
      final Long _tmpVisitTypeId;
      if (_cursor.isNull(_visitTypeIdIdx)) {
        _tmpVisitTypeId = null;
      } else {
        _tmpVisitTypeId = _cursor.getLong(_visitTypeIdIdx);
      }
      entity.setVisitTypeId(_tmpVisitTypeId);
    }
    return entity;
  }
}
