/*
 * Shows invoice rows in a RecyclerView through a data-binding item layout and narrows them with a
 * text search Filter. Two lists are kept: sourceInvoices is the full set handed in by
 * setSourceInvoices, and invoices is what is currently drawn. InvoiceFilter always searches
 * sourceInvoices and writes its result into invoices through setInvoices, so the source list must
 * be set before a search means anything. Row taps are passed to the OnInvoiceClickListener the
 * host registers.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InvoiceDpListItemForPaymentBinding;
import app.model.enums.InvoiceStatus;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> implements Filterable {

    /**
     * Rows currently drawn; after setSourceInvoices, or after an empty search, this is the same
     * list object as sourceInvoices.
     */
    private List<InvoiceListDto> invoices = new ArrayList<>();
    /**
     * Full unfiltered list that every search runs against.
     */
    private List<InvoiceListDto> sourceInvoices = new ArrayList<>();
    private Context context;
    private OnInvoiceClickListener listener;
    private InvoiceFilter filter;

    public InvoiceListAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InvoiceDpListItemForPaymentBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.invoice_dp_list_item_for_payment,
                        parent,
                        false
                );
        return new InvoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        // Runs on every bind because holders are recycled: a holder that was once the last row
        // must get its bottom margin reset to 0.
        updateItemMargin(position, holder);

        final InvoiceListDto invoice = invoices.get(position);
        holder.binding.setInvoice(invoice);
        // Applies the invoice binding now rather than on the next frame, so a recycled row does
        // not briefly show the previous invoice.
        holder.binding.executePendingBindings();
        String user = getUserText(context, invoice.getUser());
        holder.binding.setUserText(user);

        String orderStatus = getStatusText(context, invoice.getStatus());
        holder.binding.setStatusText(orderStatus);

        // tvDue is only set when a due amount exists: a positive amount, e.g. 150.0, shows the
        // formatted due text in red, while 0 or a negative amount shows the paid text in green.
        if (invoice.getDueAmount() != null) {
            double dueAmount = invoice.getDueAmount();
            if (dueAmount > 0) {
                holder.binding.tvDue.setText(DialogUtils.formatString(context, R.string.invoice_due_tk_tv, invoice.getDueAmount()));
                holder.binding.tvDue.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.binding.tvDue.setText(R.string.invoice_due_paid);
                holder.binding.tvDue.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
        }

        // Reassigned on each bind so the lambda captures the invoice now at this position, not the
        // one the recycled view showed before.
        holder.itemView.setOnClickListener(view -> onItemClicked(invoice, view));
    }

    /**
     * A null list is swapped for an empty one so getItemCount and onBindViewHolder never touch
     * null; notifyDataSetChanged then redraws every row.
     */
    private void setInvoices(List<InvoiceListDto> invoices) {
        this.invoices = invoices;
        if (this.invoices == null) this.invoices = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public void setClickListener(OnInvoiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Taps are passed on only when the context is an Activity and a listener has been set;
     * otherwise they are dropped.
     */
    private void onItemClicked(InvoiceListDto invoice, View view) {
        if (context instanceof Activity) {
            if (this.listener != null) {
                listener.onInvoiceClick(invoice);
            }
        }
    }

    /**
     * Only the IN_DELIVERY, DELIVERED and REJECTED names map to a display name; any other status
     * string leaves the text empty inside the formatted label.
     */
    private String getStatusText(Context context, String status) {
        String statusText = "";
        if (StringUtils.isEqual(status, InvoiceStatus.IN_DELIVERY.name()))
            statusText = InvoiceStatus.IN_DELIVERY.getDisplayName();
        else if (StringUtils.isEqual(status, InvoiceStatus.DELIVERED.name()))
            statusText = InvoiceStatus.DELIVERED.getDisplayName();
        else if (StringUtils.isEqual(status, InvoiceStatus.REJECTED.name()))
            statusText = InvoiceStatus.REJECTED.getDisplayName();

        return DialogUtils.formatString(context, R.string.common_order_status_tv, statusText);
    }

    /**
     * Only the last position gets the extra bottom margin, e.g. with 10 invoices position 9 gets
     * it and positions 0 to 8 get 0.
     */
    private void updateItemMargin(int position, InvoiceViewHolder holder) {
        boolean isLastItem = (invoices.size() - 1 == position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.itemContainer.getLayoutParams();

        if (isLastItem) {
            int marginBottom = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
            params.bottomMargin = marginBottom;
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.itemContainer.setLayoutParams(params);
    }

    /**
     * A null user yields null name and code, both passed through getTextOrDefault; Locale.US keeps
     * the format independent of the device locale.
     */
    public static String getUserText(Context context, InvoiceListDto.UserDto user) {
        String name = null;
        String userCode = null;
        if (user != null) {
            name = user.getName();
            userCode = user.getCode();
        }
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), DialogUtils.getTextOrDefault(context, name), DialogUtils.getTextOrDefault(context, userCode));
    }

    @Override
    public Filter getFilter() {
        // Created lazily on first request and reused afterwards.
        if (filter == null) filter = new InvoiceFilter();
        return filter;
    }

    public void setSourceInvoices(List<InvoiceListDto> sourceInvoices) {
        this.sourceInvoices = sourceInvoices;
        if (this.sourceInvoices == null) this.sourceInvoices = new ArrayList<>();
        // Passes the original argument, which setInvoices null-checks on its own, so both fields
        // end up referring to the same list.
        setInvoices(sourceInvoices);
    }

    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {

        InvoiceDpListItemForPaymentBinding binding;

        public InvoiceViewHolder(@NonNull InvoiceDpListItemForPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnInvoiceClickListener {
        void onInvoiceClick(InvoiceListDto invoice);
    }

    /**
     * Non-static so it can read sourceInvoices and call setInvoices on the enclosing adapter.
     */
    public class InvoiceFilter extends Filter {

        /**
         * An invoice matches when the text occurs, ignoring case, in the chemist name, the user
         * name or code, the formatted creation date or the formatted net payable; checks stop at
         * the first hit.
         */
        private boolean matchesFilter(InvoiceListDto invoice, String filterText) {
            if (invoice == null) return false;
            if (invoice.getChemist() != null && StringUtils.containsIgnoreCase(invoice.getChemist().getName(), filterText))
                return true;
            if (invoice.getUser() != null) {
                if (StringUtils.containsIgnoreCase(invoice.getUser().getName(), filterText)) return true;
                if (StringUtils.containsIgnoreCase(invoice.getUser().getCode(), filterText)) return true;
            }
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(DateUtils.parseDate(invoice.getCreatedAt())), filterText))
                return true;
            if (StringUtils.containsIgnoreCase(AmountFormatter.format(invoice.getNetPayable()), filterText))
                return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence filterSequence) {
            FilterResults results = new FilterResults();
            int count;
            // A null or empty query returns the source list itself, restoring the full list.
            if (filterSequence != null && filterSequence.length() != 0) {
                List<InvoiceListDto> outputList = new ArrayList<>();
                String filterText = filterSequence.toString();
                // Android runs performFiltering on a worker thread and publishResults on the UI
                // thread, so this loop only reads sourceInvoices and the adapter list changes
                // later in publishResults.
                for (InvoiceListDto invoice : sourceInvoices) {
                    if (matchesFilter(invoice, filterText)) {
                        outputList.add(invoice);
                    }
                }
                results.values = outputList;
                count = outputList.size();
            } else {
                results.values = InvoiceListAdapter.this.sourceInvoices;
                count = InvoiceListAdapter.this.sourceInvoices.size();
            }
            results.count = count;

            return results;
        }


        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Unchecked cast; performFiltering puts a List of invoices in values on both branches.
            List<InvoiceListDto> filtered = (List<InvoiceListDto>) filterResults.values;
            setInvoices(filtered);
        }
    }
}
