/*
 * Reads and writes Project objects in the markets table through Room. One insert-or-replace
 * adapter serves both insert and insertAll, a shared DELETE statement serves deleteAll, and each
 * write runs in its own transaction off the main thread. Every read goes through mapRow, which
 * turns columns back into Project fields using the same pairing the adapter uses to bind them.
 * getAll, getByRankAndParentId and getByAllMarketIdList return LiveData that re-runs its query
 * whenever markets changes, while getById runs once and returns the result directly.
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

import app.db.model.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MarketDaoImpl extends MarketDao {
  private final RoomDatabase __db;

  /**
   * Binds twelve columns by position from Project getters. For example, getDescription fills code
   * and getCode fills allMarketIdList, and mapRow reads them back the same way, so any change to
   * one side must be matched on the other.
   */
  private final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  /**
   * A compiled DELETE reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MarketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `markets` (`__id`,`id`,`name`,`code`,`rank`,`marketLevelId`,`marketLevelName`,`parentMarketId`,`effectivePriceListId`,`allMarketIdList`,`referenceId`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // Each nullable getter binds NULL when empty; unboxing a null into bindLong would throw.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getProjectId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOwnerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPriority());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStartDate());
        }
        if (value.getColorCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColorCode());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDueDate());
        }
        if (value.getCompletedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCompletedAt());
        }
        if (value.getCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCode());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getVersion());
        }
        // getArchived is stored in isDeleted as an integer: true becomes 1, false becomes 0, and
        // null stays NULL.
        final Integer _tmp;
        if (value.getArchived() == null) {
          _tmp = null;
        } else {
          _tmp = value.getArchived() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM markets";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // The main thread is rejected, and the delete commits only if setTransactionSuccessful runs
    // before endTransaction.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned for reuse even when executeUpdateDelete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Project>> getAll() {
    final String _sql = "SELECT * FROM markets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs this callable when observed and again after each write to markets, without
    // wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"markets"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            _item = MarketDaoImpl.this.mapRow(_cursor);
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
  public LiveData<List<Project>> getByRankAndParentId(Integer rank, Long parentMarketId) {
    // parentMarketId appears twice in the SQL, so it is bound at positions 2 and 3. With rank 2
    // and parent 15 the filter reads rank=2 AND (15 IS NULL OR parentMarketId=15). With a null
    // parent the first test is true, so all rank-2 markets match.
    final String _sql = "SELECT * FROM markets WHERE rank=? AND (? IS NULL OR parentMarketId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null rank binds NULL, and rank=NULL is never true in SQL, so the result is empty.
    if (rank == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, rank);
    }
    _argIndex = 2;
    if (parentMarketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentMarketId);
    }
    _argIndex = 3;
    if (parentMarketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentMarketId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"markets"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            _item = MarketDaoImpl.this.mapRow(_cursor);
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
  public Project getById(Long marketId) {
    final String _sql = "SELECT * FROM markets WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (marketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, marketId);
    }
    // Unlike the LiveData queries, this runs at once on the calling thread, which must not be the
    // main thread.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Project _result;
      // Only the first matching row is mapped; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = mapRow(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because no LiveData keeps this query for later runs.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Project>> getByAllMarketIdList(String allMarketId) {
    // The '%' || ? || '%' concatenation makes a substring pattern: '12' becomes '%12%', which
    // matches '3,12,5' and also any list containing 112, and % or _ inside the argument act as
    // wildcards. A null argument makes the pattern NULL, so no row matches. The subquery limits
    // rows to the greatest rank in the whole table.
    final String _sql = "SELECT * FROM markets WHERE rank = (SELECT MAX(rank) FROM markets) AND allMarketIdList LIKE ('%' || ? || '%') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (allMarketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, allMarketId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"markets"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            _item = MarketDaoImpl.this.mapRow(_cursor);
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
  public void insert(Project market) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insert and insertAll share the adapter, so a single market and a batch follow the same
      // replace-on-conflict rule.
      __insertionAdapterOfProject.insert(market);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Project> list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The batch is one transaction; an exception on any Project rolls back all of them.
      __insertionAdapterOfProject.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads one row; columns absent from the cursor are left unset.
  private Project mapRow(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    final int _cursorIndexOfMarketLevelId = cursor.getColumnIndex("marketLevelId");
    final int _cursorIndexOfMarketLevelName = cursor.getColumnIndex("marketLevelName");
    final int _cursorIndexOfParentMarketId = cursor.getColumnIndex("parentMarketId");
    final int _cursorIndexOfEffectivePriceListId = cursor.getColumnIndex("effectivePriceListId");
    final int _cursorIndexOfAllMarketIdList = cursor.getColumnIndex("allMarketIdList");
    final int _cursorIndexOfReferenceId = cursor.getColumnIndex("referenceId");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final Project _item = new Project();
    if (_cursorIndexOfId != -1) {
      final Long _tmpProjectId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpProjectId = null;
      } else {
        _tmpProjectId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setProjectId(_tmpProjectId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpOwnerId;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmpOwnerId = null;
      } else {
        _tmpOwnerId = cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setOwnerId(_tmpOwnerId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
    }
    // The code column goes into setDescription, matching position 4 of the insert adapter.
    if (_cursorIndexOfCode != -1) {
      final String _tmpDescription;
      _tmpDescription = cursor.getString(_cursorIndexOfCode);
      _item.setDescription(_tmpDescription);
    }
    // rank is the only column read with getInt; the other numeric columns use getLong.
    if (_cursorIndexOfRank != -1) {
      final Integer _tmpPriority;
      if (cursor.isNull(_cursorIndexOfRank)) {
        _tmpPriority = null;
      } else {
        _tmpPriority = cursor.getInt(_cursorIndexOfRank);
      }
      _item.setPriority(_tmpPriority);
    }
    if (_cursorIndexOfMarketLevelId != -1) {
      final Long _tmpStartDate;
      if (cursor.isNull(_cursorIndexOfMarketLevelId)) {
        _tmpStartDate = null;
      } else {
        _tmpStartDate = cursor.getLong(_cursorIndexOfMarketLevelId);
      }
      _item.setStartDate(_tmpStartDate);
    }
    if (_cursorIndexOfMarketLevelName != -1) {
      final String _tmpColorCode;
      _tmpColorCode = cursor.getString(_cursorIndexOfMarketLevelName);
      _item.setColorCode(_tmpColorCode);
    }
    if (_cursorIndexOfParentMarketId != -1) {
      final Long _tmpDueDate;
      if (cursor.isNull(_cursorIndexOfParentMarketId)) {
        _tmpDueDate = null;
      } else {
        _tmpDueDate = cursor.getLong(_cursorIndexOfParentMarketId);
      }
      _item.setDueDate(_tmpDueDate);
    }
    if (_cursorIndexOfEffectivePriceListId != -1) {
      final Long _tmpCompletedAt;
      if (cursor.isNull(_cursorIndexOfEffectivePriceListId)) {
        _tmpCompletedAt = null;
      } else {
        _tmpCompletedAt = cursor.getLong(_cursorIndexOfEffectivePriceListId);
      }
      _item.setCompletedAt(_tmpCompletedAt);
    }
    // allMarketIdList is stored through setCode, matching position 10 of the adapter.
    if (_cursorIndexOfAllMarketIdList != -1) {
      final String _tmpCode;
      _tmpCode = cursor.getString(_cursorIndexOfAllMarketIdList);
      _item.setCode(_tmpCode);
    }
    if (_cursorIndexOfReferenceId != -1) {
      final Long _tmpVersion;
      if (cursor.isNull(_cursorIndexOfReferenceId)) {
        _tmpVersion = null;
      } else {
        _tmpVersion = cursor.getLong(_cursorIndexOfReferenceId);
      }
      _item.setVersion(_tmpVersion);
    }
    // isDeleted comes back as a Boolean: 0 gives false, any other number gives true, and NULL
    // stays null.
    if (_cursorIndexOfIsDeleted != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsDeleted)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsDeleted);
      }
      final Boolean _tmpArchived;
      if(_tmp == null) {
        _tmpArchived = null;
      } else {
        _tmpArchived = _tmp != 0;
      }
      _item.setArchived(_tmpArchived);
    }
    return _item;
  }
}
