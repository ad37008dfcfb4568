/*
 * Saves return-reason list DTOs, mapped by ReturnReasonMapper, through the return-reason DAO on an
 * RxJava IO thread, and returns all stored reasons as LiveData. A single lazily built instance is
 * shared and holds the database from its first getInstance call.
 */
package app.repository;

import app.db.model.ReturnReason;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ReturnReasonMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.dms.ReturnReasonListDto;

import java.util.List;

import io.reactivex.Observable;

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

    @SuppressLint("CheckResult")
    public void saveAll(final List<ReturnReasonListDto> returnReasonList) {
        // The list is captured by the lambda and read only when the IO task runs, so changes made
        // to it before then may be written.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(returnReasonList, db));
    }

    private static void writeAll(final List<ReturnReasonListDto> returnReasonList, final AppDatabase db) {
        db.returnReasonDao().insertAll(ReturnReasonMapper.toEntityList(returnReasonList));
    }

    public LiveData<List<ReturnReason>> getAll() {
        return database.returnReasonDao().getAll();
    }
}
