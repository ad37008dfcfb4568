/*
 * Shows invoices in a RecyclerView with data-bound rows and a text filter. setInvoices stores the
 * full list in allInvoices and the shown list in invoices; InvoiceFilter searches allInvoices and
 * replaces only invoices, so clearing the query brings every invoice back. Each bound row gets
 * formatted user and status text, a colored due-amount label, an extra bottom margin on the last
 * row, and a click that navigates to the invoice details destination with the invoice id.
 */
package app.dms.invoice;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.InvoiceListItemBinding;
import app.model.enums.InvoiceStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

/**
 * Invoice list adapter
 */
public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> implements Filterable {
    /**
     * Used for strings and resources and, when it is an Activity, for navigation.
     */
    private Context context;
    /**
     * Rows currently shown; never null after updateList.
     */
    private List<InvoiceListDto> invoices = new ArrayList<>();
    /**
     * Full unfiltered list that the filter searches.
     */
    private List<InvoiceListDto> allInvoices = new ArrayList<>();

    /**
     * Created lazily by getFilter and then reused.
     */
    private InvoiceFilter filter;

    /**
     * Constructor
     * @param context context
     */
    public InvoiceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Get order status
     * @param context context
     * @param value status
     */
    private String getStatusText(Context context, String value) {
        // Only IN_DELIVERY, DELIVERED and REJECTED get a display name; any other value, null
        // included, leaves the text empty before it goes into the status format string.
        String text = "";
        if(StringUtils.isEqual(value, InvoiceStatus.IN_DELIVERY.name()))
            text = InvoiceStatus.IN_DELIVERY.getDisplayName();
        else if(StringUtils.isEqual(value, InvoiceStatus.DELIVERED.name()))
            text = InvoiceStatus.DELIVERED.getDisplayName();
        else if(StringUtils.isEqual(value, InvoiceStatus.REJECTED.name()))
            text = InvoiceStatus.REJECTED.getDisplayName();
        text = DialogUtils.formatString(context, R.string.common_order_status_tv, text);
        return text;
    }

    /**
     * Format user
     * @param user user
     * @return formatted user
     */
    public static String formatUser(Context context, InvoiceListDto.UserDto user) {
        String fullName = null;
        String code = null;
        if(user != null) {
            fullName = user.getName();
            code = user.getCode();
        }
        // A missing user or missing fields are passed to getTextOrDefault as null.
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getTextOrDefault(context, fullName),
                DialogUtils.getTextOrDefault(context, code));
    }

    /**
     * Open invoice details page
     * @param invoice invoice
     * @param view view
     */
    private void openInvoiceDetails(InvoiceListDto invoice, View view) {
        // Navigation runs only when the context is an Activity, since the nav host is found
        // through it; otherwise the click does nothing. The invoice id is passed to the details
        // destination under the key ID.
        if(context instanceof Activity) {
            Bundle args = new Bundle();
            args.putLong("ID", invoice.getId());
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_dms_invoice_details, args);
        }
    }

    /**
     * Update item margin
     * @param position
     * @param holder
     */
    private void updateItemMargin(int position, InvoiceListAdapter.InvoiceViewHolder holder) {
        // Only the last row, at position size - 1, gets the extra bottom margin that keeps it
        // above the floating add button; with 5 rows, position 4 gets it. Other rows are reset to
        // 0 because holders are reused and may still carry the margin from an earlier bind.
        Boolean isLastItem = ((invoices.size() - 1) == position);
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)holder.binding.itemContainer.getLayoutParams();
        if(isLastItem) {
            Resources r = this.context.getResources();
            int px = r.getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
            lp.bottomMargin = px;
        } else {
            lp.bottomMargin = 0;
        }
        holder.binding.itemContainer.setLayoutParams(lp);
    }

    /**
     * Update list and notify change
     * @param invoices invoices
     */
    private void updateList(List<InvoiceListDto> invoices) {
        this.invoices = invoices;
        if(this.invoices == null) this.invoices = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        updateItemMargin(position, holder);
        final InvoiceListDto invoice =  invoices.get(position);
        holder.binding.setInvoice(invoice);
        // Flushes the invoice binding at once, so a reused holder shows the new invoice during
        // this bind.
        holder.binding.executePendingBindings();
        String userName = formatUser(this.context, invoice.getUser());
        holder.binding.setUserInfo(userName);
        String presentStatus = getStatusText(this.context, invoice.getStatus());
        holder.binding.setStatus(presentStatus);
        // A positive due amount shows the amount in red, and zero or less shows the paid text in
        // green. A null due amount leaves the label untouched.
        if (invoice.getDueAmount() != null) {
            double dueAmount = invoice.getDueAmount();
            if (dueAmount > 0) {
                holder.binding.tvDueAmount.setText(DialogUtils.formatString(context, R.string.invoice_due_tk_tv, invoice.getDueAmount()));
                Resources r = this.context.getResources();
                holder.binding.tvDueAmount.setTextColor(r.getColor(R.color.colorRed));
            } else {
                holder.binding.tvDueAmount.setText(R.string.invoice_due_paid);
                Resources r = this.context.getResources();
                holder.binding.tvDueAmount.setTextColor(r.getColor(R.color.colorGreen));
            }
        }
        // The listener captures this row's invoice, so a click opens the invoice bound at that
        // moment.
        holder.itemView.setOnClickListener(v -> openInvoiceDetails(invoice, v));
    }

    @Override
    public Filter getFilter() {
        if(this.filter == null) this.filter = new InvoiceFilter();
        return this.filter;
    }

    @Override
    public int getItemCount() {
        return this.invoices.size();
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        InvoiceListItemBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.invoice_list_item,
                parent,
                false
        );
        return new InvoiceViewHolder(binding);
    }

    /**
     * Set invoices and notify change
     * @param invoices invoices
     */
    public void setInvoices(List<InvoiceListDto> invoices) {
        // A null list is stored as empty, and updateList applies the same guard for invoices. Both
        // fields start as the same list, so filtering starts from the full set.
        this.allInvoices = invoices;
        if(this.allInvoices == null) this.allInvoices = new ArrayList<>();
        this.updateList(invoices);
    }

    /**
     * ViewHolder for invoice items
     */
    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        InvoiceListItemBinding binding;

        /**
         * Consructor
         * @param binding binding
         */
        public InvoiceViewHolder(InvoiceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Invoice list filter
     */
    public class InvoiceFilter extends Filter {
        /**
         * Runs on the Filter's worker thread. An empty or null query returns allInvoices itself;
         * any other query builds a new list of the invoices that match.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<InvoiceListDto> filteredList;
            if(constraint == null || constraint.length() == 0) {
                filteredList =  allInvoices;
                results.values = filteredList;
                results.count = filteredList.size();
            } else {
                filteredList = new ArrayList<>();
                String text = constraint.toString();
                for(InvoiceListDto ins: allInvoices) {
                    if(matches(ins, text)) filteredList.add(ins);
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        /**
         * Check invoice matches text or not
         * @param invoice invoice
         * @param text text
         * @return true if match, else false
         */
        private boolean matches(InvoiceListDto invoice, String text) {
            // A null entry never matches. The text is checked with StringUtils.containsIgnoreCase
            // against, in order, the chemist name, the user name, the user code, the created date
            // as formatted by DateUtils, and the net payable as formatted by AmountFormatter; the
            // first check that passes returns true.
            if(invoice == null) return false;
            // match invoice customer
            if(invoice.getChemist() != null && StringUtils.containsIgnoreCase(invoice.getChemist().getName(), text)) return true;
            // match invoice user
            if(invoice.getUser() != null) {
                if (StringUtils.containsIgnoreCase(invoice.getUser().getName(), text)) return true;
                if (StringUtils.containsIgnoreCase(invoice.getUser().getCode(), text)) return true;
            }
            // match created on date
            if(StringUtils.containsIgnoreCase(DateUtils.formatDate(DateUtils.parseDate(invoice.getCreatedAt())), text)) return true;
            // match net payable
            if(StringUtils.containsIgnoreCase(AmountFormatter.format(invoice.getNetPayable()), text)) return true;
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; updateList turns a null result into an empty list and
            // redraws.
            updateList((List<InvoiceListDto>) results.values);
        }
    }
}
