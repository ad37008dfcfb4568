/*
 * Exposes the repository's product list as LiveData of Contact for the notification screen. The
 * constructor gets the database from the application, takes the shared ProductRepository3 instance
 * and attaches its getProducts source at once, so observers of getNotifications receive each new
 * list forwarded through postValue.
 */
package notification;

import app.db.model.Contact;
import app.repository.ProductRepository3;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class NotificationViewModel extends AndroidViewModel {
    AppDatabase database;
    ProductRepository3 repository;

    private MediatorLiveData<List<Contact>> notifications = new MediatorLiveData<>();

    public NotificationViewModel(@NonNull Application application) {
        super(application);
        DalveNoApplication mainApplication = (DalveNoApplication) getApplication();
        database = mainApplication.getDatabase();
        repository = ProductRepository3.getInstance(database);
        loadNotifications();
    }

    public LiveData<List<Contact>> getNotifications() {
        return notifications;
    }

    public void loadNotifications() {
        // postValue delivers on the main thread, so the source may emit from any thread; only the
        // latest value posted before delivery reaches observers.
        notifications.addSource(repository.getProducts(), notifications::postValue);
    }
}
