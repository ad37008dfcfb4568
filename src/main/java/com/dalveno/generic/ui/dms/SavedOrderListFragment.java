/*
 * Shows the draft orders saved on the device in a RecyclerView that follows SavedOrderViewModel.
 * The view model's saved-order LiveData is observed for the view's lifetime. Each emission
 * replaces the adapter's rows, so the list stays current without any explicit reload.
 */
package com.dalveno.generic.ui.dms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DmsSavedOrderListFragmentBinding;
import app.calmelia.SavedOrderAdapter;
import app.calmelia.SavedOrderViewModel;

/**
 * The DMS orders saved as drafts on this device (dest_dms_saved_order_list); a row resumes its order.
 */
public class SavedOrderListFragment extends Fragment {
    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private DmsSavedOrderListFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_saved_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SavedOrderAdapter adapter = new SavedOrderAdapter(requireActivity());
        binding.orderList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.orderList.setAdapter(adapter);
        // Scoped to this fragment, so the view model lives as long as the fragment. Observing with
        // the view lifecycle owner stops updates when the view is torn down and subscribes again
        // when the view is recreated.
        new ViewModelProvider(this).get(SavedOrderViewModel.class).getSavedOrders()
                .observe(getViewLifecycleOwner(), adapter::setOrders);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
