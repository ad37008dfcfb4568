/*
 * Keeps expense types in the app database. saveExpenseTypes maps the DTOs to models and inserts
 * them on an io-scheduler thread, then passes the same list to ExpenseTypeRepository as well.
 * getExpenseTypes exposes the DAO's LiveData. getInstance creates one shared instance lazily.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.db.model.UserAccount;

import app.mapper.ExpenseTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ExpenseTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class ExpenseTypeRepository2 {
    private static ExpenseTypeRepository2 instance;
    private final AppDatabase database;


    private ExpenseTypeRepository2(AppDatabase database) {
        this.database = database;
    }

    /**
     * Double-checked creation under the class lock; once the instance exists, the database passed
     * on later calls is ignored.
     */
    public static ExpenseTypeRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ExpenseTypeRepository2.class) {
                if (instance == null) {
                    instance = new ExpenseTypeRepository2(database);
                }
            }
        }
        return instance;
    }

    private static void insertAll(final List<ExpenseTypeDTO> accountDTOList, final AppDatabase database) {
        database.expenseTypeDao().insertAll(ExpenseTypeMapper.toModels(accountDTOList));
    }

    @SuppressLint("CheckResult")
    public void saveExpenseTypes(final List<ExpenseTypeDTO> accountDTOList) {
        // insert on a background scheduler
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertAll(accountDTOList, database));

        // Called right after subscribing, on the caller's thread, without waiting for the
        // background insert, so nothing orders it against that insert.
        ExpenseTypeRepository.getInstance(database).saveExpenseTypes(accountDTOList);

    }

    public LiveData<List<UserAccount>> getExpenseTypes() {

        return database.expenseTypeDao().getAll();

    }
}
