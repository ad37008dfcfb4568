/*
 * Holds one survey product as a Serializable bean in which two pairs of accessors share a field:
 * getProductId and setProductId read and write the same id as getId and setId, and getCount and
 * setCount read and write the same quantity as getQuantity and setQuantity. Nothing is checked or
 * derived, so every getter returns whatever was last set.
 */
package app.model2;

/** A product (or a competitor product) picked for a survey, with its quantity. */
public class Product implements java.io.Serializable {
    /**
     * Backs both the id and the productId accessors, so setting either one changes what both
     * getters return.
     */
    private Long id;
    private Long brandId;
    private String name;
    private String code;
    private String description;
    private String unit;
    private String companyName;
    private Double tp;
    /**
     * Backs both quantity and count; for example, setCount(5) followed by getQuantity() gives 5.
     */
    private Integer quantity;
    /**
     * A Boolean, so it stays null until set, unlike active, which starts as TRUE.
     */
    private Boolean hidden;
    /** A product picked for a survey is active unless marked otherwise. */
    private Boolean active = Boolean.TRUE;
    /**
     * A primitive, so a new product is not a competitor until setCompetitor(true) is called.
     */
    private boolean competitor;
    private Long competitorId;
    private String competitorName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The same id, under the name the selection lists key by. */
    public Long getProductId() {
        return id;
    }

    /**
     * Writes the same field as setId, so whichever of the two runs last wins.
     */
    public void setProductId(Long productId) {
        this.id = productId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Double getTp() {
        return tp;
    }

    public void setTp(Double tp) {
        this.tp = tp;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /** The quantity, under the name the survey's lines read it. */
    public Integer getCount() {
        return quantity;
    }

    public void setCount(Integer count) {
        this.quantity = count;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Returns the Boolean itself, which is null only after setActive(null); unboxing it in a
     * condition would then throw a NullPointerException.
     */
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public boolean isCompetitor() {
        return competitor;
    }

    public void setCompetitor(boolean competitor) {
        this.competitor = competitor;
    }

    public Long getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(Long competitorId) {
        this.competitorId = competitorId;
    }

    public String getCompetitorName() {
        return competitorName;
    }

    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }
}
