/*
 * Supplies the choices for the payment filter dialog's two spinners and holds the dialog's
 * FilterState. For both status and type it keeps three parallel lists: the enum values, their
 * names and their display texts. The names let a stored filter string be matched back to a spinner
 * position, and the display texts feed the adapter. All the lists are built once, in the
 * constructor.
 */
package app.payment3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.search.FilterState;
import app.model.enums.ApprovalStatus;
import app.model.enums.PaymentType;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

public class PaymentFilterViewModel extends AndroidViewModel {

  private SingleLiveEvent<FilterState> filter = new SingleLiveEvent<>();

  private List<String> statusDisplays;
  private List<String> statusNames;
  private List<ApprovalStatus> statusList = new ArrayList<>();

  private List<String> typeDisplays;
  private List<String> typeNames;
  private List<PaymentType> typeList;

  public List<String> getStatusDisplays() {
    return statusDisplays;
  }

  public List<ApprovalStatus> getStatuses() {
    return statusList;
  }

  public List<String> getStatusNames() {
    return statusNames;
  }

  public LiveData<FilterState> getFilter() {
    return filter;
  }

  public List<String> getTypeDisplays() {
    return typeDisplays;
  }

  public List<PaymentType> getTypes() {
    return typeList;
  }

  public List<String> getTypeNames() {
    return typeNames;
  }

  public PaymentFilterViewModel(Application application) {
    super(application);
    // A spinner position equals the index in this list, so position 0 is ALL.
    statusList.add(ApprovalStatus.ALL);
    statusList.add(ApprovalStatus.PENDING);
    statusList.add(ApprovalStatus.APPROVED);
    statusList.add(ApprovalStatus.REJECTED);
    statusNames = ApprovalStatus.getNameList(statusList);
    statusDisplays = ApprovalStatus.getDisplayList(statusList);

    typeList = new ArrayList<>();
    typeList.add(PaymentType.ALL);
    typeList.add(PaymentType.REGULAR_PAYMENT);
    typeList.add(PaymentType.RETURN_ADJUSTMENT);
    typeNames = PaymentType.getNameList();
    typeDisplays = PaymentType.getDisplayList();
  }

  public void setFilter(FilterState filter) {
    // setValue must run on the main thread; the dialog calls it only from UI callbacks and from
    // onActivityCreated.
    this.filter.setValue(filter);
  }
}
