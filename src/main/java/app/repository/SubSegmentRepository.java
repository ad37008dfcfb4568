/*
 * Stores sub-segments received as SubSegmentDTOs and observes them as Notification rows, through
 * one shared AppDatabase. The save maps the list with SubSegmentMapper.toModels and inserts it in
 * a subscription on AppSchedulers.background(), so the caller does not wait. The lookup reuses the
 * DAO's list-based getByIds for a single segment.
 */
package app.repository;

import app.mapper.SubSegmentMapper;

import app.db.model.Notification;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SubSegmentDTO;

import java.util.Collections;
import java.util.List;

import reactive.DatabaseObservable;

public class SubSegmentRepository {

    private final AppDatabase database;
    private static SubSegmentRepository instance;

    private SubSegmentRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first caller's database is kept. Later calls return that instance unchanged.
     */
    public static SubSegmentRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SubSegmentRepository.class) {
                if (instance == null) {
                    instance = new SubSegmentRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveSubSegments(List<SubSegmentDTO> subSegmentDTOS) {
        // The mapped rows of the whole list go to a single insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertSubSegments(subSegmentDTOS, d));
    }

    private static void insertSubSegments(List<SubSegmentDTO> subSegmentDTOS, AppDatabase d) {
        d.subSegmentDao().insertAll(SubSegmentMapper.toModels(subSegmentDTOS));
    }

    public LiveData<List<Notification>> findSubSegments(Long segmentId) {
        // getByIds takes a list, so the one segmentId is wrapped in a one-element list. Passing 5
        // queries with [5].
        return database.subSegmentDao().getByIds(Collections.singletonList(segmentId));
    }
}
