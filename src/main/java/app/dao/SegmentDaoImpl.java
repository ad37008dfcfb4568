/*
 * Persists Segment objects in the segments table and exposes two filtered LiveData views. The
 * insertion adapter writes six columns, turning the three Boolean flags into 1, 0 or NULL, and
 * readSegment turns each cursor row back into a Segment. observeAll returns rows with forChemist =
 * 1 and observeArchived returns those with forDoctor = 1, and both re-query when segments changes.
 * Writes run in per-call transactions, and replaceAll nests the superclass routine inside one
 * outer transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import dbutil.CursorUtil;
import app.db.model.Segment;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SegmentDaoImpl extends AbstractOfferDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Segment> __insertionAdapterOfSegment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SegmentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSegment = new EntityInsertionAdapter<Segment>(__db) {
      @Override
      public String createQuery() {
        // A row that collides on a primary-key or unique column is overwritten rather than failing
        // the insert.
        return "INSERT OR REPLACE INTO `segments` (`__id`,`id`,`name`,`forDoctor`,`forChemist`,`forProduct`) VALUES (?,?,?,?,?,?)";
      }

      // Positions 1 to 6 follow the column list: localId, id and name, then the forDoctor,
      // forChemist and forProduct flags.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Segment value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Each flag becomes an integer first: true binds 1, false binds 0 and null binds NULL. A
        // Segment with forChemist true and forDoctor null therefore stores 1 and NULL in those
        // columns.
        final Integer _tmp;
        if (value.getForDoctor() == null) {
          _tmp = null;
        } else {
          _tmp = value.getForDoctor() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getForChemist() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getForChemist() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getForProduct() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getForProduct() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM segments";
      }
    };
  }

  // Maps the current cursor row; columns missing from the cursor are skipped.
  private Segment readSegment(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfForDoctor = cursor.getColumnIndex("forDoctor");
    final int _cursorIndexOfForChemist = cursor.getColumnIndex("forChemist");
    final int _cursorIndexOfForProduct = cursor.getColumnIndex("forProduct");
    final Segment _item = new Segment();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setLocalId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setId(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
    }
    // Flags read back as nonzero-is-true: a stored 1 gives true, 0 gives false, NULL gives null,
    // and any other nonzero value such as 2 also gives true.
    if (_cursorIndexOfForDoctor != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfForDoctor)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfForDoctor);
      }
      final Boolean _tmpForDoctor;
      if (_tmp == null) {
        _tmpForDoctor = null;
      } else {
        _tmpForDoctor = _tmp != 0;
      }
      _item.setForDoctor(_tmpForDoctor);
    }
    if (_cursorIndexOfForChemist != -1) {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfForChemist)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfForChemist);
      }
      final Boolean _tmpForChemist;
      if (_tmp_1 == null) {
        _tmpForChemist = null;
      } else {
        _tmpForChemist = _tmp_1 != 0;
      }
      _item.setForChemist(_tmpForChemist);
    }
    if (_cursorIndexOfForProduct != -1) {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfForProduct)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfForProduct);
      }
      final Boolean _tmpForProduct;
      if (_tmp_2 == null) {
        _tmpForProduct = null;
      } else {
        _tmpForProduct = _tmp_2 != 0;
      }
      _item.setForProduct(_tmpForProduct);
    }
    return _item;
  }

  @Override
  public void deleteAll() {
    // Asserts that the call does not come from inside a Room suspending transaction before the
    // shared statement is acquired.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released in finally so the shared statement goes back even on failure. If
      // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<Segment> items) {
    // Transactions begun by the methods the superclass calls nest inside this one, so a failure in
    // any of them undoes the whole replacement.
    this.__db.beginTransaction();
    try {
      super.replaceAll(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Segment>> observeAll() {
    // Only rows whose forChemist column equals 1 come back; rows with 0, NULL or any other value
    // there are left out.
    final String _sql = "SELECT * FROM segments WHERE forChemist = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() whenever a write invalidates the segments table; false means the query
    // runs outside a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"segments"}, false, new Callable<List<Segment>>() {
      @Override
      public List<Segment> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; closing in finally frees the cursor even when mapping a row
          // throws.
          final List<Segment> _result = new ArrayList<Segment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Segment _item;
            _item = readSegment(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this callable is garbage collected, since the LiveData may
        // re-run it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Segment>> observeArchived() {
    // Uses the same mapping as observeAll but filters on forDoctor = 1, so a segment with both
    // flags set appears in both lists.
    final String _sql = "SELECT * FROM segments WHERE forDoctor = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"segments"}, false, new Callable<List<Segment>>() {
      @Override
      public List<Segment> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final List<Segment> _result = new ArrayList<Segment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Segment _item;
            _item = readSegment(_cursor);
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
  public void insertAll(final List<Segment> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any item leaves none stored; an
      // empty list writes nothing.
      this.__insertionAdapterOfSegment.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
