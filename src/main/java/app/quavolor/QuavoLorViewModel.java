/*
 * Holds state for one survey screen: the survey as LiveData, its detail rows, and the selected
 * products as a map from product id to entry. setSelectedProducts stores the map and derives two
 * things from it: the list of products with a quantity above 0, published through getProductList,
 * and the set of their ids. addProduct and removeProduct edit the map but do not rebuild that
 * list.
 */
package app.quavolor;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;

import app.model2.Product;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuavoLorViewModel extends AndroidViewModel {
    private MutableLiveData<QuavoLorDTO> survey = new MutableLiveData<>();
    private List<QuavoLorDetailDTO> surveyDetails;
    private Map<Long, Product> selectedProducts;
    /**
     * Ids of the entries in the last published list, rebuilt on each refresh.
     */
    private Set<Long> selectedProductIds = new HashSet<>();
    private MediatorLiveData<List<Product>> productList;

    public QuavoLorViewModel(Application application) {
        super(application);
        DalveNoApplication generalApp = (DalveNoApplication) application;
        generalApp.getDatabase();
        Context context = application.getApplicationContext();
        productList = new MediatorLiveData<>();
        MediatorLiveData<List<Product>> products = new MediatorLiveData<>();
    }

    /**
     * For example, {1 → quantity 2, 2 → quantity 0} gives the list [product 1] and the ids {1}. A
     * null or empty map publishes null rather than an empty list, and the id set is cleared either
     * way.
     */
    private void refreshSelectedProducts(Map<Long, Product> selectedProducts) {
        selectedProductIds.clear();
        List<Product> products = null;
        if (selectedProducts != null && !selectedProducts.isEmpty()) {
            products = new ArrayList<>();
            for (Long id : selectedProducts.keySet()) {
                Product product = selectedProducts.get(id);
                if (product != null && product.getQuantity() != null && product.getQuantity() > 0) {
                    products.add(product);
                    selectedProductIds.add(product.getProductId());
                }
            }
        }
        setProductList(products);
    }

    public LiveData<QuavoLorDTO> getSurvey() {
        return survey;
    }

    public Map<Long, Product> getSelectedProducts() {
        return selectedProducts;
    }

    public LiveData<List<Product>> getProductList() {
        return productList;
    }

    public void removeProduct(Long productId) {
        if (selectedProducts != null) {
            selectedProducts.remove(productId);
        }
    }

    public void setSurvey(QuavoLorDTO survey) {
        this.survey.setValue(survey);
    }

    public void setSurveyDetails(List<QuavoLorDetailDTO> surveyDetails) {
        this.surveyDetails = surveyDetails;
    }

    public void setSelectedProducts(Map<Long, Product> selectedProducts) {
        this.selectedProducts = selectedProducts;
        refreshSelectedProducts(selectedProducts);
    }

    /**
     * selectedProducts stays null until setSelectedProducts has been called, so that call must
     * come first.
     */
    public void addProduct(Long productId, Product product) {
        this.selectedProducts.put(productId, product);
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setProductList(List<Product> productList) {
        this.productList.setValue(productList);
    }
}
