/*
 * Six constants; getName returns the constant's own name, such as "PPM".
 */
package app.model.enums;

/**
 * The kinds of promotion a doctor visit can give, named as the organisation's allowed promotion
 * types are.
 */
public enum NamedItem {
    GIFT, SAMPLE, PPM, JOURNAL, PROMO, OTHER;

    public String getName() {
        return name();
    }
}
