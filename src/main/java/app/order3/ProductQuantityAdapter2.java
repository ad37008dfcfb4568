/*
 * Shows products in a RecyclerView with one check box per row and narrows them by a text query.
 * allProducts keeps the full list, and visibleProducts holds whatever the filter last published.
 * Each row's check state is worked out on bind from the caller's checkedItems entries. User
 * toggles go out through ProductCheckListener, and the adapter never edits checkedItems itself, so
 * changes the listener makes to that shared list show on the next bind.
 */
package app.order3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ProductQuantityDialogListItemBinding;
import app.db.model.Product2;
import app.model.ProductEntry;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/**
 * Filterable list of products that can be checked.
 */
public class ProductQuantityAdapter2 extends RecyclerView.Adapter<ProductQuantityAdapter2.ProductViewHolder> implements Filterable {

    /**
     * Current rows, read by getItemCount and onBindViewHolder; setVisibleProducts keeps it
     * non-null.
     */
    private List<Product2> visibleProducts;
    /**
     * Unfiltered source that every query is matched against; at construction it is the same list
     * object as visibleProducts.
     */
    private List<Product2> allProducts;
    /**
     * Held by reference, not copied, so entries the caller adds or flags deleted are seen when
     * rows are bound again.
     */
    private List<ProductEntry> checkedItems;
    private ProductFilter filter;
    private ProductCheckListener checkListener;

    public ProductQuantityAdapter2(Context context, ProductCheckListener listener, List<Product2> products, List<ProductEntry> checkedItems) {
        this.checkListener = listener;
        // setVisibleProducts turns a null list into an empty one; allProducts and checkedItems get
        // the same treatment just below.
        setVisibleProducts(products);
        this.allProducts = products;
        this.checkedItems = checkedItems;
        if (this.allProducts == null) this.allProducts = new ArrayList<>();
        if (this.checkedItems == null) this.checkedItems = new ArrayList<>();
    }

    private void setVisibleProducts(List<Product2> visibleProducts) {
        this.visibleProducts = visibleProducts;
        if (this.visibleProducts == null) this.visibleProducts = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductQuantityDialogListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.product_quantity_dialog_list_item, parent, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        final Product2 product = visibleProducts.get(position);
        holder.binding.setProduct(product);
        holder.binding.executePendingBindings();
        // check if this product is in selected products list
        boolean isChecked = false;
        // Entries are scanned linearly for every bound row, stopping at the first live match;
        // example: entries for ids 4 (deleted) and 9 make only the row with id 9 checked.
        if (StringUtils.isNotEmpty(checkedItems)) {
            for (ProductEntry pe : checkedItems) {
                // A product shows as checked when a matching entry (by product id) is not
                // marked deleted.
                if (pe != null && !StringUtils.isTrue(pe.getDeleted())) {
                    Product2 p = pe.getProduct();
                    if (p != null && StringUtils.isEqual(product.getId(), p.getId())) {
                        isChecked = true;
                        break;
                    }
                }
            }
        }
        // The holder may still carry the previous row's listener at this point, so this call can
        // fire that old listener; the isPressed test below keeps such programmatic changes from
        // being reported.
        holder.binding.checkBox.setChecked(isChecked);
        holder.binding.checkBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only presses by the user reach the listener; setChecked during binding
                        // does not press the button.
                        if (buttonView.isPressed()) checkListener.onItemChecked(product, isChecked);
                    }
                });
    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every query.
        if (filter == null) filter = new ProductFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return visibleProducts.size();
    }

    public interface ProductCheckListener {
        void onItemChecked(Product2 item, Boolean checked);
    }

    public class ProductFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs performFiltering on a worker thread and publishResults on the main
            // thread, so only publishResults changes the list the RecyclerView reads.
            FilterResults results = new FilterResults();
            int size;
            // fetch all data if query string is empty
            if (constraint == null || constraint.length() == 0) {
                // The full list object itself is published, not a copy.
                results.values = allProducts;
                size = allProducts.size();
            } else {
                List<Product2> filteredProducts = new ArrayList<>();
                String query = constraint.toString();
                // The order of allProducts is kept, and each product is tested against the raw
                // query text as typed.
                for (Product2 c : allProducts) if (matchesQuery(c, query)) filteredProducts.add(c);
                results.values = filteredProducts;
                size = filteredProducts.size();
            }
            results.count = size;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Product2> filteredProducts = null;
            // Anything other than a List, including a null value, becomes an empty visible list
            // through setVisibleProducts.
            if (results.values instanceof List) {
                filteredProducts = (List<Product2>) results.values;
            }
            setVisibleProducts(filteredProducts);
        }

        /**
         * Tests the code first and then the name, both through StringUtils.containsIgnoreCase; the
         * name is only tried when the code did not match, and a null product never matches.
         */
        private boolean matchesQuery(Product2 customer, String query) {
            boolean match = false;
            if (customer == null) return match;

            // match code
            if (!match) {
                if (StringUtils.containsIgnoreCase(customer.getCode(), query)) match = true;
            }
            // match name
            if (!match) {
                if (StringUtils.containsIgnoreCase(customer.getName(), query)) match = true;
            }
            return match;
        }
    }

    /**
     * Keeps the row's data binding so onBindViewHolder can set the product and the check box on it
     * directly.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductQuantityDialogListItemBinding binding;

        public ProductViewHolder(ProductQuantityDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
