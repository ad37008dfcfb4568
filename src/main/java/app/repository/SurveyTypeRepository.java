/*
 * Maps SurveyTypeDTO lists into Comment rows for surveyTypeDao and returns all stored rows as
 * LiveData. Saving queues the mapping and the insert through DatabaseObservable on
 * AppSchedulers.background(), so it returns before the write. The database from the first
 * getInstance call is kept.
 */
package app.repository;

import app.db.model.Comment;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SurveyTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SurveyTypeDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class SurveyTypeRepository {
    private static SurveyTypeRepository INSTANCE;

    private final AppDatabase database;

    private SurveyTypeRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Calls after the first ignore their argument.
     */
    public static SurveyTypeRepository getInstance(final AppDatabase database) {
        if(INSTANCE == null){
            synchronized (SurveyTypeRepository.class){
                if(INSTANCE == null){
                    INSTANCE = new SurveyTypeRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertSurveyTypes(List<SurveyTypeDTO> surveyTypes, AppDatabase database) {
        List<Comment> models = SurveyTypeMapper.toModels(surveyTypes);
        database.surveyTypeDao().insertAll(models);
    }

    /**
     * The whole list is mapped on the background thread and inserted with one insertAll call.
     */
    @SuppressLint("CheckResult")
    public void saveSurveyTypes(List<SurveyTypeDTO> surveyTypes) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertSurveyTypes(surveyTypes, appDatabase));
    }

    /**
     * Returns the DAO's LiveData directly, with no filtering.
     */
    public LiveData<List<Comment>> getSurveyTypes(){
        return database.surveyTypeDao().getAll();
    }

}
