/*
 * Declares bulk insert and delete for ProductPriceList rows and builds replaceAll from those two
 * abstract calls.
 */
package app.dao;

import app.db.model.ProductPriceList;

import java.util.List;

/**
 * Access to product price lists; the implementation holds the SQL.
 */
public abstract class ProductPriceListDao {
    public abstract void insertAll(List<ProductPriceList> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<ProductPriceList> items) {
        // No transaction is opened here around the two calls; an empty list leaves the table
        // empty.
        deleteAll();
        insertAll(items);
    }
}
