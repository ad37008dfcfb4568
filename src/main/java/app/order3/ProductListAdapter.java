/*
 * A RecyclerView adapter for a product list: each row binds a Product2, loads a round image with
 * Picasso and opens the product details destination when tapped. setAllItems supplies the full
 * list, which also becomes the visible one. The filter matches a query against name or code,
 * ignoring case, over allItems and publishes the matches through setItems, which refreshes every
 * row. The last row gets a larger bottom margin.
 */
package app.order3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import app.binding.ProductListItemBinding;
import app.db.model.Product2;
import app.support.ProductTextHelper;

import app.util.CircleTransform;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder>
        implements Filterable {
    /**
     * The rows currently shown. It is never null, because setItems replaces null with an empty
     * list.
     */
    private List<Product2> items = new ArrayList<>();
    private Context context;
    private ProductListFilter filter;
    /**
     * The full set the filter searches; filter results never replace it.
     */
    private List<Product2> allItems = new ArrayList<>();

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Works only when the context is an Activity: navigation goes through the nav host inside that
     * activity and passes the product id as PRODUCT_ID. From any other context the tap is ignored.
     */
    private void onItemClicked(Product2 product , View view) {
        if(context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PRODUCT_ID", product.getId());
            NavController navController = Navigation.findNavController(
                    ((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_product_details, bundle);
        }
    }

    private void updateItemMargin(int position, ProductListViewHolder holder) {
        // for last item, the margin bottom has to be large
        // so it is not covered by the floating button
        int margin = 0;
        // Every other row is reset to 0 because holders are recycled; without that, a reused
        // last-row holder would keep the large margin.
        if (items.size() -1 == position) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        }
        // The cast holds only while itemContent is the row's root view, whose parent is the
        // RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.binding.itemContent.getLayoutParams();
        lp.bottomMargin = margin;
        holder.binding.itemContent.setLayoutParams(lp);
    }

    /**
     * A null list turns into an empty one, and notifyDataSetChanged redraws every row.
     */
    private void setItems(List<Product2> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductListItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.product_list_item, parent,false);
        return new ProductListViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {
        updateItemMargin(position, holder);
        Product2 product = items.get(position);
        holder.binding.setProduct(product);
        holder.binding.executePendingBindings();
        String iconUri = StringUtils.getImageUrl(ProductTextHelper.firstName(product));
        // The error drawable differs from the placeholder, so a failed load looks different from
        // one still in progress.
        Picasso.get()
                .load(iconUri)
                .placeholder(R.drawable.ic_product)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new CircleTransform())
                .into(holder.binding.productImage);
        // The listener is set again on every bind so a recycled holder opens the product it now
        // shows.
        holder.itemView.setOnClickListener(view -> onItemClicked(product, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces both the search base and the visible rows. Any query already typed is not reapplied
     * until the filter runs again.
     */
    public void setAllItems(List<Product2> items) {
        this.allItems = items;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        setItems(items);
    }

    public static class ProductListViewHolder extends RecyclerView.ViewHolder {
        ProductListItemBinding binding;

        public ProductListViewHolder(ProductListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProductListFilter extends Filter {
        /**
         * Matches when the whole query, not split into words, occurs in the name or the code,
         * ignoring case. For example, "ox 5" matches the name "Amox 500".
         */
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
                for (Product2 product : allItems) {
                    if (matchesQuery(product, query)) {
                        filteredProducts.add(product);
                    }
                }
                filterResults.values = filteredProducts;
                filterResults.count = filteredProducts.size();

            } else {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setItems((List<Product2>) results.values);
        }
    }
    @Override
    public Filter getFilter() {
        if (filter == null) filter = new ProductListFilter();
        return filter;
    }
}
