/*
 * Stores invoice-type list DTOs, mapped by InvoiceTypeMapper, through the invoice-type DAO on an
 * RxJava IO thread, and serves the stored rows as LiveData of Reminder. One lazily created
 * instance is shared, bound to the database from its first getInstance call.
 */
package app.repository;

import app.db.model.Reminder;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.InvoiceTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.dms.InvoiceTypeListDto;

import java.util.List;

import io.reactivex.Observable;

public class InvoiceTypeRepository {
    private static InvoiceTypeRepository instance;
    private final AppDatabase database;

    private InvoiceTypeRepository(AppDatabase database) {
        this.database = database;
    }

    public static InvoiceTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (InvoiceTypeRepository.class) {
                if (instance == null) {
                    instance = new InvoiceTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<InvoiceTypeListDto> invoiceTypes) {
        // Returns at once. If the mapper or insert throws, the error reaches RxJava's global
        // handler because subscribe gets no error callback.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(invoiceTypes, db));
    }

    private static void writeAll(final List<InvoiceTypeListDto> invoiceTypes, final AppDatabase db) {
        db.invoiceTypeDao().insertAll(InvoiceTypeMapper.toModels(invoiceTypes));
    }

    public LiveData<List<Reminder>> getAll() {
        return database.invoiceTypeDao().getAll();
    }
}
