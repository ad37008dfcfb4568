/*
 * Places a SiteMenuFragment in menu_fragment_container, filled with DashboardMenu.dashboardItems
 * for the current context; this fragment supplies only the container.
 */
package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;

import app.support.DashboardMenu;
import menu.SiteMenuFragment;

/**
 * The feature tiles (sites, targets, plans, claims, notices, exams, team ...) that the user's
 * permissions open, from DashboardMenu.
 */
public class DashboardMenuFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_menu_fragment, container, false);
        // The items are copied into a new ArrayList, the type that newInstance takes.
        SiteMenuFragment fragment = SiteMenuFragment.newInstance(new ArrayList<>(DashboardMenu.dashboardItems(getContext())));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so a recreated view swaps the menu in the container instead of
        // stacking a second one.
        transaction.replace(R.id.menu_fragment_container, fragment);
        transaction.commit();
        return view;
    }
}
