/*
 * Stores ChemistSummary rows in the sales_centers table on a Room database. insertAll writes a
 * list through a four-column INSERT OR REPLACE adapter in one transaction, and deleteAll clears
 * the table through a shared statement. getAll returns LiveData that re-reads the whole table each
 * time it changes. Rows come back through one converter that matches columns by name.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.ChemistSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesCenterDaoImpl extends SalesCenterDao {
  private final RoomDatabase __db;

  // Binds the two id fields with bindLong and name and code with bindString, each as NULL when
  // absent; parameter positions follow the column list in createQuery.
  private final EntityInsertionAdapter<ChemistSummary> __insertionAdapterOfChemistSummary;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SalesCenterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChemistSummary = new EntityInsertionAdapter<ChemistSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sales_centers` (`__id`,`id`,`name`,`code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChemistSummary value) {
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
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sales_centers";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ChemistSummary> markets) {
    // Refuses the main thread. The list goes in under one transaction, so one failing row undoes
    // every row from that call, and an empty list writes nothing.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChemistSummary.insert(markets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquired before and released after the transaction, in finally, so the reusable statement is
    // handed back even if the delete throws.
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
  public LiveData<List<ChemistSummary>> getAll() {
    final String _sql = "SELECT * FROM sales_centers";
    // Zero arguments, since the query has no placeholders; the same statement serves every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs while observed whenever sales_centers is invalidated. The SQL has no ORDER BY, so
    // callers cannot rely on row order.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sales_centers"}, false, new Callable<List<ChemistSummary>>() {
      @Override
      public List<ChemistSummary> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final List<ChemistSummary> _result = new ArrayList<ChemistSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChemistSummary _item = __entityCursorConverter_appDbModelChemistSummary(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only once the callable is garbage collected, because the
      // LiveData may still re-run it before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private ChemistSummary __entityCursorConverter_appDbModelChemistSummary(final Cursor cursor) {
    // A -1 index means the column was not selected, and that field is then left as the new
    // entity's default.
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final ChemistSummary _entity = new ChemistSummary();
    final Long _tmpLocalId;
    if (_cursorIndexOfLocalId != -1) {
      // isNull is checked because getLong returns a primitive; without it a NULL id would come
      // back as a number instead of null.
      if (cursor.isNull(_cursorIndexOfLocalId)) {
        _tmpLocalId = null;
      } else {
        _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      }
      _entity.setLocalId(_tmpLocalId);
    }
    final Long _tmpId;
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    final String _tmpCode;
    if (_cursorIndexOfCode != -1) {
      _tmpCode = cursor.getString(_cursorIndexOfCode);
      _entity.setCode(_tmpCode);
    }
    return _entity;
  }
}
