/*
 * RecyclerView adapter for payments with a text search. allPayments keeps the full list last given
 * to setPayments, and shownPayments holds the rows on screen. setPayments replaces both lists and
 * shows everything. The Filter returned by getFilter scans allPayments and, through
 * publishResults, replaces shownPayments. Each bound row gets the payment and a formatted user
 * label, and tapping a row navigates to the payment details destination with the payment id.
 */
package app.payment3;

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

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DmsPaymentListItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

public class PaymentListAdapter extends RecyclerView.Adapter
    <PaymentListAdapter.PaymentViewHolder> implements Filterable {

  /**
   * The source for filtering; it starts empty and setPayments keeps it non-null.
   */
  private List<PaymentDto> allPayments = new ArrayList<>();
  private List<PaymentDto> shownPayments = new ArrayList<>();
  private Context context;
  private PaymentFilter filter;

  public PaymentListAdapter(Context context) {
    this.context = context;
  }

  private void openDetails(PaymentDto dto, View view) {
    // Navigation needs an Activity to find the nav host view, so with any other Context a tap does
    // nothing.
    if (context instanceof Activity) {
      Bundle args = new Bundle();
      args.putLong("ID", dto.getId());
      NavController controller =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      controller.navigate(R.id.dest_dms_payment_details, args);
    }
  }

  private void showPayments(List<PaymentDto> paymentList) {
    shownPayments = paymentList;
    // A null list, for example from setPayments(null), is shown as empty, so getItemCount never
    // dereferences null.
    if (shownPayments == null) {
      shownPayments = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(PaymentViewHolder holder, int position) {
    PaymentDto dto = shownPayments.get(position);
    holder.binding.setPayment(dto);
    // Applies the binding now, so the row shows this payment before it is laid out rather than on
    // the next frame.
    holder.binding.executePendingBindings();
    String user = formatUserLabel(context, dto.getUser());
    holder.binding.setUserLabel(user);
    // The listener captures this dto, so a recycled holder gets a fresh listener on every bind.
    holder.itemView.setOnClickListener(view -> openDetails(dto, view));
  }

  /**
   * A missing user, name or code falls back to DialogUtils.getTextOrDefault. Locale.US keeps the
   * formatting the same on every device locale.
   */
  public static String formatUserLabel(Context context, PaymentDto.UserDto dto) {
    String name = null;
    String code = null;
    if (dto != null) {
      name = dto.getName();
      code = dto.getCode();
    }
    return String.format(
        Locale.US,
        context.getString(R.string.name_and_code_tv),
        DialogUtils.getTextOrDefault(context, name),
        DialogUtils.getTextOrDefault(context, code));
  }

  @Override
  public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    DmsPaymentListItemBinding binding =
        DataBindingUtil.inflate(
            inflater, R.layout.dms_payment_list_item, parent, false);
    PaymentViewHolder viewHolder = new PaymentViewHolder(binding);
    return viewHolder;
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new PaymentFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return shownPayments.size();
  }

  public void setPayments(List<PaymentDto> paymentList) {
    this.allPayments = paymentList;
    if (allPayments == null) {
      allPayments = new ArrayList<>();
    }
    // Showing the new list directly drops any search in effect; the filter must run again to
    // re-apply a constraint.
    showPayments(paymentList);
  }

  public static class PaymentViewHolder extends RecyclerView.ViewHolder {

    DmsPaymentListItemBinding binding;

    public PaymentViewHolder(DmsPaymentListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class PaymentFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults filterResult = new FilterResults();
      List<PaymentDto> tempList;
      // A null or empty constraint returns allPayments itself, not a copy.
      if (constraint == null || constraint.length() == 0) {
        filterResult.values = allPayments;
        filterResult.count = allPayments.size();
      } else {
        String text = constraint.toString();
        tempList = new ArrayList<>();
        for (PaymentDto dto : allPayments) {
          boolean ok = matchesPayment(dto, text);
          if (ok) {
            tempList.add(dto);
          }
        }
        filterResult.values = tempList;
        filterResult.count = tempList.size();
      }
      return filterResult;
    }

    /**
     * Case-insensitive substring match against the chemist name, user name, user code, and paidAt
     * both raw and as formatted by DateUtils; the first hit wins. Example: the text "12" matches a
     * payment whose user code contains 12, even if no name does.
     */
    private boolean matchesPayment(PaymentDto dto, String text) {
      if (dto == null) {
        return false;
      }
      if (dto.getChemist() != null && StringUtils.containsIgnoreCase(dto.getChemist().getName(), text)) {
        return true;
      }
      if (dto.getUser() != null) {
        if (StringUtils.containsIgnoreCase(dto.getUser().getName(), text)) {
          return true;
        }
        if (StringUtils.containsIgnoreCase(dto.getUser().getCode(), text)) {
          return true;
        }
      }
      if (StringUtils.containsIgnoreCase(dto.getPaidAt(), text)) {
        return true;
      }
      if (StringUtils.containsIgnoreCase(DateUtils.formatDate(dto.getPaidAt()), text)) {
        return true;
      }
      return false;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // The unchecked cast holds because performFiltering only ever stores allPayments or tempList
      // in values.
      List<PaymentDto> list = (List<PaymentDto>) results.values;
      showPayments(list);
    }
  }
}
