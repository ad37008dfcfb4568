/*
 * Links a price list to a product through productPriceListId and productId, and carries the price,
 * a calculateVat flag and a priceType string for that pair. localId and id are separate keys, and
 * every field is a nullable boxed value that the setters store without checking.
 */
package app.db.model;

/**
 * The price of a product in a price list (product_price_list_products).
 */
public class ProductPrice {
    private Long localId;
    private Long productPriceListId;
    private Long productId;
    /**
     * Null means no price has been set, not zero.
     */
    private Double price;
    private Boolean calculateVat;
    /**
     * Free text as set; no list of allowed values is enforced here.
     */
    private String priceType;
    private Long id;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getProductPriceListId() {
        return productPriceListId;
    }

    public void setProductPriceListId(Long productPriceListId) {
        this.productPriceListId = productPriceListId;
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

    public Boolean getCalculateVat() {
        return calculateVat;
    }

    public void setCalculateVat(Boolean calculateVat) {
        this.calculateVat = calculateVat;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
