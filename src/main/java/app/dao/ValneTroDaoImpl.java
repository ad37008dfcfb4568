/*
 * Stores ChemistContact objects in the chemist_types table as __id, id and name, and getAll reads
 * them back as LiveData through readValneTro. The constructor prepares an insert-or-replace
 * adapter and a shared delete statement. deleteAll and insertAll each run in their own
 * transaction, while replaceAll wraps the superclass routine in one outer transaction so its steps
 * commit or roll back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import dbutil.CursorUtil;
import app.db.model.ChemistContact;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ValneTroDaoImpl extends ValneTroDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChemistContact> __insertionAdapterOfChemistContact;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ValneTroDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChemistContact = new EntityInsertionAdapter<ChemistContact>(__db) {
      @Override
      public String createQuery() {
        // A row that collides on a primary-key or unique column is replaced rather than making the
        // insert fail.
        return "INSERT OR REPLACE INTO `chemist_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChemistContact value) {
        // localId, id and name bind at positions 1 to 3 in column-list order; each null value
        // binds SQL NULL.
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
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM chemist_types";
      }
    };
  }

  // Maps the current cursor row; columns missing from the cursor are skipped.
  private ChemistContact readValneTro(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final ChemistContact _item = new ChemistContact();
    // isNull is checked first so a NULL column leaves the field null rather than being read as a
    // number.
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setLocalId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setId(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
    }
    return _item;
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in finally, so
    // it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<ChemistContact> items) {
    // Transactions opened by the methods the superclass calls nest into this one, so a failure
    // anywhere rolls back the whole replacement.
    this.__db.beginTransaction();
    try {
      super.replaceAll(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChemistContact>> getAll() {
    final String _sql = "SELECT * FROM chemist_types";
    // Pooled query with zero bind arguments; finalize below releases it once the callable is
    // garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs call() after any write to chemist_types; false keeps the
    // read outside a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"chemist_types"}, false, new Callable<List<ChemistContact>>() {
      @Override
      public List<ChemistContact> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; the finally block closes the cursor even if mapping a row
          // throws.
          final List<ChemistContact> _result = new ArrayList<ChemistContact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChemistContact _item;
            _item = readValneTro(_cursor);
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
  public void insertAll(final List<ChemistContact> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // One transaction covers every item, so a failure part way stores none of them; an empty
      // list writes nothing.
      this.__insertionAdapterOfChemistContact.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
