/*
 * Holds the state of the chemist-return screen: two permission flags read once in the constructor,
 * a list loaded from PaymentMethodRepository, the chosen Vote, a ready flag, a balance DTO, a
 * selected id, and a Brand fed from ChemistRepository2 by loadReturns. The constructor takes the
 * database from the application, and both repositories are obtained through getInstance with that
 * database. The ready, balance and selected-id setters use postValue, so they can be called from
 * any thread. selectChemist uses setValue and must run on the main thread.
 */
package app.payment3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.Brand;
import app.db.model.Vote;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistReturnBalanceDTO;

import java.util.List;

import app.model.enums.Permission;
import app.repository.ChemistRepository2;
import app.repository.PaymentMethodRepository;
import app.support.PermissionChecker;

public class ChemistReturnViewModel extends AndroidViewModel {

  /**
   * Both permission flags are set only in the constructor, so a permission change takes effect
   * only in a new ViewModel instance.
   */
  private boolean viewChemist;
  private boolean adjustByPayment;
  private AppDatabase database;
  private MutableLiveData<Vote> selectedChemist = new MutableLiveData<>();
  private MutableLiveData<Boolean> ready = new MutableLiveData<>();
  private MutableLiveData<ChemistReturnBalanceDTO> balance = new MutableLiveData<>();
  private MutableLiveData<Long> selectedId = new MutableLiveData<>();
  private MediatorLiveData<Brand> returnList = new MediatorLiveData<>();
  private LiveData<List<Vote>> chemists;

  public LiveData<Brand> getReturnList() {
    return returnList;
  }

  public LiveData<ChemistReturnBalanceDTO> getBalance() {
    return balance;
  }

  public LiveData<Long> getSelectedId() {
    return selectedId;
  }

  public LiveData<Boolean> getReady() {
    return ready;
  }

  public LiveData<List<Vote>> getChemists() {
    return chemists;
  }

  public LiveData<Vote> getSelectedChemist() {
    return selectedChemist;
  }

  public boolean isAdjustByPayment() {
    return adjustByPayment;
  }

  public boolean isViewChemist() {
    return viewChemist;
  }

  public void loadReturns(Long marketId) {
    ChemistRepository2 repository = ChemistRepository2.getInstance(database);
    LiveData<Brand> lData = repository.findChemist(marketId);
    // returnList passes on every value the repository LiveData emits, but only while returnList
    // itself has an active observer, because MediatorLiveData observes its sources only while it
    // is active.
    returnList.addSource(lData, returnList::setValue);
  }

  public void setBalance(ChemistReturnBalanceDTO dto) {
    balance.postValue(dto);
  }

  public void setSelectedId(Long id) {
    selectedId.postValue(id);
  }

  public ChemistReturnViewModel(Application app) {
    super(app);
    // The application must be a DalveNoApplication, or this cast throws ClassCastException.
    database = ((DalveNoApplication) app).getDatabase();
    viewChemist = PermissionChecker.hasPermission(app.getApplicationContext(), Permission.VIEW_CHEMIST);
    adjustByPayment =
        PermissionChecker.hasPermission(app.getApplicationContext(), Permission.ADJUST_RETURN_AMOUNT_BY_PAYMENT);
    PaymentMethodRepository repository = PaymentMethodRepository.getInstance(database);
    chemists = repository.findPaymentMethods();
  }

  public void setReady(Boolean ready) {
    this.ready.postValue(ready);
  }

  public void selectChemist(Vote chemist) {
    selectedChemist.setValue(chemist);
  }
}
