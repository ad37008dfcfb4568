/*
 * Shows Accompany users in a filterable RecyclerView in one of two modes, chosen by constructor.
 * Checkbox mode marks rows whose id appears in a caller's selection and reports taps through
 * OnCheckListener; click mode reports row clicks through OnItemClickListener. setAllItems loads
 * the full list, and ItemFilter narrows it by name and hands the result to setItems, whose list is
 * what getItemCount and onBindViewHolder read.
 */
package app.daldeno;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.UserWithRoleListItemBinding;
import app.db.model.Accompany;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> implements Filterable {

  private OnItemClickListener clickListener;
  private Context context;
  /**
   * Rows on screen; never null, because setItems replaces null with an empty list.
   */
  private List<Accompany> items = new ArrayList<>();
  /**
   * Unfiltered source for ItemFilter; setAllItems makes it the same list object as items.
   */
  private List<Accompany> allItems = new ArrayList<>();
  private ItemFilter itemFilter;
  private OnCheckListener checkListener;
  private boolean selectable;
  /**
   * Held by reference, not copied, and read on every bind, so the caller's later changes to it
   * show at the next bind.
   */
  private List<Accompany> selectedItems;

  /**
   * Checkbox mode: no click listener is set, so row clicks are ignored.
   */
  public UserAdapter(Context context, OnCheckListener checkListener, List<Accompany> ids) {
    this.context = context;
    this.checkListener = checkListener;
    this.selectable = true;
    this.selectedItems = ids;
  }

  /**
   * Click mode: checkListener and selectedItems stay null and selectable stays false.
   */
  public UserAdapter(Context context, OnItemClickListener listener) {
    this.context = context;
    this.clickListener = listener;
  }

  private void onItemClick(Accompany item, View view) {
    // Clicks are reported only with an Activity context and a click listener.
    if (context instanceof Activity && clickListener != null) {
      clickListener.onClick(item);
    }
  }

  private void onCheckChanged(Accompany accompany, CompoundButton button, boolean isChecked) {
    // isPressed tells a user tap apart from setChecked during binding, when a reused holder's
    // previous listener can still fire for the item it showed before.
    if (button.isPressed()) checkListener.onCheck(accompany, isChecked);
  }

  /**
   * Produces the name, a space, then the code in brackets at 70% size in a second color: name "A"
   * and code "7" give "A (7)", a blank code gives "A" and a blank name gives " (7)".
   */
  private void bindTitle(TextView titleTV, Accompany item) {
    if (titleTV != null && item != null) {
      SpannableStringBuilder builder = new SpannableStringBuilder();

      String userName = item.getName();

      if (StringUtils.isNotBlank(userName)) {
        SpannableString spNo = new SpannableString(userName);
        spNo.setSpan(new RelativeSizeSpan(1), 0, userName.length(), 0);
        spNo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack)),
                0, userName.length(), 0);
        builder.append(spNo);
      }
      if (StringUtils.isNotBlank(item.getCode())) {

        builder.append(" ");

        String userCode = "(" + item.getCode() + ")";

        SpannableString spnCode = new SpannableString(userCode);
        spnCode.setSpan(new RelativeSizeSpan(0.7f), 0, userCode.length(), 0);
        spnCode.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorListTitleCountText)),
                0, userCode.length(), 0);
        builder.append(spnCode);
      }

      titleTV.setText(builder);
    }
  }

  /**
   * Null becomes an empty list; notifyDataSetChanged then redraws every row.
   */
  private void setItems(List<Accompany> items) {
    this.items = items;
    if (this.items == null) this.items = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    final Accompany item = items.get(position);
    holder.binding.setUser(item);
    holder.binding.setSelectable(selectable);
    holder.binding.executePendingBindings();
    bindTitle(holder.binding.tvTitle, item);
    holder.itemView.setOnClickListener((v) -> onItemClick(item, v));
    boolean isChecked = false;
    // Checked when any non-null selected entry has an equal id; the loop stops at the first match.
    if (StringUtils.isNotEmpty(selectedItems)) {
      for (Accompany obj : selectedItems) {
        if (obj != null && StringUtils.isEqual(item.getId(), obj.getId())) {
          isChecked = true;
          break;
        }
      }
    }
    holder.binding.checkBox.setChecked(isChecked);
    // Attached after setChecked so restoring the state above never reaches this item's listener.
    holder.binding.checkBox.setOnCheckedChangeListener(
        (button, checked) -> onCheckChanged(item, button, checked));
  }

  @Override
  public Filter getFilter() {
    if (itemFilter == null) {
      itemFilter = new ItemFilter();
    }
    return itemFilter;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    UserWithRoleListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.user_with_role_list_item,
            parent,
            false);
    return new ViewHolder(binding);
  }

  /**
   * Entry point for data; null is stored as an empty list for both the filter source and the shown
   * rows.
   */
  public void setAllItems(List<Accompany> entities) {
    this.allItems = entities;
    if (this.allItems == null) this.allItems = new ArrayList<>();
    setItems(entities);
  }

  public interface OnItemClickListener {
    void onClick(Accompany user);
  }

  public interface OnCheckListener {
    void onCheck(Accompany user, Boolean whether);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    UserWithRoleListItemBinding binding;

    public ViewHolder(UserWithRoleListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class ItemFilter extends Filter {

    private boolean matches(Accompany value, String key) {
      if (value == null) return false;
      // Only the name is compared, through StringUtils.containsIgnoreCase; the code is not
      // searched.
      return StringUtils.containsIgnoreCase(value.getName(), key);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      int count;
      if (constraint == null || constraint.length() == 0) {
        results.values = allItems;
        count = allItems.size();
      } else {
        List<Accompany> tmpList = new ArrayList<>();
        String key = constraint.toString();
        for (Accompany p : allItems) {
          if (matches(p, key)) tmpList.add(p);
        }
        results.values = tmpList;
        count = tmpList.size();
      }
      results.count = count;
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the main thread and makes the filter's list the shown rows.
      setItems((List<Accompany>) results.values);
    }
  }
}
