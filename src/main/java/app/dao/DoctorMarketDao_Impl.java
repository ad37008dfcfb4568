/*
 * Implements DoctorMarketDao on a RoomDatabase by hand. Writes use a single compiled insertion
 * adapter and shared delete statements, and each write runs inside its own transaction. update
 * nests the inherited delete and insert inside one outer transaction. The three reads each bind a
 * pooled query and wrap it in a LiveData from the invalidation tracker, which reruns the query
 * whenever a listed table changes. Every read maps its cursor rows through readBrandSummary.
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

import app.db.model.BrandSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for DoctorMarketDao.
 */
public final class DoctorMarketDao_Impl extends DoctorMarketDao {
    private final RoomDatabase __db;

    /**
     * Compiled once and reused for every insert.
     */
    private final EntityInsertionAdapter<BrandSummary> __insertionAdapterOfBrandSummary;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByDoctorId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DoctorMarketDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBrandSummary = new EntityInsertionAdapter<BrandSummary>(__db) {
            @Override
            protected String createQuery() {
                // The 13 placeholders follow the column list, and bind() fills indexes 1 to 13 in
                // that same order. A row that conflicts with a stored row on a unique key replaces
                // it.
                return "INSERT OR REPLACE INTO `doctor_markets` (`__id`,`id`,`doctorId`,`marketId`,`marketCode`,`marketName`,`marketLevelId`,`marketLevelName`,`marketRank`,`categoryId`,`categoryName`,`averagePrescriptionCount`,`topDoctor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final BrandSummary entity) {
                // Each boxed getter is checked for null because bindLong and bindString need a
                // value, and unboxing a null Long would throw.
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
                if (entity.getOwnerId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getOwnerId());
                }
                if (entity.getMarketId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getMarketId());
                }
                if (entity.getMarketCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMarketCode());
                }
                if (entity.getMarketName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMarketName());
                }
                if (entity.getMarketLevelId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getMarketLevelId());
                }
                if (entity.getMarketLevelName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMarketLevelName());
                }
                if (entity.getMarketRank() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getMarketRank());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getCategoryId());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCategoryName());
                }
                if (entity.getAveragePrescriptionCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getAveragePrescriptionCount());
                }
                if (entity.getTopDoctor() == null) {
                    statement.bindNull(13);
                } else {
                    // The boolean is stored as an integer: true becomes 1 and false becomes 0.
                    statement.bindLong(13, entity.getTopDoctor() ? 1 : 0);
                }
            }
        };
        // Shared statements are compiled once and handed to one caller at a time through acquire
        // and release.
        this.__preparedStmtOfDeleteByDoctorId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM doctor_markets WHERE doctorId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM doctor_markets";
            }
        };
    }

    @Override
    public void insertAll(final List<BrandSummary> items) {
        // Room's check that this blocking method is not called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in as one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBrandSummary.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Long doctorId, final List<BrandSummary> items) {
        // The inherited delete and insert each open their own transaction, which nests inside this
        // one. If the insert fails, the outer transaction rolls back the delete as well, and the
        // doctor keeps the old rows.
        __db.beginTransaction();
        try {
            super.update(doctorId, items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<BrandSummary>> getDoctors(final Long doctorId) {
        final String _sql = "SELECT * FROM doctor_markets WHERE doctorId = ?";
        final int _argCount = 1;
        // Takes a pooled query with one argument slot. It stays bound for as long as the returned
        // LiveData uses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null doctorId binds NULL, and "doctorId = NULL" matches no row, so the list comes back
        // empty.
        if (doctorId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, doctorId);
        }
        // The Callable reruns whenever doctor_markets is invalidated while the LiveData is
        // observed. The false means the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctor_markets"}, false, new Callable<List<BrandSummary>>() {
            @Override
            public List<BrandSummary> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<BrandSummary> _result = new ArrayList<BrandSummary>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readBrandSummary(_cursor));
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
    public LiveData<List<BrandSummary>> getDoctorsForSite(final Long doctorId) {
        // The subquery keeps only rows whose marketId exists in markets. For example, a row with
        // marketId 7 and no markets row with id 7 is left out.
        final String _sql = "SELECT * FROM doctor_markets WHERE doctorId = ? AND marketId IN (SELECT m.id FROM markets m)";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (doctorId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, doctorId);
        }
        // Both tables are listed, so a change to either one reruns the query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctor_markets", "markets"}, false, new Callable<List<BrandSummary>>() {
            @Override
            public List<BrandSummary> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<BrandSummary> _result = new ArrayList<BrandSummary>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readBrandSummary(_cursor));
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
    public LiveData<List<BrandSummary>> getDoctorsByIds(final Long doctorId, final Long instituteId) {
        // instituteId is bound twice, to placeholder 2 for the IS NULL test and to placeholder 3
        // for the filter. With null, the test is true and all of the doctor's rows are returned;
        // with 5, only markets listed for institute 5 are returned.
        final String _sql = "SELECT * FROM doctor_markets WHERE doctorId = ? AND (? IS NULL OR marketId IN (SELECT marketId FROM institute_markets WHERE instituteId = ?))";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (doctorId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, doctorId);
        }
        if (instituteId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, instituteId);
        }
        if (instituteId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, instituteId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctor_markets", "institute_markets"}, false, new Callable<List<BrandSummary>>() {
            @Override
            public List<BrandSummary> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<BrandSummary> _result = new ArrayList<BrandSummary>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readBrandSummary(_cursor));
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
    public void deleteByDoctorId(final Long doctorId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction starts. The finally block returns
        // it to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDoctorId.acquire();
        if (doctorId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, doctorId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByDoctorId.release(_stmt);
        }
    }

    @Override
    public void deleteByDoctorIds(final List<Long> doctorIds) {
        __db.assertNotSuspendingTransaction();
        // Builds one placeholder per id. For the ids [3, 9], the SQL ends "IN (?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM doctor_markets WHERE doctorId IN (");
        final int _inputSizeDoctorIds = doctorIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeDoctorIds);
        _stringBuilder.append(")");
        // Compiled on every call, because the number of placeholders depends on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Ids are bound in list order from index 1. A null id binds NULL, which matches no row.
        for (final Long _item : doctorIds) {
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
     * Shared by all three reads. A column missing from the cursor gives index -1, and that field
     * is left as a new BrandSummary holds it.
     */
    static BrandSummary readBrandSummary(final Cursor _cursor) {
        final BrandSummary _item = new BrandSummary();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        if (_indexLocalId != -1) {
            // isNull is checked before getLong because getLong reads NULL as 0; the check keeps a
            // missing value distinct from 0.
            _item.setLocalId(_cursor.isNull(_indexLocalId) ? null : _cursor.getLong(_indexLocalId));
        }
        final int _indexId = _cursor.getColumnIndex("id");
        if (_indexId != -1) {
            _item.setId(_cursor.isNull(_indexId) ? null : _cursor.getLong(_indexId));
        }
        final int _indexOwnerId = _cursor.getColumnIndex("doctorId");
        if (_indexOwnerId != -1) {
            _item.setOwnerId(_cursor.isNull(_indexOwnerId) ? null : _cursor.getLong(_indexOwnerId));
        }
        final int _indexMarketId = _cursor.getColumnIndex("marketId");
        if (_indexMarketId != -1) {
            _item.setMarketId(_cursor.isNull(_indexMarketId) ? null : _cursor.getLong(_indexMarketId));
        }
        final int _indexMarketCode = _cursor.getColumnIndex("marketCode");
        if (_indexMarketCode != -1) {
            // getString already returns null for a NULL column, so no isNull check is needed here.
            _item.setMarketCode(_cursor.getString(_indexMarketCode));
        }
        final int _indexMarketName = _cursor.getColumnIndex("marketName");
        if (_indexMarketName != -1) {
            _item.setMarketName(_cursor.getString(_indexMarketName));
        }
        final int _indexMarketLevelId = _cursor.getColumnIndex("marketLevelId");
        if (_indexMarketLevelId != -1) {
            _item.setMarketLevelId(_cursor.isNull(_indexMarketLevelId) ? null : _cursor.getLong(_indexMarketLevelId));
        }
        final int _indexMarketLevelName = _cursor.getColumnIndex("marketLevelName");
        if (_indexMarketLevelName != -1) {
            _item.setMarketLevelName(_cursor.getString(_indexMarketLevelName));
        }
        final int _indexMarketRank = _cursor.getColumnIndex("marketRank");
        if (_indexMarketRank != -1) {
            _item.setMarketRank(_cursor.isNull(_indexMarketRank) ? null : _cursor.getInt(_indexMarketRank));
        }
        final int _indexCategoryId = _cursor.getColumnIndex("categoryId");
        if (_indexCategoryId != -1) {
            _item.setCategoryId(_cursor.isNull(_indexCategoryId) ? null : _cursor.getLong(_indexCategoryId));
        }
        final int _indexCategoryName = _cursor.getColumnIndex("categoryName");
        if (_indexCategoryName != -1) {
            _item.setCategoryName(_cursor.getString(_indexCategoryName));
        }
        final int _indexAveragePrescriptionCount = _cursor.getColumnIndex("averagePrescriptionCount");
        if (_indexAveragePrescriptionCount != -1) {
            _item.setAveragePrescriptionCount(_cursor.isNull(_indexAveragePrescriptionCount) ? null : _cursor.getLong(_indexAveragePrescriptionCount));
        }
        final int _indexTopDoctor = _cursor.getColumnIndex("topDoctor");
        if (_indexTopDoctor != -1) {
            // Any nonzero value reads as true: 1 gives true, 0 gives false, and NULL gives null.
            _item.setTopDoctor(_cursor.isNull(_indexTopDoctor) ? null : _cursor.getInt(_indexTopDoctor) != 0);
        }
        return _item;
    }
}
