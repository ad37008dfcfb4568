/*
 * Requests the current month's tour plan with TourPlanListRequest, and onResult passes the reply
 * to ZaltaRoViewModel.applyResponse. The view model's info LiveData is fed back into
 * applyZaltaRoInfo, and its days LiveData drives showToday. showToday picks today's entry list for
 * the adapter, so rows appear only after the view model has produced the days.
 */
package com.dalveno.generic.ui.dashboard;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.TodaysTaskZaltaRoFragmentBinding;
import app.binding.TodaysTaskZaltaRoItemBinding;
import app.daldeno.ZaltaRoViewModel;
import app.model2.CalendarDay;
import request.TourPlanListRequest;
import task.ApiResponse;
import task.ResultListener;

/**
 * Today's tour plan: the signed-in user's tour plan entries of today, one row each. The month is
 * loaded into the tour plan view model as the month list loads it, and today is taken from its
 * days as the day details take theirs.
 */
public class TodaysTaskZaltaRoFragment extends Fragment implements ResultListener {
    private TodaysTaskZaltaRoFragmentBinding binding;
    private ZaltaRoViewModel viewModel;
    private final EntryAdapter adapter = new EntryAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.todays_task_tour_plan_fragment, container, false);
        binding.rvZaltaRo.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvZaltaRo.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so it is not shared with any other screen's instance.
        viewModel = new ViewModelProvider(this).get(ZaltaRoViewModel.class);
        // Both observers are registered before the request is sent, and both stop with the view's
        // lifecycle.
        viewModel.getZaltaRoInfo().observe(getViewLifecycleOwner(), viewModel::applyZaltaRoInfo);
        viewModel.getDays().observe(getViewLifecycleOwner(), this::showToday);
        // no user and no month: the signed-in user's current month
        new TourPlanListRequest(requireActivity(), this).execute();
    }

    @Override
    public void onResult(ApiResponse response) {
        // A reply after the view is gone is dropped, and so is a reply with other data.
        if (getView() == null || !(response.getData() instanceof ZaltaRoListV2ResponseData)) return;
        viewModel.applyResponse((ZaltaRoListV2ResponseData) response.getData());
    }

    private void showToday(List<CalendarDay> days) {
        // the month's days are held in order, day 1 first
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // The day of the month is turned into a zero-based index: on the 15th the index is 14, the
        // fifteenth entry. Null days, or a month list shorter than that index, clear the list.
        adapter.setItems(days != null && today < days.size() ? days.get(today).getZaltaRoList() : null);
    }

    private static class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryViewHolder> {
        private List<ZaltaRoDTO> entries = new ArrayList<>();

        void setItems(List<ZaltaRoDTO> entries) {
            // Null becomes an empty list, so getItemCount is 0 instead of failing.
            this.entries = entries == null ? new ArrayList<>() : entries;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TodaysTaskZaltaRoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.todays_task_tour_plan_item, parent, false);
            return new EntryViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
            holder.binding.setZaltaRo(entries.get(position));
            // Applies the binding at once, so a recycled row shows its new entry without waiting
            // for the next frame.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        static class EntryViewHolder extends RecyclerView.ViewHolder {
            final TodaysTaskZaltaRoItemBinding binding;

            EntryViewHolder(TodaysTaskZaltaRoItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
