/*
 * Writes and clears BrandProductLine rows in the product_brand_product_lines table and offers no
 * read path. insertAll binds every object through a reused INSERT OR REPLACE adapter inside one
 * transaction. deleteAll runs a shared DELETE statement in its own transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.model.BrandProductLine;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class ProductBrandLineDao extends ProductBrandLineBaseDao
{
    private final RoomDatabase db;
    private final EntityInsertionAdapter<BrandProductLine> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public ProductBrandLineDao(RoomDatabase database)
    {
        db = database;
        insertionAdapter = new EntityInsertionAdapter<BrandProductLine>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product_brand_product_lines` (`__id`,`id`,`productBrandId`,`productLineId`,`productLineName`) VALUES (?,?,?,?,?)";
            }

            // Five parameters in INSERT order: local id, id, brand id, line id and line name, with
            // each null field bound as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, BrandProductLine item) {
                if (item.getLocalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, item.getLocalId());
                }
                if (item.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, item.getId());
                }
                if (item.getProductBrandId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, item.getProductBrandId());
                }
                if (item.getProductLineId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, item.getProductLineId());
                }
                if (item.getProductLineName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getProductLineName());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM product_brand_product_lines";
            }
        };
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // Acquiring the shared statement before beginTransaction and releasing it after
        // endTransaction keeps it out of the pool for exactly the span of its use.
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
    public void insertAll(List<BrandProductLine> items) {
        // Refuses to run inside a suspending Room transaction before starting a blocking one.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A conflict on a unique or primary key overwrites the old row; any other failure
            // skips setTransactionSuccessful, so the whole list rolls back.
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
