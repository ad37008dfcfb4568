/*
 * The constants run from Saturday through Friday, so ordinal 0 is SATURDAY.
 */
package enums;

/**
 * A day of the week, as a doctor's practice days are given.
 */
public enum WeekDay {
    SATURDAY,
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY
}
