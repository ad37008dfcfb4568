/*
 * A Serializable holder for two brand lists, the full offering and the initial selection. Both are
 * set and read as whole lists, with no copying or checks, so either one may be null if it was
 * never set.
 */
package app.model2;

import app.db.model.ProductBrand;

import java.io.Serializable;
import java.util.List;

/**
 * The brands a selection dialog offers and those already selected, kept in the dialog's
 * arguments.
 */
public class SelectionHolder implements Serializable {
    private List<ProductBrand> items;
    private List<ProductBrand> initialSelected;

    public List<ProductBrand> getItems() {
        return items;
    }

    public void setItems(List<ProductBrand> items) {
        this.items = items;
    }

    public List<ProductBrand> getInitialSelected() {
        return initialSelected;
    }

    public void setInitialSelected(List<ProductBrand> initialSelected) {
        this.initialSelected = initialSelected;
    }
}
