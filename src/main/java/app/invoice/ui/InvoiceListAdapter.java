/*
 * Shows invoices in a RecyclerView and filters them by a text query. setSourceInvoices sets both
 * the list that filtering searches and the list on screen. The filter searches the source, and
 * publishResults replaces only the displayed list, so clearing the query brings back the full
 * source. Each row binds the invoice, a user label, a status line and a due-amount line, and gives
 * the last row extra bottom margin. A tap opens the invoice details destination with the invoice
 * id.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.InvoiceListItemBinding3;
import app.model.enums.InvoiceStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder>
        implements Filterable {

    /**
     * The displayed list; getItemCount and onBindViewHolder read only this one.
     */
    private List<InvoiceListDto> invoices = new ArrayList<>();
    /**
     * Despite its name, this holds the full source list set by setSourceInvoices, and
     * performFiltering searches it.
     */
    private List<InvoiceListDto> filteredInvoices = new ArrayList<>();
    /**
     * Created by getFilter on first use and reused after that.
     */
    private InvoiceListFilter filter;

    private Context context;

    public InvoiceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only IN_DELIVERY, DELIVERED and REJECTED are mapped. ALL, any other value and null all put
     * an empty status into the format string.
     */
    private String getStatusText(Context context, String status) {
        String statusText = "";
        if (StringUtils.isEqual(status, InvoiceStatus.IN_DELIVERY.name())) {
            statusText = InvoiceStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceStatus.DELIVERED.name())) {
            statusText = InvoiceStatus.DELIVERED.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceStatus.REJECTED.name())) {
            statusText = InvoiceStatus.REJECTED.getDisplayName();
        }

        return DialogUtils.formatString(context, R.string.common_order_status_tv, statusText);
    }

    /**
     * A missing user, name or code is replaced through getTextOrDefault. Locale.US keeps any
     * locale-sensitive formatting in the pattern independent of device settings.
     */
    public static String formatUserLabel(Context context, InvoiceListDto.UserDto user) {

        String label = null;
        String code = null;

        if (user != null) {
            label = user.getName();
            code = user.getCode();
        }

        // The pattern receives the name first and the code second.
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getTextOrDefault(context, label),
                DialogUtils.getTextOrDefault(context, code));
    }

    /**
     * Navigation happens only when the adapter was built with an Activity context; otherwise a tap
     * does nothing. The activity's layout must contain my_nav_host_fragment, and the details
     * screen gets the id under the key "ID".
     */
    private void onItemClicked(InvoiceListDto invoice, View v) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putLong("ID", invoice.getId());
            NavController navController =
                    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_dms_invoice_details_for_dp, bundle);

        }
    }

    // The last row gets extra bottom space so the floating add button does not cover it.
    private void updateItemMargin(int position, InvoiceViewHolder holder) {
        // With five rows, position 4 is the last one. The else branch resets the margin to 0
        // because row views are recycled, and a view that was once the last row would otherwise
        // keep its extra margin.
        boolean isLastItem = invoices.size() - 1 == position;
        RecyclerView.LayoutParams layoutParams;
        layoutParams = (RecyclerView.LayoutParams) holder.binding.layout.getLayoutParams();
        if (isLastItem) {
            Resources resources = context.getResources();
            int sizeDimension = resources.getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
            layoutParams.bottomMargin = sizeDimension;

        } else {
            layoutParams.bottomMargin = 0;
        }

        holder.binding.layout.setLayoutParams(layoutParams);
    }

    /**
     * A null list is replaced with an empty one, so getItemCount and onBindViewHolder never see
     * null. notifyDataSetChanged then redraws every row.
     */
    private void setDisplayedInvoices(List<InvoiceListDto> orders) {
        this.invoices = orders;
        if (orders == null) {
            this.invoices = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public class InvoiceListFilter extends Filter {
        /**
         * Case-insensitive substring checks in this order: chemist name, user name, user code,
         * formatted creation date, formatted net payable. The first hit returns true, and a null
         * invoice never matches.
         */
        private boolean matchesFilter(InvoiceListDto invoice, String filter) {
            if (invoice == null) {
                return false;
            }

            if (invoice.getChemist() != null) {
                if (StringUtils.containsIgnoreCase(invoice.getChemist().getName(), filter)) {
                    return true;
                }
            }

            if (invoice.getUser() != null) {
                if (StringUtils.containsIgnoreCase(invoice.getUser().getName(), filter)) {
                    return true;
                } else if (StringUtils.containsIgnoreCase(invoice.getUser().getCode(), filter)) {
                    return true;
                }
            }
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(DateUtils.parseDate(invoice.getCreatedAt())), filter)) {
                return true;
            }

            return StringUtils.containsIgnoreCase(AmountFormatter.format(invoice.getNetPayable()), filter);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            List<InvoiceListDto> filteredList;

            // An empty or null query returns the source list object itself rather than a new list.
            if (constraint == null || constraint.length() == 0) {
                results.values = filteredInvoices;
                results.count = filteredInvoices.size();
            } else {
                filteredList = new ArrayList<>();
                String filterString = constraint.toString();

                for (InvoiceListDto orderListDto : filteredInvoices) {
                    if (matchesFilter(orderListDto, filterString)) {
                        filteredList.add(orderListDto);
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
            }

            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The cast holds because performFiltering puts a List<InvoiceListDto> in values in
            // both branches.
            setDisplayedInvoices((List<InvoiceListDto>) filterResults.values);
        }
    }

    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        InvoiceListItemBinding3 binding;

        public InvoiceViewHolder(InvoiceListItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        // The margin is decided by position before binding, so it is recomputed every time a row
        // is rebound.
        updateItemMargin(position, holder);


        InvoiceListDto invoice = invoices.get(position);
        holder.binding.setInvoice(invoice);
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous invoice.
        holder.binding.executePendingBindings();
        String userLabel = formatUserLabel(context, invoice.getUser());
        // The user label is written to the remarksText binding variable, and the status text to
        // dateText.
        holder.binding.setRemarksText(userLabel);


        String statusText = getStatusText(context, invoice.getStatus());
        holder.binding.setDateText(statusText);

        // A due amount above zero shows in red; zero or negative shows as paid in green. A null
        // due amount clears statusView.
        if (invoice.getDueAmount() != null) {
            if (invoice.getDueAmount() > 0) {
                holder.binding.statusView.setText(DialogUtils.formatString(context, R.string.invoice_due_tk_tv, invoice.getDueAmount()));
                holder.binding.statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.binding.statusView.setText(R.string.invoice_due_paid);
                holder.binding.statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
        } else {
            holder.binding.statusView.setText("");
        }


        // The listener captures the invoice bound here and is replaced on every rebind.
        holder.itemView.setOnClickListener(v -> onItemClicked(invoice, v));
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new InvoiceListFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        InvoiceListItemBinding3 binding =
                DataBindingUtil.inflate(inflater, R.layout.invoice_for_dp_list_item, parent, false);
        return new InvoiceViewHolder(binding);
    }

    /**
     * Replaces the source and shows all of it; a query that was active before is not run again
     * until the filter is called.
     */
    public void setSourceInvoices(List<InvoiceListDto> orders) {
        this.filteredInvoices = orders;
        if (orders == null) {
            this.filteredInvoices = new ArrayList<>();
        }
        // The original argument is passed on, null included; setDisplayedInvoices turns null into
        // an empty list.
        setDisplayedInvoices(orders);
    }

}
