/*
 * Holds a brand's local row id, server id, name and commercial flag, all as nullable boxed values
 * with plain accessors.
 */
package app.db.model;

/**
 * A product brand (product_brands).
 */
public class ProductBrand {
    private Long rowId;
    private Long id;
    private String name;
    /**
     * Nullable Boolean: unboxing an unset value to boolean throws, so callers must check for null
     * first.
     */
    private Boolean commercial;

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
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

    public Boolean getCommercial() {
        return commercial;
    }

    public void setCommercial(Boolean commercial) {
        this.commercial = commercial;
    }
}
