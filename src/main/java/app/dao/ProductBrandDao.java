/*
 * Keeps ProductBrand rows in the product_brands table through Room. insertAll and deleteAll write
 * inside transactions on the injected database. getAll and getCommercial return LiveData that Room
 * reruns whenever product_brands changes, and both build each row through mapProductBrand. The
 * commercial Boolean is stored as 1, 0 or NULL, which is what the commercial=1 filter in
 * getCommercial depends on.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.ProductBrand;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProductBrandDao extends ProductBrandDaoBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductBrand> __insertionAdapterOfProductBrand;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductBrandDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductBrand = new EntityInsertionAdapter<ProductBrand>(__db) {
      @Override
        public String createQuery() {
        // Four placeholders bound in column order: rowId, id, name, commercial; OR REPLACE
        // overwrites a row that clashes with an existing key.
        return "INSERT OR REPLACE INTO `product_brands` (`__id`,`id`,`name`,`commercial`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ProductBrand value) {
        if (value.getRowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        // true binds 1, false binds 0 and null binds NULL, so only true brands satisfy
        // getCommercial's filter.
        final Integer _tmp;
        if (value.getCommercial() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCommercial() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_brands";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ProductBrand> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rows share one compiled statement, and the batch commits only if every row is written.
      __insertionAdapterOfProductBrand.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the statement is returned even
    // if the delete fails.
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
  public LiveData<List<ProductBrand>> getAll() {
    final String _sql = "SELECT * FROM product_brands";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on each change to product_brands; an empty table gives an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"product_brands"}, false, new Callable<List<ProductBrand>>() {
      @Override
      public List<ProductBrand> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductBrand> _result = new ArrayList<ProductBrand>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductBrand _item;
            _item = mapProductBrand(_cursor);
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
  public LiveData<List<ProductBrand>> getCommercial() {
    // Only rows storing exactly 1 match. A row holding 2 would read as true through getAll's
    // mapping yet be left out here, and rows with NULL are excluded as well.
    final String _sql = "SELECT *FROM product_brands WHERE commercial=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"product_brands"}, false, new Callable<List<ProductBrand>>() {
      @Override
      public List<ProductBrand> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductBrand> _result = new ArrayList<ProductBrand>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductBrand _item;
            _item = mapProductBrand(_cursor);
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

  /**
   * Looks up columns by name for each row and skips any that are missing, so both queries here
   * share it.
   */
  private ProductBrand mapProductBrand(final Cursor _cursor) {
    final int _cursorIndexOfRowId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfCommercial = _cursor.getColumnIndex("commercial");
    final ProductBrand _item = new ProductBrand();
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      if (_cursor.isNull(_cursorIndexOfRowId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
      }
      _item.setRowId(_tmpRowId);
    }
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    // name needs no isNull check because getString already yields null for NULL.
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
    }
    // Decodes the flag as NULL to null, 0 to false and any other integer to true.
    if (_cursorIndexOfCommercial != -1) {
      final Boolean _tmpCommercial;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfCommercial)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfCommercial);
      }
      if (_tmp == null) {
        _tmpCommercial = null;
      } else {
        _tmpCommercial = _tmp != 0;
      }
      _item.setCommercial(_tmpCommercial);
    }
    return _item;
  }
}
