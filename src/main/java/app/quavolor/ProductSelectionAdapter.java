/*
 * Shows a list of products as rows where the user types a quantity for each, and keeps those
 * quantities in a map keyed by product id that the caller passes in and that this adapter edits in
 * place. Binding a row fills the quantity field from that map, labels the row with the product
 * name and code, and attaches a text watcher. Each edit then parses the number, writes the product
 * with its new quantity back into the map, flags values above 999 and hands the whole map to the
 * SelectionListener. setProducts supplies the rows, and the map carries the selection out.
 */
package app.quavolor;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.MultipleProductSelectionListItemBinding;

import app.model2.Product;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductSelectionAdapter extends RecyclerView.Adapter<ProductSelectionAdapter.ProductViewHolder> {

    private Context context;
    private List<Product> products = new ArrayList<>();
    /**
     * Maps product id to the entry last written for it. A null map from the constructor is
     * replaced by an empty LinkedHashMap, which keeps ids in the order they were first put.
     */
    private Map<Long, Product> productQuantities;
    /**
     * Holds the entry of the most recently bound row. It is only used while binding that row.
     */
    private Product currentProduct = null;
    private SelectionListener listener;

    public ProductSelectionAdapter(Context context, Map<Long, Product> productQuantities, SelectionListener listener) {
        this.context = context;
        this.productQuantities = productQuantities;
        this.listener = listener;
        if (this.productQuantities == null) this.productQuantities = new LinkedHashMap<>();
    }

    /**
     * Builds the row title: the name in the given color at 14sp, then two spaces and the code in
     * parentheses in gray at 11sp. For name "Abc" and code "X1" the text is "Abc  (X1)", with the
     * first pair of spans over 0..3 and the second over 3..9.
     */
    private SpannableStringBuilder buildProductLabel(Product product, int colorId) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(product.getName());
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), 0, product.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, product.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int startIndex = spannableBuilder.length();
        spannableBuilder.append(" ");
        spannableBuilder.append(" (" + product.getCode() + ")");
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGray)), startIndex, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new AbsoluteSizeSpan(11, true), startIndex, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    /**
     * Row click handler. It moves focus to the quantity field and asks for the soft keyboard; the
     * null check covers a missing input service.
     */
    private void focusQuantityInput(ProductViewHolder holder, View v) {
        holder.binding.etQuantity.requestFocus();
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) mgr.showSoftInput(holder.binding.etQuantity, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Product product = products.get(position);
        holder.binding.setProduct(product);
        holder.binding.executePendingBindings();
        // Keeps this holder out of the recycle pool, so it is not handed to another position while
        // carrying the text watcher attached below.
        holder.setIsRecyclable(false);
        if (product != null) {
            holder.itemView.setTag(product.getProductId());
            // The stored entry, not the list item, decides what quantity is shown. Zero, null or
            // no entry shows an empty field.
            currentProduct = productQuantities.get(product.getProductId());
            String quantity = "";
            if (currentProduct != null && (currentProduct.getQuantity() != null && currentProduct.getQuantity() > 0)) {
                quantity = String.valueOf(currentProduct.getQuantity());
            }
            // This runs before the watcher below is added, so filling the field does not trigger
            // that watcher.
            holder.binding.etQuantity.setText(quantity);
            holder.binding.tvUnit.setVisibility(StringUtils.isNotEmpty(product.getUnit()) ? View.VISIBLE : View.GONE);
            // A product with a description is titled in black, and one without is titled in the
            // primary color.
            int labelColor = StringUtils.hasValue(product.getDescription()) ? R.color.colorTextBlack : R.color.colorPrimary;
            SpannableStringBuilder label = buildProductLabel(product, labelColor);
            holder.binding.tvProductName.setText(label);
            holder.itemView.setOnClickListener(v -> focusQuantityInput(holder, v));
        }
        holder.binding.etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text means 0. Text too long for an int counts as over the limit.
                String quantityStr = s.toString();
                // Any text that Integer.parseInt rejects ends up as Integer.MAX_VALUE and so trips
                // the 999 check. For example, "1500" parses to 1500 and also shows the error.
                int quantity = 0;
                if (StringUtils.isNotEmpty(quantityStr)) {
                    try {
                        quantity = Integer.parseInt(quantityStr);
                    } catch (NumberFormatException e) {
                        quantity = Integer.MAX_VALUE;
                    }
                }
                if (product != null) {
                    // The list item itself replaces the stored entry, so the brand id recorded on
                    // the previous entry is carried over first. A quantity of 0 is still stored.
                    Product storedEntry = productQuantities.get(product.getProductId());
                    if (storedEntry != null) {
                        product.setBrandId(storedEntry.getBrandId());
                    }
                    product.setQuantity(quantity);
                    productQuantities.put(product.getProductId(), product);
                    // Values above 999 stay in the map but are marked with an error on the field.
                    if (quantity > 999) {
                        holder.binding.etQuantity.setEnabled(true);
                        holder.binding.etQuantity.setError(context.getResources().getString(R.string.rx_survey_product_quantity_validation));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and passes the same shared map, including entries whose
                // quantity is 0.
                if (listener != null) {
                    listener.onSelectionChanged(productQuantities);
                }
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        MultipleProductSelectionListItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.multiple_product_selection_list_item, viewGroup, false);
        return new ProductViewHolder(binding);
    }

    /**
     * Replaces the rows and redraws the whole list; null becomes an empty list.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        if (this.products == null) this.products = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        MultipleProductSelectionListItemBinding binding;

        public ProductViewHolder(MultipleProductSelectionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
