package app.order3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.db.model.Product2;
import app.repository.ProductRepository2;

/**
 * Exposes the product list read through the shared ProductRepository2 instance.
 */
public class ProductListViewModel extends AndroidViewModel {
    private LiveData<List<Product2>> products;

    /**
     * The cast requires the Application to be a DalveNoApplication, because that is where the
     * database comes from.
     */
    public ProductListViewModel(Application application) {
        super(application);
        products = ProductRepository2.getInstance(((DalveNoApplication) getApplication()).getDatabase()).getProductList();
    }

    public LiveData<List<Product2>> getProducts() {
        return products;
    }
}
