/*
 * A request body for a sales return: the outer object names the chemist, market, note and amount,
 * and holds one ReturnProduct per returned line. Both classes have setters only, so values are
 * written in but never read back through the class.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * A DMS sales return to be created: the chemist and market it comes from, a note, the amount asked back, and each
 * product with its fine and damaged quantities and the reason it is returned.
 */
public class AddReturnRequest {
    private Long chemistId;
    private Long marketId;
    private String note;
    /**
     * The return amount is set separately and is not summed from the product lines here.
     */
    private Double returnAmount;
    /**
     * This is the same list reference the caller passed, so later changes to that list show up in
     * the request.
     */
    private List<ReturnProduct> products;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReturnAmount(Double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setProducts(List<ReturnProduct> products) {
        this.products = products;
    }

    /**
     * One returned product.
     */
    public static class ReturnProduct {
        private Long productId;
        /**
         * Fine and damaged quantities are separate Doubles, so a line returning 3 fine and 1
         * damaged sets 3.0 and 1.0, and either may stay null.
         */
        private Double fineQty;
        private Double damagedQty;
        /**
         * The reason is given by id only.
         */
        private Long reasonId;

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setFineQty(Double fineQty) {
            this.fineQty = fineQty;
        }

        public void setDamagedQty(Double damagedQty) {
            this.damagedQty = damagedQty;
        }

        public void setReasonId(Long reasonId) {
            this.reasonId = reasonId;
        }
    }
}
