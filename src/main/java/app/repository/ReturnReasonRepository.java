package app.repository;

import app.db.model.ReturnReason;

import ac.a_2;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ReturnReasonMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.dms.ReturnReasonListDto;

import java.util.List;

import lb.d_2;

/**
 * Return reasons for the whole process, read and written through returnReasonDao of the database
 * stored at first creation.
 */
public class ReturnReasonRepository {
    private static ReturnReasonRepository instance;
    private final AppDatabase database;

    private ReturnReasonRepository(AppDatabase database) {
        this.database = database;
    }

    public static ReturnReasonRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitTypeRepository.class) {
                if (instance == null) {
                    instance = new ReturnReasonRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * The chain's return value is dropped, so the CheckResult lint warning is turned off for this
     * method.
     */
    @SuppressLint("CheckResult")
    public void saveAll(final List<ReturnReasonListDto> returnReasonList) {
        d_2.d(database).k(a_2.a()).g(db -> writeAll(returnReasonList, db));
    }

    private static void writeAll(final List<ReturnReasonListDto> returnReasonList, final AppDatabase db) {
        db.returnReasonDao().insertAll(ReturnReasonMapper.toEntityList(returnReasonList));
    }

    public LiveData<List<ReturnReason>> getAll() {
        return database.returnReasonDao().getAll();
    }
}
