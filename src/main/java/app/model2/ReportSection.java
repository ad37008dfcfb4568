/*
 * An immutable pair of a tab title and the Fragment instance shown under it, both fixed at
 * construction and returned as given; null is not rejected for either.
 */
package app.model2;

import androidx.fragment.app.Fragment;

/**
 * One tab of a report screen: its title and the fragment it shows.
 */
public class ReportSection {
    private final String title;
    private final Fragment fragment;

    public ReportSection(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
