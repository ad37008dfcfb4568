/*
 * An immutable row description whose four fields are fixed in the constructor and returned as
 * given. The extras Bundle is kept by reference, not copied, so later changes to that Bundle show
 * through getExtras.
 */
package app.model2;

import android.os.Bundle;

/**
 * A row of the legacy list screens: its title, its icon, and the activity it starts with its
 * extras.
 */
public class TabSpecBase {
    private final String tag;
    private final int iconRes;
    private final Class<?> targetClass;
    private final Bundle extras;

    public TabSpecBase(String tag, int iconRes, Class<?> targetClass, Bundle extras) {
        this.tag = tag;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
        this.extras = extras;
    }

    public String getTag() {
        return tag;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Bundle getExtras() {
        return extras;
    }
}
