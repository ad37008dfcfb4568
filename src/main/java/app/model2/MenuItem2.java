/*
 * Describes one menu entry. The title, icon, destination and arguments are fixed at construction,
 * while the flags and the count key can change later. Every constructor ends in the five-argument
 * one. The activity form passes destination 0 and then sets the class, so an entry with an
 * activity class always has destination 0.
 */
package app.model2;

import android.os.Bundle;

/**
 * One entry of a menu grid or list: its title and icon, the navigation destination (or the
 * activity) it opens with its arguments, and the key of the count shown beside it.
 */
public class MenuItem2 {
    private final int titleRes;
    private final int iconRes;
    private final int destinationId;
    private final Bundle bundle;
    private Class<?> activityClass;
    private boolean enabled;
    private boolean highlighted;
    /**
     * visible defaults to true; enabled, highlighted, featured, showCount and visitItem default to
     * false.
     */
    private boolean visible = true;
    private boolean featured;
    private boolean showCount;
    private boolean visitItem;
    private String countKey;

    public MenuItem2(int titleRes, int iconRes, int destinationId) {
        // The shorter constructors leave the entry disabled, and the ones without a bundle leave
        // the arguments null.
        this(titleRes, iconRes, false, destinationId, null);
    }

    public MenuItem2(int titleRes, int iconRes, int destinationId, Bundle bundle) {
        this(titleRes, iconRes, false, destinationId, bundle);
    }

    public MenuItem2(int titleRes, int iconRes, boolean enabled, int destinationId) {
        this(titleRes, iconRes, enabled, destinationId, null);
    }

    /** An entry that starts an activity instead of opening a destination. */
    public MenuItem2(int titleRes, int iconRes, Class<?> activityClass, Bundle bundle, boolean enabled) {
        // For example, passing enabled true and a bundle gives an enabled entry with destination
        // 0, that bundle and activityClass set.
        this(titleRes, iconRes, enabled, 0, bundle);
        this.activityClass = activityClass;
    }

    public MenuItem2(int titleRes, int iconRes, boolean enabled, int destinationId, Bundle bundle) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.destinationId = destinationId;
        this.bundle = bundle;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setVisitItem(boolean visitItem) {
        this.visitItem = visitItem;
    }

    /** The key of this entry's count among the stored dashboard counts. */
    public String getKey() {
        // Null until setCountKey is called; showCount is set separately.
        return countKey;
    }

    public void setCountKey(String countKey) {
        this.countKey = countKey;
    }
}
