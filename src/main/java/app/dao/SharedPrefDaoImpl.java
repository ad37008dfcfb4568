/*
 * Keeps key/value string pairs in shared_pref_table as DashboardCountValue rows. insert writes
 * with INSERT OR REPLACE, deleteByCode removes every row whose key matches, and replaceByCode runs
 * the inherited ProductDao2 logic inside one transaction. Three queries return LiveData that
 * refreshes whenever the table changes: getAll returns every row, getAllByCode every row with a
 * given key, and getByCode only the first such row. readSharedPref maps the __id, key and value
 * columns onto a new object for each of these queries.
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

import app.db.model.DashboardCountValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SharedPrefDaoImpl extends ProductDao2 {
  private final RoomDatabase database;

  /**
   * A conflict on any unique constraint replaces the existing row instead of failing, so inserting
   * with an existing __id overwrites that row.
   */
  private final EntityInsertionAdapter<DashboardCountValue> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public SharedPrefDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DashboardCountValue>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shared_pref_table` (`__id`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardCountValue value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row with the given key, not only one, since key is compared with == and
        // nothing else limits the match.
        final String _query = "DELETE FROM shared_pref_table where `key` == ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DashboardCountValue sharedPref) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(sharedPref);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteByCode(final String code) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    // A null code binds NULL, which SQL never treats as equal to a key, so nothing is deleted.
    if (code == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, code);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  // Runs the inherited implementation inside a single transaction.
  @Override
  public void replaceByCode(final String code, final DashboardCountValue sharedPref) {
    // Every DAO write made inside super.replaceByCode joins this outer transaction, so its writes
    // commit together; if it throws, setTransactionSuccessful is skipped and all of them roll
    // back.
    this.database.beginTransaction();
    try {
      super.replaceByCode(code, sharedPref);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<DashboardCountValue>> getAllByCode(final String key) {
    final String _sql = "SELECT * FROM shared_pref_table WHERE `key`==?";
    // One argument slot, filled once below, so every later rerun of this LiveData uses the key it
    // was created with.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return this.database.getInvalidationTracker().createLiveData(new String[]{"shared_pref_table"}, false, new Callable<List<DashboardCountValue>>() {
      @Override
      public List<DashboardCountValue> call() {
        // Runs on each invalidation of shared_pref_table; an empty result yields an empty list,
        // not null.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DashboardCountValue> _result = new ArrayList<DashboardCountValue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardCountValue _item;
            _item = readSharedPref(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DashboardCountValue>> getAll() {
    final String _sql = "SELECT * FROM shared_pref_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"shared_pref_table"}, false, new Callable<List<DashboardCountValue>>() {
      @Override
      public List<DashboardCountValue> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DashboardCountValue> _result = new ArrayList<DashboardCountValue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardCountValue _item;
            _item = readSharedPref(_cursor);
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
  public LiveData<DashboardCountValue> getByCode(final String key) {
    final String _sql = "SELECT * FROM shared_pref_table WHERE `key`==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return this.database.getInvalidationTracker().createLiveData(new String[]{"shared_pref_table"}, false, new Callable<DashboardCountValue>() {
      @Override
      public DashboardCountValue call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final DashboardCountValue _result;
          // Only the first row is read: with several rows for the key the rest are ignored, and
          // with none the LiveData emits null.
          if (_cursor.moveToFirst()) {
            _result = readSharedPref(_cursor);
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
        _statement.release();
      }
    });
  }

  /**
   * Looks up each column by name; a missing column gives -1 and its setter is not called, leaving
   * the field as a new DashboardCountValue holds it.
   */
  private DashboardCountValue readSharedPref(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfKey = _cursor.getColumnIndex("key");
    final int _cursorIndexOfValue = _cursor.getColumnIndex("value");
    DashboardCountValue _item;
    _item = new DashboardCountValue();
    final Long _tmpId;
    if (_cursorIndexOfId != -1) {
      // The isNull check keeps a NULL __id as null instead of the primitive that getLong would
      // return.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    final String _tmpKey;
    if (_cursorIndexOfKey != -1) {
      _tmpKey = _cursor.getString(_cursorIndexOfKey);
      _item.setKey(_tmpKey);
    }
    final String _tmpValue;
    if (_cursorIndexOfValue != -1) {
      _tmpValue = _cursor.getString(_cursorIndexOfValue);
      _item.setValue(_tmpValue);
    }
    return _item;
  }
}
