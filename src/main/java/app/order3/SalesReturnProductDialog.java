/*
 * Dialog fragment for choosing products to return, each with a quantity and discount, and handing
 * the choice back through a SelectionListener. newInstance stores the user id, products and prior
 * selection in a serializable DataHolder in the arguments; onActivityCreated reads them back,
 * copies the selection list and builds a SalesReturnAdapter over the products and that copy. The
 * adapter reports picks to selectionListener, which edits the copy in place, and the search view
 * drives the adapter's filter. Confirming passes the copy, entries marked deleted included, to the
 * listener and closes the dialog.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.ProductEntry;

import app.binding.SalesReturnProductDialogFragmentBinding;

import app.db.model.Product2;

import app.model2.DataHolder;

import java.util.ArrayList;
import java.util.List;

import task.ApiResponse;
import task.ResultListener;

import app.util.StringUtils;

public class SalesReturnProductDialog extends DialogFragment implements ResultListener {

  /**
   * Inflated in onCreateView and used from onActivityCreated, which runs later.
   */
  private SalesReturnProductDialogFragmentBinding binding;
  /**
   * Set in onAttach; the list and adapter are built with it.
   */
  private Context context;
  private SalesReturnViewModel viewModel;
  private List<Product2> products;
  private List<Product2> filteredProducts;
  /**
   * Working copy of the selection that picks edit and the confirm button hands back.
   */
  private List<ProductEntry> selectedItems;
  /**
   * Selection as passed in, used only to seed the working copy.
   */
  private List<ProductEntry> initialSelected;
  private SalesReturnAdapter adapter;
  private SelectionListener listener;

  // selection listener
  private SalesReturnAdapter.ProductSelectionListener selectionListener =
      new SalesReturnAdapter.ProductSelectionListener() {
        @Override
        public void onProductSelected(
            Product2 product, Boolean isSelected, Double quantity, Double discount) {
          if (selectedItems == null) {
            selectedItems = new ArrayList<>();
          }
          // A missing quantity or discount is stored as 0.0.
          if (quantity == null) {
            quantity = 0d;
          }
          if (discount == null) {
            discount = 0d;
          }
          int index = indexOfSelected(product);

          if (isSelected) {
            // A new entry takes its price from the product's Tp value at pick time; later picks of
            // the same product keep that price unless the entry had no product.
            if (index == -1) {
              ProductEntry item = new ProductEntry();
              item.setProduct(product);
              item.setQuantity(quantity);
              item.setPrice(product.getTp());
              item.setDiscount(discount);
              selectedItems.add(item);
            } else {
              // An existing entry, even one marked deleted, is updated in place, so the shared
              // ProductEntry object changes for the caller too.
              ProductEntry item = selectedItems.get(index);
              if (item == null) {
                item = new ProductEntry();
              }
              if (item.getProduct() == null) {
                item.setProduct(product);
                item.setPrice(product.getTp());
              }
              item.setQuantity(quantity);
              item.setDiscount(discount);
              // Clearing the deleted mark brings back an entry that an earlier deselect marked
              // deleted.
              item.setDeleted(null);
            }
          } else {
            // Deselecting a product that has no entry does nothing.
            if (index != -1) {
              ProductEntry item = selectedItems.get(index);
              // Entries that already have an id are kept and marked deleted rather than
              // removed, so the saved record stays in the returned list. Entries without an id
              // were never saved and are simply dropped.
              if (item != null && item.getId() != null) {
                item.setDeleted(true);
              } else {
                selectedItems.remove(index);
              }
            }
          }
        }

        // Returns the position of the first entry whose product id equals product's id by
        // StringUtils.isEqual, or -1 for a null product or no match; deleted entries count, which
        // lets a new pick reuse them.
        private int indexOfSelected(Product2 product) {
          int index = -1;
          if (product != null && selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
              ProductEntry selectedItem = selectedItems.get(i);
              if (selectedItem != null) {
                Product2 selectedProduct = selectedItem.getProduct();
                if (selectedProduct != null) {
                  if (StringUtils.isEqual(selectedProduct.getId(), product.getId())) {
                    index = i;
                    break;
                  }
                }
              }
            }
          }
          return index;
        }
      };

  /** Implement on confirm button click as listener. */
  private void onConfirmClicked(View v) {
    // Without a listener the click does nothing and the dialog stays open.
    if (listener != null) {
      // The list holds entries marked deleted as well as live ones, so the receiver has to look at
      // the deleted mark.
      listener.onSelected(selectedItems);
      dismiss();
    }
  }

  /**
   * Fragments need a no-argument constructor for recreation; data goes in through newInstance and
   * the arguments.
   */
  public SalesReturnProductDialog() {}

  public static SalesReturnProductDialog newInstance(
      Long userId, List<Product2> products, List<ProductEntry> selectedItems) {
    SalesReturnProductDialog f = new SalesReturnProductDialog();

    Bundle args = new Bundle();
    // Stored under the FRAGMENT_DATA_HOLDER key that onActivityCreated reads; arguments come back
    // when the fragment is recreated.
    DataHolder data = new DataHolder();
    data.setEntityId(userId);
    data.setProducts(products);
    data.setSelectedItems(selectedItems);
    args.putSerializable("FRAGMENT_DATA_HOLDER", data);
    f.setArguments(args);
    return f;
  }

  /** Setup recycler view. */
  private void setupRecyclerView() {
    // Must run after products and selectedItems are set, since the adapter is built from them.
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration itemDecoration =
        new DividerItemDecoration(context, mLayoutManager.getOrientation());
    binding.recyclerView.setLayoutManager(mLayoutManager);
    binding.recyclerView.addItemDecoration(itemDecoration);
    // The adapter gets the working copy, the same list object selectionListener edits.
    adapter = new SalesReturnAdapter(context, selectionListener, products, selectedItems);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // view models
    viewModel = new ViewModelProvider(this).get(SalesReturnViewModel.class);
    binding.setViewModel(viewModel);

    // search view
    binding.searchView.onActionViewExpanded();
    binding.searchView.clearFocus();
    binding.searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            if (adapter != null) {
              // Each text change starts a new filter run on the adapter.
              adapter.getFilter().filter(newText);
            }
            // Returning false leaves default handling to the SearchView.
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }
        });

    Bundle args = getArguments();
    if (args != null) {
      DataHolder data = (DataHolder) args.getSerializable("FRAGMENT_DATA_HOLDER");
      if (data != null) {
        data.prepare();
        // filteredProducts and products are the same list from the holder.
        filteredProducts = data.getProducts();
        products = data.getProducts();
        initialSelected = data.getSelectedItems();
      }
    }
    // Missing arguments or lists fall back to empty lists, so the adapter always gets non-null
    // inputs.
    if (products == null) {
      products = new ArrayList<>();
    }
    if (initialSelected == null) {
      initialSelected = new ArrayList<>();
    }
    // A copy of the list, so adding or removing entries here leaves the caller's list alone. The
    // ProductEntry objects inside are shared, and edits to their quantity, discount or deleted mark
    // are seen by the caller even without confirming.
    selectedItems = new ArrayList<>(initialSelected);
    // Runs only after the copy exists, so the adapter and the listener share one list.
    setupRecyclerView();
    binding.confirmButton.setOnClickListener(v -> onConfirmClicked(v));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for building the list and adapter later in onActivityCreated.
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.sales_return_product_dialog_fragment,
            container,
            false);
    // Lets LiveData used in the layout update the views while the fragment is active.
    binding.setLifecycleOwner(this);

    // customise dialog
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // requestFeature takes effect only before the window's content is set, so it is called
        // here while the view is still being built.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard hidden when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      }
    }

    return binding.getRoot();
  }

  @Override
  public void onResult(ApiResponse response) {}

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Receives the working selection list when the user confirms.
   */
  public interface SelectionListener {

    void onSelected(List<ProductEntry> selectedItems);
  }
}
