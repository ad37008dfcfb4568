/*
 * Stores Accompany objects in the users table and serves several LiveData lookups over it. The
 * insertion adapter writes thirteen fields per object, and entityFromCursor reads any of them
 * present in a row. Each query method binds its arguments once into a pooled query, which the
 * invalidation tracker re-runs whenever users changes. The pooled query is released only when the
 * callable driving its LiveData is finalized. Writes run inside transactions, after a check that
 * no suspending Room transaction is active.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Accompany;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserDao extends ProductDaoBase
{
    private final RoomDatabase db;
    /**
     * Reused for every insertAll call; a row conflicting on a unique or primary key is replaced.
     */
    private final EntityInsertionAdapter<Accompany> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public UserDao(RoomDatabase database)
    {
        db = database;
        insertionAdapter = new EntityInsertionAdapter<Accompany>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `users` (`__id`,`id`,`name`,`code`,`designation`,`userRoleId`,`userRoleName`,`marketLevelId`,`rank`,`marketList`,`allMarketIdList`,`image`,`marketIdList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Thirteen parameters in INSERT order: numeric fields use bindLong, text fields
            // bindString, and each null field binds SQL NULL so the column stays empty.
            @Override
            public void bind(SupportSQLiteStatement stmt, Accompany item) {
                if (item.getLocalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, item.getLocalId());
                }
                if (item.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, item.getId());
                }
                if (item.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, item.getName());
                }
                if (item.getCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, item.getCode());
                }
                if (item.getDesignation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getDesignation());
                }
                if (item.getUserRoleId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, item.getUserRoleId());
                }
                if (item.getUserRoleName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, item.getUserRoleName());
                }
                if (item.getMarketLevelId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, item.getMarketLevelId());
                }
                if (item.getRank() == null) {
                    stmt.bindNull(9);
                } else {
                    // rank is bound as a long here and read back as an Integer through getInt.
                    stmt.bindLong(9, item.getRank());
                }
                // The market list fields are stored as single strings exactly as the object holds
                // them; no splitting or joining happens here.
                if (item.getMarketList() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, item.getMarketList());
                }
                if (item.getAllMarketIdList() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, item.getAllMarketIdList());
                }
                if (item.getImage() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, item.getImage());
                }
                if (item.getMarketIdList() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, item.getMarketIdList());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM users";
            }
        };
    }

    // Columns missing from the cursor are left unset
    private Accompany entityFromCursor(Cursor cursor) {
        // Each index is looked up by name, so the mapping works for any column order and for
        // queries that return only some of these columns.
        int localIdIndex = cursor.getColumnIndex("__id");
        int idIndex = cursor.getColumnIndex("id");
        int nameIndex = cursor.getColumnIndex("name");
        int codeIndex = cursor.getColumnIndex("code");
        int designationIndex = cursor.getColumnIndex("designation");
        int userRoleIdIndex = cursor.getColumnIndex("userRoleId");
        int userRoleNameIndex = cursor.getColumnIndex("userRoleName");
        int marketLevelIdIndex = cursor.getColumnIndex("marketLevelId");
        int rankIndex = cursor.getColumnIndex("rank");
        int marketListIndex = cursor.getColumnIndex("marketList");
        int allMarketIdListIndex = cursor.getColumnIndex("allMarketIdList");
        int imageIndex = cursor.getColumnIndex("image");
        int marketIdListIndex = cursor.getColumnIndex("marketIdList");
        Accompany item = new Accompany();
        if (localIdIndex != -1) {
            item.setLocalId(cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex)));
        }
        if (idIndex != -1) {
            item.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        }
        if (nameIndex != -1) {
            item.setName(cursor.getString(nameIndex));
        }
        if (codeIndex != -1) {
            item.setCode(cursor.getString(codeIndex));
        }
        if (designationIndex != -1) {
            item.setDesignation(cursor.getString(designationIndex));
        }
        if (userRoleIdIndex != -1) {
            // Numeric columns test isNull first because getLong and getInt return primitives and
            // cannot report NULL.
            item.setUserRoleId(cursor.isNull(userRoleIdIndex) ? null : Long.valueOf(cursor.getLong(userRoleIdIndex)));
        }
        if (userRoleNameIndex != -1) {
            item.setUserRoleName(cursor.getString(userRoleNameIndex));
        }
        if (marketLevelIdIndex != -1) {
            item.setMarketLevelId(cursor.isNull(marketLevelIdIndex) ? null : Long.valueOf(cursor.getLong(marketLevelIdIndex)));
        }
        if (rankIndex != -1) {
            item.setRank(cursor.isNull(rankIndex) ? null : Integer.valueOf(cursor.getInt(rankIndex)));
        }
        if (marketListIndex != -1) {
            item.setMarketList(cursor.getString(marketListIndex));
        }
        if (allMarketIdListIndex != -1) {
            item.setAllMarketIdList(cursor.getString(allMarketIdListIndex));
        }
        if (imageIndex != -1) {
            item.setImage(cursor.getString(imageIndex));
        }
        if (marketIdListIndex != -1) {
            item.setMarketIdList(cursor.getString(marketIdListIndex));
        }
        return item;
    }

    /*
    ------------------- SELECTS --------------------------------
    */

    @Override
    public LiveData<List<Accompany>> getByProductId(Long id) {
        // Returns every user except the given id. A null id compares as NULL, which never passes
        // !=, so the list is then empty; rows whose own id is NULL are also left out.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id!=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id);
        }
        // Observing users means inserts and deletes on that table while the LiveData is active
        // re-run the query with the same bound id.
        return db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Accompany>>() {
            @Override
            public List<Accompany> call() {
                Cursor cursor = CursorUtil.query(db, query, false, null);
                List<Accompany> list;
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
    public LiveData<List<Accompany>> getByIdRange(Long id, Long roleId) {
        // The SQL tests userRoleId first, so roleId binds to slot 1 and id to slot 2, the reverse
        // of the parameter order. For example roleId 3 and id 7 return users in role 3 other than
        // user 7, and a null in either gives an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE userRoleId=? AND id!=?", 2);
        if (roleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, roleId);
        }
        if (id == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, id);
        }
        return db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Accompany>>() {
            @Override
            public List<Accompany> call() {
                Cursor cursor = CursorUtil.query(db, query, false, null);
                List<Accompany> list;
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
    public LiveData<Accompany> getById(Long id) {
        // Looks up one user by id; a null id matches nothing.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id);
        }
        return db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<Accompany>() {
            @Override
            public Accompany call() {
                Cursor cursor = CursorUtil.query(db, query, false, null);
                try {
                    // Emits null when no row matches; if several rows share the id, only the first
                    // one returned is mapped.
                    return cursor.moveToFirst() ? entityFromCursor(cursor) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }


    @Override
    public LiveData<List<Accompany>> search(
            Integer rank,
            Long userRoleId,
            String targetMarketCode
    ) {
        // Four placeholders: the rank floor, the role id twice, and the market code for a
        // substring match. Results come back sorted by name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM users " +
                        "WHERE rank > ? " +
                        "AND (? IS NULL OR userRoleId = ?) " +
                        "AND allMarketIdList LIKE ('%' || ? || '%') " +
                        "ORDER BY name ASC",
                4);
        // rank > NULL is never true, so a null rank yields an empty list; a rank of 2 keeps only
        // users ranked 3 and above.
        if (rank == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, rank);
        }
        // The role id fills both slot 2 and slot 3: when it is null, ? IS NULL holds and the role
        // filter is skipped, otherwise userRoleId must equal it.
        if (userRoleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, userRoleId);
        }
        if (userRoleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, userRoleId);
        }
        // The code is wrapped in % on both sides, so it matches anywhere inside allMarketIdList:
        // code 12 also matches a list containing 112. An empty code matches every non-null list, a
        // null code makes the pattern NULL and matches nothing, and % or _ inside the code act as
        // wildcards.
        if (targetMarketCode == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, targetMarketCode);
        }
        return db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Accompany>>() {
            @Override
            public List<Accompany> call() {
                Cursor cursor = CursorUtil.query(db, query, false, null);
                List<Accompany> list;
                try {
                    // Presized from the cursor's row count; no matches yield an empty list rather
                    // than null.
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
                // Release waits for finalization because every re-run reuses this query and its
                // four bound values.
                query.release();
            }
        });
    }

    /*
    ---------------------- INSERTS -------------------------------
    */

    @Override
    public void insertAll(List<Accompany> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so a failure on any item undoes the
            // rest of the batch.
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /*
    ---------------------- DELETES -------------------------------
    */

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // Taken from the shared pool before the transaction and returned in finally after it ends,
        // even if the delete throws.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            // Clears every user row; LiveData queries observing users then re-run and see an empty
            // table.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

}
