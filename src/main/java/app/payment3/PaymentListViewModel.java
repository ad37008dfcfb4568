/*
 * Holds the loaded payment list as LiveData. appendPayments merges a new batch into the current
 * value through StringUtils.mergeLists and posts the result, and clearPayments resets the list to
 * null on the main thread.
 */
package app.payment3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.PaymentDto;

import java.util.List;

import app.util.StringUtils;

public class PaymentListViewModel extends AndroidViewModel {

  private final MutableLiveData<List<PaymentDto>> payments = new MutableLiveData<>();

  public void appendPayments(List<PaymentDto> chemists) {
    // getValue sees only values already dispatched, so a list posted by setPayments but not yet
    // delivered is not part of the merge.
    List<PaymentDto> combinedChemists =
        StringUtils.mergeLists(this.payments.getValue(), chemists);
    setPayments(combinedChemists);
  }

  public LiveData<List<PaymentDto>> getPayments() {
    return payments;
  }

  public void clearPayments() {
    this.payments.setValue(null);
  }

  public void setPayments(List<PaymentDto> items) {
    this.payments.postValue(items);
  }

  public PaymentListViewModel(Application application) {
    super(application);
    new MutableLiveData<>();
  }
}
