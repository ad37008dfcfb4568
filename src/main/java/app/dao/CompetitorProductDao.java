/*
 * Reads and writes the competitor_products table through Room, turning each full row into a Route
 * and each id/code/name projection into a Product2. The constructor prepares one insert adapter
 * and two shared delete statements against the injected RoomDatabase. Each write runs its
 * statement inside a begin, mark-successful, end transaction on that database. Each read returns
 * LiveData from the database's invalidation tracker, so its query reruns after every change to
 * competitor_products and delivers a fresh list. The two private mappers at the end turn cursor
 * rows into objects, looking columns up by name so that narrower projections still map.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Product2;
import app.db.model.Route;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO implementation for rows in the {@code competitor_products} table.
 */
public final class CompetitorProductDao extends VisitDao {
    /**
     * Source of every statement, transaction and invalidation tracker used here; set once by the
     * constructor.
     */
    private final RoomDatabase __db;

    /**
     * Shared by insert and insertAll, so both write a Route's seven properties into the same seven
     * columns in the same order.
     */
    private final EntityInsertionAdapter<Route> __insertionAdapterOfRoute;

    /**
     * Compiled DELETE of the whole table, handed out and taken back around each deleteAll call so
     * the same statement is reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Compiled DELETE filtered on id, with one placeholder that deleteById rebinds on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Only prepares the adapter and statements; Room compiles their SQL lazily when a method first
     * acquires them.
     */
    public CompetitorProductDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoute = new EntityInsertionAdapter<Route>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order must match bind indexes 1 to 7 below; OR REPLACE makes a
                // row that clashes with an existing key overwrite it instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `competitor_products` (`__id`,`id`,`code`,`name`,`tradePrice`,`competitorId`,`competitorName`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Route value) {
                // Each boxed property is null-checked first because bindLong, bindDouble and
                // bindString cannot take a null; a missing value is stored as SQL NULL instead of
                // throwing on unboxing.
                if (value.getRouteId() == null) {
                    statement.bindNull(1);
                } else {
                    // routeId goes to __id and, next, driverId goes to id, the column that
                    // deleteById and getMedicinesByIds filter on.
                    statement.bindLong(1, value.getRouteId());
                }
                if (value.getDriverId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getDriverId());
                }
                if (value.getOriginCity() == null) {
                    statement.bindNull(3);
                } else {
                    // originCity and destinationCity fill code and name, the two text columns that
                    // the Product2 projections read back.
                    statement.bindString(3, value.getOriginCity());
                }
                if (value.getDestinationCity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDestinationCity());
                }
                if (value.getDistanceKm() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, value.getDistanceKm());
                }
                if (value.getDepartureTime() == null) {
                    statement.bindNull(6);
                } else {
                    // departureTime is stored in competitorId and status in competitorName, and
                    // mapCompetitorProduct reads both back into the same properties, so a round
                    // trip keeps them.
                    statement.bindLong(6, value.getDepartureTime());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getStatus());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM competitor_products";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With NULL bound, id=? is never true in SQL, so this removes nothing for a null
                // id.
                return "DELETE FROM competitor_products where id=?";
            }
        };
    }

    /** Returns all competitor products in the local database. */
    @Override
    public LiveData<List<Route>> getAll() {
        // The acquired query object is kept for the life of the LiveData and reused for every
        // rerun of call() below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM competitor_products", 0);
        // Room reruns call() off the main thread each time a write invalidates competitor_products
        // and pushes the new list to active observers; false means the read is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"competitor_products"}, false, new Callable<List<Route>>() {
            @Override
            public List<Route> call() {
                // maybeCopy is false, so the live cursor is read directly and must be closed by
                // this code.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getCount presizes the list; an empty table yields an empty list, not null.
                    final List<Route> _result = new ArrayList<Route>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(mapCompetitorProduct(_cursor));
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Because the query is reused across reruns, it goes back to Room's pool only when
                // this callable is garbage-collected, after the LiveData is no longer referenced.
                _statement.release();
            }
        });
    }

    /**
     * Lightweight projection of {@code competitor_products}. Returns only id, code, and name.
     */
    @Override
    public LiveData<List<Product2>> getAllMedicines() {
        // Only id, code and name come back, so mapMedicine sets just those three properties and
        // leaves the rest as a new Product2 has them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id AS id, code AS code, name AS name FROM competitor_products", 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"competitor_products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // code and name hold the originCity and destinationCity written by insert,
                        // so those are the strings that appear in each Product2.
                        _result.add(mapMedicine(_cursor));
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
     * Returns the id, code and name of the competitor products with the given {@code ids}.
     *
     * @param ids IDs of the competitor products to fetch
     */
    @Override
    public LiveData<List<Product2>> getMedicinesByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT id AS id, code AS code, name AS name FROM competitor_products WHERE id IN (");
        // ids must not be null; its size fixes the number of placeholders and bound arguments.
        final int _inputSize = ids.size();
        // Example: for ids [5, null, 9] this writes ?,?,? to give IN (?,?,?), and the loop binds 5
        // at index 1, NULL at 2 and 9 at 3; IN never matches NULL, so only rows with id 5 or 9 can
        // return.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the placeholder count; +0 adds no fixed arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Bindings are fixed here, so every later rerun uses these same ids even if the caller
        // changes its list afterwards.
        return __db.getInvalidationTracker().createLiveData(new String[] {"competitor_products"}, false, new Callable<List<Product2>>() {
            @Override
            public List<Product2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Product2> _result = new ArrayList<Product2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(mapMedicine(_cursor));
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

    /** Inserts or fully replaces a single competitor product. */
    @Override
    public void insert(final Route product) {
        // Room's guard that this blocking write is not running inside a suspending transaction on
        // the current thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Success is marked only after the insert returns, so if it throws, endTransaction
            // rolls the row back.
            __insertionAdapterOfRoute.insert(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Inserts or replaces a batch of competitor products in a single transaction. */
    @Override
    public void insertAll(final List<Route> routes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One compiled statement is bound and run for each element; a failure on any row
            // leaves success unmarked and the whole batch rolls back.
            __insertionAdapterOfRoute.insert(routes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Clears all competitor products and inserts the given one, in a single transaction.
     */
    @Override
    public void replace(final Route product) {
        // Any transactions the inherited replace opens nest inside this one, so if it throws,
        // nothing it wrote is committed.
        __db.beginTransaction();
        try {
            super.replace(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Deletes all rows from the {@code competitor_products} table. */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned whether or not the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteById(final Long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds NULL, and id=NULL is never true, so no row is deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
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
     * Column indexes are looked up by name for each row; a column missing from the cursor gives -1
     * and its property is skipped, mirroring the column-to-property pairing of the insert adapter.
     */
    private Route mapCompetitorProduct(final Cursor _cursor) {
        final int _cursorIndexOfRowId = _cursor.getColumnIndex("__id");
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfCode = _cursor.getColumnIndex("code");
        final int _cursorIndexOfName = _cursor.getColumnIndex("name");
        final int _cursorIndexOfTradePrice = _cursor.getColumnIndex("tradePrice");
        final int _cursorIndexOfCompetitorId = _cursor.getColumnIndex("competitorId");
        final int _cursorIndexOfCompetitorName = _cursor.getColumnIndex("competitorName");
        final Route _item = new Route();
        if (_cursorIndexOfRowId != -1) {
            final Long _tmpRowId;
            // isNull is checked first because getLong returns 0 for a NULL column, which could not
            // be told apart from a stored 0.
            if (_cursor.isNull(_cursorIndexOfRowId)) {
                _tmpRowId = null;
            } else {
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            }
            // __id comes back as routeId and, next, id as driverId, matching bind positions 1 and
            // 2.
            _item.setRouteId(_tmpRowId);
        }
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setDriverId(_tmpId);
        }
        if (_cursorIndexOfCode != -1) {
            // Text columns need no isNull check: getString already yields null for NULL.
            _item.setOriginCity(_cursor.getString(_cursorIndexOfCode));
        }
        if (_cursorIndexOfName != -1) {
            _item.setDestinationCity(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfTradePrice != -1) {
            final Double _tmpTradePrice;
            if (_cursor.isNull(_cursorIndexOfTradePrice)) {
                _tmpTradePrice = null;
            } else {
                _tmpTradePrice = _cursor.getDouble(_cursorIndexOfTradePrice);
            }
            // tradePrice returns as distanceKm, with NULL kept as null rather than 0.0.
            _item.setDistanceKm(_tmpTradePrice);
        }
        if (_cursorIndexOfCompetitorId != -1) {
            final Long _tmpCompetitorId;
            if (_cursor.isNull(_cursorIndexOfCompetitorId)) {
                _tmpCompetitorId = null;
            } else {
                _tmpCompetitorId = _cursor.getLong(_cursorIndexOfCompetitorId);
            }
            _item.setDepartureTime(_tmpCompetitorId);
        }
        if (_cursorIndexOfCompetitorName != -1) {
            _item.setStatus(_cursor.getString(_cursorIndexOfCompetitorName));
        }
        return _item;
    }

    /** Maps a row to {@link Product2}; columns missing from the projection are skipped. */
    private Product2 mapMedicine(final Cursor _cursor) {
        // Looks up twenty columns, but both projections here supply only id, code and name, so the
        // other seventeen indexes are -1 and their setters never run.
        final int _cursorIndexOfRowId = _cursor.getColumnIndex("__id");
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfCode = _cursor.getColumnIndex("code");
        final int _cursorIndexOfName = _cursor.getColumnIndex("name");
        final int _cursorIndexOfTp = _cursor.getColumnIndex("tp");
        final int _cursorIndexOfMrp = _cursor.getColumnIndex("mrp");
        final int _cursorIndexOfVat = _cursor.getColumnIndex("vat");
        final int _cursorIndexOfDiscount = _cursor.getColumnIndex("discount");
        final int _cursorIndexOfProductBrandId = _cursor.getColumnIndex("productBrandId");
        final int _cursorIndexOfProductBrandName = _cursor.getColumnIndex("productBrandName");
        final int _cursorIndexOfCommercial = _cursor.getColumnIndex("commercial");
        final int _cursorIndexOfSample = _cursor.getColumnIndex("sample");
        final int _cursorIndexOfGift = _cursor.getColumnIndex("gift");
        final int _cursorIndexOfDescription = _cursor.getColumnIndex("description");
        final int _cursorIndexOfImageUrlList = _cursor.getColumnIndex("imageUrlList");
        final int _cursorIndexOfStrength = _cursor.getColumnIndex("strength");
        final int _cursorIndexOfPresentation = _cursor.getColumnIndex("presentation");
        final int _cursorIndexOfPpm = _cursor.getColumnIndex("ppm");
        final int _cursorIndexOfAvailableForOrder = _cursor.getColumnIndex("availableForOrder");
        final int _cursorIndexOfJournal = _cursor.getColumnIndex("journal");
        final Product2 _item = new Product2();
        if (_cursorIndexOfRowId != -1) {
            final Long _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
                _tmpRowId = null;
            } else {
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            }
            _item.setRowId(_tmpRowId);
        }
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
        }
        if (_cursorIndexOfCode != -1) {
            _item.setCode(_cursor.getString(_cursorIndexOfCode));
        }
        if (_cursorIndexOfName != -1) {
            _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfTp != -1) {
            final Double _tmpTp;
            if (_cursor.isNull(_cursorIndexOfTp)) {
                _tmpTp = null;
            } else {
                _tmpTp = _cursor.getDouble(_cursorIndexOfTp);
            }
            _item.setTp(_tmpTp);
        }
        if (_cursorIndexOfMrp != -1) {
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
                _tmpMrp = null;
            } else {
                _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            _item.setMrp(_tmpMrp);
        }
        if (_cursorIndexOfVat != -1) {
            final Double _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
                _tmpVat = null;
            } else {
                _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            }
            _item.setVat(_tmpVat);
        }
        if (_cursorIndexOfDiscount != -1) {
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
                _tmpDiscount = null;
            } else {
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
        }
        if (_cursorIndexOfProductBrandId != -1) {
            final Long _tmpProductBrandId;
            if (_cursor.isNull(_cursorIndexOfProductBrandId)) {
                _tmpProductBrandId = null;
            } else {
                _tmpProductBrandId = _cursor.getLong(_cursorIndexOfProductBrandId);
            }
            _item.setProductBrandId(_tmpProductBrandId);
        }
        if (_cursorIndexOfProductBrandName != -1) {
            _item.setProductBrandName(_cursor.getString(_cursorIndexOfProductBrandName));
        }
        if (_cursorIndexOfCommercial != -1) {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfCommercial);
            }
            // Integer flags become Boolean: NULL stays null, 0 gives false and any other value,
            // such as 2, gives true.
            _item.setCommercial(_tmp == null ? null : _tmp != 0);
        }
        if (_cursorIndexOfSample != -1) {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSample)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfSample);
            }
            _item.setSample(_tmp == null ? null : _tmp != 0);
        }
        if (_cursorIndexOfGift != -1) {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfGift)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfGift);
            }
            _item.setGift(_tmp == null ? null : _tmp != 0);
        }
        if (_cursorIndexOfDescription != -1) {
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        }
        if (_cursorIndexOfImageUrlList != -1) {
            _item.setImageUrlList(_cursor.getString(_cursorIndexOfImageUrlList));
        }
        if (_cursorIndexOfStrength != -1) {
            _item.setStrength(_cursor.getString(_cursorIndexOfStrength));
        }
        if (_cursorIndexOfPresentation != -1) {
            _item.setPresentation(_cursor.getString(_cursorIndexOfPresentation));
        }
        if (_cursorIndexOfPpm != -1) {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPpm)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfPpm);
            }
            // ppm, availableForOrder and journal are decoded the same way, with any non-zero value
            // meaning true.
            _item.setPpm(_tmp == null ? null : _tmp != 0);
        }
        if (_cursorIndexOfAvailableForOrder != -1) {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailableForOrder)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfAvailableForOrder);
            }
            _item.setAvailableForOrder(_tmp == null ? null : _tmp != 0);
        }
        if (_cursorIndexOfJournal != -1) {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfJournal)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfJournal);
            }
            _item.setJournal(_tmp == null ? null : _tmp != 0);
        }
        // A new object is built for every row; nothing is cached between rows.
        return _item;
    }
}
