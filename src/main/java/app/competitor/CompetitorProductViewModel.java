/*
 * Exposes the Route list that CompetitorProductRepository supplies from the app database. The
 * LiveData is fetched once in the constructor and returned unchanged, so observers follow the
 * repository's own updates.
 */
package app.competitor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.db.model.Route;
import app.repository.CompetitorProductRepository;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

public class CompetitorProductViewModel extends AndroidViewModel {
    private final LiveData<List<Route>> products;

    public CompetitorProductViewModel(Application application) {
        super(application);
        // The cast requires the Application to be DalveNoApplication.
        CompetitorProductRepository repository = CompetitorProductRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
        products = repository.getProducts();
    }

    public LiveData<List<Route>> getProducts() {
        return products;
    }
}
