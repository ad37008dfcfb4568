/*
 * Holds the doctor list's narrowing state: a status string, market and user DTOs, a LiveData flag,
 * a region id, a Boolean flag and a list of Notification objects held as markets. Only status has
 * a setter; the other fields have getters alone.
 */
package app.search;

import app.db.model.Notification;

import com.dalveno.generic.dto.BaseEntityDTO;

import java.util.List;

import androidx.lifecycle.LiveData;

/**
 * The filter of the doctor list: the approval status (approved and pending doctors come from the
 * local book, those waiting for the user's approval from the server), and the market, user,
 * region, markets and flags that narrow it. Unset parts (null) do not narrow the list.
 */
public class DoctorApprovalFilter {
    private String status;
    private BaseEntityDTO market;
    private BaseEntityDTO user;
    private LiveData<Boolean> activeFlag;
    private Long regionId;
    private Boolean flag;
    private List<Notification> markets;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The approval status as the server's approve filter takes it.
     */
    public String getApproveFilter() {
        // Reads the same field as getStatus, so both always return the value last given to
        // setStatus.
        return status;
    }

    public BaseEntityDTO getMarket() {
        return market;
    }

    public BaseEntityDTO getUser() {
        return user;
    }

    public LiveData<Boolean> getActiveFlag() {
        return activeFlag;
    }

    public Long getRegionId() {
        return regionId;
    }

    public Boolean getFlag() {
        return flag;
    }

    public List<Notification> getMarkets() {
        return markets;
    }
}
