/*
 * Holds one institute for the details screen: the constructor looks up the institute by id through
 * InstituteRepository2 and reads two permission flags once. The nested factory lets
 * ViewModelProvider build it with that id, and the application must be a DalveNoApplication for
 * the database lookup.
 */
package com.dalveno.generic.ui.institute;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.model.enums.Permission;

import app.db.model.Event;

import app.repository.InstituteRepository2;

import app.support.PermissionChecker;

public class InstituteViewModel extends AndroidViewModel {

  /**
   * These flags are read once at construction, so permission changes made later are not seen by
   * this instance.
   */
  private boolean canEdit;
  private boolean canUpdateImageAndLocation;
  private LiveData<Event> institute;

  public InstituteViewModel(@NonNull Application application, long instituteId) {
    super(application);

    InstituteRepository2 instituteRepository2 =
        InstituteRepository2.getInstance(((DalveNoApplication) application).getDatabase());
    // The LiveData is fetched once here, so each call to getInstitute returns this same object for
    // the id given at construction.
    institute = instituteRepository2.getInstituteById(instituteId);
    loadPermissions(application.getApplicationContext());
  }

  private void loadPermissions(Context context) {
    canEdit = PermissionChecker.hasPermission(context, Permission.EDIT_INSTITUTE);
    canUpdateImageAndLocation =
        PermissionChecker.hasPermission(context, Permission.UPDATE_INSTITUTE_IMAGE_AND_LOCATION);
  }

  public LiveData<Event> getInstitute() {
    return institute;
  }

  public static class InstituteViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private long instituteId;

    public InstituteViewModelFactory(@NonNull Application application, long instituteId) {
      this.application = application;
      this.instituteId = instituteId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // The class argument is ignored and an InstituteViewModel is always built, so this factory
      // must only be asked for InstituteViewModel.class.
      return (T) new InstituteViewModel(application, instituteId);
    }
  }
}
