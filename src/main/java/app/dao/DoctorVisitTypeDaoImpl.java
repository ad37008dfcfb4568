/*
 * Implements DoctorVisitTypeDao over Room for the doctor_visit_types table, storing TaskSnapshot
 * taskId, createdAt and title in the __id, id and name columns. The constructor prepares an upsert
 * adapter and a shared DELETE statement on one RoomDatabase. getAll wraps a SELECT in LiveData and
 * turns each row into a TaskSnapshot through fromCursor. replaceAll puts an outer transaction
 * around the inherited clear-then-insert, so a failure in insertAll also rolls back the delete.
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

import app.db.model.TaskSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public final class DoctorVisitTypeDaoImpl extends DoctorVisitTypeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<TaskSnapshot> insertAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public DoctorVisitTypeDaoImpl(RoomDatabase database) {
    this.database = database;
    // This adapter is built once and reused, and INSERT OR REPLACE makes a row that collides on a
    // key overwrite the stored row.
    this.insertAdapter = new EntityInsertionAdapter<TaskSnapshot>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `doctor_visit_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskSnapshot entity) {
        // Positions 1 to 3 follow the column list, and null getters are bound as NULL because the
        // typed bind calls cannot carry null.
        if (entity.getTaskId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getTaskId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCreatedAt());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_visit_types";
        return _query;
      }
    };
  }

  /**
   * A column missing from the cursor has index -1 and is skipped, leaving that field as new
   * TaskSnapshot set it.
   */
  private TaskSnapshot fromCursor(Cursor cursor) {
    final int _cursorIndexOfTaskId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("name");
    final TaskSnapshot _item = new TaskSnapshot();
    if (_cursorIndexOfTaskId != -1) {
      final Long _tmpTaskId;
      if (cursor.isNull(_cursorIndexOfTaskId)) {
        _tmpTaskId = null;
      } else {
        _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
      }
      _item.setTaskId(_tmpTaskId);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmpCreatedAt;
      // This is checked first so a NULL id stays null instead of being read as a number by
      // getLong.
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      _item.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _item.setTitle(_tmpTitle);
    }
    return _item;
  }

  @Override
  public void deleteAll() {
    // Room throws here on the main thread, so the write must come from a background thread.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * There is no main-thread assertion here itself, but the inherited steps call deleteAll and
   * insertAll, which both assert it.
   */
  @Override
  public void replaceAll(List<TaskSnapshot> articles) {
    database.beginTransaction();
    try {
      super.replaceAll(articles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<TaskSnapshot>> getAll() {
    final String _sql = "SELECT * FROM doctor_visit_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-queries on every invalidation of doctor_visit_types and delivers the fresh
    // list; the table name array is what the tracker watches.
    return database.getInvalidationTracker().createLiveData(new String[]{"doctor_visit_types"}, false, new Callable<List<TaskSnapshot>>() {
      @Override
      public List<TaskSnapshot> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<TaskSnapshot> _result = new ArrayList<TaskSnapshot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskSnapshot _item;
            _item = fromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is collected, because each re-query
      // reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<TaskSnapshot> articles) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // One transaction covers the whole list, so a failing row leaves none of the list stored.
      insertAdapter.insert(articles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
