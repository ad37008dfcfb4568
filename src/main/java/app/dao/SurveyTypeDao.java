/*
 * Stores, clears and observes Comment objects in the survey_types table through Room. The
 * constructor prepares an INSERT OR REPLACE adapter and a reusable delete-all statement. insertAll
 * and deleteAll each run in their own transaction, and replaceAll wraps the inherited replace in
 * an outer one. getAll returns LiveData that requeries the table on every change and maps rows
 * through readSurveyType.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.Comment;
import androidx.sqlite.db.SupportSQLiteStatement;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SurveyTypeDao extends SpecialtyDao {
  private final androidx.room.RoomDatabase __db;

  /**
   * Writes commentId to __id, postId to id and body to name; readSurveyType reverses this mapping.
   */
  private final androidx.room.EntityInsertionAdapter<Comment> __insertionAdapterOfSurveyType;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SurveyTypeDao(final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyType = new androidx.room.EntityInsertionAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `survey_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        // Null checks come before binding because bindLong unboxes and bindString rejects null.
        if (value.getCommentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCommentId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPostId());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey_types";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Comment> surveys) {
    // Fails fast inside a suspending transaction; the transaction makes the batch insert all or
    // nothing, and clashing rows replace existing ones.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyType.insert(surveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Comment>> getAll() {
    // There is no ORDER BY, so the row order is left to SQLite.
    final String _sql = "SELECT * FROM survey_types";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable reruns each time survey_types is written while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey_types"}, false, new Callable<List<Comment>>() {
      @Override
      public List<Comment> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; an empty table yields an empty list.
          final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Comment _item = readSurveyType(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the Callable is collected.
        _statement.release();
      }
    });
  }

  private Comment readSurveyType(final Cursor _cursor) {
    final Comment _result;
    // A missing column gives -1, and its setter is skipped, leaving the constructor's value in
    // place.
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = _cursor.getColumnIndex("id");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    _result = new Comment();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // isNull is needed because getLong would turn NULL into a number.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _result.setCommentId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (_cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
      }
      _result.setPostId(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      // getString yields null for NULL, so the name column needs no guard.
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _result.setBody(_tmpName);
    }
    return _result;
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // returned even when the delete throws.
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
  public void replaceAll(final List<Comment> items) {
    // Statements run by the inherited replace join this outer transaction. If it throws,
    // setTransactionSuccessful is skipped and the whole replacement is rolled back.
    __db.beginTransaction();
    try {
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
