/*
 * Saves transport DTOs, mapped by TransportMapper, through the transport DAO on an RxJava IO
 * thread, and exposes the stored rows as LiveData of Folder. One shared instance holds the
 * database from the first getInstance call.
 */
package app.repository;

import app.db.model.Folder;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.TransportMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TransportDTO;

import java.util.List;

import io.reactivex.Observable;

public class TransportRepository {
    private static TransportRepository instance;
    private final AppDatabase database;

    private TransportRepository(AppDatabase database) {
        this.database = database;
    }

    public static TransportRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TransportRepository.class) {
                if (instance == null) {
                    instance = new TransportRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<TransportDTO> transports) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(transports, db));
    }

    private static void writeAll(final List<TransportDTO> transports, final AppDatabase db) {
        // Runs on the IO thread, and the mapping happens there too, so a failing mapper does not
        // throw back to saveAll's caller.
        db.transportDao().insertAll(TransportMapper.toModels(transports));
    }

    public LiveData<List<Folder>> getAll() {
        return database.transportDao().getAll();
    }
}
