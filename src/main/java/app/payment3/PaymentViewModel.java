/*
 * Holds a single PaymentDto as LiveData for a screen to observe. setPayment uses setValue, so it
 * must be called on the main thread, and active observers receive the value at once.
 */
package app.payment3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.PaymentDto;

public class PaymentViewModel extends AndroidViewModel {

  private MutableLiveData<PaymentDto> payment = new MutableLiveData<>();

  public PaymentViewModel(Application application) {
    super(application);
  }

  public LiveData<PaymentDto> getPayment() {
    return payment;
  }

  public void setPayment(PaymentDto dto) {
    this.payment.setValue(dto);
  }
}
