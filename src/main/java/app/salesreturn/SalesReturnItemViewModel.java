/*
 * Backs a sales-return entry screen with LiveData drawn from repositories on the app database.
 * loadDetails(chemistId) is the entry point: it loads the header for that id, the item list, a
 * pending-changes flag and the return items, whose source depends on the header. Product prices
 * arrive in productsLiveData and are also exposed as a map keyed by id through getProducts, which
 * the find methods read. Return reasons load once at construction, and the edited entries live in
 * itemList, replaced one at a time through updateItem.
 */
package app.salesreturn;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.db.model.Brand;
import app.db.model.Market2;
import app.db.model.Product2;
import app.db.model.ProductPrice;
import app.db.model.ReturnReason;
import app.model.ProductEntry;
import app.repository.ChemistDetailRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistRepository2;
import app.repository.ProductPriceListRepository;
import app.repository.ProductRepository2;
import app.repository.ReturnReasonRepository;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesReturnItemViewModel extends AndroidViewModel {

    private final AppDatabase appDatabase;

    private MutableLiveData<Long> selectedId;

    private HashMap<Long, Long> priceMap;

    private MutableLiveData<Double> totalAmount;

    private MediatorLiveData<Brand> headerLiveData;
    private MediatorLiveData<List<Market2>> itemsLiveData;
    private MutableLiveData<Market2> selectedItem;
    private MediatorLiveData<Boolean> hasChanges;
    private MediatorLiveData<List<Product2>> invoicesLiveData;
    private MediatorLiveData<List<ProductPrice>> productsLiveData;
    private MediatorLiveData<List<ProductEntry>> itemList;

    /**
     * Derived from productsLiveData; like any Transformations.map result it is computed only while
     * observed, so its value stays null until something observes getProducts.
     */
    private LiveData<Map<Long, ProductPrice>> invoicesById;

    private ObservableField<String> searchQuery;
    /**
     * Return reasons from ReturnReasonRepository, handed out by getPriceMap.
     */
    private LiveData<List<ReturnReason>> customersLiveData;

    public SalesReturnItemViewModel(Application application) {
        super(application);
        this.headerLiveData = new MediatorLiveData<>();
        this.appDatabase = ((DalveNoApplication) application).getDatabase();
        this.customersLiveData = ReturnReasonRepository.getInstance(appDatabase).getAll();
        this.itemsLiveData = new MediatorLiveData<>();
        this.selectedId = new MutableLiveData<>();
        this.selectedItem = new MutableLiveData<>();
        this.hasChanges = new MediatorLiveData<>();
        this.itemList = new MediatorLiveData<>();
        this.priceMap = new HashMap<>();
        this.totalAmount = new MutableLiveData<>();

        this.productsLiveData = new MediatorLiveData<>();
        this.invoicesById = Transformations.map(productsLiveData, SalesReturnItemViewModel::mapById);
        invoicesLiveData = new MediatorLiveData<>();
        this.searchQuery = new ObservableField<>();
    }

    private void loadCustomers(Long chemistId) {
        ChemistRepository repository = ChemistRepository.getInstance(appDatabase);
        LiveData<List<Market2>> liveData =
                repository.getChemistsForUser(
                        getApplication().getApplicationContext(), chemistId);
        // Results reach itemsLiveData only while it has an active observer, as with any
        // MediatorLiveData source.
        itemsLiveData.addSource(liveData, itemsLiveData::postValue);
    }

    private void loadPendingChanges(Long chemistId) {
        ChemistDetailRepository repository = ChemistDetailRepository.getInstance(appDatabase);
        this.hasChanges.addSource(repository.existsChemistDetail(chemistId), hasChanges::postValue);
    }

    private void clearState() {

    }

    private static Map mapById(List products) {
        Map<Long, ProductPrice> map = new HashMap<>();
        for (Object obj : products) {
            ProductPrice product = (ProductPrice) obj;
            // Null entries are skipped; if two prices share an id, the later one in the list wins.
            if (product == null) continue;
            map.put(product.getId(), product);
        }
        return map;
    }

    public void loadInvoices(Boolean includeProducts) {
        ProductRepository2 repository = ProductRepository2.getInstance(appDatabase);
        LiveData<List<Product2>> liveData;
        // When StringUtils.isTrue(includeProducts) holds, products are filtered by the category id
        // in selectedId; otherwise every product is loaded.
        if (StringUtils.isTrue(includeProducts)) {
            liveData = repository.getProductsByCategory(selectedId.getValue());
            invoicesLiveData.addSource(liveData, invoicesLiveData::setValue);
        } else{
            liveData = repository.getAll();
            invoicesLiveData.addSource(liveData, invoicesLiveData::setValue);
        }
    }

    public void loadReturnItems() {
        ProductPriceListRepository repository = ProductPriceListRepository.getInstance(appDatabase);
        Brand header = getHeader().getValue();
        // Without a header nothing is loaded; loadDetails calls this again when the header first
        // arrives.
        if (header == null) return;
        LiveData<List<ProductPrice>> liveData;
        // A header with a site loads price lists by the header's own id; otherwise the selected
        // item is used, only if it has a code, loading by the item's id.
        if (header.getSite() != null) {
            liveData = repository.getPriceLists(header.getId());
            productsLiveData.addSource(liveData, productsLiveData::postValue);
        }
        else {
            Market2 item = getSelectedItem().getValue();
            if (item == null || item.getCode() == null) return;
            liveData = repository.getPriceListsForSite(item.getId());
            productsLiveData.addSource(liveData, productsLiveData::postValue);
        }
    }

    public void setSelectedId(Long selectedId) {
        // postValue, so getValue returns the new id only after the main thread runs the post;
        // loadInvoices(true) called right after may still read the old one.
        this.selectedId.postValue(selectedId);
    }

    public void setSelectedItem(Market2 item) {
        this.selectedItem.setValue(item);
    }

    public void setItems(List<ProductEntry> itemList) {
        this.itemList.setValue(itemList);
    }

    public void onTabSelected(int selection) {
        clearState();
    }

    public void updateItem(ProductEntry item) {
        // Finds the entry whose product id equals the new one's, replaces it in place and sets the
        // same list again so observers are notified; only the first match is replaced, and with no
        // match or no list nothing changes.
        List<ProductEntry> items = itemList.getValue();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ProductEntry product = items.get(i);
                if (product.getProduct().getId().equals(item.getProduct().getId())) {
                    items.set(i, item);
                    this.itemList.setValue(items);
                    return;
                }
            }
        }
    }

    public LiveData<Brand> getHeader() {
        return headerLiveData;
    }

    public LiveData<Long> getSelectedId() {
        return selectedId;
    }

    public LiveData<List<Market2>> getItems() {
        return itemsLiveData;
    }

    public ObservableField<String> getSearchQuery() {
        return searchQuery;
    }

    public LiveData<Boolean> getHasChanges() {
        return hasChanges;
    }


    public LiveData<List<Product2>> getInvoices() {
        return invoicesLiveData;
    }

    public LiveData<Map<Long, ProductPrice>> getProducts() {
        return invoicesById;
    }

    public ProductPrice findProductByInvoice(Product2 invoice) {
        if (invoice == null) return null;
        return findProductById(invoice.getId());
    }

    /**
     * Resolves the entry to its product and then to that product's price by id; null at any
     * missing step.
     */
    public ProductPrice findProductByItem(ProductEntry item) {
        if (item == null) return null;
        return findProductByInvoice(item.getProduct());
    }

    public ProductPrice findProductById(Long id) {
        // null until getProducts has been observed and prices have arrived, and for any id not in
        // the map.
        Map<Long, ProductPrice> map = getProducts().getValue();
        if (map != null) return map.get(id);
        return null;
    }

    public LiveData<List<ProductPrice>> getProductPrices() {
        return this.productsLiveData;
    }

    public LiveData<List<ReturnReason>> getPriceMap() {
        return customersLiveData;
    }

    public LiveData<Market2> getSelectedItem() {
        return selectedItem;
    }

    public LiveData<List<ProductEntry>> getItemList() {
        return itemList;
    }

    public HashMap<Long, Long> getProductItems() {
        return priceMap;
    }

    public LiveData<Double> getTotalAmount() {
        return totalAmount;
    }

    public Long getPrice(Long itemId) {
        return priceMap.get(itemId);
    }

    /**
     * The header source is attached before loadReturnItems runs, because that method reads the
     * header. If the header has no value yet, return items are loaded once it first gets one.
     */
    public void loadDetails(Long chemistId) {
        ChemistRepository2 repository = ChemistRepository2.getInstance(appDatabase);
        LiveData<Brand> liveData = repository.findChemist(chemistId);
        headerLiveData.addSource(liveData, brand -> {
            // Return items load when the header goes from no value to a value; later header
            // updates only replace the header.
            boolean first = headerLiveData.getValue() == null;
            headerLiveData.setValue(brand);
            if (first) loadReturnItems();
        });
        // These sources do not depend on the header and are attached at once.
        loadCustomers(chemistId);
        loadPendingChanges(chemistId);
        // Covers a header already held from an earlier loadDetails call; on a first call it
        // returns at once.
        loadReturnItems();
    }
}
