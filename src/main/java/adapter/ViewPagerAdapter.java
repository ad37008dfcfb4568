/*
 * Serves a tabbed pager from a list of report sections, so page i shows section i's fragment and
 * section i's title on its tab. Both the page count and each page's contents come from that one
 * list, which the adapter does not copy.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.model2.ReportSection;

/**
 * Pages of a tabbed screen, one per report section: the section's fragment under its title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<ReportSection> sections;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<ReportSection> sections) {
        // With this behaviour only the page on screen is resumed, while neighbouring pages kept by
        // the pager stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.sections = sections;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is already attached for the
        // position, so a section's fragment is handed over once and reused afterwards.
        return sections.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem or getPageTitle, which
        // read the list without a null check.
        return sections != null ? sections.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getTitle();
    }
}
