/*
 * Links one doctor to one product brand with the brand's name and a priority, all as boxed fields
 * behind plain getters and setters.
 */
package app.db.model;

/**
 * A product brand a doctor is detailed on, in priority order (doctor_product_brands).
 */
public class DoctorBrandModel {
    private Long localId;
    private Long id;
    private Long doctorId;
    private Long productBrandId;
    /**
     * A stored copy beside productBrandId; setting the id does not update it.
     */
    private String productBrandName;
    /**
     * The class neither sorts by nor checks priority, so duplicate or missing values are allowed;
     * callers ordering by it must handle null, since unboxing null throws NullPointerException.
     */
    private Integer priority;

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

    public Long getProductBrandId() {
        return productBrandId;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
