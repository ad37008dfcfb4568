/*
 * Fills its menu container with a SiteMenuFragment built from the items PrescriptionMapper returns
 * for this context; the fragment itself only hosts that menu.
 */
package com.dalveno.generic.ui.prescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;

import app.support.PrescriptionMapper;
import menu.SiteMenuFragment;

/**
 * The prescription hub: the saved drafts, the own list and the team list, from PrescriptionMapper.
 */
public class PrescriptionOptionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prescription_option_fragment, container, false);
        // The items are copied into an ArrayList for newInstance. replace, not add, keeps a single
        // menu fragment in the container when the view is created again.
        SiteMenuFragment fragment = SiteMenuFragment.newInstance(new ArrayList<>(PrescriptionMapper.buildMenuItems(getContext())));
        getChildFragmentManager().beginTransaction().replace(R.id.menu_fragment_container, fragment).commit();
        return view;
    }
}
