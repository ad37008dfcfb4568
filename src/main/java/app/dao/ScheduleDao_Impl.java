/*
 * Implements ScheduleDao over the site_product_lines table, storing Subscription objects. A pooled
 * insertion adapter and two shared DELETE statements are built once, each write runs in its own
 * transaction, and readSubscription maps a cursor row back. Getters bind by position to columns
 * with other names: subscriptionId to __id, planId to id, startDate to siteId, endDate to
 * productLineId, status to productLineName. readSubscription reads the same pairs back, so the
 * insert and the reader must change together. Inserts replace any row that collides on a key.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.Subscription;

import java.util.List;

/**
 * Hand-written form of what room-compiler generates for ScheduleDao (product lines of sites).
 */
public final class ScheduleDao_Impl extends ScheduleDao {
    /**
     * The database shared by the adapter, both delete statements and every transaction in this
     * class.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;
    /**
     * Compiled once; removes the rows whose siteId equals the value deleteById binds.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ScheduleDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `site_product_lines` (`__id`,`id`,`siteId`,`productLineId`,`productLineName`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Subscription entity) {
                // Position n binds the n-th column listed in createQuery, so the two orders must
                // match. Each nullable getter is tested first because bindLong and bindString
                // cannot take null.
                if (entity.getSubscriptionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getSubscriptionId());
                }
                if (entity.getPlanId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getPlanId());
                }
                if (entity.getStartDate() == null) {
                    statement.bindNull(3);
                } else {
                    // startDate is a Long and is written into siteId as it is, with no date
                    // conversion.
                    statement.bindLong(3, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getEndDate());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(5);
                } else {
                    // status is the only text value and goes into productLineName.
                    statement.bindString(5, entity.getStatus());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_product_lines WHERE siteId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_product_lines";
            }
        };
    }

    @Override
    public void insertAll(final List<Subscription> schedule) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All-or-nothing over the list: a throw on any item skips setTransactionSuccessful,
            // and the finally block rolls back the items written before it.
            __insertionAdapterOfSubscription.insert(schedule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long productId) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after it ends, so the shared statement
        // is reused only once this caller is done with it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds SQL NULL, and siteId = NULL is never true in SQL, so such a call deletes
        // nothing. Example: deleteById(7L) removes every row whose siteId is 7, however many there
        // are.
        if (productId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, productId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // Same acquire, transaction and release order as deleteById, with nothing to bind.
        __db.assertNotSuspendingTransaction();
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

    /**
     * Looking columns up by name lets a cursor lack some of them: index -1 leaves that field at
     * its constructor default. Example: a cursor from SELECT id, siteId fills only planId and
     * startDate. isNull guards each Long, since getLong cannot return null.
     */
    static Subscription readSubscription(final Cursor _cursor) {
        final Subscription _item = new Subscription();
        final int _indexSubscriptionId = _cursor.getColumnIndex("__id");
        if (_indexSubscriptionId != -1) {
            _item.setSubscriptionId(_cursor.isNull(_indexSubscriptionId) ? null : _cursor.getLong(_indexSubscriptionId));
        }
        final int _indexPlanId = _cursor.getColumnIndex("id");
        if (_indexPlanId != -1) {
            _item.setPlanId(_cursor.isNull(_indexPlanId) ? null : _cursor.getLong(_indexPlanId));
        }
        final int _indexStartDate = _cursor.getColumnIndex("siteId");
        if (_indexStartDate != -1) {
            _item.setStartDate(_cursor.isNull(_indexStartDate) ? null : _cursor.getLong(_indexStartDate));
        }
        final int _indexEndDate = _cursor.getColumnIndex("productLineId");
        if (_indexEndDate != -1) {
            _item.setEndDate(_cursor.isNull(_indexEndDate) ? null : _cursor.getLong(_indexEndDate));
        }
        final int _indexStatus = _cursor.getColumnIndex("productLineName");
        if (_indexStatus != -1) {
            _item.setStatus(_cursor.getString(_indexStatus));
        }
        return _item;
    }
}
