/*
 * Stores and reads `Reference` rows in the `rx_survey` table through Room, implementing
 * `ReferenceDao`. The constructor builds reusable SQL helpers: an upsert adapter, and a shared
 * delete-by-id statement. `insert` and `deleteById` each run their statement inside a single
 * transaction. `getAll` returns a `LiveData` that re-runs its query whenever `rx_survey` is
 * invalidated. Its rows are turned into entities by `readSurvey`, which mirrors the column
 * encoding that the insert binder writes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Reference;
import app.db.converter.DateConverter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QuavoLorDao implements ReferenceDao {
  private final RoomDatabase database;

  /**
   * Writes one or many entities with a single compiled statement, binding columns 1 to 6 in the
   * order listed in `createQuery`.
   */
  private final EntityInsertionAdapter<Reference> insertionAdapter;

  /**
   * Shared so repeated deletes reuse one compiled statement; callers must pair each `acquire` with
   * `release`.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  public QuavoLorDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Reference>(database) {
      @Override
      public String createQuery() {
        // `OR REPLACE` means a row that conflicts with an existing one on a unique constraint
        // replaces it rather than failing.
        return "INSERT OR REPLACE INTO `rx_survey` (`__id`,`guid`,`calendar`,`thumbnailImagePath`,`imagePath`,`imageSavedFromApp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reference entity) {
        // Each nullable property binds SQL NULL explicitly, because binding a null boxed `Long`
        // through `bindLong` would fail on unboxing.
        if (entity.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getLocalId());
        }
        if (entity.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getGuid());
        }
        // The date goes through `DateConverter`, so a null calendar, or any date the converter
        // maps to null, is stored as NULL.
        final Long _tmp = DateConverter.toTimestamp(entity.getCalendar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (entity.getThumbnailImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getThumbnailImagePath());
        }
        if (entity.getImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getImagePath());
        }
        final Integer _tmp_1;
        // Tri-state flag: true is stored as 1, false as 0 and null as NULL, which `readSurvey`
        // decodes back the same way.
        _tmp_1 = entity.getImageSavedFromApp() == null ? null : (entity.getImageSavedFromApp() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    // The update adapter and the delete-all statement are built but not kept.
    new EntityDeletionOrUpdateAdapter<Reference>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `rx_survey` SET `__id` = ?,`guid` = ?,`calendar` = ?,`thumbnailImagePath` = ?,`imagePath` = ?,`imageSavedFromApp` = ? WHERE `__id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reference entity) {
        if (entity.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getLocalId());
        }
        if (entity.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getGuid());
        }
        final Long _tmp = DateConverter.toTimestamp(entity.getCalendar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (entity.getThumbnailImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getThumbnailImagePath());
        }
        if (entity.getImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getImagePath());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.getImageSavedFromApp() == null ? null : (entity.getImageSavedFromApp() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (entity.getLocalId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getLocalId());
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM rx_survey";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rx_survey WHERE __id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Reference survey) {
    // Room refuses blocking calls from inside a suspending transaction. `endTransaction` in
    // `finally` commits only if `setTransactionSuccessful` was reached, so an exception from the
    // adapter rolls the insert back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(survey);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteById(final Long id) {
    this.database.assertNotSuspendingTransaction();
    // The id is bound before the transaction begins. A null id binds NULL, and `__id = NULL`
    // matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is released only after the transaction ends, returning it to the shared slot
      // for the next caller.
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Reference>> getAll() {
    // `DESC` lists the latest calendar values first; SQLite sorts NULLs lowest, so rows without a
    // date come last.
    final String _sql = "SELECT * FROM rx_survey ORDER BY calendar DESC";
    // The query takes no arguments, so it is acquired with 0 bind slots and reused on every re-run
    // of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `false` argument runs the callable outside a transaction; the callable is invoked again
    // each time `rx_survey` changes while the `LiveData` is observed.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"rx_survey"}, false, new Callable<List<Reference>>() {
      @Override
      public List<Reference> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // The list is pre-sized to the row count; the cursor is closed in `finally` even if
          // mapping a row throws.
          final List<Reference> _result = new ArrayList<Reference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reference _item = readSurvey(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is garbage-collected, because every
        // refresh needs it.
        _statement.release();
      }
    });
  }

  /**
   * Looks up each column by name per row; a column missing from the cursor (index -1) is skipped,
   * leaving that property as the new `Reference` has it.
   */
  private Reference readSurvey(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfGuid = _cursor.getColumnIndex("guid");
    final int _cursorIndexOfCalendar = _cursor.getColumnIndex("calendar");
    final int _cursorIndexOfThumbnailImagePath = _cursor.getColumnIndex("thumbnailImagePath");
    final int _cursorIndexOfImagePath = _cursor.getColumnIndex("imagePath");
    final int _cursorIndexOfImageSavedFromApp = _cursor.getColumnIndex("imageSavedFromApp");
    final Reference _item;
    _item = new Reference();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // `isNull` is checked first because `getLong` on NULL would yield 0 rather than null.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setLocalId(_tmpId);
    }
    if (_cursorIndexOfGuid != -1) {
      final String _tmpGuid;
      // Unlike the numeric columns, string columns are read without an `isNull` check.
      _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
      _item.setGuid(_tmpGuid);
    }
    if (_cursorIndexOfCalendar != -1) {
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfCalendar)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfCalendar);
      }
      final Date _tmpCalendar;
      _tmpCalendar = DateConverter.toDate(_tmp);
      _item.setCalendar(_tmpCalendar);
    }
    if (_cursorIndexOfThumbnailImagePath != -1) {
      final String _tmpThumbnailImagePath;
      _tmpThumbnailImagePath = _cursor.getString(_cursorIndexOfThumbnailImagePath);
      _item.setThumbnailImagePath(_tmpThumbnailImagePath);
    }
    if (_cursorIndexOfImagePath != -1) {
      final String _tmpImagePath;
      _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
      _item.setImagePath(_tmpImagePath);
    }
    if (_cursorIndexOfImageSavedFromApp != -1) {
      final Integer _tmp_1;
      if (_cursor.isNull(_cursorIndexOfImageSavedFromApp)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getInt(_cursorIndexOfImageSavedFromApp);
      }
      final Boolean _tmpImageSavedFromApp;
      // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false.
      _tmpImageSavedFromApp = _tmp_1 == null ? null : _tmp_1 != 0;
      _item.setImageSavedFromApp(_tmpImageSavedFromApp);
    }
    return _item;
  }
}
