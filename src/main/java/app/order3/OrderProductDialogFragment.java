/*
 * A dialog for choosing product quantities for an order. newInstance packs the owner id, the
 * product list, the existing selection and a type into a DataHolder argument. onActivityCreated
 * unpacks it and copies the selection into workingSelection, which the adapter's QuantityListener
 * then edits. OK hands workingSelection to OrderSelectionListener and Cancel simply dismisses.
 * Reload fetches either samples (type 0) or the owner's stock (type 1), and onResult adds each
 * response to StockViewModel, whose LiveData observers push the data into the adapter. Lifecycle
 * order matters: onAttach sets context, onCreateView creates the binding, and onActivityCreated
 * uses both.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.OrderProductDialogFragmentBinding;
import app.db.model.Product2;
import app.mapper.ProductMapper;
import app.model.ProductEntry;
import app.model2.DataHolder;
import app.veldetro.VeldeTroListLoader;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.stock.StockListRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.util.StringUtils;

public class OrderProductDialogFragment extends androidx.fragment.app.DialogFragment
        implements ResultListener {
    private StockViewModel viewModel;
    private Long ownerId;
    private Context context;
    private StockProductAdapter adapter;
    private List<Product2> products;
    private List<ProductEntry> selectedItems;
    private List<Product2> originalProducts;
    private List<ProductEntry> workingSelection;

    private OrderProductDialogFragmentBinding binding;

    private OrderSelectionListener listener;
    /**
     * Keeps workingSelection at one entry per product id. Selecting a product adds an entry or
     * updates the existing one and clears its deleted flag. Deselecting marks an entry that has an
     * id as deleted, so the removal reaches the caller, and removes an entry without an id
     * outright. Example: checking product 5 with a null quantity adds an entry with quantity 0.0,
     * and unchecking it again removes that entry because it has no id.
     */
    private StockProductAdapter.QuantityListener selectionCallback = new StockProductAdapter.QuantityListener() {
        @Override
        public void onQuantityChanged(Product2 product, Boolean isSelected, Double quantity) {
            if (workingSelection == null) {
                workingSelection = new ArrayList<>();
            }
            // A null quantity from the adapter is stored as 0.0, so an entry never holds a null
            // quantity.
            Double safeQuantity = quantity == null ? 0.0 : quantity;
            int index = indexOfSelected(product);
            if (isSelected) {
                if (index == -1) {
                    ProductEntry entry = new ProductEntry();
                    entry.setProduct(product);
                    entry.setQuantity(safeQuantity);
                    workingSelection.add(entry);
                } else {
                    ProductEntry entry = workingSelection.get(index);
                    if (entry == null) {
                        entry = new ProductEntry();
                    }
                    if (entry.getProduct() == null) {
                        entry.setProduct(product);
                    }
                    entry.setQuantity(safeQuantity);
                    // Clearing the deleted flag brings back an entry that an earlier deselect had
                    // marked deleted.
                    entry.setDeleted(null);
                }
            } else {
                if (index != -1) {
                    ProductEntry entry = workingSelection.get(index);
                    if (entry != null && entry.getId() != null) {
                        entry.setDeleted(true);
                    } else {
                        workingSelection.remove(index);
                    }
                }
            }
        }
    };

    /**
     * A linear search comparing product ids with StringUtils.isEqual. It returns the first match,
     * which may be an entry already marked deleted. Null entries and entries without a product are
     * skipped, and the result is -1 when the product is null, the list is null or nothing matches.
     */
    private int indexOfSelected(Product2 product) {
        if (product == null || workingSelection == null) {
            return -1;
        }
        for (int i = 0; i < workingSelection.size(); i++) {
            ProductEntry entry = workingSelection.get(i);
            if (entry == null) {
                continue;
            }
            Product2 existing = entry.getProduct();
            if (existing != null && StringUtils.isEqual(existing.getId(), product.getId())) {
                return i;
            }
        }
        return -1;
    }

    public static OrderProductDialogFragment newInstance(Long ownerId, List<Product2> products, List<ProductEntry> selectedItems, int type) {
        OrderProductDialogFragment fragment = new OrderProductDialogFragment();
        Bundle args = new Bundle();
        // All arguments travel in one Serializable holder so they survive fragment recreation.
        DataHolder holder = new DataHolder();
        holder.setEntityId(ownerId);
        holder.setProducts(products);
        holder.setSelectedItems(selectedItems);
        args.putSerializable("FRAGMENT_DATA_HOLDER", holder);
        // The Bundle keeps the holder by reference until it is parcelled, so a type set after
        // putSerializable still reaches onActivityCreated.
        holder.setType(type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so reloaded data survives rotation while the dialog exists.
        viewModel = new ViewModelProvider(this).get(StockViewModel.class);
        // assign view model
        binding.setViewModel(viewModel);

        //search view
        binding.searchView.onActionViewExpanded();
        // Expands the search box but drops the focus so the keyboard does not pop up when the
        // dialog opens.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // Filtering is delegated to the adapter's Filter on every keystroke. Returning
                    // false leaves the SearchView's own handling in place.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            DataHolder holder = (DataHolder) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (holder != null) {
                this.ownerId = holder.getEntityId();
                // The owner id and the type must reach the view model before applyStatusFilter,
                // which reads both.
                viewModel.setSelectedId(this.ownerId);
                // originalProducts and products point to the same list. originalProducts is what
                // toProducts uses to limit sample results to products that were offered.
                originalProducts = holder.getProducts();
                products = holder.getProducts();
                selectedItems = holder.getSelectedItems();
                viewModel.setType(holder.getType());
                applyStatusFilter();
            }
        }
        if (products == null) {
            this.products = new ArrayList<>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        // The list and its entries are copied, so the caller's entries change only on OK. This list
        // must exist before setupRecycler, because the adapter and the callback both work on this
        // same instance.
        workingSelection = ProductEntry.copyAll(selectedItems);

        setupRecycler();
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
        binding.btnReload.setOnClickListener(this::onReloadClick);
        // Observers are registered only after the adapter exists, so data the view model already
        // holds, for example after rotation, is applied straight away. Opening the dialog does not
        // call loadData, so fetching starts only from the reload button.
        observeData();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_product_dialog_fragment,
                container, false);
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.setLifecycleOwner(this);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The title feature must be requested before the dialog's content is set, which is
                // why it happens here and not after the view is created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }

        return binding.getRoot();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(context,
                layoutManager.getOrientation());
        binding.rvProducts.setLayoutManager(layoutManager);
        binding.rvProducts.addItemDecoration(dividerItemDecoration);
        adapter = new StockProductAdapter(context, selectionCallback,
                products, workingSelection);
        binding.rvProducts.setAdapter(adapter);
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            // The dialog closes only when a listener is set. Without one, OK does nothing. The
            // listener receives workingSelection itself, not a copy.
            listener.onSelected(workingSelection);
            dismiss();
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void loadData() {
        if (adapter != null) {
            // Clears the old quantities and view model data first, so the pages of a new fetch are
            // not merged with earlier results.
            adapter.clearQuantities();
        }
        viewModel.reset();
        // Type 0 loads samples and type 1 loads the owner's stock; any other type fetches nothing.
        // Both load every page, and the stock request asks only for the id, product id and
        // quantity fields.
        if (viewModel.getType() == 0) {
            VeldeTroListLoader loader = new VeldeTroListLoader(context, this);
            loader.setFetchAll(true);
            loader.load();
        } else if (viewModel.getType() == 1) {
            StockListRequest request = new StockListRequest(context, this);
            request.setOwnerId(this.ownerId);
            request.setFetchAll(true);
            request.setFields("Id,Product(Id),Quantity");
            request.load();
        }
    }

    public void setListener(OrderSelectionListener listener) {
        this.listener = listener;
    }

    private void observeData() {
        observeStocks(viewModel.getStockList());
        observeSamples(viewModel.getVeldeTroList());
    }

    private void observeSamples(LiveData<List<VeldeTroDTO>> list) {
        // Tied to the view lifecycle, so the observers are dropped when the dialog's view is
        // destroyed.
        list.observe(getViewLifecycleOwner(), this::onSampleStocksLoaded);
    }

    private void observeStocks(LiveData<List<StockDTO>> list) {
        list.observe(getViewLifecycleOwner(), this::onStocksLoaded);
    }

    private void onStocksLoaded(List<StockDTO> list) {
        // Both lists are always observed, so each handler checks the view model's current mode and
        // ignores data meant for the other mode.
        if (viewModel.isStock() && adapter != null) {
            adapter.updateStock(list);
        }
    }

    private void onSampleStocksLoaded(List<VeldeTroDTO> list) {
        if (viewModel.isVeldeTro() && adapter != null) {
            // In sample mode the adapter's rows are replaced by the offered products that have a
            // positive sample quantity, and only then are the sample quantities applied to them.
            adapter.setFilteredProducts(toProducts(list));
            adapter.updateVeldeTro(list);
        }
    }


    private void applyStatusFilter() {
        // Stock mode with no owner forces the flag to false. Every other case takes it from
        // canViewVeldeTro.
        if (ownerId == null && viewModel.getType() == 1) {
            viewModel.setFlag(false);
        } else {
            viewModel.setFlag(viewModel.canViewVeldeTro());
        }
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        // Dispatches on the request tag. An EmptyResult, or data that fails the cast, throws into
        // the catch block, which only prints the error. Nothing is then added to the view model,
        // so the adapter keeps whatever it showed before.
        if (apiResponse == null) {
            return;
        }
        if (StringUtils.isEqual(apiResponse.getTag(), StockListRequest.requestCode)) {
            List<StockDTO> list = null;
            try {
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                CustomPaginatedListResponse response = (CustomPaginatedListResponse) apiResponse.getData();
                // Records whether the server reported that all data was fetched, before the page
                // itself is added.
                viewModel.setStockFlagged(response.isAllDataFetched());
                list = response.getList();
                viewModel.addStock(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(apiResponse.getTag(), VeldeTroListLoader.requestCode)) {
            List<VeldeTroDTO> list = null;
            try {
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                CustomPaginatedListResponse response = (CustomPaginatedListResponse) apiResponse.getData();
                viewModel.setVeldeTroFlagged(response.isAllDataFetched());
                list = response.getList();
                viewModel.addVeldeTro(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Keeps only samples with a positive quantity whose product id appears in originalProducts.
     * Example: with original ids {1, 2} and samples for product 1 with quantity 3, product 2 with
     * quantity 0 and product 3 with quantity 5, only product 1 is returned. Null samples give null
     * rather than an empty list.
     */
    private List<Product2> toProducts(List<VeldeTroDTO> samples) {
        Set<Long> allowedIds = new HashSet<>();
        if (originalProducts != null) {
            for (Product2 product : originalProducts) {
                allowedIds.add(product.getId());
            }
        }
        List<Product2> output = null;
        if (samples != null) {
            output = new ArrayList<>();
            for (VeldeTroDTO pwp : samples) {
                if (pwp == null || pwp.getQuantity() == null || !(pwp.getQuantity() > 0.0) || pwp.getProduct() == null) {
                    continue;
                }
                if (!allowedIds.contains(pwp.getProduct().getId())) {
                    continue;
                }
                Product2 product = ProductMapper.toEntity(pwp.getProduct());
                output.add(product);
            }
        }
        return output;
    }

    private void onReloadClick(View v) {
        loadData();
    }

    public interface OrderSelectionListener {
        /**
         * Called with the edited working copy when OK is pressed.
         */
        void onSelected(List<ProductEntry> selected);
    }
}
