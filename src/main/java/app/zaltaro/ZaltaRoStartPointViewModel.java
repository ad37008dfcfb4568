/*
 * Holds the selected calendar day and its list position for a start-point screen. It also holds a
 * flag, read from settings once at construction, that says whether start and end points are shown.
 * setZaltaRo stores the day and recomputes futureDate. futureDate is true when the day's date is
 * today or later, compared at the start of the day. It is false otherwise, including when the day
 * or its date is null.
 */
package app.zaltaro;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.enums.ConfigKey;
import app.model2.CalendarDay;
import app.support.SettingsHelper;
import util.DateUtils;

import java.util.Calendar;

public class ZaltaRoStartPointViewModel extends AndroidViewModel {
    private boolean showStartEndPoint;
    private CalendarDay zaltaRo;
    private int position;
    private MutableLiveData<Boolean> futureDate = new MutableLiveData<>();

    public ZaltaRoStartPointViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        loadSettings(context);
    }

    private void loadSettings(Context context) {
        // Read only once; a setting changed later takes effect only in a new instance of this
        // model.
        showStartEndPoint = SettingsHelper.getBooleanSetting(context, ConfigKey.TOUR_PLAN_SHOW_START_POINT_END_POINT);
    }

    public LiveData<Boolean> getFutureDate() {
        return futureDate;
    }

    public int getPosition() {
        return position;
    }

    public CalendarDay getZaltaRo() {
        return this.zaltaRo;
    }

    public boolean isShowStartEndPoint() {
        return showStartEndPoint;
    }

    public void setFutureDate(Boolean futureDate) {
        // Posted, so right after setZaltaRo getFutureDate().getValue() may still hold the previous
        // result.
        this.futureDate.postValue(futureDate);
    }

    public void checkFutureDate(CalendarDay calendarDay) {
        boolean isFutureDate = false;
        if (calendarDay != null) {
            Calendar date = calendarDay.getDate();
            if (date != null) {
                Calendar today = DateUtils.startOfDay(Calendar.getInstance());
                // Both sides go through DateUtils.startOfDay before comparing, and >= 0 means that
                // today itself counts as a future date.
                if (DateUtils.startOfDay(date).compareTo(today) >= 0) {
                    isFutureDate = true;
                }
            }
        }
        setFutureDate(isFutureDate);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setZaltaRo(CalendarDay zaltaRo) {
        this.zaltaRo = zaltaRo;
        // Each new day recomputes futureDate; a null day posts false.
        checkFutureDate(zaltaRo);
    }
}
