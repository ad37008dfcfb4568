/*
 * Stores Badge objects in the tour_purposes table and returns them as LiveData. badgeId maps to
 * __id, earnedAt to id and badgeName to name, and readSolteTor reverses that mapping for each
 * cursor row. deleteAll and insertAll each open their own transaction, replaceAll runs the
 * superclass routine inside one outer transaction, and observeAll re-queries whenever
 * tour_purposes is written.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import dbutil.CursorUtil;
import app.db.model.Badge;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SolteTorDaoImpl extends AbstractBrandDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Badge> __insertionAdapterOfBadge;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SolteTorDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBadge = new EntityInsertionAdapter<Badge>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that collides on a primary-key or unique column
        // instead of failing.
        return "INSERT OR REPLACE INTO `tour_purposes` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Badge value) {
        // Positions 1 to 3 follow the column list order, and each null getter binds SQL NULL at
        // its position.
        if (value.getBadgeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBadgeId());
        }
        if (value.getEarnedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getEarnedAt());
        }
        if (value.getBadgeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBadgeName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tour_purposes";
      }
    };
  }

  // Maps the current cursor row; columns missing from the cursor are skipped.
  private Badge readSolteTor(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final Badge _item = new Badge();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setBadgeId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = cursor.getLong(_cursorIndexOfId_1);
      }
      // The id column lands in earnedAt, matching the bind order above, so a Badge written here
      // reads back with the same fields.
      _item.setEarnedAt(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setBadgeName(_tmpName);
    }
    return _item;
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The shared compiled delete is acquired here and released in finally, so it returns to the
    // pool even if the delete throws.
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
  public void replaceAll(final List<Badge> items) {
    this.__db.beginTransaction();
    try {
      // Nested begin and end calls made during the superclass routine join this transaction, so
      // the replacement commits only if all of it succeeds.
      super.replaceAll(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Badge>> observeAll() {
    final String _sql = "SELECT * FROM tour_purposes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() after tour_purposes changes; the false flag keeps the read outside a
    // transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"tour_purposes"}, false, new Callable<List<Badge>>() {
      @Override
      public List<Badge> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; the finally block closes the cursor even if a row fails to
          // map.
          final List<Badge> _result = new ArrayList<Badge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Badge _item;
            _item = readSolteTor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled zero-argument query back once the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<Badge> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list is written under one transaction, so the items are stored together or not
      // at all; an empty list stores nothing.
      this.__insertionAdapterOfBadge.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
