package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q_2;

import app.db.model.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o1.f_2;

/**
 * Data access for `daily_shifts`. Rows map to Zone fields whose names differ from the columns:
 * `__id` to radiusMeters, `id` to zoneId, `startTime` to region, `endTime` to code.
 */
public final class DailyShiftDao extends MarketBaseDao {
    private final j_2 database;

    private final c_2<Zone> insertionAdapter;

    private final q_2 clearStatement;

    public DailyShiftDao(final j_2 __db) {
        this.database = __db;
        this.insertionAdapter = new c_2<Zone>(__db) {
            @Override
            public String d() {
                // A row id of 0 is stored as NULL so the database assigns a new one
                return "INSERT OR REPLACE INTO `daily_shifts` (`__id`,`id`,`name`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(f_2 statement, Zone value) {
                // radiusMeters is a primitive long, so this placeholder has no null branch. 0 is
                // the one value nullif turns into NULL.
                statement.F(1, value.getRadiusMeters());
                if (value.getZoneId() == null) {
                    statement.f0(2);
                } else {
                    statement.F(2, value.getZoneId());
                }
                if (value.getName() == null) {
                    statement.f0(3);
                } else {
                    statement.p(3, value.getName());
                }
                // region is written to `startTime` and code to `endTime`. cursorToEntity reads
                // them back through the same pairs, so both places must change together.
                if (value.getRegion() == null) {
                    statement.f0(4);
                } else {
                    statement.p(4, value.getRegion());
                }
                if (value.getCode() == null) {
                    statement.f0(5);
                } else {
                    statement.p(5, value.getCode());
                }
            }
        };
        this.clearStatement = new q_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM daily_shifts";
                return _query;
            }
        };
    }

    /**
     * Columns absent from the result return -1 and leave the Zone field at its default.
     */
    private Zone cursorToEntity(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final int _cursorIndexOfStartTime = cursor.getColumnIndex("startTime");
        final int _cursorIndexOfEndTime = cursor.getColumnIndex("endTime");
        final Zone _item_ = new Zone();
        if (_cursorIndexOfId != -1) {
            // No NULL check because radiusMeters is primitive. A row read back here never yields
            // null for it.
            final long _tmpRadiusMeters;
            _tmpRadiusMeters = cursor.getLong(_cursorIndexOfId);
            _item_.setRadiusMeters(_tmpRadiusMeters);
        }
        if (_cursorIndexOfId_1 != -1) {
            final Long _tmpZoneId;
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
        // Removes every row with no WHERE clause. On an empty table it changes nothing. The
        // finally block still runs both calls if the delete throws.
        this.database.b();
        final f_2 _stmt = clearStatement.a();
        this.database.c();
        try {
            _stmt.s();
            this.database.t();
        } finally {
            this.database.g();
            clearStatement.f(_stmt);
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public void replaceAll(final List<Zone> items) {
        this.database.c();
        try {
            super.replaceAll(items);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<List<Zone>> getAll() {
        final String _sql = "SELECT * FROM daily_shifts";
        final m _statement = m.i(_sql, 0);
        return database.i().d(new String[] {"daily_shifts"}, false, new Callable<List<Zone>>() {
            @Override
            public List<Zone> call() throws Exception {
                final Cursor _cursor = n1.c_2.b(database, _statement, false, null);
                try {
                    // Sized to the row count. An empty table gives an empty list, never null.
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

            // The statement is shared by every call() and released only when this callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<Zone> items) {
        this.database.b();
        this.database.c();
        try {
            insertionAdapter.h(items);
            this.database.t();
        } finally {
            this.database.g();
        }
    }
}
