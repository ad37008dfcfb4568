/*
 * Holds the state of a month calendar of tour plans: the chosen month, one CalendarDay per day of
 * it, and the flags deciding what the user may edit, approve or reset. applyResponse takes a
 * ZaltaRoListV2ResponseData, publishes its info and sets canEdit and canApproveLive synchronously.
 * applyZaltaRoInfo then rebuilds the days for monthLive's month, files each plan, accompany-with
 * entry and start/end point under its day, and derives editable, approveEnabled and resetEnabled
 * from those two values, the user's permissions and viewMode. Because it reads canEdit and
 * canApproveLive, applyResponse has to run first for both to reflect the same response.
 * Permissions and the start/end setting are read once, in the constructor.
 */
package app.daldeno;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;
import app.model2.CalendarDay;
import app.support.PermissionChecker;
import app.support.SettingsHelper;
import util.DateUtils;
import app.util.StringUtils;

public class ZaltaRoViewModel extends AndroidViewModel {

  /**
   * Compared only with 3, the one mode in which approve and reset can be enabled.
   */
  private int viewMode = 0;
  private MutableLiveData<Boolean> editable = new MutableLiveData<>();
  private MutableLiveData<Boolean> approveEnabled = new MutableLiveData<>();
  private final MutableLiveData<Boolean> resetEnabled = new MutableLiveData<>();
  private MutableLiveData<Calendar> monthLive = new MutableLiveData<>();
  private MutableLiveData<List<ZaltaRoDTO>> tourPlans = new MutableLiveData<>();
  private MutableLiveData<ZaltaRoInfoDTO> zaltaRoInfo = new MutableLiveData<>();
  private MutableLiveData<List<CalendarDay>> days = new MutableLiveData<>();
  private MutableLiveData<CalendarDay> selectedDay = new MutableLiveData<>();
  /**
   * Plain field set through setSelectedMonth; independent of monthLive, which drives buildDays and
   * dayValid.
   */
  private Calendar month;
  private MutableLiveData<Boolean> futureDay = new MutableLiveData<>();
  private Long selectedId;
  private MutableLiveData<Map<String, String>> summary = new MutableLiveData<>();
  private final MutableLiveData<Boolean> canEdit = new MutableLiveData<>();
  private final MutableLiveData<Boolean> canApproveLive = new MutableLiveData<>();
  private final MutableLiveData<ZaltaRoListOthers> othersLive = new MutableLiveData<>();
  private final MutableLiveData<Boolean> hasData = new MutableLiveData<>();
  private MutableLiveData<Boolean> showAccompanyWith = new MutableLiveData<>();
  private MutableLiveData<Boolean> showAddPlan = new MutableLiveData<>();
  private MutableLiveData<Boolean> showDelete = new MutableLiveData<>();
  private MutableLiveData<Boolean> showSave = new MutableLiveData<>();
  private MutableLiveData<Boolean> showChecklist = new MutableLiveData<>();
  private LiveData<Boolean> dayValid;
  private final MutableLiveData<Boolean> busy = new MutableLiveData<>();
  /**
   * The one list that buildDays clears and refills; days receives this same object each time, so a
   * list taken from getDays is the one the next rebuild clears.
   */
  List<CalendarDay> calendarDays = new ArrayList<>();
  /**
   * Read once in the constructor; a permission change is seen only by a new instance.
   */
  private boolean canManageZaltaRo;
  private boolean canApproveZaltaRo;
  private boolean canResetStatus;
  private boolean showStartEndPoint;
  private Calendar currentDay;
  private final MutableLiveData<Boolean> accompanyEmpty = new MutableLiveData<>();
  private final MutableLiveData<Boolean> accompanyExpanded = new MutableLiveData<>();
  private final MutableLiveData<Boolean> routeExpanded = new MutableLiveData<>();
  private final MutableLiveData<Boolean> startEndExpanded = new MutableLiveData<>();

  public ZaltaRoViewModel(@NonNull Application application) {
    super(application);
    loadPermissions(application.getApplicationContext());
    loadFlags(application.getApplicationContext());
    // dayValid follows monthLive and is recomputed on each setMonth while it has an observer.
    dayValid = Transformations.map(monthLive, (d) -> isFutureDate(d));
  }

  private void loadPermissions(Context applicationContext) {
    this.canManageZaltaRo = PermissionChecker.hasPermission(
        applicationContext, Permission.MANAGE_TOUR_PLAN_V_3);
    this.canApproveZaltaRo = PermissionChecker.hasPermission(
        applicationContext, Permission.APPROVE_TOUR_PLAN);
    this.canResetStatus = PermissionChecker.hasPermission(
        applicationContext, Permission.RESET_TOUR_PLAN_STATUS);
  }

  private void loadFlags(Context applicationContext) {
    this.showStartEndPoint = SettingsHelper.getBooleanSetting(
            applicationContext, ConfigKey.TOUR_PLAN_SHOW_START_POINT_END_POINT);
  }

  /**
   * Compares at month granularity: any day of the current month or a later month gives true, an
   * earlier month gives false, and null gives false.
   */
  private static Boolean isFutureDate(Calendar c) {
    Boolean isFuture = false;
    if (c != null) {
      Calendar currentDay = DateUtils.startOfMonth(Calendar.getInstance());
      isFuture = DateUtils.startOfMonth(c).compareTo(currentDay) >= 0;
    }
    return isFuture;
  }

  public Long getSelectedId() {
    return this.selectedId;
  }

  /**
   * Works on a clone of monthLive's value, or on the current date when none is set, so setting
   * each day never moves the shared month; a 28-day month yields 28 entries, days 1 to 28.
   */
  public void buildDays() {
    calendarDays.clear();
    Calendar cal = Calendar.getInstance();
    if (monthLive.getValue() != null) cal = (Calendar) monthLive.getValue().clone();

    int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    for (int i = 1; i <= maxDays; i++) {
      cal.set(Calendar.DAY_OF_MONTH, i);
      CalendarDay cd = new CalendarDay(cal);
      calendarDays.add(cd);
    }
    // postValue delivers later on the main thread, so a caller reading getDays right after this
    // may still see the previous value.
    days.postValue(calendarDays);
  }

  public boolean getShowStartEndPoint() {
    return showStartEndPoint;
  }

  public void applyZaltaRoInfo(ZaltaRoInfoDTO zaltaRoInfoDTO) {
    // Null info leaves every value as it was.
    if (zaltaRoInfoDTO == null) return;
    boolean hasAnyData = false;
    Calendar cal;
    // Rebuilds the empty days first; the loops below then fill that same calendarDays list.
    this.buildDays();
    List<CalendarDay> days = this.calendarDays;
    List<ZaltaRoDTO> tourPlans = zaltaRoInfoDTO.getZaltaRoList();
    List<ZaltaRoAccompanyWithDTO> accompanies = zaltaRoInfoDTO.getAccompanyWithList();
    List<ZaltaRoStartEndPointDTO> startEndPoints =zaltaRoInfoDTO.getStartEndPointList();
    this.setTourPlans(tourPlans);
    Integer day;
    CalendarDay cd;
    List<ZaltaRoAccompanyWithDTO> tpAc;
    Boolean isApproved = null;

    if (StringUtils.isNotEmpty(tourPlans)) {
      hasAnyData = true;
      for (ZaltaRoDTO tp : tourPlans) {
        if (tp != null) {
          // isApproved ends as the value of the last non-null plan in the list, not a combination
          // of all plans.
          isApproved = tp.getIsApproved();
          cal = DateUtils.parseDate(tp.getTourDate());
          if (cal != null) {
            // Only the day number is used: a plan dated the 5th goes to index 4 whatever its
            // month. A day beyond the built month's length makes get throw; the catch prints it
            // and that entry is dropped.
            day = cal.get(Calendar.DAY_OF_MONTH) - 1;
            try {
              cd = days.get(day);
              cd.getZaltaRoList().add(tp);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    if (StringUtils.isNotEmpty(accompanies)) {
      hasAnyData = true;
      for (ZaltaRoAccompanyWithDTO ap : accompanies) {
        if (ap != null) {
          cal = DateUtils.parseDate(ap.getTourDate());
          if (cal != null) {
            day = cal.get(Calendar.DAY_OF_MONTH) - 1;
            try {
              cd = days.get(day);
              tpAc =cd.getAccompanyWithList();
              // Entries for the same day accumulate; the list is created on the first one.
              if (tpAc == null) tpAc = new ArrayList<>();
              tpAc.add(ap);
              cd.setAccompanyWithList(tpAc);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    if (StringUtils.isNotEmpty(startEndPoints)) {
      hasAnyData = true;
      for (ZaltaRoStartEndPointDTO sep : startEndPoints) {
        if (sep != null) {
          cal = DateUtils.parseDate(sep.getTourDate());
          if (cal != null) {
            day = cal.get(Calendar.DAY_OF_MONTH) - 1;
            try {
              cd = days.get(day);
              // One start/end point per day: a later entry for the same day replaces an earlier
              // one.
              cd.setStartEndPoint(sep);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    // Every day gets the same edit flag, computed from the manage permission and canEdit's current
    // value, which applyResponse sets synchronously.
    if (StringUtils.isNotEmpty(days)) for (CalendarDay cd1 : days) if (cd1 != null) cd1.setStatus((this.canManageZaltaRo && StringUtils.isTrue(this.canEdit.getValue())), isApproved);

    this.setHasData(hasAnyData);
    this.setEditable(this.canManageZaltaRo && StringUtils.isTrue(this.canEdit.getValue()));
    // Approve needs the permission, viewMode 3, at least one non-empty list in the info and a true
    // canApproveLive.
    this.setApproveEnabled(
            this.canApproveZaltaRo
                    && (this.viewMode == 3)
                    && hasAnyData
                    && StringUtils.isTrue(canApproveLive.getValue()));
    // Reset needs a non-null isApproved, so the last non-null plan must carry an approval value.
    this.setResetEnabled(
            this.canResetStatus
                    && (this.viewMode == 3)
                    && hasAnyData
                    && isApproved != null);
    // Posts the filled list; buildDays already posted the same object before the entries were
    // added.
    this.days.postValue(days);
  }

  public void clearOthers() {
    // Resets through the null branch of applyResponse.
    applyResponse(null);
  }

  /**
   * setMonth, setHasData, setOthers, setCanApprove and setCanEdit use setValue: they must run on
   * the main thread and their values can be read at once. The other setters use postValue, which
   * hands the value to the main thread later and keeps only the last of several quick posts.
   */
  public void setMonth(Calendar month) {
    this.monthLive.setValue(month);
  }

  public void setApproveEnabled(Boolean enabled) {
    this.approveEnabled.postValue(enabled);
  }

  public void setEditable(Boolean editable) {
    this.editable.postValue(editable);
  }

  public void setResetEnabled(Boolean resetEnabled) {
    this.resetEnabled.postValue(resetEnabled);
  }

  public void applyResponse(ZaltaRoListV2ResponseData zaltaRoListV2ResponseData) {
    Boolean isApproved = null;
    // With no info, plans, others and summary are cleared, canEdit becomes false and
    // canApproveLive null.
    if (zaltaRoListV2ResponseData != null
        && zaltaRoListV2ResponseData.getZaltaRoInfo() != null) {
      ZaltaRoInfoDTO zaltaRoInfoDTO = zaltaRoListV2ResponseData.getZaltaRoInfo();
      this.setZaltaRoInfo(zaltaRoInfoDTO);
      ZaltaRoListOthers others = new ZaltaRoListOthers();
      others.setCanEdit(zaltaRoInfoDTO.getCanEdit());
      others.setCanApprove(zaltaRoInfoDTO.getCanApprove());
      others.setIsApproved(zaltaRoInfoDTO.getApproved());
      others.setApprovalList(zaltaRoInfoDTO.getApprovalList());
      this.setOthers(others);
      this.setSummary(others.getSummary());
      this.setCanEdit(others.getCanEdit());
      // The local isApproved here holds getCanApprove, and setCanApprove below receives it.
      isApproved = others.getCanApprove();
    } else {
      this.setTourPlans(null);
      this.setOthers(null);
      this.setSummary(null);
      this.setCanEdit(false);
    }
    this.setCanApprove(isApproved);
  }

  public void setShowChecklist(Boolean value) {
    this.showChecklist.postValue(value);
  }

  public void setFutureDay(Boolean futureDay) {
    this.futureDay.postValue(futureDay);
  }

  /**
   * Day granularity: today and later days give true; a null day or null date gives false.
   */
  public void updateFutureDay(CalendarDay calendarDay) {
    boolean isFuture = false;
    if (calendarDay != null) {
      Calendar c = calendarDay.getDate();
      if (c != null) {
        Calendar currentDate = DateUtils.startOfDay(Calendar.getInstance());
        isFuture = DateUtils.startOfDay(c).compareTo(currentDate) >= 0;
      }
    }
    setFutureDay(isFuture);
  }

  public void setHasData(Boolean hasData) {
    this.hasData.setValue(hasData);
  }

  public void setShowAddPlan(Boolean showAddPlan) {
    this.showAddPlan.postValue(showAddPlan);
  }

  public void setShowAccompanyWith(Boolean showAccompanyWith) {
    this.showAccompanyWith.postValue(showAccompanyWith);
  }

  public void setShowSave(Boolean showSave) {
    this.showSave.postValue(showSave);
  }

  public void setShowDelete(Boolean showDelete) {
    this.showDelete.postValue(showDelete);
  }

  public void setTourPlans(List<ZaltaRoDTO> tourPlans) {
    this.tourPlans.postValue(tourPlans);
  }

  public void setOthers(ZaltaRoListOthers others) {
    othersLive.setValue(others);
  }

  public void setSelectedMonth(Calendar calendar) {
    this.month = calendar;
  }

  public void setSelectedDay(CalendarDay selectedDay) {
    this.selectedDay.postValue(selectedDay);
  }

  public void setCanApprove(Boolean canApprove) {
    this.canApproveLive.setValue(canApprove);
  }

  public void setCanEdit(Boolean canEdit) {
    this.canEdit.setValue(canEdit);
  }

  public void setSummary(Map<String, String> summary) {
    this.summary.postValue(summary);
  }

  public void setZaltaRoInfo(ZaltaRoInfoDTO zaltaRoInfoDTO) {
    this.zaltaRoInfo.postValue(zaltaRoInfoDTO);
  }

  public void setViewMode(int viewMode) {
    this.viewMode = viewMode;
  }

  public void setSelectedId(Long doctorId) {
    this.selectedId = doctorId;
  }

  public LiveData<Calendar> getMonth() {
    return monthLive;
  }

  public LiveData<Boolean> getApproveEnabled() {
    return approveEnabled;
  }

  public LiveData<Boolean> getEditable() {
    return editable;
  }

  public LiveData<Boolean> getResetEnabled() {
    return resetEnabled;
  }

  public LiveData<Boolean> getShowChecklist() {
    return showChecklist;
  }

  public LiveData<Boolean> getFutureDay() {
    return futureDay;
  }

  public LiveData<Boolean> getDayValid() {
    return dayValid;
  }

  public LiveData<List<CalendarDay>> getDays() {
    return days;
  }

  public LiveData<Boolean> getHasData() {
    return this.hasData;
  }

  public LiveData<Boolean> getShowAddPlan() {
    return showAddPlan;
  }

  public LiveData<Boolean> getShowAccompanyWith() {
    return showAccompanyWith;
  }

  public LiveData<Boolean> getShowSave() {
    return showSave;
  }

  public LiveData<Boolean> getShowDelete() {
    return showDelete;
  }

  public LiveData<ZaltaRoListOthers> getOthers() {
    return othersLive;
  }

  public Calendar getMonthCalendar() {
    return month;
  }

  public LiveData<CalendarDay> getSelectedDay() {
    return selectedDay;
  }

  public LiveData<Map<String, String>> getSummary() {
    return summary;
  }

  public LiveData<ZaltaRoInfoDTO> getZaltaRoInfo() {
    return zaltaRoInfo;
  }

  public int getViewMode() {
    return viewMode;
  }

  public LiveData<List<ZaltaRoDTO>> getTourPlans() {
    return tourPlans;
  }

  public LiveData<Boolean> getBusy() {
    return busy;
  }

  /**
   * The calendar's working day, kept as its date: the start/end point, accompany-with and route
   * dialogs it opens are given this date.
   */
  public void setCurrentDay(CalendarDay day) {
    // Only the date is kept; a null day clears it.
    this.currentDay = day != null ? day.getDate() : null;
  }

  public Calendar getCurrentDay() {
    return currentDay;
  }

  public void setAccompanyEmpty(Boolean accompanyEmpty) {
    this.accompanyEmpty.postValue(accompanyEmpty);
  }

  public void setAccompanyExpanded(Boolean expanded) {
    this.accompanyExpanded.postValue(expanded);
  }

  public void setRouteExpanded(Boolean expanded) {
    this.routeExpanded.postValue(expanded);
  }

  public void setStartEndExpanded(Boolean expanded) {
    this.startEndExpanded.postValue(expanded);
  }
}
