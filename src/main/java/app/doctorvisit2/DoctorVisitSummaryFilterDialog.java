/*
 * Bottom-sheet dialog for editing the visit-summary filter, a DateHierarchyCriteria shared through
 * an activity-scoped DcrSummaryViewModel. On creation it loads DateHierarchyCriteria.copy of the
 * shared detail value into a fragment-scoped DoctorVisitSummaryFilterViewModel. It then sets up
 * the status spinner, an embedded MarketLevelFragment and the date and button clicks. Handlers
 * edit the local criteria in place, creating one when none is held. Apply passes the criteria to
 * the shared model's setDetail, raises loading and dismisses, while Cancel only dismisses.
 */
package app.doctorvisit2;

import app.db.model.Project;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.DoctorVisitSummaryFilterDialogFragmentBinding;

import java.util.Calendar;

import util.DialogUtils;

import app.model.enums.ApprovalStatus;

import app.search.DateHierarchyCriteria;

public class DoctorVisitSummaryFilterDialog extends BottomSheetDialogFragment {

    private DoctorVisitSummaryFilterViewModel viewModel;
    /**
     * Activity-scoped model whose detail value seeds the dialog and which receives the edited
     * criteria on Apply.
     */
    private DcrSummaryViewModel sharedViewModel;
    private Context context;
    private DoctorVisitSummaryFilterDialogFragmentBinding binding;


    /**
     * Opens the picker on the saved start or end date of the clicked field, or on today when no
     * filter or no saved date exists.
     */
    private void onDateFieldClicked(final int viewId) {
        Calendar date = null;
        if (viewModel.getFilter().getValue() != null) {
            if (viewId == binding.dateRange.fromDate.getId()) {
                date = viewModel.getFilter().getValue().getStartDate();
            } else if (viewId == binding.dateRange.toDate.getId()) {
                date = viewModel.getFilter().getValue().getEndDate();
            }
        }
        showDatePicker(viewId, date);
    }

    private void showDatePicker(final int viewId, Calendar dateToDisplay) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields are replaced, so the time of day at picking is kept; the
                // zero-based DatePicker month matches Calendar.MONTH.
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Creates criteria when none is held; the code then relies on getValue returning
                // that new object.
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new DateHierarchyCriteria());
                }

                if (viewId == binding.dateRange.fromDate.getId()) {
                    viewModel.getFilter().getValue().setStartDate(date);
                } else if (viewId == binding.dateRange.toDate.getId()) {
                    viewModel.getFilter().getValue().setEndDate(date);
                }
            }
        };
        if (dateToDisplay == null) dateToDisplay = Calendar.getInstance();
        DatePickerDialog dlg = new DatePickerDialog(context, listener,
                dateToDisplay.get(Calendar.YEAR),
                dateToDisplay.get(Calendar.MONTH),
                dateToDisplay.get(Calendar.DAY_OF_MONTH));
        dlg.show();
    }

    /**
     * Reruns applyFilterToView only when a new criteria object is set, not when its fields change.
     */
    private void observeFilter(LiveData<DateHierarchyCriteria> liveData) {
        liveData.observe(getViewLifecycleOwner(), dateHierarchyCriteria -> applyFilterToView(dateHierarchyCriteria));
    }

    private void bindClickListeners() {
        binding.buttons.btnCancel.setOnClickListener(view -> onCancelClicked(view));
        binding.buttons.btnApply.setOnClickListener(view -> onApplyClicked(view));
        binding.dateRange.fromDate.setOnClickListener(view -> onStartDateClicked(view));
        binding.dateRange.toDate.setOnClickListener(view -> onEndDateClicked(view));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Hands the local criteria, whatever it holds, to the shared model before raising its loading
     * flag and closing.
     */
    private void onApplyClicked(View view) {
        sharedViewModel.setDetail(viewModel.getFilter().getValue());
        sharedViewModel.setLoading(true);
        dismiss();
    }

    private void onStartDateClicked(View view) {
        onDateFieldClicked(view.getId());
    }

    private void onEndDateClicked(View view) {
        onDateFieldClicked(view.getId());
    }

    /**
     * Expands the bottom sheet fully once the dialog is shown; if the container view is missing,
     * nothing changes.
     */
    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Stores the Project picked in MarketLevelFragment as the criteria's organization, creating
     * criteria first if needed.
     */
    private void onMarketSelected(Project market) {
        if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new DateHierarchyCriteria());
        viewModel.getFilter().getValue().setOrganization(market);
    }

    /**
     * Selects the status row whose name equals the keyword; the status spinner writes
     * ApprovalStatus names there, not display texts.
     */
    private void applyFilterToView(final DateHierarchyCriteria filter) {
        if (filter == null) return;
        binding.status.statusSpinner.setSelection(DialogUtils.indexOf(viewModel.getStatusNames(), filter.getKeyword()));
    }

    public static DoctorVisitSummaryFilterDialog newInstance() {
        return new DoctorVisitSummaryFilterDialog();
    }

    /**
     * Stores statuses.get(position).name() as the keyword, which relies on the display list and
     * the status list sharing one order.
     */
    private void setupStatusSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.status.statusSpinner.setAdapter(adapter);
        binding.status.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new DateHierarchyCriteria());
                }
                ApprovalStatus status = viewModel.getStatuses().get(position);
                viewModel.getFilter().getValue().setKeyword(status.name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Presets the market fragment with the current organization, or null when no criteria is held,
     * so it must run after setFilter.
     */
    private void setupMarketFragment() {
        DateHierarchyCriteria detail = viewModel.getFilter().getValue();
        Project organization = (detail != null) ? detail.getOrganization() : null;
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(organization);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();
        marketFragment.setListener(product -> onMarketSelected(product));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DoctorVisitSummaryFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DcrSummaryViewModel.class);
        // getDetail is a LiveData, so its current value is read once here; the criteria must be
        // set before the status spinner and the market fragment, which read it.
        viewModel.setFilter(DateHierarchyCriteria.copy(sharedViewModel.getDetail().getValue()));
        setupStatusSpinner();
        setupMarketFragment();
        bindClickListeners();
        observeFilter(viewModel.getFilter());
    }
}
