/*
 * A bottom-sheet filter for the prescription summary that picks an approval status. It reads the
 * current filter from the activity-scoped ReportCalendarViewModel and preselects that status in
 * the spinner. Clicking search stores a new filter with the chosen status and flags the summary as
 * loading. The dialog then dismisses itself.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.PrescriptionSummaryFilterDialogFragmentBinding;
import app.prescription.ApprovalFilterViewModel;
import app.prescription.ReportCalendarViewModel;
import app.search.MarketReportFilter;
import util.DialogUtils;

/**
 * Filter of the prescription summary: the approval status the counts are taken from. Searching
 * stores the filter on the summary's view model and asks it to load again.
 */
public class MarketReportFilterDialog extends BottomSheetDialogFragment {

    private PrescriptionSummaryFilterDialogFragmentBinding binding;

    public static MarketReportFilterDialog newInstance() {
        return new MarketReportFilterDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_summary_filter_dialog_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Provides two lists in the same order: the display names shown in the spinner and the
        // status names that are stored. A spinner position is used as an index into both, so the
        // two lists must stay aligned.
        ApprovalFilterViewModel filterViewModel = new ViewModelProvider(this).get(ApprovalFilterViewModel.class);
        ReportCalendarViewModel reportViewModel = new ViewModelProvider(requireActivity()).get(ReportCalendarViewModel.class);
        // The current filter is read once, when the view is created. The click handler copies this
        // snapshot, not any later value.
        MarketReportFilter current = reportViewModel.getFilter().getValue();
        binding.spStatus.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getStatusDisplayNames()));
        // The filter's keyword holds a status name, and its index in the names list selects the
        // matching display entry.
        binding.spStatus.setSelection(DialogUtils.indexOf(filterViewModel.getStatusNames(),
                current != null ? current.getKeyword() : null));
        binding.btnSearch.setOnClickListener(v -> {
            // Copying keeps the other fields of the current filter and changes only the keyword. A
            // new filter is created when none exists yet.
            MarketReportFilter filter = current != null ? MarketReportFilter.copy(current) : new MarketReportFilter();
            filter.setKeyword(filterViewModel.getStatusNames().get(binding.spStatus.getSelectedItemPosition()));
            reportViewModel.setFilter(filter);
            // The filter is stored before loading is flagged.
            reportViewModel.setLoading(true);
            dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the binding, which is only valid while the view exists.
        binding = null;
        super.onDestroyView();
    }
}
