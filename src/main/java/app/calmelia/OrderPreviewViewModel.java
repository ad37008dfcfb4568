/*
 * Holds the preview dialog's shared state: the request to send, the returned price preview, three
 * totals and the user's confirmation. Every setter posts its value except setConfirmed, which sets
 * it at once and so needs the main thread. reset clears all six fields to null, so a caller
 * sharing the instance through the activity can start a new preview without stale values.
 */
package app.calmelia;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;

/**
 * View model for the order preview dialog.
 */
public class OrderPreviewViewModel extends AndroidViewModel {

  /** Live Data */
  private final MutableLiveData<PricePreviewDto> pricePreviewData = new MutableLiveData<>();

  private MutableLiveData<OrderPreviewRequest> orderRequestData = new MutableLiveData<>();
  /**
   * Filled by the dialog's updateTotals from the line items of the current preview.
   */
  private final MutableLiveData<Integer> bonusTotal = new MutableLiveData<>();
  private final MutableLiveData<Integer> quantityTotal = new MutableLiveData<>();
  private final MutableLiveData<Integer> totalQuantity = new MutableLiveData<>();
  /**
   * True only after the dialog's confirm passes its preview check; null after reset.
   */
  private final MutableLiveData<Boolean> confirmed = new MutableLiveData<>();

  public OrderPreviewViewModel(Application application) {
    super(application);
  }

  public LiveData<Boolean> getConfirmed() {
    return confirmed;
  }

  public LiveData<PricePreviewDto> getPricePreview() {
    return pricePreviewData;
  }

  public LiveData<OrderPreviewRequest> getOrderRequest() {
    return orderRequestData;
  }

  public LiveData<Integer> getBonusTotal() {
    return bonusTotal;
  }

  public LiveData<Integer> getTotalQuantity() {
    return totalQuantity;
  }

  public void reset() {
    setPricePreview(null);
    setOrderRequest(null);
    setBonusTotal(null);
    setQuantityTotal(null);
    setTotalQuantity(null);
    setConfirmed(null);
  }

  /**
   * setValue makes the value readable at once, before the dialog dismisses, unlike the posted
   * fields.
   */
  public void setConfirmed(Boolean confirmed) {
    this.confirmed.setValue(confirmed);
  }

  public void setPricePreview(PricePreviewDto pricePreview) {
    pricePreviewData.postValue(pricePreview);
  }

  public void setOrderRequest(OrderPreviewRequest orderPreviewRequest) {
    orderRequestData.postValue(orderPreviewRequest);
  }

  public void setBonusTotal(Integer bonusTotal) {
    this.bonusTotal.postValue(bonusTotal);
  }

  public void setQuantityTotal(Integer quantityTotal) {
    this.quantityTotal.postValue(quantityTotal);
  }

  public void setTotalQuantity(Integer totalQuantity) {
    this.totalQuantity.postValue(totalQuantity);
  }
}
