package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;

import java.util.List;

import app.model.enums.Permission;

import app.support.PermissionChecker;

import app.util.StringUtils;

/** View model holding stock and sample stock lists. */
public class StockViewModel extends AndroidViewModel {

  // live data
  private MutableLiveData<Long> selectedIdLive = new MutableLiveData<>();
  private MutableLiveData<Boolean> flagLive = new MutableLiveData<>();
  // live data: stock
  private MutableLiveData<List<StockDTO>> stockLive = new MutableLiveData<>();
  private boolean stockFlag;
  // live data: sample stock
  private MutableLiveData<List<VeldeTroDTO>> veldeTroLive = new MutableLiveData<>();
  private boolean veldeTroFlag;
  // whether user can view sample stock
  private boolean canViewVeldeTro;
  // selected count
  private int selectedCount;
  // what the dialog lists: 0 sample stock, 1 stock
  private int type;

  public StockViewModel(Application application) {
    super(application);
    // The permission is read once here. Later changes are not seen for the life of this view
    // model.
    loadPermissions(application.getApplicationContext());
  }

  /**
   * Load permissions
   */
  private void loadPermissions(Context context) {
    canViewVeldeTro = PermissionChecker.hasPermission(context, Permission.VIEW_SAMPLE_STOCK);
  }

  /**
   * Add sample stock list.
   */
  public void addVeldeTro(List<VeldeTroDTO> addList) {
    // Combines the current list with addList through StringUtils.mergeLists and publishes the result as
    // the new value.
    setVeldeTro(StringUtils.mergeLists(veldeTroLive.getValue(), addList));
  }

  /**
   * Add stock list.
   */
  public void addStock(List<StockDTO> addList) {
    // Combines the current list with addList through StringUtils.mergeLists and publishes the result as
    // the new value.
    setStock(StringUtils.mergeLists(stockLive.getValue(), addList));
  }

  public LiveData<List<VeldeTroDTO>> getVeldeTroList() {
    return this.veldeTroLive;
  }

  public LiveData<Boolean> getFlagLive() {
    return this.flagLive;
  }

  public LiveData<List<StockDTO>> getStockList() {
    return this.stockLive;
  }

  public int getSelectedCount() {
    return selectedCount;
  }

  public boolean isStockFlagged() {
    return stockFlag;
  }

  public boolean isVeldeTroFlagged() {
    return veldeTroFlag;
  }

  /**
   * Whether user can view sample stock
   */
  public boolean canViewVeldeTro() {
    return canViewVeldeTro;
  }

  /** Reset flags and stock lists. */
  public void reset() {
    // Leaves the selected id, the flag live data and the selected count as they were.
    veldeTroFlag = false;
    stockFlag = false;
    setStock(null);
    setVeldeTro(null);
  }

  /**
   * The flags and the selected count are plain fields, so nothing is notified when they change.
   */
  public void setStockFlagged(boolean stockFlag) {
    this.stockFlag = stockFlag;
  }

  public void setVeldeTroFlagged(boolean veldeTroFlag) {
    this.veldeTroFlag = veldeTroFlag;
  }

  public void setSelectedId(Long id) {
    this.selectedIdLive.setValue(id);
  }

  public void setVeldeTro(List<VeldeTroDTO> list) {
    this.veldeTroLive.setValue(list);
  }

  public void setFlag(Boolean flag) {
    this.flagLive.postValue(flag);
  }

  public void setStock(List<StockDTO> list) {
    this.stockLive.setValue(list);
  }

  public void setSelectedCount(int selectedCount) {
    this.selectedCount = selectedCount;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  /** Whether stock (type 1) is listed. */
  public boolean isStock() {
    return type == 1;
  }

  /** Whether sample stock (type 0) is listed. */
  public boolean isVeldeTro() {
    return type == 0;
  }
}
