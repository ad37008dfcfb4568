package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ShipmentInfo;
import java.util.List;

/**
 * DAO base for {@link ShipmentInfo} entities stored in the {@code expense_fields} table.
 *
 * <p>{@link #replaceAll(List)} clears the table and inserts the given list.
 */
public abstract class ExpenseFieldDaoBase {

    /** Inserts or replaces the given field rows. */
    public abstract void insertAll(List<ShipmentInfo> fields);

    /** Deletes all rows from the {@code expense_fields} table. */
    public abstract void deleteAll();

    /**
     * Clears all expense fields and inserts the given list.
     */
    public void replaceAll(List<ShipmentInfo> fields) {
        // The order matters: deleting after inserting would remove the new rows. If insertAll
        // throws, the table is left empty unless the caller wraps both calls, as ExpenseFieldDao
        // does.
        deleteAll();
        insertAll(fields);
    }

    /**
     * Returns all expense fields belonging to the given {@code expenseTypeId}.
     */
    public abstract LiveData<List<ShipmentInfo>> getByExpenseTypeId(Long expenseTypeId);
}
