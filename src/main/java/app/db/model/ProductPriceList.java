/*
 * Holds a price list's local id, server id, name and two Long bounds of its validity; the bounds
 * are stored as given and never compared with each other, so an inverted window is accepted.
 */
package app.db.model;

/**
 * A price list with its validity in epoch milliseconds (product_price_lists).
 */
public class ProductPriceList {
    private Long localId;
    private Long id;
    private String name;
    /**
     * Kept as a raw Long rather than a Date, so callers convert it themselves, for example with
     * new Date(validFrom).
     */
    private Long validFrom;
    private Long validTo;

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

    public Long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Long validFrom) {
        this.validFrom = validFrom;
    }

    public Long getValidTo() {
        return validTo;
    }

    public void setValidTo(Long validTo) {
        this.validTo = validTo;
    }
}
