/*
 * Implements InstituteDepartmentDao on a RoomDatabase for the institute_departments table, mapping
 * DeviceRecord objects to the `__id`, `id` and `name` columns. The constructor builds two reusable
 * helpers on the same database: an insertion adapter whose bind step copies DeviceRecord getters
 * into the INSERT placeholders, and a pooled DELETE statement. Each write runs inside its own
 * explicit transaction. getAll gives Room a callable that re-reads the sorted table into
 * DeviceRecord objects through readDeviceRecord.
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

import app.db.model.DeviceRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for InstituteDepartmentDao.
 */
public final class InstituteDepartmentDao_Impl extends InstituteDepartmentDao {
    /**
     * Every statement and transaction in this class goes through this database for the DAO's whole
     * lifetime.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insertAll call.
     */
    private final EntityInsertionAdapter<DeviceRecord> __insertionAdapterOfDeviceRecord;
    /**
     * Pooled DELETE statement; each acquire in deleteAll must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InstituteDepartmentDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceRecord = new EntityInsertionAdapter<DeviceRecord>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a unique or primary
                // key overwrite it instead of failing the batch.
                return "INSERT OR REPLACE INTO `institute_departments` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            // Placeholders are numbered from 1 in the column-list order above, so getDeviceId
            // fills `__id`, getLastSeen fills `id` and getToken fills `name`; a null value is
            // bound as SQL NULL because unboxing it for bindLong would throw.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final DeviceRecord entity) {
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getDeviceId());
                }
                if (entity.getLastSeen() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getLastSeen());
                }
                if (entity.getToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getToken());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM institute_departments";
            }
        };
    }

    @Override
    public void insertAll(final List<DeviceRecord> items) {
        // Fails fast if called inside a suspending Room transaction, which this blocking call must
        // not join.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back, so either every row is stored or none
        // is.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDeviceRecord.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<DeviceRecord>> getAll() {
        final String _sql = "SELECT * FROM institute_departments ORDER BY name ASC";
        final int _argCount = 0;
        // Acquired once per getAll call and shared by every re-run of the callable below; it is
        // released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // The LiveData re-runs call() whenever the institute_departments table is reported changed
        // while it is observed; false means the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"institute_departments"}, false, new Callable<List<DeviceRecord>>() {
            @Override
            public List<DeviceRecord> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the row count so filling never regrows the list; an empty table
                    // gives an empty list, never null.
                    final List<DeviceRecord> _result = new ArrayList<DeviceRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readDeviceRecord(_cursor));
                    }
                    return _result;
                } finally {
                    // Closed in finally so a failure while mapping rows does not leak the cursor.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage collected, because the
            // LiveData may re-run it any number of times until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement goes back even when the delete throws.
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
     * Maps the cursor's current row to a new DeviceRecord by column name rather than position; a
     * column absent from the cursor (index -1) leaves that field at its default.
     */
    static DeviceRecord readDeviceRecord(final Cursor _cursor) {
        final DeviceRecord _item = new DeviceRecord();
        final int _indexDeviceId = _cursor.getColumnIndex("__id");
        if (_indexDeviceId != -1) {
            // The isNull check keeps SQL NULL as a null Long, since getLong can only return a
            // primitive.
            _item.setDeviceId(_cursor.isNull(_indexDeviceId) ? null : _cursor.getLong(_indexDeviceId));
        }
        final int _indexLastSeen = _cursor.getColumnIndex("id");
        if (_indexLastSeen != -1) {
            _item.setLastSeen(_cursor.isNull(_indexLastSeen) ? null : _cursor.getLong(_indexLastSeen));
        }
        final int _indexToken = _cursor.getColumnIndex("name");
        if (_indexToken != -1) {
            // A string can carry null directly, so no isNull check is needed here.
            _item.setToken(_cursor.getString(_indexToken));
        }
        return _item;
    }
}
