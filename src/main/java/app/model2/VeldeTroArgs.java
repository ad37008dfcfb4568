/*
 * A Serializable set of picker arguments: the owner id and three lists, set and returned as whole
 * lists without copying. Java serialization also writes the elements of each list, so writing the
 * object succeeds only if the Product2, ProductEntry and VeldeTroDTO elements are serializable
 * too; otherwise it throws NotSerializableException.
 */
package app.model2;

import app.db.model.Product2;
import app.model.ProductEntry;

import com.dalveno.generic.dto.VeldeTroDTO;

import java.io.Serializable;
import java.util.List;

/**
 * What a product picker is opened with: whose stock, the products offered, those already chosen
 * and the sample stock they are limited by.
 */
public class VeldeTroArgs implements Serializable {
    private Long ownerId;
    private List<Product2> products;
    private List<ProductEntry> checkedItems;
    private List<VeldeTroDTO> sampleStocks;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public List<Product2> getProducts() {
        return products;
    }

    public void setProducts(List<Product2> products) {
        this.products = products;
    }

    public List<ProductEntry> getCheckedItems() {
        return checkedItems;
    }

    public void setCheckedItems(List<ProductEntry> checkedItems) {
        this.checkedItems = checkedItems;
    }

    public List<VeldeTroDTO> getSampleStocks() {
        return sampleStocks;
    }

    public void setSampleStocks(List<VeldeTroDTO> sampleStocks) {
        this.sampleStocks = sampleStocks;
    }
}
