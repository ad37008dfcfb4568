/*
 * Stores and reads QuavoLorType rows through quavoLorTypeDao. saveQuavoLorTypes maps DTOs with
 * QuavoLorTypeMapper and inserts them on an RxJava IO thread. getQuavoLorTypes returns every row
 * as LiveData. getInstance makes one shared instance that keeps the first database passed.
 */
package app.repository;

import app.db.model.QuavoLorType;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.QuavoLorTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.QuavoLorTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class QuavoLorTypeRepository {

    private final AppDatabase database;
    private static QuavoLorTypeRepository instance;

    private QuavoLorTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance, whatever database they pass.
     */
    public static QuavoLorTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (QuavoLorTypeRepository.class) {
                if (instance == null) instance = new QuavoLorTypeRepository(database);
            }
        }
        return instance;
    }

    public LiveData<List<QuavoLorType>> getQuavoLorTypes() {
        return database.quavoLorTypeDao().getAll();
    }

    /**
     * Both mapping and insert run inside the IO task, so the method returns before either happens,
     * and the Disposable is discarded.
     */
    @SuppressLint("CheckResult")
    public void saveQuavoLorTypes(List<QuavoLorTypeDTO> quavoLorTypeList) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertQuavoLorTypes(quavoLorTypeList, db));
    }

    private static void insertQuavoLorTypes(List<QuavoLorTypeDTO> quavoLorTypeList, AppDatabase db) {
        db.quavoLorTypeDao().insertAll(QuavoLorTypeMapper.toEntityList(quavoLorTypeList));
    }
}
