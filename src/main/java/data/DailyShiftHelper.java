/*
 * Reads the stored daily shifts from the app database. getShiftList runs read() on a fresh
 * single-thread executor and blocks on the Future until it finishes. read() walks every row of
 * daily_shifts, places the four columns in a Zone, and converts each Zone to a DailyShiftDTO
 * through DailyShiftMapper. Any failure returns an empty list.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DailyShiftDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.model.Zone;
import app.mapper.DailyShiftMapper;

/**
 * The daily shifts the master-data sync stored, read at once. The database is read on a background
 * thread, as it may not be used on the main one, and the caller waits for it.
 */
public class DailyShiftHelper {
    private final Context context;

    public DailyShiftHelper(Context context) {
        this.context = context;
    }

    public List<DailyShiftDTO> getShiftList() {
        // The context's application context must be DalveNoApplication, otherwise this cast
        // throws.
        AppDatabase database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        // A new executor is created for each call and shut down in finally.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The calling thread waits on get() until read() completes.
            return executor.submit(() -> read(database)).get();
        } catch (Exception e) {
            e.printStackTrace();
            // Interruption and query errors, which arrive wrapped in ExecutionException, both end
            // up here. The caller therefore cannot tell a failed read from an empty table.
            return new ArrayList<>();
        } finally {
            executor.shutdown();
        }
    }

    private static List<DailyShiftDTO> read(AppDatabase database) {
        List<DailyShiftDTO> shifts = new ArrayList<>();
        // try-with-resources closes the cursor even if a row fails.
        try (Cursor cursor = database.query("SELECT id, name, startTime, endTime FROM daily_shifts", null)) {
            while (cursor.moveToNext()) {
                Zone shift = new Zone();
                // The null check keeps a missing id null, because getLong would otherwise return
                // 0.
                shift.setZoneId(cursor.isNull(0) ? null : cursor.getLong(0));
                shift.setName(cursor.getString(1));
                // startTime is placed in the Zone's region field and endTime in its code field.
                // DailyShiftMapper has to read them from those fields.
                shift.setRegion(cursor.getString(2));
                shift.setCode(cursor.getString(3));
                shifts.add(DailyShiftMapper.toDto(shift));
            }
        }
        return shifts;
    }
}
