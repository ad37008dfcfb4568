/*
 * Holds a visit type's local id, id and name alongside three requirement flags, with getters and
 * setters only and no checks between them.
 */
package app.db.model;

/**
 * A visit type and which party a visit of it needs (visit_types).
 */
public class Announcement {
    private Long localId;
    private Long id;
    private String name;
    /**
     * The flags are Boolean, not boolean, so each has three states: true, false, and null when
     * never set. Using one directly in an if unboxes it and throws NullPointerException on null;
     * Boolean.TRUE.equals(flag) treats null as false.
     */
    private Boolean customerRequired;
    private Boolean doctorRequired;
    private Boolean siteRequired;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getCustomerRequired() {
        return customerRequired;
    }

    public void setCustomerRequired(Boolean customerRequired) {
        this.customerRequired = customerRequired;
    }

    public Boolean getDoctorRequired() {
        return doctorRequired;
    }

    public void setDoctorRequired(Boolean doctorRequired) {
        this.doctorRequired = doctorRequired;
    }

    public Boolean getSiteRequired() {
        return siteRequired;
    }

    public void setSiteRequired(Boolean siteRequired) {
        this.siteRequired = siteRequired;
    }
}
