/*
 * Carries the priced result of an order preview: the lines with their amounts, extra discounts
 * tied to offers, and a total. Each LineItemDto names its product through the nested ProductDto
 * and holds quantity, bonus, total quantity, unit price, price, discount, VAT, total amount and
 * total discount as boxed Doubles. AdditionalDiscountDto ties a discount amount to an offer given
 * as a BaseEntityDTO. OrderDto reuses LineItemDto for its lines.
 */
package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.BaseEntityDTO;
import java.io.Serializable;
import java.util.List;

/**
 * The DMS price preview of an order.
 */
public class PricePreviewDto implements Serializable {
    private List<LineItemDto> lineItems;
    /**
     * Null until set. This class never adds these discounts into the total.
     */
    private List<AdditionalDiscountDto> additionalDiscounts;
    /**
     * Stored as received. Nothing here recomputes it from the lines or the discounts, so this
     * class does not guarantee it matches their sum.
     */
    private Double total;

    public List<LineItemDto> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItemDto> lineItems) {
        this.lineItems = lineItems;
    }

    public List<AdditionalDiscountDto> getAdditionalDiscounts() {
        return additionalDiscounts;
    }

    public void setAdditionalDiscounts(List<AdditionalDiscountDto> additionalDiscounts) {
        this.additionalDiscounts = additionalDiscounts;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * One priced line. Every amount is a boxed Double, so an absent value is null, and code that
     * reads one into a primitive must check for null first.
     */
    public static class LineItemDto implements Serializable {
        private ProductDto product;
        private Double quantity;
        private Double bonus;
        /**
         * Stored apart from quantity and bonus; this class enforces no relation between the three.
         */
        private Double totalQuantity;
        /**
         * Unit price, price, discount, VAT and total amount are all kept as set; none of them is
         * derived here.
         */
        private Double unitPrice;
        private Double price;
        private Double discount;
        private Double vat;
        private Double totalAmount;
        private Double totalDiscount;

        public ProductDto getProduct() {
            return product;
        }

        public void setProduct(ProductDto product) {
            this.product = product;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        public Double getBonus() {
            return bonus;
        }

        public void setBonus(Double bonus) {
            this.bonus = bonus;
        }

        public Double getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(Double totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public Double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(Double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getDiscount() {
            return discount;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
        }

        public Double getVat() {
            return vat;
        }

        public void setVat(Double vat) {
            this.vat = vat;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Double getTotalDiscount() {
            return totalDiscount;
        }

        public void setTotalDiscount(Double totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        /**
         * Identifies the product by id, code and name only.
         */
        public static class ProductDto implements Serializable {
            private Long id;
            private String code;
            private String name;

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
        }
    }
    /**
     * One discount tied to an offer. The offer is typed as the generic BaseEntityDTO, so only what
     * that base type holds is known about it.
     */
    public static class AdditionalDiscountDto implements Serializable {
        private BaseEntityDTO offer;
        /**
         * A boxed amount, null until set. As a binary Double it can carry rounding error, for
         * example 0.1 + 0.2 gives 0.30000000000000004, so exact money comparisons need care.
         */
        private Double discount;

        public BaseEntityDTO getOffer() {
            return offer;
        }

        public void setOffer(BaseEntityDTO offer) {
            this.offer = offer;
        }

        public Double getDiscount() {
            return discount;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
        }
    }
}
