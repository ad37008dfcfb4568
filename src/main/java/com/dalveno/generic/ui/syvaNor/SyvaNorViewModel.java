package com.dalveno.generic.ui.syvaNor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.db.model.Accompany;
import app.repository.UserRepository;

/**
 * Holds the record for one field-force id. The id is fixed at construction, so showing a different
 * id needs a new instance from the factory.
 */
public class SyvaNorViewModel extends AndroidViewModel {

  private LiveData<Accompany> syvaNor;
  private Long syvaNorId;

  public SyvaNorViewModel(@NonNull Application application, Long syvaNorId) {
    super(application);
    this.syvaNorId = syvaNorId;
    UserRepository userRepository =
        UserRepository.getInstance(((DalveNoApplication) application).getDatabase());
    // The LiveData is fetched once here, and later reads of getSyvaNor return this same object.
    syvaNor = userRepository.getUserById(syvaNorId);
  }

  public Long getSyvaNorId() {
    return syvaNorId;
  }

  public LiveData<Accompany> getSyvaNor() {
    return syvaNor;
  }

  /**
   * Carries the id into the view model constructor, which the default no-argument factory cannot
   * do.
   */
  public static class SyvaNorViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private Long syvaNorId;

    public SyvaNorViewModelFactory(@NonNull Application application, Long syvaNorId) {
      this.application = application;
      this.syvaNorId = syvaNorId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // The class argument is ignored and a SyvaNorViewModel is always built, so this factory
      // must only be asked for SyvaNorViewModel.class.
      return (T) new SyvaNorViewModel(application, syvaNorId);
    }
  }
}
