/*
 * Stores and observes the specialities table through Room, mapping each row to a SimpleEntity with
 * a local key, an id and a name. insertAll writes a list through an INSERT OR REPLACE adapter in
 * one transaction, and deleteAll empties the table with a reusable shared statement. getAll
 * returns LiveData that re-reads the whole table whenever it changes, building each row with
 * readSpeciality.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.SimpleEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SpecialityDao extends SimpleEntityDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SimpleEntity> specialityInsertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public SpecialityDao(RoomDatabase __db) {
    this.database = __db;
    this.specialityInsertionAdapter = new EntityInsertionAdapter<SimpleEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow this column list: 1 __id from getLocalId, 2 id from getId, 3 name
        // from getName.
        return "INSERT OR REPLACE INTO `specialities` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SimpleEntity entity) {
        // Null boxed values bind SQL NULL, since bindLong and bindString cannot take them.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM specialities";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // Reached only if the delete did not throw; otherwise endTransaction rolls it back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally so the shared statement is returned even on failure.
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public LiveData<List<SimpleEntity>> getAll() {
    final String _sql = "SELECT * FROM specialities";
    // No arguments, so the pooled query has zero bind slots.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each change to specialities re-runs call while the LiveData is active, returning the full
    // table, or an empty list when it has no rows.
    return database.getInvalidationTracker().createLiveData(new String[]{"specialities"}, false, new Callable<List<SimpleEntity>>() {
      @Override
      public List<SimpleEntity> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(database, statement, false, null);
        try {
          final List<SimpleEntity> _result = new ArrayList<SimpleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SimpleEntity _item = readSpeciality(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run reuses this pooled query, so it is released only when the callable is
        // garbage collected.
        statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<SimpleEntity> specialities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure part way through leaves none of
      // it written.
      specialityInsertionAdapter.insert(specialities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  private SimpleEntity readSpeciality(Cursor cursor) {
    // A column the cursor lacks gives -1 and its setter is skipped, leaving that field as new
    // SimpleEntity() set it.
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final SimpleEntity item;
    item = new SimpleEntity();
    if (_cursorIndexOfId != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfId);
      }
      item.setLocalId(_tmp);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfId_1);
      }
      item.setId(_tmp_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmp_2;
      // A string column is passed straight to setName without a separate null check.
      _tmp_2 = cursor.getString(_cursorIndexOfName);
      item.setName(_tmp_2);
    }
    return item;
  }
}
