/*
 * Lets the user tick products and enter whole-number quantities in a RecyclerView, reporting each
 * change to OnQuantityChangedListener. Ticking or tapping a row opens a numeric dialog. When
 * validateQuantities is set, the typed value is checked against quantities while the user types;
 * OK reports it as selected. Unticking reports a null quantity. The adapter never edits stockItems
 * itself, so a row's tick changes after a rebind only if the listener edits that same list.
 */
package app.order3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DcrProductDialogListItemBinding;
import app.db.model.Product2;
import app.model.ProductEntry;

import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists products with a checkbox and a quantity. stockItems marks which rows start selected;
 * quantities maps a product id to the available amount loaded by setStock or setVeldeTro.
 */
public class ProductQuantityAdapter extends RecyclerView.Adapter<ProductQuantityAdapter.QuantityViewHolder> implements Filterable {
    private Context context;
    private OnQuantityChangedListener listener;
    private List<Product2> items;
    /**
     * The base list the filter searches, while items holds what is shown.
     */
    private List<Product2> filteredItems;
    private List<ProductEntry> stockItems;
    private ProductQuantityFilter filter;
    private Map<Long, Double> quantities = new HashMap<Long, Double>();
    /**
     * When false, typed quantities are never checked against the available amounts.
     */
    private boolean validateQuantities;

    /**
     * items and filteredItems start as the same list; when the list is null, each gets its own
     * empty list.
     */
    public ProductQuantityAdapter(Context context, OnQuantityChangedListener listener, List<Product2> items, List<ProductEntry> stockItems, boolean validateQuantities) {
        this.context = context;
        this.listener = listener;
        this.validateQuantities = validateQuantities;
        setItems(items);
        this.filteredItems = items;
        this.stockItems = stockItems;
        if (this.filteredItems == null) this.filteredItems = new ArrayList<>();
        if (this.stockItems == null) this.stockItems = new ArrayList<>();
    }

    /**
     * Blank or null text gives 0, and so does anything Integer.parseInt rejects, such as a value
     * over 2147483647. Text with surrounding spaces, such as " 7", also gives 0, because only the
     * emptiness check trims.
     */
    private int parseQuantity(String text) {
        int quantity = 0;
        if (text != null && text.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(text);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return quantity;
    }

    /**
     * Returns false when the product has no known amount, so with validation on, every quantity,
     * even 0, fails for a product missing from quantities. With an amount of 10.0, a quantity of
     * 10 passes and 11 fails.
     */
    private boolean isQuantityEnough(Long productId, int quantity) {
        Double totalQuantity = quantities.get(productId);
        if (totalQuantity != null && totalQuantity >= quantity) return true;
        return false;
    }

    /**
     * Setting the checked state while binding a recycled row reaches the listener left over from
     * its previous product; isPressed filters those calls out so only the user's tap counts.
     * Ticking only opens the dialog, and notifyDataSetChanged then redraws the tick from
     * stockItems, so the row stays unticked until the listener adds the product.
     */
    private void onCheckChanged(Product2 product, CompoundButton checkBox, boolean isChecked) {
        if (checkBox.isPressed()) {
            if (isChecked) {
                showQuantityDialog(product);
            } else {
                // uncheck
                if (listener != null) listener.onQuantityChanged(product, isChecked, null);
            }
            notifyDataSetChanged();
        }
    }

    private void onItemClicked(Product2 product, View view) {
        showQuantityDialog(product);
    }

    /**
     * Does nothing without a listener; otherwise it reports the parsed number as selected, 0
     * included.
     */
    private void onQuantityConfirmed(Product2 product, EditText quantityEditText, DialogInterface dialog, int which) {
        if (listener != null) {
            int quantity = parseQuantity(quantityEditText.getText().toString());
            listener.onQuantityChanged(product, true, (double) quantity);
            notifyDataSetChanged();
        }
    }

    /**
     * The message is filled with the available amount, which is null for a product missing from
     * quantities.
     */
    private void showQuantityError(EditText input, Double maxQuantity) {
        String message = DialogUtils.formatString(context, R.string.doctor_visit_sample_input_validation, maxQuantity);
        input.setError(message);
    }

    private boolean validateQuantity(EditText input, Product2 product, int quantity) {
        if (validateQuantities && !isQuantityEnough(product.getId(), quantity)) {
            showQuantityError(input, quantities.get(product.getId()));
            return false;
        }
        return true;
    }

    /**
     * Each edit is parsed again and validated, so the field shows its error while the user types.
     * Clearing the two window flags and asking for a visible soft input state lets the keyboard
     * open together with the dialog. The padding of 20 is in raw pixels, not dp.
     */
    private void showQuantityDialog(Product2 product) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.common_quantity);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        int padding = 20;
        ll.setPadding(padding, 0, padding, 0);
        EditText input = new EditText(context);
        // Plain TYPE_CLASS_NUMBER allows digits only, with no sign or decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        ll.addView(input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int quantity = parseQuantity(s.toString());
                validateQuantity(input, product, quantity);
            }
        });

        alertDialogBuilder.setView(ll);
        alertDialogBuilder.setPositiveButton(R.string.action_dialog_ok,
                (dialog, which) -> onQuantityConfirmed(product, input, dialog, which)
        );
        alertDialogBuilder.setNegativeButton(R.string.action_dialog_cancel, null);
        Dialog dialog = alertDialogBuilder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            input.requestFocus();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    private void setItems(List<Product2> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new ProductQuantityFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Merges into quantities instead of replacing it. Entries with a product id and a quantity
     * overwrite that id's amount, a later duplicate wins, and ids absent from the list keep their
     * old amounts. clearQuantities is the only reset.
     */
    public void setVeldeTro(List<VeldeTroDTO> veldeTroList) {
        if (StringUtils.isNotEmpty(veldeTroList)) {
            for (VeldeTroDTO veldeTro : veldeTroList) {
                if (veldeTro == null) continue;
                BaseEntityDTO product = veldeTro.getProduct();
                Double quantity = veldeTro.getQuantity();
                if (product != null && product.getId() != null && quantity != null) {
                    quantities.put(product.getId(), quantity);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Follows the same merge rules as setVeldeTro.
     */
    public void setStock(List<StockDTO> stockList) {
        if (StringUtils.isNotEmpty(stockList)) {
            for (StockDTO stock : stockList) {
                if (stock == null) continue;
                BaseEntityDTO product = stock.getProduct();
                Double quantity = stock.getQuantity();
                if (product != null && product.getId() != null && quantity != null) {
                    quantities.put(product.getId(), quantity);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuantityViewHolder holder, int position) {
        Product2 product = items.get(position);
        holder.binding.setProduct(product);
        // The first stock entry with the same product id decides the selection and its quantity;
        // entries marked deleted were unticked and are ignored.
        boolean preselected = false;
        Double preselectedQuantity = null;
        if (StringUtils.isNotEmpty(stockItems)) {
            for (ProductEntry stockItem : stockItems) {
                if (stockItem == null) continue;
                if (StringUtils.isTrue(stockItem.getDeleted())) continue;
                Product2 p = stockItem.getProduct();
                if (p == null) continue;
                if (product == null) continue;
                if (StringUtils.isEqual(product.getId(), p.getId())) {
                    preselected = true;
                    preselectedQuantity = stockItem.getQuantity();
                    break;
                }
            }
        }
        // The available amount for this row, or null when none is loaded. It is bound separately
        // from the preselected quantity.
        Double stockQuantity = null;
        if (product != null) stockQuantity = quantities.get(product.getId());
        holder.binding.setSelected(preselected);
        holder.binding.setStock(preselectedQuantity);
        holder.binding.setQuantity(stockQuantity);
        holder.binding.executePendingBindings();
        // Both listeners are replaced on every bind so their callbacks carry the row's current
        // product.
        holder.binding.quantityCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> onCheckChanged(product, checkBox, isChecked));
        holder.itemView.setOnClickListener(view -> onItemClicked(product, view));

    }

    @NonNull
    @Override
    public QuantityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DcrProductDialogListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.dcr_product_dialog_list_item,
                parent,
                false
        );
        QuantityViewHolder viewHolder = new QuantityViewHolder(binding);
        return viewHolder;
    }

    /**
     * Swaps in a new map rather than clearing the old one, then redraws every row with no
     * available amounts.
     */
    public void clearQuantities() {
        quantities = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Sets a new search base and shows all of it; a query already typed is not reapplied.
     */
    public void setFilteredItems(List<Product2> items) {
        filteredItems = items;
        if (filteredItems == null) filteredItems = new ArrayList<>();
        setItems(items);
    }

    public static class QuantityViewHolder extends RecyclerView.ViewHolder {
        DcrProductDialogListItemBinding binding;

        public QuantityViewHolder(DcrProductDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnQuantityChangedListener {
        public void onQuantityChanged(Product2 product, Boolean isChecked, Double quantity);
    }

    public class ProductQuantityFilter extends Filter {
        private boolean matchesQuery(Product2 product, String query) {
            if (product == null) return false;

            if (StringUtils.containsIgnoreCase(product.getName(), query)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(product.getCode(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            FilterResults filterResults = new FilterResults();
            if (keyword != null && keyword.length() != 0) {
                List<Product2> filteredProducts = new ArrayList<Product2>();
                String query = keyword.toString();
                // Searches filteredItems, not items, so each new query starts from the full base
                // list rather than from the previous result.
                for (Product2 product : filteredItems) {
                    if (matchesQuery(product, query)) {
                        filteredProducts.add(product);
                    }
                }
                filterResults.values = filteredProducts;
                filterResults.count = filteredProducts.size();

            } else {
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setItems((List<Product2>) results.values);
        }
    }
}
