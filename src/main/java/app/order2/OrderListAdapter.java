/*
 * Deprecated list adapter that shows orders in rows and narrows them by a text query. It keeps the
 * full list in allItems and the shown list in items; OrderFilter builds a subset from allItems,
 * and publishResults swaps items and refreshes the list. getCount, getItem and getView read items
 * only, overriding the base adapter's own storage. Rows for SecondaryOrderDTO also show a customer
 * name and prefix the distributor.
 */
package app.order2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util.AmountFormatter;
import app.util.StringUtils;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrderListAdapter extends ArrayAdapter<OrderBaseDTO> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list currently shown; replaced by each filter result.
     */
    private List<? extends OrderBaseDTO> items;
    /**
     * The unfiltered list every query is matched against; the filter never changes it.
     */
    private List<? extends OrderBaseDTO> allItems;
    private OrderFilter filter;
    private boolean statusHidden = false;

    /**
     * The list is not passed to the base adapter, which is why getCount and getItem are
     * overridden.
     */
    public OrderListAdapter(Context context, List<? extends OrderBaseDTO> items) {
        super(context, R.layout.listitem_order);
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one shared empty list for both fields, so getCount and filtering
        // never meet null.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public OrderBaseDTO getItem(int i) {
        return items.get(i);
    }

    public void setStatusHidden(boolean statusHidden) {
        this.statusHidden = statusHidden;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new OrderFilter();
        }
        return filter;
    }

    /**
     * Uses the position as the id, so ids change whenever filtering changes the positions.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses a row's ViewHolder from its tag when a recycled view is passed in, and only inflates
     * and looks up views for new rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_order, null);
            holder = new ViewHolder();
            holder.customerView = convertView.findViewById(R.id.tv_customer);
            holder.distributorView = convertView.findViewById(R.id.tv_distributor);
            holder.createdByView = convertView.findViewById(R.id.tv_created_by);
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.statusView = convertView.findViewById(R.id.tv_status);
            holder.totalView = convertView.findViewById(R.id.tv_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBaseDTO item = getItem(position);
        if (item != null) {
            Resources r = context.getResources();
            // Placeholder shown when the order has no distributor name.
            String dummy = r.getString(R.string.dummy_string);
            String distributor = dummy;
            if (item.getDistributor() != null && item.getDistributor().getName() != null) {
                distributor = item.getDistributor().getName();
            }
            // Only secondary orders show the customer view and wrap the distributor in the
            // order_distributor_name format; other orders hide the customer view.
            if (item instanceof SecondaryOrderDTO) {
                SecondaryOrderDTO ssaleOrder = (SecondaryOrderDTO) item;
                holder.customerView.setVisibility(View.VISIBLE);
                if (ssaleOrder.getCustomer() != null && ssaleOrder.getCustomer().getCustomerName() != null) {
                    holder.customerView.setText(String.format("%s",
                            ssaleOrder.getCustomer().getCustomerName()));
                } else {
                    holder.customerView.setText("");
                }
                distributor = String.format(r.getString(R.string.order_distributor_name),
                        distributor);
            } else {
                holder.customerView.setVisibility(View.GONE);
            }
            holder.distributorView.setText(String.format("%s", distributor));
            if (item.getCreatedBy() != null && item.getCreatedBy().getName() != null) {
                holder.createdByView.setText(String.format(r.getString(R.string.order_created_by),
                        item.getCreatedBy().getName()));
            }
            if (item.getCreatedAt() != null) {
                holder.dateView.setText(String.format(r.getString(R.string.order_created_at),
                        item.getCreatedAt()));
            }
            // A null approval reads as pending, true as approved and false as rejected.
            if (statusHidden) {
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                if (item.getIsApproved() == null) {
                    holder.statusView.setText(String.format("%s",r.getString(R.string.order_status_pending)));
                } else {
                    if (item.getIsApproved()) {
                        holder.statusView.setText(String.format("%s",r.getString(R.string.order_status_approved)));
                    } else {
                        holder.statusView.setText(String.format("%s",r.getString(R.string.order_status_rejected)));
                    }
                }
            }
            if (item.getTotalAmount() != null) {
                holder.totalView.setText(
                        String.format("%s",AmountFormatter.format(item.getTotalAmount()))
                );
            }
        }

        return convertView;
    }

    /**
     * Matches against allItems so a new query always starts from the full list rather than the
     * last result.
     */
    public class OrderFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<OrderBaseDTO> tempList = null;
            // An empty or null query returns allItems itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                tempList = (List<OrderBaseDTO>) allItems;
                results.count = allItems.size();
                results.values = tempList;
            } else {
                tempList = new ArrayList<>();
                for (OrderBaseDTO order : allItems) {
                    if (matches(order, constraint.toString())) {
                        tempList.add(order);
                    }
                }
                results.values = tempList;
                results.count = tempList.size();
            }
            return results;
        }

        /**
         * An order matches when the query appears, ignoring case, in the distributor name, a
         * secondary order's customer name, the formatted total or the creation date text.
         */
        private boolean matches(OrderBaseDTO order, String queryText) {
            if (order == null) return false;
            if (order.getDistributor() != null &&
                    StringUtils.containsIgnoreCase(order.getDistributor().getName(), queryText)) return true;
            if (order instanceof SecondaryOrderDTO) {
                SecondaryOrderDTO secondaryOrder = (SecondaryOrderDTO) order;
                if (secondaryOrder.getCustomer() != null &&
                        StringUtils.containsIgnoreCase(secondaryOrder.getCustomer().getCustomerName(), queryText)) return true;
            }
            if (StringUtils.containsIgnoreCase(AmountFormatter.format(order.getTotalAmount()), queryText)) return true;
            if (StringUtils.containsIgnoreCase(order.getCreatedAt(), queryText)) return true;
            return false;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result is replaced by an empty list so getCount stays valid.
            items = (List<OrderBaseDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's text views on the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView distributorView;
        TextView customerView;
        TextView createdByView;
        TextView dateView;
        TextView statusView;
        TextView totalView;
    }
}
