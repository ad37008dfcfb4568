package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ProductBrand;
import java.util.List;

/**
 * DAO base for {@link ProductBrand} entities stored in the {@code product_brands} table.
 *
 * <p>Provides methods to retrieve the full brand list, only commercial brands,
 * and to insert/delete rows.
 */
public abstract class ProductBrandDaoBase {

    /** Inserts or replaces the given brand rows. */
    public abstract void insertAll(List<ProductBrand> products);

    /** Deletes all rows from the {@code product_brands} table. */
    public abstract void deleteAll();

    /** Retrieves all product brands as a {@link LiveData}-wrapped list. */
    public abstract LiveData<List<ProductBrand>> getAll();

    /** Retrieves only the brands flagged as commercial ({@code commercial = 1}). */
    public abstract LiveData<List<ProductBrand>> getCommercial();
}
