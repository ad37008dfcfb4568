/*
 * Adds nothing to MenuItem2: each constructor hands its arguments straight to the matching
 * MenuItem2 constructor. One form takes a destination id with an optional bundle, the other an
 * activity class, a bundle and an enabled flag.
 */
package menus;

import android.os.Bundle;

import app.model2.MenuItem2;

/**
 * The menu entry of the field-force and prescription menus: the same entry as MenuItem2.
 */
public class MenuItemModel extends MenuItem2 {

    public MenuItemModel(int titleRes, int iconRes, int destinationId) {
        super(titleRes, iconRes, destinationId);
    }

    public MenuItemModel(int titleRes, int iconRes, int destinationId, Bundle bundle) {
        super(titleRes, iconRes, destinationId, bundle);
    }

    public MenuItemModel(int titleRes, int iconRes, Class<?> activityClass, Bundle bundle, boolean enabled) {
        super(titleRes, iconRes, activityClass, bundle, enabled);
    }
}
