/*
 * Links one chemist to one product line and carries the line's name and code alongside its id, all
 * as boxed fields with plain getters and setters.
 */
package app.db.model;

/**
 * A product line of a chemist (chemist_product_lines).
 */
public class ChemistProductLine {
    private Long localId;
    private Long id;
    private Long chemistId;
    private Long productLineId;
    /**
     * The name and code are stored copies next to productLineId; setting the id does not refresh
     * them, so whoever fills this object must set all three together or they can disagree.
     */
    private String productLineName;
    private String productLineCode;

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

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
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

    public String getProductLineCode() {
        return productLineCode;
    }

    public void setProductLineCode(String productLineCode) {
        this.productLineCode = productLineCode;
    }
}
