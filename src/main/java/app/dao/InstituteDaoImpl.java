/*
 * Implements InstituteDao on Room for the institutes table, storing Event objects in nine columns
 * through one reusable insertion adapter and two shared delete statements. Every write runs in its
 * own transaction, and replaceById and replaceAll wrap their delete-then-insert pair in an outer
 * transaction so both steps commit or roll back together. Reads return LiveData that the
 * invalidation tracker re-queries whenever institutes changes. The insert binding and readEntity
 * must keep the same field-to-column pairing, since a value written to a column is read back from
 * that column.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Event;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InstituteDaoImpl extends InstituteDao {
    /**
     * Shared by all statements and queries; each write begins and ends its transaction on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Event> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    public InstituteDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // REPLACE makes a row that breaks a uniqueness constraint overwrite the stored row
                // instead of aborting the batch.
                return "INSERT OR REPLACE INTO `institutes` (`__id`,`id`,`name`,`address`,`instituteTypeId`,`instituteTypeName`,`latitude`,`longitude`,`image`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                    final Event value) {
                // Parameters follow the column list: eventId to __id, venueId to id, title to
                // name, category to address, startTime to instituteTypeId, location to
                // instituteTypeName, then latitude, longitude, and description to image; each null
                // field binds SQL NULL.
                if (value.getEventId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEventId());
                }
                if (value.getVenueId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getVenueId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCategory());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getStartTime());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLocation());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getLongitude());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescription());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM institutes";
                return _query;
            }
        };
        // Its WHERE matches the id column, which is filled from each Event's venueId, not from
        // __id.
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM institutes WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Event developer) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A thrown insert skips setTransactionSuccessful, so endTransaction rolls the row
            // back.
            this.insertionAdapter.insert(developer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Event> developers) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All events share one transaction, so one failing row rolls back the whole list.
            this.insertionAdapter.insert(developers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long id) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the id is bound, so each call binds its own
        // value.
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so a throwing delete still returns the cached
            // statement.
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    // Runs the delete and the insert in one transaction.
    @Override
    public void replaceById(final Long id, final Event event) {
        // The transactions opened by deleteById and insert nest inside this one, so a failure in
        // either rolls back both and the old row survives.
        this.database.beginTransaction();
        try {
            // super calls deleteById then insert, both overridden here, so the match is on the id
            // column, not __id.
            super.replaceById(id, event);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the delete and the insert in one transaction.
    @Override
    public void replaceAll(final List<Event> events) {
        this.database.beginTransaction();
        try {
            // An empty list still clears the table, because deleteAll runs before insertAll.
            super.replaceAll(events);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<Event> getById(final Long id) {
        final String _sql = "SELECT * FROM institutes WHERE id=?";
        // One bound argument; the query lives as long as the LiveData and is released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // With a null id the WHERE never matches, so the LiveData emits null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        // Re-queried on each change to institutes while observed; false means the read is not
        // wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"institutes"}, false, new Callable<Event>() {
            @Override
            public Event call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(InstituteDaoImpl.this.database, _statement, false, null);
                try {
                    final Event _result;
                    // Only the first matching row is mapped; further rows with the same id are
                    // ignored, and no row gives null.
                    if (_cursor.moveToFirst()) {
                        _result = readEntity(_cursor);
                    } else {
                        _result = null;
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
    public LiveData<List<Event>> getAll() {
        final String _sql = "SELECT * FROM institutes";
        // Acquired once and reused on every refresh until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"institutes"}, false, new Callable<List<Event>>() {
            @Override
            public List<Event> call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(InstituteDaoImpl.this.database, _statement, false, null);
                try {
                    // Presized to the row count; an empty table gives an empty list rather than
                    // null.
                    final List<Event> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Event _item;
                        _item = readEntity(_cursor);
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

    // Maps the current row; columns missing from the result are skipped.
    private Event readEntity(final Cursor _cursor) {
        // Each index is -1 when the column is absent, and that Event field then keeps its
        // constructor default. Columns are read back into the fields the insert binding wrote
        // from, for example instituteTypeId into startTime.
        final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
        final int _cursorIndexOfBuildingId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfTitle = _cursor.getColumnIndex("name");
        final int _cursorIndexOfCategory = _cursor.getColumnIndex("address");
        final int _cursorIndexOfStartTime = _cursor.getColumnIndex("instituteTypeId");
        final int _cursorIndexOfLocation = _cursor.getColumnIndex("instituteTypeName");
        final int _cursorIndexOfLatitude = _cursor.getColumnIndex("latitude");
        final int _cursorIndexOfLongitude = _cursor.getColumnIndex("longitude");
        final int _cursorIndexOfDescription = _cursor.getColumnIndex("image");
        final Event _item;
        _item = new Event();
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            // isNull is checked first so a NULL column yields a null Long rather than a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setEventId(_tmpId);
        }
        if (_cursorIndexOfBuildingId != -1) {
            final Long _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
                _tmpBuildingId = null;
            } else {
                _tmpBuildingId = _cursor.getLong(_cursorIndexOfBuildingId);
            }
            _item.setVenueId(_tmpBuildingId);
        }
        // Text columns are passed on from getString without a separate isNull check.
        if (_cursorIndexOfTitle != -1) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
        }
        if (_cursorIndexOfCategory != -1) {
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
        }
        if (_cursorIndexOfStartTime != -1) {
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpStartTime = null;
            } else {
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _item.setStartTime(_tmpStartTime);
        }
        if (_cursorIndexOfLocation != -1) {
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
        }
        // Latitude and longitude come back as nullable Doubles, matching the bindDouble calls on
        // insert.
        if (_cursorIndexOfLatitude != -1) {
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
            } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
        }
        if (_cursorIndexOfLongitude != -1) {
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
            } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
        }
        if (_cursorIndexOfDescription != -1) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
        }
        return _item;
    }
}
