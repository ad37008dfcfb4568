/*
 * Stores and reads Zone objects in the daily_shifts table through Room. The constructor builds two
 * prepared statements once: an INSERT OR REPLACE adapter used by insertAll and a shared DELETE
 * used by deleteAll, and each of those methods runs in its own transaction. replaceAll wraps the
 * inherited logic in one outer transaction. getAll returns LiveData that re-runs its query
 * whenever Room marks daily_shifts as changed, and it maps each row with cursorToEntity. All
 * writers go through the one RoomDatabase passed to the constructor.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DailyShiftDao extends MarketBaseDao {
    /**
     * The database that every statement and query in this class runs against; all transactions are
     * begun and ended on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Zone> insertionAdapter;

    private final SharedSQLiteStatement clearStatement;

    public DailyShiftDao(final RoomDatabase __db) {
        this.database = __db;
        // Built once and reused for every insert. The column order in createQuery fixes bind
        // positions 1 to 5 used in bind.
        this.insertionAdapter = new EntityInsertionAdapter<Zone>(__db) {
            @Override
            public String createQuery() {
                // A row id of 0 is stored as NULL so the database assigns a new one
                return "INSERT OR REPLACE INTO `daily_shifts` (`__id`,`id`,`name`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Zone value) {
                // The primitive long from getRadiusMeters goes to `__id`, so it is never null and
                // only a 0 turns into NULL. getZoneId goes to id, getRegion to startTime and
                // getCode to endTime. Each of these nullable values is tested first and bound with
                // bindNull when absent.
                statement.bindLong(1, value.getRadiusMeters());
                if (value.getZoneId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getZoneId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getRegion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getRegion());
                }
                if (value.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCode());
                }
            }
        };
        // One DELETE with no WHERE clause, shared between calls; deleteAll acquires it and gives
        // it back.
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM daily_shifts";
                return _query;
            }
        };
    }

    /**
     * Builds a Zone from the cursor's current row without moving the cursor. Each column is found
     * by name and skipped when getColumnIndex returns -1, so that field keeps whatever a new Zone
     * holds. Mapping: __id to setRadiusMeters, id to setZoneId, startTime to setRegion, endTime to
     * setCode.
     */
    private Zone cursorToEntity(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final int _cursorIndexOfStartTime = cursor.getColumnIndex("startTime");
        final int _cursorIndexOfEndTime = cursor.getColumnIndex("endTime");
        final Zone _item_ = new Zone();
        if (_cursorIndexOfId != -1) {
            final long _tmpRadiusMeters;
            _tmpRadiusMeters = cursor.getLong(_cursorIndexOfId);
            _item_.setRadiusMeters(_tmpRadiusMeters);
        }
        if (_cursorIndexOfId_1 != -1) {
            final Long _tmpZoneId;
            // isNull is checked first so that a NULL id stays a null Long instead of a number read
            // by getLong.
            if (cursor.isNull(_cursorIndexOfId_1)) {
                _tmpZoneId = null;
            } else {
                _tmpZoneId = cursor.getLong(_cursorIndexOfId_1);
            }
            _item_.setZoneId(_tmpZoneId);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            _item_.setName(_tmpName);
        }
        if (_cursorIndexOfStartTime != -1) {
            final String _tmpRegion;
            _tmpRegion = cursor.getString(_cursorIndexOfStartTime);
            _item_.setRegion(_tmpRegion);
        }
        if (_cursorIndexOfEndTime != -1) {
            final String _tmpCode;
            _tmpCode = cursor.getString(_cursorIndexOfEndTime);
            _item_.setCode(_tmpCode);
        }
        return _item_;
    }

    @Override
    public void deleteAll() {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // it back. The finally block always returns the statement to clearStatement so later
            // calls can acquire it.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public void replaceAll(final List<Zone> items) {
        this.database.beginTransaction();
        try {
            // If the inherited replaceAll throws, no success mark is set and endTransaction undoes
            // every write it made, so readers never see a half-replaced table.
            super.replaceAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Zone>> getAll() {
        final String _sql = "SELECT * FROM daily_shifts";
        // The query has no bind arguments, so the pooled query is acquired with 0 slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. The Callable runs again each time
        // daily_shifts is invalidated while the LiveData is observed.
        return database.getInvalidationTracker().createLiveData(new String[] {"daily_shifts"}, false, new Callable<List<Zone>>() {
            @Override
            public List<Zone> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // getCount sizes the list up front; with no rows the loop never runs and an
                    // empty list is returned.
                    final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Zone _item;
                        _item = cursorToEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every re-run reuses the same pooled query, so it goes back to the pool only when
            // this Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<Zone> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR REPLACE swaps out any existing row that clashes on a key. The whole list
            // commits together, or not at all if any insert throws; an empty list commits an empty
            // transaction.
            insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
