/*
 * Stores, deletes and observes DoctorCount objects in the saved_doctors table through Room. The
 * constructor sets up an INSERT OR REPLACE adapter and a reusable delete-by-id statement. The two
 * write methods each run inside their own transaction. getById and getAll return LiveData that
 * reruns its query whenever saved_doctors changes, and both map rows through readSavedDoctor.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.DoctorCount;
import androidx.sqlite.db.SupportSQLiteStatement;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SavedDoctorDao extends ProductDao {
  private final androidx.room.RoomDatabase __db;

  /**
   * Binds localId, id, name and json into positions 1 to 4, in the order of the column list.
   */
  private final androidx.room.EntityInsertionAdapter<DoctorCount> __insertionAdapterOfSavedDoctor;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SavedDoctorDao(final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedDoctor = new androidx.room.EntityInsertionAdapter<DoctorCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `saved_doctors` (`__id`,`id`,`name`,`json`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorCount value) {
        // Null wrappers are bound as NULL because bindLong unboxes and bindString rejects null.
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
        if (value.getJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJson());
        }
      }
    };
    // The delete-all statement is built but never kept.
    new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_doctors";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the local key __id, not on the separate id column.
        final String _query = "DELETE FROM saved_doctors WHERE __id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DoctorCount doctor) {
    // The transaction makes the single insert commit or roll back as one step; a clashing row is
    // replaced.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedDoctor.insert(doctor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final Long itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null itemId binds NULL; __id = NULL matches no row, so nothing is deleted.
    if (itemId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, itemId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, in finally, so it is returned on
      // failure too.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<DoctorCount> getById(final Long itemId) {
    final String _sql = "SELECT * FROM saved_doctors WHERE __id=?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, so every rerun looks up the same row; a null id never matches.
    if (itemId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, itemId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"saved_doctors"}, false, new Callable<DoctorCount>() {
      @Override
      public DoctorCount call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final DoctorCount _result;
          // Only the first row is read; when nothing matches, the LiveData delivers null rather
          // than throwing.
          if (_cursor.moveToFirst()) {
            _result = readSavedDoctor(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the Callable is collected, because reruns reuse the bound query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DoctorCount>> getAll() {
    // Sorted by local key from high to low, so keys 2, 9, 4 come back as 9, 4, 2; an empty table
    // gives an empty list.
    final String _sql = "SELECT * FROM saved_doctors ORDER BY __id DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"saved_doctors"}, false, new Callable<List<DoctorCount>>() {
      @Override
      public List<DoctorCount> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final List<DoctorCount> _result = new ArrayList<DoctorCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoctorCount _item = readSavedDoctor(_cursor);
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

  private DoctorCount readSavedDoctor(final Cursor _cursor) {
    final DoctorCount _result;
    // A column missing from the cursor gives -1, and its setter is skipped; __id feeds localId and
    // id feeds id.
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = _cursor.getColumnIndex("id");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfJson = _cursor.getColumnIndex("json");
    _result = new DoctorCount();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // getLong would give a number for NULL, so isNull decides whether the field becomes null.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _result.setLocalId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (_cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
      }
      _result.setId(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      // getString returns null for NULL, so name and json need no separate check.
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _result.setName(_tmpName);
    }
    if (_cursorIndexOfJson != -1) {
      final String _tmpJson;
      _tmpJson = _cursor.getString(_cursorIndexOfJson);
      _result.setJson(_tmpJson);
    }
    return _result;
  }
}
