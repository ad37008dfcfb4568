/*
 * Stores and reads DoctorSegment rows in the doctor_visit_drafts table through the Room database
 * passed to the constructor. insert writes one object through an INSERT OR REPLACE adapter whose
 * bind step maps 24 getters to statement positions. getAll returns LiveData that runs a SELECT
 * again whenever that table changes, rebuilding each row with readDoctorSegment. deleteByDoctorId
 * removes rows by their selectedId column through a reusable shared statement. Each write runs in
 * its own transaction and must not be called from inside a suspending transaction; the column list
 * in the insert SQL and the bind positions must change together.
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

import app.db.converter.DateConverter;
import app.db.model.DoctorSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for DoctorSegmentDao (doctor visits saved on the
 * device, removed by the id the visit was saved under).
 */
public final class DoctorSegmentDao_Impl extends DoctorSegmentDao {
    /**
     * All statements are compiled against this database, and it also runs the transactions and the
     * table invalidation tracking that every method here relies on.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert, so the INSERT statement is
     * prepared only once rather than per call.
     */
    private final EntityInsertionAdapter<DoctorSegment> __insertionAdapterOfDoctorSegment;
    /**
     * Reused across calls to deleteByDoctorId; every acquire of it must be paired with a release,
     * or later calls cannot get it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByDoctorId;

    public DoctorSegmentDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoctorSegment = new EntityInsertionAdapter<DoctorSegment>(__db) {
            @Override
            protected String createQuery() {
                // On a clash with an existing row over a uniqueness constraint, the old row is
                // replaced instead of the insert failing. The 24 placeholders are filled by
                // position in bind, in exactly this column order, so adding a column means
                // updating both places.
                return "INSERT OR REPLACE INTO `doctor_visit_drafts` (`__id`,`selectedId`,`territoryCode`,`doctorId`,`name`,`visitDate`,`createdAt`,`visitSummaryId`,`institutionDetailId`,`institutionId`,`instituteId`,`instituteName`,`selectedItemsJson`,`visitBrandsJson`,`promisedBrandsJson`,`giftProductsJson`,`sampleProductsJson`,`journalProductsJson`,`ppmProductsJson`,`message`,`totalValue`,`discountValue`,`giftImagePath`,`sampleImagePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final DoctorSegment entity) {
                // Every nullable wrapper is tested first because bindLong and bindDouble take
                // primitives and unboxing null would throw. Positions follow the column list
                // above: 1 is __id, taken from getId.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getSelectedId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getSelectedId());
                }
                if (entity.getTerritoryCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTerritoryCode());
                }
                if (entity.getDoctorId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getDoctorId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                // visitDate is stored as the Long that DateConverter returns; when the converter
                // gives null the column is stored as NULL.
                final Long _time6 = DateConverter.toTimestamp(entity.getVisitDate());
                if (_time6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _time6);
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getCreatedAt());
                }
                if (entity.getVisitSummaryId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getVisitSummaryId());
                }
                if (entity.getInstitutionDetailId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getInstitutionDetailId());
                }
                if (entity.getInstitutionId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getInstitutionId());
                }
                if (entity.getInstituteId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getInstituteId());
                }
                if (entity.getInstituteName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getInstituteName());
                }
                if (entity.getSelectedItemsJson() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getSelectedItemsJson());
                }
                if (entity.getVisitBrandsJson() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getVisitBrandsJson());
                }
                if (entity.getPromisedBrandsJson() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getPromisedBrandsJson());
                }
                if (entity.getGiftProductsJson() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getGiftProductsJson());
                }
                if (entity.getSampleProductsJson() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getSampleProductsJson());
                }
                if (entity.getJournalProductsJson() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getJournalProductsJson());
                }
                if (entity.getPpmProductsJson() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getPpmProductsJson());
                }
                if (entity.getMessage() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMessage());
                }
                // Both money fields are bound as REAL; for example, a totalValue of 150.5 goes to
                // position 21 and a discountValue to position 22.
                if (entity.getTotalValue() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, entity.getTotalValue());
                }
                if (entity.getDiscountValue() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, entity.getDiscountValue());
                }
                if (entity.getGiftImagePath() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getGiftImagePath());
                }
                if (entity.getSampleImagePath() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getSampleImagePath());
                }
            }
        };
        // Matches the selectedId column, which insert fills from getSelectedId at position 2, not
        // the doctorId column at position 4.
        this.__preparedStmtOfDeleteByDoctorId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM doctor_visit_drafts WHERE selectedId = ?";
            }
        };
    }

    @Override
    public LiveData<List<DoctorSegment>> getAll() {
        // No WHERE clause, so every stored row is returned, highest __id first.
        final String _sql = "SELECT * FROM doctor_visit_drafts ORDER BY __id DESC";
        final int _argCount = 0;
        // Taken from Room's query pool and kept for as long as the returned LiveData lives; it is
        // handed back in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // The callable runs when an observer becomes active and again each time
        // doctor_visit_drafts is written through this database. false means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"doctor_visit_drafts"}, false, new Callable<List<DoctorSegment>>() {
            @Override
            public List<DoctorSegment> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Capacity is set from the row count so the list never has to grow; an empty
                    // table yields an empty list, never null.
                    final List<DoctorSegment> _result = new ArrayList<DoctorSegment>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readDoctorSegment(_cursor));
                    }
                    return _result;
                } finally {
                    // Closed in finally so an exception thrown while mapping a row cannot leak the
                    // cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only when this callable is garbage collected, which
                // ties the statement's lifetime to that of the LiveData.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(final DoctorSegment item) {
        // Room's guard against this blocking write being made from within a suspending
        // transaction; it throws rather than letting the call block.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            __insertionAdapterOfDoctorSegment.insert(item);
            // Without this mark, endTransaction would roll back even a successful insert.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByDoctorId(final Long doctorId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDoctorId.acquire();
        // A null argument binds NULL, and since "selectedId = NULL" is never true in SQL, nothing
        // is deleted.
        if (doctorId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, doctorId);
        }
        // The argument is bound before the transaction starts; only the execution runs inside it,
        // so a failed delete is rolled back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and also when the delete fails, so the next call can
            // acquire the shared statement again.
            __preparedStmtOfDeleteByDoctorId.release(_stmt);
        }
    }

    /**
     * Builds one DoctorSegment from the row the cursor currently points at; the caller must
     * position the cursor first. Columns are looked up by name, so any projection works: a column
     * absent from the cursor gives index -1, and that field keeps whatever new DoctorSegment()
     * set.
     */
    static DoctorSegment readDoctorSegment(final Cursor _cursor) {
        final DoctorSegment _item = new DoctorSegment();
        final int _indexId = _cursor.getColumnIndex("__id");
        if (_indexId != -1) {
            // isNull is checked first because getLong returns 0 for a NULL cell; a NULL __id
            // therefore becomes null rather than 0L.
            _item.setId(_cursor.isNull(_indexId) ? null : _cursor.getLong(_indexId));
        }
        final int _indexSelectedId = _cursor.getColumnIndex("selectedId");
        if (_indexSelectedId != -1) {
            _item.setSelectedId(_cursor.isNull(_indexSelectedId) ? null : _cursor.getLong(_indexSelectedId));
        }
        final int _indexTerritoryCode = _cursor.getColumnIndex("territoryCode");
        if (_indexTerritoryCode != -1) {
            // Text columns are read straight through getString, which returns null for a NULL cell
            // on Android's SQLite cursors, so no isNull test is needed.
            _item.setTerritoryCode(_cursor.getString(_indexTerritoryCode));
        }
        final int _indexDoctorId = _cursor.getColumnIndex("doctorId");
        if (_indexDoctorId != -1) {
            _item.setDoctorId(_cursor.isNull(_indexDoctorId) ? null : _cursor.getLong(_indexDoctorId));
        }
        final int _indexName = _cursor.getColumnIndex("name");
        if (_indexName != -1) {
            _item.setName(_cursor.getString(_indexName));
        }
        final int _indexVisitDate = _cursor.getColumnIndex("visitDate");
        if (_indexVisitDate != -1) {
            // The stored Long, or null when the cell is NULL, is passed back through DateConverter
            // to rebuild the visit date.
            _item.setVisitDate(DateConverter.fromTimestamp(_cursor.isNull(_indexVisitDate) ? null : _cursor.getLong(_indexVisitDate)));
        }
        final int _indexCreatedAt = _cursor.getColumnIndex("createdAt");
        if (_indexCreatedAt != -1) {
            _item.setCreatedAt(_cursor.isNull(_indexCreatedAt) ? null : _cursor.getLong(_indexCreatedAt));
        }
        final int _indexVisitSummaryId = _cursor.getColumnIndex("visitSummaryId");
        if (_indexVisitSummaryId != -1) {
            _item.setVisitSummaryId(_cursor.isNull(_indexVisitSummaryId) ? null : _cursor.getLong(_indexVisitSummaryId));
        }
        final int _indexInstitutionDetailId = _cursor.getColumnIndex("institutionDetailId");
        if (_indexInstitutionDetailId != -1) {
            _item.setInstitutionDetailId(_cursor.isNull(_indexInstitutionDetailId) ? null : _cursor.getLong(_indexInstitutionDetailId));
        }
        final int _indexInstitutionId = _cursor.getColumnIndex("institutionId");
        if (_indexInstitutionId != -1) {
            _item.setInstitutionId(_cursor.isNull(_indexInstitutionId) ? null : _cursor.getLong(_indexInstitutionId));
        }
        final int _indexInstituteId = _cursor.getColumnIndex("instituteId");
        if (_indexInstituteId != -1) {
            _item.setInstituteId(_cursor.isNull(_indexInstituteId) ? null : _cursor.getLong(_indexInstituteId));
        }
        final int _indexInstituteName = _cursor.getColumnIndex("instituteName");
        if (_indexInstituteName != -1) {
            _item.setInstituteName(_cursor.getString(_indexInstituteName));
        }
        final int _indexSelectedItemsJson = _cursor.getColumnIndex("selectedItemsJson");
        if (_indexSelectedItemsJson != -1) {
            _item.setSelectedItemsJson(_cursor.getString(_indexSelectedItemsJson));
        }
        final int _indexVisitBrandsJson = _cursor.getColumnIndex("visitBrandsJson");
        if (_indexVisitBrandsJson != -1) {
            _item.setVisitBrandsJson(_cursor.getString(_indexVisitBrandsJson));
        }
        final int _indexPromisedBrandsJson = _cursor.getColumnIndex("promisedBrandsJson");
        if (_indexPromisedBrandsJson != -1) {
            _item.setPromisedBrandsJson(_cursor.getString(_indexPromisedBrandsJson));
        }
        final int _indexGiftProductsJson = _cursor.getColumnIndex("giftProductsJson");
        if (_indexGiftProductsJson != -1) {
            _item.setGiftProductsJson(_cursor.getString(_indexGiftProductsJson));
        }
        final int _indexSampleProductsJson = _cursor.getColumnIndex("sampleProductsJson");
        if (_indexSampleProductsJson != -1) {
            _item.setSampleProductsJson(_cursor.getString(_indexSampleProductsJson));
        }
        final int _indexJournalProductsJson = _cursor.getColumnIndex("journalProductsJson");
        if (_indexJournalProductsJson != -1) {
            _item.setJournalProductsJson(_cursor.getString(_indexJournalProductsJson));
        }
        final int _indexPpmProductsJson = _cursor.getColumnIndex("ppmProductsJson");
        if (_indexPpmProductsJson != -1) {
            _item.setPpmProductsJson(_cursor.getString(_indexPpmProductsJson));
        }
        final int _indexMessage = _cursor.getColumnIndex("message");
        if (_indexMessage != -1) {
            _item.setMessage(_cursor.getString(_indexMessage));
        }
        final int _indexTotalValue = _cursor.getColumnIndex("totalValue");
        if (_indexTotalValue != -1) {
            // REAL columns use the same guard, since getDouble would turn a NULL cell into 0.0.
            _item.setTotalValue(_cursor.isNull(_indexTotalValue) ? null : _cursor.getDouble(_indexTotalValue));
        }
        final int _indexDiscountValue = _cursor.getColumnIndex("discountValue");
        if (_indexDiscountValue != -1) {
            _item.setDiscountValue(_cursor.isNull(_indexDiscountValue) ? null : _cursor.getDouble(_indexDiscountValue));
        }
        final int _indexGiftImagePath = _cursor.getColumnIndex("giftImagePath");
        if (_indexGiftImagePath != -1) {
            _item.setGiftImagePath(_cursor.getString(_indexGiftImagePath));
        }
        final int _indexSampleImagePath = _cursor.getColumnIndex("sampleImagePath");
        if (_indexSampleImagePath != -1) {
            _item.setSampleImagePath(_cursor.getString(_indexSampleImagePath));
        }
        // Every field is now either set from the row or left at its default for a column the
        // cursor lacks.
        return _item;
    }
}
