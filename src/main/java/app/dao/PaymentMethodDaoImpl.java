/*
 * Stores Vote objects in the paymentMethods table and serves them back as LiveData. The insertion
 * adapter maps voteId to __id, voterId to id, choice to name and valid to bankAccountRequired.
 * readPaymentMethod applies the reverse mapping to each cursor row. deleteAll and insertAll each
 * run in their own transaction, replaceAll wraps the superclass routine in one outer transaction,
 * and observeAll re-runs its query whenever paymentMethods is invalidated.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import dbutil.CursorUtil;
import app.db.model.Vote;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PaymentMethodDaoImpl extends AbstractCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Vote> __insertionAdapterOfVote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentMethodDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVote = new EntityInsertionAdapter<Vote>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `paymentMethods` (`__id`,`id`,`name`,`bankAccountRequired`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Vote value) {
        if (value.getVoteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVoteId());
        }
        if (value.getVoterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVoterId());
        }
        if (value.getChoice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChoice());
        }
        // The Boolean valid becomes an integer for SQLite: true binds 1, false binds 0, and null
        // binds NULL.
        final Integer _tmp;
        if (value.getValid() == null) {
          _tmp = null;
        } else {
          _tmp = value.getValid() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM paymentMethods";
      }
    };
  }

  // Maps the current cursor row; columns missing from the cursor are skipped.
  private Vote readPaymentMethod(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfBankAccountRequired = cursor.getColumnIndex("bankAccountRequired");
    final Vote _item = new Vote();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setVoteId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setVoterId(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setChoice(_tmpName);
    }
    if (_cursorIndexOfBankAccountRequired != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfBankAccountRequired)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfBankAccountRequired);
      }
      final Boolean _tmpBankAccountRequired;
      if (_tmp == null) {
        _tmpBankAccountRequired = null;
      } else {
        // Any nonzero stored value reads back as true, so a stored 2 gives true and 0 gives false;
        // NULL stays null.
        _tmpBankAccountRequired = _tmp != 0;
      }
      _item.setValid(_tmpBankAccountRequired);
    }
    return _item;
  }

  @Override
  public void deleteAll() {
    // Guards against a call from inside a Room suspending transaction before the shared statement
    // is acquired.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released in finally so the shared statement goes back even if the delete throws; without
      // setTransactionSuccessful, endTransaction rolls the delete back.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<Vote> items) {
    // Whatever the superclass routine writes, including transactions opened by deleteAll or
    // insertAll, nests into this one and commits or rolls back as a unit.
    this.__db.beginTransaction();
    try {
      super.replaceAll(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Vote>> observeAll() {
    final String _sql = "SELECT * FROM paymentMethods";
    // Taken from Room's pool with zero bind arguments; finalize below hands it back once the
    // callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list makes the invalidation tracker re-run call() after writes to paymentMethods;
    // false keeps the query outside a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"paymentMethods"}, false, new Callable<List<Vote>>() {
      @Override
      public List<Vote> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; the cursor is closed in finally even if mapping a row
          // throws.
          final List<Vote> _result = new ArrayList<Vote>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vote _item;
            _item = readPaymentMethod(_cursor);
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
  public void insertAll(final List<Vote> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All items go in under one transaction, so a failure part way leaves none stored; an empty
      // list writes nothing.
      this.__insertionAdapterOfVote.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
