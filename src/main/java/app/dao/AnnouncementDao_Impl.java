/*
 * Stores and reads visit type rows in the visit_types table through Room. Writes go through an
 * insertion adapter and a reusable delete statement, each inside its own transaction. The three
 * reads return LiveData that reruns its query whenever visit_types changes. Every row becomes an
 * Announcement through readAnnouncement, which maps SQL NULL to null and 0 or 1 to a Boolean.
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

import app.db.model.Announcement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for AnnouncementDao (visit types; getUrgent are the
 * chemist visit types, getArchived the site visit types).
 */
public final class AnnouncementDao_Impl extends AnnouncementDao {
    /**
     * The database whose transactions and invalidation tracker every method here uses.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Announcement> __insertionAdapterOfAnnouncement;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AnnouncementDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnnouncement = new EntityInsertionAdapter<Announcement>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key overwrite it instead of
                // failing. Placeholders 1 to 6 follow the column list, and bind fills them in that
                // order.
                return "INSERT OR REPLACE INTO `visit_types` (`__id`,`id`,`name`,`customerRequired`,`doctorRequired`,`siteRequired`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Announcement entity) {
                // Each nullable field is bound as SQL NULL when absent, so a null survives the
                // round trip instead of becoming 0.
                if (entity.getLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getLocalId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getCustomerRequired() == null) {
                    statement.bindNull(4);
                } else {
                    // Booleans are stored as 1 or 0; readAnnouncement turns any non-zero value
                    // back into true.
                    statement.bindLong(4, entity.getCustomerRequired() ? 1 : 0);
                }
                if (entity.getDoctorRequired() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getDoctorRequired() ? 1 : 0);
                }
                if (entity.getSiteRequired() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getSiteRequired() ? 1 : 0);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM visit_types";
            }
        };
    }

    @Override
    public void insertAll(final List<Announcement> announcements) {
        // Guards against a blocking call from inside a suspending transaction before any database
        // work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction. An exception skips setTransactionSuccessful, so
            // endTransaction rolls back and none of the rows are kept.
            __insertionAdapterOfAnnouncement.insert(announcements);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused; releasing it in finally lets the next
        // caller acquire it even after a failure.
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
    public LiveData<List<Announcement>> getAll() {
        final String _sql = "SELECT * FROM visit_types ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // Room runs the callable off the main thread each time visit_types is invalidated while
        // the LiveData is observed. The false flag means the query is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<Announcement>>() {
            @Override
            public List<Announcement> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the cursor's row count; an empty table gives an empty list, never
                    // null.
                    final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readAnnouncement(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query statement once the callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Announcement>> getUrgent() {
        // Only rows whose customerRequired is exactly 1 are returned; rows with 0 or NULL are left
        // out.
        final String _sql = "SELECT * FROM visit_types WHERE customerRequired = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<Announcement>>() {
            @Override
            public List<Announcement> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readAnnouncement(_cursor));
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
    public LiveData<List<Announcement>> getArchived() {
        // The same rule applied to siteRequired: 0 and NULL rows are excluded.
        final String _sql = "SELECT * FROM visit_types WHERE siteRequired = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<Announcement>>() {
            @Override
            public List<Announcement> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readAnnouncement(_cursor));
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
     * Reads each column by name rather than by position, so it works with any column order that
     * SELECT * returns.
     */
    static Announcement readAnnouncement(final Cursor _cursor) {
        final Announcement _item = new Announcement();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        // An index of -1 means the column is absent, and the field keeps the Announcement default.
        if (_indexLocalId != -1) {
            _item.setLocalId(_cursor.isNull(_indexLocalId) ? null : _cursor.getLong(_indexLocalId));
        }
        final int _indexId = _cursor.getColumnIndex("id");
        if (_indexId != -1) {
            _item.setId(_cursor.isNull(_indexId) ? null : _cursor.getLong(_indexId));
        }
        final int _indexName = _cursor.getColumnIndex("name");
        if (_indexName != -1) {
            // SQLite cursors return null for a NULL name, so no separate null check is made.
            _item.setName(_cursor.getString(_indexName));
        }
        final int _indexCustomerRequired = _cursor.getColumnIndex("customerRequired");
        if (_indexCustomerRequired != -1) {
            // Non-zero gives true, 0 gives false and NULL stays null; for example, a stored 1
            // reads back as true.
            _item.setCustomerRequired(_cursor.isNull(_indexCustomerRequired) ? null : _cursor.getInt(_indexCustomerRequired) != 0);
        }
        final int _indexDoctorRequired = _cursor.getColumnIndex("doctorRequired");
        if (_indexDoctorRequired != -1) {
            _item.setDoctorRequired(_cursor.isNull(_indexDoctorRequired) ? null : _cursor.getInt(_indexDoctorRequired) != 0);
        }
        final int _indexSiteRequired = _cursor.getColumnIndex("siteRequired");
        if (_indexSiteRequired != -1) {
            _item.setSiteRequired(_cursor.isNull(_indexSiteRequired) ? null : _cursor.getInt(_indexSiteRequired) != 0);
        }
        return _item;
    }
}
