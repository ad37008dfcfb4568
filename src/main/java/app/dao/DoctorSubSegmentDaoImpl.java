/*
 * Room DAO for ChemistSubSegmentItem rows in the doctor_sub_segments table. The constructor
 * compiles an insertion adapter for lists of items and a shared statement that deletes the rows of
 * one doctorId. Each write runs in its own transaction, and replaceForChemist wraps the superclass
 * routine in one outer transaction so its steps commit or roll back together.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.model.ChemistSubSegmentItem;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class DoctorSubSegmentDaoImpl extends AbstractChemistSubSegmentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChemistSubSegmentItem> __insertionAdapterOfChemistSubSegmentItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForChemist;

  public DoctorSubSegmentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChemistSubSegmentItem = new EntityInsertionAdapter<ChemistSubSegmentItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that hits a primary-key or unique conflict instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `doctor_sub_segments` (`__id`,`id`,`doctorId`,`subSegmentId`,`subSegmentName`,`segmentId`,`segmentName`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds by 1-based position in the column list: localId to __id, then id, doctorId,
      // subSegmentId, subSegmentName, segmentId and segmentName; each null getter binds SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChemistSubSegmentItem value) {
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
        if (value.getDoctorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDoctorId());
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
    // Created but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM doctor_sub_segments";
      }
    };
    this.__preparedStmtOfDeleteForChemist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM doctor_sub_segments WHERE doctorId = ?";
      }
    };
  }

  @Override
  public void deleteForChemist(final Long doctorId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteForChemist.acquire();
    // A null doctorId binds NULL, and doctorId = NULL matches no row in SQL, so nothing is
    // deleted.
    if (doctorId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, doctorId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back; the finally block also returns the shared statement to its pool.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteForChemist.release(_stmt);
    }
  }

  @Override
  public void replaceForChemist(final Long doctorId, final List<ChemistSubSegmentItem> items) {
    // Transactions begun by the methods the superclass calls nest inside this one, so a failure in
    // any step rolls back the whole replacement.
    this.__db.beginTransaction();
    try {
      super.replaceForChemist(doctorId, items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ChemistSubSegmentItem> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfChemistSubSegmentItem.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
