/*
 * Renders the per-market attendance summary held in the activity-scoped SummarySharedViewModel as
 * a stack of rows, one per market, followed by a bold total row. The view model is fetched in
 * onActivityCreated and observed with the view lifecycle. Each new list rebuilds the container
 * from scratch.
 */
package app.attendance;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AttendanceSummaryByMarketFragmentBinding;
import app.binding.AttendanceSummaryByMarketListItemBinding;
import app.util.StringUtils;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;
import java.util.Locale;

public class AttendanceSummaryByMarketFragment extends Fragment {


    private AttendanceSummaryByMarketFragmentBinding binding;

    private SummarySharedViewModel viewModel;

    private Context context;


    /**
     * Clears first, so a repeated delivery replaces the rows instead of appending to them; a list
     * that StringUtils.isNotEmpty rejects leaves the container empty with no total row.
     */
    private void renderSummary(final List<AttendanceSummaryByMarketDTO> summaries) {
        binding.summaryContainer.removeAllViews();
        if (StringUtils.isNotEmpty(summaries)) {
            int count = 0;
            int attendedCount = 0;
            for (AttendanceSummaryByMarketDTO summary : summaries) {
                // Null entries are skipped entirely and add neither a row nor counts.
                if (summary == null) continue;
                AttendanceSummaryByMarketListItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.attendance_summary_by_market_list_item,
                        null,
                        false);

                itemBinding.setDto(summary);
                binding.summaryContainer.addView(itemBinding.getRoot());

                // summary
                if (summary.getUserCount() != null) count += summary.getUserCount();
                if (summary.getAttendedCount() != null) attendedCount += summary.getAttendedCount();
            }
            // inflate summary view
            LinearLayout summaryLayout = (LinearLayout) LayoutInflater
                    .from(context)
                    .inflate(R.layout.attendance_summary_by_market_list_item, null);

            TextView nameTV = summaryLayout.findViewById(R.id.tv_name);
            TextView userCountTV = summaryLayout.findViewById(R.id.tv_user_count);
            TextView attendedCountTV = summaryLayout.findViewById(R.id.tv_attended_count);

            nameTV.setText(R.string.common_total);
            // Locale.US keeps the digits ASCII whatever the device locale is.
            userCountTV.setText(String.format(Locale.US, "%d", count));
            attendedCountTV.setText(String.format(Locale.US, "%d", attendedCount));

            // Keeps the inherited font and only adds bold to mark the row as the total.
            nameTV.setTypeface(nameTV.getTypeface(), Typeface.BOLD);
            userCountTV.setTypeface(userCountTV.getTypeface(), Typeface.BOLD);
            attendedCountTV.setTypeface(attendedCountTV.getTypeface(), Typeface.BOLD);

            binding.summaryContainer.addView(summaryLayout);
        }
    }


    /**
     * load summary
     */
    private void loadSummary() {
        observeSummary(viewModel.getSummaries());
    }

    /**
     * observe summary
     */
    private void observeSummary(LiveData<List<AttendanceSummaryByMarketDTO>> summaries) {
        // Tied to the view lifecycle, so the observer goes away with the view.
        summaries.observe(getViewLifecycleOwner(), list -> renderSummary(list));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SummaryViewModel summaryFilterViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);
        // Activity-scoped, so it is the same instance AttendanceSummaryFilterDialog gets from the
        // same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SummarySharedViewModel.class);
        binding.setSummaryViewModel(viewModel);

        loadSummary();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_summary_by_market_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
