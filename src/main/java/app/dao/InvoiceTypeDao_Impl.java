/*
 * Implements InvoiceTypeDao on a RoomDatabase for the invoice_types table, mapping Reminder
 * objects to six columns, three of them stored as 0/1 integers. The constructor prepares an
 * insertion adapter and a pooled DELETE statement, both tied to one database. insertAll and
 * deleteAll each wrap their single statement in an explicit transaction. getAll returns LiveData
 * that re-queries only rows with active = 1 through readReminder, so what a reader sees depends on
 * the flag written by bind.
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

import app.db.model.Reminder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for InvoiceTypeDao.
 */
public final class InvoiceTypeDao_Impl extends InvoiceTypeDao {
    /**
     * Shared by the adapter, the DELETE statement and every query and transaction in this class.
     */
    private final RoomDatabase __db;

    /**
     * Prepared once here and reused for every insertAll call.
     */
    private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;
    /**
     * Pooled statement that deleteAll borrows and must hand back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InvoiceTypeDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE lets an incoming row overwrite an existing row that conflicts on a
                // unique or primary key instead of aborting the insert.
                return "INSERT OR REPLACE INTO `invoice_types` (`__id`,`id`,`name`,`active`,`cashPaymentAllowed`,`creditPaymentAllowed`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholder order follows the column list: getReminderId to `__id`, getTargetId to
            // `id`, getMessage to `name`, then getEnabled, getRecurring and getSent to `active`,
            // `cashPaymentAllowed` and `creditPaymentAllowed`; each null becomes SQL NULL, since
            // unboxing it would throw.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Reminder entity) {
                if (entity.getReminderId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getReminderId());
                }
                if (entity.getTargetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getTargetId());
                }
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }
                // A Boolean is stored as an integer: true becomes 1 and false becomes 0. That
                // column value decides whether getAll returns the row.
                if (entity.getEnabled() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getEnabled() ? 1 : 0);
                }
                if (entity.getRecurring() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getRecurring() ? 1 : 0);
                }
                if (entity.getSent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getSent() ? 1 : 0);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM invoice_types";
            }
        };
    }

    @Override
    public void insertAll(final List<Reminder> items) {
        // Rejects a call made from inside a suspending Room transaction, where this blocking write
        // must not run.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list; an exception skips setTransactionSuccessful, so
        // endTransaction rolls back every row inserted so far.
        __db.beginTransaction();
        try {
            __insertionAdapterOfReminder.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Reminder>> getAll() {
        // Only rows whose active column equals 1 are listed. For example, a Reminder saved with
        // getEnabled() false is stored as 0 and is left out, and one saved with a null value is
        // stored as NULL, which also fails the test.
        final String _sql = "SELECT * FROM invoice_types WHERE active = 1 ORDER BY name ASC";
        final int _argCount = 0;
        // Acquired once and reused by every re-evaluation of the callable; it is freed in
        // finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // Room re-runs call() when invoice_types is reported modified while the LiveData is
        // observed; the false flag means the read runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"invoice_types"}, false, new Callable<List<Reminder>>() {
            @Override
            public List<Reminder> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Pre-sized to the cursor's row count; when no row is active, the result is an
                    // empty list rather than null.
                    final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readReminder(_cursor));
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when readReminder throws.
                    _cursor.close();
                }
            }

            // Releases the pooled query when the callable is collected, after which no further
            // re-runs can use it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Borrowed before the transaction and returned in finally after endTransaction, so a
        // failing delete still gives it back.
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
     * Builds a Reminder from the current row, looking each column up by name; any column the
     * cursor lacks (index -1) is skipped and that field keeps its default.
     */
    static Reminder readReminder(final Cursor _cursor) {
        final Reminder _item = new Reminder();
        final int _indexReminderId = _cursor.getColumnIndex("__id");
        if (_indexReminderId != -1) {
            // isNull is checked first so a NULL column yields a null Long instead of a primitive
            // value.
            _item.setReminderId(_cursor.isNull(_indexReminderId) ? null : _cursor.getLong(_indexReminderId));
        }
        final int _indexTargetId = _cursor.getColumnIndex("id");
        if (_indexTargetId != -1) {
            _item.setTargetId(_cursor.isNull(_indexTargetId) ? null : _cursor.getLong(_indexTargetId));
        }
        final int _indexMessage = _cursor.getColumnIndex("name");
        if (_indexMessage != -1) {
            // getString is used without an isNull check because a String can hold null.
            _item.setMessage(_cursor.getString(_indexMessage));
        }
        final int _indexEnabled = _cursor.getColumnIndex("active");
        if (_indexEnabled != -1) {
            // Any non-zero integer reads back as true and 0 as false; for example, the stored 1
            // maps back to true, and NULL stays null.
            _item.setEnabled(_cursor.isNull(_indexEnabled) ? null : _cursor.getInt(_indexEnabled) != 0);
        }
        final int _indexRecurring = _cursor.getColumnIndex("cashPaymentAllowed");
        if (_indexRecurring != -1) {
            _item.setRecurring(_cursor.isNull(_indexRecurring) ? null : _cursor.getInt(_indexRecurring) != 0);
        }
        final int _indexSent = _cursor.getColumnIndex("creditPaymentAllowed");
        if (_indexSent != -1) {
            _item.setSent(_cursor.isNull(_indexSent) ? null : _cursor.getInt(_indexSent) != 0);
        }
        return _item;
    }
}
