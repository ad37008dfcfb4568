/*
 * Four upload targets whose stored values equal their constant names.
 */
package app.model.enums;

/**
 * What an uploaded image belongs to: a doctor visit's gifts or samples, a prescription or an Rx
 * survey. The value is the type the upload is stored under.
 */
public enum ProductPromotionType {

    DCR_GIFT("DCR_GIFT"),
    DCR_SAMPLE("DCR_SAMPLE"),
    RX("RX"),
    RX_SURVEY("RX_SURVEY");

    private final String mValue;

    ProductPromotionType(String value) {
        this.mValue = value;
    }

    /**
     * For example, RX_SURVEY gives "RX_SURVEY".
     */
    public String getValue() {
        return mValue;
    }
}
