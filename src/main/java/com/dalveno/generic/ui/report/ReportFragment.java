/*
 * Fills the report screen with entries from MenuBuilder inside a SiteMenuFragment. The fragment is
 * placed in menu_fragment_container through the child fragment manager.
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

import menu.SiteMenuFragment;
import app.support.MenuBuilder;

public class ReportFragment extends Fragment {

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_report, container, false);
    // The raw cast needs MenuBuilder to return an ArrayList at runtime.
    ArrayList list = (ArrayList) MenuBuilder.buildMenuItems(getContext());
    SiteMenuFragment fragment = SiteMenuFragment.newInstance(list);
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    // replace keeps exactly one menu fragment in the container when the view is recreated.
    fragmentTransaction.replace(R.id.menu_fragment_container, fragment);
    fragmentTransaction.commit();
    return view;
  }
}
