package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q_2;

import app.db.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o1.f_2;

/**
 * Data access for the `user_roles` table. Rows map to Product, with `__id` in rowId, `id` in id,
 * and `name` and `rank` in the fields of the same name.
 */
public final class UserRoleDao extends UserBaseDao {
    private final j_2 database;

    private final c_2<Product> insertionAdapter;

    private final q_2 clearStatement;

    public UserRoleDao(final j_2 __db) {
        this.database = __db;
        this.insertionAdapter = new c_2<Product>(__db) {
            @Override
            public String d() {
                // With OR REPLACE, a row that clashes on a unique or primary key replaces the
                // stored one instead of failing.
                return "INSERT OR REPLACE INTO `user_roles` (`__id`,`id`,`name`,`rank`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f_2 statement, Product value) {
                if (value.getRowId() == null) {
                    statement.f0(1);
                } else {
                    statement.F(1, value.getRowId());
                }
                if (value.getId() == null) {
                    statement.f0(2);
                } else {
                    statement.F(2, value.getId());
                }
                if (value.getName() == null) {
                    statement.f0(3);
                } else {
                    statement.p(3, value.getName());
                }
                // intValue() is only reached after the null check. Unboxing a null rank would
                // throw NullPointerException.
                if (value.getRank() == null) {
                    statement.f0(4);
                } else {
                    statement.F(4, value.getRank().intValue());
                }
            }
        };
        this.clearStatement = new q_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM user_roles";
                return _query;
            }
        };
    }

    /**
     * Columns missing from the result return -1 and leave the field at its default. A NULL `id`,
     * `__id` or `rank` stays null instead of becoming 0.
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
        this.database.b();
        final f_2 _stmt = clearStatement.a();
        this.database.c();
        try {
            _stmt.s();
            this.database.t();
        } finally {
            this.database.g();
            clearStatement.f(_stmt);
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public void replaceAll(final List<Product> items) {
        this.database.c();
        try {
            super.replaceAll(items);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<List<Product>> getAll() {
        // Ascending by name. In SQLite, NULL names sort before every other value.
        final String _sql = "SELECT * FROM user_roles ORDER BY name ASC";
        final m _statement = m.i(_sql, 0);
        return database.i().d(new String[] {"user_roles"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = n1.c_2.b(database, _statement, false, null);
                try {
                    // Sized to the row count. No rows gives an empty list, never null.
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

            // The statement is shared by every call() and released only when this callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Product>> getAboveRankOrderedByName(final int rank) {
        // The comparison is strict. With rank 3, rows ranked 3 are left out and rows ranked 4 are
        // kept. Rows with a NULL rank never match.
        final String _sql = "SELECT * FROM user_roles where rank>? ORDER BY name ASC";
        final m _statement = m.i(_sql, 1);
        int _argIndex = 1;
        // rank is bound once, before the callable exists. Every later run of call() uses this
        // value, so a different rank needs a new call of this method.
        _statement.F(_argIndex, rank);
        return database.i().d(new String[] {"user_roles"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = n1.c_2.b(database, _statement, false, null);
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
    public LiveData<List<Product>> getAboveRankOrderedByRank(final int rank) {
        // Same filter as getAboveRankOrderedByName but ordered by rank. Rows with equal rank come
        // back in no fixed order.
        final String _sql = "SELECT * FROM user_roles where rank>? ORDER BY rank ASC;";
        final m _statement = m.i(_sql, 1);
        int _argIndex = 1;
        _statement.F(_argIndex, rank);
        return database.i().d(new String[] {"user_roles"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                final Cursor _cursor = n1.c_2.b(database, _statement, false, null);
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
    public void insertAll(final List<Product> items) {
        this.database.b();
        this.database.c();
        try {
            insertionAdapter.h(items);
            this.database.t();
        } finally {
            this.database.g();
        }
    }
}
