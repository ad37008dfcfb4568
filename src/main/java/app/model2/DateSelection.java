/*
 * Serializable holder pairing a Calendar date with an enabled flag; both are plain fields with
 * unchecked getters and setters.
 */
package app.model2;

import java.io.Serializable;
import java.util.Calendar;

public class DateSelection implements Serializable {
    private Calendar date;
    private boolean enabled;

    public Calendar getDate() {
        return date;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
