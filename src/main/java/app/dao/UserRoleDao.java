/*
 * Manages Product rows in the user_roles table and offers several live, filtered views of them.
 * insertAll runs an INSERT OR REPLACE adapter and deleteAll a shared DELETE, each in its own
 * transaction, while replaceAll wraps the inherited logic in one transaction. Each read binds its
 * parameters once into a pooled query and returns LiveData whose Callable re-runs on invalidation
 * and maps rows with cursorToEntity. getByUser also watches the users table, because its filter
 * depends on the rank of a stored user's role.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserRoleDao extends UserBaseDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Product> insertionAdapter;

    private final SharedSQLiteStatement clearStatement;

    public UserRoleDao(final RoomDatabase __db) {
        this.database = __db;
        // Columns __id, id, name and rank fill bind positions 1 to 4. Each nullable value is bound
        // as NULL when absent, and rank is written through bindLong from its int value.
        this.insertionAdapter = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_roles` (`__id`,`id`,`name`,`rank`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Product value) {
                if (value.getRowId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getRowId());
                }
                if (value.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getRank() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getRank().intValue());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_roles";
                return _query;
            }
        };
    }

    /**
     * Maps the current row to a Product, skipping any column the query did not return (index -1).
     * rank is read with getInt into a nullable Integer after an isNull test, so a NULL rank stays
     * null rather than becoming a number.
     */
    private Product cursorToEntity(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
        final Product _item_ = new Product();
        if (_cursorIndexOfId != -1) {
            final Long _tmpRowId;
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpRowId = null;
            } else {
                _tmpRowId = cursor.getLong(_cursorIndexOfId);
            }
            _item_.setRowId(_tmpRowId);
        }
        if (_cursorIndexOfId_1 != -1) {
            final Long _tmpId;
            if (cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getLong(_cursorIndexOfId_1);
            }
            _item_.setId(_tmpId);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            _item_.setName(_tmpName);
        }
        if (_cursorIndexOfRank != -1) {
            final Integer _tmpRank;
            if (cursor.isNull(_cursorIndexOfRank)) {
                _tmpRank = null;
            } else {
                _tmpRank = cursor.getInt(_cursorIndexOfRank);
            }
            _item_.setRank(_tmpRank);
        }
        return _item_;
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared DELETE is acquired outside the transaction and released in finally, so a
        // failed, rolled-back delete still returns it for reuse.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public void replaceAll(final List<Product> items) {
        this.database.beginTransaction();
        try {
            // An exception from the inherited replaceAll skips the success mark, so endTransaction
            // rolls back everything it wrote.
            super.replaceAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Product>> getAll() {
        // Sorted by name so observers get an alphabetical list; names that compare equal come back
        // in no fixed order.
        final String _sql = "SELECT * FROM user_roles ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Invalidated only by user_roles, so changes to other tables do not re-run this query.
        return database.getInvalidationTracker().createLiveData(new String[] {"user_roles"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Product _item;
                        _item = cursorToEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only when the Callable is finalized, because each re-run reuses the same
            // pooled query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Product>> getUsersByRole(final int rank) {
        // Keeps only roles ranked strictly above the argument. For example, with ranks 1, 2 and 3
        // stored and 1 passed, the roles of rank 2 and 3 come back. Rows whose rank is NULL never
        // pass, because a comparison with NULL is not true.
        final String _sql = "SELECT * FROM user_roles where rank>? ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound once here and every re-run of the Callable uses it, so a different
        // rank needs a new call and a new LiveData.
        _statement.bindLong(_argIndex, rank);
        return database.getInvalidationTracker().createLiveData(new String[] {"user_roles"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Product _item;
                        _item = cursorToEntity(_cursor);
                        _result.add(_item);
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
    public LiveData<List<Product>> getUsersByRank(final int rank) {
        // Same filter as getUsersByRole but ordered by rank. Rows with equal rank come
        // back in no fixed order.
        final String _sql = "SELECT * FROM user_roles where rank>? ORDER BY rank ASC;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once, as in getUsersByRole. The test is the same strict greater-than, so passing
        // the highest stored rank yields an empty list.
        _statement.bindLong(_argIndex, rank);
        return database.getInvalidationTracker().createLiveData(new String[] {"user_roles"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Product _item;
                        _item = cursorToEntity(_cursor);
                        _result.add(_item);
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
     * The roles ranked below the role of the given user (from the users table); none when that user
     * is not stored.
     */
    @Override
    public LiveData<List<Product>> getByUser(final Long userId) {
        // The subquery finds the rank of the role linked to the user through users.userRoleId.
        // With no matching user it yields NULL, and rank > NULL is never true. For example, a user
        // whose role has rank 2 gets the roles of rank 3 and above, sorted by name.
        final String _sql = "SELECT * FROM user_roles WHERE rank > (SELECT r.rank FROM user_roles r "
                + "INNER JOIN users u ON u.userRoleId = r.id WHERE u.id = ?) ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL, and u.id = NULL matches no row, so the result is empty just as
        // it is for an unknown user.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        // Watches both tables, so re-assigning a user's role in users or changing ranks in
        // user_roles re-runs the query.
        return database.getInvalidationTracker().createLiveData(new String[] {"user_roles", "users"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(cursorToEntity(_cursor));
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
    public void insertAll(final List<Product> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR REPLACE overwrites rows that clash on a key. The list is written in one
            // transaction, so a failure on any item discards the whole batch.
            insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
