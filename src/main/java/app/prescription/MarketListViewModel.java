/*
 * Exposes the reminder repository's Patient list as the market list for its screen. The mediator
 * starts at null, then mirrors every emission of findReminders, and it observes that source only
 * while the mediator itself has an active observer.
 */
package app.prescription;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.db.model.Patient;
import app.repository.ReminderRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

/** マーケットリストのView Model */
public class MarketListViewModel extends AndroidViewModel {

  private MediatorLiveData<List<Patient>> marketList = new MediatorLiveData<>();

  public MarketListViewModel(@NonNull Application application) {
    super(application);

    // initialize
    marketList.setValue(null);

    // The Application must be DalveNoApplication, or this cast throws.
    DalveNoApplication dalveNoApplication = (DalveNoApplication) application;
    AppDatabase database = dalveNoApplication.getDatabase();
    ReminderRepository repository = ReminderRepository.getInstance(database);

    // Each emission replaces the whole list; the source is added once and never removed, so it
    // lasts as long as this view model.
    marketList.addSource(repository.findReminders(), marketList::setValue);
  }

  public LiveData<List<Patient>> getMarketList() {
    return marketList;
  }
}
