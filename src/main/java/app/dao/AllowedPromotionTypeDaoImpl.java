/*
 * Reads and writes the allowed_promotion_types table through Room. The constructor builds two
 * statements that the write methods reuse: an insertion adapter and a delete-everything statement.
 * The write methods run inside transactions. countByName returns a LiveData that counts the rows
 * with a name and reruns that count whenever the table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.AllowedPromotionType;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllowedPromotionTypeDaoImpl extends AllowedPromotionTypeDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AllowedPromotionType> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public AllowedPromotionTypeDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Each row replaces any existing row that conflicts on a key or unique constraint instead of
    // failing. A null getter value binds SQL NULL, and placeholders 1 to 3 follow the column order
    // __id, id, name.
    this.insertionAdapter = new EntityInsertionAdapter<AllowedPromotionType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `allowed_promotion_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          AllowedPromotionType value) {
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
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM allowed_promotion_types";
      }
    };
  }

  @Override
  public LiveData<Integer> countByName(String name) {
    final String _sql = "SELECT COUNT(*) FROM allowed_promotion_types WHERE name=?";
    // The argument is bound once here, so the name stays fixed for the life of the returned
    // LiveData. A null name binds NULL, and name=NULL is never true in SQL, so countByName(null)
    // yields 0 rather than the rows with no name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return db.getInvalidationTracker().createLiveData(new String[] {"allowed_promotion_types"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = CursorUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row even when nothing matches, so the result is normally
          // 0 or more.
          if (_cursor.moveToFirst()) {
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
        // The pooled query is released only when this callable is collected, because the LiveData
        // may run it many times after countByName has returned.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The compiled DELETE is shared and reused, and the finally block hands it back even if
    // execute throws.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    db.beginTransaction();
    try {
      _stmt.execute();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  // Delete and insert run inside one transaction.
  @Override
  public void replaceAll(List<AllowedPromotionType> allowedPromotionTypes) {
    // If the parent's replaceAll throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back every change it made, so the old rows stay.
    db.beginTransaction();
    try {
      super.replaceAll(allowedPromotionTypes);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AllowedPromotionType> allowedPromotionTypes) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All list elements share one transaction, so a failure on any element also undoes the rows
      // inserted before it.
      insertionAdapter.insert(allowedPromotionTypes);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
