/*
 * Stores user DTOs, mapped by UserMapper, through the user DAO on an RxJava IO thread, and reads
 * users as Accompany LiveData. Several reads take an Android Context only to get an id from
 * UserSession, then pass it to the DAO. getUsersForSession also draws a product id and an owner id
 * from an optional TargetFilter.
 */
package app.repository;

import app.db.model.Project;
import app.db.model.Accompany;
import app.db.model.Product;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.mapper.UserMapper;

import app.search.TargetFilter;

import app.support.UserSession;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserDTO;

import java.util.List;

import io.reactivex.Observable;

public class UserRepository {
    private static UserRepository instance;
    private final AppDatabase database;

    private UserRepository(AppDatabase database) {
        this.database = database;
    }

    public static UserRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<UserDTO> users) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(users, db));
    }

    private static void writeAll(final List<UserDTO> users, final AppDatabase db) {
        db.userDao().insertAll(UserMapper.toModelList(users));
    }

    public LiveData<Accompany> getUserById(final Long userId) {
        return database.userDao().getById(userId);
    }

    public LiveData<List<Accompany>> getCurrentUsers(final Context context) {
        // The current user id from UserSession is passed to getByProductId as is.
        Long id = UserSession.getUserId(context);
        return database.userDao().getByProductId(id);
    }

    public LiveData<List<Accompany>> getUsersByGroup(final Context context, final Long groupId) {
        Long id = UserSession.getUserId(context);
        // The session user id and groupId are passed together to getByIdRange.
        return database.userDao().getByIdRange(id, groupId);
    }

    public LiveData<List<Accompany>> getUsersForSession(
        final Context context,
        final TargetFilter filter
    ) {
        // With no filter, or no product or owner in it, productId stays null and ownerId stays the
        // empty string.
        Long productId = null;
        String ownerId = "";
        if (filter != null) {
            Product product = filter.getProduct();
            if (product != null) {
                productId = product.getId();
            }

            Project project = filter.getOrganization();
            if (project != null && project.getOwnerId() != null) {
                // The owner id is sent as text, so an owner id of 7 becomes "7".
                ownerId = project.getOwnerId().toString();
            }
        }
        // This query uses getSessionUserId, not the getUserId used by the other reads.
        return database.userDao().search(UserSession.getSessionUserId(context), productId, ownerId);
    }
}
