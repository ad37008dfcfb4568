/*
 * Supplies the filter dialog with fixed status choices, the option list read from the database,
 * and the DateRange being edited. The status list is built once in the constructor, and both the
 * internal names and the display names are derived from it. The dialog relies on all three sharing
 * the same positions.
 */
package app.survey;

import app.db.model.Comment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import app.model.enums.ApprovalStatus;
import app.repository.SurveyTypeRepository;
import app.search.DateRange;
import app.util.SingleLiveEvent;

/** Survey Filter View Model */
public class SurveyFilterViewModel extends AndroidViewModel {

  private List<ApprovalStatus> statuses = new ArrayList<>();
  private List<String> statusNames;
  private List<String> statusDisplayNames;
  /**
   * The dialog both observes this and edits the DateRange it holds in place.
   */
  private SingleLiveEvent<DateRange> filter = new SingleLiveEvent<>();
  /**
   * Comes from the repository as LiveData, so the list can arrive and change after construction.
   */
  private LiveData<List<Comment>> filterOptions;

  /** Parametrized Constructor for the View Model */
  public SurveyFilterViewModel(Application application) {
    super(application);
    // This order fixes spinner positions, from ALL at 0 through WAITING_FOR_APPROVAL at 4.
    statuses.add(ApprovalStatus.ALL);
    statuses.add(ApprovalStatus.PENDING);
    statuses.add(ApprovalStatus.APPROVED);
    statuses.add(ApprovalStatus.REJECTED);
    statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);

    statusNames = ApprovalStatus.getNameList(statuses);
    statusDisplayNames = ApprovalStatus.getDisplayList(statuses);

    // Assumes the Application is a DalveNoApplication, otherwise this cast throws. The options
    // are read from the local database through the repository.
    filterOptions =
        SurveyTypeRepository.getInstance(
                ((DalveNoApplication) application).getDatabase())
            .getSurveyTypes();
  }

  public List<String> getStatusDisplayNames() {
    return statusDisplayNames;
  }

  public List<ApprovalStatus> getStatuses() {
    return statuses;
  }

  public List<String> getStatusNames() {
    return statusNames;
  }

  public LiveData<DateRange> getFilter() {
    return filter;
  }

  public LiveData<List<Comment>> getFilterOptions() {
    return filterOptions;
  }

  public void setFilter(DateRange filter) {
    this.filter.setValue(filter);
  }
}
