/*
 * Holds the data for one chemist's detail screen: the chemist record and its sub-segment contacts
 * as database-backed LiveData, plus booked-amount and balance results that callers push in from
 * outside. A MediatorLiveData watches those two results and reports valid only while both are
 * present. Screens read everything through the getters and drive it through the control methods.
 * The nested Factory is needed because the constructor takes the chemist id, which the default
 * no-argument construction cannot supply.
 */
package com.dalveno.generic.ui.chemist;

import app.db.model.Brand;
import app.db.model.ChemistSubSegment;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.model.enums.Permission;
import app.repository.ChemistContactRepository;
import app.repository.ChemistRepository2;
import app.support.PermissionChecker;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistBalanceDetailsDto;
import com.dalveno.generic.response.ChemistBookedAmountResponse;

import java.util.List;

public class ChemistDetailsViewModel extends AndroidViewModel {
    private final LiveData<Brand> chemist;
    private final LiveData<List<ChemistSubSegment>> subSegments;
    /**
     * Filled only through setBookedAmount or reset by clearResults; a null value here makes the
     * screen invalid.
     */
    private MutableLiveData<ChemistBookedAmountResponse> bookedAmount = new MutableLiveData<>();
    private MutableLiveData<ChemistBalanceDetailsDto> balanceDetails = new MutableLiveData<>();
    /**
     * True only while both bookedAmount and balanceDetails hold non-null values; recomputed
     * whenever either source changes, and only while something observes it.
     */
    private final MediatorLiveData<Boolean> validity = new MediatorLiveData<>();
    private long chemistId;
    /**
     * Read once when the view model is built, so a permission change later in its life is not
     * reflected.
     */
    private boolean viewChemistAllowed;

    public ChemistDetailsViewModel(Application application, long chemistId) {
        super(application);
        this.chemistId = chemistId;

        final Context appContext = application.getApplicationContext();
        viewChemistAllowed = PermissionChecker.hasPermission(appContext, Permission.VIEW_CHEMIST);

        // Both repositories share the application's single database instance, which requires the
        // Application to be a DalveNoApplication.
        AppDatabase appDatabase = ((DalveNoApplication) application).getDatabase();
        chemist = ChemistRepository2.getInstance(appDatabase).findChemist(chemistId);
        subSegments =
                ChemistContactRepository.getInstance(appDatabase).findChemistContacts(chemistId);
        // Either source changing re-runs the same both-present check, so the order in which the
        // two results arrive does not matter.
        validity.addSource(bookedAmount, this::onBookedAmountChanged);
        validity.addSource(balanceDetails, this::onBalanceDetailsChanged);
    }

    /**
     * For example, a booked amount that has arrived while the balance is still null gives false;
     * once the balance arrives as well, the result is true.
     */
    private void refreshValidity() {
        boolean valuesAvailable = this.bookedAmount.getValue() != null
                && this.balanceDetails.getValue() != null;
        setValid(valuesAvailable);
    }

    private void onBookedAmountChanged(ChemistBookedAmountResponse value) {
        refreshValidity();
    }

    private void onBalanceDetailsChanged(ChemistBalanceDetailsDto value) {
        refreshValidity();
    }

    public LiveData<Brand> getChemist() {
        return chemist;
    }

    public LiveData<ChemistBalanceDetailsDto> getBalanceDetails() {
        return this.balanceDetails;
    }

    public LiveData<ChemistBookedAmountResponse> getBookedAmount() {
        return this.bookedAmount;
    }

    public LiveData<List<ChemistSubSegment>> getSubSegments() {
        return subSegments;
    }

    public long getChemistId() {
        return chemistId;
    }

    public LiveData<Boolean> getValid() {
        return validity;
    }

    public boolean canViewChemist() {
        return viewChemistAllowed;
    }

    // ---- Control

    public void clearResults() {
        // setValue is used, so this must run on the main thread; each reset emits once, and both
        // make validity false.
        this.bookedAmount.setValue(null);
        this.balanceDetails.setValue(null);
    }

    /**
     * postValue lets a background thread deliver the result; validity updates only after the value
     * is dispatched on the main thread.
     */
    public void setBalanceDetails(ChemistBalanceDetailsDto value) {
        this.balanceDetails.postValue(value);
    }

    public void setBookedAmount(ChemistBookedAmountResponse value) {
        this.bookedAmount.postValue(value);
    }

    /**
     * setValue requires the main thread; the mediator callbacks always run there.
     */
    public void setValid(boolean value) {
        this.validity.setValue(value);
    }

    // --- Factory

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private long chemistId;

        public Factory(Application application, long chemistId) {
            this.application = application;
            this.chemistId = chemistId;
        }

        /**
         * Always builds a ChemistDetailsViewModel whatever class is requested, so it must only be
         * used for that type.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ChemistDetailsViewModel(application, chemistId);
        }
    }

}
