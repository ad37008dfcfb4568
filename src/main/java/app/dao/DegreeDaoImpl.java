package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q_2;

import app.db.model.Metric;

import o1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Metric to the degrees table; writes run through prepared statements, reads return LiveData
 * built from a Callable.
 */
public final class DegreeDaoImpl extends DegreeDao {

    private final j_2 database;

    private final c_2<Metric> insertionAdapter;

    private final q_2 deleteAllStatement;

    public DegreeDaoImpl(final j_2 database2) {
        this.database = database2;
        this.insertionAdapter = new c_2<Metric>(database2) {

            @Override
            public String d() {
                // With OR REPLACE, a row that clashes on a unique key replaces the stored row
                // instead of failing the whole batch.
                return "INSERT OR REPLACE INTO `degrees` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void g(final f_2 statement,
                    final Metric entity) {
                // Bind positions follow the column list: 1 is __id from getMetricId, 2 is id from
                // getLastUpdated, 3 is name from getMetricName.
                if (entity.getMetricId() == null) {
                    statement.f0(1);
                } else {
                    statement.F(1, entity.getMetricId());
                }
                if (entity.getLastUpdated() == null) {
                    statement.f0(2);
                } else {
                    statement.F(2, entity.getLastUpdated());
                }
                if (entity.getMetricName() == null) {
                    statement.f0(3);
                } else {
                    statement.p(3, entity.getMetricName());
                }
            }
        };
        this.deleteAllStatement = new q_2(database2) {
            @Override
            public String d() {
                final String query = "DELETE FROM degrees";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<Metric> items) {
        // t() is reached only if h() returns without throwing; g() sits in finally, so every c()
        // here is followed by exactly one g().
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.h(items);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<List<Metric>> getAll() {
        // Zero bind arguments; this one query object serves every run of call() below.
        final m query = m.i("SELECT * FROM degrees", 0);
        return this.database.i().d(new String[]{"degrees"}, false, new Callable<List<Metric>>() {
            @Override
            public List<Metric> call() {
                final Cursor _cursor = n1.c_2.b(DegreeDaoImpl.this.database, query, false, null);
                try {
                    // Sized from the row count; an empty table yields an empty list, never null.
                    final List<Metric> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Metric _item;
                        _item = readEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released here and not at the end of call(), because each run of call() reuses
                // this query.
                query.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // _stmt is taken before c() and passed to f in finally, so that step runs even when s()
        // throws.
        final f_2 _stmt = this.deleteAllStatement.a();
        this.database.c();
        try {
            _stmt.s();
            this.database.t();
        } finally {
            this.database.g();
            this.deleteAllStatement.f(_stmt);
        }
    }

    // Maps the current row; columns missing from the result are skipped.
    private Metric readEntity(final Cursor cursor) {
        // Columns are found by name, so their order in the result does not matter.
        final int _cursorIndexOfMetricId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfLastUpdated = cursor.getColumnIndex("id");
        final int _cursorIndexOfMetricName = cursor.getColumnIndex("name");
        final Metric _item;
        _item = new Metric();
        if (_cursorIndexOfMetricId != -1) {
            final Long _tmpMetricId;
            // isNull is checked first so a SQL NULL stays null instead of being read through
            // getLong.
            if (cursor.isNull(_cursorIndexOfMetricId)) {
                _tmpMetricId = null;
            } else {
                _tmpMetricId = cursor.getLong(_cursorIndexOfMetricId);
            }
            _item.setMetricId(_tmpMetricId);
        }
        if (_cursorIndexOfLastUpdated != -1) {
            final Long _tmpLastUpdated;
            if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
            } else {
                _tmpLastUpdated = cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _item.setLastUpdated(_tmpLastUpdated);
        }
        if (_cursorIndexOfMetricName != -1) {
            final String _tmpMetricName;
            // No isNull check for text: the value is kept as getString returns it.
            _tmpMetricName = cursor.getString(_cursorIndexOfMetricName);
            _item.setMetricName(_tmpMetricName);
        }
        return _item;
    }
}
