/*
 * Backs VisitUserRoleDao with the visit_user_roles table, storing Market objects. The constructor
 * builds one insertion adapter and one shared DELETE that live as long as the instance. Each write
 * runs in a transaction of its own. getAll returns LiveData that requeries whenever Room marks the
 * table changed, using readMarket to turn each cursor row into a Market. INSERT OR REPLACE means a
 * row clashing on a key overwrites the existing one.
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

import app.db.model.Market;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for VisitUserRoleDao.
 */
public final class VisitUserRoleDao_Impl extends VisitUserRoleDao {
    /**
     * All statements, transactions and the invalidation tracker come from this one database.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the insert once and rebinds it for each Market.
     */
    private final EntityInsertionAdapter<Market> __insertionAdapterOfMarket;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VisitUserRoleDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMarket = new EntityInsertionAdapter<Market>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `visit_user_roles` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Market entity) {
                // Binding order follows the column list: 1 is __id from getLocalId, 2 is id, 3 is
                // name. Null wrappers get bindNull because bindLong needs a primitive, and
                // unboxing null would throw.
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
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM visit_user_roles";
            }
        };
    }

    @Override
    public void insertAll(final List<Market> items) {
        // Room throws here if a suspending transaction is in progress on this thread, rather than
        // starting a blocking one beside it.
        __db.assertNotSuspendingTransaction();
        // The list goes in as one unit: an exception partway skips setTransactionSuccessful, so
        // endTransaction discards every row inserted before it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMarket.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Market>> getAll() {
        // Ascending by name, with NULL names sorted first by SQLite, so callers get the list
        // already ordered.
        final String _sql = "SELECT * FROM visit_user_roles ORDER BY name ASC";
        final int _argCount = 0;
        // Acquired once here, not inside call(), because the same query object serves every rerun
        // until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // Only writes to visit_user_roles trigger a rerun; the Callable runs on Room's executor
        // while the LiveData is observed, not on the caller's thread.
        return __db.getInvalidationTracker().createLiveData(new String[]{"visit_user_roles"}, false, new Callable<List<Market>>() {
            @Override
            public List<Market> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty table gives an empty list; the result is never null.
                    final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMarket(_cursor));
                    }
                    return _result;
                } finally {
                    // finally closes the cursor even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the Callable is collected, since the
                // LiveData may call it again at any time before that.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so no other caller gets it mid-delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

        __db.beginTransaction();
        try {
            // Removes all rows; on an empty table it deletes nothing and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Looks columns up by name, so their order in SELECT * does not matter, and a missing column
     * (-1) leaves its field at the Market default. isNull guards the Long columns because getLong
     * returns a primitive and cannot express NULL.
     */
    static Market readMarket(final Cursor _cursor) {
        final Market _item = new Market();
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
        return _item;
    }
}
