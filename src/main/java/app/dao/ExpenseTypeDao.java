/*
 * Persists UserAccount objects in the expense_types table. The insertion adapter writes four
 * fields per object, entityFromCursor reads them back, and getAll publishes the table as
 * self-refreshing LiveData. replaceAll from ExpenseTypeBaseDao runs deleteAll then insertAll, and
 * the override here wraps that pair in one transaction so the table is not left emptied if the
 * insert fails.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.UserAccount;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExpenseTypeDao extends ExpenseTypeBaseDao
{
    private final RoomDatabase db;
    /**
     * Reused for each insertAll; an object whose key matches an existing row replaces that row.
     */
    private final EntityInsertionAdapter<UserAccount> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public ExpenseTypeDao(RoomDatabase database)
    {
        db = database;
        insertionAdapter = new EntityInsertionAdapter<UserAccount>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `expense_types` (`__id`,`id`,`name`,`imageRequired`) VALUES (?,?,?,?)";
            }

            // Bindings follow the INSERT column order: account id to __id, owner id to id,
            // username to name and locked to imageRequired, with nulls bound as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserAccount item) {
                if (item.getAccountId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, item.getAccountId());
                }
                if (item.getOwnerId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, item.getOwnerId());
                }
                if (item.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, item.getUsername());
                }
                // Booleans are stored as 1/0
                Integer imageRequired;
                if (item.getLocked() == null) {
                    imageRequired = null;
                } else {
                    // A null locked flag stays NULL; true and false become 1 and 0.
                    imageRequired = item.getLocked().booleanValue() ? 1 : 0;
                }
                if (imageRequired == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, imageRequired);
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM expense_types";
            }
        };
    }

    // Columns missing from the cursor are left unset
    private UserAccount entityFromCursor(Cursor cursor) {
        int localIdIndex = cursor.getColumnIndex("__id");
        int idIndex = cursor.getColumnIndex("id");
        int nameIndex = cursor.getColumnIndex("name");
        int imageRequiredIndex = cursor.getColumnIndex("imageRequired");
        UserAccount item = new UserAccount();
        if (localIdIndex != -1) {
            item.setAccountId(cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex)));
        }
        if (idIndex != -1) {
            // The null check keeps a NULL id as null instead of the 0 a primitive read would give.
            item.setOwnerId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        }
        if (nameIndex != -1) {
            item.setUsername(cursor.getString(nameIndex));
        }
        if (imageRequiredIndex != -1) {
            Integer value;
            if (cursor.isNull(imageRequiredIndex)) {
                value = null;
            } else {
                value = cursor.getInt(imageRequiredIndex);
            }
            // Nonzero means true, so a stored 1 reads as true, 0 as false and NULL as null.
            item.setLocked(value == null ? null : Boolean.valueOf(value.intValue() != 0));
        }
        return item;
    }

    @Override
    public LiveData<List<UserAccount>> getAll() {
        // This query object serves every re-run of the LiveData, so it is released only from
        // finalize below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM expense_types", 0);
        // An insert or delete on expense_types while the LiveData is active triggers a fresh read
        // of the full table.
        return db.getInvalidationTracker().createLiveData(new String[]{"expense_types"}, false, new Callable<List<UserAccount>>() {
            @Override
            public List<UserAccount> call() {
                Cursor cursor = CursorUtil.query(db, query, false, null);
                List<UserAccount> list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(entityFromCursor(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void insertAll(List<UserAccount> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // One transaction covers the whole list, so an exception on any item undoes the items
            // already written.
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The shared statement is handed back in finally, after the transaction ends, whether the
        // delete succeeded or not.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void replaceAll(List<UserAccount> items) {
        // deleteAll and insertAll each open a transaction that nests in this one; for example if
        // insertAll throws, the earlier delete is rolled back with it and the old rows remain.
        db.beginTransaction();
        try {
            super.replaceAll(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
