package app.dao;

import app.db.model.InvoiceLine;
import java.util.List;

/**
 * DAO base for {@link InvoiceLine} entities.
 */
public abstract class ProductChildDaoBase {

    /** Inserts or replaces the given rows. */
    public abstract void insertAll(List<InvoiceLine> products);

    /** Clears all rows and inserts the given list. */
    public void replaceAll(List<InvoiceLine> products) {
        deleteAll();
        insertAll(products);
    }

    /** Deletes the rows matching the given id. */
    public abstract void deleteById(Long id);

    /**
     * Deletes the rows for the given {@code parentId}, then inserts {@code products}.
     *
     * @param parentId id whose rows are deleted
     * @param products new list of rows to insert
     */
    public void replaceForId(Long parentId, List<InvoiceLine> products) {
        // The delete must come first, or the new rows would be removed. parentId is used only for
        // the delete, and products are inserted exactly as given.
        deleteById(parentId);
        insertAll(products);
    }

    /** Deletes all rows. */
    public abstract void deleteAll();
}
