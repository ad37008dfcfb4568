/*
 * Implements ReferralTypeDao on a RoomDatabase for the transports table, mapping Folder objects to
 * the `__id`, `id` and `name` columns. The constructor prepares an insertion adapter and a pooled
 * DELETE statement on the same database. insertAll and deleteAll each run in an explicit
 * transaction. getAll returns LiveData that re-reads the table sorted by name through readFolder.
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

import app.db.model.Folder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written form of what room-compiler generates for ReferralTypeDao (transports).
 */
public final class ReferralTypeDao_Impl extends ReferralTypeDao {
    /**
     * Every statement, query and transaction here runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * Prepared once in the constructor and reused by every insertAll call.
     */
    private final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;
    /**
     * Pooled DELETE statement; deleteAll borrows it and must release it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ReferralTypeDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE overwrites an existing row that clashes on a unique or primary key
                // instead of failing the batch.
                return "INSERT OR REPLACE INTO `transports` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            // Positions follow the column list: getFolderId fills `__id`, getParentFolderId fills
            // `id` and getFolderName fills `name`; null values are bound as SQL NULL, since
            // unboxing them for bindLong would throw.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Folder entity) {
                if (entity.getFolderId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getFolderId());
                }
                if (entity.getParentFolderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getParentFolderId());
                }
                if (entity.getFolderName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFolderName());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM transports";
            }
        };
    }

    @Override
    public LiveData<List<Folder>> getAll() {
        // Rows come back in ascending name order, and the whole table is listed with no filter.
        final String _sql = "SELECT * FROM transports ORDER BY name ASC";
        final int _argCount = 0;
        // Acquired once for this LiveData and reused by each refresh; finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        // The callable re-runs whenever the transports table is reported modified while the
        // LiveData is observed; false means the read is not in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"transports"}, false, new Callable<List<Folder>>() {
            @Override
            public List<Folder> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Pre-sized to the cursor's row count; an empty table gives an empty list,
                    // never null.
                    final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readFolder(_cursor));
                    }
                    return _result;
                } finally {
                    // Closed in finally so an exception while mapping rows still frees the cursor.
                    _cursor.close();
                }
            }

            // Returns the pooled query when the callable is garbage collected and no further
            // refresh can use it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<Folder> articles) {
        // Fails fast when invoked inside a suspending Room transaction, which blocking DAO calls
        // must not join.
        __db.assertNotSuspendingTransaction();
        // All articles share one transaction; if any insert throws, the missing success mark makes
        // endTransaction roll back the entire list.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFolder.insert(articles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Taken before the transaction and released in finally after endTransaction, so the
        // statement returns to the pool even if the delete fails.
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
     * Creates a Folder from the current row, finding each column by name; an absent column (index
     * -1) leaves the matching field at its default.
     */
    static Folder readFolder(final Cursor _cursor) {
        final Folder _item = new Folder();
        final int _indexFolderId = _cursor.getColumnIndex("__id");
        if (_indexFolderId != -1) {
            _item.setFolderId(_cursor.isNull(_indexFolderId) ? null : _cursor.getLong(_indexFolderId));
        }
        final int _indexParentFolderId = _cursor.getColumnIndex("id");
        if (_indexParentFolderId != -1) {
            // isNull keeps a NULL `id` as a null Long, because getLong yields only a primitive.
            _item.setParentFolderId(_cursor.isNull(_indexParentFolderId) ? null : _cursor.getLong(_indexParentFolderId));
        }
        final int _indexFolderName = _cursor.getColumnIndex("name");
        if (_indexFolderName != -1) {
            // getString passes null through itself, so the name needs no isNull check.
            _item.setFolderName(_cursor.getString(_indexFolderName));
        }
        return _item;
    }
}
