/*
 * Shows a list of order DTOs in a RecyclerView and narrows it by a text search. setAllOrders
 * stores the full list, and setOrders swaps in the list that is actually shown; both lists are
 * kept non-null. OrderFilter reads the full list and keeps orders whose chemist name, user name,
 * user code, formatted creation date or formatted net payable contains the typed text. It then
 * publishes the result back through setOrders. Each bound row gets its order, a status line, a
 * user label, a bottom margin that depends on whether it is the last row, and a click handler that
 * opens the order details screen.
 */
package app.calmelia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.CalmeLiaListItemBinding;

import app.model.enums.OrderStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

/**
 * Adapter for {@link OrderListDto}
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> implements Filterable {

    /**
     * Rows currently displayed, replaced by every filter result; after an empty search this is the
     * same list object as allOrders.
     */
    private List<OrderListDto> orders = new ArrayList<>();
    /**
     * Unfiltered source list that every search runs against; it is set only through setAllOrders.
     */
    private List<OrderListDto> allOrders = new ArrayList<>();
    /**
     * Created lazily by getFilter and reused for later searches.
     */
    private OrderFilter filter;
    /**
     * Used for string and dimension lookups while binding, and, when it is an Activity, for
     * finding the navigation host.
     */
    private Context context;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Compares the raw status with each OrderStatus constant's name() and takes that constant's
     * display name, then fills it into the common_order_status_tv format string. Any status that
     * matches none of the six checked names falls to DELIVERY_REJECTED.
     */
    private String getStatusText(Context context, OrderListDto dto) {
        String statusText = "";
        if (StringUtils.isEqual(dto.getStatus(), OrderStatus.PENDING.name())) {
            statusText = OrderStatus.PENDING.getDisplayName();
        } else if (StringUtils.isEqual(dto.getStatus(), OrderStatus.APPROVED.name())) {
            statusText = OrderStatus.APPROVED.getDisplayName();
        } else if (StringUtils.isEqual(dto.getStatus(), OrderStatus.REJECTED.name())) {
            statusText = OrderStatus.REJECTED.getDisplayName();
        } else if (StringUtils.isEqual(dto.getStatus(), OrderStatus.SENT_TO_DEPOT.name())) {
            statusText = OrderStatus.SENT_TO_DEPOT.getDisplayName();
        } else if (StringUtils.isEqual(dto.getStatus(), OrderStatus.IN_DELIVERY.name())) {
            statusText = OrderStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.isEqual(dto.getStatus(), OrderStatus.DELIVERED.name())) {
            statusText = OrderStatus.DELIVERED.getDisplayName();
        } else {
            statusText = OrderStatus.DELIVERY_REJECTED.getDisplayName();
        }
        statusText = DialogUtils.formatString(context, R.string.common_order_status_tv, statusText);
        return statusText;
    }

    /**
     * Static, so the name-and-code text can be built without an adapter instance.
     */
    public static String getUserLabel(Context context, OrderListDto.UserDto user) {
        String name = null;
        String code = null;
        if(user != null) {
            name = user.getName();
            code = user.getCode();
        }
        // Locale.US keeps this formatting independent of the device locale. A missing user, name
        // or code is shown through getTextOrDefault.
        String userLabel = String.format(Locale.US, context.getString(R.string.name_and_code_tv),
                DialogUtils.getTextOrDefault(context, name), DialogUtils.getTextOrDefault(context, code));
        return userLabel;
    }

    /**
     * Puts the row position under POSITION_KEY and the order id under ID. When the context is not
     * an Activity nothing happens, because the nav host view is looked up through the Activity.
     */
    private void openOrderDetails(int position, OrderListDto dto, View view) {
        if(this.context instanceof Activity){
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            bundle.putLong("ID", dto.getId());
            NavController navController = Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_dms_order_details, bundle);
        }
    }

    /**
     * Rows are recycled, so the margin is set on every bind. The last row, for example position 4
     * of 5, gets the margin_bottom_above_floating_add_button space, and every other row is reset
     * to 0. Without the reset, a reused last-row view would keep its gap in the middle of the
     * list.
     */
    private void updateBottomMargin(int position, OrderViewHolder holder) {
        boolean isLast = ((orders.size() - 1) == position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
        if (isLast) {
            lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            lp.bottomMargin = 0;
        }
        holder.binding.container.setLayoutParams(lp);
    }

    /**
     * A null list becomes empty so that getItemCount and binding never see null; the whole list is
     * then redrawn.
     */
    private void setOrders(List<OrderListDto> orders) {
        this.orders = orders;
        if (this.orders == null) this.orders = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        updateBottomMargin(position, holder);
        OrderListDto dto = orders.get(position);
        holder.binding.setOrder(dto);
        // Applies the binding at once, so the row shows this order immediately instead of on the
        // next frame while views are being recycled.
        holder.binding.executePendingBindings();
        String statusText = getStatusText(context, dto);
        String userLabel = getUserLabel(context, dto.getUser());
        holder.binding.setStatusText(statusText);
        holder.binding.setUserLabel(userLabel);
        // The listener keeps the position and dto of this particular bind.
        holder.itemView.setOnClickListener((View view) -> openOrderDetails(position, dto, view));
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new OrderFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalmeLiaListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dms_order_list_item, parent, false);
        return new OrderViewHolder(binding);
    }

    /**
     * A null argument leaves both lists empty: the field is replaced here, and setOrders replaces
     * the null it receives with its own empty list. Any active search is dropped, since the shown
     * rows become the full list.
     */
    public void setAllOrders(List<OrderListDto> allOrders) {
        this.allOrders = allOrders;
        if (this.allOrders == null) this.allOrders = new ArrayList<>();
        setOrders(allOrders);
    }

    /**
     * Holds the inflated row binding so onBindViewHolder can set the order, status text and user
     * label on it.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        CalmeLiaListItemBinding binding;

        public OrderViewHolder(CalmeLiaListItemBinding calmeLiaListItemBinding) {
            super(calmeLiaListItemBinding.getRoot());
            this.binding = calmeLiaListItemBinding;
        }
    }

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults runs on the main thread.
     */
    public class OrderFilter extends Filter {

        /**
         * Checks in order the chemist name, user name, user code, formatted createdAt date and
         * formatted net payable, ignoring case, and returns true on the first hit. A null dto
         * never matches. For example, "ma" matches an order whose chemist is named "Pharmacy".
         */
        private boolean matchesOrder(OrderListDto dto, String keyword) {
            if (dto == null) return false;
            if (dto.getChemist() != null) {
                if (StringUtils.containsIgnoreCase(dto.getChemist().getName(), keyword)) {
                    return true;
                }
            }
            if (dto.getUser() != null) {
                if (StringUtils.containsIgnoreCase(dto.getUser().getName(), keyword)) {
                    return true;
                }
                if (StringUtils.containsIgnoreCase(dto.getUser().getCode(), keyword)) {
                    return true;
                }
            }
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(DateUtils.parseDate(dto.getCreatedAt())), keyword)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(AmountFormatter.format(dto.getNetPayable()), keyword)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int count = 0;
            // A null or empty search passes allOrders through as is, so all orders show again.
            if ((constraint == null) || (constraint.length() == 0)) {
                filterResults.values = allOrders;
                count = allOrders.size();
            } else {
                List<OrderListDto> results = new ArrayList<>();
                String strPattern = constraint.toString();
                for (OrderListDto dto : allOrders) {
                    if (matchesOrder(dto, strPattern)) {
                        results.add(dto);
                    }
                }
                filterResults.values = results;
                count = results.size();
            }
            filterResults.count = count;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The values here are always the List of OrderListDto built in performFiltering.
            setOrders((List<OrderListDto>) filterResults.values);
        }
    }
}
