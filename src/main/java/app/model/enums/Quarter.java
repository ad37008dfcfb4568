/*
 * Maps a quarter number to the number of its first month.
 */
package app.model.enums;

/**
 * The quarters of a year, by number (1 to 4), each with its first month (1 = January).
 */
public enum Quarter {
    FIRST(1, 1),
    SECOND(2, 4),
    THIRD(3, 7),
    FOURTH(4, 10);

    private final int value;
    private final int month;

    Quarter(int value, int month) {
        this.value = value;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    /**
     * A linear search: 3 gives THIRD, whose month is 7, and any value outside 1 to 4 gives null.
     */
    public static Quarter findByValue(int value) {
        for (Quarter quarter : values()) {
            if (quarter.value == value) return quarter;
        }
        return null;
    }
}
