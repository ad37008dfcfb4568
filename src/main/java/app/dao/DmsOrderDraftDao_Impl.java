/*
 * Implements DmsOrderDraftDao on the dms_order_drafts table of a RoomDatabase. insert writes one
 * Order2 with insert-or-replace inside a transaction. deleteById removes every row with a given
 * partyId through a shared compiled statement. getAll exposes the table as LiveData that reruns
 * its query whenever the table is invalidated. Order and delivery dates pass through DateConverter
 * in both directions and are stored as long timestamps, and readOrder2 maps each cursor row back
 * to an Order2 by column name.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.DateConverter;
import app.db.model.Order2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for DmsOrderDraftDao.
 */
public final class DmsOrderDraftDao_Impl extends DmsOrderDraftDao {
    /**
     * Database providing transactions, the invalidation tracker and statement compilation for
     * every method here.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Order2> __insertionAdapterOfOrder2;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public DmsOrderDraftDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds the nine placeholders in the column order of the INSERT; each null field becomes
        // SQL NULL so later positions stay aligned.
        this.__insertionAdapterOfOrder2 = new EntityInsertionAdapter<Order2>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE lets a row that conflicts with an existing key be overwritten instead
                // of raising a constraint error.
                return "INSERT OR REPLACE INTO `dms_order_drafts` (`__id`,`partyId`,`orderDate`,`chemistId`,`chemistName`,`chemistCode`,`totalAmount`,`deliveryDate`,`payload`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Order2 entity) {
                if (entity.getLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getLocalId());
                }
                if (entity.getPartyId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getPartyId());
                }
                // Dates are stored as the Long from DateConverter; a null result binds NULL, so a
                // missing order date comes back through readOrder2 as a NULL column.
                final Long _time3 = DateConverter.toTimestamp(entity.getOrderDate());
                if (_time3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _time3);
                }
                if (entity.getChemistId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getChemistId());
                }
                if (entity.getChemistName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getChemistName());
                }
                if (entity.getChemistCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getChemistCode());
                }
                // totalAmount is a boxed number bound as a REAL; readOrder2 reads it back with
                // getDouble.
                if (entity.getTotalAmount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getTotalAmount());
                }
                final Long _time8 = DateConverter.toTimestamp(entity.getDeliveryDate());
                if (_time8 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _time8);
                }
                // The payload is stored as a single text value exactly as given.
                if (entity.getPayload() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPayload());
                }
            }
        };
        // Compiled once and reused by deleteById, which binds partyId to its single placeholder on
        // each call.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM dms_order_drafts WHERE partyId = ?";
            }
        };
    }

    @Override
    public void insert(final Order2 order) {
        __db.assertNotSuspendingTransaction();
        // The single insert runs in a transaction: if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfOrder2.insert(order);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Order2>> getAll() {
        // Highest __id comes first; with no WHERE clause every saved order is returned.
        final String _sql = "SELECT * FROM dms_order_drafts ORDER BY __id DESC";
        final int _argCount = 0;
        // Zero arguments, so nothing is bound before the query is handed to the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // The callable reruns whenever dms_order_drafts is invalidated, for example after insert
        // or deleteById, so observers receive the updated list; an empty table yields an empty
        // list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"dms_order_drafts"}, false, new Callable<List<Order2>>() {
            @Override
            public List<Order2> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Order2> _result = new ArrayList<Order2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readOrder2(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every rerun shares this pooled query, so it is released only when the callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteById(final Long partyId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null partyId binds NULL; partyId = NULL is never true in SQL, so no row is deleted.
        if (partyId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, partyId);
        }
        // Every row with that partyId is removed in one transaction; deleting zero rows still
        // commits normally.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction in finally, so the shared statement is handed back
            // even if the delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Each field is set only if its column exists in the cursor, where getColumnIndex returns -1
     * otherwise; a missing column leaves the constructor's value in place.
     */
    static Order2 readOrder2(final Cursor _cursor) {
        final Order2 _item = new Order2();
        final int _indexLocalId = _cursor.getColumnIndex("__id");
        if (_indexLocalId != -1) {
            _item.setLocalId(_cursor.isNull(_indexLocalId) ? null : _cursor.getLong(_indexLocalId));
        }
        final int _indexPartyId = _cursor.getColumnIndex("partyId");
        if (_indexPartyId != -1) {
            _item.setPartyId(_cursor.isNull(_indexPartyId) ? null : _cursor.getLong(_indexPartyId));
        }
        final int _indexOrderDate = _cursor.getColumnIndex("orderDate");
        if (_indexOrderDate != -1) {
            // isNull is checked before getLong because getLong reads NULL as 0; this way
            // DateConverter receives null rather than 0 for a missing date.
            _item.setOrderDate(DateConverter.fromTimestamp(_cursor.isNull(_indexOrderDate) ? null : _cursor.getLong(_indexOrderDate)));
        }
        final int _indexChemistId = _cursor.getColumnIndex("chemistId");
        if (_indexChemistId != -1) {
            _item.setChemistId(_cursor.isNull(_indexChemistId) ? null : _cursor.getLong(_indexChemistId));
        }
        final int _indexChemistName = _cursor.getColumnIndex("chemistName");
        if (_indexChemistName != -1) {
            _item.setChemistName(_cursor.getString(_indexChemistName));
        }
        final int _indexChemistCode = _cursor.getColumnIndex("chemistCode");
        if (_indexChemistCode != -1) {
            _item.setChemistCode(_cursor.getString(_indexChemistCode));
        }
        final int _indexTotalAmount = _cursor.getColumnIndex("totalAmount");
        if (_indexTotalAmount != -1) {
            // Same NULL check for the amount: getDouble would read NULL as 0.0, turning an unset
            // total into zero.
            _item.setTotalAmount(_cursor.isNull(_indexTotalAmount) ? null : _cursor.getDouble(_indexTotalAmount));
        }
        final int _indexDeliveryDate = _cursor.getColumnIndex("deliveryDate");
        if (_indexDeliveryDate != -1) {
            _item.setDeliveryDate(DateConverter.fromTimestamp(_cursor.isNull(_indexDeliveryDate) ? null : _cursor.getLong(_indexDeliveryDate)));
        }
        final int _indexPayload = _cursor.getColumnIndex("payload");
        if (_indexPayload != -1) {
            _item.setPayload(_cursor.getString(_indexPayload));
        }
        return _item;
    }
}
