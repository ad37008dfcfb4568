/*
 * Stores Attribute rows in the doctor_categories table through Room. The constructor prepares an
 * insert-or-replace adapter and a shared delete statement over the given RoomDatabase. replaceAll
 * nests deleteAll and insertAll inside one outer transaction. getAll returns a LiveData that
 * reruns SELECT * whenever the table changes and maps each row with __readRow.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Attribute;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoctorCategoryDaoImpl extends DoctorCategoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Attribute> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public DoctorCategoryDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // A conflicting row is replaced rather than rejected. Each null getter value binds NULL, in
    // the column order __id, id, name.
    this.insertionAdapter = new EntityInsertionAdapter<Attribute>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `doctor_categories` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          Attribute value) {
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
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM doctor_categories";
      }
    };
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally, so
    // it goes back for reuse even if the DELETE fails.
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
  public void replaceAll(List<Attribute> categories) {
    // The parent runs deleteAll and then insertAll, and each of those opens its own transaction
    // nested in this one. If the insert throws, this transaction is never marked successful, so
    // the delete is rolled back as well and the old categories remain.
    db.beginTransaction();
    try {
      super.replaceAll(categories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Attribute>> getAll() {
    final String _sql = "SELECT * FROM doctor_categories";
    // No arguments are bound. The pooled query is released in the callable's finalize, because the
    // LiveData reruns it on each change to doctor_categories while it is observed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[] {"doctor_categories"}, false, new Callable<List<Attribute>>() {
      @Override
      public List<Attribute> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, so a table with no rows gives an empty
          // list, not null.
          final List<Attribute> _result = new ArrayList<Attribute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Attribute _entity = __readRow(_cursor);
            _result.add(_entity);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<Attribute> categories) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(categories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Columns missing from the cursor leave the field unset.
  private Attribute __readRow(Cursor _cursor) {
    // getColumnIndex returns -1 for an absent column. With SELECT * all three columns are present.
    final int _localIdIdx = _cursor.getColumnIndex("__id");
    final int _idIdx = _cursor.getColumnIndex("id");
    final int _nameIdx = _cursor.getColumnIndex("name");

    final Attribute entity = new Attribute();
    if (_localIdIdx != -1) {
      final Long _tmpLocalId;
      // isNull is checked first because getLong would read a SQL NULL as 0, which would make it
      // indistinguishable from a real id of 0.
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
      // getString needs no isNull check, because a NULL name comes back as a Java null.
      _tmpName = _cursor.getString(_nameIdx);
      entity.setName(_tmpName);
    }
    return entity;
  }
}
