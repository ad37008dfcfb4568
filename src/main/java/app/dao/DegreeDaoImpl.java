/*
 * Implements DegreeDao on Room for the degrees table, storing Metric objects in the columns __id,
 * id and name. Writes go through a reusable insertion adapter or a shared delete statement, each
 * in its own transaction. Reads return LiveData that the invalidation tracker re-queries whenever
 * degrees changes. The insert binding and readEntity must keep the same field-to-column pairing.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Metric;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DegreeDaoImpl extends DegreeDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter<Metric> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public DegreeDaoImpl(final RoomDatabase database2) {
        this.database = database2;
        // The insert is prepared once and each Metric is bound in turn; REPLACE makes a row that
        // breaks a uniqueness constraint overwrite the stored one instead of aborting.
        this.insertionAdapter = new EntityInsertionAdapter<Metric>(database2) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `degrees` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Metric entity) {
                // Parameters are 1-based in column order: metricId to __id, lastUpdated to id,
                // metricName to name; a null field binds SQL NULL because bindLong cannot take
                // null.
                if (entity.getMetricId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getMetricId());
                }
                if (entity.getLastUpdated() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getLastUpdated());
                }
                if (entity.getMetricName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMetricName());
                }
            }
        };
        // acquire hands out this cached DELETE and release returns it for reuse.
        this.deleteAllStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM degrees";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<Metric> items) {
        // Throws if the calling thread is inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list commits together; if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every row back.
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Metric>> getAll() {
        // Acquired once per LiveData and reused on every refresh; it is released only in finalize
        // below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM degrees", 0);
        // The tracker re-runs call whenever degrees is written while the LiveData is observed;
        // false means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"degrees"}, false, new Callable<List<Metric>>() {
            @Override
            public List<Metric> call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(DegreeDaoImpl.this.database, query, false, null);
                try {
                    // Sized from the row count; an empty table yields an empty list, not null.
                    final List<Metric> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Metric _item;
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
                // The pooled query is returned only when this callable is garbage collected, since
                // every refresh needs it.
                query.release();
            }
        });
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
            // Released after endTransaction so the cached statement is returned even when the
            // delete throws.
            this.deleteAllStatement.release(_stmt);
        }
    }

    // Maps the current row; columns missing from the result are skipped.
    private Metric readEntity(final Cursor cursor) {
        // getColumnIndex gives -1 for an absent column, and that Metric field then keeps its
        // constructor default instead of failing.
        final int _cursorIndexOfMetricId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfLastUpdated = cursor.getColumnIndex("id");
        final int _cursorIndexOfMetricName = cursor.getColumnIndex("name");
        final Metric _item;
        _item = new Metric();
        if (_cursorIndexOfMetricId != -1) {
            final Long _tmpMetricId;
            // isNull is checked first so a NULL column becomes a null Long rather than a number.
            if (cursor.isNull(_cursorIndexOfMetricId)) {
                _tmpMetricId = null;
            } else {
                _tmpMetricId = cursor.getLong(_cursorIndexOfMetricId);
            }
            _item.setMetricId(_tmpMetricId);
        }
        if (_cursorIndexOfLastUpdated != -1) {
            final Long _tmpLastUpdated;
            if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
            } else {
                _tmpLastUpdated = cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _item.setLastUpdated(_tmpLastUpdated);
        }
        if (_cursorIndexOfMetricName != -1) {
            final String _tmpMetricName;
            _tmpMetricName = cursor.getString(_cursorIndexOfMetricName);
            _item.setMetricName(_tmpMetricName);
        }
        return _item;
    }
}
