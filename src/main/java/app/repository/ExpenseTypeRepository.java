/*
 * Stores expense types received as ExpenseTypeDTOs as ShipmentInfo rows through the expense-field
 * DAO of one shared AppDatabase. The save maps them with ExpenseFieldMapper.toFieldModelsFromTypes
 * and inserts them in a subscription on AppSchedulers.background(), returning at once. The lookup
 * filters rows by expense type id.
 */
package app.repository;

import app.db.model.ShipmentInfo;

import app.mapper.ExpenseFieldMapper;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ExpenseTypeDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class ExpenseTypeRepository {

    private final AppDatabase database;
    private static ExpenseTypeRepository instance;

    private ExpenseTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database passed is the only one used. Subsequent calls return the same object.
     */
    public static ExpenseTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ExpenseTypeRepository.class) {
                if (instance == null) {
                    instance = new ExpenseTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveExpenseTypes(List<ExpenseTypeDTO> expenseTypes) {
        // The rows mapped from the whole list are stored by a single insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertExpenseTypes(expenseTypes, d));
    }

    public LiveData<List<ShipmentInfo>> findExpenseTypes(Long tpId) {
        // The tpId argument is handed to getByExpenseTypeId as the expense type id to match.
        return database.expenseFieldDao().getByExpenseTypeId(tpId);
    }

    private static void insertExpenseTypes(List<ExpenseTypeDTO> expenseTypes, AppDatabase d) {
        d.expenseFieldDao().insertAll(ExpenseFieldMapper.toFieldModelsFromTypes(expenseTypes));
    }
}
