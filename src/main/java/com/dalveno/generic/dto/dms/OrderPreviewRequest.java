/*
 * Carries an order to be priced: the chemist, sale type, invoice type, market, delivery date and
 * its lines, where each line is a product id and a quantity. OrderRequest extends it without
 * adding anything, so a field added here is also sent when an order is placed.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/**
 * An order whose prices the server works out before it is placed: the chemist, sale type, invoice type, market, delivery date and lines.
 */
public class OrderPreviewRequest implements Serializable {
    private Long id;
    private Long chemistId;
    /**
     * A free string; this class does not restrict sale types to any set of values.
     */
    private String saleType;
    private Long invoiceTypeId;
    private Long marketId;
    /**
     * The delivery date is kept as a string, with no format check in this class.
     */
    private String deliveryDate;
    /**
     * Null until set. The setter keeps the caller's list itself, not a copy.
     */
    private List<LineItem> lineItems;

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

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public Long getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(Long invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    /**
     * One product and its quantity.
     */
    public static class LineItem implements Serializable {
        /**
         * The line's own id, separate from productId; both are null until set.
         */
        private Long id;
        private Long productId;
        /**
         * A Double, so fractional quantities can be held; nothing here rejects zero or negative
         * values.
         */
        private Double quantity;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }
    }
}
