/*
 * Implements DistributionRouteDao against the distribution_routes table of a RoomDatabase. The
 * constructor builds two reusable statements: an insert-or-replace adapter and a delete-all
 * statement. insertAll and deleteAll run these inside their own transactions. getById returns
 * LiveData whose query reruns whenever the table is invalidated, so writes through insertAll or
 * deleteAll refresh its observers. readChemistAddress turns each result row back into a
 * ChemistAddress by matching columns by name.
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

import app.db.model.ChemistAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for DistributionRouteDao.
 */
public final class DistributionRouteDao_Impl extends DistributionRouteDao {
    /**
     * Database that owns the transactions, the invalidation tracker and the compiled statements
     * used by every method here.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ChemistAddress> __insertionAdapterOfChemistAddress;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DistributionRouteDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds each ChemistAddress to the five placeholders in the column order of the INSERT; a
        // null field is bound as SQL NULL rather than skipped, so later placeholder positions
        // never shift.
        this.__insertionAdapterOfChemistAddress = new EntityInsertionAdapter<ChemistAddress>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing key overwrite it instead
                // of failing, so inserting the same routes again updates them.
                return "INSERT OR REPLACE INTO `distribution_routes` (`__id`,`id`,`name`,`code`,`salesCenterId`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final ChemistAddress entity) {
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
                if (entity.getCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCode());
                }
                if (entity.getSalesCenterId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getSalesCenterId());
                }
            }
        };
        // One compiled DELETE reused across calls; deleteAll hands it out with acquire and takes
        // it back with release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM distribution_routes";
            }
        };
    }

    @Override
    public void insertAll(final List<ChemistAddress> items) {
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back. An empty
        // list commits with nothing written.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChemistAddress.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ChemistAddress>> getById(final Long salesCenterId) {
        // Filters on salesCenterId, not on a route's own id, and sorts the result by name.
        final String _sql = "SELECT * FROM distribution_routes WHERE salesCenterId = ? ORDER BY name ASC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null argument binds NULL, and because salesCenterId = NULL is never true in SQL, the
        // result is then always empty.
        if (salesCenterId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, salesCenterId);
        }
        // The callable runs each time the LiveData becomes active or distribution_routes is
        // invalidated, reading a fresh list; false means the query is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"distribution_routes"}, false, new Callable<List<ChemistAddress>>() {
            @Override
            public List<ChemistAddress> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized to the row count so the list never has to grow; no matching rows
                    // yields an empty list, never null.
                    final List<ChemistAddress> _result = new ArrayList<ChemistAddress>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readChemistAddress(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every rerun of call shares this pooled query, so it goes back to the pool only when
            // the callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally, after endTransaction, so the shared statement is returned even
            // when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Columns are looked up by name; a column missing from the cursor gives -1 and that field
     * keeps its constructor value. Numeric columns are checked with isNull because getLong reads
     * NULL as 0, so a NULL salesCenterId becomes null, not 0L. getString already returns null for
     * NULL.
     */
    static ChemistAddress readChemistAddress(final Cursor _cursor) {
        final ChemistAddress _item = new ChemistAddress();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        if (_indexLocalId != -1) {
            _item.setLocalId(_cursor.isNull(_indexLocalId) ? null : _cursor.getLong(_indexLocalId));
        }
        final int _indexId = _cursor.getColumnIndex("id");
        if (_indexId != -1) {
            _item.setId(_cursor.isNull(_indexId) ? null : _cursor.getLong(_indexId));
        }
        final int _indexName = _cursor.getColumnIndex("name");
        if (_indexName != -1) {
            _item.setName(_cursor.getString(_indexName));
        }
        final int _indexCode = _cursor.getColumnIndex("code");
        if (_indexCode != -1) {
            _item.setCode(_cursor.getString(_indexCode));
        }
        final int _indexSalesCenterId = _cursor.getColumnIndex("salesCenterId");
        if (_indexSalesCenterId != -1) {
            _item.setSalesCenterId(_cursor.isNull(_indexSalesCenterId) ? null : _cursor.getLong(_indexSalesCenterId));
        }
        return _item;
    }
}
