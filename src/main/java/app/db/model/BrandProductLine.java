/*
 * Holds one link between a product brand and a product line as five boxed fields with plain
 * getters and setters; nothing is computed, checked or defaulted, so every field starts null and
 * stays whatever the last setter stored.
 */
package app.db.model;

/**
 * A product line of a product brand (product_brand_product_lines).
 */
public class BrandProductLine {
    private Long localId;
    private Long id;
    private Long productBrandId;
    private Long productLineId;
    /**
     * Kept beside productLineId as a separate copy; the setters never keep the two in step, so
     * whoever fills the object must set both.
     */
    private String productLineName;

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

    public Long getProductBrandId() {
        return productBrandId;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public Long getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }
}
