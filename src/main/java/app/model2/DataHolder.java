/*
 * Carries a product picker's inputs in one object: the owner id, the products to offer, the
 * entries already chosen, and two int settings. It is Serializable so the whole holder fits in a
 * bundle as one entry. Call prepare before reading the lists, because a holder built without them
 * keeps them null.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.db.model.Product2;
import app.model.ProductEntry;

/**
 * The arguments of a product picker dialog, passed in one Serializable bundle entry.
 */
public class DataHolder implements Serializable {
    /** The chemist, user or other owner whose products are picked. */
    private Long entityId;
    private List<Product2> products;
    private List<ProductEntry> selectedItems;
    /**
     * Both ints default to 0 when not set.
     */
    private int type;
    private int limit;

    /**
     * Replaces missing lists with empty ones.
     */
    public void prepare() {
        // Existing lists, even empty ones, are kept as they are; only null is replaced.
        if (products == null) products = new ArrayList<>();
        if (selectedItems == null) selectedItems = new ArrayList<>();
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public List<Product2> getProducts() {
        return products;
    }

    public void setProducts(List<Product2> products) {
        this.products = products;
    }

    public List<ProductEntry> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<ProductEntry> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
