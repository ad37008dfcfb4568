/*
 * Has the same shape as the chemist sub-segment model but is keyed to its owner through doctorId
 * instead of chemistId. All fields are boxed, default to null and pass through plain getters and
 * setters.
 */
package app.db.model;

/**
 * A sub-segment of a doctor (doctor_sub_segments).
 */
public class ChemistSubSegmentItem {
    /**
     * Neither localId nor id is assigned anywhere in this class.
     */
    private Long localId;
    private Long id;
    private Long doctorId;
    private Long subSegmentId;
    private String subSegmentName;
    /**
     * The segment fields are stored beside subSegmentId rather than looked up from it, so setting
     * one without the others can leave them out of step.
     */
    private Long segmentId;
    private String segmentName;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getSubSegmentId() {
        return subSegmentId;
    }

    public void setSubSegmentId(Long subSegmentId) {
        this.subSegmentId = subSegmentId;
    }

    public String getSubSegmentName() {
        return subSegmentName;
    }

    public void setSubSegmentName(String subSegmentName) {
        this.subSegmentName = subSegmentName;
    }

    public Long getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(Long segmentId) {
        this.segmentId = segmentId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }
}
