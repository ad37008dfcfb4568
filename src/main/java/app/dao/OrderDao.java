/*
 * Saves, deletes and observes Booking objects in the orders table through Room. The constructor
 * builds an insertion adapter that writes the Booking fields into the orders columns, plus a
 * reusable delete-by-id statement. insert and deleteById each run inside their own transaction.
 * getAll returns LiveData that requeries the table whenever it changes, and readOrder maps each
 * row back onto a Booking. DateConverter handles the three Calendar fields in both directions,
 * storing each as a Long timestamp.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.model.Booking;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.converter.DateConverter;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderDao extends TagDao {
  private final androidx.room.RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE adapter; each Booking becomes one row of sixteen values.
   */
  private final androidx.room.EntityInsertionAdapter<Booking> __insertionAdapterOfOrder;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteById;

  public OrderDao(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new androidx.room.EntityInsertionAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // An insert whose key clashes with an existing row replaces that row, so insert also
        // serves as an update.
        return "INSERT OR REPLACE INTO `orders` (`__id`,`guid`,`createdAt`,`chemistId`,`chemistName`,`marketId`,`detailsJson`,`adjustment`,`total`,`campaignList`,`deliveryDate`,`paymentType`,`collectionDate`,`latitude`,`longitude`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Booking value) {
        // Fields go into columns under other names. Booking id goes to __id, guest name to guid,
        // check-in to createdAt, hotel id to chemistId, room type to chemistName, guest count to
        // marketId, currency to detailsJson, base rate to adjustment and total price to total.
        // Payment method goes to campaignList, check-out to deliveryDate, promo code to
        // paymentType, cancellation time to collectionDate, tax amount to latitude, discount to
        // longitude and notes to comment. readOrder reverses exactly this mapping.
        if (value.getBookingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBookingId());
        }
        if (value.getGuestName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuestName());
        }
        // The Calendar is turned into a Long before binding, and a null result is stored as NULL;
        // check-out at position 11 and cancellation at 13 follow the same path.
        final Long _tmp = DateConverter.toTimestamp(value.getCheckIn());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getHotelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getHotelId());
        }
        if (value.getRoomType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoomType());
        }
        if (value.getGuestCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGuestCount());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrency());
        }
        // Decimal fields go through bindDouble after a null check, because unboxing a null Double
        // would throw.
        if (value.getBaseRate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getBaseRate());
        }
        if (value.getTotalPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTotalPrice());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPaymentMethod());
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getCheckOut());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getPromoCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPromoCode());
        }
        final Long _tmp_2 = DateConverter.toTimestamp(value.getCancelledAt());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getTaxAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTaxAmount());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getDiscount());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNotes());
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
    // Deletes the single row whose local key matches; reused across calls through acquire and
    // release.
    this.__preparedStmtOfDeleteById = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders where __id == ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Booking order) {
    // Fails fast inside a suspending transaction; the transaction commits only once
    // setTransactionSuccessful has been reached.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and __id == NULL matches no row, so the call deletes nothing.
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
      // Release comes after endTransaction, so the statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Booking>> getAll() {
    // Rows come back sorted by local key from high to low; keys 3, 7 and 5 are returned as 7, 5,
    // 3.
    final String _sql = "SELECT * FROM orders ORDER BY __id DESC";
    // No parameters are bound, so the count passed to acquire is 0.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable reruns each time the orders table is written while the LiveData has observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<Booking>>() {
      @Override
      public List<Booking> call() {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; an empty table gives an empty list.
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
        // Returns the pooled query only once the Callable is collected, since reruns still need
        // it.
        _statement.release();
      }
    });
  }

  private Booking readOrder(final Cursor _cursor) {
    final Booking _result;
    // Each index is -1 when the column is absent, and the matching field is then left as the
    // constructor set it.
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
      // isNull guards the Long columns because getLong would turn NULL into a number.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _result.setBookingId(_tmpId);
    }
    if (_cursorIndexOfGuid != -1) {
      final String _tmpGuid;
      // The guid text becomes the guest name; getString yields null for NULL, so strings need no
      // guard.
      _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
      _result.setGuestName(_tmpGuid);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmpCreatedAt;
      if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
      }
      final Calendar _tmpCreatedAt_1;
      // fromTimestamp is handed null whenever the stored value is NULL.
      _tmpCreatedAt_1 = DateConverter.fromTimestamp(_tmpCreatedAt);
      _result.setCheckIn(_tmpCreatedAt_1);
    }
    if (_cursorIndexOfChemistId != -1) {
      final Long _tmpChemistId;
      if (_cursor.isNull(_cursorIndexOfChemistId)) {
        _tmpChemistId = null;
      } else {
        _tmpChemistId = _cursor.getLong(_cursorIndexOfChemistId);
      }
      _result.setHotelId(_tmpChemistId);
    }
    if (_cursorIndexOfChemistName != -1) {
      final String _tmpChemistName;
      _tmpChemistName = _cursor.getString(_cursorIndexOfChemistName);
      _result.setRoomType(_tmpChemistName);
    }
    if (_cursorIndexOfMarketId != -1) {
      final Long _tmpMarketId;
      if (_cursor.isNull(_cursorIndexOfMarketId)) {
        _tmpMarketId = null;
      } else {
        _tmpMarketId = _cursor.getLong(_cursorIndexOfMarketId);
      }
      _result.setGuestCount(_tmpMarketId);
    }
    if (_cursorIndexOfDetailsJson != -1) {
      final String _tmpDetailsJson;
      _tmpDetailsJson = _cursor.getString(_cursorIndexOfDetailsJson);
      _result.setCurrency(_tmpDetailsJson);
    }
    if (_cursorIndexOfAdjustment != -1) {
      final Double _tmpAdjustment;
      // Double columns are guarded too, because getDouble would return a number for NULL instead
      // of null.
      if (_cursor.isNull(_cursorIndexOfAdjustment)) {
        _tmpAdjustment = null;
      } else {
        _tmpAdjustment = _cursor.getDouble(_cursorIndexOfAdjustment);
      }
      _result.setBaseRate(_tmpAdjustment);
    }
    if (_cursorIndexOfTotal != -1) {
      final Double _tmpTotal;
      if (_cursor.isNull(_cursorIndexOfTotal)) {
        _tmpTotal = null;
      } else {
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
      }
      _result.setTotalPrice(_tmpTotal);
    }
    if (_cursorIndexOfCampaignList != -1) {
      final String _tmpCampaignList;
      _tmpCampaignList = _cursor.getString(_cursorIndexOfCampaignList);
      _result.setPaymentMethod(_tmpCampaignList);
    }
    if (_cursorIndexOfDeliveryDate != -1) {
      final Long _tmpDeliveryDate;
      if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
        _tmpDeliveryDate = null;
      } else {
        _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
      }
      final Calendar _tmpDeliveryDate_1;
      // deliveryDate becomes check-out and collectionDate becomes the cancellation time, through
      // the same conversion as createdAt.
      _tmpDeliveryDate_1 = DateConverter.fromTimestamp(_tmpDeliveryDate);
      _result.setCheckOut(_tmpDeliveryDate_1);
    }
    if (_cursorIndexOfPaymentType != -1) {
      final String _tmpPaymentType;
      _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
      _result.setPromoCode(_tmpPaymentType);
    }
    if (_cursorIndexOfCollectionDate != -1) {
      final Long _tmpCollectionDate;
      if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
        _tmpCollectionDate = null;
      } else {
        _tmpCollectionDate = _cursor.getLong(_cursorIndexOfCollectionDate);
      }
      final Calendar _tmpCollectionDate_1;
      _tmpCollectionDate_1 = DateConverter.fromTimestamp(_tmpCollectionDate);
      _result.setCancelledAt(_tmpCollectionDate_1);
    }
    if (_cursorIndexOfLatitude != -1) {
      final Double _tmpLatitude;
      if (_cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      }
      // latitude fills the tax amount and longitude fills the discount.
      _result.setTaxAmount(_tmpLatitude);
    }
    if (_cursorIndexOfLongitude != -1) {
      final Double _tmpLongitude;
      if (_cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      }
      _result.setDiscount(_tmpLongitude);
    }
    if (_cursorIndexOfComment != -1) {
      final String _tmpComment;
      _tmpComment = _cursor.getString(_cursorIndexOfComment);
      // The comment column fills the notes.
      _result.setNotes(_tmpComment);
    }
    return _result;
  }
}
