/*
 * An immutable name and value pair, whose name is one of the constants below.
 */
package data;

/**
 * One criterion the promotional plan is shown for, by name: the user (USER_ID) whose plans, and
 * the month (MONTH, a Calendar in it).
 */
public class FilterItem {
    public static final String USER_ID = "USER_ID";
    public static final String MONTH = "MONTH";

    private final String name;
    /**
     * The value is untyped, so callers cast it according to the name, for example to a Calendar
     * for MONTH.
     */
    private final Object value;

    public FilterItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
