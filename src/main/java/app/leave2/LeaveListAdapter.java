/*
 * Shows user leave records in a RecyclerView and lets the user narrow them with a text search.
 * setLeaves stores the full list in allLeaves and also makes it the visible list. The LeaveFilter
 * searches allLeaves and hands its matches to setVisibleLeaves, which swaps the visible list and
 * redraws every row. Binding, item count and the last-row margin all read only the visible list.
 * Tapping a row navigates to the leave details destination with that leave as an argument.
 */
package app.leave2;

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

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.LeaveListItemBinding;

import java.util.ArrayList;
import java.util.List;

import util.DialogUtils;
import util.DateUtils;
import app.util.StringUtils;

public class LeaveListAdapter
  extends RecyclerView.Adapter<LeaveListAdapter.LeaveViewHolder>
  implements Filterable {
  /**
   * Used for resources and, when it is an Activity, to find the navigation host; with any other
   * Context a tap on a row does nothing.
   */
  private Context context;
  /**
   * Rows currently shown; replaced as a whole by setVisibleLeaves and never null after it runs.
   */
  private List<UserLeaveDTO> leaves = new ArrayList<>();
  /**
   * Full unfiltered list that every filter pass searches.
   */
  private List<UserLeaveDTO> allLeaves = new ArrayList<>();
  private LeaveFilter filter;

  public LeaveListAdapter(Context context) {
    this.context = context;
  }

  private void openLeaveDetails(final UserLeaveDTO leave, View view) {
    // Navigation needs a view inside an Activity to find the host fragment, so without one this
    // method returns without navigating.
    if (this.context instanceof Activity) {
      Bundle b = new Bundle();
      b.putSerializable("USER_LEAVE_DETAILS", leave);
      NavController nc =
        Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment));
      nc.navigate(R.id.dest_leave_details, b);
    }
  }

  private void updateMargin(final int position, final LeaveViewHolder holder) {
    // Only the final row gets the extra bottom margin, so it can scroll clear of the floating add
    // button; with 5 rows, position 4 gets the dimension and positions 0 to 3 get 0. The reset to
    // 0 matters because holders are recycled: a holder that was last and is rebound to an earlier
    // position would otherwise keep the margin.
    final boolean isLast = (leaves.size() - 1) == position;
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
    if (isLast) {
      float bottomMargin =
          context.getResources().getDimension(R.dimen.margin_bottom_above_floating_add_button);
      // getDimension returns a float pixel size; rounding gives the nearest whole pixel, so 23.6
      // becomes a margin of 24.
      lp.bottomMargin = Math.round(bottomMargin);
    } else {
      lp.bottomMargin = 0;
    }
    holder.binding.container.setLayoutParams(lp);
  }

  private void setVisibleLeaves(List<UserLeaveDTO> leaves) {
    // A null list, as from setLeaves(null) or an empty filter result, becomes an empty list so
    // getItemCount and onBindViewHolder never see null.
    this.leaves = leaves;
    if (this.leaves == null) this.leaves = new ArrayList<>();
    // The whole list is reported changed, so every visible row is rebound.
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(LeaveViewHolder holder, int position) {
    updateMargin(position, holder);
    UserLeaveDTO leave = leaves.get(position);
    holder.binding.setLeave(leave);
    // Applying the binding now, not on the next frame, keeps the row's content in step with the
    // size RecyclerView measures for it.
    holder.binding.executePendingBindings();
    // The listener captures this position's leave and is replaced on every bind, so a recycled row
    // never opens its previous item.
    holder.itemView.setOnClickListener(view -> openLeaveDetails(leave, view));
  }

  @Override
  public LeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    LeaveListItemBinding binding =
      DataBindingUtil.inflate(layoutInflater, R.layout.leave_list_item, parent, false);
    return new LeaveViewHolder(binding);
  }

  @Override
  public Filter getFilter() {
    // Created lazily once and reused, so every filter call goes through one Filter instance.
    if (filter == null) {
      filter = new LeaveListAdapter.LeaveFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return leaves.size();
  }

  /**
   * Replaces both lists at once, so any filter in effect is dropped until the filter runs again.
   */
  public void setLeaves(List<UserLeaveDTO> leaves) {
    this.allLeaves = leaves;
    if (this.allLeaves == null) this.allLeaves = new ArrayList<>();
    // The raw argument is passed on, not allLeaves; setVisibleLeaves makes its own null check, so
    // null still ends up as an empty visible list.
    this.setVisibleLeaves(leaves);
  }

  public static class LeaveViewHolder extends RecyclerView.ViewHolder {
    LeaveListItemBinding binding;

    public LeaveViewHolder(LeaveListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class LeaveFilter extends Filter {
    /**
     * Returns true if the leave matches the filter
     *
     * @param leave     leave whose properties are to be compared with the
     *                  filter
     * @param criterion string used for filtering the leaves
     * @return true if the leave matches the filter
     */
    private boolean matchesLeave(UserLeaveDTO leave, String criterion) {
      // Fields are tried in a fixed order and the first match returns, so later checks such as
      // date formatting only run when earlier ones miss.
      if (leave == null) return false;
      if (leave.getUser() != null) {
        if (StringUtils.containsIgnoreCase(leave.getUser().getName(), criterion)) {
          return true;
        }
        if (StringUtils.containsIgnoreCase(leave.getUser().getCode(), criterion)) {
          return true;
        }
      }
      // Each date is matched both as stored and as formatted by DateUtils, so a query typed in
      // either form finds the leave.
      if (StringUtils.containsIgnoreCase(leave.getCreatedAt(), criterion) ||
        StringUtils.containsIgnoreCase(DateUtils.formatDate(leave.getCreatedAt()), criterion)) {
        return true;
      }
      if (leave.getLeaveType() != null) {
        if (StringUtils.containsIgnoreCase(leave.getLeaveType().getName(), criterion)) {
          return true;
        }
      }
      if (StringUtils.containsIgnoreCase(leave.getFromDate(), criterion) ||
        StringUtils.containsIgnoreCase(DateUtils.formatDate(leave.getFromDate()), criterion) ||
        StringUtils.containsIgnoreCase(leave.getToDate(), criterion) ||
        StringUtils.containsIgnoreCase(DateUtils.formatDate(leave.getToDate()), criterion)) {
        return true;
      }
      // The approval flag is turned into its status text through the context, so the search
      // matches against that text.
      if (StringUtils.containsIgnoreCase(
        DialogUtils.getApprovalStatusText(context, leave.getIsApproved()), criterion)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<UserLeaveDTO> values;
      // A null or empty query shows every leave; allLeaves itself, not a copy, becomes the result.
      if (constraint == null || constraint.length() == 0) {
        values = allLeaves;
        results.values = values;
        results.count = values.size();
      } else {
        values = new ArrayList<>();
        String criterion = constraint.toString();
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread. A
        // query such as "sick" keeps each leave whose type name contains it in any case, whatever
        // its other fields hold.
        for (UserLeaveDTO leave : allLeaves) {
          if (matchesLeave(leave, criterion)) {
            values.add(leave);
          }
        }
        results.values = values;
        results.count = values.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Both branches of performFiltering store a List of leaves in results.values, which is what
      // this unchecked cast relies on.
      setVisibleLeaves((List<UserLeaveDTO>) results.values);
    }
  }
}
