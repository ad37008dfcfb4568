/*
 * Implements chemist-market access over the chemist_markets table. The constructor prepares one
 * insertion adapter and two reusable delete statements on the shared RoomDatabase; each write
 * acquires its statement, runs inside a transaction and hands the statement back. Reads return
 * LiveData from the database's invalidation tracker, which reruns the query whenever
 * chemist_markets changes, and every row is mapped by readMarket2. replaceForChemist opens an
 * outer transaction so the nested ones in deleteByChemistId and insertAll join it and commit or
 * roll back as one unit.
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

import app.db.model.Market2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for ChemistMarketDao.
 */
public final class ChemistMarketDao_Impl extends ChemistMarketDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Market2> __insertionAdapterOfMarket2;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByChemistId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChemistMarketDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMarket2 = new EntityInsertionAdapter<Market2>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a row that collides on a key instead of failing, so
                // writing a market already stored updates it.
                return "INSERT OR REPLACE INTO `chemist_markets` (`__id`,`id`,`chemistId`,`marketId`,`marketCode`,`marketName`,`salesCenterId`,`allMarketIdList`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Market2 entity) {
                // Placeholders are 1-based and follow the column list: localId to __id,
                // chemistMarketId to id, chemistId to chemistId, id to marketId, code to
                // marketCode, name to marketName, salesCenterId to salesCenterId and parentIds to
                // allMarketIdList; a null value is stored as SQL NULL rather than skipped.
                if (entity.getLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getLocalId());
                }
                if (entity.getChemistMarketId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getChemistMarketId());
                }
                if (entity.getChemistId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getChemistId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                if (entity.getSalesCenterId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getSalesCenterId());
                }
                if (entity.getParentIds() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParentIds());
                }
            }
        };
        // Shared statements are compiled on first use and reused while not held by another call,
        // so the delete SQL is not reparsed every time.
        this.__preparedStmtOfDeleteByChemistId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM chemist_markets WHERE chemistId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM chemist_markets";
            }
        };
    }

    @Override
    public void insertAll(final List<Market2> items) {
        // Room's guard against running this blocking write inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item is bound and executed in turn inside one transaction; an exception skips
            // setTransactionSuccessful, so endTransaction rolls back every row of the list.
            __insertionAdapterOfMarket2.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceForChemist(final Long chemistId, final List<Market2> items) {
        // Outer transaction: the transactions begun inside deleteByChemistId and insertAll nest in
        // it, so the delete and the insert commit together, and a failure in either rolls back
        // both.
        __db.beginTransaction();
        try {
            super.replaceForChemist(chemistId, items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Market2>> getByQuery(final SupportSQLiteQuery query) {
        // The caller's query runs as given and may select any subset of columns, since readMarket2
        // leaves fields for absent columns unset; only changes to chemist_markets trigger a rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"chemist_markets"}, false, new Callable<List<Market2>>() {
            @Override
            public List<Market2> call() {
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    final List<Market2> _result = new ArrayList<Market2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMarket2(_cursor));
                    }
                    return _result;
                } finally {
                    // Closed in finally so a failing row mapping does not leak the cursor.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<Market2>> getByMarket(final Long chemistId) {
        final String _sql = "SELECT * FROM chemist_markets WHERE chemistId = ?";
        final int _argCount = 1;
        // Pooled query object bound once; every rerun of the LiveData reuses it, which is why it
        // is released from finalize rather than after the first read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null chemistId binds NULL, and chemistId = NULL is never true in SQL, so the list is
        // then empty.
        if (chemistId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, chemistId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"chemist_markets"}, false, new Callable<List<Market2>>() {
            @Override
            public List<Market2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Market2> _result = new ArrayList<Market2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMarket2(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once the Callable is garbage-collected; releasing it
                // earlier would leave later reruns without their bound argument.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteByChemistId(final Long chemistId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChemistId.acquire();
        // A null chemistId binds NULL, which matches no row, so the call then deletes nothing.
        if (chemistId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, chemistId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, even when the delete throws, so the next caller can
            // reuse the compiled statement.
            __preparedStmtOfDeleteByChemistId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // No arguments to bind: the statement clears the markets of every chemist.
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
     * Maps the cursor's current row to a new Market2. Each column is looked up by name, and
     * getColumnIndex gives -1 for a column the query did not select, so that field keeps its
     * default; for example a getByQuery selecting only marketId and marketName fills just id and
     * name. Numeric columns check isNull first so a NULL stays null instead of being read as a
     * number.
     */
    static Market2 readMarket2(final Cursor _cursor) {
        final Market2 _item = new Market2();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        if (_indexLocalId != -1) {
            _item.setLocalId(_cursor.isNull(_indexLocalId) ? null : _cursor.getLong(_indexLocalId));
        }
        final int _indexChemistMarketId = _cursor.getColumnIndex("id");
        if (_indexChemistMarketId != -1) {
            _item.setChemistMarketId(_cursor.isNull(_indexChemistMarketId) ? null : _cursor.getLong(_indexChemistMarketId));
        }
        final int _indexChemistId = _cursor.getColumnIndex("chemistId");
        if (_indexChemistId != -1) {
            _item.setChemistId(_cursor.isNull(_indexChemistId) ? null : _cursor.getLong(_indexChemistId));
        }
        final int _indexId = _cursor.getColumnIndex("marketId");
        if (_indexId != -1) {
            _item.setId(_cursor.isNull(_indexId) ? null : _cursor.getLong(_indexId));
        }
        final int _indexCode = _cursor.getColumnIndex("marketCode");
        if (_indexCode != -1) {
            _item.setCode(_cursor.getString(_indexCode));
        }
        final int _indexName = _cursor.getColumnIndex("marketName");
        if (_indexName != -1) {
            _item.setName(_cursor.getString(_indexName));
        }
        final int _indexSalesCenterId = _cursor.getColumnIndex("salesCenterId");
        if (_indexSalesCenterId != -1) {
            _item.setSalesCenterId(_cursor.isNull(_indexSalesCenterId) ? null : _cursor.getLong(_indexSalesCenterId));
        }
        final int _indexParentIds = _cursor.getColumnIndex("allMarketIdList");
        if (_indexParentIds != -1) {
            _item.setParentIds(_cursor.getString(_indexParentIds));
        }
        return _item;
    }
}
