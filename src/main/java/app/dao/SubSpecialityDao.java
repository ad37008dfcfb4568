/*
 * Keeps the `sub_specialities` table for `Tag` entities through Room, extending `SegmentDao`. The
 * constructor prepares an upsert adapter and a shared delete-all statement. `deleteAll` and
 * `insertAll` each run in their own transaction, so a caller replacing the table calls them in
 * that order. `getBySegmentIds` builds an `IN` query sized to its id list and returns a `LiveData`
 * that re-queries on table changes. Rows map to entities through `readSubSpeciality`.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Tag;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SubSpecialityDao extends SegmentDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Tag> insertionAdapter;

  /**
   * Shared compiled statement that empties the table; `deleteAll` acquires it and releases it
   * after the transaction ends.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public SubSpecialityDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Tag>(database) {
      @Override
      public String createQuery() {
        // Columns bind in the order `__id`, `id`, `name`, `specialityId`, taken from `getTagId`,
        // `getGroupId`, `getLabel` and `getUsageCount`.
        return "INSERT OR REPLACE INTO `sub_specialities` (`__id`,`id`,`name`,`specialityId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag entity) {
        if (entity.getTagId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getTagId());
        }
        if (entity.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getGroupId());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLabel());
        }
        if (entity.getUsageCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getUsageCount());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM sub_specialities";
      }
    };
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after `endTransaction`, so the statement is returned even when the delete throws.
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<Tag> subSpecialities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list is written inside one transaction, so an exception partway through rolls
      // back every row of the batch.
      this.insertionAdapter.insert(subSpecialities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Tag>> getBySegmentIds(List<Long> specialityIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sub_specialities WHERE specialityId IN (");
    final int _inputSize = specialityIds.size();
    // One placeholder per id; for three ids the SQL becomes `... IN (?,?,?) ORDER BY name ASC`.
    // With an empty list, no placeholders are appended and no arguments are bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based and follow the list's iteration order; a null id binds NULL, which
    // `IN` never matches.
    int _argIndex = 1;
    for (Long _item : specialityIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The bound query is captured once, so every refresh reuses the same ids; a different id list
    // needs a new call.
    return database.getInvalidationTracker().createLiveData(new String[]{"sub_specialities"}, false, new Callable<List<Tag>>() {
      @Override
      public List<Tag> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tag _item_1 = readSubSpeciality(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is collected, since each re-run
        // depends on it.
        _statement.release();
      }
    });
  }

  /**
   * Reads the columns by name in the same pairing the insert binder uses. The `id` column goes to
   * `setGroupId`, and `specialityId` goes to `setUsageCount`, so a round trip returns the values
   * as written.
   */
  private Tag readSubSpeciality(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfId_1 = _cursor.getColumnIndex("id");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfSpecialityId = _cursor.getColumnIndex("specialityId");
    final Tag _item;
    _item = new Tag();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // Numeric columns check `isNull` first so that NULL reads as null instead of 0; a missing
      // column (-1) leaves that setter uncalled.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setTagId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (_cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setGroupId(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _item.setLabel(_tmpName);
    }
    if (_cursorIndexOfSpecialityId != -1) {
      final Long _tmpSpecialityId;
      if (_cursor.isNull(_cursorIndexOfSpecialityId)) {
        _tmpSpecialityId = null;
      } else {
        _tmpSpecialityId = _cursor.getLong(_cursorIndexOfSpecialityId);
      }
      _item.setUsageCount(_tmpSpecialityId);
    }
    return _item;
  }
}
