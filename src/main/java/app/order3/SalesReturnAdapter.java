/*
 * Lists products for a sales return in a RecyclerView. A checkbox or a row tap opens a dialog
 * asking for safe and damaged quantities. The adapter never changes selections itself: it reports
 * to ProductSelectionListener and redraws. Rows show as checked from the selections list passed
 * in, so changes the listener makes to that same list appear after notifyDataSetChanged.
 * ProductFilter narrows the displayed products by name or code while allProducts keeps the full
 * list.
 */
package app.order3;

import android.app.Dialog;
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

import app.binding.SalesReturnProductDialogItemBinding;
import app.db.model.Product2;
import app.model.ProductEntry;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

public class SalesReturnAdapter extends RecyclerView.Adapter<SalesReturnAdapter.SalesReturnViewHolder> implements Filterable {
    private Context context;
    private List<Product2> products;
    private List<Product2> allProducts;
    private List<ProductEntry> selections;
    private ProductSelectionListener listener;
    private Map<Long, Double> unitPrices = new HashMap<>();
    private ProductFilter filter;

    public SalesReturnAdapter(Context context, ProductSelectionListener listener,
                       List<Product2> products, List<ProductEntry> selections) {
        this.context = context;
        this.listener = listener;
        // At first products and allProducts are the same list. Filtering later replaces only
        // products, so allProducts stays the source for every query.
        setProducts(products);
        this.allProducts = products;
        // Kept by reference, so check state follows whatever the listener writes into the caller's
        // list.
        this.selections = selections;
        if (this.allProducts == null) {
            this.allProducts = new ArrayList<>();
        }
        if (this.selections == null) {
            this.selections = new ArrayList<>();
        }
    }

    @Override
    public SalesReturnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SalesReturnProductDialogItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.sales_return_product_dialog_item, parent, false);
        return new SalesReturnViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SalesReturnViewHolder holder, int position) {
        Product2 product2 = products.get(position);
        holder.binding.setProduct(product2);

        Double quantity = null;
        Double discount = null;
        boolean isSelected = false;
        // Finds the first entry for this product that is not null and whose deleted flag passes
        // StringUtils.isNotTrue. Its quantity and discount are bound to the row. With no such
        // entry the row binds as unchecked with null values.
        if (StringUtils.isNotEmpty(selections)) {
            for (ProductEntry selection : selections) {
                if (selection == null || !StringUtils.isNotTrue(selection.getDeleted())) {
                    continue;
                }
                Product2 selectionProduct = selection.getProduct();
                if (selectionProduct != null && product2 != null && StringUtils.isEqual(product2.getId(), selectionProduct.getId())) {
                    isSelected = true;
                    quantity = selection.getQuantity();
                    discount = selection.getDiscount();
                    break;
                }
            }
        }
        Double price = null;
        if (product2 != null) {
            price = unitPrices.get(product2.getId());
        }
        holder.binding.setIsSelected(isSelected);
        holder.binding.setQuantity(quantity);
        holder.binding.setDiscount(discount);
        holder.binding.executePendingBindings();

        //add listeners
        holder.binding.cbSelect.setOnCheckedChangeListener((c, s) -> onCheckChanged(product2, c, s));
        holder.itemView.setOnClickListener(view -> onItemClick(product2, view));
    }

    @Override
    public Filter getFilter() {
        if (filter == null){
            filter = new ProductFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    private void onItemClick(Product2 product, View v) {
        showQuantityDialog(product);
    }

    private void onCheckChanged(Product2 product, CompoundButton c, boolean s) {
        // Only a change made by the user's touch counts. Checked changes applied by binding during
        // a rebind are ignored, even while the previous row's listener is still attached.
        if (c.isPressed()) {
            // Checking only opens the dialog; the listener hears of it on OK. The redraw below
            // rebinds the box from selections right away, so the row shows as unchecked until a
            // quantity is confirmed.
            if(s){
                showQuantityDialog(product);
            }else{
                if(listener != null){
                    // A deselect is reported with null quantities.
                    listener.onProductSelected(product, s, null, null);
                }
            }
            notifyDataSetChanged();
        }
    }

    private void showQuantityDialog(Product2 product2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.common_quantity);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 20);
        EditText safeQuantityET = new EditText(context);
        safeQuantityET.setHint(context.getResources().getString(R.string.return_safe_quantity_et));
        // TYPE_CLASS_NUMBER allows only whole digits, with no sign or decimal point. The padding
        // values are in pixels.
        safeQuantityET.setInputType(InputType.TYPE_CLASS_NUMBER);
        linearLayout.addView(safeQuantityET);
        EditText damageQuantityET = new EditText(context);
        damageQuantityET.setInputType(InputType.TYPE_CLASS_NUMBER);
        damageQuantityET.setHint(context.getResources().getString(R.string.return_damaged_quantity_et));
        linearLayout.addView(damageQuantityET);
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.action_dialog_ok,
                (dialog, which) -> onQuantityConfirmed(safeQuantityET, damageQuantityET, product2, dialog, which));
        builder.setNegativeButton(R.string.action_dialog_cancel,
                null);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            safeQuantityET.requestFocus();
            // Clearing these window flags lets the EditText receive the keyboard inside an
            // AlertDialog, and ALWAYS_VISIBLE then opens the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    private void onQuantityConfirmed(EditText safeQuantityET, EditText damageQuantityET, Product2 product2, DialogInterface dialog, int which) {
        if (validateQuantities(safeQuantityET, damageQuantityET)) {
            // An empty field counts as 0. Example: safe "5" with damaged "" reports 5.0 and 0.0.
            int quantity = parseQuantity(safeQuantityET.getText().toString());
            int qtyDamaged = parseQuantity(damageQuantityET.getText().toString());
            if(listener != null){
                // The redraw happens only when a listener exists to update selections.
                listener.onProductSelected(product2, true, (double)quantity, (double) qtyDamaged);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Used by the constructor and by publishResults. A null list becomes empty, and every change
     * redraws all rows.
     */
    private void setProducts(List<Product2> products) {
        this.products = products;
        if (products == null) {
            this.products = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public static class SalesReturnViewHolder extends RecyclerView.ViewHolder {
        SalesReturnProductDialogItemBinding binding;

        public SalesReturnViewHolder(SalesReturnProductDialogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ProductSelectionListener {
        void onProductSelected(Product2 product, Boolean isSelected,
                               Double quantity, Double damaged);
    }

    private boolean validateQuantities(EditText safeQtyET, EditText damagedQtyET) {
        if (StringUtils.isEmpty(safeQtyET.getText().toString())
                && StringUtils.isEmpty(damagedQtyET.getText().toString())) {
            safeQtyET.setError(context.getResources().getString(R.string.return_quantity_add_validation));
            return false;
        }
        return true;
    }

    private int parseQuantity(String quantityString) {
        // Input that fails to parse, such as a value beyond int range like "99999999999", prints
        // the exception and yields 0.
        int quantity = 0;
        if (quantityString != null && quantityString.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(quantityString);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return quantity;
    }

    ///PRODUCT FILTER>>
    public class ProductFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            int count = 0;
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allProducts;
                count = allProducts.size();
            } else {
                List<Product2> temp = new ArrayList<>();
                String key = charSequence.toString();
                for (Product2 product2 : allProducts) {
                    if (matches(product2, key)) {
                        temp.add(product2);
                    }
                }
                results.values = temp;
                count = temp.size();
            }
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread and replaces the displayed list, which redraws every row.
            setProducts((List<Product2>) filterResults.values);
        }

        private boolean matches(Product2 product2, String key) {
            if (product2 == null) {
                return false;
            }
            if (StringUtils.containsIgnoreCase(product2.getName(), key)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(product2.getCode(), key)) {
                return true;
            }

            return false;
        }
    }
}
