/*
 * Lists DistributorDTO rows, each with an image, name and code, and ranks them against a typed
 * query. The adapter reads its own items list rather than ArrayAdapter's storage, because getCount
 * and getItem are overridden. DistributorFilter scores allItems against the query's tokens, and
 * publishResults swaps the ranked list into items.
 */
package app.distributor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model2.ProductScore;
import app.support.Accumulator;
import app.util.CircleTransform;
import app.util.StringUtils;

public class DistributorAdapter extends ArrayAdapter<DistributorDTO> {
    private Context context;
    private List<DistributorDTO> items;
    private List<DistributorDTO> allItems;
    private DistributorFilter filter;
    private LayoutInflater inflater;

    public DistributorAdapter(Context context, List<DistributorDTO> items) {
        super(context, R.layout.listitem_distributor, items);
        this.context = context;
        this.items = items;
        // Both fields start as the same list object, so the unfiltered list is the caller's list,
        // held by reference.
        this.allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null argument becomes one shared empty list for both fields.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DistributorDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filtering reorders the rows.
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DistributorFilter();
        }
        return filter;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and reused; the ViewHolder kept in the tag saves repeated
        // findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_distributor, null);
            viewHolder = new ViewHolder();
            viewHolder.image = view.findViewById(R.id.iv_distributor);
            viewHolder.nameText = view.findViewById(R.id.tv_distributor_name);
            viewHolder.codeText = view.findViewById(R.id.tv_distributor_code);
            view.setTag(viewHolder);
        } else viewHolder = (ViewHolder) view.getTag();
        DistributorDTO distributorDTO = getItem(position);
        String iconUrl;
        // Every bind resets visibility and image first, so a reused row never keeps text or a
        // picture from the distributor it showed before.
        viewHolder.nameText.setVisibility(View.GONE);
        viewHolder.codeText.setVisibility(View.GONE);
        viewHolder.image.setImageResource(R.drawable.ic_distributor);
        if (distributorDTO != null) {
            if (StringUtils.isNotBlank(distributorDTO.getName())) {
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(String.format("%s", distributorDTO.getName()));
            }
            if (StringUtils.isNotBlank(distributorDTO.getCode())) {
                viewHolder.codeText.setVisibility(View.VISIBLE);
                // The code is inserted into the distributor_code_tv format string.
                viewHolder.codeText.setText(String.format(view.getResources().getString(R.string.distributor_code_tv), distributorDTO.getCode()));
            }
            iconUrl = distributorDTO.getImage();
            iconUrl = StringUtils.getImageUrl(iconUrl);
            // Picasso shows the default icon while loading and on failure, and crops the result
            // through CircleTransform.
            Picasso picasso = Picasso.get();
            picasso.load(iconUrl)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_distributor))
                    .error(context.getResources().getDrawable(R.drawable.ic_distributor))
                    .transform(new CircleTransform())
                    .into(viewHolder.image);
        }
        return view;
    }

    class ViewHolder {
        TextView nameText;
        TextView codeText;
        ImageView image;
    }

    public class DistributorFilter extends Filter {
        /**
         * Feeds the name and code to an Accumulator built from the query tokens and returns its
         * total.
         */
        private double score(DistributorDTO distributorDTO, String[] tokks) {
            Accumulator accumulator = new Accumulator(tokks);
            if (distributorDTO != null) accumulator.addValues(distributorDTO.getName(), distributorDTO.getCode());
            return accumulator.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<DistributorDTO> tmpItems;
            FilterResults results = new FilterResults();
            // An empty query shows the unfiltered list in its original order.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                tmpItems = allItems;
            } else {
                String query = constraint.toString();
                List<ProductScore> scores = new ArrayList<>();
                // Splits on single spaces: "ab cd" gives two tokens, two spaces in a row leave an
                // empty token between them, and trailing spaces add none.
                String[] tokks = query.split(" ");
                double total;
                for (DistributorDTO distributorDTO : allItems) {
                    total = score(distributorDTO, tokks);
                    // Only distributors scoring above zero are kept.
                    if (StringUtils.isGreater(total, 0.0))
                        scores.add(new ProductScore(distributorDTO, total));
                }
                // Ordered by ProductScore's own comparison; collectValues then turns the sorted
                // scores back into a distributor list.
                Collections.sort(scores);
                tmpItems = Accumulator.collectValues(scores);

                results.values = tmpItems;
            }
            results.count = tmpItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<DistributorDTO>) results.values;
            // A null result becomes an empty list so getCount and getItem never see null.
            if (items == null) items = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
