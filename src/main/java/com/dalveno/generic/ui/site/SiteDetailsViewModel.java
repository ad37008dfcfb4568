/*
 * Holds the LiveData for one site, which the repository backed by the application's database
 * fetches once in the constructor. The constructor needs the site id, so the default provider
 * cannot build this model; the nested factory passes the application and id into each create call.
 * The cast means the running Application must be a DalveNoApplication.
 */
package com.dalveno.generic.ui.site;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.db.model.ContactRecord;
import app.repository.SiteDetailRepository;

/**
 * The site shown on the details screen, read from the local book by its id.
 */
public class SiteDetailsViewModel extends AndroidViewModel {
    private final LiveData<ContactRecord> site;

    /**
     * The id is fixed for the model's lifetime; showing another site needs a new model instance.
     */
    public SiteDetailsViewModel(@NonNull Application application, Long siteId) {
        super(application);
        site = SiteDetailRepository.getInstance(((DalveNoApplication) application).getDatabase())
                .getSiteById(siteId);
    }

    public LiveData<ContactRecord> getSite() {
        return site;
    }

    /**
     * Hands the site id to the view model.
     */
    public static class SiteDetailsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final Long siteId;

        public SiteDetailsViewModelFactory(Application application, Long siteId) {
            this.application = application;
            this.siteId = siteId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a SiteDetailsViewModel is always returned, so this factory
            // fits only requests for that class.
            return (T) new SiteDetailsViewModel(application, siteId);
        }
    }
}
