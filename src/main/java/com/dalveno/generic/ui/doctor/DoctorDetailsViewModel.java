/*
 * Collects, for the single filterId given at construction, the LiveData streams a doctor details
 * screen reads, plus two flags read once from permissions and settings. The constructor does all
 * of the loading from four repositories over the application's AppDatabase. The getters only hand
 * back those same LiveData objects, so observers receive whatever the repositories later emit.
 * Because the constructor needs an extra long, instances must be built through the nested factory
 * rather than a default ViewModelProvider.
 */
package com.dalveno.generic.ui.doctor;

import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.DoctorBrandModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.support.PermissionChecker;
import app.support.SettingsHelper;

import app.repository.DoctorRepository;
import app.repository.DoctorRepository2;
import app.repository.DoctorRepository3;
import app.repository.DoctorSummaryRepository;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;

public class DoctorDetailsViewModel extends AndroidViewModel {

    // Key Objects
    private LiveData<Doctor> doctorData;
    /**
     * All four streams are keyed by filterId: categoryData comes from
     * DoctorRepository2.getDoctorSummaries, specialtyData from DoctorRepository.getDoctors, and
     * chamberData and chamberCountData both from DoctorSummaryRepository.
     */
    private LiveData<List<DoctorBrandModel>> categoryData;
    private LiveData<List<BrandSummary>> specialtyData;
    private LiveData<List<Chamber>> chamberData;
    private LiveData<Integer> chamberCountData;

    // Parameters
    private boolean canEditDoctor;
    /**
     * Read once in the constructor and never refreshed, so a settings change only shows up in a
     * newly created view model.
     */
    private boolean hideCategory;
    private long filterId;

    /**
     * Needs DoctorDetailsViewModelFactory because of the filterId argument. The application must
     * be a DalveNoApplication for the database lookup.
     */
    public DoctorDetailsViewModel(@NonNull Application application, long filterId) {
        super(application);
        this.filterId = filterId;
        // The cast throws ClassCastException if the application is not a DalveNoApplication.
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        // Both flags are read from the application context only at construction, so a permission
        // granted or revoked later is not seen by this instance.
        loadPermissions(application.getApplicationContext());
        loadHideCategorySetting(application.getApplicationContext());
        doctorData = DoctorRepository3.getInstance(database).getDoctor(filterId);
        categoryData = DoctorRepository2.getInstance(database).getDoctorSummaries(filterId);
        specialtyData = DoctorRepository.getInstance(database).getDoctors(filterId);
        DoctorSummaryRepository repository = DoctorSummaryRepository.getInstance(database);
        chamberData = repository.getDoctorEntities(filterId);
        chamberCountData = repository.getDoctorCount(filterId);
    }

    private void loadHideCategorySetting(Context context) {
        hideCategory = SettingsHelper.getBooleanSetting(context, ConfigKey.HIDE_CATEGORY_FROM_DOCTOR);
    }

    private void loadPermissions(Context context) {
        boolean allowAddThrChamber = PermissionChecker.hasPermission(context, Permission.CREATE_CHAMBER);
        boolean allowAddDirect = PermissionChecker.hasPermission(context, Permission.EDIT_DOCTOR);
        // The result is false only when both CREATE_CHAMBER and EDIT_DOCTOR are missing; either
        // one alone is enough to allow editing.
        canEditDoctor = allowAddThrChamber || allowAddDirect;
    }

    public LiveData<Integer> getChamberCount() {
        return chamberCountData;
    }

    public LiveData<List<Chamber>> getChambers() {
        return chamberData;
    }

    public LiveData<Doctor> getDoctor() {
        return doctorData;
    }

    public LiveData<List<BrandSummary>> getSpecialties() {
        return specialtyData;
    }

    public LiveData<List<DoctorBrandModel>> getCategories() {
        return categoryData;
    }

    public long getFilterId() {
        return filterId;
    }

    public boolean canEditDoctor() {
        return canEditDoctor;
    }

    public boolean isHideCategory() {
        return hideCategory;
    }

    /**
     * Keeps the application and filterId and passes them to every view model it creates.
     */
    public static class DoctorDetailsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;
        private long filterId;


        public DoctorDetailsViewModelFactory(Application application, long filterId) {
            this.application = application;
            this.filterId = filterId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always returns a DoctorDetailsViewModel whatever modelClass asks for, so this
            // factory should only be used to request that class.
            return (T) new DoctorDetailsViewModel(application, filterId);
        }
    }
}
