/*
 * Maintains the site_markets table from InvoiceLine objects. An INSERT OR REPLACE adapter writes
 * six fields per object, one shared statement clears the table and another removes the rows for
 * one siteId. replaceAll and replaceForId run the superclass versions inside a single outer
 * transaction so their combined steps commit together. Every write method here opens its own
 * transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.model.InvoiceLine;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class SiteMarketDao extends ProductChildDaoBase
{
    private final RoomDatabase db;
    private final EntityInsertionAdapter<InvoiceLine> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Parameterised DELETE keyed on siteId, reused across deleteById calls.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    public SiteMarketDao(RoomDatabase database)
    {
        db = database;
        insertionAdapter = new EntityInsertionAdapter<InvoiceLine>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `site_markets` (`__id`,`id`,`siteId`,`marketId`,`marketCode`,`marketName`) VALUES (?,?,?,?,?,?)";
            }

            // Line id goes to __id, invoice id to id, product id to siteId, amount in cents to
            // marketId, description to marketCode and unit code to marketName; nulls become SQL
            // NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, InvoiceLine item) {
                if (item.getLineId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, item.getLineId());
                }
                if (item.getInvoiceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, item.getInvoiceId());
                }
                if (item.getProductId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, item.getProductId());
                }
                if (item.getAmountCents() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, item.getAmountCents());
                }
                if (item.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getDescription());
                }
                if (item.getUnitCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, item.getUnitCode());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_markets";
            }
        };
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_markets WHERE siteId = ?";
            }
        };
    }

    /*
    ---------------------- INSERTS -------------------------------
    */

    @Override
    public void insertAll(List<InvoiceLine> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All items share one transaction, so a failure part way leaves no partial batch.
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /*
    ---------------------- DELETES -------------------------------
    */

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteById(Long id) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
        // A null id binds NULL, and siteId = NULL is never true in SQL, so that call deletes
        // nothing.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            // For example id 42 deletes every row whose siteId is 42, however many there are, and
            // deletes nothing if none match.
            stmt.bindLong(1, id);
        }
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction ends so the statement returns to the pool for the
            // next call.
            deleteByIdStatement.release(stmt);
        }
    }

    /*
    ---------------------- OTHER -------------------------------
    */

    @Override
    public void replaceForId(Long productId, List<InvoiceLine> items) {
        // The outer transaction lets any transactions opened by the superclass steps commit only
        // together with this one.
        db.beginTransaction();
        try {
            super.replaceForId(productId, items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<InvoiceLine> items) {
        // If any step inside the superclass replaceAll throws, setTransactionSuccessful is skipped
        // and everything it did is rolled back.
        db.beginTransaction();
        try {
            super.replaceAll(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


}
