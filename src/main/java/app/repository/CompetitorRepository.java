/*
 * Shared repository that maps competitor DTOs through CompetitorMapper and inserts them with the
 * competitor DAO on an RxJava IO thread. It hands back the DAO's stored list as LiveData of
 * Article, and callers get control back before the insert finishes.
 */
package app.repository;

import app.db.model.Article;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.CompetitorMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CompetitorDTO;

import java.util.List;

import io.reactivex.Observable;

public class CompetitorRepository {
    private static CompetitorRepository instance;
    private final AppDatabase database;

    private CompetitorRepository(AppDatabase database) {
        this.database = database;
    }

    public static CompetitorRepository getInstance(AppDatabase database) {
        // Built lazily under a class lock; once set, the same instance comes back whatever
        // database is passed.
        if (instance == null) {
            synchronized (VisitTypeRepository.class) {
                if (instance == null) {
                    instance = new CompetitorRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<CompetitorDTO> competitors) {
        // No error consumer is given to subscribe, so a failure in the mapping or insert goes to
        // RxJava's global error handler, not to the caller.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(competitors, db));
    }

    private static void writeAll(final List<CompetitorDTO> competitors, final AppDatabase db) {
        db.competitorDao().insertAll(CompetitorMapper.toEntityList(competitors));
    }

    public LiveData<List<Article>> getAll() {
        return database.competitorDao().getAll();
    }
}
