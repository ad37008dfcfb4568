/*
 * Persists Appointment entities in the surveys table and exposes them as LiveData lists, highest
 * row id first. The insertion adapter and readRow use the same pairing of getters and setters to
 * the thirteen columns, so changing one side means changing the other. getAll and four filtered
 * variants each add a non-null check on one id column, and Room's invalidation tracker reruns them
 * whenever surveys changes. Writes are a single-entity upsert and a delete by __id, each wrapped
 * in its own transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.converter.DateConverter;
import app.db.model.Appointment;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

public final class SurveyDao extends BaseSurveyDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Appointment> insertionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  public SurveyDao(final RoomDatabase database) {
    this.database = database;
    // The bind order pairs each getter with a column: appointmentId with __id, location with guid,
    // startTime with createdAt, doctorName with name, patientId with chemistId, reason with
    // chemistName, roomId with siteId, status with siteName, durationMinutes with doctorId,
    // timezone with doctorName, reminderId with employeeId, notes with employeeName, and
    // externalRef with detailsJson.
    this.insertionAdapter = new EntityInsertionAdapter<Appointment>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `surveys` (`__id`,`guid`,`createdAt`,`name`,`chemistId`,`chemistName`,`siteId`,`siteName`,`doctorId`,`doctorName`,`employeeId`,`employeeName`,`detailsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Appointment entity) {
        if (entity.getAppointmentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAppointmentId());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocation());
        }
        // startTime passes through DateConverter.toTimestamp before binding. A null result binds
        // NULL in createdAt.
        final Long _tmp = DateConverter.toTimestamp(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getDoctorName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDoctorName());
        }
        // patientId fills chemistId, the column getChemistSurveys filters on, so an appointment
        // with a null patientId never appears in that list.
        if (entity.getPatientId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPatientId());
        }
        if (entity.getReason() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReason());
        }
        // roomId fills siteId, so it decides whether a row shows up in getSiteSurveys.
        if (entity.getRoomId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRoomId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        // durationMinutes fills doctorId, the column getDoctorSurveys checks for non-null.
        if (entity.getDurationMinutes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDurationMinutes());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTimezone());
        }
        // reminderId fills employeeId, the column getEmployeeSurveys checks for non-null.
        if (entity.getReminderId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getReminderId());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNotes());
        }
        if (entity.getExternalRef() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExternalRef());
        }
      }
    };
    // Clear-all statement is created but never kept or used
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys";
        return _query;
      }
    };
    // Kept so that deleteById reuses one compiled statement across calls. Its single placeholder
    // takes the row id.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys where __id == ?";
        return _query;
      }
    };
  }

  /**
   * Rebuilds an Appointment from the cursor's current row, using the same column-to-setter pairing
   * that bind uses. A column absent from the result (index -1) leaves its field unset.
   */
  private Appointment readRow(final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfGuid = cursor.getColumnIndex("guid");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfChemistId = cursor.getColumnIndex("chemistId");
    final int _cursorIndexOfChemistName = cursor.getColumnIndex("chemistName");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("siteId");
    final int _cursorIndexOfSiteName = cursor.getColumnIndex("siteName");
    final int _cursorIndexOfDoctorId = cursor.getColumnIndex("doctorId");
    final int _cursorIndexOfDoctorName = cursor.getColumnIndex("doctorName");
    final int _cursorIndexOfEmployeeId = cursor.getColumnIndex("employeeId");
    final int _cursorIndexOfEmployeeName = cursor.getColumnIndex("employeeName");
    final int _cursorIndexOfDetailsJson = cursor.getColumnIndex("detailsJson");
    final Appointment _entity = new Appointment();
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
      }
      _entity.setAppointmentId(_tmpRowId);
    }
    if (_cursorIndexOfGuid != -1) {
      final String _tmpGuid;
      _tmpGuid = cursor.getString(_cursorIndexOfGuid);
      _entity.setLocation(_tmpGuid);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Calendar _tmpCreatedAt;
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      // The stored long goes through DateConverter.fromTimestamp to become the start-time
      // Calendar, mirroring the conversion used in bind.
      _tmpCreatedAt = DateConverter.fromTimestamp(_tmp);
      _entity.setStartTime(_tmpCreatedAt);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setDoctorName(_tmpName);
    }
    if (_cursorIndexOfChemistId != -1) {
      final Long _tmpChemistId;
      if (cursor.isNull(_cursorIndexOfChemistId)) {
        _tmpChemistId = null;
      } else {
        _tmpChemistId = cursor.getLong(_cursorIndexOfChemistId);
      }
      _entity.setPatientId(_tmpChemistId);
    }
    if (_cursorIndexOfChemistName != -1) {
      final String _tmpChemistName;
      _tmpChemistName = cursor.getString(_cursorIndexOfChemistName);
      _entity.setReason(_tmpChemistName);
    }
    if (_cursorIndexOfSiteId != -1) {
      final Long _tmpSiteId;
      if (cursor.isNull(_cursorIndexOfSiteId)) {
        _tmpSiteId = null;
      } else {
        _tmpSiteId = cursor.getLong(_cursorIndexOfSiteId);
      }
      _entity.setRoomId(_tmpSiteId);
    }
    if (_cursorIndexOfSiteName != -1) {
      final String _tmpSiteName;
      _tmpSiteName = cursor.getString(_cursorIndexOfSiteName);
      _entity.setStatus(_tmpSiteName);
    }
    if (_cursorIndexOfDoctorId != -1) {
      final Long _tmpDoctorId;
      if (cursor.isNull(_cursorIndexOfDoctorId)) {
        _tmpDoctorId = null;
      } else {
        _tmpDoctorId = cursor.getLong(_cursorIndexOfDoctorId);
      }
      _entity.setDurationMinutes(_tmpDoctorId);
    }
    if (_cursorIndexOfDoctorName != -1) {
      final String _tmpDoctorName;
      _tmpDoctorName = cursor.getString(_cursorIndexOfDoctorName);
      _entity.setTimezone(_tmpDoctorName);
    }
    if (_cursorIndexOfEmployeeId != -1) {
      final Long _tmpEmployeeId;
      if (cursor.isNull(_cursorIndexOfEmployeeId)) {
        _tmpEmployeeId = null;
      } else {
        _tmpEmployeeId = cursor.getLong(_cursorIndexOfEmployeeId);
      }
      _entity.setReminderId(_tmpEmployeeId);
    }
    if (_cursorIndexOfEmployeeName != -1) {
      final String _tmpEmployeeName;
      _tmpEmployeeName = cursor.getString(_cursorIndexOfEmployeeName);
      _entity.setNotes(_tmpEmployeeName);
    }
    if (_cursorIndexOfDetailsJson != -1) {
      final String _tmpDetailsJson;
      _tmpDetailsJson = cursor.getString(_cursorIndexOfDetailsJson);
      _entity.setExternalRef(_tmpDetailsJson);
    }
    return _entity;
  }

  @Override
  public void deleteById(final Long rowId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    // A null rowId binds NULL, and __id == NULL is never true in SQL, so the call deletes nothing.
    if (rowId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, rowId);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Releasing in finally returns the shared statement for reuse even when the delete throws.
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Appointment>> getAll() {
    // ORDER BY __id DESC puts the highest row id first, so rows 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM surveys ORDER BY __id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, this reruns on each change to surveys and emits a new list. An empty table
    // gives an empty list.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"surveys"}, false, new Callable<List<Appointment>>() {
      @Override
      public List<Appointment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Appointment> _result = new ArrayList<Appointment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Appointment _item;
            _item = readRow(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query returns to Room only when this callable is garbage collected, since the
      // LiveData may rerun it many times first.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Appointment>> getChemistSurveys() {
    // Keeps only rows with chemistId set, which comes from patientId. Ordering and rerun behaviour
    // match getAll.
    final String _sql = "SELECT * FROM surveys WHERE chemistId IS NOT NULL ORDER BY __id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"surveys"}, false, new Callable<List<Appointment>>() {
      @Override
      public List<Appointment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Appointment> _result = new ArrayList<Appointment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Appointment _item;
            _item = readRow(_cursor);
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
  public LiveData<List<Appointment>> getDoctorSurveys() {
    // Keeps only rows with doctorId set, which comes from durationMinutes. Ordering and rerun
    // behaviour match getAll.
    final String _sql = "SELECT * FROM surveys WHERE doctorId IS NOT NULL ORDER BY __id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"surveys"}, false, new Callable<List<Appointment>>() {
      @Override
      public List<Appointment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Appointment> _result = new ArrayList<Appointment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Appointment _item;
            _item = readRow(_cursor);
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
  public LiveData<List<Appointment>> getEmployeeSurveys() {
    // Keeps only rows with employeeId set, which comes from reminderId. Ordering and rerun
    // behaviour match getAll.
    final String _sql = "SELECT * FROM surveys WHERE employeeId IS NOT NULL ORDER BY __id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"surveys"}, false, new Callable<List<Appointment>>() {
      @Override
      public List<Appointment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Appointment> _result = new ArrayList<Appointment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Appointment _item;
            _item = readRow(_cursor);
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
  public LiveData<List<Appointment>> getSiteSurveys() {
    // Keeps only rows with siteId set, which comes from roomId. Ordering and rerun behaviour match
    // getAll.
    final String _sql = "SELECT * FROM surveys WHERE siteId IS NOT NULL ORDER BY __id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"surveys"}, false, new Callable<List<Appointment>>() {
      @Override
      public List<Appointment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Appointment> _result = new ArrayList<Appointment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Appointment _item;
            _item = readRow(_cursor);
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
  public void upsert(final Appointment survey) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Inserts a single entity with OR REPLACE, so a key conflict with an existing row replaces
      // that row. Every LiveData from this class then requeries, because they all watch surveys.
      this.insertionAdapter.insert(survey);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
