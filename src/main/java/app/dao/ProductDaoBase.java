package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Accompany;
import java.util.List;

/**
 * DAO base for Accompany entities. Each query method returns LiveData that the subclass builds,
 * and the writes replace or clear the stored products.
 */
public abstract class ProductDaoBase {

    /** Inserts or replaces a batch of products into the local database. */
    public abstract void insertAll(List<Accompany> products);

    /** Deletes every stored product. */
    public abstract void deleteAll();

    /**
     * Returns a reactive stream of products that satisfy the given filters.
     */
    public abstract LiveData<List<Accompany>> search(Integer priceType,Long brandId,String name);

    public abstract LiveData<List<Accompany>> getByIdRange(Long min,Long max);

    /**
     * Returns a single product rather than a list.
     */
    public abstract LiveData<Accompany> getById(Long id);

    /**
     * Returns the products for the given {@code productId}, wrapped in a reactive {@link LiveData}.
     *
     * @param productId the id to look up
     * @return       live stream of matching products
     */
    public abstract LiveData<List<Accompany>> getByProductId(Long productId);
}
