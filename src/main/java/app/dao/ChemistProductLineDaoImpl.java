/*
 * Implements the chemist product line data access on a Room database. Writes go through a shared
 * insert adapter and two reusable delete statements, and each write runs inside its own
 * transaction. Reads return LiveData that the invalidation tracker re-queries whenever
 * chemist_product_lines changes. Rows are mapped back to ChemistProductLine by one cursor
 * converter that finds columns by name. replaceByChemistId wraps the base class's method in an
 * outer transaction, so every write it makes commits or rolls back together.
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

import app.db.model.ChemistProductLine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChemistProductLineDaoImpl extends ChemistProductLineDao {
  // Database that every statement, transaction and LiveData in this class runs against; the
  // adapter and the shared statements built in the constructor all hold it.
  private final RoomDatabase __db;

  // Binds a ChemistProductLine to the five placeholders in column order; INSERT OR REPLACE means a
  // row that clashes with an existing key replaces that row instead of failing.
  private final EntityInsertionAdapter<ChemistProductLine> __insertionAdapterOfChemistProductLine;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByChemistId;

  public ChemistProductLineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChemistProductLine = new EntityInsertionAdapter<ChemistProductLine>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chemist_product_lines` (`__id`,`id`,`chemistId`,`productLineId`,`productLineName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChemistProductLine value) {
        // Each nullable field is bound as SQL NULL when absent, because bindLong takes a primitive
        // and cannot carry a null Long; indexes 1 to 5 follow the column list in createQuery.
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
        if (value.getChemistId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getChemistId());
        }
        if (value.getProductLineId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProductLineId());
        }
        if (value.getProductLineName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductLineName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chemist_product_lines";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChemistId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chemist_product_lines WHERE chemistId = ?";
        return _query;
      }
    };
  }

  @Override
  public void replaceByChemistId(final Long chemistId, final List<ChemistProductLine> payload) {
    // There is no main-thread check here. Writes issued by the base method join this transaction,
    // and if that method throws, setTransactionSuccessful is skipped and endTransaction rolls all
    // of them back.
    __db.beginTransaction();
    try {
      super.replaceByChemistId(chemistId,payload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ChemistProductLine> payload) {
    // Refuses to run on the main thread. The whole list goes in under one transaction, so a
    // failure on any element also rolls back the rows already written from the same list.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChemistProductLine.insert(payload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public void deleteByChemistId(final Long id) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChemistId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since chemistId = NULL is never true in SQL, such a call deletes
    // no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChemistId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChemistProductLine>> getByChemistId(final Long id) {
    // The argument is bound once here, and the same pooled statement is reused every time the
    // LiveData re-runs the query.
    final String _sql = "SELECT * FROM chemist_product_lines WHERE chemistId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Watches chemist_product_lines and re-runs the callable on a background executor, while
    // observed, whenever the table is invalidated; false means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chemist_product_lines"}, false, new Callable<List<ChemistProductLine>>() {
      @Override
      public List<ChemistProductLine> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count; no matching rows yields an empty list, not null.
          final List<ChemistProductLine> _result = new ArrayList<ChemistProductLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChemistProductLine _item = __entityCursorConverter_appDbModelChemistProductLine(_cursor);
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
  public LiveData<Integer> countByChemistId(final Long id) {
    final String _sql = "SELECT COUNT(*) FROM chemist_product_lines WHERE chemistId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"chemist_product_lines"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Reads column 0 of the first row as the count; the result is null only when no row
          // comes back or that value is NULL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  private ChemistProductLine __entityCursorConverter_appDbModelChemistProductLine(
      final Cursor cursor) {
    // Columns are found by name, and getColumnIndex gives -1 for any column the query did not
    // select. Each field is set only when its column exists, so a missing column leaves the
    // entity's default in place.
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfChemistId = cursor.getColumnIndex("chemistId");
    final int _cursorIndexOfProductLineId = cursor.getColumnIndex("productLineId");
    final int _cursorIndexOfProductLineName = cursor.getColumnIndex("productLineName");
    final ChemistProductLine _entity = new ChemistProductLine();
    final Long _tmpLocalId;
    if (_cursorIndexOfLocalId != -1) {
      // isNull is checked first because getLong returns a primitive and cannot represent NULL;
      // without the check a NULL id would turn into a number instead of null.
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
    final Long _tmpChemistId;
    if (_cursorIndexOfChemistId != -1) {
      if (cursor.isNull(_cursorIndexOfChemistId)) {
        _tmpChemistId = null;
      } else {
        _tmpChemistId = cursor.getLong(_cursorIndexOfChemistId);
      }
      _entity.setChemistId(_tmpChemistId);
    }
    final Long _tmpProductLineId;
    if (_cursorIndexOfProductLineId != -1) {
      if (cursor.isNull(_cursorIndexOfProductLineId)) {
        _tmpProductLineId = null;
      } else {
        _tmpProductLineId = cursor.getLong(_cursorIndexOfProductLineId);
      }
      _entity.setProductLineId(_tmpProductLineId);
    }
    final String _tmpProductLineName;
    if (_cursorIndexOfProductLineName != -1) {
      _tmpProductLineName = cursor.getString(_cursorIndexOfProductLineName);
      _entity.setProductLineName(_tmpProductLineName);
    }
    return _entity;
  }
}
