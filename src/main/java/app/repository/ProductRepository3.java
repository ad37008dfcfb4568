/*
 * Reads and writes Contact rows through the database's notificationDao. Unlike the repositories
 * that schedule writes on an IO thread, saveProduct calls the DAO's insert directly on the calling
 * thread and returns only after that call does. getInstance lazily creates a shared instance.
 */
package app.repository;

import app.db.model.Contact;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class ProductRepository3 {

    private final AppDatabase database;
    private static ProductRepository3 instance;

    public ProductRepository3(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first call's database is kept, and later calls return that instance.
     */
    public static ProductRepository3 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductRepository3.class) {
                if (instance == null) instance = new ProductRepository3(database);
            }
        }
        return instance;
    }

    public LiveData<List<Contact>> getProducts() {
        return database.notificationDao().getAll();
    }

    /**
     * The insert runs synchronously on whatever thread calls this method.
     */
    public void saveProduct(Contact product) {
        database.notificationDao().insert(product);
    }
}
