/*
 * Writes and reads rows of the chemist_sub_segments table through Room. The constructor prepares
 * one insertion adapter and two reusable delete statements, all tied to the same database. Each
 * write method runs inside a transaction and hands its reusable statement back when it is done.
 * replaceForChemist puts an outer transaction around the inherited replace. observeForChemist
 * returns LiveData that reruns its query whenever the table changes, and readChemistSubSegment
 * turns each cursor row into a ChemistSubSegment.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.ChemistSubSegment;
import androidx.sqlite.db.SupportSQLiteStatement;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChemistSubSegmentDao extends ChemistSubSegmentDaoBase {
  private final androidx.room.RoomDatabase __db;

  /**
   * Runs INSERT OR REPLACE, binding one ChemistSubSegment per row; a row that clashes with an
   * existing one on a key or unique column replaces it instead of failing.
   */
  private final androidx.room.EntityInsertionAdapter<ChemistSubSegment> __insertionAdapterOfChemistSubSegmentEntity;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteForChemist;

  public ChemistSubSegmentDao(final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChemistSubSegmentEntity = new androidx.room.EntityInsertionAdapter<ChemistSubSegment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chemist_sub_segments` (`__id`,`id`,`chemistId`,`subSegmentId`,`subSegmentName`,`segmentId`,`segmentName`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChemistSubSegment value) {
        // Each wrapper is checked for null first because bindLong takes a primitive and bindString
        // rejects null. Positions 1 to 7 follow the column order in createQuery, so a new column
        // has to be added in both places.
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
        if (value.getChemistId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getChemistId());
        }
        if (value.getSubSegmentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSubSegmentId());
        }
        if (value.getSubSegmentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubSegmentName());
        }
        if (value.getSegmentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSegmentId());
        }
        if (value.getSegmentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSegmentName());
        }
      }
    };
    // These statements are compiled once and reused; acquire hands one out and release must return
    // it.
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chemist_sub_segments";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForChemist = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chemist_sub_segments WHERE chemistId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ChemistSubSegment> items) {
    // Fails fast if called from inside a suspending transaction; the explicit transaction makes
    // the whole batch insert all or nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChemistSubSegmentEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back even when the delete throws.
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

  @Override
  public void deleteForChemist(final Long chemistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForChemist.acquire();
    // A null id binds NULL, and chemistId = NULL matches no row in SQL, so nothing is deleted.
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
      __preparedStmtOfDeleteForChemist.release(_stmt);
    }
  }

  @Override
  public void replaceForChemist(final Long chemistId, final List<ChemistSubSegment> items) {
    // Statements run by the inherited replace join this outer transaction. If that replace throws,
    // endTransaction runs without setTransactionSuccessful and none of its changes are kept.
    __db.beginTransaction();
    try {
      super.replaceForChemist(chemistId, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChemistSubSegment>> observeForChemist(final Long chemistId) {
    final String _sql = "SELECT * FROM chemist_sub_segments WHERE chemistId=?";
    // The parameter is bound once here, so every rerun of the LiveData uses the same chemistId; a
    // null id yields an empty list.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (chemistId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, chemistId);
    }
    // createLiveData reruns the Callable whenever chemist_sub_segments is written while the result
    // is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemist_sub_segments"}, false, new Callable<List<ChemistSubSegment>>() {
      @Override
      public List<ChemistSubSegment> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count; when no rows match, the result is an empty
          // list, not null.
          final List<ChemistSubSegment> _result = new ArrayList<ChemistSubSegment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChemistSubSegment _item = readChemistSubSegment(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back only when the Callable is garbage collected, because it has
        // to stay bound for every rerun until then.
        _statement.release();
      }
    });
  }

  private ChemistSubSegment readChemistSubSegment(final Cursor _cursor) {
    final ChemistSubSegment _result;
    // getColumnIndex gives -1 for a column absent from the result; the matching setter is then
    // skipped, and that field keeps whatever the no-argument constructor set.
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = _cursor.getColumnIndex("id");
    final int _cursorIndexOfChemistId = _cursor.getColumnIndex("chemistId");
    final int _cursorIndexOfSubSegmentId = _cursor.getColumnIndex("subSegmentId");
    final int _cursorIndexOfSubSegmentName = _cursor.getColumnIndex("subSegmentName");
    final int _cursorIndexOfSegmentId = _cursor.getColumnIndex("segmentId");
    final int _cursorIndexOfSegmentName = _cursor.getColumnIndex("segmentName");
    _result = new ChemistSubSegment();
    // isNull is checked first because getLong would give a number rather than null; __id fills the
    // local id and id fills the separate id field.
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _result.setLocalId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (_cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
      }
      _result.setId(_tmpId_1);
    }
    if (_cursorIndexOfChemistId != -1) {
      final Long _tmpChemistId;
      if (_cursor.isNull(_cursorIndexOfChemistId)) {
        _tmpChemistId = null;
      } else {
        _tmpChemistId = _cursor.getLong(_cursorIndexOfChemistId);
      }
      _result.setChemistId(_tmpChemistId);
    }
    if (_cursorIndexOfSubSegmentId != -1) {
      final Long _tmpSubSegmentId;
      if (_cursor.isNull(_cursorIndexOfSubSegmentId)) {
        _tmpSubSegmentId = null;
      } else {
        _tmpSubSegmentId = _cursor.getLong(_cursorIndexOfSubSegmentId);
      }
      _result.setSubSegmentId(_tmpSubSegmentId);
    }
    if (_cursorIndexOfSubSegmentName != -1) {
      final String _tmpSubSegmentName;
      // getString already yields null for a NULL column here, so string fields skip the isNull
      // check.
      _tmpSubSegmentName = _cursor.getString(_cursorIndexOfSubSegmentName);
      _result.setSubSegmentName(_tmpSubSegmentName);
    }
    if (_cursorIndexOfSegmentId != -1) {
      final Long _tmpSegmentId;
      if (_cursor.isNull(_cursorIndexOfSegmentId)) {
        _tmpSegmentId = null;
      } else {
        _tmpSegmentId = _cursor.getLong(_cursorIndexOfSegmentId);
      }
      _result.setSegmentId(_tmpSegmentId);
    }
    if (_cursorIndexOfSegmentName != -1) {
      final String _tmpSegmentName;
      _tmpSegmentName = _cursor.getString(_cursorIndexOfSegmentName);
      _result.setSegmentName(_tmpSegmentName);
    }
    return _result;
  }
}
