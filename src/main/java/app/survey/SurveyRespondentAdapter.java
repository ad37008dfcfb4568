/*
 * Shows survey respondents in a RecyclerView and narrows them by a free-text query. submitItems
 * stores the full list in allItems and shows it. The Filter searches allItems and publishes its
 * matches into items, which alone drives binding and the item count. Tapping a row navigates to
 * the survey details destination with that respondent in the arguments.
 */
package app.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SurveyAnswerListItemBinding;
import util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView Adapter for displaying list of Survey */
public class SurveyRespondentAdapter
    extends RecyclerView.Adapter<SurveyRespondentAdapter.ViewHolder> implements Filterable {

  private Context context;
  /**
   * The rows currently shown: a subset of allItems after filtering, or the same list after
   * submitItems.
   */
  private List<SurveyRespondentDTO> items = new ArrayList<>();
  private List<SurveyRespondentDTO> allItems = new ArrayList<>();
  private SurveyRespondentFilter filter;

  /** Parametrized Constructor for the Adapter */
  public SurveyRespondentAdapter(Context context) {
    this.context = context;
  }

  /** Overriding onBindViewHolder */
  @Override
  public void onBindViewHolder(SurveyRespondentAdapter.ViewHolder holder, int position) {
    SurveyRespondentDTO item = items.get(position);

    // passing respondent instance to the view
    holder.binding.setDto(item);
    holder.binding.executePendingBindings();
    // Each bind sets a new listener that captures this position's item, so a recycled view opens
    // its current respondent.
    holder.itemView.setOnClickListener(
        (view) -> {
          onItemClicked(item, view);
        });
  }

  /** Overriding onCreateViewHolder */
  @Override
  public SurveyRespondentAdapter.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {

    // inflating Survey Respondent Item Layout
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    SurveyAnswerListItemBinding binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.survey_answer_list_item,
            parent,
            false);
    return new ViewHolder(binding);
  }

  /** submit a new list of respondents */
  public void submitItems(List<SurveyRespondentDTO> items) {
    // Shows the full list without reapplying an earlier query; callers that want the query kept
    // must filter again.
    this.allItems = items;
    if (this.allItems == null) {
      this.allItems = new ArrayList<>();
    }
    updateItems(items);
  }

  @Override
  public Filter getFilter() {
    // Created on first use and reused; it reads allItems at filtering time, so it always searches
    // the latest submitted list.
    if (filter == null) {
      filter = new SurveyRespondentFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  private void updateItems(List<SurveyRespondentDTO> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    // Rebinds every row, since no diff between the old and new lists is computed.
    notifyDataSetChanged();
  }

  /** handling click event on item */
  private void onItemClicked(SurveyRespondentDTO item, View view) {
    // Navigation needs an Activity to find the nav host; with any other Context the click does
    // nothing.
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 2);
      bundle.putSerializable("survey", item);
      androidx.navigation.Navigation.findNavController(
              ((Activity) context).findViewById(R.id.my_nav_host_fragment))
          .navigate(R.id.dest_survey_details, bundle);
    }
  }

  /** Survey Respondent Filter Implementation */
  public class SurveyRespondentFilter extends Filter {

    /**
     * Checks fields in turn and returns at the first one containing the query, ignoring case:
     * survey, chemist, site and doctor names, then creator name and code, then the created-at text
     * both raw and formatted by DateUtils. Null nested objects are skipped rather than matched.
     */
    private boolean matchesQuery(SurveyRespondentDTO item, String query) {
      if (item == null) {
        return false;
      }
      if (item.getSurvey() != null
          && StringUtils.containsIgnoreCase(item.getSurvey().getName(), query)) {
        return true;
      }
      if (item.getChemist() != null
          && StringUtils.containsIgnoreCase(item.getChemist().getName(), query)) {
        return true;
      }
      if (item.getSite() != null && StringUtils.containsIgnoreCase(item.getSite().getName(), query)) {
        return true;
      }
      if (item.getDoctor() != null && StringUtils.containsIgnoreCase(item.getDoctor().getName(), query)) {
        return true;
      }
      if (item.getCreatedBy() != null) {
        if (StringUtils.containsIgnoreCase(item.getCreatedBy().getName(), query)) {
          return true;
        }
        if (StringUtils.containsIgnoreCase(item.getCreatedBy().getCode(), query)) {
          return true;
        }
      }
      if (StringUtils.containsIgnoreCase(item.getCreatedAt(), query)) {
        return true;
      }
      return StringUtils.containsIgnoreCase(
          DateUtils.formatDate(item.getCreatedAt()), query);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults filterResults = new FilterResults();
      // Filter runs this off the main thread. An empty query returns allItems itself; otherwise,
      // for example, the query "north" keeps a row whose site is named "North Clinic".
      if (constraint == null || constraint.length() == 0) {
        filterResults.values = allItems;
        filterResults.count = allItems.size();
      } else {
        List<SurveyRespondentDTO> list = new ArrayList<>();
        String query = constraint.toString();
        for (SurveyRespondentDTO item : allItems) {
          if (matchesQuery(item, query)) {
            list.add(item);
          }
        }
        filterResults.values = list;
        filterResults.count = list.size();
      }
      return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Filter calls this on the main thread, so replacing items and notifying here is allowed.
      updateItems((List<SurveyRespondentDTO>) results.values);
    }
  }

  /** Inner Class : holds the Views */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    SurveyAnswerListItemBinding binding;

    /** Parameterized Constructor */
    public ViewHolder(SurveyAnswerListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
