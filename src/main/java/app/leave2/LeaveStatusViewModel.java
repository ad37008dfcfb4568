/*
 * Shares progress flags for submitting, approving and deleting a leave, each posted as LiveData so
 * work on any thread can set them, plus a date filter kept as a plain field.
 */
package app.leave2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.ReportDateFilter;

public class LeaveStatusViewModel extends ViewModel {
  private MutableLiveData<Boolean> submitting;
  private MutableLiveData<Boolean> approving;
  private MutableLiveData<Boolean> deleting;
  /**
   * A plain field, so setting it notifies no observer; null until setSession is called.
   */
  private ReportDateFilter session;

  public LeaveStatusViewModel() {
    submitting = new MutableLiveData<>();
    approving = new MutableLiveData<>();
    deleting = new MutableLiveData<>();
  }

  public LiveData<Boolean> getApproving() {
    return approving;
  }

  public LiveData<Boolean> getSubmitting() {
    return submitting;
  }

  public ReportDateFilter getSession() {
    return session;
  }

  public LiveData<Boolean> getDeleting() {
    return deleting;
  }

  public void setApproving(Boolean flag) {
    this.approving.postValue(flag);
  }

  public void setSubmitting(Boolean flag) {
    this.submitting.postValue(flag);
  }

  public void setSession(ReportDateFilter session) {
    this.session = session;
  }

  public void setDeleting(Boolean flag) {
    this.deleting.postValue(flag);
  }
}
