/*
 * Implements DoctorDao on a RoomDatabase. Each read acquires a pooled RoomSQLiteQuery and binds
 * its arguments once. It then hands a Callable to the invalidation tracker, so the LiveData
 * re-runs the same bound query whenever a listed table changes. Writes run synchronously inside
 * their own transaction, through either the shared insertion adapter or a SharedSQLiteStatement
 * that is acquired and released within the call. Every row, whatever its query, becomes a Doctor
 * through readDoctor, which finds columns by name. getDoctorsByQuery also attaches chambers and
 * markets to each doctor through readChildren, at the cost of two extra queries per row.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.Doctor;
import app.site2.SiteItems;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for DoctorDao.
 */
public final class DoctorDao_Impl extends DoctorDao {
    /**
     * The database that every statement here runs against. It also supplies the invalidation
     * tracker behind each returned LiveData.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole Doctor row with INSERT OR REPLACE, so a new row that clashes with an existing
     * row on a unique or primary key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<Doctor> __insertionAdapterOfDoctor;
    /**
     * Holders for the fixed-SQL writes, built once and shared by every call on this instance. Each
     * call acquires a statement and releases it in its own finally block, so the holders must not
     * be used outside that pattern.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDesignation;
    private final SharedSQLiteStatement __preparedStmtOfUpdateSpecialities;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only stores the database and builds the statement holders that later calls reuse. No query
     * runs here.
     */
    public DoctorDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoctor = new EntityInsertionAdapter<Doctor>(__db) {
            @Override
            protected String createQuery() {
                // The column order in this list fixes the placeholder numbers that bind uses: __id
                // is 1, id is 2, and so on to subSegmentsJson at 26. A new column has to be added
                // both here and in bind, at the same position.
                return "INSERT OR REPLACE INTO `doctors` (`__id`,`id`,`code`,`name`,`address`,`imagePath`,`isApproved`,`designationId`,`designationName`,`degree`,`speciality`,`institute`,`category`,`marketId`,`marketName`,`categoryName`,`categoryCode`,`allMarketIdList`,`degreesJson`,`specialitiesJson`,`subSpecialitiesJson`,`brandsJson`,`contactsJson`,`imagesJson`,`institutesJson`,`subSegmentsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Doctor entity) {
                // Every field is bound by position. A null boxed value or string becomes SQL NULL
                // instead of throwing.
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
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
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
                if (entity.getImagePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImagePath());
                }
                if (entity.getIsApproved() == null) {
                    statement.bindNull(7);
                } else {
                    // Booleans are stored as 1 or 0, which is why getDoctors and getDoctorCount
                    // filter on isApproved = 1. A null stays NULL and matches neither 1 nor 0.
                    statement.bindLong(7, entity.getIsApproved() ? 1 : 0);
                }
                if (entity.getDesignationId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getDesignationId());
                }
                if (entity.getDesignationName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDesignationName());
                }
                if (entity.getDegree() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDegree());
                }
                if (entity.getSpeciality() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSpeciality());
                }
                if (entity.getInstitute() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getInstitute());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCategory());
                }
                if (entity.getMarketId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getMarketId());
                }
                if (entity.getMarketName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMarketName());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCategoryName());
                }
                if (entity.getCategoryCode() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getCategoryCode());
                }
                if (entity.getAllMarketIdList() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAllMarketIdList());
                }
                if (entity.getDegreesJson() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getDegreesJson());
                }
                if (entity.getSpecialitiesJson() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getSpecialitiesJson());
                }
                if (entity.getSubSpecialitiesJson() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getSubSpecialitiesJson());
                }
                if (entity.getBrandsJson() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getBrandsJson());
                }
                if (entity.getContactsJson() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getContactsJson());
                }
                if (entity.getImagesJson() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getImagesJson());
                }
                if (entity.getInstitutesJson() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getInstitutesJson());
                }
                if (entity.getSubSegmentsJson() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getSubSegmentsJson());
                }
            }
        };
        this.__preparedStmtOfUpdateDesignation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run designationId, designationName, then the WHERE id.
                // updateDesignation binds in this order, not in its parameter order.
                return "UPDATE doctors SET designationId = ?, designationName = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateSpecialities = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE doctors SET speciality = ?, specialitiesJson = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on the id column, not the __id local key, so every row that shares that
                // id is removed.
                return "DELETE FROM doctors WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM doctors";
            }
        };
    }

    /**
     * Binds doctorId once. Every later re-run of call() reuses that binding, so the LiveData
     * follows this one doctor for as long as it lives.
     */
    @Override
    public LiveData<Doctor> getDoctor(final Long doctorId) {
        final String _sql = "SELECT * FROM doctors WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (doctorId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, doctorId);
        }
        // Only the doctors table is observed, so a write to it re-queries. The false argument asks
        // for the read to run outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors"}, false, new Callable<Doctor>() {
            @Override
            public Doctor call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Doctor _result = null;
                    // Only the first row is read. When no row matches, the LiveData emits null,
                    // not an empty Doctor.
                    if (_cursor.moveToFirst()) {
                        _result = readDoctor(_cursor);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled statement to Room only when this Callable is garbage-collected,
            // because call() may run many times before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists approved doctors by name in ascending order. Rows whose isApproved is 0 or NULL are
     * left out.
     */
    @Override
    public LiveData<List<Doctor>> getDoctors() {
        final String _sql = "SELECT * FROM doctors WHERE isApproved = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors"}, false, new Callable<List<Doctor>>() {
            @Override
            public List<Doctor> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getCount sizes the list up front. An empty result emits an empty list, never
                    // null.
                    final List<Doctor> _result = new ArrayList<Doctor>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readDoctor(_cursor));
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
     * Reads every doctor by name in the same way as getDoctors, but without the approval filter.
     */
    @Override
    public LiveData<List<Doctor>> getAllDoctors() {
        final String _sql = "SELECT * FROM doctors ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors"}, false, new Callable<List<Doctor>>() {
            @Override
            public List<Doctor> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Doctor> _result = new ArrayList<Doctor>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readDoctor(_cursor));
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
     * Runs the caller's query as given and watches four tables, so a change to doctors,
     * doctor_markets, chambers or doctor_sub_segments re-runs it. Nothing is acquired from Room's
     * pool here, so there is no finalize to release anything.
     */
    @Override
    public LiveData<List<SiteItems>> getDoctorsByQuery(final SupportSQLiteQuery query) {
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors", "doctor_markets", "chambers", "doctor_sub_segments"}, false, new Callable<List<SiteItems>>() {
            @Override
            public List<SiteItems> call() {
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    // The child lookups for each row run while this outer cursor is still open,
                    // inside the same Callable.
                    return readDoctorsWithRelations(_cursor);
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Wraps both the stored list and the filter in commas so that only whole list elements match.
     * For example, allMarketIdList "3,12,40" becomes ",3,12,40,". The filter "12" gives the
     * pattern "%,12,%", which matches, while "1" gives "%,1,%", which does not.
     */
    @Override
    public LiveData<List<Doctor>> searchDoctors(final String filter) {
        final String _sql = "SELECT * FROM doctors WHERE (',' || allMarketIdList || ',') LIKE ('%,' || ? || ',%') ORDER BY name ASC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null filter makes the concatenated pattern NULL, so LIKE yields no row. A row whose
        // allMarketIdList is NULL never matches either.
        if (filter == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filter);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors"}, false, new Callable<List<Doctor>>() {
            @Override
            public List<Doctor> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Doctor> _result = new ArrayList<Doctor>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readDoctor(_cursor));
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
    public LiveData<Doctor> getDoctorByName(final String name) {
        // LIMIT 1 keeps a single row when names repeat. There is no ORDER BY, so SQLite chooses
        // which row.
        final String _sql = "SELECT * FROM doctors WHERE name = ? LIMIT 1";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors"}, false, new Callable<Doctor>() {
            @Override
            public Doctor call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Doctor _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = readDoctor(_cursor);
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
     * Counts approved doctors. COUNT(*) always returns one non-null row, so an empty table emits 0
     * rather than null.
     */
    @Override
    public LiveData<Integer> getDoctorCount() {
        final String _sql = "SELECT COUNT(*) FROM doctors WHERE isApproved = 1";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors"}, false, new Callable<Integer>() {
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

    /**
     * Counts every row whatever its isApproved value, so it is never below getDoctorCount.
     */
    @Override
    public LiveData<Integer> getDoctorTotal() {
        final String _sql = "SELECT COUNT(*) FROM doctors";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"doctors"}, false, new Callable<Integer>() {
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

    /**
     * Writes the whole list in one transaction. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row already written.
     */
    @Override
    public void insertAll(final List<Doctor> doctors) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDoctor.insert(doctors);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The single-row form of insertAll. With INSERT OR REPLACE, a clashing row is overwritten
     * rather than rejected.
     */
    @Override
    public void insert(final Doctor doctor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDoctor.insert(doctor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDesignation(final Long doctorId, final Long designationId, final String designationName) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before binding and handed back in the finally block after
        // endTransaction, so it is returned even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDesignation.acquire();
        if (designationId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, designationId);
        }
        if (designationName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, designationName);
        }
        // doctorId is bound last because it fills the WHERE placeholder. A null id updates no row,
        // since id = NULL is never true.
        if (doctorId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindLong(3, doctorId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDesignation.release(_stmt);
        }
    }

    /**
     * Has the same shape as updateDesignation: speciality fills placeholder 1, specialitiesJson
     * fills 2, and doctorId fills the WHERE placeholder at 3.
     */
    @Override
    public void updateSpecialities(final Long doctorId, final String speciality, final String specialitiesJson) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpecialities.acquire();
        if (speciality == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, speciality);
        }
        if (specialitiesJson == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, specialitiesJson);
        }
        if (doctorId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindLong(3, doctorId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSpecialities.release(_stmt);
        }
    }

    /**
     * A null doctorId deletes nothing, because id = NULL is never true.
     */
    @Override
    public void deleteById(final Long doctorId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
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
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * The SQL depends on the list size, so it is compiled fresh each time instead of coming from a
     * shared holder. doctorIds must not be null, because size() is called on it.
     */
    @Override
    public void deleteByIds(final List<Long> doctorIds) {
        __db.assertNotSuspendingTransaction();
        // For ids [4, 9, 15], the builder produces DELETE FROM doctors WHERE id IN (?,?,?), and
        // the loop binds 4, 9 and 15 at positions 1, 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM doctors WHERE id IN (");
        final int _inputSizeDoctorIds = doctorIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeDoctorIds);
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (final Long _item : doctorIds) {
            // A null entry binds NULL and matches no row, while the other ids still delete.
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

    /**
     * Empties the doctors table in one statement inside a transaction. Observers of doctors are
     * then re-run and see empty results.
     */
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
     * Looks up each column by name and skips any column the cursor lacks, so it can read both
     * SELECT * rows and narrower projections passed to getDoctorsByQuery. A skipped field keeps
     * whatever new Doctor() gives it. The method reads the current row only and never moves the
     * cursor.
     */
    static Doctor readDoctor(final Cursor _cursor) {
        final Doctor _item = new Doctor();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        if (_indexLocalId != -1) {
            // Numeric columns are checked with isNull first, because a primitive getter cannot
            // return null. String columns need no check.
            _item.setLocalId(_cursor.isNull(_indexLocalId) ? null : _cursor.getLong(_indexLocalId));
        }
        final int _indexId = _cursor.getColumnIndex("id");
        if (_indexId != -1) {
            _item.setId(_cursor.isNull(_indexId) ? null : _cursor.getLong(_indexId));
        }
        final int _indexCode = _cursor.getColumnIndex("code");
        if (_indexCode != -1) {
            _item.setCode(_cursor.getString(_indexCode));
        }
        final int _indexName = _cursor.getColumnIndex("name");
        if (_indexName != -1) {
            _item.setName(_cursor.getString(_indexName));
        }
        final int _indexAddress = _cursor.getColumnIndex("address");
        if (_indexAddress != -1) {
            _item.setAddress(_cursor.getString(_indexAddress));
        }
        final int _indexImagePath = _cursor.getColumnIndex("imagePath");
        if (_indexImagePath != -1) {
            _item.setImagePath(_cursor.getString(_indexImagePath));
        }
        final int _indexIsApproved = _cursor.getColumnIndex("isApproved");
        if (_indexIsApproved != -1) {
            // Any nonzero stored value reads back as true, and NULL reads back as null.
            _item.setIsApproved(_cursor.isNull(_indexIsApproved) ? null : _cursor.getInt(_indexIsApproved) != 0);
        }
        final int _indexDesignationId = _cursor.getColumnIndex("designationId");
        if (_indexDesignationId != -1) {
            _item.setDesignationId(_cursor.isNull(_indexDesignationId) ? null : _cursor.getLong(_indexDesignationId));
        }
        final int _indexDesignationName = _cursor.getColumnIndex("designationName");
        if (_indexDesignationName != -1) {
            _item.setDesignationName(_cursor.getString(_indexDesignationName));
        }
        final int _indexDegree = _cursor.getColumnIndex("degree");
        if (_indexDegree != -1) {
            _item.setDegree(_cursor.getString(_indexDegree));
        }
        final int _indexSpeciality = _cursor.getColumnIndex("speciality");
        if (_indexSpeciality != -1) {
            _item.setSpeciality(_cursor.getString(_indexSpeciality));
        }
        final int _indexInstitute = _cursor.getColumnIndex("institute");
        if (_indexInstitute != -1) {
            _item.setInstitute(_cursor.getString(_indexInstitute));
        }
        final int _indexCategory = _cursor.getColumnIndex("category");
        if (_indexCategory != -1) {
            _item.setCategory(_cursor.getString(_indexCategory));
        }
        final int _indexMarketId = _cursor.getColumnIndex("marketId");
        if (_indexMarketId != -1) {
            _item.setMarketId(_cursor.isNull(_indexMarketId) ? null : _cursor.getLong(_indexMarketId));
        }
        final int _indexMarketName = _cursor.getColumnIndex("marketName");
        if (_indexMarketName != -1) {
            _item.setMarketName(_cursor.getString(_indexMarketName));
        }
        final int _indexCategoryName = _cursor.getColumnIndex("categoryName");
        if (_indexCategoryName != -1) {
            _item.setCategoryName(_cursor.getString(_indexCategoryName));
        }
        final int _indexCategoryCode = _cursor.getColumnIndex("categoryCode");
        if (_indexCategoryCode != -1) {
            _item.setCategoryCode(_cursor.getString(_indexCategoryCode));
        }
        final int _indexAllMarketIdList = _cursor.getColumnIndex("allMarketIdList");
        if (_indexAllMarketIdList != -1) {
            _item.setAllMarketIdList(_cursor.getString(_indexAllMarketIdList));
        }
        final int _indexDegreesJson = _cursor.getColumnIndex("degreesJson");
        if (_indexDegreesJson != -1) {
            _item.setDegreesJson(_cursor.getString(_indexDegreesJson));
        }
        final int _indexSpecialitiesJson = _cursor.getColumnIndex("specialitiesJson");
        if (_indexSpecialitiesJson != -1) {
            _item.setSpecialitiesJson(_cursor.getString(_indexSpecialitiesJson));
        }
        final int _indexSubSpecialitiesJson = _cursor.getColumnIndex("subSpecialitiesJson");
        if (_indexSubSpecialitiesJson != -1) {
            _item.setSubSpecialitiesJson(_cursor.getString(_indexSubSpecialitiesJson));
        }
        final int _indexBrandsJson = _cursor.getColumnIndex("brandsJson");
        if (_indexBrandsJson != -1) {
            _item.setBrandsJson(_cursor.getString(_indexBrandsJson));
        }
        final int _indexContactsJson = _cursor.getColumnIndex("contactsJson");
        if (_indexContactsJson != -1) {
            _item.setContactsJson(_cursor.getString(_indexContactsJson));
        }
        final int _indexImagesJson = _cursor.getColumnIndex("imagesJson");
        if (_indexImagesJson != -1) {
            _item.setImagesJson(_cursor.getString(_indexImagesJson));
        }
        final int _indexInstitutesJson = _cursor.getColumnIndex("institutesJson");
        if (_indexInstitutesJson != -1) {
            _item.setInstitutesJson(_cursor.getString(_indexInstitutesJson));
        }
        final int _indexSubSegmentsJson = _cursor.getColumnIndex("subSegmentsJson");
        if (_indexSubSegmentsJson != -1) {
            _item.setSubSegmentsJson(_cursor.getString(_indexSubSegmentsJson));
        }
        return _item;
    }

    /** Reads the doctor rows of a query with each doctor's chambers and markets. */
    private List<SiteItems> readDoctorsWithRelations(final Cursor _cursor) {
        // Builds one SiteItems per cursor row, in cursor order. An empty result yields an empty
        // list.
        final List<SiteItems> _result = new ArrayList<SiteItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final SiteItems _item = new SiteItems();
            final Doctor _doctor = readDoctor(_cursor);
            _item.setSite(_doctor);
            // Children are matched on the doctor's id column, not on __id. A doctor whose id is
            // null gets two empty lists. Ten doctor rows cost 1 + 20 queries.
            _item.setItems(readChildren("SELECT * FROM chambers WHERE doctorId = ?", _doctor.getId(), true));
            _item.setTags(readChildren("SELECT * FROM doctor_markets WHERE doctorId = ?", _doctor.getId(), false));
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Runs synchronously, so it closes its own cursor and releases its statement in finally,
     * unlike the LiveData reads, which keep their statement until finalize. The element type T is
     * never checked: the chambers flag alone picks the reader, and the caller's list must expect
     * what that reader returns.
     */
    @SuppressWarnings("unchecked")
    private <T> List<T> readChildren(final String sql, final Long doctorId, final boolean chambers) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (doctorId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, doctorId);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<T> _result = new ArrayList<T>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // With chambers true, each row goes through EntityWithParentDao_Impl.readChamber;
                // with chambers false, it goes through DoctorMarketDao_Impl.readBrandSummary.
                _result.add((T) (chambers ? EntityWithParentDao_Impl.readChamber(_cursor) : DoctorMarketDao_Impl.readBrandSummary(_cursor)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
