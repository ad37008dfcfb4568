/*
 * Stores sub-specialities received as SubSpecialityDTOs and observes them as Tag rows, through one
 * shared AppDatabase. Saving maps the list with SubSpecialityMapper.toModels and inserts it in a
 * subscription on AppSchedulers.background(), returning at once. The lookup narrows rows to the
 * ids taken from a list of ProductLine objects.
 */
package app.repository;

import app.db.model.Tag;

import app.mapper.SubSpecialityMapper;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SubSpecialityDTO;

import java.util.List;

import reactive.DatabaseObservable;

import app.util.StringUtils;

import app.model2.ProductLine;

public class SubSpecialityRepository {

    private final AppDatabase database;
    private static SubSpecialityRepository instance;

    private SubSpecialityRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the database from the first call is stored. Any later argument is ignored.
     */
    public static SubSpecialityRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SubSpecialityRepository.class) {
                if (instance == null) {
                    instance = new SubSpecialityRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveSubSpecialities(List<SubSpecialityDTO> subSpecialityDTOS) {
        // The whole mapped list is written by one insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertSubSpecialities(subSpecialityDTOS, d));
    }

    private static void insertSubSpecialities(List<SubSpecialityDTO> specialityDTOS, AppDatabase d) {
        d.subSpecialityDao().insertAll(SubSpecialityMapper.toModels(specialityDTOS));
    }

    public LiveData<List<Tag>> findSubSpecialities(List<ProductLine> productLines) {
        // StringUtils.toIdList reduces the ProductLine objects to the id list that getBySegmentIds
        // filters on. This conversion runs on the caller's thread, unlike the saves.
        return database.subSpecialityDao().getBySegmentIds(StringUtils.toIdList(productLines));
    }
}
