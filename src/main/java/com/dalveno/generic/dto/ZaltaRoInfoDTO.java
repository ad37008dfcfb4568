/*
 * Only the three plan lists have setters; the approval list and the approved, canApprove and
 * canEdit flags have getters only, so code using the class can read them but cannot set them. The
 * lists link to each other only through the tourDate strings their entries carry.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A month's tour plan of one user as it is submitted and listed: the plans, the accompany-with
 * entries and the start/end points of its days, with the approval state the server adds.
 */
public class ZaltaRoInfoDTO implements Serializable {
    private List<ZaltaRoDTO> zaltaRoList;
    private List<ZaltaRoAccompanyWithDTO> accompanyWithList;
    private List<ZaltaRoStartEndPointDTO> startEndPointList;
    /**
     * The list is returned as stored, and it may be null.
     */
    private List<ApprovalDTO> approvalList;
    private Boolean approved;
    /**
     * These flags may be null, so read them with Boolean.TRUE.equals rather than unboxing.
     */
    private Boolean canApprove;
    private Boolean canEdit;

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

    public List<ZaltaRoStartEndPointDTO> getStartEndPointList() {
        return startEndPointList;
    }

    public void setStartEndPointList(List<ZaltaRoStartEndPointDTO> startEndPointList) {
        this.startEndPointList = startEndPointList;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }

    public Boolean getApproved() {
        return approved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }
}
