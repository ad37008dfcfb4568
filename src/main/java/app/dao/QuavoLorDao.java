package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q_2;

import app.db.model.Reference;
import converter.DateConverter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import o1.f_2;

/**
 * Maps Reference objects to rows of the rx_survey table. Each column is bound and read by name,
 * and a Java null is kept as SQL NULL.
 */
public final class QuavoLorDao implements ReferenceDao {
  private final j_2 database;

  private final c_2<Reference> insertionAdapter;

  private final q_2 deleteByIdStatement;

  public QuavoLorDao(j_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<Reference>(database) {
      @Override
      public String d() {
        // With OR REPLACE, a row that clashes on a unique column is replaced instead of failing
        // the insert. The column order here fixes the indices 1 to 6 that g binds.
        return "INSERT OR REPLACE INTO `rx_survey` (`__id`,`guid`,`calendar`,`thumbnailImagePath`,`imagePath`,`imageSavedFromApp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, Reference entity) {
        // Each nullable field is bound as NULL rather than passed through, so an unset field is
        // stored as NULL.
        if (entity.getLocalId() == null) {
          stmt.f0(1);
        } else {
          stmt.F(1, entity.getLocalId());
        }
        if (entity.getGuid() == null) {
          stmt.f0(2);
        } else {
          stmt.p(2, entity.getGuid());
        }
        final Long _tmp = DateConverter.toTimestamp(entity.getCalendar());
        if (_tmp == null) {
          stmt.f0(3);
        } else {
          stmt.F(3, _tmp);
        }
        if (entity.getThumbnailImagePath() == null) {
          stmt.f0(4);
        } else {
          stmt.p(4, entity.getThumbnailImagePath());
        }
        if (entity.getImagePath() == null) {
          stmt.f0(5);
        } else {
          stmt.p(5, entity.getImagePath());
        }
        final Integer _tmp_1;
        // Booleans are stored as 1 or 0. A null stays NULL, so all three states survive a round
        // trip.
        _tmp_1 = entity.getImageSavedFromApp() == null ? null : (entity.getImageSavedFromApp() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.f0(6);
        } else {
          stmt.F(6, _tmp_1);
        }
      }
    };
    // The update adapter and the delete-all statement are built but not kept.
    new b_2<Reference>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `rx_survey` SET `__id` = ?,`guid` = ?,`calendar` = ?,`thumbnailImagePath` = ?,`imagePath` = ?,`imageSavedFromApp` = ? WHERE `__id` = ?";
      }

      @Override
      public void g(f_2 stmt, Reference entity) {
        if (entity.getLocalId() == null) {
          stmt.f0(1);
        } else {
          stmt.F(1, entity.getLocalId());
        }
        if (entity.getGuid() == null) {
          stmt.f0(2);
        } else {
          stmt.p(2, entity.getGuid());
        }
        final Long _tmp = DateConverter.toTimestamp(entity.getCalendar());
        if (_tmp == null) {
          stmt.f0(3);
        } else {
          stmt.F(3, _tmp);
        }
        if (entity.getThumbnailImagePath() == null) {
          stmt.f0(4);
        } else {
          stmt.p(4, entity.getThumbnailImagePath());
        }
        if (entity.getImagePath() == null) {
          stmt.f0(5);
        } else {
          stmt.p(5, entity.getImagePath());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.getImageSavedFromApp() == null ? null : (entity.getImageSavedFromApp() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.f0(6);
        } else {
          stmt.F(6, _tmp_1);
        }
        if (entity.getLocalId() == null) {
          stmt.f0(7);
        } else {
          stmt.F(7, entity.getLocalId());
        }
      }
    };
    new q_2(database) {
      @Override
      public String d() {
        return "DELETE FROM rx_survey";
      }
    };
    this.deleteByIdStatement = new q_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM rx_survey WHERE __id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Reference survey) {
    this.database.b();
    this.database.c();
    try {
      // t() is reached only if i(survey) does not throw. g() in the finally runs either way.
      this.insertionAdapter.i(survey);
      this.database.t();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void deleteById(final Long id) {
    this.database.b();
    final f_2 _stmt = this.deleteByIdStatement.a();
    // A null id is bound as NULL. Since __id=NULL matches no row, a null id deletes nothing.
    if (id == null) {
      _stmt.f0(1);
    } else {
      _stmt.F(1, id);
    }
    this.database.c();
    try {
      _stmt.s();
      this.database.t();
    } finally {
      // Both calls sit in the finally, so they run even when s() throws.
      this.database.g();
      this.deleteByIdStatement.f(_stmt);
    }
  }

  @Override
  public LiveData<List<Reference>> getAll() {
    // SQLite sorts NULL below every value, so surveys with no calendar come last under DESC.
    final String _sql = "SELECT * FROM rx_survey ORDER BY calendar DESC";
    final m _statement = m.i(_sql, 0);
    return this.database.i().d(new String[]{"rx_survey"}, false, new Callable<List<Reference>>() {
      @Override
      public List<Reference> call() {
        // The cursor is closed in the finally, so a failure while reading does not leave it open.
        final Cursor _cursor = n1.c_2.b(database, _statement, false, null);
        try {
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

      // The callable holds _statement, so the statement is released only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private Reference readSurvey(final Cursor _cursor) {
    // getColumnIndex gives -1 for a column the cursor lacks. Such fields are skipped and keep
    // whatever new Reference() set.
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
      // isNull is checked first so that a NULL id or date stays null instead of becoming a number.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setLocalId(_tmpId);
    }
    if (_cursorIndexOfGuid != -1) {
      final String _tmpGuid;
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
      // Any nonzero value reads as true; for example, a stored 2 gives true.
      _tmpImageSavedFromApp = _tmp_1 == null ? null : _tmp_1 != 0;
      _item.setImageSavedFromApp(_tmpImageSavedFromApp);
    }
    return _item;
  }
}
