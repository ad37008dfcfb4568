/*
 * Receives the full product-id-to-entry map whenever the selection changes.
 */
package app.quavolor;

import app.model2.Product;

import java.util.Map;

public interface SelectionListener {
    void onSelectionChanged(Map<Long, Product> selectedItems);
}
