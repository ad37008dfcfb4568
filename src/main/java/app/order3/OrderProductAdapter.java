/*
 * Lists products in a RecyclerView with a search filter, a check box per row and a quantity
 * prompt, and reports picks to a QuantityListener instead of changing the selection itself.
 * allProducts keeps the full list while products holds what is shown; the filter replaces
 * products, and every row is rebound from selectedItems and a map of stock per product id.
 * Checking a row or tapping it opens a number dialog, and confirming sends the parsed quantity;
 * unchecking sends a deselect with no quantity. Stock figures arrive through updateStock, which
 * also sets stockLoaded, a flag passed to each row's binding.
 */
package app.order3;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.dms.DepotStockListByMarketDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.CalmeLiaProductDialogListItemBinding;

import app.db.model.Product2;

import app.model.ProductEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

/** Adapter to show products to select. */
public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ProductViewHolder>
    implements Filterable {
  private Context context;
  private QuantityListener listener;
  /**
   * Unfiltered source for the filter; never null after construction.
   */
  private List<Product2> allProducts;
  /**
   * Rows currently shown; starts as the same list object as allProducts and is replaced by each
   * filter result, never null.
   */
  private List<Product2> products;
  /**
   * Only read, to mark rows as selected; the adapter never edits it, so rows change only when the
   * listener's owner updates this same list and a rebind follows.
   */
  private List<ProductEntry> selectedItems;
  private ProductFilter filter;
  /**
   * Available stock per product id, filled by updateStock; an id missing here binds as null.
   */
  private Map<Long, Double> availableQuantities = new HashMap<>();
  /**
   * Set by updateStock even when it brings no entries, and never reset here, not even by
   * clearQuantities.
   */
  private boolean stockLoaded;

  public OrderProductAdapter(
      Context context,
      QuantityListener listener,
      List<Product2> allProducts,
      List<ProductEntry> selectedItems) {
    this.context = context;
    this.listener = listener;
    // setProducts runs first so products is never null; a null argument gives products an empty
    // list, and allProducts gets its own empty list below.
    this.setProducts(allProducts);
    this.allProducts = allProducts;
    this.selectedItems = selectedItems;
    if (allProducts == null) {
      this.allProducts = new ArrayList<>();
    }
    if (this.selectedItems == null) {
      this.selectedItems = new ArrayList<>();
    }
  }

  /**
   * Try to parse quantity
   */
  private int parseQuantity(String stringQuantity) {
    int quantity = 0;
    // Returns 0 for null, blank or unparsable text. The text is parsed untrimmed, so "12" gives 12
    // while " 12" or a value past int range such as "3000000000" throws, is logged and leaves 0.
    if (stringQuantity != null && stringQuantity.trim().length() > 0) {
      try {
        quantity = Integer.parseInt(stringQuantity);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return quantity;
  }

  /**
   * On check changed.
   */
  private void onCheckChanged(Product2 product, CompoundButton compoundButton, boolean selected) {
    // Only user presses count; check changes set from code, such as while a row is being bound,
    // pass through without opening a dialog or calling the listener.
    if (compoundButton.isPressed()) {
      if (selected) {
        // Checking only opens the dialog and reports nothing until OK, so the rebind below draws
        // the row from selectedItems as it stood.
        showQuantityDialog(product);
      } else {
        if (listener != null) {
          // Unchecking reports a deselect with a null quantity at once.
          listener.onQuantityChanged(product, selected, null);
        }
      }
      notifyDataSetChanged();
    }
  }

  /**
   * On item click
   */
  private void onItemClick(Product2 product, View view) {
    // A row tap opens the same quantity dialog as checking the box, whether or not the product is
    // already selected.
    showQuantityDialog(product);
  }

  /**
   * On quantity confirmed
   */
  private void onQuantityConfirmed(
      Product2 product, EditText inputQuantity, DialogInterface dialog, int which) {
    // With no listener, OK closes the dialog without any effect and no rebind.
    if (listener != null) {
      // An empty field still confirms the product, with quantity 0.0.
      int quantity = parseQuantity(inputQuantity.getText().toString());
      listener.onQuantityChanged(product, true, (double) quantity);
      notifyDataSetChanged();
    }
  }

  /**
   * Show quantity dialog
   */
  private void showQuantityDialog(Product2 product) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.common_quantity);
    // Set up the input
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    // Padding is in pixels, 20 on the left and right.
    layout.setPadding(20, 0, 20, 0);
    EditText inputQuantity = new EditText(context);
    // Plain number input, so no sign or decimal point can be typed.
    inputQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
    layout.addView(inputQuantity);
    builder.setView(layout);
    // Set up the buttons
    builder.setPositiveButton(
        R.string.action_dialog_ok,
        (dialog, which) -> onQuantityConfirmed(product, inputQuantity, dialog, which));
    // Cancel has no handler, so the dialog just closes and nothing is reported.
    builder.setNegativeButton(R.string.action_dialog_cancel, null);
    // set dialog popup
    AlertDialog dialog = builder.create();
    Window window = dialog.getWindow();
    if (window != null) {
      // Focus and these cleared flags let the soft keyboard open with the dialog; this step is
      // skipped when the dialog has no window.
      inputQuantity.requestFocus();
      window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    // show dialog
    dialog.show();
  }

  private void setProducts(List<Product2> products) {
    // Keeps the given list object, not a copy; null becomes an empty list so getItemCount and
    // onBindViewHolder always have a list.
    this.products = products;
    if (this.products == null) {
      this.products = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  public void updateStock(List<DepotStockListByMarketDto> stockList) {
    // Entries are merged into the existing map: ids absent from stockList keep their earlier
    // value, a repeated id keeps the last one, and null items or entries without product, id or
    // quantity are skipped. For example, {5: 3.0} with (5, 7.0) and (9, null) yields {5: 7.0}.
    if (StringUtils.isNotEmpty(stockList)) {
      Double availableQuantity;
      for (DepotStockListByMarketDto item : stockList) {
        if (item == null) {
          continue;
        }
        DepotStockListByMarketDto.ProductDto pr = item.getProduct();
        availableQuantity = item.getAvailableQuantity();
        if (pr != null && pr.getId() != null && availableQuantity != null) {
          availableQuantities.put(pr.getId(), availableQuantity);
        }
      }
    }
    // Set even for a null or empty list.
    stockLoaded = true;
    notifyDataSetChanged();
  }

  @Override
  public OrderProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated unattached; RecyclerView adds the row to the parent itself.
    CalmeLiaProductDialogListItemBinding itemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.dms_order_product_dialog_list_item,
            parent,
            false);
    ProductViewHolder viewHolder = new ProductViewHolder(itemBinding);
    return viewHolder;
  }

  @Override
  public Filter getFilter() {
    // One filter is created on first use and reused.
    if (filter == null) {
      filter = new OrderProductAdapter.ProductFilter();
    }
    return filter;
  }

  /**
   * Product filter
   */
  public class ProductFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      // Filter runs this off the main thread; it only reads allProducts.
      FilterResults results = new FilterResults();
      // A null or empty query returns allProducts itself, not a copy, so the shown list becomes
      // that same object again.
      if (charSequence != null && charSequence.length() != 0) {
        List<Product2> filterList = new ArrayList<>();
        String filterPattern = charSequence.toString();
        // Matches keep the order of allProducts; null products never match.
        for (Product2 item : allProducts) {
          if (matches(item, filterPattern)) {
            filterList.add(item);
          }
        }
        results.values = filterList;
        results.count = filterList.size();
      } else {
        // set whole list
        results.values = allProducts;
        results.count = allProducts.size();
      }
      return results;
    }

    /**
     * Checks whether given product matches filter text
     */
    private boolean matches(Product2 product, String filterText) {
      if (product == null) {
        return false;
      }
      // The code is checked only when the name fails; both checks hand the raw query text to
      // StringUtils.containsIgnoreCase.
      boolean matches = false;
      String amm;
      amm = product.getName();
      if (StringUtils.containsIgnoreCase(amm, filterText)) {
        matches = true;
      }
      if (!matches) {
        amm = product.getCode();
        if (StringUtils.containsIgnoreCase(amm, filterText)) {
          matches = true;
        }
      }
      return matches;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // Runs on the main thread; setProducts turns a null value into an empty list and redraws.
      products = (List<Product2>) filterResults.values;
      setProducts(products);
    }
  }

  @Override
  public void onBindViewHolder(ProductViewHolder holder, int position) {
    // current object
    final Product2 product = products.get(position);
    // set data
    holder.binding.setProduct(product);
    // The binding also receives whether updateStock has run yet.
    holder.binding.setStockLoaded(stockLoaded);
    // The first entry not marked deleted whose product id equals this row's decides selection and
    // quantity; with none the row binds unselected with a null quantity.
    boolean selected = false;
    Double quantity = null;
    if (StringUtils.isNotEmpty(selectedItems)) {
      for (ProductEntry item : selectedItems) {
        // Entries marked deleted are treated as not selected here, matching how the return
        // dialog marks removed saved entries.
        if (item == null || !StringUtils.isNotTrue(item.getDeleted())) {
          continue;
        }
        Product2 pr = item.getProduct();
        if (pr != null && product != null) {
          if (StringUtils.isEqual(product.getId(), pr.getId())) {
            selected = true;
            quantity = item.getQuantity();
            break;
          }
        }
      }
    }
    Double availableQuantity = null;
    if (product != null) {
      // Null when stock has not arrived or holds no figure for this id.
      availableQuantity = availableQuantities.get(product.getId());
    }
    holder.binding.setSelected(selected);
    holder.binding.setQuantity(quantity);
    holder.binding.setAvailableQuantity(availableQuantity);
    // Values are applied at once so a recycled row shows this product before it is drawn.
    holder.binding.executePendingBindings();
    // listeners
    holder.binding.checkBox.setOnCheckedChangeListener(
        (compoundButton, selectionState) ->
            onCheckChanged(product, compoundButton, selectionState));
    // Both row listeners are replaced on each bind, because holders are recycled and the lambdas
    // have to capture this position's product.
    holder.itemView.setOnClickListener(view -> onItemClick(product, view));
  }

  @Override
  public int getItemCount() {
    // products is never null after construction, so an empty list gives 0.
    return products.size();
  }

  /** Clear quantities. */
  public void clearQuantities() {
    // A fresh map replaces the old one; stockLoaded stays as it is, so rows bind as loaded with no
    // figures.
    this.availableQuantities = new HashMap<>();
    notifyDataSetChanged();
  }

  public static class ProductViewHolder extends RecyclerView.ViewHolder {
    /**
     * Binding of one row, reused across binds.
     */
    CalmeLiaProductDialogListItemBinding binding;

    public ProductViewHolder(CalmeLiaProductDialogListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public interface QuantityListener {

    /**
     * selected is true with the entered quantity after OK, or false with a null quantity when
     * unchecked.
     */
    void onQuantityChanged(Product2 product, Boolean selected, Double quantity);
  }
}
