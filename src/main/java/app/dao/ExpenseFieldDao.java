/*
 * Stores and reads ShipmentInfo objects in the expense_fields table through Room. The insert
 * adapter writes shipmentId, warehouseId, carrier, delivered and deliveredAt into __id, id,
 * fieldName, required and expenseTypeId, and mapExpenseField reads the same columns back into the
 * same properties. Writes run inside transactions on the injected database. replaceAll wraps the
 * base class's deleteAll-then-insertAll in one outer transaction. getByExpenseTypeId returns
 * LiveData that Room reruns whenever expense_fields changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.ShipmentInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExpenseFieldDao extends ExpenseFieldDaoBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShipmentInfo> __insertionAdapterOfShipmentInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExpenseFieldDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShipmentInfo = new EntityInsertionAdapter<ShipmentInfo>(__db) {
      @Override
        public String createQuery() {
        // OR REPLACE lets a row that clashes with an existing key overwrite it, so reloading the
        // same rows does not fail.
        return "INSERT OR REPLACE INTO `expense_fields` (`__id`,`id`,`fieldName`,`required`,`expenseTypeId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ShipmentInfo value) {
        if (value.getShipmentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getShipmentId());
        }
        if (value.getWarehouseId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getWarehouseId());
        }
        if (value.getCarrier() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCarrier());
        }
        // The Boolean delivered is stored as an integer flag: true binds 1, false binds 0 and null
        // binds NULL.
        final Integer _tmp;
        if (value.getDelivered() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDelivered() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (value.getDeliveredAt() == null) {
          statement.bindNull(5);
        } else {
          // deliveredAt is the value written to expenseTypeId, the column that getByExpenseTypeId
          // filters on.
          statement.bindLong(5, value.getDeliveredAt());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM expense_fields";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ShipmentInfo> expenses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every list element goes through the same compiled statement, and success is marked only
      // after the last one.
      __insertionAdapterOfShipmentInfo.insert(expenses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after the transaction ends, so the shared statement returns for reuse
    // even when the delete throws.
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
  public void replaceAll(final List<ShipmentInfo> expenses) {
    // The base replaceAll calls deleteAll and then insertAll, and each opens its own transaction
    // that nests inside this one. If insertAll throws, success is never marked here, so the delete
    // rolls back too and the old rows remain.
    __db.beginTransaction();
    try {
      super.replaceAll(expenses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null typeId binds NULL, and expenseTypeId = NULL matches no row, so the list is then always
   * empty.
   */
  @Override
  public LiveData<List<ShipmentInfo>> getByExpenseTypeId(final Long typeId) {
    final String _sql = "SELECT * FROM expense_fields WHERE expenseTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, typeId);
    }
    // Each rerun triggered by a change to expense_fields uses the typeId bound above.
    return __db.getInvalidationTracker().createLiveData(new String[] {"expense_fields"}, false, new Callable<List<ShipmentInfo>>() {
      @Override
      public List<ShipmentInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ShipmentInfo> _result = new ArrayList<ShipmentInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShipmentInfo _item;
            _item = mapExpenseField(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused across reruns, so it returns to Room's pool only when this callable
        // is collected.
        _statement.release();
      }
    });
  }

  /**
   * Columns are matched by name; -1 means the column is absent and that property is left unset.
   */
  private ShipmentInfo mapExpenseField(final Cursor _cursor) {
    final int _cursorIndexOfShipmentId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfWarehouseId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfCarrier = _cursor.getColumnIndex("fieldName");
    final int _cursorIndexOfDelivered = _cursor.getColumnIndex("required");
    final int _cursorIndexOfDeliveredAt = _cursor.getColumnIndex("expenseTypeId");
    final ShipmentInfo _item = new ShipmentInfo();
    if (_cursorIndexOfShipmentId != -1) {
      final Long _tmpShipmentId;
      if (_cursor.isNull(_cursorIndexOfShipmentId)) {
        _tmpShipmentId = null;
      } else {
        _tmpShipmentId = _cursor.getLong(_cursorIndexOfShipmentId);
      }
      _item.setShipmentId(_tmpShipmentId);
    }
    if (_cursorIndexOfWarehouseId != -1) {
      final Long _tmpWarehouseId;
      if (_cursor.isNull(_cursorIndexOfWarehouseId)) {
        _tmpWarehouseId = null;
      } else {
        _tmpWarehouseId = _cursor.getLong(_cursorIndexOfWarehouseId);
      }
      _item.setWarehouseId(_tmpWarehouseId);
    }
    if (_cursorIndexOfCarrier != -1) {
      final String _tmpCarrier;
      _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier);
      _item.setCarrier(_tmpCarrier);
    }
    // The required flag decodes as NULL to null, 0 to false and any other integer to true.
    if (_cursorIndexOfDelivered != -1) {
      final Boolean _tmpDelivered;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfDelivered)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfDelivered);
      }
      if (_tmp == null) {
        _tmpDelivered = null;
      } else {
        _tmpDelivered = _tmp != 0;
      }
      _item.setDelivered(_tmpDelivered);
    }
    if (_cursorIndexOfDeliveredAt != -1) {
      final Long _tmpDeliveredAt;
      if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
        _tmpDeliveredAt = null;
      } else {
        _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
      }
      _item.setDeliveredAt(_tmpDeliveredAt);
    }
    return _item;
  }
}
