/*
 * Implements BrandDao over Room for the competitor table, mapping Article fields to four columns.
 * The constructor builds one insertion adapter and one shared delete statement over the same
 * RoomDatabase, and reads turn each row into an Article through fromCursor. deleteAll and
 * insertAll each run in their own transaction, and replaceAll wraps the superclass version in an
 * outer transaction so its steps commit or roll back together.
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

import app.db.model.Article;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public final class CompetitorDaoImpl extends BrandDao {
  private final RoomDatabase database;

  /**
   * This prepared INSERT OR REPLACE is reused for every insertAll call, and a row that clashes on
   * a key overwrites the stored one instead of failing.
   */
  private final EntityInsertionAdapter<Article> insertAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public CompetitorDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Article>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `competitor` (`__id`,`id`,`name`,`shortName`) VALUES (?,?,?,?)";
      }

      // Fields are bound by 1-based position in the order of the column list above, and each null
      // field becomes SQL NULL because bindLong and bindString cannot take null.
      @Override
      public void bind(SupportSQLiteStatement statement, Article entity) {
        if (entity.getArticleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getArticleId());
        }
        if (entity.getAuthorId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAuthorId());
        }
        if (entity.getHeadline() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHeadline());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSummary());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM competitor";
        return _query;
      }
    };
  }

  /**
   * Column positions are looked up by name, and getColumnIndex gives -1 for a column the query did
   * not return, so that field keeps the fresh Article's default.
   */
  private Article fromCursor(Cursor cursor) {
    final int _cursorIndexOfArticleId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfAuthorId = cursor.getColumnIndex("id");
    final int _cursorIndexOfHeadline = cursor.getColumnIndex("name");
    final int _cursorIndexOfSummary = cursor.getColumnIndex("shortName");
    final Article _item = new Article();
    if (_cursorIndexOfArticleId != -1) {
      final Long _tmpArticleId;
      // isNull is checked before getLong because getLong has no way to return null for a NULL
      // cell.
      if (cursor.isNull(_cursorIndexOfArticleId)) {
        _tmpArticleId = null;
      } else {
        _tmpArticleId = cursor.getLong(_cursorIndexOfArticleId);
      }
      _item.setArticleId(_tmpArticleId);
    }
    if (_cursorIndexOfAuthorId != -1) {
      final Long _tmpAuthorId;
      if (cursor.isNull(_cursorIndexOfAuthorId)) {
        _tmpAuthorId = null;
      } else {
        _tmpAuthorId = cursor.getLong(_cursorIndexOfAuthorId);
      }
      _item.setAuthorId(_tmpAuthorId);
    }
    if (_cursorIndexOfHeadline != -1) {
      final String _tmpHeadline;
      _tmpHeadline = cursor.getString(_cursorIndexOfHeadline);
      _item.setHeadline(_tmpHeadline);
    }
    if (_cursorIndexOfSummary != -1) {
      final String _tmpSummary;
      _tmpSummary = cursor.getString(_cursorIndexOfSummary);
      _item.setSummary(_tmpSummary);
    }
    return _item;
  }

  @Override
  public void deleteAll() {
    // This throws when called on the main thread, so callers must run it on a background thread.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached, and the statement
      // is released here so the shared instance is returned even when the delete throws.
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<Article> articles) {
    database.beginTransaction();
    try {
      super.replaceAll(articles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Article>> getAll() {
    final String _sql = "SELECT * FROM competitor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs whenever the competitor table is invalidated and pushes the new list to
    // active observers; false means it runs outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"competitor"}, false, new Callable<List<Article>>() {
      @Override
      public List<Article> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Article _item;
            _item = fromCursor(_cursor);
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
  public void insertAll(List<Article> articles) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // All rows go in one transaction: an exception on any row skips setTransactionSuccessful, so
      // none are kept, and an empty list commits with no change.
      insertAdapter.insert(articles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
