package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q_2;

import app.db.model.Tag;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import n1.e_2;
import o1.f_2;

/**
 * Keeps Tag rows in the sub_specialities table, with a Java null written and read back as SQL
 * NULL.
 */
public final class SubSpecialityDao extends SegmentDao {
  private final j_2 database;

  private final c_2<Tag> insertionAdapter;

  private final q_2 deleteAllStatement;

  public SubSpecialityDao(j_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<Tag>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites a row that clashes on a unique column, so one existing row does
        // not make the batch fail.
        return "INSERT OR REPLACE INTO `sub_specialities` (`__id`,`id`,`name`,`specialityId`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, Tag entity) {
        if (entity.getLocalId() == null) {
          stmt.f0(1);
        } else {
          stmt.F(1, entity.getLocalId());
        }
        if (entity.getId() == null) {
          stmt.f0(2);
        } else {
          stmt.F(2, entity.getId());
        }
        if (entity.getName() == null) {
          stmt.f0(3);
        } else {
          stmt.p(3, entity.getName());
        }
        if (entity.getSpecialityId() == null) {
          stmt.f0(4);
        } else {
          stmt.F(4, entity.getSpecialityId());
        }
      }
    };
    this.deleteAllStatement = new q_2(database) {
      @Override
      public String d() {
        return "DELETE FROM sub_specialities";
      }
    };
  }

  @Override
  public void deleteAll() {
    this.database.b();
    final f_2 _stmt = this.deleteAllStatement.a();
    this.database.c();
    try {
      _stmt.s();
      this.database.t();
    } finally {
      this.database.g();
      // This runs in the finally, so it happens whether or not s() throws.
      this.deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void insertAll(final List<Tag> subSpecialities) {
    this.database.b();
    this.database.c();
    try {
      // The whole list goes through one h call between c() and t(). If it throws, t() is skipped
      // and g() still runs.
      this.insertionAdapter.h(subSpecialities);
      this.database.t();
    } finally {
      this.database.g();
    }
  }

  @Override
  public LiveData<List<Tag>> getBySpecialityIds(List<Long> specialityIds) {
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sub_specialities WHERE specialityId IN (");
    final int _inputSize = specialityIds.size();
    e_2.a(_stringBuilder, _inputSize);
    // Under ASC, SQLite puts NULL names first.
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of ids bound below, one per list element. For
    // example, three ids bind indices 1, 2 and 3, and an empty list binds none.
    final int _argCount = 0 + _inputSize;
    final m _statement = m.i(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound here, before the method returns, so later changes to the passed list do not
    // alter this query. A null element is bound as NULL, which IN never matches.
    for (Long _item : specialityIds) {
      if (_item == null) {
        _statement.f0(_argIndex);
      } else {
        _statement.F(_argIndex, _item);
      }
      _argIndex++;
    }
    return database.i().d(new String[]{"sub_specialities"}, false, new Callable<List<Tag>>() {
      @Override
      public List<Tag> call() {
        final Cursor _cursor = n1.c_2.b(database, _statement, false, null);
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
        // The statement lives as long as the callable and is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  private Tag readSubSpeciality(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    // "__id" and "id" are different columns. The first fills the local id and the second fills the
    // id.
    final int _cursorIndexOfId_1 = _cursor.getColumnIndex("id");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfSpecialityId = _cursor.getColumnIndex("specialityId");
    final Tag _item;
    _item = new Tag();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setLocalId(_tmpId);
    }
    if (_cursorIndexOfId_1 != -1) {
      final Long _tmpId_1;
      if (_cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
      }
      _item.setId(_tmpId_1);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
    }
    if (_cursorIndexOfSpecialityId != -1) {
      final Long _tmpSpecialityId;
      if (_cursor.isNull(_cursorIndexOfSpecialityId)) {
        _tmpSpecialityId = null;
      } else {
        _tmpSpecialityId = _cursor.getLong(_cursorIndexOfSpecialityId);
      }
      _item.setSpecialityId(_tmpSpecialityId);
    }
    return _item;
  }
}
