/*
 * Fills the pending screen with menu entries built by DashboardMenu2 and shows them through a
 * SiteMenuFragment placed in menu_fragment_container. The child fragment manager is used, so the
 * menu belongs to this fragment's lifecycle.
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
import androidx.lifecycle.ViewModelProviders;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;

import menu.SiteMenuFragment;
import pending.PendingViewModel;
import app.support.DashboardMenu2;

public class PendingFragment extends Fragment {
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    PendingViewModel viewModel = ViewModelProviders.of(this).get(PendingViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.pending_fragment, container, false);
    // The raw cast needs buildMenuItems to return an ArrayList at runtime, or a ClassCastException
    // is thrown.
    ArrayList list = (ArrayList) DashboardMenu2.buildMenuItems(getContext());
    SiteMenuFragment fragment = SiteMenuFragment.newInstance(list);
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    // replace, not add, so each new onCreateView swaps in a fresh menu instead of stacking a
    // second one.
    fragmentTransaction.replace(R.id.menu_fragment_container, fragment);
    fragmentTransaction.commit();
    return view;
  }
}
