/*
 * Lists saved surveys, stored as Appointment rows, in a RecyclerView with text search.
 * setAllSurveys fills both the full list and the visible list; the SavedSurveyFilter searches the
 * full list and passes its matches to setVisibleSurveys, which swaps the visible list and redraws.
 * Binding, item count and the last-row margin read the visible list only. Tapping a row navigates
 * to the survey details destination with the appointment as an argument.
 */
package app.survey;

import app.db.model.Appointment;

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

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SavedSurveyListItemBinding;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;
import app.util.StringUtils;

public class SavedSurveyAdapter
  extends RecyclerView.Adapter<SavedSurveyAdapter.SavedSurveyViewHolder>
  implements Filterable {
  /**
   * Needs to be an Activity for taps to navigate; otherwise openSurveyDetails does nothing.
   */
  private Context context;
  /**
   * Rows currently shown; never null after setVisibleSurveys runs.
   */
  private List<Appointment> visibleSurveys = new ArrayList<>();
  /**
   * Full unfiltered list that each filter pass searches.
   */
  private List<Appointment> allSurveys = new ArrayList<>();
  private SavedSurveyFilter filter;

  public SavedSurveyAdapter(Context context) {
    this.context = context;
  }

  private void openSurveyDetails(Appointment survey, View view) {
    if (this.context instanceof Activity) {
      Bundle b = new Bundle();
      // SurveyAdapter navigates to the same destination with TYPE 1 and the key "survey"; this
      // adapter uses TYPE 3 and the key "saved_survey".
      b.putInt("TYPE", 3);
      b.putSerializable("saved_survey", survey);
      NavController nc =
        Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment));
      nc.navigate(R.id.dest_survey_details, b);
    }
  }

  private void updateMargin(final int position, final SavedSurveyViewHolder holder) {
    // Only the last row gets the margin above the floating add button; the else branch clears it
    // on recycled holders that were last before, so with 3 rows only position 2 keeps it.
    final boolean isLast = (visibleSurveys.size() - 1) == position;
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
    if (isLast) {
      float bottomMargin =
          context.getResources().getDimension(R.dimen.margin_bottom_above_floating_add_button);
      lp.bottomMargin = Math.round(bottomMargin);
    } else {
      lp.bottomMargin = 0;
    }
    holder.binding.container.setLayoutParams(lp);
  }

  private void setVisibleSurveys(List<Appointment> visibleSurveys) {
    this.visibleSurveys = visibleSurveys;
    // Null from an empty setAllSurveys or filter result becomes an empty list so binding and
    // counting never see null.
    if (this.visibleSurveys == null) this.visibleSurveys = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(SavedSurveyViewHolder holder, int position) {
    updateMargin(position, holder);
    Appointment survey = visibleSurveys.get(position);
    holder.binding.setSavedSurvey(survey);
    holder.binding.executePendingBindings();
    // The listener is replaced on each bind and captures this row's appointment, so a recycled row
    // opens the right item.
    holder.itemView.setOnClickListener(view -> openSurveyDetails(survey, view));
  }

  @Override
  public SavedSurveyAdapter.SavedSurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    SavedSurveyListItemBinding binding =
      DataBindingUtil.inflate(layoutInflater, R.layout.saved_survey_list_item, parent, false);
    return new SavedSurveyAdapter.SavedSurveyViewHolder(binding);
  }

  public void setAllSurveys(List<Appointment> allSurveys) {
    this.allSurveys = allSurveys;
    if (this.allSurveys == null) this.allSurveys = new ArrayList<>();
    // The raw argument is passed on; setVisibleSurveys handles null itself.
    setVisibleSurveys(allSurveys);
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SavedSurveyAdapter.SavedSurveyFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return visibleSurveys.size();
  }

  public static class SavedSurveyViewHolder extends RecyclerView.ViewHolder {
    SavedSurveyListItemBinding binding;

    public SavedSurveyViewHolder(SavedSurveyListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class SavedSurveyFilter extends Filter {
    /**
     * Returns true if the survey matches the filter
     *
     * @param survey     survey whose properties are to be compared with the
     *                  filter
     * @param criterion string used for filtering the surveys
     * @return true if the survey matches the filter
     */
    private boolean matchesSurvey(Appointment survey, String criterion) {
      // Reason, status, notes and timezone are matched as stored, and only the start time goes
      // through DateUtils formatting; the first hit returns true.
      if (survey == null) return false;
      if (StringUtils.containsIgnoreCase(survey.getReason(), criterion)) {
        return true;
      }
      if (StringUtils.containsIgnoreCase(survey.getStatus(), criterion)) {
        return true;
      }
      if (StringUtils.containsIgnoreCase(survey.getNotes(), criterion)) {
        return true;
      }
      if (StringUtils.containsIgnoreCase(survey.getTimezone(), criterion)) {
        return true;
      }
      if (StringUtils.containsIgnoreCase(DateUtils.formatDate(survey.getStartTime()), criterion)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<Appointment> values;
      // A null or empty query shows every survey; the full list itself becomes the result.
      if (constraint == null || constraint.length() == 0) {
        values = allSurveys;
        results.values = values;
        results.count = values.size();
      } else {
        values = new ArrayList<>();
        String criterion = constraint.toString();
        // Each appointment is kept in its original order when any checked field contains the query
        // in any case.
        for (Appointment survey : allSurveys) {
          if (matchesSurvey(survey, criterion)) {
            values.add(survey);
          }
        }
        results.values = values;
        results.count = values.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Both branches of performFiltering store a List of Appointment, which this unchecked cast
      // relies on.
      setVisibleSurveys((List<Appointment>) results.values);
    }
  }
}
