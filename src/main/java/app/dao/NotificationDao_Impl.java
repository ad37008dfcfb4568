/*
 * Implements NotificationDao on a RoomDatabase for the notifications table, mapping Contact
 * objects to the `__id`, `title`, `body` and `sentAt` columns. Only one helper is built in the
 * constructor, an insertion adapter, because rows are added one at a time and never removed here.
 * insert wraps a single row in a transaction. getAll returns LiveData that re-reads the table
 * newest-`__id`-first through readContact.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for NotificationDao.
 */
public final class NotificationDao_Impl extends NotificationDao {
    /**
     * All inserts, queries and transactions in this class use this database.
     */
    private final RoomDatabase __db;

    /**
     * Prepared once and reused for every insert call.
     */
    private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

    public NotificationDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique or primary key replace the
                // stored one rather than fail.
                return "INSERT OR REPLACE INTO `notifications` (`__id`,`title`,`body`,`sentAt`) VALUES (?,?,?,?)";
            }

            // Binds in column-list order: getPersonId to `__id`, getJobTitle to `title`,
            // getDepartment to `body` and getOffice to `sentAt`; sentAt is bound as text, and
            // nulls become SQL NULL so the id is never unboxed from null.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Contact entity) {
                if (entity.getPersonId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getPersonId());
                }
                if (entity.getJobTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getJobTitle());
                }
                if (entity.getDepartment() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDepartment());
                }
                if (entity.getOffice() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getOffice());
                }
            }
        };
    }

    @Override
    public void insert(final Contact notification) {
        // Throws if reached from within a suspending Room transaction, which this blocking insert
        // must not enter.
        __db.assertNotSuspendingTransaction();
        // The row is written in its own transaction; if the insert throws, endTransaction runs
        // without the success mark and nothing is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfContact.insert(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Contact>> getAll() {
        // Descending `__id` puts the highest id first; for example, rows with ids 3, 7 and 5 come
        // back as 7, 5, 3.
        final String _sql = "SELECT * FROM notifications ORDER BY __id DESC";
        final int _argCount = 0;
        // One pooled query per getAll call, reused on every refresh and released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // Room re-evaluates call() whenever the notifications table is reported changed while the
        // LiveData has observers; false means no transaction wraps the read.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<Contact>>() {
            @Override
            public List<Contact> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the row count; an empty table gives an empty list, never null.
                    final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readContact(_cursor));
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally so a mapping error does not leak it.
                    _cursor.close();
                }
            }

            // Hands the pooled query back once the callable is garbage collected, since refreshes
            // may reuse it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Fills a new Contact from the current row by column name; a column missing from the cursor
     * (index -1) leaves that field unset.
     */
    static Contact readContact(final Cursor _cursor) {
        final Contact _item = new Contact();
        final int _indexPersonId = _cursor.getColumnIndex("__id");
        if (_indexPersonId != -1) {
            // Checked with isNull because a NULL id must stay null, and getLong returns only a
            // primitive.
            _item.setPersonId(_cursor.isNull(_indexPersonId) ? null : _cursor.getLong(_indexPersonId));
        }
        final int _indexJobTitle = _cursor.getColumnIndex("title");
        if (_indexJobTitle != -1) {
            // The three text columns are read with getString, which can return null itself, so
            // they need no isNull check.
            _item.setJobTitle(_cursor.getString(_indexJobTitle));
        }
        final int _indexDepartment = _cursor.getColumnIndex("body");
        if (_indexDepartment != -1) {
            _item.setDepartment(_cursor.getString(_indexDepartment));
        }
        final int _indexOffice = _cursor.getColumnIndex("sentAt");
        if (_indexOffice != -1) {
            _item.setOffice(_cursor.getString(_indexOffice));
        }
        return _item;
    }
}
