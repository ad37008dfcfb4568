/*
 * Dialog that lets the user check products in a searchable list and hands the checked entries back
 * on confirm. newInstance packs the products and the already checked entries into a ReportData
 * argument. onActivityCreated unpacks it, works on the list returned by ProductEntry.copyAll, and
 * builds ProductQuantityAdapter2 over that list. The adapter reports toggles through
 * checkListener, which edits the same list the adapter reads, so rows reflect each change when
 * rebound. Confirm passes that list to the QuantityConfirmListener given to setListener and
 * dismisses; cancel just dismisses.
 */
package app.order3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ProductQuantityDialogFragmentBinding;
import app.db.model.Product2;
import app.model.ProductEntry;
import app.model2.ReportData;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductQuantityDialogFragment extends DialogFragment {
    private Context context;
    private ProductQuantityDialogFragmentBinding binding;
    private List<Product2> products;
    private List<ProductEntry> initialChecked;
    private QuantityConfirmListener listener;
    private ProductQuantityAdapter2 adapter;
    private List<ProductEntry> checkedItems;

    /**
     * Products travel as the ReportData entries and checked items as its rows, under the key
     * onActivityCreated reads back; either list may be null.
     */
    public static ProductQuantityDialogFragment newInstance(List<Product2> products, List<ProductEntry> checkedItems) {
        ProductQuantityDialogFragment fragment = new ProductQuantityDialogFragment();
        Bundle args = new Bundle();
        ReportData data = new ReportData();
        data.setEntries(products);
        data.setRows(checkedItems);
        args.putSerializable("FRAGMENT_DATA_HOLDER", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init binding object
        binding = DataBindingUtil.inflate(inflater, R.layout.product_quantity_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);

        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is done here in onCreateView.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, divider and adapter built in onActivityCreated.
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ProductSelectViewModel viewModel = ViewModelProviders.of(this).get(ProductSelectViewModel.class);

        // query text listener
        binding.searchView.onActionViewExpanded();
        // Expanding the search view focuses it; clearing focus keeps the field unfocused when the
        // dialog opens.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String query) {
                        // The adapter is only assigned further down this method, so the null check
                        // covers queries that arrive earlier; returning false leaves SearchView's
                        // own handling in place.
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
            ReportData data =
                    (ReportData) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
            if (data != null) {
                this.products = data.getEntries();
                this.initialChecked = data.getRows();
            }
        }
        // Missing arguments or lists become empty lists, so the adapter and checkListener never
        // get null.
        if (products == null) products = new ArrayList<>();
        if (initialChecked == null) initialChecked = new ArrayList<>();
        // The list is copied so the caller's list is unchanged until confirm. The entries are
        // copied as well, so changes to existing entries reach the caller only on confirm.
        checkedItems = ProductEntry.copyAll(initialChecked);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(
                        context, linearLayoutManager.getOrientation());

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // products and checkedItems are passed by reference, so the adapter and checkListener read
        // and write the same lists.
        adapter = new ProductQuantityAdapter2(context, checkListener, products, checkedItems);
        binding.recyclerView.setAdapter(adapter);

        binding.cancelButton.setOnClickListener(this::onDismissClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (listener != null) {
            listener.onConfirm(checkedItems, quantity);
            dismiss();
        }
    }

    public void setListener(QuantityConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the edited entries, including those flagged deleted, along with the quantity field.
     */
    public interface QuantityConfirmListener {
        void onConfirm(List<ProductEntry> checkedItems, int quantity);
    }

    private int quantity;
    /**
     * Created by a field initializer, so it already exists when onActivityCreated hands it to the
     * adapter.
     */
    private ProductQuantityAdapter2.ProductCheckListener checkListener =
            new ProductQuantityAdapter2.ProductCheckListener() {
                // Returns the position of the first entry whose product id matches through
                // StringUtils.isEqual, or -1 when nothing matches or the product or list is null.
                private int indexOfProduct(Product2 product) {
                    if (product == null || checkedItems == null) return -1;
                    int index = -1;
                    for (int i = 0; i < checkedItems.size(); i++) {
                        ProductEntry pe = checkedItems.get(i);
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
                public void onItemChecked(Product2 product, Boolean checked) {
                    if (checkedItems == null) checkedItems = new ArrayList<>();
                    int index = indexOfProduct(product);
                    // Checking adds a new entry with quantity 1, or revives the existing entry by
                    // resetting its quantity to 1 and clearing its deleted flag; example: an entry
                    // for id 12 flagged deleted becomes live again with quantity 1.
                    if (checked) {
                        if (index == -1) {
                            ProductEntry pe = new ProductEntry();
                            pe.setProduct(product);
                            pe.setQuantity((double) 1);
                            checkedItems.add(pe);
                        } else {
                            ProductEntry pe = checkedItems.get(index);
                            if (pe == null) pe = new ProductEntry();
                            if (pe.getProduct() == null) pe.setProduct(product);
                            pe.setQuantity((double) 1);
                            pe.setDeleted(null);
                        }
                    } else {
                        // Unchecking removes entries that have no id, while entries with an id
                        // stay in the list and reach onConfirm with deleted set; the adapter shows
                        // flagged entries as unchecked, and unchecking a product with no entry
                        // changes nothing.
                        if (index != -1) {
                            ProductEntry pe = checkedItems.get(index);
                            if (pe == null || pe.getId() == null) {
                                checkedItems.remove(index);
                            } else {
                                pe.setDeleted(true);
                            }
                        }
                    }
                }
            };
}
