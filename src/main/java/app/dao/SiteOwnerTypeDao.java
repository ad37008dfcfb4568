/*
 * Keeps OwnerType rows in the site_owner_types table using the same pattern as the other Room
 * access classes here: a reusable INSERT OR REPLACE adapter, a shared DELETE statement, and a
 * LiveData query that re-runs when the table changes. insertAll and deleteAll each open their own
 * transaction. replaceAll puts the inherited logic in one outer transaction so its steps commit
 * together. cursorToEntity turns each row into an OwnerType for getAll.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.OwnerType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteOwnerTypeDao extends SiteOwnerTypeDaoBase {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<OwnerType> insertionAdapter;

    private final SharedSQLiteStatement clearStatement;

    public SiteOwnerTypeDao(final RoomDatabase __db) {
        this.database = __db;
        // Binds row id, id and name at positions 1 to 3. The query has no nullif, unlike the
        // daily_shifts insert, so a row id of 0 is written as 0 and only a null row id is bound as
        // NULL.
        this.insertionAdapter = new EntityInsertionAdapter<OwnerType>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `site_owner_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OwnerType value) {
                if (value.getRowId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getRowId());
                }
                if (value.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM site_owner_types";
                return _query;
            }
        };
    }

    /**
     * Maps the current cursor row to an OwnerType, leaving a field unset when its column is
     * missing from the result (index -1). Both numeric columns are read as nullable Long, with
     * isNull tested before getLong so that NULL stays null.
     */
    private OwnerType cursorToEntity(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final OwnerType _item_ = new OwnerType();
        if (_cursorIndexOfId != -1) {
            final Long _tmpRowId;
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpRowId = null;
            } else {
                _tmpRowId = cursor.getLong(_cursorIndexOfId);
            }
            _item_.setRowId(_tmpRowId);
        }
        if (_cursorIndexOfId_1 != -1) {
            final Long _tmpId;
            if (cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getLong(_cursorIndexOfId_1);
            }
            _item_.setId(_tmpId);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            _item_.setName(_tmpName);
        }
        return _item_;
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it always
        // goes back to the shared holder even when the delete fails and is rolled back.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public void replaceAll(final List<OwnerType> items) {
        this.database.beginTransaction();
        try {
            // Any exception from the inherited replaceAll leaves the transaction unmarked, so
            // endTransaction rolls back all of its changes.
            super.replaceAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<OwnerType>> getAll() {
        // There is no ORDER BY, so callers get rows in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM site_owner_types";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs the Callable whenever site_owner_types changes while the LiveData is observed.
        // The pooled query, which has no bind slots, is reused each time and released only in
        // finalize.
        return database.getInvalidationTracker().createLiveData(new String[] {"site_owner_types"}, false, new Callable<List<OwnerType>>() {
            @Override
            public List<OwnerType> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // An empty table yields an empty list, not null. The cursor is closed in
                    // finally even if mapping throws.
                    final List<OwnerType> _result = new ArrayList<OwnerType>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OwnerType _item;
                        _item = cursorToEntity(_cursor);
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

    @Override
    public void insertAll(final List<OwnerType> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each item is bound and executed in turn within one transaction; if any fails,
            // nothing from the list is kept.
            insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
