/*
 * Stores Measurement entities in the market_level table and reads one back by its rank column.
 * Both the insertion adapter and readRow pair the fields the same way: measurementId with __id,
 * sensorId with id, unit with marketLevelName, and reading with rank. getByRank returns LiveData
 * that queries again whenever market_level changes. deleteAll, insertAll and upsertAll each run
 * inside their own transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.Measurement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class MarketLevelDao extends BaseMarketLevelDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Measurement> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public MarketLevelDao(final RoomDatabase database) {
    this.database = database;
    // With OR REPLACE, a row whose key conflicts with an existing one overwrites it instead of
    // throwing. Null getters bind SQL NULL.
    this.insertionAdapter = new EntityInsertionAdapter<Measurement>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `market_level` (`__id`,`id`,`marketLevelName`,`rank`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Measurement entity) {
        if (entity.getMeasurementId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMeasurementId());
        }
        if (entity.getSensorId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSensorId());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUnit());
        }
        if (entity.getReading() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getReading());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM market_level";
        return _query;
      }
    };
  }

  /**
   * Reads the cursor's current row by column name. A column absent from the result (index -1)
   * leaves that Measurement field at its default.
   */
  private Measurement readRow(final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("marketLevelName");
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    final Measurement _entity = new Measurement();
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
      }
      _entity.setMeasurementId(_tmpRowId);
    }
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setSensorId(_tmpId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setUnit(_tmpName);
    }
    if (_cursorIndexOfRank != -1) {
      // rank is null-checked before getInt, so a NULL rank becomes a null reading rather than 0.
      final Integer _tmpRank;
      if (cursor.isNull(_cursorIndexOfRank)) {
        _tmpRank = null;
      } else {
        _tmpRank = cursor.getInt(_cursorIndexOfRank);
      }
      _entity.setReading(_tmpRank);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE and releases it in finally, so it can be reused even when
    // the delete throws.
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
  public void insertAll(final List<Measurement> types) {
    // Runs the base class's insertAll inside one transaction, so its writes commit together or
    // roll back together.
    this.database.beginTransaction();
    try {
      super.insertAll(types);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<Measurement> getByRank(final Integer rank) {
    final String _sql = "SELECT * FROM market_level WHERE rank=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null rank binds NULL, and rank=NULL is never true in SQL, so the LiveData then emits null.
    if (rank == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, rank);
    }
    return this.database.getInvalidationTracker().createLiveData(new String[] {"market_level"}, false, new Callable<Measurement>() {
      @Override
      public Measurement call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Measurement _result;
          // Only the first matching row is used. If several rows share a rank, the others are
          // ignored, and if none match the result is null.
          if (_cursor.moveToFirst()) {
            _result = readRow(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this callable is garbage collected, since the
      // LiveData may rerun it many times first.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void upsertAll(final List<Measurement> types) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each element is bound and executed in turn under the enclosing transaction, so a failure
      // partway through leaves no rows changed.
      this.insertionAdapter.insert(types);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
