/*
 * Stores and reads Notification objects in the sub_segments table through Room. An
 * insert-or-replace adapter handles insertAll, a shared DELETE statement handles deleteAll, and
 * replaceAll runs the inherited logic inside one transaction. getByIds builds an IN query over
 * segmentId with one placeholder per id and returns LiveData that re-runs whenever sub_segments
 * changes, mapping each row to a Notification through mapRow.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SubSegmentDaoImpl extends SubSegmentDao {
  private final RoomDatabase __db;

  /**
   * Binds seven columns by position from Notification getters. For example, getCreatedAt fills
   * segmentId and getBody fills segmentName, and mapRow reverses the same pairing.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotificationParcelable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubSegmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationParcelable = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sub_segments` (`__id`,`id`,`name`,`segmentId`,`segmentName`,`referenceId`,`isDeleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // A null getter result binds NULL instead of reaching bindLong or bindString.
        if (value.getNotificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getNotificationId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCreatedAt());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        if (value.getReadAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReadAt());
        }
        // getRead is written to isDeleted as 1 for true, 0 for false and NULL for null.
        final Integer _tmp;
        if (value.getRead() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRead() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sub_segments";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Must run off the main thread; the delete is committed only if setTransactionSuccessful is
    // reached before endTransaction.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handed back even when the delete throws, so the shared statement is never left taken.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<Notification> segments) {
    // Runs the inherited replaceAll inside one transaction, so whatever writes it makes commit or
    // roll back together.
    __db.beginTransaction();
    try {
      super.replaceAll(segments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Notification>> getByIds(List<Long> ids) {
    // The SQL is built on each call because the number of placeholders depends on ids. For
    // example, ids [4, 7] produce "... WHERE segmentId IN (?,?) ORDER BY name ASC", with 4 bound
    // at position 1 and 7 at position 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sub_segments WHERE segmentId IN (");
    // ids must not be null, since size() is called on it. An empty list gives IN (), which SQLite
    // accepts and which matches no rows.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, because the query has no other parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which never equals any segmentId under IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The LiveData re-runs this callable after each write to sub_segments, so results stay sorted
    // by name and current.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sub_segments"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notification _item_1;
            _item_1 = SubSegmentDaoImpl.this.mapRow(_cursor);
            _result.add(_item_1);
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

  // Reads one row; columns absent from the cursor are left unset.
  private Notification mapRow(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfSegmentId = cursor.getColumnIndex("segmentId");
    final int _cursorIndexOfSegmentName = cursor.getColumnIndex("segmentName");
    final int _cursorIndexOfReferenceId = cursor.getColumnIndex("referenceId");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final Notification _item = new Notification();
    if (_cursorIndexOfId != -1) {
      final Long _tmpNotificationId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpNotificationId = null;
      } else {
        _tmpNotificationId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setNotificationId(_tmpNotificationId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpUserId;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfName);
      _item.setTitle(_tmpTitle);
    }
    // segmentId is read into setCreatedAt, matching position 4 of the insert adapter.
    if (_cursorIndexOfSegmentId != -1) {
      final Long _tmpCreatedAt;
      if (cursor.isNull(_cursorIndexOfSegmentId)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = cursor.getLong(_cursorIndexOfSegmentId);
      }
      _item.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfSegmentName != -1) {
      final String _tmpBody;
      _tmpBody = cursor.getString(_cursorIndexOfSegmentName);
      _item.setBody(_tmpBody);
    }
    if (_cursorIndexOfReferenceId != -1) {
      final Long _tmpReadAt;
      if (cursor.isNull(_cursorIndexOfReferenceId)) {
        _tmpReadAt = null;
      } else {
        _tmpReadAt = cursor.getLong(_cursorIndexOfReferenceId);
      }
      _item.setReadAt(_tmpReadAt);
    }
    // isDeleted is turned back into a Boolean for setRead: 0 gives false, any other value gives
    // true, and NULL stays null.
    if (_cursorIndexOfIsDeleted != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsDeleted)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsDeleted);
      }
      final Boolean _tmpRead;
      if(_tmp == null) {
        _tmpRead = null;
      } else {
        _tmpRead = _tmp != 0;
      }
      _item.setRead(_tmpRead);
    }
    return _item;
  }

  @Override
  public void insertAll(List<Notification> segments) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All segments are written in one transaction, so a failure partway through leaves none of
      // them stored.
      __insertionAdapterOfNotificationParcelable.insert(segments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
