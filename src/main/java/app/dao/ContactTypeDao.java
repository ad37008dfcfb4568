/*
 * Keeps the contact_types table in step with Session objects. An insertion adapter maps each
 * Session's five fields onto the table's columns, and entityFromCursor maps rows back.
 * getAllContactTypes exposes the whole table as LiveData that re-queries after the table changes.
 * Each write runs inside a transaction, and replaceAll wraps the superclass's version in one outer
 * transaction so its steps commit or roll back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.model.Session;
import dbutil.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactTypeDao extends ContactTypeDaoBase
{
    private final RoomDatabase db;
    /**
     * Compiled once and reused for every insertAll call; a row that collides on a unique or
     * primary key is replaced instead of failing the batch.
     */
    private final EntityInsertionAdapter<Session> insertionAdapter;
    /**
     * Prepared DELETE reused across deleteAll calls; each caller must acquire it and hand it back
     * with release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public ContactTypeDao(RoomDatabase database)
    {
        db = database;
        insertionAdapter = new EntityInsertionAdapter<Session>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `contact_types` (`__id`,`id`,`name`,`requiredForDoctor`,`requiredForChemist`) VALUES (?,?,?,?,?)";
            }

            // Parameters are 1-based and follow the INSERT's column order: session id goes to
            // __id, user id to id, token to name, revoked to requiredForDoctor and remembered to
            // requiredForChemist, and each null value is bound as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, Session item) {
                if (item.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, item.getSessionId());
                }
                if (item.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, item.getUserId());
                }
                if (item.getToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, item.getToken());
                }
                // Booleans are stored as 1/0
                Integer requiredForDoctor;
                if (item.getRevoked() == null) {
                    requiredForDoctor = null;
                } else {
                    // For example true binds 1 and false binds 0, while a null revoked flag stays
                    // NULL in the table rather than becoming false.
                    requiredForDoctor = item.getRevoked().booleanValue() ? 1 : 0;
                }
                if (requiredForDoctor == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, requiredForDoctor);
                }
                Integer requiredForChemist = null;
                if (item.getRemembered() != null) {
                    requiredForChemist = item.getRemembered().booleanValue() ? 1 : 0;
                }
                if (requiredForChemist == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, requiredForChemist);
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM contact_types";
            }
        };
    }

    // Columns missing from the cursor are left unset
    private Session entityFromCursor(Cursor cursor) {
        int localIdIndex = cursor.getColumnIndex("__id");
        int idIndex = cursor.getColumnIndex("id");
        int nameIndex = cursor.getColumnIndex("name");
        int requiredForDoctorIndex = cursor.getColumnIndex("requiredForDoctor");
        int requiredForChemistIndex = cursor.getColumnIndex("requiredForChemist");
        Session item = new Session();
        if (localIdIndex != -1) {
            // isNull is tested first because getLong returns a primitive and cannot itself report
            // NULL.
            item.setSessionId(cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex)));
        }
        if (idIndex != -1) {
            item.setUserId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        }
        if (nameIndex != -1) {
            item.setToken(cursor.getString(nameIndex));
        }
        if (requiredForDoctorIndex != -1) {
            Integer value;
            if (cursor.isNull(requiredForDoctorIndex)) {
                value = null;
            } else {
                value = cursor.getInt(requiredForDoctorIndex);
            }
            // Any nonzero stored value reads as true, so 1 or 2 gives true, 0 gives false and NULL
            // stays null.
            item.setRevoked(value == null ? null : Boolean.valueOf(value.intValue() != 0));
        }
        if (requiredForChemistIndex != -1) {
            Integer value;
            if (cursor.isNull(requiredForChemistIndex)) {
                value = null;
            } else {
                value = cursor.getInt(requiredForChemistIndex);
            }
            item.setRemembered(value == null ? null : Boolean.valueOf(value.intValue() != 0));
        }
        return item;
    }

    /*
    ---------------------- SELECTS -------------------------------
    */

    @Override
    public LiveData<List<Session>> getAllContactTypes() {
        // Pooled query with no arguments, kept for the life of the LiveData because the same
        // object is run again on every invalidation.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contact_types", 0);
        // Watching contact_types makes the callable run again after writes to that table while the
        // LiveData is observed; false means the read is not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"contact_types"}, false, new Callable<List<Session>>() {
            @Override
            public List<Session> call() {
                Cursor cursor = CursorUtil.query(db, query, false, null);
                List<Session> list;
                try {
                    // Sizing by the row count avoids regrowth; an empty table yields an empty
                    // list, never null.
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
                // The query goes back to the pool only when this callable is garbage-collected,
                // since releasing it after the first call would break later re-runs.
                query.release();
            }
        });
    }

    /*
    ---------------------- INSERTS -------------------------------
    */

    @Override
    public void insertAll(List<Session> items) {
        // Checked before a blocking transaction is opened on this thread.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(items);
            // Marking success before endTransaction commits the whole batch; if insert throws,
            // this line is skipped and every row of the batch is rolled back.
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
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement returns to its pool even on failure.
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

    /*
    ---------------------- OTHER -------------------------------
    */

    @Override
    public void replaceAll(List<Session> items) {
        // Any transaction the superclass steps open nests inside this one and commits only when
        // this one does.
        db.beginTransaction();
        try {
            super.replaceAll(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


}
