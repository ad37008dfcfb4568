/*
 * Bottom-sheet dialog that edits the mileage claim filter and hands it to the shared filter model
 * only when Apply is pressed. When the activity is created, it copies the activity-scoped filter
 * into its own FilterOptionsViewModel, fills the status, month and year spinners from that copy
 * and embeds a market picker. The status spinner and the market picker write straight into the
 * copy. Apply folds the month and year spinners into the copy's date and publishes it; Cancel just
 * dismisses. The binding comes from onCreateView, which runs before onActivityCreated, and every
 * setup step uses it.
 */
package app.mileage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MileageClaimListFilterDialogFragmentBinding;
import app.db.model.Project;
import app.search.OrganizationDateSearch;
import util.DialogUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class MileageClaimFilterDialogFragment extends BottomSheetDialogFragment {

    private Context context;
    private MileageFilterViewModel sharedViewModel;
    private FilterOptionsViewModel viewModel;
    private MileageClaimListFilterDialogFragmentBinding binding;

    private void bindListeners() {
        binding.buttonsLayout.btnCancel.setOnClickListener(this::onCancelClick);
        binding.buttonsLayout.btnApply.setOnClickListener(this::onApplyClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }
    private void onApplyClick(View view) {
        OrganizationDateSearch filter = viewModel.getFilter().getValue();
        // The local copy can be null, so a new filter is made before the date is written into it.
        if(filter == null) filter = new OrganizationDateSearch();
        Calendar date = filter.getDate();
        if(date == null) date = Calendar.getInstance();
        // Day is set to 1 before the month so a day past the end of the target month cannot roll
        // over; for example, day 31 with the month set to April (index 3) would become 1 May on a
        // lenient Calendar.
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.MONTH, binding.dateLayout.layoutMonth.spinner.getSelectedItemPosition());
        // Spinner position 0 is the year before currentYear, so position 1 gives currentYear and
        // position 2 gives currentYear + 1.
        date.set(Calendar.YEAR, viewModel.getCurrentYear() - 1 + binding.dateLayout.layoutYear.spinner.getSelectedItemPosition());
        filter.setDate(date);

        sharedViewModel.setFilter(filter);
        sharedViewModel.setError(true);
        dismiss();
    }
    /**
     * Runs when the dialog is shown. It finds the sheet's container by the Material library id and
     * forces it to the expanded state, so the whole form shows instead of a peeking part. If the
     * container isn't found, nothing changes.
     */
    private static void expandBottomSheet(DialogInterface dialog){
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog)
                .findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null){
            BottomSheetBehavior
                    .from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
    private void onMarketSelected(Project project) {
        // The picked market is stored in the local copy, creating one first if needed; it reaches
        // the shared model only through Apply.
        if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new OrganizationDateSearch());
        viewModel.getFilter().getValue().setOrganization(project);
    }

    public static MileageClaimFilterDialogFragment newInstance() {
        MileageClaimFilterDialogFragment fragment = new MileageClaimFilterDialogFragment();
        return fragment;
    }

    private void setupStatusSpinner() {
        // The adapter shows display labels, while the listener maps positions through getStatuses;
        // this works because both lists share one order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.statusLayout.statusSpinner.setAdapter(adapter);
        OrganizationDateSearch filter = viewModel.getFilter().getValue();
        int selectedIndex = 0;
        if(filter != null) {
            // Preselects the entry whose name matches the keyword stored in the filter; with no
            // filter it stays on position 0, the first status.
            selectedIndex = DialogUtils.indexOf(viewModel.getStatusNames(), filter.getKeyword());
        }
        binding.statusLayout.statusSpinner.setSelection(selectedIndex);
        binding.statusLayout.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new OrganizationDateSearch());
                // Stores the chosen enum constant's name as the keyword; reopening the dialog
                // looks that keyword up in getStatusNames.
                viewModel.getFilter().getValue().setKeyword(viewModel.getStatuses().get(position).name());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void showMarketFragment() {
        OrganizationDateSearch filter = viewModel.getFilter().getValue();
        // Passes the current organization so the picker can start from the earlier choice.
        MarketLevelFragment fragment = MarketLevelFragment.newInstance(
                filter == null? null : filter.getOrganization());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        // The listener is set right after commit; commit only schedules the transaction, so the
        // listener is in place before the child fragment is attached.
        fragment.setListener(this::onMarketSelected);
    }

    private void setupMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonthNames());
        binding.dateLayout.layoutMonth.spinner.setAdapter(adapter);
        OrganizationDateSearch filter = viewModel.getFilter().getValue();
        int selectedIndex = 0;
        if(filter != null && filter.getDate() != null) {
            Calendar date = filter.getDate();
            // Calendar.MONTH is zero-based, like the month name list, so the value is the spinner
            // position directly.
            selectedIndex = date.get(Calendar.MONTH);
        }
        binding.dateLayout.layoutMonth.spinner.setSelection(selectedIndex);
    }
    private void setupYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearNames());
        binding.dateLayout.layoutYear.spinner.setAdapter(adapter);
        OrganizationDateSearch filter = viewModel.getFilter().getValue();
        // Default position 1 is the middle entry, the current year.
        int selectedIndex = 1;
        if(filter != null && filter.getDate() != null) {
            Calendar date = filter.getDate();
            int year = date.get(Calendar.YEAR);
            // Reverses the year mapping: a stored year of currentYear - 1 gives position 0, and
            // currentYear + 1 gives position 2.
            selectedIndex = year - viewModel.getCurrentYear() + 1;
        }
        binding.dateLayout.layoutYear.spinner.setSelection(selectedIndex);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This model is scoped to the dialog and the shared one to the activity, so the shared
        // filter outlives the dialog and is seen by the list screen.
        viewModel = new ViewModelProvider(this).get(FilterOptionsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MileageFilterViewModel.class);
        // The local model holds what copy returns; spinner and market edits go to that object and
        // reach the shared model only through Apply.
        viewModel.setFilter(OrganizationDateSearch.copy(sharedViewModel.getFilter().getValue()));
        setupStatusSpinner();
        setupMonthSpinner();
        setupYearSpinner();
        showMarketFragment();
        // Listeners are attached after the spinners and picker are set up.
        bindListeners();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the spinner adapters built in onActivityCreated.
        this.context = context;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(MileageClaimFilterDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_list_filter_dialog_fragment, container, false);
        // Lets LiveData used in the layout's binding expressions update while this fragment is
        // active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
