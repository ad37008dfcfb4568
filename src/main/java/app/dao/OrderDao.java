package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.Booking;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.converter.DateConverter;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the orders table. Each write sits in a try/finally, so __db.g() runs even when the
 * statement throws, and __db.t() is reached only after the statement returns normally.
 */
public final class OrderDao extends TagDao {
  private final androidx.room.RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<Booking> __insertionAdapterOfOrder;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteById;

  public OrderDao(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new androidx.room.EntityInsertionAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite drop any row that conflicts on a key or unique constraint
        // and insert this one. Saving an existing order therefore overwrites it instead of
        // failing. The sixteen placeholders map in order onto the column list.
        return "INSERT OR REPLACE INTO `orders` (`__id`,`guid`,`createdAt`,`chemistId`,`chemistName`,`marketId`,`detailsJson`,`adjustment`,`total`,`campaignList`,`deliveryDate`,`paymentType`,`collectionDate`,`latitude`,`longitude`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Booking value) {
        // Bind indexes are 1-based and follow the column list in d(): 1 is __id and 16 is comment.
        // Adding or moving a column means renumbering every bind after it.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        // Dates are stored as the numbers DateConverter returns. When it returns null, the column
        // gets SQL NULL.
        final Long _tmp = DateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getChemistId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChemistId());
        }
        if (value.getChemistName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChemistName());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMarketId());
        }
        if (value.getDetailsJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetailsJson());
        }
        if (value.getAdjustment() == null) {
          stmt.bindNull(8);
        } else {
          // Adjustment and total are bound with bindDouble, so they are stored as floating-point
          // values.
          stmt.bindDouble(8, value.getAdjustment());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTotal());
        }
        if (value.getCampaignList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCampaignList());
        }
        final Long _tmp_1 = DateConverter.dateToTimestamp(value.getDeliveryDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaymentType());
        }
        final Long _tmp_2 = DateConverter.dateToTimestamp(value.getCollectionDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getLongitude());
        }
        if (value.getComment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getComment());
        }
      }
    };
    // The delete-all statement is built but never kept.
    new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
    // With a NULL parameter, "__id == ?" is never true in SQL, so deleteById(null) removes no
    // rows.
    this.__preparedStmtOfDeleteById = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders where __id == ?";
        return _query;
      }
    };
  }

  /**
   * The whole Booking is written. Any field that is null on the object becomes NULL in the stored
   * row, replacing whatever the old row held.
   */
  @Override
  public void insert(final Booking order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final Long orderId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken and the id bound before __db.c(). _stmt is handed back to f() in
    // finally whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (orderId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, orderId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Booking>> getAll() {
    // Rows come back with the highest __id first.
    final String _sql = "SELECT * FROM orders ORDER BY __id DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<Booking>>() {
      @Override
      public List<Booking> call() {
        // Each run opens its own cursor and closes it in finally. The acquired statement is kept
        // across runs and released only when this callable is finalized.
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. An empty table yields an empty list, never null.
          final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Booking _item = readOrder(_cursor);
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

  /**
   * Maps the cursor's current row to a new Booking. A column absent from the result, where
   * getColumnIndex returns -1, is skipped and keeps whatever the Booking constructor set.
   */
  private Booking readOrder(final Cursor _cursor) {
    final Booking _result;
    final int _cursorIndexOfId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfGuid = _cursor.getColumnIndex("guid");
    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfChemistId = _cursor.getColumnIndex("chemistId");
    final int _cursorIndexOfChemistName = _cursor.getColumnIndex("chemistName");
    final int _cursorIndexOfMarketId = _cursor.getColumnIndex("marketId");
    final int _cursorIndexOfDetailsJson = _cursor.getColumnIndex("detailsJson");
    final int _cursorIndexOfAdjustment = _cursor.getColumnIndex("adjustment");
    final int _cursorIndexOfTotal = _cursor.getColumnIndex("total");
    final int _cursorIndexOfCampaignList = _cursor.getColumnIndex("campaignList");
    final int _cursorIndexOfDeliveryDate = _cursor.getColumnIndex("deliveryDate");
    final int _cursorIndexOfPaymentType = _cursor.getColumnIndex("paymentType");
    final int _cursorIndexOfCollectionDate = _cursor.getColumnIndex("collectionDate");
    final int _cursorIndexOfLatitude = _cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = _cursor.getColumnIndex("longitude");
    final int _cursorIndexOfComment = _cursor.getColumnIndex("comment");
    _result = new Booking();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // Numeric columns check isNull first so that SQL NULL stays null instead of being read as 0.
      // Text columns are read with getString directly.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _result.setLocalId(_tmpId);
    }
    if (_cursorIndexOfGuid != -1) {
      final String _tmpGuid;
      _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
      _result.setGuid(_tmpGuid);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmpCreatedAt;
      if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
      }
      final Date _tmpCreatedAt_1;
      // timestampToDate is handed null whenever the stored value is NULL.
      _tmpCreatedAt_1 = DateConverter.timestampToDate(_tmpCreatedAt);
      _result.setCreatedAt(_tmpCreatedAt_1);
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
    if (_cursorIndexOfChemistName != -1) {
      final String _tmpChemistName;
      _tmpChemistName = _cursor.getString(_cursorIndexOfChemistName);
      _result.setChemistName(_tmpChemistName);
    }
    if (_cursorIndexOfMarketId != -1) {
      final Long _tmpMarketId;
      if (_cursor.isNull(_cursorIndexOfMarketId)) {
        _tmpMarketId = null;
      } else {
        _tmpMarketId = _cursor.getLong(_cursorIndexOfMarketId);
      }
      _result.setMarketId(_tmpMarketId);
    }
    if (_cursorIndexOfDetailsJson != -1) {
      final String _tmpDetailsJson;
      _tmpDetailsJson = _cursor.getString(_cursorIndexOfDetailsJson);
      _result.setDetailsJson(_tmpDetailsJson);
    }
    if (_cursorIndexOfAdjustment != -1) {
      final Double _tmpAdjustment;
      if (_cursor.isNull(_cursorIndexOfAdjustment)) {
        _tmpAdjustment = null;
      } else {
        _tmpAdjustment = _cursor.getDouble(_cursorIndexOfAdjustment);
      }
      _result.setAdjustment(_tmpAdjustment);
    }
    if (_cursorIndexOfTotal != -1) {
      final Double _tmpTotal;
      if (_cursor.isNull(_cursorIndexOfTotal)) {
        _tmpTotal = null;
      } else {
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
      }
      _result.setTotal(_tmpTotal);
    }
    if (_cursorIndexOfCampaignList != -1) {
      final String _tmpCampaignList;
      _tmpCampaignList = _cursor.getString(_cursorIndexOfCampaignList);
      _result.setCampaignList(_tmpCampaignList);
    }
    if (_cursorIndexOfDeliveryDate != -1) {
      final Long _tmpDeliveryDate;
      if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
        _tmpDeliveryDate = null;
      } else {
        _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
      }
      final Date _tmpDeliveryDate_1;
      _tmpDeliveryDate_1 = DateConverter.timestampToDate(_tmpDeliveryDate);
      _result.setDeliveryDate(_tmpDeliveryDate_1);
    }
    if (_cursorIndexOfPaymentType != -1) {
      final String _tmpPaymentType;
      _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
      _result.setPaymentType(_tmpPaymentType);
    }
    if (_cursorIndexOfCollectionDate != -1) {
      final Long _tmpCollectionDate;
      if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
        _tmpCollectionDate = null;
      } else {
        _tmpCollectionDate = _cursor.getLong(_cursorIndexOfCollectionDate);
      }
      final Date _tmpCollectionDate_1;
      _tmpCollectionDate_1 = DateConverter.timestampToDate(_tmpCollectionDate);
      _result.setCollectionDate(_tmpCollectionDate_1);
    }
    if (_cursorIndexOfLatitude != -1) {
      final Double _tmpLatitude;
      if (_cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      }
      _result.setLatitude(_tmpLatitude);
    }
    if (_cursorIndexOfLongitude != -1) {
      final Double _tmpLongitude;
      if (_cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      }
      _result.setLongitude(_tmpLongitude);
    }
    if (_cursorIndexOfComment != -1) {
      final String _tmpComment;
      _tmpComment = _cursor.getString(_cursorIndexOfComment);
      _result.setComment(_tmpComment);
    }
    return _result;
  }
}
