/*
 * Inflates the report layout and puts a SiteMenuFragment, built from ReportMenu's items for the
 * current context, into its menu container as a child fragment. Because it uses replace, each new
 * view swaps in a fresh menu instead of adding a second one on top.
 */
package com.dalveno.generic.ui.report;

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

import app.support.ReportMenu;
import menu.SiteMenuFragment;

/**
 * Same layout as ReportFragment, with the summary reports (orders, DCR, Rx, claims, attendance)
 * from ReportMenu.
 */
public class ReportMenuFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // The items are copied into a new ArrayList before being handed to newInstance.
        SiteMenuFragment fragment = SiteMenuFragment.newInstance(new ArrayList<>(ReportMenu.reportItems(getContext())));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_fragment_container, fragment);
        transaction.commit();
        return view;
    }
}
