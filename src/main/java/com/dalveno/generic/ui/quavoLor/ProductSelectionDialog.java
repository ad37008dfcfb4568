/*
 * Full-screen dialog that searches products by text, lets the user choose products with
 * quantities, and returns the chosen map keyed by id. newInstance packs the starting selection and
 * a label. onActivityCreated copies that selection, starts an initial empty-text search whose
 * first result becomes the view model's selected items, then builds the list, image, listeners and
 * observer. Typing is debounced for one second, and queries of three or more characters start a
 * ProductSearchTask. Its results come back through onResult into the view model, whose products
 * live data reaches the adapter through updateProducts. The adapter reports changes through
 * onSelectionChanged, and done hands selectedProducts to the listener.
 */
package com.dalveno.generic.ui.quavoLor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ImageLoader;
import com.dalveno.generic.dto.ProductAndCompetitorProductDto;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import app.binding.MultipleProductSelectionListDialogFragmentBinding;

import app.model2.Product;
import app.model2.ReportData;

import app.quavolor.ProductSelectionAdapter;
import app.quavolor.SelectionListener;

import app.support.ImageCompressor2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loader.ProductSearchTask;

import task.LatestResultListener;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import app.order3.ProductSelectViewModel;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Use the {@link ProductSelectionDialog#newInstance} factory method to
 * create an instance
 */
public class ProductSelectionDialog extends DialogFragment implements ResultListener, SelectionListener {

    private Context context;
    private OnProductsSelectedListener listener;
    private MultipleProductSelectionListDialogFragmentBinding binding;
    /**
     * Copy of the incoming selection keyed by product id; shared with the adapter and returned on
     * done.
     */
    private Map<Long, Product> selectedProducts;
    private List<Product> products;
    /**
     * Main-looper handler used to delay searches while the user types.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last scheduled search, kept so the next keystroke can cancel it.
     */
    private Runnable searchRunnable;

    private ProductSearchTask loader;
    private final LatestResultListener latestSearch = new LatestResultListener(this);
    private ProductSelectViewModel viewModel;
    private ProductSelectionAdapter adapter;

    /**
     * The label is later stored as the view model's name, loaded as an image URI, and used as a
     * file path for logging.
     */
    public static ProductSelectionDialog newInstance(Map<Long, Product> products, String purpose) {
        ProductSelectionDialog fragment = new ProductSelectionDialog();
        Bundle args = new Bundle();
        ReportData dataHolder = new ReportData();
        dataHolder.setLookup(products);
        dataHolder.setLabel(purpose);
        args.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateProducts(List<Product> products) {
        // Results are applied only while a search task exists and reports itself active, and only
        // once the adapter is built.
        if (loader != null && loader.isActive() && adapter != null) {
            binding.progressBar.setVisibility(View.GONE);
            // The add-product button appears only when a query of three or more characters found
            // nothing; for example "amox" with no results shows it, while "am" never does.
            boolean loadMore = StringUtils.isEmpty(products) && StringUtils.isNotEmpty(viewModel.getCode()) && viewModel.getCode().length() > 2;
            binding.addProductButton.setVisibility(loadMore ? View.VISIBLE : View.GONE);
            this.adapter.setProducts(products);
        }
    }

    /**
     * Replaces search results with the view model's selected items, the list shown when the query
     * is short.
     */
    private void resetList() {
        binding.addProductButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        if (adapter != null) {
            this.adapter.setProducts(viewModel.getSelectedItems());
        }
    }

    /**
     * Navigates through the activity's nav host to the manage screen, passing the current query
     * under STRING_KEY.
     */
    private void openManage() {
        View view = requireActivity().findViewById(R.id.my_nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("STRING_KEY", viewModel.getCode());
        Navigation.findNavController(view).navigate(R.id.dest_competitor_product_manage, args);
    }

    private void loadImage() {
        try {
            String name = viewModel.getName();
            if(StringUtils.isBlank(name)) {
                // Ensures toUri always receives a non-blank string.
                name = " ";
            }
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            new ImageLoader(binding.imageView, binding.imageProgress).load(StringUtils.toUri(name), options);
        } catch (Exception ex) {
            DialogUtils.showWarning(context, R.string.image_load_error);
        }
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the shared selectedProducts map and reports changes back through this
        // dialog's onSelectionChanged.
        this.adapter = new ProductSelectionAdapter(context, selectedProducts, this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the adapter and view model first so results from an earlier query never mix with the
     * new ones; wait is passed through to the task.
     */
    private void search(String name, boolean wait) {
        if (adapter != null) {
            adapter.setProducts(null);
        }
        viewModel.clearProducts();
        // Only the most recently started search delivers its results.
        loader = new ProductSearchTask(context, latestSearch.next());
        binding.progressBar.setVisibility(View.VISIBLE);
        loader.setShowProgress(false);
        loader.setSearchText(name);
        loader.setWait(wait);
        loader.start();
    }

    private void observeProducts() {
        observeData(viewModel.getProductsLive());
    }

    private void observeData(LiveData<List<Product>> items) {
        // Bound to the view lifecycle, so product updates stop when the view is destroyed.
        items.observe(this.getViewLifecycleOwner(), this::updateProducts);
    }

    /**
     * Builds a new map so adding or removing entries leaves the caller's map untouched, though
     * values are the same Product objects; a null or empty input yields an empty map, never null.
     */
    private Map<Long, Product> copySelection(Map<Long, Product> map) {
        Map<Long, Product> lookup = new LinkedHashMap<>();
        if (map != null && !map.isEmpty()) {
            for (Long key : map.keySet()) {
                lookup.put(key, map.get(key));
            }
        }
        return lookup;
    }

    /**
     * A product counts as a competitor product exactly when the source carries a competitor id.
     */
    private Product toItem(ProductAndCompetitorProductDto src) {
        Product dst = null;
        if (src != null) {
            dst = new Product();
            dst.setId(src.getId());
            dst.setName(src.getName());
            dst.setCode(src.getCode());
            dst.setTp(src.getTp());
            dst.setCompetitor(src.getCompetitorId() != null);
            dst.setCompetitorId(src.getCompetitorId());
            dst.setCompetitorName(src.getCompetitorName());
        }
        return dst;
    }

    /**
     * Returns null, not an empty list, for null or empty input; null entries are skipped.
     */
    private List<Product> toItems(List<ProductAndCompetitorProductDto> products) {
        List<Product> rxProducts = null;
        if (StringUtils.isNotEmpty(products)) {
            rxProducts = new ArrayList<>();
            for (ProductAndCompetitorProductDto item : products) {
                if (item != null) {
                    rxProducts.add(toItem(item));
                }
            }
        }
        return rxProducts;
    }

    private void setupListeners() {
        binding.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the search view is focused, open the keyboard
                if (hasFocus) {
                    // Shows the soft keyboard whenever the search field gains focus.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(binding.searchView, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        });
        binding.searchButton.setOnClickListener(this::onSearchClick);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke clears results and hides the add button at once, before the
                // delayed search runs.
                viewModel.clearProducts();
                binding.addProductButton.setVisibility(View.GONE);
                if (query == null) {
                    query = "";
                }
                viewModel.setCode(query);
                // Cancel any pending search
                handler.removeCallbacks(searchRunnable);
                // Schedule the new search
                String finalQuery = query;
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (finalQuery.length() > 2) {
                            if (adapter != null) {
                                adapter.setProducts(null);
                            }
                            // The search button stays hidden during an automatic search; onResult
                            // shows it again when a search yields nothing.
                            binding.searchButton.setVisibility(View.GONE);
                            search(finalQuery, true);
                        } else {
                            resetList();
                        }
                    }
                };
                handler.postDelayed(searchRunnable, 1000);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        binding.doneButton.setOnClickListener(this::onDoneClick);
        binding.addProductButton.setOnClickListener(this::onManageClick);
    }

    private void onSearchClick(View v) {
        // An empty query focuses the field and opens the keyboard; one or two characters do
        // nothing; three or more search immediately without the one-second delay.
        if (StringUtils.isEmpty(viewModel.getCode())) {
            binding.searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(binding.searchView, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (StringUtils.isNotEmpty(viewModel.getCode()) && viewModel.getCode().length() > 2) {
            search(viewModel.getCode(), true);
        }
    }

    private void onDoneClick(View v) {
        if (listener != null) {
            // The dialog is dismissed only when a listener is set.
            listener.onProductsSelected(this.selectedProducts);
            dismiss();
        }
    }

    private void onManageClick(View v) {
        openManage();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setListener(ProductSelectionDialog.OnProductsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View model scoped to this fragment.
        this.viewModel = ViewModelProviders.of(this).get(ProductSelectViewModel.class);
        binding.setViewModel(viewModel);
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setQueryHint(context.getResources().getString(R.string.rx_survey_product_search_hint));
        Bundle args = getArguments();
        if (args != null) {
            ReportData argDataHolder = (ReportData) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (argDataHolder != null) {
                this.selectedProducts = copySelection(argDataHolder.getLookup());
                // A non-empty starting selection sets the view model's loading flag, the same flag
                // onSelectionChanged recomputes.
                if (!StringUtils.isEmpty(this.selectedProducts)) {
                    viewModel.postLoading(true);
                }
                viewModel.setName(argDataHolder.getLabel());
                if (viewModel.getName() != null) {
                    Log.d("asdc", ImageCompressor2.getFileSizeText(new File(viewModel.getName())));
                }
            }
        }
        if (products == null) {
            products = new ArrayList<>();
        }
        // Marks the next result as the initial one: the empty-text search below runs before the
        // adapter exists, and onResult stores its products as selected items and clears the flag.
        viewModel.setSelectAll(true);
        search("", false);
        setupRecycler();
        loadImage();
        setupListeners();
        observeProducts();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater, R.layout.multiple_product_selection_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the dialog window to fill the screen each time it starts.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onSelectionChanged(Map<Long, Product> selectedProducts) {
        // Any product above 999 forces false and stops the scan; otherwise true needs at least one
        // positive quantity. Quantities {5, 1200} give false, {0, 3} give true, all zeros give
        // false.
        boolean isActive = false;
        for (Product product : selectedProducts.values()) {
            if (product == null) {
                continue;
            }
            int quantity = product.getQuantity();
            if (quantity > 999) {
                isActive = false;
                break;
            } else if (quantity > 0) {
                isActive = true;
            }
        }
        viewModel.postLoading(isActive);
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }
        // Only responses tagged with the product search key are handled.
        if (StringUtils.isEqual(apiResponse.getTag(), ProductSearchTask.KEY)) {
            try {
                if (apiResponse.getData() instanceof EmptyResult) {
                    binding.progressBar.setVisibility(View.GONE);
                    // An empty result hides the progress bar and throws to reach the catch, which
                    // makes the search button visible again.
                    throw new Exception();
                } else {
                    List<ProductAndCompetitorProductDto> apiProducts = (List<ProductAndCompetitorProductDto>) apiResponse.getData();
                    List<Product> products = toItems(apiProducts);
                    // The first result after opening becomes the selected list shown by resetList;
                    // later results are appended to the view model's products.
                    if (StringUtils.isTrue(viewModel.isSelectAll())) {
                        viewModel.setSelectedItems(products);
                        resetList();
                        viewModel.setSelectAll(false);
                    } else {
                        viewModel.addProducts(toItems(apiProducts));
                    }
                }
            } catch (Exception ex) {
                binding.searchButton.setVisibility(View.VISIBLE);
                ex.printStackTrace();
            }

        }
    }

    /**
     * Receives the selected product map when done is pressed.
     */
    public interface OnProductsSelectedListener {
        void onProductsSelected(Map<Long, Product> selectedProducts);
    }
}
