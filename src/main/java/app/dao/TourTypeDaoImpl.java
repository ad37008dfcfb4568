/*
 * Stores Favorite objects in the tour_types table. insertAll writes a whole list in one
 * transaction with INSERT OR REPLACE, deleteAll empties the table, replaceAll runs the inherited
 * ChemistDao logic in one transaction, and getAll returns a LiveData list that reloads whenever
 * tour_types changes. Favorite's favoriteId, itemId and note are bound to the __id, id and name
 * columns, and readTourType reads them back under the same pairing.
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

import app.db.model.Favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TourTypeDaoImpl extends ChemistDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Favorite> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public TourTypeDaoImpl(RoomDatabase database) {
    this.database = database;
    // A conflict on the key replaces the stored row, so inserting a list that repeats existing
    // keys overwrites those rows.
    this.insertionAdapter = new EntityInsertionAdapter<Favorite>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tour_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        if (value.getFavoriteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFavoriteId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getItemId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no placeholders and no WHERE clause, so it removes every row in tour_types.
        final String _query = "DELETE FROM tour_types";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Favorite> favoriteList) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // The adapter binds and runs the statement once per list element inside this transaction, so
      // if any element fails the whole batch rolls back; an empty list commits nothing.
      this.insertionAdapter.insert(favoriteList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotMainThread();
    // The statement is acquired before the transaction begins and released in the finally block,
    // so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  // Runs the inherited implementation inside a single transaction.
  @Override
  public void replaceAll(final List<Favorite> favoriteList) {
    // Writes made by super.replaceAll join this transaction, so clearing and refilling the table
    // commits as one step or not at all.
    this.database.beginTransaction();
    try {
      super.replaceAll(favoriteList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Favorite>> getAll() {
    // Without ORDER BY the rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM tour_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"tour_types"}, false, new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favorite _item;
            _item = readTourType(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Fills a new Favorite from the current row by column name, skipping any column whose index is
   * -1; NULL ids stay null because of the isNull checks.
   */
  private Favorite readTourType(final Cursor _cursor) {
    final int _cursorIndexOfTourTypeId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    Favorite _item;
    _item = new Favorite();
    final Long _tmpFavoriteId;
    if (_cursorIndexOfTourTypeId != -1) {
      if (_cursor.isNull(_cursorIndexOfTourTypeId)) {
        _tmpFavoriteId = null;
      } else {
        _tmpFavoriteId = _cursor.getLong(_cursorIndexOfTourTypeId);
      }
      _item.setFavoriteId(_tmpFavoriteId);
    }
    final Long _tmpItemId;
    if (_cursorIndexOfId != -1) {
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpItemId = null;
      } else {
        _tmpItemId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setItemId(_tmpItemId);
    }
    final String _tmpNote;
    if (_cursorIndexOfName != -1) {
      _tmpNote = _cursor.getString(_cursorIndexOfName);
      _item.setNote(_tmpNote);
    }
    return _item;
  }
}
