/*
 * Lists surveys in a RecyclerView with a search by survey name. setAllSurveys fills the full list
 * and the visible list; the SurveyFilter searches the full list and passes matches to
 * setVisibleSurveys, which swaps the visible list and redraws. Unlike the leave and saved-survey
 * lists, rows get no margin adjustment. Tapping a row navigates to the survey details destination
 * with that survey as an argument.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SurveyListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class SurveyAdapter
  extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder>
  implements Filterable {
  private Context context;
  private List<SurveyDTO> visibleSurveys = new ArrayList<>();
  private List<SurveyDTO> allSurveys = new ArrayList<>();
  private SurveyFilter filter;

  public SurveyAdapter(Context context) {
    this.context = context;
  }

  private void openSurveyDetails(final SurveyDTO survey, View view) {
    if (this.context instanceof Activity) {
      Bundle b = new Bundle();
      // TYPE 1 with the key "survey" sets these arguments apart from SavedSurveyAdapter's TYPE 3
      // and "saved_survey" for the same destination.
      b.putInt("TYPE", 1);
      b.putSerializable("survey", survey);
      NavController nc =
        Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment));
      nc.navigate(R.id.dest_survey_details, b);
    }
  }

  private void setVisibleSurveys(List<SurveyDTO> visibleSurveys) {
    this.visibleSurveys = visibleSurveys;
    // Null becomes an empty list so getItemCount and binding never see null.
    if (this.visibleSurveys == null) this.visibleSurveys = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(SurveyViewHolder holder, int position) {
    SurveyDTO survey = visibleSurveys.get(position);
    holder.binding.setSurvey(survey);
    holder.binding.executePendingBindings();
    // The listener captures this row's survey and is replaced on every bind, so a recycled row
    // never opens its previous item.
    holder.itemView.setOnClickListener(view -> openSurveyDetails(survey, view));
  }

  @Override
  public SurveyAdapter.SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    SurveyListItemBinding binding =
      DataBindingUtil.inflate(layoutInflater, R.layout.survey_list_item, parent, false);
    return new SurveyAdapter.SurveyViewHolder(binding);
  }

  public void setAllSurveys(List<SurveyDTO> allSurveys) {
    this.allSurveys = allSurveys;
    if (this.allSurveys == null) this.allSurveys = new ArrayList<>();
    // The raw argument is passed on; setVisibleSurveys makes its own null check.
    setVisibleSurveys(allSurveys);
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SurveyAdapter.SurveyFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return visibleSurveys.size();
  }

  public static class SurveyViewHolder extends RecyclerView.ViewHolder {
    SurveyListItemBinding binding;

    public SurveyViewHolder(SurveyListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class SurveyFilter extends Filter {
    /**
     * Returns true if the survey matches the filter
     *
     * @param survey     survey whose properties are to be compared with the
     *                  filter
     * @param criterion string used for filtering the surveys
     * @return true if the survey matches the filter
     */
    private boolean matchesSurvey(SurveyDTO survey, String criterion) {
      // Only the name is searched, so a query typed against any other field matches nothing.
      if (survey == null) return false;
      if (StringUtils.containsIgnoreCase(survey.getName(), criterion)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<SurveyDTO> values;
      // A null or empty query shows every survey; the full list itself becomes the result.
      if (constraint == null || constraint.length() == 0) {
        values = allSurveys;
        results.values = values;
        results.count = values.size();
      } else {
        values = new ArrayList<>();
        String criterion = constraint.toString();
        for (SurveyDTO survey : allSurveys) {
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
      // Both branches store a List of SurveyDTO in results.values, which this cast relies on.
      setVisibleSurveys((List<SurveyDTO>) results.values);
    }
  }
}
