/*
 * Dialog that lets the user tick product brands in a searchable list and hand the ticked set back.
 * newInstance packs the brand list and the starting selection into a serializable holder in the
 * arguments. onCreateView inflates the layout. onActivityCreated runs after it, unpacks the
 * arguments, copies the starting selection into a working list and gives that list to the adapter.
 * Row taps edit the working list through checkListener, the search box drives the adapter's
 * filter, and Confirm passes the working list to the SelectionListener set by setListener.
 */
package productbrand;

import app.db.model.ProductBrand;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ProductBrandDialogFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import app.model2.SelectionHolder;

public class ProductBrandDialog extends androidx.fragment.app.DialogFragment {

    private ProductBrandDialogFragmentBinding binding;
    private ProductBrandViewModel viewModel;
    private ProductBrandAdapter adapter;
    private SelectionListener listener;

    private List<ProductBrand> items;
    private List<ProductBrand> initialSelected;
    /**
     * Working selection. It starts as a copy of initialSelected, so Cancel leaves the caller's
     * list unchanged, and the adapter reads this same list to draw check marks.
     */
    private List<ProductBrand> selected;
    private int selectionCount;

    private ProductBrandAdapter.OnItemCheckedListener checkListener = new ProductBrandAdapter.OnItemCheckedListener() {
        @Override
        public void onItemChecked(ProductBrand item, Boolean checked) {
            // Removing before adding keeps at most one equal entry when an item is ticked again,
            // and moves it to the end; unticking removes it.
            if(selected == null) selected = new ArrayList<>();
            if(checked) {
                selected.remove(item);
                selected.add(item);
            } else {
                selected.remove(item);
            }
        }
    };

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Without a listener, Confirm leaves the dialog open.
     */
    private void onConfirmClick(View view) {
        if(listener != null) {
            listener.onSelectionConfirmed(selected, selectionCount);
            dismiss();
        }
    }

    public interface SelectionListener {
        public void onSelectionConfirmed(List<ProductBrand> selected, int selectionCount);
    }

    public static ProductBrandDialog newInstance(List<ProductBrand> items, List<ProductBrand> initialSelected) {
        ProductBrandDialog productDialog = new ProductBrandDialog();
        Bundle arguments = new Bundle();
        SelectionHolder holder = new SelectionHolder();
        holder.setItems(items);
        holder.setInitialSelected(initialSelected);
        // This key must match the one read back in onActivityCreated.
        arguments.putSerializable("FRAGMENT_DATA_HOLDER", holder);
        productDialog.setArguments(arguments);
        return productDialog;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 1. view model
        viewModel = ViewModelProviders.of(this).get(ProductBrandViewModel.class);
        binding.setViewModel(viewModel);
        // 2. init search view
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is null until the list is built, and stays null when there was no
                // context.
                if(adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        // 3. fill the list
        Context context = getContext();
        // Without a context no list or adapter is built, but the buttons below are still wired.
        if(context != null) {
            // get arguments passed to newInstance
            Bundle arguments = getArguments();
            if(arguments != null) {
                SelectionHolder holder = (SelectionHolder) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
                if(holder != null) {
                    items = holder.getItems();
                    initialSelected = holder.getInitialSelected();
                }
            }
            if(items == null) items = new ArrayList<>();
            if(initialSelected == null) initialSelected = new ArrayList<>();
            selected = new ArrayList<>(initialSelected);
            // recycler view
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
            // RecyclerView
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
            // 4. bind adapter to recycler view
            adapter = new ProductBrandAdapter(context, checkListener, items, selected);
            binding.recyclerView.setAdapter(adapter);
        }
        // 5. Buttons
        binding.btnCancel.setOnClickListener(v -> ProductBrandDialog.this.onCancelClick(v));
        binding.btnConfirm.setOnClickListener(v -> ProductBrandDialog.this.onConfirmClick(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onActivityCreated, so binding is set by the time that method uses it. The
        // lifecycle owner lets the layout's bindings observe LiveData.
        binding = DataBindingUtil.inflate(inflater, R.layout.product_brand_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        // remove dialog title
        Dialog dialog = getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // The no-title feature must be requested before window content is set, so it is
                // requested here while the view is still being created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }
}
