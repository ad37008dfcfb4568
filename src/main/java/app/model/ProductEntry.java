/*
 * Holds one product line of an order or draft: the product, its quantity, a ProductPrice location,
 * price and discount, five stock counters (stock, balance, returned, damaged, sold) and a deleted
 * mark that Gson reads and writes under the JSON name "active". The constructors set progressively
 * more of these fields, and every other field can be set through the setters. copyAll is the one
 * place that copies entries, so it must track every field the class holds.
 */
package app.model;

import app.db.model.Product2;
import app.db.model.ProductPrice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductEntry implements Serializable {

    private Long id;
    /** Marks an entry the user has taken off; drafts store it under its old name "active". */
    @SerializedName("active")
    private Boolean deleted;
    private Product2 product;
    private Double quantity;
    private Double stock;
    private Double balance;
  
    private Double discount;
    private Double price;
    private ProductPrice location;
	private Double returned;
	private Double damaged;
    private Double sold;


    /**
     * Leaves every field null; the fields can then be filled through the setters.
     */
    public ProductEntry() {
    }

    /**
     * Only product and quantity are set; id, deleted mark, prices and the stock counters stay null.
     */
    public ProductEntry(Product2 product, Double quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    /**
     * Like the two-argument form, plus the location; id, deleted mark, price, discount and
     * counters stay null.
     */
    public ProductEntry(Product2 product, Double quantity, ProductPrice location) {
        this.product = product;
        this.quantity = quantity;
        this.location = location;
    }

    /**
     * Sets identity and deleted mark as well; discount, price and the five counters stay null.
     */
    public ProductEntry(Long id, Boolean deleted, Product2 product, Double quantity, ProductPrice location) {
        this.id = id;
        this.deleted = deleted;
        this.product = product;
        this.quantity = quantity;
        this.location = location;
    }

    /**
     * The parameter order is discount then price, which differs from the field order below; the
     * five stock counters are not parameters and stay null.
     */
    public ProductEntry(Long id, Boolean deleted, Product2 product, Double quantity,Double discount,Double price, ProductPrice location) {
        this.id = id;
        this.deleted = deleted;
        this.product = product;
        this.quantity = quantity;
        this.location = location;
        this.discount = discount;
        this.price = price;
    }

    public Double getReturned() {
        return returned;
    }



    public Double getDiscount() {
        return discount;
    }



    public Boolean getDeleted() {
        return deleted;
    }

    public Double getSold() {
        return sold;
    }

    public Long getId() {
        return id;
    }

    public Double getStock() {
        return stock;
    }

    public ProductPrice getLocation() {
        return location;
    }

    public Product2 getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getDamaged() {
        return damaged;
    }

    public Double getPrice() {
        return price;
    }

    public Double getBalance() {
        return balance;
    }

    public void setReturned(Double returned) {
        this.returned = returned;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setSold(Double sold) {
        this.sold = sold;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStock(Double stock) {
        this.stock = stock;
    }

    public void setProduct(Product2 product) {
        this.product = product;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setDamaged(Double damaged) {
        this.damaged = damaged;
    }

    public void setReserveA(Double reserveA){
        // value is ignored
    }

    public void setReserveB(Double reserveB){
        // value is ignored
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /**
     * A new list with a copy of each entry; null entries stay null, and product and location are
     * shared.
     */
    public static List<ProductEntry> copyAll(List<ProductEntry> entries) {
        // Size and order match the input, and a null list throws NullPointerException when the
        // loop starts.
        List<ProductEntry> copies = new ArrayList<>();
        for (ProductEntry e : entries) {
            ProductEntry copy = null;
            if (e != null) {
                // The seven-argument constructor covers id through location; the five counters it
                // leaves null are copied one by one below, so a new field added to the class must
                // also be copied here or copies silently lose it.
                copy = new ProductEntry(e.id, e.deleted, e.product, e.quantity, e.discount, e.price, e.location);
                copy.stock = e.stock;
                copy.balance = e.balance;
                copy.returned = e.returned;
                copy.damaged = e.damaged;
                copy.sold = e.sold;
            }
            // Added even when null, so index i of the result always pairs with index i of the
            // input.
            copies.add(copy);
        }
        return copies;
    }
}
