/*
 * Implements product access over the products table, with one query that also reads chemists and
 * product_price_list_products. The constructor prepares a 20-column insertion adapter and one
 * shared clear-table statement; insertAll and deleteAll each run in their own transaction. Every
 * read acquires a pooled RoomSQLiteQuery, binds its arguments once, and hands a Callable to the
 * invalidation tracker, which reruns it whenever a listed table changes and pushes the result into
 * the returned LiveData. All rows are mapped by readProduct2, and every list comes back ordered by
 * name ascending.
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

import app.db.model.Product2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for CourseDao (products). getActive lists the
 * commercial products, getCompleted the gifts, getPending the journals, getArchived the PPM items and
 * getRecent the samples; the ByIds forms limit these to the given brands. getByDegreeId lists the
 * products a chemist can order from its price list.
 */
public final class CourseDao_Impl extends CourseDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Product2> __insertionAdapterOfProduct2;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only prepares statement objects; nothing touches the database until a method runs or a
     * returned LiveData becomes active.
     */
    public CourseDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProduct2 = new EntityInsertionAdapter<Product2>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a product that collides on a key rather than
                // rejecting it, so writing products already stored updates them.
                return "INSERT OR REPLACE INTO `products` (`__id`,`id`,`code`,`name`,`tp`,`mrp`,`vat`,`discount`,`productBrandId`,`productBrandName`,`commercial`,`sample`,`gift`,`description`,`imageUrlList`,`strength`,`presentation`,`ppm`,`availableForOrder`,`journal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Product2 entity) {
                // Placeholders are 1-based and follow the column list, from getRowId to __id
                // through getJournal to journal; any null value is stored as SQL NULL.
                if (entity.getRowId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getRowId());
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
                if (entity.getTp() == null) {
                    statement.bindNull(5);
                } else {
                    // The four numeric fields tp, mrp, vat and discount are bound as doubles and
                    // read back with getDouble, so they keep fractional values.
                    statement.bindDouble(5, entity.getTp());
                }
                if (entity.getMrp() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getMrp());
                }
                if (entity.getVat() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getVat());
                }
                if (entity.getDiscount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getDiscount());
                }
                if (entity.getProductBrandId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getProductBrandId());
                }
                if (entity.getProductBrandName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getProductBrandName());
                }
                if (entity.getCommercial() == null) {
                    statement.bindNull(11);
                } else {
                    // Booleans are stored as 1 or 0; the flag reads below filter with = 1, so only
                    // rows stored as true match, while false and NULL flags are left out.
                    statement.bindLong(11, entity.getCommercial() ? 1 : 0);
                }
                if (entity.getSample() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getSample() ? 1 : 0);
                }
                if (entity.getGift() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getGift() ? 1 : 0);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDescription());
                }
                if (entity.getImageUrlList() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getImageUrlList());
                }
                if (entity.getStrength() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getStrength());
                }
                if (entity.getPresentation() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getPresentation());
                }
                if (entity.getPpm() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getPpm() ? 1 : 0);
                }
                if (entity.getAvailableForOrder() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getAvailableForOrder() ? 1 : 0);
                }
                if (entity.getJournal() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getJournal() ? 1 : 0);
                }
            }
        };
        // One compiled DELETE shared across calls; acquire and release bracket each use in
        // deleteAll.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM products";
            }
        };
    }

    @Override
    public void insertAll(final List<Product2> products2) {
        // Room's guard against running this blocking write inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All products are written in one transaction; a failure on any item skips
            // setTransactionSuccessful and endTransaction rolls the whole list back.
            __insertionAdapterOfProduct2.insert(products2);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Product2>> getAll() {
        // Every product regardless of flags; with no arguments the pooled query only carries the
        // SQL text.
        final String _sql = "SELECT * FROM products ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // The table list tells the tracker which writes make this LiveData rerun; false means the
        // Callable is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                // Runs on a Room background executor each time the LiveData is active and
                // invalidated; the cursor is closed in finally even if mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Presizing to the row count avoids list regrowth while rows are copied.
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only when the Callable is collected, since every rerun
                // reuses the same query object.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Product2>> getActive() {
        // Only products whose commercial column holds 1 are listed; the filter is fixed in the
        // SQL, so no arguments are bound.
        final String _sql = "SELECT * FROM products WHERE commercial = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getCompleted() {
        // Filters on the gift flag; like the other single-flag reads, a product with several flags
        // set appears in each matching list.
        final String _sql = "SELECT * FROM products WHERE gift = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getPending() {
        // Filters on the journal flag, ordered by name like every list here.
        final String _sql = "SELECT * FROM products WHERE journal = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getArchived() {
        // Filters on the ppm flag; a product whose ppm was stored as NULL never appears here.
        final String _sql = "SELECT * FROM products WHERE ppm = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getRecent() {
        // Filters on the sample flag; the list is recomputed whenever products changes, even if no
        // sample row was touched, because invalidation is per table.
        final String _sql = "SELECT * FROM products WHERE sample = 1 ORDER BY name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getByIds(final List<Long> productIds) {
        // The IN list is built at call time with one placeholder per id; for example three ids
        // give gift = 1 AND productBrandId IN (?,?,?), bound at positions 1 to 3, so the list is
        // fixed for the life of this LiveData and a different list needs a new call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM products WHERE gift = 1 AND productBrandId IN (");
        // A null list fails here on size(); an empty list appends no placeholders, so the SQL
        // reads IN (), which SQLite accepts and which matches no row.
        final int _inputSizeProductIds = productIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeProductIds);
        _stringBuilder.append(") ORDER BY name ASC");
        // The argument count equals the id count, sizing the pooled query's slots to exactly the
        // placeholders.
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSizeProductIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Long _item : productIds) {
            // A null id binds NULL, which never equals any productBrandId, so it adds no rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            // Positions advance with the iteration, so ids bind in list order; a duplicate id only
            // repeats a placeholder and does not duplicate rows.
            _argIndex++;
        }
        // Only products is observed; the brand id is a column of each product row, so no other
        // table affects the result.
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released with the Callable because the bound id list is reused on every rerun.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Product2>> getJournalByIds(final List<Long> productIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same brand filter and binding as getByIds, but on the journal flag.
        _stringBuilder.append("SELECT * FROM products WHERE journal = 1 AND productBrandId IN (");
        final int _inputSizeProductIds = productIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeProductIds);
        _stringBuilder.append(") ORDER BY name ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSizeProductIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Long _item : productIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getPpmByIds(final List<Long> productIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Brand filter on the ppm flag; placeholders and binding follow the same scheme as
        // getByIds.
        _stringBuilder.append("SELECT * FROM products WHERE ppm = 1 AND productBrandId IN (");
        final int _inputSizeProductIds = productIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeProductIds);
        _stringBuilder.append(") ORDER BY name ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSizeProductIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Long _item : productIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getSampleByIds(final List<Long> productIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Brand filter on the sample flag; ids bind in list order starting at position 1.
        _stringBuilder.append("SELECT * FROM products WHERE sample = 1 AND productBrandId IN (");
        final int _inputSizeProductIds = productIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeProductIds);
        _stringBuilder.append(") ORDER BY name ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSizeProductIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Long _item : productIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<Product2> getByCode(final String code) {
        // LIMIT 1 stops at the first matching code, so when codes repeat one row is returned, with
        // no ORDER BY deciding which.
        final String _sql = "SELECT * FROM products WHERE code = ? LIMIT 1";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null code binds NULL; code = NULL matches nothing, so the LiveData then holds null.
        if (code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, code);
        }
        // The Callable returns one Product2, so the LiveData carries a single nullable value
        // rather than a list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<Product2>() {
            @Override
            public Product2 call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Stays null when moveToFirst finds no row, so observers get null rather than
                    // an exception for an unknown code.
                    Product2 _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = readProduct2(_cursor);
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
    public LiveData<Product2> getById(final Long productId) {
        // No LIMIT here, but only the first row is mapped; any further rows with the same id are
        // ignored.
        final String _sql = "SELECT * FROM products WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (productId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, productId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<Product2>() {
            @Override
            public Product2 call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Product2 _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = readProduct2(_cursor);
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
    public LiveData<List<Product2>> getByDegreeId(final Long metricId) {
        // Three nested lookups: the chemist row with the bound id gives productPriceListId, that
        // price list gives its set of productId values, and products keeps those whose
        // availableForOrder is 1. If the chemist is missing or has a NULL price list, the scalar
        // subquery yields NULL, nothing matches and the list is empty.
        final String _sql = "SELECT * FROM products WHERE availableForOrder = 1 AND id IN (SELECT productId FROM product_price_list_products WHERE productPriceListId = (SELECT productPriceListId FROM chemists WHERE id = ?)) ORDER BY name ASC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The bound value is compared with chemists.id, not with any product column.
        if (metricId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, metricId);
        }
        // All three tables are observed because the result changes when a chemist's price list, a
        // list's products or a product's availability changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"products", "product_price_list_products", "chemists"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public LiveData<List<Product2>> getByDegreeIds(final List<Long> degreeIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Unlike the brand filters, this matches products.id directly and applies no flag or
        // availability filter.
        _stringBuilder.append("SELECT * FROM products WHERE id IN (");
        final int _inputSizeDegreeIds = degreeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeDegreeIds);
        _stringBuilder.append(") ORDER BY name ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSizeDegreeIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids bind in list order; for [5, 9] the SQL ends id IN (?,?) with 5 at position 1 and 9
        // at position 2, and an empty list yields IN () and no rows.
        for (final Long _item : degreeIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readProduct2(_cursor));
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
    public void deleteAll() {
        // Same blocking-write guard as insertAll.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

        __db.beginTransaction();
        try {
            // Clears every product; once committed the tracker invalidates products, so every list
            // here reruns empty and getByCode and getById give null.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, even when the delete throws, so the compiled
            // statement can be reused.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Maps the current row to a new Product2, looking each column up by name. A column the query
     * did not select gives index -1 and leaves that field untouched, which lets any query, however
     * narrow, share this mapper.
     */
    static Product2 readProduct2(final Cursor _cursor) {
        final Product2 _item = new Product2();
        final int _indexRowId = _cursor.getColumnIndex("__id");
        // Nullable numbers check isNull first so a NULL column becomes null instead of a number.
        if (_indexRowId != -1) {
            _item.setRowId(_cursor.isNull(_indexRowId) ? null : _cursor.getLong(_indexRowId));
        }
        final int _indexId = _cursor.getColumnIndex("id");
        if (_indexId != -1) {
            // id is the column matched by getById, getByDegreeIds and the price-list lookup; __id
            // goes into rowId separately.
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
        final int _indexTp = _cursor.getColumnIndex("tp");
        if (_indexTp != -1) {
            _item.setTp(_cursor.isNull(_indexTp) ? null : _cursor.getDouble(_indexTp));
        }
        final int _indexMrp = _cursor.getColumnIndex("mrp");
        if (_indexMrp != -1) {
            _item.setMrp(_cursor.isNull(_indexMrp) ? null : _cursor.getDouble(_indexMrp));
        }
        final int _indexVat = _cursor.getColumnIndex("vat");
        if (_indexVat != -1) {
            _item.setVat(_cursor.isNull(_indexVat) ? null : _cursor.getDouble(_indexVat));
        }
        final int _indexDiscount = _cursor.getColumnIndex("discount");
        if (_indexDiscount != -1) {
            _item.setDiscount(_cursor.isNull(_indexDiscount) ? null : _cursor.getDouble(_indexDiscount));
        }
        final int _indexProductBrandId = _cursor.getColumnIndex("productBrandId");
        if (_indexProductBrandId != -1) {
            _item.setProductBrandId(_cursor.isNull(_indexProductBrandId) ? null : _cursor.getLong(_indexProductBrandId));
        }
        final int _indexProductBrandName = _cursor.getColumnIndex("productBrandName");
        if (_indexProductBrandName != -1) {
            _item.setProductBrandName(_cursor.getString(_indexProductBrandName));
        }
        final int _indexCommercial = _cursor.getColumnIndex("commercial");
        if (_indexCommercial != -1) {
            // Flags read back as true for any non-zero integer and false for 0; a NULL stays null,
            // so each flag has three states.
            _item.setCommercial(_cursor.isNull(_indexCommercial) ? null : _cursor.getInt(_indexCommercial) != 0);
        }
        final int _indexSample = _cursor.getColumnIndex("sample");
        if (_indexSample != -1) {
            _item.setSample(_cursor.isNull(_indexSample) ? null : _cursor.getInt(_indexSample) != 0);
        }
        final int _indexGift = _cursor.getColumnIndex("gift");
        if (_indexGift != -1) {
            _item.setGift(_cursor.isNull(_indexGift) ? null : _cursor.getInt(_indexGift) != 0);
        }
        final int _indexDescription = _cursor.getColumnIndex("description");
        if (_indexDescription != -1) {
            _item.setDescription(_cursor.getString(_indexDescription));
        }
        final int _indexImageUrlList = _cursor.getColumnIndex("imageUrlList");
        if (_indexImageUrlList != -1) {
            _item.setImageUrlList(_cursor.getString(_indexImageUrlList));
        }
        final int _indexStrength = _cursor.getColumnIndex("strength");
        if (_indexStrength != -1) {
            _item.setStrength(_cursor.getString(_indexStrength));
        }
        final int _indexPresentation = _cursor.getColumnIndex("presentation");
        if (_indexPresentation != -1) {
            _item.setPresentation(_cursor.getString(_indexPresentation));
        }
        final int _indexPpm = _cursor.getColumnIndex("ppm");
        if (_indexPpm != -1) {
            _item.setPpm(_cursor.isNull(_indexPpm) ? null : _cursor.getInt(_indexPpm) != 0);
        }
        final int _indexAvailableForOrder = _cursor.getColumnIndex("availableForOrder");
        if (_indexAvailableForOrder != -1) {
            _item.setAvailableForOrder(_cursor.isNull(_indexAvailableForOrder) ? null : _cursor.getInt(_indexAvailableForOrder) != 0);
        }
        final int _indexJournal = _cursor.getColumnIndex("journal");
        if (_indexJournal != -1) {
            _item.setJournal(_cursor.isNull(_indexJournal) ? null : _cursor.getInt(_indexJournal) != 0);
        }
        return _item;
    }
}
