/*
 * Reads and writes doctor_image_types rows through a RoomDatabase, mapping each row to a
 * DoctorImageType with the columns __id, id, name and required. Writes use one INSERT OR REPLACE
 * adapter and one shared DELETE statement, both built once in the constructor and reused on every
 * call. getAll returns LiveData that reruns its query whenever the invalidation tracker reports a
 * change to the table, and readRow turns each row into an entity. Each write runs in its own
 * transaction, which commits only if the work finishes without throwing.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.DoctorImageType;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DoctorImageTypeDao extends BaseDoctorImageTypeDao {
  private final RoomDatabase database;

  /**
   * Binds an entity's getters to the four placeholders in column order, with null getters binding
   * SQL NULL; because of OR REPLACE, a row whose key conflicts with an existing one replaces it
   * instead of failing.
   */
  private final EntityInsertionAdapter<DoctorImageType> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public DoctorImageTypeDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DoctorImageType>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `doctor_image_types` (`__id`,`id`,`name`,`required`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoctorImageType entity) {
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
        // required is stored as an integer: true becomes 1, false becomes 0, and null stays NULL
        // rather than turning into false.
        final Integer _tmp;
        if (entity.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_image_types";
        return _query;
      }
    };
  }

  /**
   * Builds one entity from the cursor's current row, so the caller must position the cursor first.
   * Columns are found by name, and a column missing from the result (index -1) leaves that field
   * unset.
   */
  private DoctorImageType readRow(final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfRequired = cursor.getColumnIndex("required");
    final DoctorImageType _entity = new DoctorImageType();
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
    if (_cursorIndexOfRequired != -1) {
      final Boolean _tmpRequired;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfRequired)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfRequired);
      }
      // Any nonzero value reads back as true, so a stored 2 gives true, 0 gives false and NULL
      // gives null.
      _tmpRequired = _tmp == null ? null : _tmp != 0;
      _entity.setRequired(_tmpRequired);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed here and released in the finally block, so later calls can
    // reuse it even if this delete throws.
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
  public void insertAll(final List<DoctorImageType> types) {
    // Wraps the base class's insertAll in one transaction, so all of its writes commit together
    // or, on an exception, none do.
    this.database.beginTransaction();
    try {
      super.insertAll(types);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<DoctorImageType>> getAll() {
    final String _sql = "SELECT * FROM doctor_image_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData has observers, the callable reruns on each change to doctor_image_types
    // and emits a new list. An empty table gives an empty list, not null.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"doctor_image_types"}, false, new Callable<List<DoctorImageType>>() {
      @Override
      public List<DoctorImageType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DoctorImageType> _result = new ArrayList<DoctorImageType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoctorImageType _item;
            _item = readRow(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because the
      // LiveData may rerun it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void upsertAll(final List<DoctorImageType> surveyTypes) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter binds and executes each list element in turn, and the surrounding transaction
      // makes the whole batch all-or-nothing.
      this.insertionAdapter.insert(surveyTypes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
