/*
 * Stores Report objects in the sla_market table on a Room database. The report id maps to
 * marketId, the generation time to createdAt as a timestamp through DateConverter, and the format
 * to marketEntityJson. Single inserts use a replace-on-conflict adapter. Deletes either clear the
 * table or remove a list of market ids with an IN clause built per call. getAll returns LiveData
 * that re-reads the table when it changes. replace runs the base class's method inside one outer
 * transaction, so every write it makes commits or rolls back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import dbutil.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.DateConverter;
import app.db.model.Report;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SlaMarketDaoImpl extends SlaMarketDao {
  private final RoomDatabase __db;

  // Writes one Report with INSERT OR REPLACE, binding marketId, createdAt and marketEntityJson in
  // that order.
  private final EntityInsertionAdapter<Report> __insertionAdapterOfRoomReport;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SlaMarketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomReport = new EntityInsertionAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sla_market` (`marketId`,`createdAt`,`marketEntityJson`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        if (value.getReportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getReportId());
        }
        // The Calendar is turned into a Long by DateConverter; a null result is stored as NULL
        // rather than as a number.
        final Long _tmp = DateConverter.toTimestamp(value.getGeneratedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getFormat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormat());
        }
      }
    };
    // Created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sla_market SET createdAt = ? WHERE marketId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sla_market";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Report market) {
    // Refuses the main thread and writes the single report in its own transaction.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomReport.insert(market);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final Report market, final List<Long> ids) {
    // Takes no main-thread check of its own. The writes made by the base method join this
    // transaction, and if it throws, setTransactionSuccessful is skipped and endTransaction rolls
    // them all back.
    __db.beginTransaction();
    try {
      super.replace(market,ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared delete statement is released in finally after the transaction ends, so it is
    // reusable even when the delete fails.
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
  public LiveData<List<Report>> getAll() {
    final String _sql = "SELECT * FROM sla_market";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs while observed whenever sla_market is invalidated, producing a fresh, unordered list
    // each time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sla_market"}, false, new Callable<List<Report>>() {
      @Override
      public List<Report> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Report _item = __entityCursorConverter_appDbModelReport(_cursor);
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

  private Report __entityCursorConverter_appDbModelReport(
      final Cursor cursor) {
    // Column names differ from the Report field names: marketId, createdAt and marketEntityJson
    // feed the report id, the generation time and the format.
    final int _cursorIndexOfReportId = cursor.getColumnIndex("marketId");
    final int _cursorIndexOfGeneratedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfFormat = cursor.getColumnIndex("marketEntityJson");
    final Report _entity = new Report();
    final Long _tmpReportId;
    if (_cursorIndexOfReportId != -1) {
      if (cursor.isNull(_cursorIndexOfReportId)) {
        _tmpReportId = null;
      } else {
        _tmpReportId = cursor.getLong(_cursorIndexOfReportId);
      }
      _entity.setReportId(_tmpReportId);
    }
    final Calendar _tmpGeneratedAt;
    if (_cursorIndexOfGeneratedAt != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfGeneratedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfGeneratedAt);
      }
      // The stored Long, or null for NULL, goes back to a Calendar through DateConverter,
      // reversing the conversion in the insert adapter.
      _tmpGeneratedAt = DateConverter.fromTimestamp(_tmp);
      _entity.setGeneratedAt(_tmpGeneratedAt);
    }
    final String _tmpFormat;
    if (_cursorIndexOfFormat != -1) {
      _tmpFormat = cursor.getString(_cursorIndexOfFormat);
      _entity.setFormat(_tmpFormat);
    }
    return _entity;
  }

  @Override
  public void deleteByMarketIds(final List<Long> marketIds) {
    __db.assertNotMainThread();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholders match the list size, so ids 4 and 9 give IN (?,?), bound as 4 then 9; the
    // statement is compiled per call rather than shared.
    _stringBuilder.append("DELETE FROM sla_market where marketId IN (");
    final int _inputSize = marketIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : marketIds) {
      // A null element binds NULL, which matches no marketId, so only the non-null ids remove
      // rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
