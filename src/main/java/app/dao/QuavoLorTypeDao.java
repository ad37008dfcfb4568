/*
 * Keeps QuavoLorType entities in the rx_survey_types table through a RoomDatabase, mapping rowId
 * to __id, id to id, and name to name. The constructor builds an INSERT OR REPLACE adapter and a
 * shared DELETE statement that later calls reuse. getAll exposes the table as LiveData that
 * queries again whenever the invalidation tracker reports a change. Every write is wrapped in its
 * own transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.QuavoLorType;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuavoLorTypeDao extends BaseQuavoLorTypeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<QuavoLorType> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public QuavoLorTypeDao(final RoomDatabase database) {
    this.database = database;
    // OR REPLACE overwrites an existing row whose key conflicts. Each null getter binds SQL NULL
    // at its placeholder.
    this.insertionAdapter = new EntityInsertionAdapter<QuavoLorType>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `rx_survey_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuavoLorType entity) {
        if (entity.getRowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRowId());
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
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rx_survey_types";
        return _query;
      }
    };
  }

  /**
   * Converts the cursor's current row into an entity by looking up columns by name. A column
   * missing from the result (index -1) leaves its field unset.
   */
  private QuavoLorType readRow(final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final QuavoLorType _entity = new QuavoLorType();
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
      }
      _entity.setRowId(_tmpRowId);
    }
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed and then released in finally, so it stays reusable even
    // after an exception.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<QuavoLorType> types) {
    // Wraps the base class's insertAll in a single transaction, so its writes commit together or
    // not at all.
    this.database.beginTransaction();
    try {
      super.insertAll(types);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<QuavoLorType>> getAll() {
    final String _sql = "SELECT * FROM rx_survey_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on every change to rx_survey_types while observed and emits a new list each time. An
    // empty table yields an empty list.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"rx_survey_types"}, false, new Callable<List<QuavoLorType>>() {
      @Override
      public List<QuavoLorType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<QuavoLorType> _result = new ArrayList<QuavoLorType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuavoLorType _item;
            _item = readRow(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only once the callable is garbage collected, because the
      // LiveData may call it repeatedly before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void upsertAll(final List<QuavoLorType> surveyTypes) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter executes once per element, and the transaction makes the batch all-or-nothing.
      this.insertionAdapter.insert(surveyTypes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
