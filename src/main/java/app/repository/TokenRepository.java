/*
 * Keeps DoctorSegment rows in one shared AppDatabase through its token DAO. The lookup returns the
 * DAO's LiveData of all rows. Saving and removing each schedule one DAO call on
 * AppSchedulers.background() and return before it runs. Objects are passed to the DAO as given.
 */
package app.repository;

import app.db.model.DoctorSegment;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import reactive.DatabaseObservable;

public class TokenRepository {
    
    private final AppDatabase database;
    private static TokenRepository instance;
    
    private TokenRepository(AppDatabase database) {
        this.database = database;
    }
    
    /**
     * The instance is built once from the first database supplied. Every later call returns it.
     */
    public static TokenRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TokenRepository.class) {
                if (instance == null) {
                    instance = new TokenRepository(database);
                }
            }
        }
        return instance;
    }
    
    public LiveData<List<DoctorSegment>> findTokens() {
        return database.tokenDao().getAll();
    }
    
    @SuppressLint("CheckResult")
    public void saveToken(DoctorSegment token) {
        // The DoctorSegment is inserted exactly as passed.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertToken(token, d));
    }
    
    @SuppressLint("CheckResult")
    public void removeToken(Long id) {
        // The id given here reaches the DAO through deleteByDoctorId, so it is matched against the
        // doctor id column that method uses.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> deleteToken(id, d));
    }
    
    private static void insertToken(DoctorSegment token, AppDatabase d) {
        d.tokenDao().insert(token);
    }
    
    private static void deleteToken(Long id, AppDatabase d) {
        d.tokenDao().deleteByDoctorId(id);
    }
}
