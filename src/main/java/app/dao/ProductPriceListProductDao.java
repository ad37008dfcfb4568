/*
 * Reads and writes the product_price_list_products table through Room, mapping each row to a
 * ProductPrice and storing its Boolean calculateVat as an integer. Inserts go through a reusable
 * INSERT OR REPLACE adapter and deletes through one shared statement, each inside a transaction.
 * The two read methods select the price rows of the price list linked to a chemist or to a market,
 * limited to lists whose validity window contains the current time. Both reads return LiveData
 * that re-queries when any joined table changes, and both build rows with
 * readProductPriceListProduct.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.ProductPrice;
import androidx.sqlite.db.SupportSQLiteStatement;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProductPriceListProductDao extends ScopedEntityDao {
  private final RoomDatabase database;

  /**
   * Built once; OR REPLACE lets a row whose key already exists overwrite it.
   */
  private final EntityInsertionAdapter<ProductPrice> productPriceListProductInsertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ProductPriceListProductDao(RoomDatabase __db) {
    this.database = __db;
    this.productPriceListProductInsertionAdapter = new EntityInsertionAdapter<ProductPrice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_price_list_products` (`__id`,`productPriceListId`,`productId`,`price`,`calculateVat`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProductPrice entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getProductPriceListId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProductPriceListId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProductId());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getPrice());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0 and null binds SQL
        // NULL, so the column keeps three states.
        final Integer _tmp;
        if (entity.getCalculateVat() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCalculateVat() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_price_list_products";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Deletes every price row across all price lists, with the statement acquired before and
    // released after the transaction.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public void replaceAll(List<ProductPrice> values) {
    // The base replaceAll runs inside this transaction, so its writes commit together or are all
    // rolled back if it throws.
    database.beginTransaction();
    try {
      super.replaceAll(values);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Prices of the chemist's price list that is valid now
  @Override
  public LiveData<List<ProductPrice>> getByParentId(Long parentId) {
    // The WHERE on chemists.id drops rows the LEFT JOIN leaves without a chemist, so it acts as an
    // inner join. strftime('%s','now') gives the current time in seconds and times 1000 gives
    // milliseconds, so 5 seconds becomes 5000; BETWEEN then compares that inclusively with
    // validFrom and validTo.
    final String _sql = "SELECT product_price_list_products.* FROM product_price_list_products LEFT JOIN product_price_lists ON product_price_list_products.productPriceListId = product_price_lists.id LEFT JOIN chemists ON product_price_lists.id = chemists.productPriceListId WHERE chemists.id = ? AND CAST(strftime('%s', 'now') * 1000 AS INTEGER) BETWEEN validFrom AND validTo";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, parentId);
    }
    // All three joined tables are observed. The time filter is evaluated only when the query runs,
    // so a list that becomes valid or expires is not reflected until one of these tables changes
    // and the query re-runs.
    return database.getInvalidationTracker().createLiveData(new String[]{"product_price_list_products","product_price_lists","chemists"}, false, new Callable<List<ProductPrice>>() {
      @Override
      public List<ProductPrice> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(database, statement, false, null);
        try {
          final List<ProductPrice> _result = new ArrayList<ProductPrice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductPrice _item = readProductPriceListProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, because every re-run binds the
        // same pooled query.
        statement.release();
      }
    });
  }

  // Prices of the market's effective price list that is valid now
  @Override
  public LiveData<List<ProductPrice>> getByParentIdOrdered(Long parentId) {
    // Same pattern as getByParentId, but the price list is found through
    // markets.effectivePriceListId and the id is matched against markets.id.
    final String _sql = "SELECT product_price_list_products.* FROM product_price_list_products LEFT JOIN product_price_lists ON product_price_list_products.productPriceListId = product_price_lists.id LEFT JOIN markets ON product_price_lists.id = markets.effectivePriceListId WHERE markets.id = ? AND CAST(strftime('%s', 'now') * 1000 AS INTEGER) BETWEEN validFrom AND validTo";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, parentId);
    }
    // markets replaces chemists among the observed tables because it is the table this join reads.
    return database.getInvalidationTracker().createLiveData(new String[]{"product_price_list_products","product_price_lists","markets"}, false, new Callable<List<ProductPrice>>() {
      @Override
      public List<ProductPrice> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(database, statement, false, null);
        try {
          final List<ProductPrice> _result = new ArrayList<ProductPrice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductPrice _item = readProductPriceListProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<ProductPrice> productPrices) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One transaction covers the whole list, so an exception mid-list rolls back the rows
      // already inserted.
      productPriceListProductInsertionAdapter.insert(productPrices);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  private ProductPrice readProductPriceListProduct(Cursor cursor) {
    // Indices come from the selected column names; a column absent from the cursor gives -1 and
    // its setter is skipped.
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfProductPriceListId = cursor.getColumnIndex("productPriceListId");
    final int _cursorIndexOfProductId = cursor.getColumnIndex("productId");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final int _cursorIndexOfCalculateVat = cursor.getColumnIndex("calculateVat");
    final ProductPrice item;
    item = new ProductPrice();
    if (_cursorIndexOfId != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfId);
      }
      item.setLocalId(_tmp);
    }
    if (_cursorIndexOfProductPriceListId != -1) {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfProductPriceListId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfProductPriceListId);
      }
      item.setProductPriceListId(_tmp_1);
    }
    if (_cursorIndexOfProductId != -1) {
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfProductId)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfProductId);
      }
      item.setProductId(_tmp_2);
    }
    if (_cursorIndexOfPrice != -1) {
      final Double _tmp_3;
      if (cursor.isNull(_cursorIndexOfPrice)) {
        _tmp_3 = null;
      } else {
        // isNull is checked first so a NULL price stays null instead of becoming a number.
        _tmp_3 = cursor.getDouble(_cursorIndexOfPrice);
      }
      item.setPrice(_tmp_3);
    }
    if (_cursorIndexOfCalculateVat != -1) {
      final Integer _tmp_4;
      if (cursor.isNull(_cursorIndexOfCalculateVat)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getInt(_cursorIndexOfCalculateVat);
      }
      final Boolean _tmp_5;
      if (_tmp_4 == null) {
        _tmp_5 = null;
      } else {
        // Any nonzero integer reads back as true, so 1 gives true, 0 gives false and NULL gives
        // null, reversing the mapping in bind.
        _tmp_5 = _tmp_4 != 0;
      }
      item.setCalculateVat(_tmp_5);
    }
    return item;
  }
}
