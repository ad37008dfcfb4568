/*
 * Holds one product's catalogue data: its identity (rowId, id, code, name), its prices and rates
 * (tp, mrp, vat, discount, price, specialDiscountPrice, discountPercentage), brand links,
 * description and image list, and Boolean flags for how the product may be used. Every field is a
 * nullable boxed type with a plain getter and setter. The class computes nothing, so no price is
 * derived from another here and none is kept consistent with the rest. Code that reads a flag must
 * handle null separately, because unboxing a null Boolean throws.
 */
package app.db.model;

/**
 * A product with prices and promotion flags (products).
 */
public class Product2 {
    /**
     * Local row key, separate from the server id in the next field.
     */
    private Long rowId;
    private Long id;
    private String code;
    private String name;
    /**
     * The Double price fields are stored as given, with no rounding, no range check and no rule
     * linking tp, mrp, vat and discount.
     */
    private Double tp;
    private Double mrp;
    private Double vat;
    private Double discount;
    /**
     * Both productBrandId here and brandId further down hold a brand id; the class keeps them
     * separately and never copies one into the other.
     */
    private Long productBrandId;
    private String productBrandName;
    /**
     * The flags commercial, sample and gift are independent, so any combination can be set,
     * including all three left null.
     */
    private Boolean commercial;
    private Boolean sample;
    private Boolean gift;
    private String description;
    /**
     * A single string as set; this class does not split it into separate URLs.
     */
    private String imageUrlList;
    private String strength;
    private String presentation;
    private Boolean ppm;
    /**
     * Another independent nullable flag; this class does not treat null here as false.
     */
    private Boolean availableForOrder;
    private Boolean journal;
    private Long brandId;
    /**
     * Held alongside id with no link between them, so setting one leaves the other untouched.
     */
    private Long productId;
    private Double price;
    /**
     * Like price, this and discountPercentage stand alone: neither is computed from price or from
     * the other here.
     */
    private Double specialDiscountPrice;
    private Double discountPercentage;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getTp() {
        return tp;
    }

    public void setTp(Double tp) {
        this.tp = tp;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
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

    public Boolean getCommercial() {
        return commercial;
    }

    public void setCommercial(Boolean commercial) {
        this.commercial = commercial;
    }

    public Boolean getSample() {
        return sample;
    }

    public void setSample(Boolean sample) {
        this.sample = sample;
    }

    public Boolean getGift() {
        return gift;
    }

    public void setGift(Boolean gift) {
        this.gift = gift;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(String imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getPresentation() {
        return presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }

    public Boolean getPpm() {
        return ppm;
    }

    public void setPpm(Boolean ppm) {
        this.ppm = ppm;
    }

    public Boolean getAvailableForOrder() {
        return availableForOrder;
    }

    public void setAvailableForOrder(Boolean availableForOrder) {
        this.availableForOrder = availableForOrder;
    }

    public Boolean getJournal() {
        return journal;
    }

    public void setJournal(Boolean journal) {
        this.journal = journal;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getSpecialDiscountPrice() {
        return specialDiscountPrice;
    }

    public void setSpecialDiscountPrice(Double specialDiscountPrice) {
        this.specialDiscountPrice = specialDiscountPrice;
    }

    public Double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }
}
