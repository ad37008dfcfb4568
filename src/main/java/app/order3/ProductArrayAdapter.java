/*
 * An ArrayAdapter that shows ProductDTO rows with name, code and a circular image, and ranks rows
 * by keyword search. items is what the list shows and allProducts is the full set. The filter
 * scores every product against each space-separated word through Accumulator and keeps those
 * scoring above zero. It sorts them and swaps the result into items when it publishes.
 */
package app.order3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import app.model2.ProductScore;
import app.support.Accumulator;
import app.support.ProductTextHelper;

import app.util.CircleTransform;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductArrayAdapter extends ArrayAdapter<ProductDTO> {
    private Context context;
    private List<ProductDTO> items;
    private List<ProductDTO> allProducts;
    private LayoutInflater inflater;
    private ProductNameFilter filter;

    public ProductArrayAdapter(Context context, List<ProductDTO> items) {
        super(context, R.layout.listitem_product, items);
        this.context = context;
        this.items = items;
        // Starts as the same list object as items. publishResults only reassigns items, so
        // allProducts keeps the full set for later searches.
        this.allProducts = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one shared empty list for both fields.
        if (this.items == null) this.items = this.allProducts = new ArrayList<>();
    }

    @Override
    public ProductDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when filtering reorders rows.
        return position;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductNameFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ProductViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_product, null);
            holder = new ProductViewHolder();
            holder.icon = (view).findViewById(R.id.iv_product);
            holder.nameView = (view).findViewById(R.id.tv_product_name);
            holder.codeView = (view).findViewById(R.id.tv_product_code);
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
        }
        ProductDTO item = getItem(position);
        holder.nameView.setVisibility(View.GONE);
        holder.codeView.setVisibility(View.GONE);
        holder.icon.setImageResource(R.drawable.ic_product);
        if (item != null) {
            String name = item.getName();
            if (name != null && name.length() > 0) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(String.format("%s", name));
            }
            String code = item.getCode();
            if (code != null && code.length() > 0) {
                holder.codeView.setVisibility(View.VISIBLE);
                holder.codeView.setText(String.format(view.getResources().getString(R.string.product_code_tv), code));
            }
            String iconUrl = StringUtils.getImageUrl(ProductTextHelper.firstImage(item));
            // Loads the first image URL into the icon, using the product drawable as both
            // placeholder and error image, cropped to a circle.
            Picasso.get()
                    .load(iconUrl)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
                    .error(context.getResources().getDrawable(R.drawable.ic_product))
                    .transform(new CircleTransform())
                    .into(holder.icon);
        }
        return view;
    }

    class ProductViewHolder {
        ImageView icon;
        TextView nameView;
        TextView codeView;
    }

    public class ProductNameFilter extends Filter {

        /**
         * The total of an Accumulator built over the keywords and fed the name and code. For a
         * null product it is the total of an empty accumulator.
         */
        private double score(ProductDTO product, String[] keywords) {
            Accumulator accumulator = new Accumulator(keywords);
            if (product != null) {
                accumulator.addValues(product.getName(), product.getCode());
            }
            return accumulator.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            final FilterResults filterResults = new FilterResults();
            if (keyword != null && keyword.length() != 0) {
                List<ProductScore> scores = new ArrayList<>();
                String[] keywords = keyword.toString().split(" ");
                for (ProductDTO product : allProducts) {
                    double score = score(product, keywords);
                    if (StringUtils.isGreater(score, 0.0)) {
                        scores.add(new ProductScore(product, score));
                    }
                }
                Collections.sort(scores);
                List<ProductDTO> matched = Accumulator.collectValues(scores);
                filterResults.values = matched;
                filterResults.count = matched.size();
            } else {
                filterResults.values = allProducts;
                filterResults.count = allProducts.size();
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. A null result is replaced by an empty list so that getCount
            // never sees null.
            items = (List<ProductDTO>) results.values;
            if (items == null) items = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
