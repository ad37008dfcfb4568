/*
 * Holds the usage report rows, the usage filter and an applied flag. Report pages are merged in
 * through updateReport. setReportList picks setValue or postValue depending on the calling thread,
 * so it can be called from anywhere.
 */
package app.veldetro.ui;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.VeldeTroUsageReportDTO;

import java.util.List;

import app.model.enums.Permission;
import app.search.VeldeTroUsageFilter;
import app.support.PermissionChecker;
import app.util.StringUtils;

/**
 * Shared at activity scope with VeldeTroUsageFilterDialog, which reads and replaces the filter
 * here and raises filterApplied when a month is applied.
 */
public class VeldeTroUsageViewModel extends AndroidViewModel {

  private final MutableLiveData<List<VeldeTroUsageReportDTO>> reportList = new MutableLiveData<>();
  /**
   * Starts with no value. VeldeTroUsageFilterDialog only writes a month once this holds a filter,
   * so a filter has to be set here first.
   */
  private MutableLiveData<VeldeTroUsageFilter> filter = new MutableLiveData<>();
  private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();

  public VeldeTroUsageViewModel(Application app) {
    super(app);
    initPermission(app.getApplicationContext());
  }

  private void initPermission(Context context) {
    PermissionChecker.hasPermission(context, Permission.SAMPLE_STOCK_USAGE_REPORT);
  }

  public void updateReport(List<VeldeTroUsageReportDTO> updatedReport) {
    // Merges against the delivered value. A list posted from a background thread is only seen here
    // after the main thread has handled the post.
    List<VeldeTroUsageReportDTO> newReport = StringUtils.mergeLists(reportList.getValue(), updatedReport);
    setReportList(newReport);
  }

  public LiveData<Boolean> getFilterApplied() {
    return filterApplied;
  }

  public MutableLiveData<VeldeTroUsageFilter> getFilter() {
    return filter;
  }

  public MutableLiveData<List<VeldeTroUsageReportDTO>> getReportList() {
    return reportList;
  }

  public void clearReport() {
    // Observers receive null, not an empty list.
    setReportList(null);
  }

  public void setFilterApplied(Boolean filterApplied) {
    // Posted, so it can be raised from any thread and arrives after setFilter's immediate update.
    this.filterApplied.postValue(filterApplied);
  }

  public void setFilter(VeldeTroUsageFilter filter) {
    // Delivered at once and only allowed on the main thread.
    this.filter.setValue(filter);
  }

  public void setReportList(List<VeldeTroUsageReportDTO> reportList) {
    // On the main thread, setValue updates at once, so a following updateReport merges against the
    // new list. On other threads setValue would throw, so the value is posted instead.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.reportList.setValue(reportList);
    } else {
      this.reportList.postValue(reportList);
    }
  }
}
