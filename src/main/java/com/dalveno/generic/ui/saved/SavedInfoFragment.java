/*
 * Places a site menu inside the saved-info screen. When the view is created, it builds the main
 * menu entries from the attached context and puts a SiteMenuFragment carrying them into the
 * layout's menu container, using the child fragment manager. The context is stored in onAttach,
 * which runs before onCreateView, so it is set by the time the menu is built.
 */
package com.dalveno.generic.ui.saved;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import saved.SavedInfoViewModel;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;

import menu.SiteMenuFragment;
import app.support.MainMenu;

public class SavedInfoFragment extends Fragment {

    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SavedInfoViewModel mViewModel = ViewModelProviders.of(this).get(SavedInfoViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.saved_info_fragment, container, false);
        // Relies on the context stored in onAttach; the returned entries are handed straight to
        // the menu fragment's factory.
        ArrayList done = (ArrayList) MainMenu.buildMainMenu(this.context);
        SiteMenuFragment menuFragment = SiteMenuFragment.newInstance(done);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, so recreating the view leaves one
        // menu fragment there instead of stacking another.
        transaction.replace(R.id.menu_fragment_container, menuFragment);
        transaction.commit();
        return rootView;
    }


}
