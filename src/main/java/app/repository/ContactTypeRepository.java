/*
 * Stores contact-type DTOs, mapped to entities, through the contact-type DAO on a background IO
 * thread, and reads all of them back as LiveData of Session. The one repository instance and its
 * database are shared by every caller.
 */
package app.repository;

import app.db.model.Session;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ContactTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ContactTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class ContactTypeRepository {
    private static ContactTypeRepository instance;
    private final AppDatabase database;

    private ContactTypeRepository(AppDatabase database) {
        this.database = database;
    }

    public static ContactTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ContactTypeRepository.class) {
                if (instance == null) {
                    instance = new ContactTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<ContactTypeDTO> contacts) {
        // The insert is scheduled and this method returns at once, with no completion signal to
        // the caller.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(contacts, db));
    }

    private static void writeAll(final List<ContactTypeDTO> contacts, final AppDatabase db) {
        db.contactTypeDao().insertAll(ContactTypeMapper.toEntityList(contacts));
    }

    public LiveData<List<Session>> getAll() {
        // The DAO's getAllContactTypes LiveData is passed through without any transformation.
        return database.contactTypeDao().getAllContactTypes();
    }
}
