/*
 * A dialog where the user picks products and quantities for an entity, starting from the entries
 * passed to newInstance. onActivityCreated unpacks the DataHolder from the arguments, copies the
 * initial entries into selectedStock and builds the adapter over products and that list. It then
 * observes the view model and starts a DepotStockByMarketTask. The task calls back onResult, which
 * appends the returned stock to the view model, and the LiveData pushes each new list to the
 * adapter. Quantity changes in the adapter edit selectedStock through quantityListener, and
 * confirm hands that list to the listener set with setSelectionListener.
 */
package app.order3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.dms.DepotStockListByMarketDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.CalmeLiaProductDialogFragmentBinding;
import app.db.model.Product2;
import app.depot.DepotStockByMarketTask;
import app.model.ProductEntry;
import app.model2.DataHolder;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProductDialogFragment2 extends DialogFragment implements ResultListener {
    private Context context;
    private CalmeLiaProductDialogFragmentBinding binding;
    private OnProductsSelectedListener selectionListener;
    private DepotStockViewModel viewModel;
    /**
     * Sent to loadByMarket on every reload; it stays null when the arguments carry no DataHolder.
     */
    private Long entityId;
    private List<Product2> products;
    private List<Product2> selectedProducts;
    /**
     * Working list of chosen entries. quantityListener edits it, the same list is given to the
     * adapter constructor, and confirm returns it.
     */
    private List<ProductEntry> selectedStock;
    /**
     * The entries passed in at creation. selectedStock starts as a shallow copy, so entry objects
     * that quantityListener edits are the same objects held here.
     */
    private List<ProductEntry> stockItems;
    private OrderProductAdapter adapter;

    private OrderProductAdapter.QuantityListener quantityListener = new OrderProductAdapter.QuantityListener() {

        // Linear search of selectedStock by product id using StringUtils.isEqual, skipping null
        // entries and entries without a product. It returns the first match, or -1 when nothing
        // matches or when the product or the list is null.
        private int indexOf(Product2 product) {
            int index = -1;
            if (product == null || selectedStock == null) {
                return index;
            }
            for (int i = 0; i < selectedStock.size(); i++) {
                ProductEntry productEntry = selectedStock.get(i);
                if (productEntry == null) continue;
                Product2 p = productEntry.getProduct();
                if (p == null) continue;
                if (StringUtils.isEqual(p.getId(), product.getId())) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        @Override
        public void onQuantityChanged(Product2 product, Boolean selected, Double quantity) {
            if (selectedStock == null) {
                selectedStock = new ArrayList<>();
            }
            if (quantity == null) {
                quantity = Double.valueOf(0);
            }
            int index = indexOf(product);
            if (selected) {
                if (index == -1) {
                    ProductEntry productEntry = new ProductEntry();
                    productEntry.setProduct(product);
                    productEntry.setQuantity(quantity);
                    selectedStock.add(productEntry);
                } else {
                    ProductEntry productEntry = selectedStock.get(index);
                    if (productEntry == null) {
                        productEntry = new ProductEntry();
                    }
                    if (productEntry.getProduct() == null) {
                        productEntry.setProduct(product);
                    }
                    productEntry.setQuantity(quantity);
                    productEntry.setDeleted(null);
                }
            } else {
                if (index != -1) {
                    ProductEntry productEntry = selectedStock.get(index);
                    if (productEntry == null || productEntry.getId() == null) {
                        selectedStock.remove(index);
                    } else {
                        productEntry.setDeleted(true);
                    }
                }
            }
        }
    };

    /**
     * Packs every argument into one serializable DataHolder under FRAGMENT_DATA_HOLDER, which
     * onActivityCreated reads back.
     */
    public static OrderProductDialogFragment2 newInstance(Long entityId, List<Product2> products, List<ProductEntry> selectedStock, int limit) {
        OrderProductDialogFragment2 fragment = new OrderProductDialogFragment2();
        Bundle args = new Bundle();
        DataHolder dataHolder = new DataHolder();
        dataHolder.setEntityId(entityId);
        dataHolder.setProducts(products);
        dataHolder.setSelectedItems(selectedStock);
        args.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        dataHolder.setLimit(limit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout through data binding, hides the dialog's title and keeps the
        // keyboard hidden when the dialog opens. requestFeature has to run before the dialog gets
        // its content view, which is why it sits here.
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_product_dialog_fragment, container, false);
        // Needed for the binding to observe any LiveData used in its expressions.
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the stock list lives as long as the dialog's ViewModelStore.
        viewModel = new ViewModelProvider(this).get(DepotStockViewModel.class);
        binding.setViewModel(viewModel);
        // SearchView
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        // Filtering runs only on submit; typing alone changes nothing. Returning false leaves
        // SearchView's default submit handling in place.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // get selected items
        Bundle bundle = getArguments();
        if (bundle != null) {
            DataHolder dataHolder = (DataHolder) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            if (dataHolder != null) {
                entityId = dataHolder.getEntityId();
                selectedProducts = dataHolder.getProducts();
                products = dataHolder.getProducts();
                stockItems = dataHolder.getSelectedItems();
                viewModel.setLimit(dataHolder.getLimit());
            }
        }
        if (products == null) products = new ArrayList<>();
        if (stockItems == null) stockItems = new ArrayList<>();
        // The copy is made before setupRecyclerView because the adapter is built over
        // selectedStock.
        selectedStock = new ArrayList<>(stockItems);
        setupRecyclerView();
        // setup actions
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        // data
        observeStock();
        reloadData();
    }

    public void setSelectionListener(OnProductsSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * The dialog is dismissed only when a listener is set; without one, confirm does nothing.
     */
    private void onConfirmClicked(View view) {
        if (selectionListener != null) {
            selectionListener.onProductsSelected(selectedStock);
            dismiss();
        }
    }

    /**
     * Cancel keeps the dialog open and starts a fresh load through reloadData; selectedStock is
     * left as it is.
     */
    private void onCancelClicked(View view) {
        reloadData();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new OrderProductAdapter(context, quantityListener, products, selectedStock);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the adapter's quantities and publishes null stock before asking the server. Because
     * of that, appendStock in onResult merges the response into an empty value rather than the
     * previous stock.
     */
    private void reloadData() {
        // clear existing quantities
        if (adapter != null) {
            adapter.clearQuantities();
        }
        viewModel.clearStock();
        // load from server
        DepotStockByMarketTask task = new DepotStockByMarketTask(context, this);
        task.loadByMarket(entityId);
    }

    private void observeStock() {
        LiveData<List<DepotStockListByMarketDto>> listLiveData = viewModel.getStockList();
        observeStockData(listLiveData);
    }

    private void observeStockData(LiveData<List<DepotStockListByMarketDto>> listLiveData) {
        // Tied to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed.
        listLiveData.observe(getViewLifecycleOwner(), this::onStockLoaded);
    }

    private void onStockLoaded(List<DepotStockListByMarketDto> models) {
        if (adapter != null) adapter.updateStock(models);
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response == null) return;
        if (StringUtils.isEqual(response.getTag(), DepotStockByMarketTask.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) throw new Exception();
                List<DepotStockListByMarketDto> models = (List<DepotStockListByMarketDto>) response.getData();
                viewModel.appendStock(models);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Receives selectedStock when the user confirms. The list can hold entries flagged deleted as
     * well as live ones.
     */
    public interface OnProductsSelectedListener {
        public void onProductsSelected(List<ProductEntry> selectedProducts);
    }
}
