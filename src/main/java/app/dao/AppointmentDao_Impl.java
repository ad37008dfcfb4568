/*
 * Implements AppointmentDao on Room for the sites table. ContactRecord objects are written through
 * one prepared INSERT OR REPLACE and read back through readContactRecord, which both queries
 * share. Reads return LiveData that Room's invalidation tracker recomputes whenever sites changes,
 * rerunning the same bound query each time. Writes run on the caller's thread, each inside its own
 * transaction. The delete methods borrow pooled statements that must be released after the
 * transaction ends. The property-to-column pairing in bind and in readContactRecord must stay in
 * step, since rows written by one are decoded by the other.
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

import app.db.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for AppointmentDao (sites).
 */
public final class AppointmentDao_Impl extends AppointmentDao {
    /**
     * Database every statement and transaction here runs against; each write method opens its own
     * transaction on it.
     */
    private final RoomDatabase __db;

    /**
     * Compiled once and reused by insert and insertAll, which bind one ContactRecord per
     * execution.
     */
    private final EntityInsertionAdapter<ContactRecord> __insertionAdapterOfContactRecord;
    /**
     * Pooled statements: acquire hands out a compiled statement and release must give it back,
     * which the delete methods do in their finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppointmentDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactRecord = new EntityInsertionAdapter<ContactRecord>(__db) {
            @Override
            protected String createQuery() {
                // Nineteen placeholders, one per listed column, filled by position in bind below,
                // so a new column means changing this list, the VALUES count and bind together. OR
                // REPLACE removes any row that clashes on a key or unique constraint and stores
                // the new one.
                return "INSERT OR REPLACE INTO `sites` (`__id`,`id`,`name`,`code`,`secondaryCode`,`address`,`mobile`,`latitude`,`longitude`,`siteTypeId`,`siteTypeName`,`ownerTypeId`,`ownerTypeName`,`ownerName`,`marketNames`,`allMarketIdList`,`image`,`canApprove`,`isApproved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Pairs properties with positions. Contact id goes to __id and parent id to id. First
            // and last name go to name and code, phone to secondaryCode, email to address and
            // notes to mobile. Group id goes to siteTypeId, nickname to siteTypeName and sort
            // order to ownerTypeId. City, region and country go to ownerTypeName, ownerName and
            // marketNames. Address goes to allMarketIdList, website to image, active to canApprove
            // and verified to isApproved. Each null property becomes SQL NULL instead of failing
            // on unboxing.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final ContactRecord entity) {
                if (entity.getContactId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getContactId());
                }
                if (entity.getParentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getParentId());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastName());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPhone());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEmail());
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNotes());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getLongitude());
                }
                if (entity.getGroupId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getGroupId());
                }
                if (entity.getNickname() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNickname());
                }
                if (entity.getSortOrder() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getSortOrder());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCity());
                }
                if (entity.getRegion() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getRegion());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCountry());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getAddress());
                }
                if (entity.getWebsite() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getWebsite());
                }
                if (entity.getActive() == null) {
                    statement.bindNull(18);
                } else {
                    // Booleans are stored as 1 or 0; readContactRecord turns any non-zero value
                    // back into true.
                    statement.bindLong(18, entity.getActive() ? 1 : 0);
                }
                if (entity.getVerified() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getVerified() ? 1 : 0);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM sites WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM sites";
            }
        };
    }

    /**
     * Each optional filter is bound twice, once for the IS NULL test and once for the comparison,
     * so a null argument switches that filter off. Example: active = true, parentId = null,
     * contactTypeId = 3 binds 1, 1, NULL, NULL, 3, 3. That keeps rows with isApproved = 1 and
     * ownerTypeId = 3, whatever their siteTypeId. parentId is compared with siteTypeId, and
     * contactTypeId with ownerTypeId.
     */
    @Override
    public LiveData<List<ContactRecord>> getFiltered(final Boolean active, final Long parentId, final Long contactTypeId, final String searchQuery) {
        // The market filter is a plain substring match with no null switch: "12" matches "5,12,40"
        // and also "120". A null searchQuery makes the whole pattern NULL, so no row matches.
        final String _sql = "SELECT * FROM sites WHERE (? IS NULL OR isApproved = ?) AND (? IS NULL OR siteTypeId = ?) AND (? IS NULL OR ownerTypeId = ?) AND allMarketIdList LIKE ('%' || ? || '%') ORDER BY name ASC";
        final int _argCount = 7;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (active == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, active ? 1 : 0);
        }
        if (active == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, active ? 1 : 0);
        }
        if (parentId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, parentId);
        }
        if (parentId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, parentId);
        }
        if (contactTypeId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindLong(5, contactTypeId);
        }
        if (contactTypeId == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindLong(6, contactTypeId);
        }
        if (searchQuery == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, searchQuery);
        }
        // Watches only the sites table, and false means the query is not wrapped in a transaction.
        // The Callable reruns on Room's query executor each time the table is invalidated while
        // the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<List<ContactRecord>>() {
            @Override
            public List<ContactRecord> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is sized from the cursor's row count; no matching rows gives an
                    // empty list, never null.
                    final List<ContactRecord> _result = new ArrayList<ContactRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readContactRecord(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The acquired query is kept for every rerun and goes back to Room's pool only when
            // the Callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up by the id column, which bind fills from getParentId, not by __id. Emits null when
     * no row matches, and a null contactId always emits null because id = NULL is never true. With
     * several matching rows, only the first is read.
     */
    @Override
    public LiveData<ContactRecord> getById(final Long contactId) {
        final String _sql = "SELECT * FROM sites WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (contactId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, contactId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<ContactRecord>() {
            @Override
            public ContactRecord call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    ContactRecord _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = readContactRecord(_cursor);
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
     * Blocks the caller while writing. If the insert throws, endTransaction runs without
     * setTransactionSuccessful and rolls back, so nothing is stored.
     */
    @Override
    public void insert(final ContactRecord article) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfContactRecord.insert(article);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All rows go in one transaction, so an exception on any of them leaves none stored. Entries
     * clashing on a key replace earlier ones, so with duplicate keys in the list the last entry
     * wins.
     */
    @Override
    public void insertAll(final List<ContactRecord> articles) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfContactRecord.insert(articles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long contactId) {
        __db.assertNotSuspendingTransaction();
        // Bound before the transaction begins. A null contactId binds NULL, which matches no row,
        // so nothing is deleted; otherwise every row with that id is removed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (contactId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, contactId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction inside finally, so the pooled statement goes back even
            // when the delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Clears sites in one statement; observers of getFiltered then get an empty list and observers
     * of getById get null.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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

    /**
     * Decodes the current row by column name, so it works for any projection. A column absent from
     * the cursor (getColumnIndex returns -1) leaves that property as new ContactRecord set it.
     * Numeric and flag columns are checked with isNull so NULL stays null instead of reading as 0
     * or false; getString already returns null for NULL. The pairs mirror bind, e.g. name goes to
     * setFirstName and allMarketIdList to setAddress.
     */
    static ContactRecord readContactRecord(final Cursor _cursor) {
        final ContactRecord _item = new ContactRecord();
        final int _indexContactId = _cursor.getColumnIndex("__id");
        if (_indexContactId != -1) {
            _item.setContactId(_cursor.isNull(_indexContactId) ? null : _cursor.getLong(_indexContactId));
        }
        final int _indexParentId = _cursor.getColumnIndex("id");
        if (_indexParentId != -1) {
            _item.setParentId(_cursor.isNull(_indexParentId) ? null : _cursor.getLong(_indexParentId));
        }
        final int _indexFirstName = _cursor.getColumnIndex("name");
        if (_indexFirstName != -1) {
            _item.setFirstName(_cursor.getString(_indexFirstName));
        }
        final int _indexLastName = _cursor.getColumnIndex("code");
        if (_indexLastName != -1) {
            _item.setLastName(_cursor.getString(_indexLastName));
        }
        final int _indexPhone = _cursor.getColumnIndex("secondaryCode");
        if (_indexPhone != -1) {
            _item.setPhone(_cursor.getString(_indexPhone));
        }
        final int _indexEmail = _cursor.getColumnIndex("address");
        if (_indexEmail != -1) {
            _item.setEmail(_cursor.getString(_indexEmail));
        }
        final int _indexNotes = _cursor.getColumnIndex("mobile");
        if (_indexNotes != -1) {
            _item.setNotes(_cursor.getString(_indexNotes));
        }
        final int _indexLatitude = _cursor.getColumnIndex("latitude");
        if (_indexLatitude != -1) {
            _item.setLatitude(_cursor.isNull(_indexLatitude) ? null : _cursor.getDouble(_indexLatitude));
        }
        final int _indexLongitude = _cursor.getColumnIndex("longitude");
        if (_indexLongitude != -1) {
            _item.setLongitude(_cursor.isNull(_indexLongitude) ? null : _cursor.getDouble(_indexLongitude));
        }
        final int _indexGroupId = _cursor.getColumnIndex("siteTypeId");
        if (_indexGroupId != -1) {
            _item.setGroupId(_cursor.isNull(_indexGroupId) ? null : _cursor.getLong(_indexGroupId));
        }
        final int _indexNickname = _cursor.getColumnIndex("siteTypeName");
        if (_indexNickname != -1) {
            _item.setNickname(_cursor.getString(_indexNickname));
        }
        final int _indexSortOrder = _cursor.getColumnIndex("ownerTypeId");
        if (_indexSortOrder != -1) {
            _item.setSortOrder(_cursor.isNull(_indexSortOrder) ? null : _cursor.getLong(_indexSortOrder));
        }
        final int _indexCity = _cursor.getColumnIndex("ownerTypeName");
        if (_indexCity != -1) {
            _item.setCity(_cursor.getString(_indexCity));
        }
        final int _indexRegion = _cursor.getColumnIndex("ownerName");
        if (_indexRegion != -1) {
            _item.setRegion(_cursor.getString(_indexRegion));
        }
        final int _indexCountry = _cursor.getColumnIndex("marketNames");
        if (_indexCountry != -1) {
            _item.setCountry(_cursor.getString(_indexCountry));
        }
        final int _indexAddress = _cursor.getColumnIndex("allMarketIdList");
        if (_indexAddress != -1) {
            _item.setAddress(_cursor.getString(_indexAddress));
        }
        final int _indexWebsite = _cursor.getColumnIndex("image");
        if (_indexWebsite != -1) {
            _item.setWebsite(_cursor.getString(_indexWebsite));
        }
        final int _indexActive = _cursor.getColumnIndex("canApprove");
        if (_indexActive != -1) {
            // Any non-zero stored value reads as true: 1 gives true, 0 gives false, NULL gives
            // null.
            _item.setActive(_cursor.isNull(_indexActive) ? null : _cursor.getInt(_indexActive) != 0);
        }
        final int _indexVerified = _cursor.getColumnIndex("isApproved");
        if (_indexVerified != -1) {
            _item.setVerified(_cursor.isNull(_indexVerified) ? null : _cursor.getInt(_indexVerified) != 0);
        }
        return _item;
    }
}
