/*
 * Keeps Chamber rows in the chambers table, each linked to a doctor by doctorId and identified
 * locally by __id and remotely by id. insertAll writes a batch in one transaction through an
 * INSERT OR REPLACE adapter. getByParentId, getById and countByParentId return LiveData that runs
 * its query again whenever chambers changes, mapping rows with readChamber. The delete methods
 * remove rows by one doctorId, by lists of __id or doctorId values, or all rows; each runs in its
 * own transaction and must not be called from a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.Chamber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for EntityWithParentDao (chambers of doctors).
 */
public final class EntityWithParentDao_Impl extends EntityWithParentDao {
    /**
     * Target of every statement, transaction and invalidation-tracking call in this class; shared
     * by all methods.
     */
    private final RoomDatabase __db;

    /**
     * Created once and reused for every batch passed to insertAll.
     */
    private final EntityInsertionAdapter<Chamber> __insertionAdapterOfChamber;
    /**
     * Shared statement behind deleteById; it matches the doctorId column, so it removes all
     * chambers of one doctor.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Shared statement behind deleteAll; it takes no arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EntityWithParentDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChamber = new EntityInsertionAdapter<Chamber>(__db) {
            @Override
            protected String createQuery() {
                // A row that clashes with an existing one over a uniqueness constraint is
                // replaced. The placeholder positions 1 to 13 follow this column order and must
                // stay in step with bind.
                return "INSERT OR REPLACE INTO `chambers` (`__id`,`id`,`doctorId`,`name`,`address`,`phone`,`practiceDayCount`,`remarks`,`chamberTypeId`,`chamberTypeName`,`latitude`,`longitude`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Chamber entity) {
                // __id is filled from getLocalId and id from getId, which are two separate
                // identifiers. Each nullable value binds NULL explicitly, because unboxing null
                // would throw.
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
                if (entity.getDoctorId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getDoctorId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAddress());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPhone());
                }
                // practiceDayCount is bound as an integer through bindLong and read back with
                // getInt in readChamber.
                if (entity.getPracticeDayCount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getPracticeDayCount());
                }
                if (entity.getRemarks() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRemarks());
                }
                if (entity.getChamberTypeId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getChamberTypeId());
                }
                if (entity.getChamberTypeName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getChamberTypeName());
                }
                // Coordinates are stored as REAL; a missing latitude or longitude stays NULL
                // instead of becoming 0.0.
                if (entity.getLatitude() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getLongitude());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getImage());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM chambers WHERE doctorId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM chambers";
            }
        };
    }

    @Override
    public LiveData<List<Chamber>> getByParentId(final Long parentId) {
        // Rows come sorted by name ascending; SQLite places NULL names first.
        final String _sql = "SELECT * FROM chambers WHERE doctorId = ? ORDER BY name ASC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null parentId binds NULL, which never equals doctorId, so the LiveData emits an empty
        // list.
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, parentId);
        }
        // Runs again whenever the chambers table is written through this database; false means the
        // query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"chambers"}, false, new Callable<List<Chamber>>() {
            @Override
            public List<Chamber> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the row count; no matching chambers gives an empty list, never
                    // null.
                    final List<Chamber> _result = new ArrayList<Chamber>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readChamber(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to Room only when this callable is garbage collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Chamber> getById(final Long parentId) {
        // Filters on the id column, the one filled from getId, not on __id or doctorId, whatever
        // the parameter name suggests.
        final String _sql = "SELECT * FROM chambers WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, parentId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"chambers"}, false, new Callable<Chamber>() {
            @Override
            public Chamber call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Chamber _result = null;
                    // Only the first matching row is mapped; with no match the LiveData emits
                    // null.
                    if (_cursor.moveToFirst()) {
                        _result = readChamber(_cursor);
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
    public LiveData<Integer> countByParentId(final Long parentId) {
        // COUNT(*) always yields exactly one row, so the LiveData emits the count itself, for
        // example 0 for a doctor with no chambers, and not null.
        final String _sql = "SELECT COUNT(*) FROM chambers WHERE doctorId = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, parentId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"chambers"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Integer _result = null;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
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
    public void insertAll(final List<Chamber> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in within one transaction: if any row throws, none of the batch
            // is kept.
            __insertionAdapterOfChamber.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long parentId) {
        __db.assertNotSuspendingTransaction();
        // A null parentId binds NULL and deletes nothing, since "doctorId = NULL" is never true.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (parentId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, parentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and also on failure, so the shared statement can be
            // acquired again.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteByIds(final List<Long> validLocalIds) {
        __db.assertNotSuspendingTransaction();
        // The SQL is built on each call with one placeholder per list element; for example, three
        // ids give "DELETE FROM chambers WHERE __id IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM chambers WHERE __id IN (");
        final int _inputSizeValidLocalIds = validLocalIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeValidLocalIds);
        _stringBuilder.append(")");
        // Compiled fresh on each call because the number of placeholders depends on the list size,
        // so a shared statement cannot be used.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        // SQLite parameters are numbered from 1, and the list's iteration order decides which
        // value goes to which placeholder.
        int _argIndex = 1;
        for (final Long _item : validLocalIds) {
            // A null element binds NULL, which matches no row inside IN, so only the non-null ids
            // take effect.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByParentIds(final List<Long> parentIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same pattern on doctorId; for example, [5, 7] removes every chamber belonging to doctor
        // 5 or doctor 7.
        _stringBuilder.append("DELETE FROM chambers WHERE doctorId IN (");
        final int _inputSizeParentIds = parentIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeParentIds);
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (final Long _item : parentIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Clears the whole table in one transaction, and observers of every chambers LiveData are
        // notified once it ends.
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
     * Builds one Chamber from the cursor's current row, which the caller has already positioned.
     * Each column is found by name; a column absent from the cursor (index -1) leaves that field
     * as new Chamber() set it.
     */
    static Chamber readChamber(final Cursor _cursor) {
        final Chamber _item = new Chamber();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        if (_indexLocalId != -1) {
            // isNull is tested first because getLong returns 0 for NULL; a NULL __id therefore
            // becomes null, not 0L.
            _item.setLocalId(_cursor.isNull(_indexLocalId) ? null : _cursor.getLong(_indexLocalId));
        }
        final int _indexId = _cursor.getColumnIndex("id");
        if (_indexId != -1) {
            _item.setId(_cursor.isNull(_indexId) ? null : _cursor.getLong(_indexId));
        }
        final int _indexDoctorId = _cursor.getColumnIndex("doctorId");
        if (_indexDoctorId != -1) {
            _item.setDoctorId(_cursor.isNull(_indexDoctorId) ? null : _cursor.getLong(_indexDoctorId));
        }
        final int _indexName = _cursor.getColumnIndex("name");
        if (_indexName != -1) {
            // Text columns use getString directly, which gives null for a NULL cell on Android's
            // SQLite cursors.
            _item.setName(_cursor.getString(_indexName));
        }
        final int _indexAddress = _cursor.getColumnIndex("address");
        if (_indexAddress != -1) {
            _item.setAddress(_cursor.getString(_indexAddress));
        }
        final int _indexPhone = _cursor.getColumnIndex("phone");
        if (_indexPhone != -1) {
            _item.setPhone(_cursor.getString(_indexPhone));
        }
        final int _indexPracticeDayCount = _cursor.getColumnIndex("practiceDayCount");
        if (_indexPracticeDayCount != -1) {
            // Read with getInt into an Integer; a NULL count becomes null rather than 0.
            _item.setPracticeDayCount(_cursor.isNull(_indexPracticeDayCount) ? null : _cursor.getInt(_indexPracticeDayCount));
        }
        final int _indexRemarks = _cursor.getColumnIndex("remarks");
        if (_indexRemarks != -1) {
            _item.setRemarks(_cursor.getString(_indexRemarks));
        }
        final int _indexChamberTypeId = _cursor.getColumnIndex("chamberTypeId");
        if (_indexChamberTypeId != -1) {
            _item.setChamberTypeId(_cursor.isNull(_indexChamberTypeId) ? null : _cursor.getLong(_indexChamberTypeId));
        }
        final int _indexChamberTypeName = _cursor.getColumnIndex("chamberTypeName");
        if (_indexChamberTypeName != -1) {
            _item.setChamberTypeName(_cursor.getString(_indexChamberTypeName));
        }
        final int _indexLatitude = _cursor.getColumnIndex("latitude");
        if (_indexLatitude != -1) {
            // The same null guard keeps a NULL coordinate from turning into 0.0.
            _item.setLatitude(_cursor.isNull(_indexLatitude) ? null : _cursor.getDouble(_indexLatitude));
        }
        final int _indexLongitude = _cursor.getColumnIndex("longitude");
        if (_indexLongitude != -1) {
            _item.setLongitude(_cursor.isNull(_indexLongitude) ? null : _cursor.getDouble(_indexLongitude));
        }
        final int _indexImage = _cursor.getColumnIndex("image");
        if (_indexImage != -1) {
            _item.setImage(_cursor.getString(_indexImage));
        }
        // Fields the cursor lacked are still at their defaults here.
        return _item;
    }
}
