/*
 * Stores allowed promotion types mapped from AllowedPromotionTypeDTO and answers whether a given
 * name is among them. Writes are queued through DatabaseObservable on AppSchedulers.background()
 * and return at once, while the read wraps a LiveData row count from allowedPromotionTypeDao. One
 * shared instance holds the database passed on the first getInstance call.
 */
package app.repository;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.mapper.AllowedPromotionTypeMapper;
import app.model.enums.NamedItem;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class AllowedPromotionTypeRepository {
    private static AllowedPromotionTypeRepository INSTANCE;
    private final AppDatabase database;

    private AllowedPromotionTypeRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the existing instance and ignore their argument, so every caller uses the
     * database that was given first.
     */
    public static AllowedPromotionTypeRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (AllowedPromotionTypeRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AllowedPromotionTypeRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertPromotionTypes(List<AllowedPromotionTypeDTO> promotionTypes, AppDatabase database) {
        database.allowedPromotionTypeDao().insertAll(AllowedPromotionTypeMapper.toModels(promotionTypes));
    }

    /**
     * Counts stored rows that match namedItem.getName() and passes each emitted count through
     * toBoolean, so observers see true once any match exists.
     */
    public LiveData<Boolean> hasPromotionType(NamedItem namedItem) {
        LiveData<Integer> count = database.allowedPromotionTypeDao().countByName(namedItem.getName());
        return Transformations.map(count, AllowedPromotionTypeRepository::toBoolean);
    }

    /**
     * Any positive count means present: a count of 3 gives true, and 0 gives false.
     */
    private static Boolean toBoolean(Integer x) {
        return x > 0;
    }

    /**
     * Maps and inserts on the background scheduler, and the subscription is discarded, which is
     * why the CheckResult lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    public void savePromotionTypes(List<AllowedPromotionTypeDTO> promotionTypes) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertPromotionTypes(promotionTypes, appDatabase));
    }

}
