/*
 * Supplies UserListDialog with the current users from UserRepository as LiveData and keeps the
 * dialog's selectable flag.
 */
package app.daldeno;

import app.db.model.Accompany;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;
import java.util.List;

import app.repository.UserRepository;

/**
 * ViewModel for UserListDialog
 */
public class UserListViewModel extends AndroidViewModel {

    private AppDatabase database;

    /**
     * false until setSelectable is called; the dialog reads it when choosing the adapter.
     */
    private boolean selectable;

    private MediatorLiveData<List<Accompany>> users = new MediatorLiveData<>();

    /**
     * The application must be a DalveNoApplication, or the cast fails. users takes the
     * repository's current-user list as its only source.
     */
    public UserListViewModel(@NonNull Application application) {
        super(application);
        this.database = ((DalveNoApplication) application).getDatabase();
        LiveData<List<Accompany>> totalUsers = UserRepository.getInstance(database).getCurrentUsers(getApplication().getApplicationContext());
        // MediatorLiveData passes each value of totalUsers on only while users has an active
        // observer.
        users.addSource(totalUsers,users::setValue);
    }

    public void applyDateFilter(Calendar calendar) {

    }

    public void markUserSelected(Accompany user) {

    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public LiveData<List<Accompany>> getUsers() {
        return users;
    }
}
