/*
 * Lists products in a RecyclerView with a search filter, a check box per row and a quantity
 * prompt, and reports choices to a QuantityListener rather than changing the selection itself.
 * allProducts holds the full list and products what is shown; the filter and setFilteredProducts
 * replace products, and each row is rebound from selectedItems and a map of quantities per product
 * id. That map is filled from two sources, updateVeldeTro and updateStock, and emptied by
 * clearQuantities. Checking or tapping a row opens a number dialog whose confirmed value goes to
 * the listener; unchecking reports a deselect with no quantity.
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

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.AmountItemBinding;

import app.db.model.Product2;

import app.model.ProductEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

/** Adapter to show products to select. */
public class StockProductAdapter extends RecyclerView.Adapter<StockProductAdapter.ProductViewHolder>
    implements Filterable {
  private Context context;
  private QuantityListener listener;
  /**
   * Full list the filter searches; never null after construction.
   */
  private List<Product2> allProducts;
  /**
   * Rows currently shown, never null; replaced by filter results and by setFilteredProducts.
   */
  private List<Product2> products;
  /**
   * Only read; rows change only when whoever handles the listener updates this same list and a
   * rebind follows.
   */
  private List<ProductEntry> selectedItems;
  private ProductFilter filter;
  /**
   * Quantity per product id shared by both update methods; an id missing here binds as a null
   * amount.
   */
  private Map<Long, Double> availableQuantities = new HashMap<>();

  public StockProductAdapter(
      Context context,
      QuantityListener listener,
      List<Product2> allProducts,
      List<ProductEntry> selectedItems) {
    this.context = context;
    this.listener = listener;
    // products first becomes the same list object as allProducts, or an empty list for null.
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
    // "8" gives 8; blank text gives 0, and letters, " 8" with its space or a number beyond int
    // range such as "2147483648" also end as 0 after a logged NumberFormatException.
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
    // isPressed limits this to user touches; changes set from code, as while binding a recycled
    // row, are ignored.
    if (compoundButton.isPressed()) {
      if (selected) {
        // Nothing is reported until the dialog is confirmed; the rebind below reflects
        // selectedItems, which this path does not change.
        showQuantityDialog(product);
      } else {
        if (listener != null) {
          // Deselecting is reported at once with a null quantity.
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
    // Tapping a row opens the quantity dialog even for a product already selected, and confirming
    // sends the new amount.
    showQuantityDialog(product);
  }

  /**
   * On quantity confirmed
   */
  private void onQuantityConfirmed(
      Product2 product, EditText inputQuantity, DialogInterface dialog, int which) {
    // Without a listener, OK does nothing and the rows are not redrawn.
    if (listener != null) {
      int quantity = parseQuantity(inputQuantity.getText().toString());
      // An empty field confirms the product with 0.0.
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
    // Padding values are pixels.
    layout.setPadding(20, 0, 20, 0);
    EditText inputQuantity = new EditText(context);
    // Plain digits only: no sign and no decimal point can be typed.
    inputQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
    layout.addView(inputQuantity);
    builder.setView(layout);
    // Set up the buttons
    builder.setPositiveButton(
        R.string.action_dialog_ok,
        (dialog, which) -> onQuantityConfirmed(product, inputQuantity, dialog, which));
    // Cancel closes the dialog without any call.
    builder.setNegativeButton(R.string.action_dialog_cancel, null);
    // set dialog popup
    AlertDialog dialog = builder.create();
    Window window = dialog.getWindow();
    if (window != null) {
      // Focus and these cleared flags let the soft keyboard open with the dialog; skipped when the
      // dialog has no window.
      inputQuantity.requestFocus();
      window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    // show dialog
    dialog.show();
  }

  private void setProducts(List<Product2> products) {
    // The list object is kept as given; null becomes an empty list so item count and binding
    // always have a list.
    this.products = products;
    if (this.products == null) {
      this.products = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * Set the full product list.
   */
  public void setFilteredProducts(List<Product2> products) {
    // Both fields end up as the same list object and any earlier filter result is dropped, so all
    // the new products show until the next filter run.
    this.allProducts = products;
    if (this.allProducts == null) {
      this.allProducts = new ArrayList<>();
    }
    this.setProducts(products);
  }

  public void updateVeldeTro(List<VeldeTroDTO> stockList) {
    // Merges into the map: ids not in stockList keep earlier values, and entries with a null item,
    // product, id or quantity are skipped. For example, {3: 1.0} plus (3, 4.0) and (8, 2.0) gives
    // {3: 4.0, 8: 2.0}.
    if (StringUtils.isNotEmpty(stockList)) {
      BaseEntityDTO product;
      Double quantity;
      for (VeldeTroDTO item : stockList) {
        if (item == null) {
          continue;
        }
        product = item.getProduct();
        quantity = item.getQuantity();
        if (product != null && product.getId() != null && quantity != null) {
          availableQuantities.put(product.getId(), quantity);
        }
      }
    }
    // Redraws even when the list was null or empty.
    notifyDataSetChanged();
  }

  /**
   * Writes into the same map as updateVeldeTro, so the latest value per product id wins. A
   * repeated id keeps the last value in the list.
   */
  public void updateStock(List<StockDTO> stockList) {
    // Same skipping rules as updateVeldeTro: null items and entries without a product, id or
    // quantity leave the map unchanged.
    if (StringUtils.isNotEmpty(stockList)) {
      BaseEntityDTO product;
      Double quantity;
      for (StockDTO item : stockList) {
        if (item == null) {
          continue;
        }
        product = item.getProduct();
        quantity = item.getQuantity();
        if (product != null && product.getId() != null && quantity != null) {
          availableQuantities.put(product.getId(), quantity);
        }
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public StockProductAdapter.ProductViewHolder onCreateViewHolder(
      ViewGroup viewGroup, int i) {
    // Rows use AmountItemBinding, inflated unattached so RecyclerView can add them itself.
    AmountItemBinding itemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.getContext()),
            R.layout.order_product_dialog_list_item,
            viewGroup,
            false);
    ProductViewHolder viewHolder = new ProductViewHolder(itemBinding);
    return viewHolder;
  }

  @Override
  public Filter getFilter() {
    // Created once and reused for every query.
    if (filter == null) {
      filter = new ProductFilter();
    }
    return filter;
  }

  /** Product filter */
  public class ProductFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      // Filter calls this on a background thread; it only reads allProducts.
      FilterResults results = new FilterResults();
      // A null or empty query yields allProducts itself rather than a copy.
      if (charSequence != null && charSequence.length() != 0) {
        List<Product2> filterList = new ArrayList<>();
        String filterPattern = charSequence.toString();
        // Matches keep the order of allProducts; null entries never match.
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
     * Checks whether given {@link Product2} matches filter text
     */
    private boolean matches(Product2 product, String filterText) {
      if (product == null) {
        return false;
      }
      // The code is checked only when the name fails; both checks pass the query text unchanged to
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
    // current product object
    final Product2 product = products.get(position);
    // set data
    holder.binding.setProduct(product);
    // The first entry not marked deleted with the same product id decides selection and quantity;
    // with none the row binds unselected with a null quantity.
    boolean selected = false;
    Double quantity = null;
    if (StringUtils.isNotEmpty(selectedItems)) {
      for (ProductEntry item : selectedItems) {
        // Entries marked deleted are treated as not selected here.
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
      // Null until one of the update methods has a figure for this id, and again after
      // clearQuantities.
      availableQuantity = availableQuantities.get(product.getId());
    }
    // No loaded flag is bound here, so the row binding receives null alike before loading and for
    // an id without a figure.
    holder.binding.setIsChecked(selected);
    holder.binding.setQuantity(quantity);
    holder.binding.setAmount(availableQuantity);
    // Applies the values at once so a recycled row shows this product before it is drawn.
    holder.binding.executePendingBindings();
    // listeners
    holder.binding.checkBox.setOnCheckedChangeListener(
        (compoundButton, selectionState) ->
            onCheckChanged(product, compoundButton, selectionState));
    // Both listeners are reset on each bind because holders are recycled and the lambdas must
    // capture this row's product.
    holder.itemView.setOnClickListener(view -> onItemClick(product, view));
  }

  @Override
  public int getItemCount() {
    // products is never null, so an empty list gives 0.
    return products.size();
  }

  public static class ProductViewHolder extends RecyclerView.ViewHolder {
    /**
     * Binding of one row, kept for reuse across binds.
     */
    AmountItemBinding binding;

    public ProductViewHolder(AmountItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public interface QuantityListener {

    /**
     * selected is true with the typed quantity after OK, or false with null when unchecked.
     */
    void onQuantityChanged(Product2 product, Boolean selected, Double quantity);
  }
  /** Clear quantities. */
  public void clearQuantities() {
    // A new empty map replaces the old one, so every row binds a null amount until the next update
    // call.
    this.availableQuantities = new HashMap<>();
    notifyDataSetChanged();
  }
}
