/*
 * Reads and writes District objects in the doctor_designations table through Room. insertAll
 * writes through an insert-or-replace adapter and deleteAll through a shared DELETE statement,
 * each in its own transaction off the main thread. getAll hands back LiveData that re-runs its
 * query after any change to doctor_designations and maps each row with mapRow.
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

import app.db.model.District;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DoctorDesignationDaoImpl extends DoctorDesignationDao {
  private final RoomDatabase __db;

  /**
   * Fills the three placeholders from the District getters in column order; on a key conflict the
   * old row is replaced.
   */
  private final EntityInsertionAdapter<District> __insertionAdapterOfDistrict;

  /**
   * A single compiled DELETE that deleteAll borrows and returns on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DoctorDesignationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrict = new EntityInsertionAdapter<District>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `doctor_designations` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        // A null getter result is bound as NULL instead of being unboxed into bindLong.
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
        final String _query = "DELETE FROM doctor_designations";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Asserts a background thread; the delete commits only when setTransactionSuccessful runs
    // before endTransaction in the finally block.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws, so later calls can reuse
      // the statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<District>> getAll() {
    final String _sql = "SELECT * FROM doctor_designations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is re-run by the LiveData whenever doctor_designations is invalidated, so
    // observers see every committed insert or delete.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doctor_designations"}, false, new Callable<List<District>>() {
      @Override
      public List<District> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list rather than null.
          final List<District> _result = new ArrayList<District>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final District _item;
            _item = DoctorDesignationDaoImpl.this.mapRow(_cursor);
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
  public void insertAll(List<District> list) {
    // The whole list is written in one transaction; if any row fails, none of them stay.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDistrict.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads one row; columns absent from the cursor are left unset.
  private District mapRow(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final District _item = new District();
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
