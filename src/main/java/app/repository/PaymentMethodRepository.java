/*
 * Stores payment methods received as PaymentMethodDTOs and observes them as Vote rows, through one
 * shared AppDatabase. The save maps the list with PaymentMethodMapper.toModelList and inserts it
 * in a subscription on AppSchedulers.background(), so it returns before the rows are written. The
 * read uses the DAO's observeAll LiveData.
 */
package app.repository;

import app.db.model.Vote;

import app.mapper.PaymentMethodMapper;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.PaymentMethodDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class PaymentMethodRepository {

    private final AppDatabase database;
    private static PaymentMethodRepository instance;

    private PaymentMethodRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the database from the first call is stored. Later calls get that same instance back.
     */
    public static PaymentMethodRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (PaymentMethodRepository.class) {
                if (instance == null) {
                    instance = new PaymentMethodRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void savePaymentMethods(List<PaymentMethodDTO> paymentMethodDTOS) {
        // The whole mapped list is written with one insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertPaymentMethods(paymentMethodDTOS, d));
    }

    public LiveData<List<Vote>> findPaymentMethods() {
        return database.paymentMethodDao().observeAll();
    }

    private static void insertPaymentMethods(
            List<PaymentMethodDTO> paymentMethodDTOS, AppDatabase d) {
        // Mapping happens on the background scheduler together with the insert.
        d.paymentMethodDao().insertAll(PaymentMethodMapper.toModelList(paymentMethodDTOS));
    }
}
