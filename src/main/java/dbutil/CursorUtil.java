/*
 * A static helper that passes the query straight to Room's DBUtil.query with the same arguments.
 */
package dbutil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.DBUtil;

/**
 * Runs a query for the hand-written DAOs through Room's own helper.
 */
public final class CursorUtil {
    /**
     * Private so the class is never instantiated. Its only method is static.
     */
    private CursorUtil() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy,
            CancellationSignal signal) {
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}
