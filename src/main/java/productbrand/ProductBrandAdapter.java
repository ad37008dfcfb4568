/*
 * RecyclerView adapter for a checkable, searchable list of product brands. The shown list starts
 * as the source list. BrandFilter builds a narrowed copy from the source and swaps it in, leaving
 * the source untouched. Each row's check box shows whether a brand with the same id is in the
 * selection list. The caller owns that list and edits it through OnItemCheckedListener; the
 * adapter only reads it.
 */
package productbrand;

import app.db.model.ProductBrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ProductBrandDialogListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class ProductBrandAdapter extends RecyclerView.Adapter<ProductBrandAdapter.ProductBrandViewHolder> implements Filterable {

    /**
     * Rows currently shown; setItems replaces the whole list and nothing here mutates it.
     */
    private List<ProductBrand> items;
    /**
     * Unfiltered source that every filter pass reads. When the constructor gets a non-null list,
     * this is the same object as the initial items.
     */
    private List<ProductBrand> originalItems;
    /**
     * Shared with the caller, so edits the caller makes show up the next time a row binds.
     */
    private List<ProductBrand> selectedItems;
    private BrandFilter filter;
    private OnItemCheckedListener listener;

    public ProductBrandAdapter(Context context, OnItemCheckedListener listener, List<ProductBrand> items, List<ProductBrand> selectedItems) {
        this.listener = listener;
        setItems(items);
        this.originalItems = items;
        this.selectedItems = selectedItems;
        if(originalItems == null) originalItems = new ArrayList<>();
        if(this.selectedItems == null) this.selectedItems = new ArrayList<>();
    }

    /**
     * Null becomes an empty list, so getItemCount and onBindViewHolder never see null.
     */
    private void setItems(List<ProductBrand> items) {
        this.items = items;
        if(this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface OnItemCheckedListener {
        void onItemChecked(ProductBrand item, Boolean checked);
    }

    @Override
    public void onBindViewHolder(ProductBrandViewHolder holder, int position) {
        ProductBrand item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();

        // handle selection
        boolean selected = false;
        // Selection is matched by id, not by object, with a linear scan on each bind. With 10
        // brands selected, one bind compares at most 10 ids.
        if( StringUtils.isNotEmpty(selectedItems) ) {
            for (ProductBrand selectedItem : selectedItems) {
                if (StringUtils.isEqual(selectedItem.getId(), item.getId())) {
                    selected = true;
                    break;
                }
            }
        }
        // The check state is set before the new listener is attached. The listener reports only
        // when the button is pressed, so this programmatic change on a recycled holder never
        // reaches the previous row's item.
        holder.binding.checkBox.setChecked(selected);
        // A fresh listener on each bind ties the callback to this position's item, because holders
        // are reused across positions.
        holder.binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if(buttonView.isPressed()) {
                    listener.onItemChecked(item, checked);
                }
            }
        });
    }

    @Override
    public ProductBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductBrandDialogListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.product_brand_dialog_list_item, parent, false);
        return new ProductBrandViewHolder(binding);
    }

    public static class ProductBrandViewHolder extends RecyclerView.ViewHolder {

        ProductBrandDialogListItemBinding binding;

        public ProductBrandViewHolder(ProductBrandDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Filter getFilter() {
        // Created once, then reused for every query.
        if(filter == null) {
            filter = new BrandFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BrandFilter extends Filter {

        /**
         * Null entries never match. The name test is left to StringUtils.containsIgnoreCase.
         */
        private boolean matches(ProductBrand item, String query) {
            if(item == null) {
                return false;
            }
            if( StringUtils.containsIgnoreCase(item.getName(), query) ) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // result
            FilterResults result = new FilterResults();
            // Null or empty text restores the source list itself rather than a copy. Otherwise a
            // brand stays when its name contains the text ignoring case: query "ph" keeps "Alpha"
            // and drops "Beta".
            if (prefix == null || prefix.length() == 0) {
                result.values = originalItems;
                result.count = originalItems.size();
            } else {
                List<ProductBrand> newItems = new ArrayList<>();
                String query = prefix.toString();
                for (ProductBrand item : originalItems) {
                    if (matches(item, query)) {
                        newItems.add(item);
                    }
                }
                result.values = newItems;
                result.count = newItems.size();
            }
            return result;
        }
        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // assign item list to adapter
            setItems( (List<ProductBrand>) results.values );
        }
    }
}
