/*
 * Holds a segment's local id, server id and name, plus three independent Boolean flags, forDoctor,
 * forChemist and forProduct, for the kinds of record it covers.
 */
package app.db.model;

/**
 * A segment and what it applies to (segments).
 */
public class Segment {
    private Long localId;
    private Long id;
    private String name;
    /**
     * The three flags are not exclusive: any mix may be set, and each may stay null, which would
     * throw a NullPointerException if unboxed to boolean.
     */
    private Boolean forDoctor;
    private Boolean forChemist;
    private Boolean forProduct;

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

    public Boolean getForDoctor() {
        return forDoctor;
    }

    public void setForDoctor(Boolean forDoctor) {
        this.forDoctor = forDoctor;
    }

    public Boolean getForChemist() {
        return forChemist;
    }

    public void setForChemist(Boolean forChemist) {
        this.forChemist = forChemist;
    }

    public Boolean getForProduct() {
        return forProduct;
    }

    public void setForProduct(Boolean forProduct) {
        this.forProduct = forProduct;
    }
}
