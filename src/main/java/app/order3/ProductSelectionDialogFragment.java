/*
 * Dialog for choosing products with quantities, backed by ProductQuantityAdapter and
 * StockViewModel2. newInstance stores the owner, products, checked entries and sample stocks in
 * one VeldeTroArgs. onActivityCreated unpacks them, edits the list returned by
 * ProductEntry.copyAll through selectionListener, and feeds the adapter. Samples come either from
 * the arguments or, after a clear, page by page from VeldeTroListLoader into onResult, which
 * merges them into the view model; the observers pass a list to the adapter only once its
 * all-fetched flag is set. Confirm returns the edited entries through
 * OrderProductDialogFragment.OrderSelectionListener.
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

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DcrProductDialogFragmentBinding;
import app.db.model.Product2;
import app.mapper.ProductMapper;
import app.model.ProductEntry;
import app.model2.VeldeTroArgs;
import app.veldetro.VeldeTroListLoader;

import app.stock.StockListRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.util.StringUtils;

public class ProductSelectionDialogFragment extends DialogFragment implements ResultListener {
    private Context context;
    private DcrProductDialogFragmentBinding binding;
    private List<Product2> initialProducts;
    private OrderProductDialogFragment.OrderSelectionListener listener;
    private List<ProductEntry> checkedItems;
    private List<ProductEntry> selectedItems;
    private ProductQuantityAdapter adapter;
    private StockViewModel2 viewModel;
    /**
     * Same list as initialProducts; mapSamplesToProducts uses it as the set of product ids a
     * sample may belong to.
     */
    private List<Product2> stockProducts;
    /**
     * Samples supplied by the caller; when non-empty they are shown at once instead of waiting for
     * a load.
     */
    private List<VeldeTroDTO> sampleStocks;

    /**
     * All arguments travel together in one serializable VeldeTroArgs under
     * "FRAGMENT_DATA_HOLDER". Any of the lists may be null; onActivityCreated substitutes empty
     * lists for products and checked items.
     */
    public static ProductSelectionDialogFragment newInstance(Long ownerId, List<Product2> products,
                                                             List<ProductEntry> checkedItems,
                                                             List<VeldeTroDTO> sampleStocks) {
        ProductSelectionDialogFragment fragment = new ProductSelectionDialogFragment();
        Bundle args = new Bundle();
        VeldeTroArgs data = new VeldeTroArgs();
        data.setOwnerId(ownerId);
        data.setProducts(products);
        data.setCheckedItems(checkedItems);
        data.setSampleStocks(sampleStocks);
        args.putSerializable("FRAGMENT_DATA_HOLDER", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dcr_product_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);

        // No title must be requested before the dialog content is set, and the soft input mode
        // keeps the keyboard hidden when the dialog opens even though the search view is expanded.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment and also handed to the layout through setViewModel, so the
        // layout and this code share its lists and flags.
        viewModel = new ViewModelProvider(this).get(StockViewModel2.class);
        binding.setViewModel(viewModel);

        // query text listener
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String query) {
                        if (adapter != null) adapter.getFilter().filter(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                });

        // read arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            VeldeTroArgs data =
                    (VeldeTroArgs) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
            if (data != null) {
                this.stockProducts = data.getProducts();
                // Both fields point at the same products list from the arguments.
                initialProducts = data.getProducts();
                checkedItems = data.getCheckedItems();
                sampleStocks = data.getSampleStocks();
            }
        }
        // Runs before the null substitutions below, since it only needs the view model created
        // above.
        syncFetchFlags();
        if (initialProducts == null) initialProducts = new ArrayList<>();
        if (checkedItems == null) checkedItems = new ArrayList<>();
        // The list and its entries are copied so the caller's checkedItems list is unchanged until
        // confirm.
        selectedItems = ProductEntry.copyAll(checkedItems);
        // setup recycler view
        setupRecycler();

        // The flag is set before posting because onSamplesChanged drops any list that arrives
        // while it is false; the observer registered later in observeLiveData then receives this
        // value.
        if (StringUtils.isNotEmpty(sampleStocks)) {
            viewModel.setSampleAllFetched(true);
            viewModel.postSamples(sampleStocks);
        }

        // buttons
        binding.cancelButton.setOnClickListener(this::onDismissClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.clearButton.setOnClickListener(this::onClearClick);

        // observe live data
        observeLiveData();
    }

    /**
     * The adapter reads canCheckStock once, at creation, and gets initialProducts and
     * selectedItems by reference, sharing them with selectionListener.
     */
    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(
                        context, linearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter =
                new ProductQuantityAdapter(
                        context,
                        selectionListener,
                        initialProducts,
                        selectedItems,
                        viewModel.canCheckStock());
        binding.recyclerView.setAdapter(adapter);
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Nothing happens without a listener; the entries handed over include those flagged deleted.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onSelected(selectedItems);
            dismiss();
        }
    }

    private void onClearClick(View view) {
        showDialog();
    }

    /**
     * Clears the adapter's quantities, empties both lists and fetched flags in the view model,
     * then starts a paginated sample load whose pages return through onResult.
     */
    private void showDialog() {
        if (adapter != null) adapter.clearQuantities();
        viewModel.reset();
        VeldeTroListLoader loader = new VeldeTroListLoader(context, this);
        loader.setPaginated(true);
        loader.load();
    }

    /**
     * Lists merged before the final page are ignored here, and the null that reset posts arrives
     * while the flag is false, so neither reaches the adapter.
     */
    private void onStocksChanged(List<StockDTO> data) {
        if (!viewModel.isStockAllFetched()) return;
        if (adapter != null) adapter.setStock(data);
    }

    private void onSamplesChanged(List<VeldeTroDTO> data) {
        if (!viewModel.isSampleAllFetched()) return;
        if (adapter != null) {
            // The visible rows become the products of the samples, narrowed by
            // mapSamplesToProducts, and the samples themselves are handed over as well.
            adapter.setFilteredItems(mapSamplesToProducts(data));
            adapter.setVeldeTro(data);
        }
    }

    /**
     * Keeps, in sample order, each sample with a positive quantity whose product id is among
     * stockProducts, mapped through ProductMapper.toEntity, and keeps duplicates. Example:
     * stockProducts ids {1, 2} and samples for product 1 (quantity 3), product 2 (quantity 0) and
     * product 5 (quantity 4) yield only product 1. Null data gives null, and null stockProducts
     * gives an empty list.
     */
    private List<Product2> mapSamplesToProducts(List<VeldeTroDTO> data) {
        Set<Long> stockIds = new HashSet<>();
        if (stockProducts != null) {
            for (Product2 p : stockProducts) {
                stockIds.add(p.getId());
            }
        }

        List<Product2> result = null;
        if (data != null) {
            result = new ArrayList<>();
            for (VeldeTroDTO dto : data) {
                if (dto != null && dto.getQuantity() != null && dto.getQuantity() > 0 &&
                        dto.getProduct() != null && stockIds.contains(dto.getProduct().getId())) {
                    result.add(ProductMapper.toEntity(dto.getProduct()));
                }
            }
        }
        return result;
    }

    public void setListener(OrderProductDialogFragment.OrderSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps selectedItems in step with quantity edits in the adapter, matching entries by product
     * id through StringUtils.isEqual.
     */
    private ProductQuantityAdapter.OnQuantityChangedListener selectionListener =
            new ProductQuantityAdapter.OnQuantityChangedListener() {
                // Position of the first entry whose product id equals the given one, or -1 when
                // nothing matches or the input is null.
                private int indexOfProduct(Product2 product) {
                    if (product == null || selectedItems == null) return -1;
                    int index = -1;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        ProductEntry pe = selectedItems.get(i);
                        if (pe != null) {
                            Product2 p = pe.getProduct();
                            if (p != null && StringUtils.isEqual(p.getId(), product.getId())) {
                                index = i;
                                break;
                            }
                        }
                    }
                    return index;
                }

                @Override
                public void onQuantityChanged(Product2 product, Boolean selected, Double quantity) {
                    if (selectedItems == null) selectedItems = new ArrayList<>();
                    // A null quantity is stored as 0.
                    if (quantity == null) quantity = 0D;
                    int index = indexOfProduct(product);
                    // Selecting appends a new entry with the given quantity, or updates an
                    // existing entry and clears its deleted flag; example: selecting product 8
                    // with quantity 2.5 when no entry exists appends an entry holding 2.5.
                    if (selected) {
                        if (index == -1) {
                            ProductEntry pe = new ProductEntry();
                            pe.setProduct(product);
                            pe.setQuantity(quantity);
                            selectedItems.add(pe);
                        } else {
                            ProductEntry pe = selectedItems.get(index);
                            if (pe == null) pe = new ProductEntry();
                            if (pe.getProduct() == null) pe.setProduct(product);
                            pe.setQuantity(quantity);
                            pe.setDeleted(null);
                        }
                    } else {
                        // Deselecting removes entries that have no id, while entries with an id
                        // stay and reach the listener on confirm flagged deleted; deselecting a
                        // product with no entry changes nothing.
                        if (index != -1) {
                            ProductEntry pe = selectedItems.get(index);
                            if (pe == null || pe.getId() == null) {
                                selectedItems.remove(index);
                            } else {
                                pe.setDeleted(true);
                            }
                        }
                    }
                }
            };

    /* OBSERVABLES */
    private void observeStocks(LiveData<List<StockDTO>> liveData) {
        // Tied to the view lifecycle, so callbacks stop once the dialog's view is destroyed.
        liveData.observe(getViewLifecycleOwner(), this::onStocksChanged);
    }

    private void observeSamples(LiveData<List<VeldeTroDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSamplesChanged);
    }

    private void observeLiveData() {
        observeStocks(viewModel.getStocks());
        observeSamples(viewModel.getSampleStocks());
    }

    @Override
    public void onResult(ApiResponse response) {
        // Responses are routed by tag, and any other tag is ignored.
        if (response == null) return;

        // fetch stock
        if (StringUtils.isEqual(response.getTag(), StockListRequest.requestCode)) {
            try {
                // An EmptyResult is turned into an exception so it leaves through the catch block;
                // a failed cast ends there too, and in both cases the view model stays as it was.
                if (response.getData() instanceof EmptyResult) throw new Exception();
                CustomPaginatedListResponse listResponse = (CustomPaginatedListResponse) response.getData();
                // The flag is set before the merge so that, when the merged list is set, the
                // observer already knows whether this was the last page; the sample branch below
                // follows the same order.
                viewModel.setStockAllFetched(listResponse.isAllDataFetched());
                viewModel.addStocks(listResponse.getList());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // fetch sample stock
        else if (StringUtils.isEqual(response.getTag(), VeldeTroListLoader.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) throw new Exception();
                CustomPaginatedListResponse listResponse = (CustomPaginatedListResponse) response.getData();
                viewModel.setSampleAllFetched(listResponse.isAllDataFetched());
                viewModel.addSamples(listResponse.getList());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    // check state is set only when sample stock is viewable without stock checking
    private void syncFetchFlags() {
        // Example: stock checking off with the sample permission granted gives true; stock
        // checking on gives false whatever the permission, and so does a missing permission.
        if (viewModel.canCheckStock() && viewModel.canViewVeldeTro()) {
            viewModel.setCheckState(false);
        } else if (!viewModel.canCheckStock() && viewModel.canViewVeldeTro()) {
            viewModel.setCheckState(true);
        } else {
            viewModel.setCheckState(false);
        }
    }
}
