/*
 * Shows stored notifications in a ListView. The fragment-scoped NotificationViewModel exposes them
 * as live data, and each emission installs a fresh NotificationAdapter and shows the empty label
 * only when isNotEmpty reports no items.
 */
package com.dalveno.generic.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.NotificationListFragmentBinding;
import app.util.StringUtils;
import notification.NotificationAdapter;
import notification.NotificationViewModel;

/** The push messages received on this device (title, text, when), as the messaging service stored them. */
public class NotificationFragment extends Fragment {

    /**
     * Created in onCreateView; used only inside the observer, which is tied to the view's
     * lifecycle.
     */
    private NotificationListFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the list is kept across view re-creation.
        NotificationViewModel viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        viewModel.getNotifications().observe(getViewLifecycleOwner(), notifications -> {
            // A new adapter is built per emission instead of updating the old one, so the list
            // always matches the latest data.
            binding.lvNotification.setAdapter(new NotificationAdapter(requireContext(), notifications));
            // The empty label and the list content switch together on every emission.
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(notifications) ? View.GONE : View.VISIBLE);
        });
    }
}
