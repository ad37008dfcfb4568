/*
 * Holds what an exam screen shares with its host: the employee ID, the edit flag and the title as
 * plain fields, the employee's local user record as LiveData, and a submitted flag. setEmployeeId
 * both stores the ID and attaches the repository's query for that user, so getAccompanyLiveData
 * has a value only after it has been called. The submitted flag is posted, so it can be set from
 * any thread.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import app.db.model.Accompany;
import app.repository.UserRepository;

/**
 * What an exam screen shares with its host: the employee taking the exam (and that user's record
 * from the local database), whether the answers may be edited, the title, and whether the answer
 * paper was sent.
 */
public class SharedViewModel extends AndroidViewModel {
    private Long employeeId;
    private boolean canEdit;
    private String title;
    /**
     * A mediator forwards a source's values only while it has active observers, so the user record
     * arrives only once something observes this.
     */
    private final MediatorLiveData<Accompany> accompany = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> submitted = new MutableLiveData<>();

    public SharedViewModel(Application application) {
        super(application);
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    /** Also loads the employee's record into getAccompanyLiveData. */
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
        // Every value emitted by the repository's LiveData for this user is posted into accompany,
        // so later changes to the stored record reach observers too.
        accompany.addSource(UserRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
                .getUserById(employeeId), accompany::postValue);
    }

    public LiveData<Accompany> getAccompanyLiveData() {
        return accompany;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LiveData<Boolean> getSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        // postValue is used so that callers off the main thread can set the flag; observers
        // receive it later, on the main thread.
        this.submitted.postValue(submitted);
    }
}
