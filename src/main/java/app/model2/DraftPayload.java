/*
 * A plain holder with no logic. Every field starts null and stays null until set, so a partly
 * filled form leaves gaps that whoever reads the draft must handle.
 */
package app.model2;

import app.db.model.Reminder;
import app.model.ProductEntry;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import java.util.List;

/**
 * The form of an unsent DMS order kept with its draft as JSON: the chemist, market, sale and invoice type, lines and last price preview.
 */
public class DraftPayload {
    /**
     * The name and code are kept beside the id, so a draft carries them on its own.
     */
    private Long chemistId;
    private String chemistName;
    private String chemistCode;
    private Long marketId;
    private String saleType;
    /**
     * Typed as Reminder; whatever that object holds is stored whole with the draft.
     */
    private Reminder paymentOption;
    private List<ProductEntry> lineItems;
    /**
     * The preview as it was last kept; nothing here recomputes it when lineItems change.
     */
    private PricePreviewDto pricePreview;
    /**
     * Free text; no code here checks it.
     */
    private String currency;
    private String remark;

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public String getChemistName() {
        return chemistName;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public String getChemistCode() {
        return chemistCode;
    }

    public void setChemistCode(String chemistCode) {
        this.chemistCode = chemistCode;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public Reminder getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(Reminder paymentOption) {
        this.paymentOption = paymentOption;
    }

    public List<ProductEntry> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<ProductEntry> lineItems) {
        this.lineItems = lineItems;
    }

    public PricePreviewDto getPricePreview() {
        return pricePreview;
    }

    public void setPricePreview(PricePreviewDto pricePreview) {
        this.pricePreview = pricePreview;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRemark() {
        return remark;
    }
}
