/*
 * Carries one row that joins an owner to a market, the market's level and rank, and a category,
 * plus two figures. Every field is a boxed value with a plain getter and setter, so any of them
 * may be null until set, and nothing here derives one field from another.
 */
package app.db.model;

/**
 * A market of a doctor with the doctor's category there (doctor_markets).
 */
public class BrandSummary {
    private Long localId;
    private Long id;
    /**
     * The class places no rule on what ownerId points at and never checks it against the other
     * fields.
     */
    private Long ownerId;
    private Long marketId;
    private String marketCode;
    private String marketName;
    private Long marketLevelId;
    private String marketLevelName;
    /**
     * Integer rather than int, so an unset rank is null; code that sorts or compares by rank must
     * handle null before unboxing or it throws NullPointerException.
     */
    private Integer marketRank;
    private Long categoryId;
    private String categoryName;
    private Long averagePrescriptionCount;
    /**
     * Boolean, so it has three states; passing getTopDoctor() straight into a boolean context
     * throws NullPointerException when it was never set.
     */
    private Boolean topDoctor;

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

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public Long getMarketLevelId() {
        return marketLevelId;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    public String getMarketLevelName() {
        return marketLevelName;
    }

    public void setMarketLevelName(String marketLevelName) {
        this.marketLevelName = marketLevelName;
    }

    public Integer getMarketRank() {
        return marketRank;
    }

    public void setMarketRank(Integer marketRank) {
        this.marketRank = marketRank;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getAveragePrescriptionCount() {
        return averagePrescriptionCount;
    }

    public void setAveragePrescriptionCount(Long averagePrescriptionCount) {
        this.averagePrescriptionCount = averagePrescriptionCount;
    }

    public Boolean getTopDoctor() {
        return topDoctor;
    }

    public void setTopDoctor(Boolean topDoctor) {
        this.topDoctor = topDoctor;
    }
}
