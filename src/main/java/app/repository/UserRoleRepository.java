/*
 * Maps UserRoleDTO lists into Market rows stored through userRoleVisitDao, and exposes all stored
 * rows as LiveData. Saving is queued through DatabaseObservable on AppSchedulers.background() and
 * returns before the insert. The shared instance keeps the database from the first getInstance
 * call.
 */
package app.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.UserRoleMapper;

import scheduling.AppSchedulers;

import app.db.model.Market;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class UserRoleRepository {
    private static UserRoleRepository INSTANCE;
    private final AppDatabase database;

    private UserRoleRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * A database passed on a later call is ignored.
     */
    public static UserRoleRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (UserRoleRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserRoleRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertUserRoles(List<UserRoleDTO> roles, AppDatabase database) {
        List<Market> markets = UserRoleMapper.toModels(roles);
        database.userRoleVisitDao().insertAll(markets);
    }

    /**
     * Mapping and insert both run on the background scheduler, and the subscription is discarded.
     */
    @SuppressLint("CheckResult")
    public void saveUserRoles(List<UserRoleDTO> roles) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertUserRoles(roles, appDatabase));
    }

    /**
     * Returns every stored Market row from the DAO's getAll.
     */
    public LiveData<List<Market>> getUserRoles() {
        return database.userRoleVisitDao().getAll();
    }

}
