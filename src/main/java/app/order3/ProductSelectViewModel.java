/*
 * Holds a product list as LiveData, together with plain selection and search state: a select-all
 * flag, the selected items, and name and code strings. addProducts merges a new batch into the
 * current value through StringUtils.mergeLists and posts the result, so observers get it later on
 * the main thread.
 */
package app.order3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.model2.Product;

import app.util.StringUtils;

public class ProductSelectViewModel extends ViewModel {
    private MutableLiveData<List<Product>> productList;
    private List<Product> selectedItems;
    private MutableLiveData<Boolean> loadingState;
    private boolean selectAll;
    private String name;
    private String code;

    public ProductSelectViewModel() {
        this.productList = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
    }

    public LiveData<List<Product>> getProductsLive() {
        return productList;
    }

    // operations
    public void addProducts(List<Product> products) {
        // The current value is null before the first post, and it can still be the older list if
        // an earlier post has not been applied yet.
        List<Product> mergedProducts = StringUtils.mergeLists(productList.getValue(), products);
        postProducts(mergedProducts);
    }

    public void clearProducts() {
        if (productList.getValue() != null) {
            // Empties the current list in place without posting, so observers are not notified and
            // the next addProducts merges into the emptied list.
            productList.getValue().clear();
        }
    }

    private void postProducts(List<Product> products) {
        productList.postValue(products);
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void postLoading(Boolean state) {
        loadingState.postValue(state);
    }

    public void setSelectAll(Boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public List<Product> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<Product> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
