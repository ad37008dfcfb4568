/*
 * Implements ChamberDao on Room for the chemists table. Brand objects are written through one
 * prepared INSERT OR REPLACE and decoded by readBrand, which every read shares, including the
 * query the caller builds. Reads return LiveData that Room's invalidation tracker recomputes when
 * the watched tables change. The fixed queries keep their bound RoomSQLiteQuery for every rerun.
 * Writes run on the caller's thread, one transaction each, and the two delete methods borrow
 * pooled statements they must release afterward. update holds no SQL itself and hands the record
 * to replace along with its id value.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.Brand;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for ChamberDao (chemists).
 */
public final class ChamberDao_Impl extends ChamberDao {
    /**
     * Database every statement and transaction here runs against.
     */
    private final RoomDatabase __db;

    /**
     * Compiled once and reused by insert and insertAll, which bind one Brand per execution.
     */
    private final EntityInsertionAdapter<Brand> __insertionAdapterOfBrand;
    /**
     * Pooled DELETE statements: each acquire must be paired with a release, which the delete
     * methods do in their finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChamberDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBrand = new EntityInsertionAdapter<Brand>(__db) {
            @Override
            protected String createQuery() {
                // Thirty-two columns and thirty-two placeholders, filled by position in bind
                // below, so a new column means changing this list, the placeholder count and bind
                // together. `union` keeps its backticks because it is an SQL keyword. OR REPLACE
                // drops any row that clashes on a key or unique constraint and stores the new one.
                return "INSERT OR REPLACE INTO `chemists` (`__id`,`id`,`code`,`secondaryCode`,`name`,`address`,`latitude`,`longitude`,`mobile`,`phone`,`email`,`ownerName`,`valneTroId`,`valneTroName`,`productPriceListId`,`image`,`balance`,`creditLimit`,`division`,`district`,`thana`,`union`,`subSegmentNames`,`salesCenterId`,`distributionRouteId`,`distributionRouteName`,`marketNames`,`allMarketIdList`,`isApproved`,`canEdit`,`canApprove`,`approvalListJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds in INSERT order. Every property is boxed, so each is checked and a null
            // becomes SQL NULL instead of an unboxing exception. Most properties match their
            // column names; the exceptions are local id to __id, price list id to
            // productPriceListId and market ids to allMarketIdList. readBrand uses the same pairs
            // in reverse.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Brand entity) {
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
                if (entity.getSecondaryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSecondaryCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAddress());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getLongitude());
                }
                if (entity.getMobile() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getMobile());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPhone());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getEmail());
                }
                if (entity.getOwnerName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getOwnerName());
                }
                if (entity.getValneTroId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getValneTroId());
                }
                if (entity.getValneTroName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getValneTroName());
                }
                if (entity.getPriceListId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getPriceListId());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getImage());
                }
                if (entity.getBalance() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindDouble(17, entity.getBalance());
                }
                if (entity.getCreditLimit() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.getCreditLimit());
                }
                if (entity.getDivision() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getDivision());
                }
                if (entity.getDistrict() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getDistrict());
                }
                if (entity.getThana() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getThana());
                }
                if (entity.getUnion() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getUnion());
                }
                if (entity.getSubSegmentNames() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getSubSegmentNames());
                }
                if (entity.getSalesCenterId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.getSalesCenterId());
                }
                if (entity.getDistributionRouteId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.getDistributionRouteId());
                }
                if (entity.getDistributionRouteName() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getDistributionRouteName());
                }
                if (entity.getMarketNames() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getMarketNames());
                }
                if (entity.getMarketIds() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getMarketIds());
                }
                if (entity.getIsApproved() == null) {
                    statement.bindNull(29);
                } else {
                    // Flags are stored as 1 or 0 and come back true for any non-zero value.
                    statement.bindLong(29, entity.getIsApproved() ? 1 : 0);
                }
                if (entity.getCanEdit() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, entity.getCanEdit() ? 1 : 0);
                }
                if (entity.getCanApprove() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, entity.getCanApprove() ? 1 : 0);
                }
                if (entity.getApprovalListJson() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getApprovalListJson());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM chemists WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM chemists";
            }
        };
    }

    /**
     * Observes the whole chemists table sorted by name ascending; SQLite puts rows with a NULL
     * name first.
     */
    @Override
    public LiveData<List<Brand>> getAll() {
        final String _sql = "SELECT * FROM chemists ORDER BY name ASC";
        final int _argCount = 0;
        // Nothing to bind; the acquired query is reused for every rerun and returned to Room's
        // pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"chemists"}, false, new Callable<List<Brand>>() {
            @Override
            public List<Brand> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty table yields an empty list, never null.
                    final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readBrand(_cursor));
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
     * Runs a query the caller builds, so its filters and joins are decided elsewhere. readBrand
     * fills only the Brand properties whose chemists column names appear in the query's
     * projection.
     */
    @Override
    public LiveData<List<Brand>> getByQuery(final SupportSQLiteQuery supportSQLiteQuery) {
        // Watches chemists and chemist_sub_segments, so the list refreshes when either changes; a
        // query that reads any other table will not refresh on that table's changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"chemists", "chemist_sub_segments"}, false, new Callable<List<Brand>>() {
            @Override
            public List<Brand> call() {
                // The caller's query object is run again on every refresh. It is never acquired
                // from Room's pool here, so this Callable has no finalize release.
                final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
                try {
                    final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readBrand(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Looks up by the id column, not the local __id key. Emits null when nothing matches or id is
     * null, since id = NULL is never true. If several rows share the id, only the first row the
     * cursor returns is used.
     */
    @Override
    public LiveData<Brand> getById(final Long id) {
        final String _sql = "SELECT * FROM chemists WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"chemists"}, false, new Callable<Brand>() {
            @Override
            public Brand call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Brand _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = readBrand(_cursor);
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
     * SQLite's COUNT(*) always returns one non-null row, so an empty table emits 0 rather than
     * null; the null branch only covers a missing row.
     */
    @Override
    public LiveData<Integer> count() {
        final String _sql = "SELECT COUNT(*) FROM chemists";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"chemists"}, false, new Callable<Integer>() {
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
     * Writes the whole list in one transaction, so an exception on any row rolls all of them back.
     * Rows clashing on a key replace earlier ones, so with duplicate keys in the list the last
     * entry wins.
     */
    @Override
    public void insertAll(final List<Brand> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBrand.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row form of insertAll, with the same transaction and replace behavior, blocking the
     * calling thread until done.
     */
    @Override
    public void insert(final Brand Brand) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBrand.insert(Brand);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Carries no SQL of its own: passes the record's id value, not its local __id, to replace
     * together with the record.
     */
    @Override
    public void update(final Brand brand) {
        replace(brand.getId(), brand);
    }

    /**
     * Bound before the transaction begins. A null chamberId binds NULL, which matches no row, so
     * nothing is deleted. Otherwise every row with that id is removed and observers of chemists
     * are recomputed.
     */
    @Override
    public void deleteById(final Long chamberId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (chamberId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, chamberId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction inside finally, so the pooled statement is returned
            // even when the delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Empties chemists in one statement; afterward getAll emits an empty list, getById null and
     * count 0.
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
     * Decodes the current row by column name rather than position, which lets it read both SELECT
     * * rows and caller-built projections. A column missing from the cursor (getColumnIndex
     * returns -1) leaves that property as new Brand() set it. Numeric and flag columns test isNull
     * first so NULL stays null instead of turning into 0 or false; getString already returns null
     * for NULL.
     */
    static Brand readBrand(final Cursor _cursor) {
        final Brand _item = new Brand();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        if (_indexLocalId != -1) {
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
        final int _indexSecondaryCode = _cursor.getColumnIndex("secondaryCode");
        if (_indexSecondaryCode != -1) {
            _item.setSecondaryCode(_cursor.getString(_indexSecondaryCode));
        }
        final int _indexName = _cursor.getColumnIndex("name");
        if (_indexName != -1) {
            _item.setName(_cursor.getString(_indexName));
        }
        final int _indexAddress = _cursor.getColumnIndex("address");
        if (_indexAddress != -1) {
            _item.setAddress(_cursor.getString(_indexAddress));
        }
        final int _indexLatitude = _cursor.getColumnIndex("latitude");
        if (_indexLatitude != -1) {
            _item.setLatitude(_cursor.isNull(_indexLatitude) ? null : _cursor.getDouble(_indexLatitude));
        }
        final int _indexLongitude = _cursor.getColumnIndex("longitude");
        if (_indexLongitude != -1) {
            _item.setLongitude(_cursor.isNull(_indexLongitude) ? null : _cursor.getDouble(_indexLongitude));
        }
        final int _indexMobile = _cursor.getColumnIndex("mobile");
        if (_indexMobile != -1) {
            _item.setMobile(_cursor.getString(_indexMobile));
        }
        final int _indexPhone = _cursor.getColumnIndex("phone");
        if (_indexPhone != -1) {
            _item.setPhone(_cursor.getString(_indexPhone));
        }
        final int _indexEmail = _cursor.getColumnIndex("email");
        if (_indexEmail != -1) {
            _item.setEmail(_cursor.getString(_indexEmail));
        }
        final int _indexOwnerName = _cursor.getColumnIndex("ownerName");
        if (_indexOwnerName != -1) {
            _item.setOwnerName(_cursor.getString(_indexOwnerName));
        }
        final int _indexValneTroId = _cursor.getColumnIndex("valneTroId");
        if (_indexValneTroId != -1) {
            _item.setValneTroId(_cursor.isNull(_indexValneTroId) ? null : _cursor.getLong(_indexValneTroId));
        }
        final int _indexValneTroName = _cursor.getColumnIndex("valneTroName");
        if (_indexValneTroName != -1) {
            _item.setValneTroName(_cursor.getString(_indexValneTroName));
        }
        final int _indexPriceListId = _cursor.getColumnIndex("productPriceListId");
        if (_indexPriceListId != -1) {
            _item.setPriceListId(_cursor.isNull(_indexPriceListId) ? null : _cursor.getLong(_indexPriceListId));
        }
        final int _indexImage = _cursor.getColumnIndex("image");
        if (_indexImage != -1) {
            _item.setImage(_cursor.getString(_indexImage));
        }
        final int _indexBalance = _cursor.getColumnIndex("balance");
        if (_indexBalance != -1) {
            _item.setBalance(_cursor.isNull(_indexBalance) ? null : _cursor.getDouble(_indexBalance));
        }
        final int _indexCreditLimit = _cursor.getColumnIndex("creditLimit");
        if (_indexCreditLimit != -1) {
            _item.setCreditLimit(_cursor.isNull(_indexCreditLimit) ? null : _cursor.getDouble(_indexCreditLimit));
        }
        final int _indexDivision = _cursor.getColumnIndex("division");
        if (_indexDivision != -1) {
            _item.setDivision(_cursor.getString(_indexDivision));
        }
        final int _indexDistrict = _cursor.getColumnIndex("district");
        if (_indexDistrict != -1) {
            _item.setDistrict(_cursor.getString(_indexDistrict));
        }
        final int _indexThana = _cursor.getColumnIndex("thana");
        if (_indexThana != -1) {
            _item.setThana(_cursor.getString(_indexThana));
        }
        final int _indexUnion = _cursor.getColumnIndex("union");
        if (_indexUnion != -1) {
            _item.setUnion(_cursor.getString(_indexUnion));
        }
        final int _indexSubSegmentNames = _cursor.getColumnIndex("subSegmentNames");
        if (_indexSubSegmentNames != -1) {
            _item.setSubSegmentNames(_cursor.getString(_indexSubSegmentNames));
        }
        final int _indexSalesCenterId = _cursor.getColumnIndex("salesCenterId");
        if (_indexSalesCenterId != -1) {
            _item.setSalesCenterId(_cursor.isNull(_indexSalesCenterId) ? null : _cursor.getLong(_indexSalesCenterId));
        }
        final int _indexDistributionRouteId = _cursor.getColumnIndex("distributionRouteId");
        if (_indexDistributionRouteId != -1) {
            _item.setDistributionRouteId(_cursor.isNull(_indexDistributionRouteId) ? null : _cursor.getLong(_indexDistributionRouteId));
        }
        final int _indexDistributionRouteName = _cursor.getColumnIndex("distributionRouteName");
        if (_indexDistributionRouteName != -1) {
            _item.setDistributionRouteName(_cursor.getString(_indexDistributionRouteName));
        }
        final int _indexMarketNames = _cursor.getColumnIndex("marketNames");
        if (_indexMarketNames != -1) {
            _item.setMarketNames(_cursor.getString(_indexMarketNames));
        }
        // allMarketIdList is stored on the marketIds property, the same pairing bind uses when
        // writing.
        final int _indexMarketIds = _cursor.getColumnIndex("allMarketIdList");
        if (_indexMarketIds != -1) {
            _item.setMarketIds(_cursor.getString(_indexMarketIds));
        }
        final int _indexIsApproved = _cursor.getColumnIndex("isApproved");
        if (_indexIsApproved != -1) {
            // Any non-zero value reads as true: 1 gives true, 0 gives false, NULL gives null.
            _item.setIsApproved(_cursor.isNull(_indexIsApproved) ? null : _cursor.getInt(_indexIsApproved) != 0);
        }
        final int _indexCanEdit = _cursor.getColumnIndex("canEdit");
        if (_indexCanEdit != -1) {
            _item.setCanEdit(_cursor.isNull(_indexCanEdit) ? null : _cursor.getInt(_indexCanEdit) != 0);
        }
        final int _indexCanApprove = _cursor.getColumnIndex("canApprove");
        if (_indexCanApprove != -1) {
            _item.setCanApprove(_cursor.isNull(_indexCanApprove) ? null : _cursor.getInt(_indexCanApprove) != 0);
        }
        final int _indexApprovalListJson = _cursor.getColumnIndex("approvalListJson");
        if (_indexApprovalListJson != -1) {
            _item.setApprovalListJson(_cursor.getString(_indexApprovalListJson));
        }
        // Static and package-visible, so other code in app.dao can decode chemists rows the same
        // way.
        return _item;
    }
}
