/*
 * Five bare constants with no codes or labels; their names are the values.
 */
package app.model.enums;

/**
 * How often a doctor service proposal pays out.
 */
public enum PaymentFrequency {
    ONE_TIME,
    MONTHLY,
    QUARTERLY,
    HALF_YEARLY,
    YEARLY
}
