/*
 * Stores and reads Patient objects in the prescriptions table through Room's SQLite layer. One
 * insertion adapter writes all 24 columns with INSERT OR REPLACE, one shared statement deletes a
 * single row by its __id key, and getAll returns a LiveData list sorted by the calendar column,
 * largest value first. Each Patient property is tied to one column by position: getFirstName feeds
 * guid, getBirthDate feeds calendar, and so on down to getHeight feeding longitude.
 * readPrescription reverses the same pairing by column name. Writes check that they are off the
 * main thread and run inside a transaction, and the LiveData query reruns whenever the
 * prescriptions table is invalidated.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.DateConverter;
import app.db.model.Patient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PrescriptionDaoImpl implements DoctorDao2 {
  /**
   * Database handle used by every statement here; the adapters, the shared delete and the LiveData
   * queries all get their connections and transactions through it.
   */
  private final RoomDatabase database;

  /**
   * Binds one Patient into the 24-placeholder INSERT OR REPLACE, so inserting a row whose key
   * already exists overwrites the old row instead of raising a conflict.
   */
  private final EntityInsertionAdapter<Patient> insertionAdapter;

  /**
   * Compiled once and handed out through acquire and release in deleteById, so every acquire must
   * be matched by a release or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement deleteStatement;

  public PrescriptionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Patient>(database) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the placeholder numbers used in bind below:
        // placeholder 1 is __id, 3 is calendar and 24 is longitude. Adding or reordering a column
        // means renumbering every bind call to match.
        return "INSERT OR REPLACE INTO `prescriptions` (`__id`,`guid`,`calendar`,`doctorId`,`doctorName`,`chamberId`,`chamberName`,`instituteId`,`instituteName`,`instituteDepartmentId`,`instituteDepartmentName`,`instituteChamberType`,`marketId`,`marketName`,`prescriptionTypeId`,`prescriptionTypeName`,`imageId`,`imagePath`,`thumbnailImagePath`,`imageSavedFromApp`,`productIdList`,`competitorProductIdList`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Patient value) {
        // Each nullable property gets this same check because bindLong takes a primitive long and
        // unboxing a null Long would throw, so NULL has to be bound explicitly instead.
        if (value.getPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPatientId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        // The birth date is converted to a Long by DateConverter before binding, so the calendar
        // column holds that number; a null result from the converter stores NULL.
        final Long _tmp = DateConverter.toTimestamp(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDoctorId());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickname());
        }
        if (value.getWardId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getWardId());
        }
        if (value.getDiagnosis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiagnosis());
        }
        if (value.getBedNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBedNumber());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastName());
        }
        if (value.getVisitCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getVisitCount());
        }
        if (value.getBloodType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBloodType());
        }
        if (value.getAllergies() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAllergies());
        }
        if (value.getAgeYears() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAgeYears());
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getPulse() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPulse());
        }
        if (value.getMedication() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMedication());
        }
        if (value.getLastVisitAt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLastVisitAt());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmail());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL. readPrescription treats any non-zero value as true when reading it back.
        final Integer _tmp_1 = value.getDeceased() == null ? null : (value.getDeceased() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
        if (value.getEmergencyContact() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmergencyContact());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAddress());
        }
        // Weight and height are bound as doubles into the latitude and longitude columns,
        // placeholders 23 and 24.
        if (value.getWeight() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getWeight());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getHeight());
        }
      }
    };
    // The update adapter and the full-table delete statement are built but never kept.
    new EntityDeletionOrUpdateAdapter<Patient>(database) {
      @Override
      public String createQuery() {
        // Binds the same 24 columns as the insert plus a 25th placeholder in the WHERE clause; OR
        // ABORT makes a constraint violation fail the statement instead of replacing a row.
        return "UPDATE OR ABORT `prescriptions` SET `__id` = ?,`guid` = ?,`calendar` = ?,`doctorId` = ?,`doctorName` = ?,`chamberId` = ?,`chamberName` = ?,`instituteId` = ?,`instituteName` = ?,`instituteDepartmentId` = ?,`instituteDepartmentName` = ?,`instituteChamberType` = ?,`marketId` = ?,`marketName` = ?,`prescriptionTypeId` = ?,`prescriptionTypeName` = ?,`imageId` = ?,`imagePath` = ?,`thumbnailImagePath` = ?,`imageSavedFromApp` = ?,`productIdList` = ?,`competitorProductIdList` = ?,`latitude` = ?,`longitude` = ? WHERE `__id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Patient value) {
        if (value.getPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPatientId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDoctorId());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickname());
        }
        if (value.getWardId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getWardId());
        }
        if (value.getDiagnosis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiagnosis());
        }
        if (value.getBedNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBedNumber());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastName());
        }
        if (value.getVisitCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getVisitCount());
        }
        if (value.getBloodType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBloodType());
        }
        if (value.getAllergies() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAllergies());
        }
        if (value.getAgeYears() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAgeYears());
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getPulse() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPulse());
        }
        if (value.getMedication() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMedication());
        }
        if (value.getLastVisitAt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLastVisitAt());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmail());
        }
        final Integer _tmp_1 = value.getDeceased() == null ? null : (value.getDeceased() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
        if (value.getEmergencyContact() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmergencyContact());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAddress());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getWeight());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getHeight());
        }
        // The 25th placeholder repeats the patient id so the WHERE clause finds the row being
        // rewritten; a null id compares __id with NULL, which is never true, so no row would
        // match.
        if (value.getPatientId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPatientId());
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prescriptions";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single placeholder takes the __id of the row to remove.
        final String _query = "DELETE FROM prescriptions WHERE __id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Patient patientModel) {
    // Room throws here if the call comes from the main thread, unless the database was built to
    // allow main-thread queries.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // If insertionAdapter.insert throws, setTransactionSuccessful is skipped and endTransaction in
    // the finally block rolls the write back.
    try {
      this.insertionAdapter.insert(patientModel);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Patient>> getAll() {
    // Sorting by calendar DESC orders rows by the stored birth-date number, largest first; SQLite
    // treats NULL as smaller than any value, so rows with NULL calendar come last.
    final String _sql = "SELECT * FROM prescriptions ORDER BY calendar DESC";
    // Zero bind arguments. The same query object is reused every time the LiveData recomputes and
    // is returned to Room only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the prescriptions table, so any committed write to it makes the LiveData
    // run call() again; false means the query is not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"prescriptions"}, false, new Callable<List<Patient>>() {
      @Override
      public List<Patient> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Patient _item;
            _item = readPrescription(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when readPrescription throws partway through
          // the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once the callable is garbage collected, because it
        // stays bound for the whole life of the LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteById(final Long favouriteId) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    // A null id binds NULL, and __id=NULL matches no row, so the call then deletes nothing and
    // does not throw.
    if (favouriteId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, favouriteId);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Releasing in the same finally block after endTransaction returns the shared statement even
      // when the delete throws.
      this.deleteStatement.release(_stmt);
    }
  }

  /**
   * Builds a Patient from the cursor's current row, looking up each column by name, so it also
   * works for queries returning only some columns. A column that is absent gives index -1 and its
   * setter is skipped, leaving that property as the new Patient holds it.
   */
  private Patient readPrescription(final Cursor _cursor) {
    final int _cursorIndexOfPatientId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfFirstName = _cursor.getColumnIndex("guid");
    final int _cursorIndexOfBirthDate = _cursor.getColumnIndex("calendar");
    final int _cursorIndexOfDoctorId = _cursor.getColumnIndex("doctorId");
    final int _cursorIndexOfNickname = _cursor.getColumnIndex("doctorName");
    final int _cursorIndexOfWardId = _cursor.getColumnIndex("chamberId");
    final int _cursorIndexOfDiagnosis = _cursor.getColumnIndex("chamberName");
    final int _cursorIndexOfBedNumber = _cursor.getColumnIndex("instituteId");
    final int _cursorIndexOfLastName = _cursor.getColumnIndex("instituteName");
    final int _cursorIndexOfVisitCount = _cursor.getColumnIndex("instituteDepartmentId");
    final int _cursorIndexOfBloodType = _cursor.getColumnIndex("instituteDepartmentName");
    final int _cursorIndexOfAllergies = _cursor.getColumnIndex("instituteChamberType");
    final int _cursorIndexOfAgeYears = _cursor.getColumnIndex("marketId");
    final int _cursorIndexOfGender = _cursor.getColumnIndex("marketName");
    final int _cursorIndexOfPulse = _cursor.getColumnIndex("prescriptionTypeId");
    final int _cursorIndexOfMedication = _cursor.getColumnIndex("prescriptionTypeName");
    final int _cursorIndexOfLastVisitAt = _cursor.getColumnIndex("imageId");
    final int _cursorIndexOfPhone = _cursor.getColumnIndex("imagePath");
    final int _cursorIndexOfEmail = _cursor.getColumnIndex("thumbnailImagePath");
    final int _cursorIndexOfDeceased = _cursor.getColumnIndex("imageSavedFromApp");
    final int _cursorIndexOfEmergencyContact = _cursor.getColumnIndex("productIdList");
    final int _cursorIndexOfAddress = _cursor.getColumnIndex("competitorProductIdList");
    final int _cursorIndexOfWeight = _cursor.getColumnIndex("latitude");
    final int _cursorIndexOfHeight = _cursor.getColumnIndex("longitude");
    Patient _item;
    _item = new Patient();
    final Long _tmpPatientId;
    if (_cursorIndexOfPatientId != -1) {
      // Numeric columns are checked with isNull first, because getLong returns a primitive and
      // cannot give back NULL; without the check a NULL id could come back as a number.
      if (_cursor.isNull(_cursorIndexOfPatientId)) {
        _tmpPatientId = null;
      } else {
        _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
      }
      _item.setPatientId(_tmpPatientId);
    }
    final String _tmpFirstName;
    if (_cursorIndexOfFirstName != -1) {
      // String columns are read with getString and passed to the setter with no isNull check.
      _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      _item.setFirstName(_tmpFirstName);
    }
    final Long _tmpBirthDate;
    if (_cursorIndexOfBirthDate != -1) {
      if (_cursor.isNull(_cursorIndexOfBirthDate)) {
        _tmpBirthDate = null;
      } else {
        _tmpBirthDate = _cursor.getLong(_cursorIndexOfBirthDate);
      }
      // The stored number goes back through DateConverter.fromTimestamp, the counterpart of
      // toTimestamp in bind, with NULL passed as null.
      _item.setBirthDate(DateConverter.fromTimestamp(_tmpBirthDate));
    }
    final Long _tmpDoctorId;
    if (_cursorIndexOfDoctorId != -1) {
      if (_cursor.isNull(_cursorIndexOfDoctorId)) {
        _tmpDoctorId = null;
      } else {
        _tmpDoctorId = _cursor.getLong(_cursorIndexOfDoctorId);
      }
      _item.setDoctorId(_tmpDoctorId);
    }
    final String _tmpNickname;
    if (_cursorIndexOfNickname != -1) {
      _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
      _item.setNickname(_tmpNickname);
    }
    final Long _tmpWardId;
    if (_cursorIndexOfWardId != -1) {
      if (_cursor.isNull(_cursorIndexOfWardId)) {
        _tmpWardId = null;
      } else {
        _tmpWardId = _cursor.getLong(_cursorIndexOfWardId);
      }
      _item.setWardId(_tmpWardId);
    }
    final String _tmpDiagnosis;
    if (_cursorIndexOfDiagnosis != -1) {
      _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
      _item.setDiagnosis(_tmpDiagnosis);
    }
    final Long _tmpBedNumber;
    if (_cursorIndexOfBedNumber != -1) {
      if (_cursor.isNull(_cursorIndexOfBedNumber)) {
        _tmpBedNumber = null;
      } else {
        _tmpBedNumber = _cursor.getLong(_cursorIndexOfBedNumber);
      }
      _item.setBedNumber(_tmpBedNumber);
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName != -1) {
      _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      _item.setLastName(_tmpLastName);
    }
    final Long _tmpVisitCount;
    if (_cursorIndexOfVisitCount != -1) {
      if (_cursor.isNull(_cursorIndexOfVisitCount)) {
        _tmpVisitCount = null;
      } else {
        _tmpVisitCount = _cursor.getLong(_cursorIndexOfVisitCount);
      }
      _item.setVisitCount(_tmpVisitCount);
    }
    final String _tmpBloodType;
    if (_cursorIndexOfBloodType != -1) {
      _tmpBloodType = _cursor.getString(_cursorIndexOfBloodType);
      _item.setBloodType(_tmpBloodType);
    }
    final String _tmpAllergies;
    if (_cursorIndexOfAllergies != -1) {
      _tmpAllergies = _cursor.getString(_cursorIndexOfAllergies);
      _item.setAllergies(_tmpAllergies);
    }
    final Long _tmpAgeYears;
    if (_cursorIndexOfAgeYears != -1) {
      if (_cursor.isNull(_cursorIndexOfAgeYears)) {
        _tmpAgeYears = null;
      } else {
        _tmpAgeYears = _cursor.getLong(_cursorIndexOfAgeYears);
      }
      _item.setAgeYears(_tmpAgeYears);
    }
    final String _tmpGender;
    if (_cursorIndexOfGender != -1) {
      _tmpGender = _cursor.getString(_cursorIndexOfGender);
      _item.setGender(_tmpGender);
    }
    final Long _tmpPulse;
    if (_cursorIndexOfPulse != -1) {
      if (_cursor.isNull(_cursorIndexOfPulse)) {
        _tmpPulse = null;
      } else {
        _tmpPulse = _cursor.getLong(_cursorIndexOfPulse);
      }
      _item.setPulse(_tmpPulse);
    }
    final String _tmpMedication;
    if (_cursorIndexOfMedication != -1) {
      _tmpMedication = _cursor.getString(_cursorIndexOfMedication);
      _item.setMedication(_tmpMedication);
    }
    final Long _tmpLastVisitAt;
    if (_cursorIndexOfLastVisitAt != -1) {
      if (_cursor.isNull(_cursorIndexOfLastVisitAt)) {
        _tmpLastVisitAt = null;
      } else {
        _tmpLastVisitAt = _cursor.getLong(_cursorIndexOfLastVisitAt);
      }
      _item.setLastVisitAt(_tmpLastVisitAt);
    }
    final String _tmpPhone;
    if (_cursorIndexOfPhone != -1) {
      _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
      _item.setPhone(_tmpPhone);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail != -1) {
      _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
      _item.setEmail(_tmpEmail);
    }
    final Boolean _tmpDeceased;
    if (_cursorIndexOfDeceased != -1) {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfDeceased)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfDeceased);
      }
      // Any non-zero integer reads as true, so a stored 1 becomes true and 0 becomes false, while
      // NULL stays null.
      _tmpDeceased = _tmp == null ? null : _tmp != 0;
      _item.setDeceased(_tmpDeceased);
    }
    final String _tmpEmergencyContact;
    if (_cursorIndexOfEmergencyContact != -1) {
      _tmpEmergencyContact = _cursor.getString(_cursorIndexOfEmergencyContact);
      _item.setEmergencyContact(_tmpEmergencyContact);
    }
    final String _tmpAddress;
    if (_cursorIndexOfAddress != -1) {
      _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
      _item.setAddress(_tmpAddress);
    }
    final Double _tmpWeight;
    if (_cursorIndexOfWeight != -1) {
      if (_cursor.isNull(_cursorIndexOfWeight)) {
        _tmpWeight = null;
      } else {
        // The latitude and longitude doubles fill weight and height, mirroring placeholders 23 and
        // 24 of the insert.
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
      }
      _item.setWeight(_tmpWeight);
    }
    final Double _tmpHeight;
    if (_cursorIndexOfHeight != -1) {
      if (_cursor.isNull(_cursorIndexOfHeight)) {
        _tmpHeight = null;
      } else {
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
      }
      _item.setHeight(_tmpHeight);
    }
    return _item;
  }
}
