/*
 * Writes ProductPriceList rows into the product_price_lists table through Room. The constructor
 * prepares an insert-or-replace adapter and a shared delete statement. deleteAll and insertAll
 * each run in their own transaction, and replaceAll wraps the parent's replaceAll in one outer
 * transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.model.ProductPriceList;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductPriceListDaoImpl extends ProductPriceListDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ProductPriceList> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public ProductPriceListDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Placeholders 1 to 5 follow the column order __id, id, name, validFrom, validTo. A row that
    // conflicts on a key or unique constraint is replaced.
    this.insertionAdapter = new EntityInsertionAdapter<ProductPriceList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_price_lists` (`__id`,`id`,`name`,`validFrom`,`validTo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ProductPriceList value) {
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
        final Long _tmp;
        // A null date is stored as SQL NULL.
        _tmp = value.getValidFrom();
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        // validTo follows the same null rule as validFrom and fills placeholder 5.
        _tmp_1 = value.getValidTo();
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM product_price_lists";
      }
    };
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired outside the transaction and released in finally, so a failing
    // execute still returns it for reuse.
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
  public void replaceAll(List<ProductPriceList> list) {
    // If anything inside the parent's replaceAll throws, setTransactionSuccessful is skipped, so
    // endTransaction rolls back the whole replacement.
    db.beginTransaction();
    try {
      super.replaceAll(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ProductPriceList> priceLists) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any element also undoes the
      // elements inserted before it.
      insertionAdapter.insert(priceLists);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
