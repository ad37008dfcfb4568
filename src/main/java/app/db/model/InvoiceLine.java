/*
 * Stores one line of an invoice: the invoice and product it belongs to, a description, a unit code
 * and an amount.
 */
package app.db.model;

public class InvoiceLine {
    private Long productId;
    /**
     * amountCents is a whole-number Long, so amounts are kept exactly, with none of the rounding a
     * Double would bring. For example, 1999 stays 1999, and sums of lines stay exact within the
     * Long range. Null means unset.
     */
    private Long amountCents;
    private Long invoiceId;
    private String unitCode;
    private String description;
    private Long lineId;
    public void setProductId(Long productId1) {
        this.productId = productId1;

    }
    public Long getInvoiceId() {
        return invoiceId;

    }
    public String getDescription() {
        return description;

    }
    public void setInvoiceId(Long invoiceId1) {
        this.invoiceId = invoiceId1;

    }
    public void setDescription(String description1) {
        this.description = description1;

    }
    public void setAmountCents(Long amountCents1) {
        this.amountCents = amountCents1;

    }
    public Long getAmountCents() {
        return amountCents;

    }
    public String getUnitCode() {
        return unitCode;

    }
    public Long getProductId() {
        return productId;

    }
    public Long getLineId() {
        return lineId;

    }
    public void setUnitCode(String unitCode1) {
        this.unitCode = unitCode1;

    }

}
