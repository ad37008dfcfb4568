/*
 * Lists order drafts stored on the device. The repository's LiveData of all records is observed
 * for the view's lifetime, so any change to the stored records pushes the full list to the adapter
 * again without an explicit reload.
 */
package com.dalveno.generic.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SavedOrderListFragmentBinding;
import app.order2.SavedOrderListAdapter;
import app.repository.RecordRepository2;

/**
 * The secondary orders saved as drafts on this device (dest_saved_order_list); a row resumes its order.
 */
public class SavedOrderListFragment extends Fragment {
    private SavedOrderListFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created for each view and is given the activity.
        SavedOrderListAdapter adapter = new SavedOrderListAdapter(requireActivity());
        binding.orderList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.orderList.setAdapter(adapter);
        // The repository comes from the application's database. Records saved or removed by
        // OrderManageFragment show up through this same LiveData.
        RecordRepository2.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .findAllRecords().observe(getViewLifecycleOwner(), adapter::setOrders);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
