/*
 * Reads and writes institute_markets rows for Room, mapping each row to and from an Order whose
 * accessors line up with the five columns by position. Inserts go through one INSERT OR REPLACE
 * adapter and deletes through two reusable shared statements, each inside a transaction. The
 * replace methods wrap the inherited logic in a transaction of their own. Reads return LiveData
 * that the invalidation tracker re-queries when an observed table changes, and both reads build
 * rows through readInstituteMarket.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Order;
import androidx.sqlite.db.SupportSQLiteStatement;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InstituteMarketDao extends ChildEntityDao {
  private final RoomDatabase database;

  /**
   * Built once and reused for every insert; because of OR REPLACE, a row that collides with an
   * existing key replaces it instead of failing.
   */
  private final EntityInsertionAdapter<Order> instituteMarketInsertionAdapter;

  /**
   * Shared statements compile their SQL once; each use acquires the statement and must release it
   * afterwards so the next caller can reuse it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByInstituteStatement;

  public InstituteMarketDao(RoomDatabase __db) {
    this.database = __db;
    this.instituteMarketInsertionAdapter = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow this column list: 1 __id from getOrderId, 2 id from getCustomerId,
        // 3 instituteId from getCreatedAt, 4 marketId from getShippedAt, 5 marketName from
        // getStatus; readInstituteMarket reverses the same mapping.
        return "INSERT OR REPLACE INTO `institute_markets` (`__id`,`id`,`instituteId`,`marketId`,`marketName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Order entity) {
        // Null fields bind SQL NULL, since bindLong takes a primitive and unboxing null would
        // throw.
        if (entity.getOrderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getOrderId());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCustomerId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCreatedAt());
        }
        if (entity.getShippedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getShippedAt());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM institute_markets";
        return _query;
      }
    };
    this.deleteByInstituteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM institute_markets WHERE instituteId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByParentId(Long id) {
    // Room rejects this blocking call when the thread is inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByInstituteStatement.acquire();
    // A null id binds SQL NULL, and instituteId = NULL is never true in SQL, so the delete then
    // removes no rows.
    if (id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, id);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally after endTransaction, so the shared statement is returned even when
      // the delete fails.
      deleteByInstituteStatement.release(stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public void replaceByParentId(Long id, List<Order> values) {
    // The base replaceByParentId runs inside this transaction, so its writes commit together or,
    // if it throws, are all rolled back.
    database.beginTransaction();
    try {
      super.replaceByParentId(id, values);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void replaceAll(List<Order> values) {
    database.beginTransaction();
    try {
      super.replaceAll(values);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Order>> getByParentId(Long parentId) {
    final String _sql = "SELECT * FROM institute_markets WHERE instituteId=?";
    // One bind slot; a null parentId binds NULL and matches no rows.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, parentId);
    }
    // The tracker re-runs call on Room's query executor each time institute_markets changes while
    // the LiveData is active; false means call is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"institute_markets"}, false, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(database, statement, false, null);
        try {
          // Sized from getCount; an empty result yields an empty list, never null.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Order _item = readInstituteMarket(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run binds the same pooled query, so it goes back to Room's pool only when the
      // callable is garbage collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  // Only rows whose market is present in the markets table
  @Override
  public LiveData<List<Order>> getByParentIdOrdered(Long parentId) {
    // A NULL marketId never satisfies IN, so such rows are excluded as well.
    final String _sql = "SELECT * FROM institute_markets WHERE instituteId=? AND marketId IN (Select m.id from markets m) ";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, parentId);
    }
    // markets is observed too because the subquery reads it: adding or removing a market can
    // change the result without touching institute_markets.
    return database.getInvalidationTracker().createLiveData(new String[]{"institute_markets","markets"}, false, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(database, statement, false, null);
        try {
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Order _item = readInstituteMarket(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<Order> instituteMarkets) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insert runs the adapter once per element inside this single transaction, so a failure part
      // way through rolls back the whole list.
      instituteMarketInsertionAdapter.insert(instituteMarkets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertRows(List<Order> instituteMarkets) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      instituteMarketInsertionAdapter.insert(instituteMarkets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  private Order readInstituteMarket(Cursor cursor) {
    // Indices are looked up by name on each call; getColumnIndex returns -1 for a column the query
    // did not select, and the matching setter is then skipped.
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfInstituteId = cursor.getColumnIndex("instituteId");
    final int _cursorIndexOfMarketId = cursor.getColumnIndex("marketId");
    final int _cursorIndexOfMarketName = cursor.getColumnIndex("marketName");
    final Order item;
    item = new Order();
    if (_cursorIndexOfId != -1) {
      final Long _tmp;
      // isNull is checked first so a NULL column becomes a null Long.
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfId);
      }
      item.setOrderId(_tmp);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfId_1);
      }
      item.setCustomerId(_tmp_1);
    }
    if (_cursorIndexOfInstituteId != -1) {
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfInstituteId)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfInstituteId);
      }
      item.setCreatedAt(_tmp_2);
    }
    if (_cursorIndexOfMarketId != -1) {
      final Long _tmp_3;
      if (cursor.isNull(_cursorIndexOfMarketId)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getLong(_cursorIndexOfMarketId);
      }
      item.setShippedAt(_tmp_3);
    }
    if (_cursorIndexOfMarketName != -1) {
      final String _tmp_4;
      // A string column needs no separate null check before setStatus.
      _tmp_4 = cursor.getString(_cursorIndexOfMarketName);
      item.setStatus(_tmp_4);
    }
    return item;
  }
}
