/*
 * Saves tour-type DTOs, mapped by TourTypeMapper, through the tour-type DAO on an RxJava IO
 * thread, and reads them back as LiveData of Favorite. The single instance is created on the first
 * getInstance call and reused afterwards.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.TourTypeMapper;

import app.db.model.Favorite;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TourTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class TourTypeRepository {
    private static TourTypeRepository instance;
    private final AppDatabase database;

    private TourTypeRepository(AppDatabase database) {
        this.database = database;
    }

    public static TourTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TourTypeRepository.class) {
                if (instance == null) {
                    instance = new TourTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<TourTypeDTO> tours) {
        // No Disposable is kept, so the write cannot be cancelled and the caller is not told when
        // it ends.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(tours, db));
    }

    private static void writeAll(final List<TourTypeDTO> tours, final AppDatabase db) {
        db.tourTypeDao().insertAll(TourTypeMapper.toModels(tours));
    }

    public LiveData<List<Favorite>> getAll() {
        return database.tourTypeDao().getAll();
    }
}
