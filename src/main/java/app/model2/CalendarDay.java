/*
 * Holds the state of one calendar cell in a month of ZaltaRo plans. The date is fixed at
 * construction. The lists, the start/end point and the flags are set later by whoever builds the
 * month. The two expanded getters are derived from the current list and point, so they change as
 * soon as those setters are called.
 */
package app.model2;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One day of a tour plan month: its date, its plans, the users accompanying and the start/end
 * point, with whether it can be edited, whether the month is approved and whether it is selected.
 */
public class CalendarDay {
    private final Calendar date;
    /**
     * Starts empty, but the setter may replace it with null, which getRouteExpanded treats as no
     * plans.
     */
    private List<ZaltaRoDTO> zaltaRoList = new ArrayList<>();
    private List<ZaltaRoAccompanyWithDTO> accompanyWithList;
    private ZaltaRoStartEndPointDTO startEndPoint;
    private boolean editable;
    /**
     * A Boolean, so null is a third state beside approved and not approved. editable is a plain
     * boolean and defaults to false.
     */
    private Boolean approved;
    private boolean selected;

    /** Keeps a copy, so the caller may move its calendar on. */
    public CalendarDay(Calendar date) {
        // The copy is taken once. getDate returns that copy itself, so a caller that changes it
        // changes this day.
        this.date = (Calendar) date.clone();
    }

    public Calendar getDate() {
        return date;
    }

    public List<ZaltaRoDTO> getZaltaRoList() {
        return zaltaRoList;
    }

    public void setZaltaRoList(List<ZaltaRoDTO> zaltaRoList) {
        this.zaltaRoList = zaltaRoList;
    }

    public List<ZaltaRoAccompanyWithDTO> getAccompanyWithList() {
        return accompanyWithList;
    }

    public void setAccompanyWithList(List<ZaltaRoAccompanyWithDTO> accompanyWithList) {
        this.accompanyWithList = accompanyWithList;
    }

    public ZaltaRoStartEndPointDTO getStartEndPoint() {
        return startEndPoint;
    }

    public void setStartEndPoint(ZaltaRoStartEndPointDTO startEndPoint) {
        this.startEndPoint = startEndPoint;
    }

    /**
     * Sets both status values in one call, so they are always updated together.
     */
    public void setStatus(boolean editable, Boolean approved) {
        this.editable = editable;
        this.approved = approved;
    }

    public boolean isEditable() {
        return editable;
    }

    public Boolean getApproved() {
        return approved;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A day with plans opens with its routes shown. */
    public Boolean getRouteExpanded() {
        return zaltaRoList != null && !zaltaRoList.isEmpty();
    }

    /** A day with a start or end point opens with its points shown. */
    public Boolean getStartEndExpanded() {
        return startEndPoint != null;
    }
}
