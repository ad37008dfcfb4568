/*
 * Keeps the site_types table through Room. The constructor prepares two statements that later
 * calls reuse: an insert-or-replace adapter and a DELETE of every row. Writes run in transactions,
 * and replaceAll puts the parent's replaceAll inside one. getAll returns a LiveData whose callable
 * runs SELECT * again each time site_types changes, building SiteType objects with __readRow.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.SiteType;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteTypeDaoImpl extends SiteTypeDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SiteType> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public SiteTypeDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Placeholders 1 to 3 take __id, id and name, and each null binds NULL. A row that conflicts
    // on a key or unique constraint is replaced instead of raising an error.
    this.insertionAdapter = new EntityInsertionAdapter<SiteType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `site_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          SiteType value) {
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
        return "DELETE FROM site_types";
      }
    };
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquire and release bracket the transaction, so the compiled DELETE is returned for reuse
    // even when execute throws.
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
  public void replaceAll(List<SiteType> siteTypes) {
    // Whatever the parent's replaceAll does commits together. If it throws, this transaction is
    // not marked successful, and endTransaction rolls it back so the old rows remain.
    db.beginTransaction();
    try {
      super.replaceAll(siteTypes);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SiteType>> getAll() {
    final String _sql = "SELECT * FROM site_types";
    // With no arguments to bind, the query is ready at once. Its release waits for finalize,
    // because the LiveData keeps re-running it while observed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[] {"site_types"}, false, new Callable<List<SiteType>>() {
      @Override
      public List<SiteType> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(db, _statement, false, null);
        try {
          // The list capacity comes from the cursor's row count, and an empty table gives an empty
          // list.
          final List<SiteType> _result = new ArrayList<SiteType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SiteType _entity = __readRow(_cursor);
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
  public void insertAll(List<SiteType> siteTypes) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every element is written inside one transaction, so the batch commits or rolls back as a
      // whole.
      insertionAdapter.insert(siteTypes);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Columns missing from the cursor leave the field unset.
  private SiteType __readRow(Cursor _cursor) {
    // A column the cursor lacks gets index -1. SELECT * supplies all three columns here.
    final int _localIdIdx = _cursor.getColumnIndex("__id");
    final int _idIdx = _cursor.getColumnIndex("id");
    final int _nameIdx = _cursor.getColumnIndex("name");

    final SiteType entity = new SiteType();
    if (_localIdIdx != -1) {
      final Long _tmpLocalId;
      // A SQL NULL is checked before getLong, which would otherwise return 0 and hide the missing
      // value.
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
    return entity;
  }
}
