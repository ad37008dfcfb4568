/*
 * Stores and reads user role rows (Product entities) through userRoleDao. saveUserRoles maps DTOs
 * with UserRoleMapper2 and inserts them on an RxJava IO thread. The getters pass their arguments
 * to DAO queries that return LiveData lists. getInstance keeps one shared instance bound to the
 * first database passed.
 */
package app.repository;

import app.db.model.Product;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.UserRoleMapper2;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.List;

import io.reactivex.Observable;

public class UserRoleRepository2 {

    private final AppDatabase database;
    private static UserRoleRepository2 instance;

    private UserRoleRepository2(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database passed is kept, and later calls get the same instance.
     */
    public static UserRoleRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (UserRoleRepository2.class) {
                if (instance == null) instance = new UserRoleRepository2(database);
            }
        }
        return instance;
    }

    /**
     * The chain is written on one line but behaves like the other saves: the insert happens later
     * on an IO thread.
     */
    @SuppressLint("CheckResult")
    public void saveUserRoles(List<UserRoleDTO> userRoleList) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertUserRoles(userRoleList, db));
    }

    public LiveData<List<Product>> getUserRoles() {
        return database.userRoleDao().getAll();
    }

    /**
     * type goes to the DAO's getUsersByRole unchanged.
     */
    public LiveData<List<Product>> getUserRolesByType(int type) {
        return database.userRoleDao().getUsersByRole(type);
    }

    /**
     * The roles under the given user's role, for choosing among that user's team.
     */
    public LiveData<List<Product>> getByUser(Long userId) {
        return database.userRoleDao().getByUser(userId);
    }

    /**
     * level goes to the DAO's getUsersByRank unchanged.
     */
    public LiveData<List<Product>> getUserRolesByLevel(int level) {
        return database.userRoleDao().getUsersByRank(level);
    }

    private static void insertUserRoles(List<UserRoleDTO> userRoleList, AppDatabase db) {
        db.userRoleDao().insertAll(UserRoleMapper2.toModelList(userRoleList));
    }
}
