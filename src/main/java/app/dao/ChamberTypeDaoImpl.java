/*
 * Stores and reads ChamberType rows in the chamber_types table through Room. Writes use a reusable
 * insert-or-replace adapter and a shared DELETE statement, each run inside a database transaction.
 * getAll returns LiveData that queries again whenever chamber_types changes, turning each cursor
 * row into a ChamberType through mapRow.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.ChamberType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChamberTypeDaoImpl extends ChamberTypeDao {
  private final RoomDatabase __db;

  /**
   * Binds the three entity values to INSERT OR REPLACE, so a row that clashes on a key or unique
   * constraint is removed and the new one written in its place.
   */
  private final EntityInsertionAdapter<ChamberType> __insertionAdapterOfChamberType;

  /**
   * Prepared once and reused; each acquire in deleteAll is matched by a release so the statement
   * can be taken again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChamberTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChamberType = new EntityInsertionAdapter<ChamberType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chamber_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChamberType value) {
        // Each nullable value binds as SQL NULL instead of being unboxed, which would throw on
        // null.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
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
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chamber_types";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Calls from the main thread are rejected. The endTransaction in finally commits only if
    // setTransactionSuccessful was reached; if the delete throws, it rolls back.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<ChamberType> visitTimes) {
    // Runs the inherited insertAll inside one transaction, so all of its writes commit or roll
    // back together.
    __db.beginTransaction();
    try {
      super.insertAll(visitTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChamberType>> getAll() {
    final String _sql = "SELECT * FROM chamber_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query does not run here. The LiveData runs the callable when observed and again after
    // each write to chamber_types, and false means it is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chamber_types"}, false, new Callable<List<ChamberType>>() {
      @Override
      public List<ChamberType> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count, so an empty table yields an empty list, not
          // null.
          final List<ChamberType> _result = new ArrayList<ChamberType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChamberType _item;
            _item = ChamberTypeDaoImpl.this.mapRow(_cursor);
            _result.add(_item);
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
  public void upsertAll(List<ChamberType> segments) {
    // Every segment goes through the insert-or-replace adapter in one transaction, so a failure on
    // any item rolls back the whole batch.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChamberType.insert(segments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads one row; columns absent from the cursor are left unset.
  private ChamberType mapRow(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final ChamberType _item = new ChamberType();
    if (_cursorIndexOfId != -1) {
      final Long _tmpRowId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setRowId(_tmpRowId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
    }
    return _item;
  }
}
