/*
 * Bottom-sheet dialog where the user edits an order-list filter by status, dealer type,
 * distributor, market and date range, then hands the result to the activity. On start it passes
 * the activity-scoped SharedFilterViewModel's filter through CalmeLiaApprovalFilter.copyOf into
 * its own OrderFilterViewModel. It then wires the spinners, the child market fragment, the date
 * fields and the buttons. Every widget handler writes into that one filter object, creating an
 * empty one first when none exists. Cancel only dismisses; Apply stores the filter in the shared
 * model, posts an apply event and dismisses.
 */
package app.calmelia;

import app.db.model.Reminder;
import app.db.model.Project;

import app.binding.CalmeLiaListFilterDialogBinding;

import app.search.CalmeLiaApprovalFilter;

import util.DialogUtils;
import app.util.StringUtils;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderListFilterDialog extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView and read by every setup method, so none of them may run before the
     * view exists.
     */
    private CalmeLiaListFilterDialogBinding binding;
    private OrderFilterViewModel filterViewModel;
    private SharedFilterViewModel sharedViewModel;
    /**
     * Captured in onAttach and used for the spinner adapters and the date picker dialog.
     */
    private Context context;

    // HELPER
    private void setupStatusSpinner() {
        // Positions in the display-name list match getStatusOptions. The listener relies on this
        // to turn a position into a status.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getStatusDisplayNames());
        binding.statusLayout.statusSpinner.setAdapter(adapter);
        binding.statusLayout.statusSpinner.setOnItemSelectedListener(new
                                                                             AdapterView.OnItemSelectedListener() {
                                                                                 @Override
                                                                                 public void onItemSelected(
                                                                                         AdapterView<?> adapterView,
                                                                                         View view, int position, long id) {
                                                                                     // The selection can be null when no filter came in,
                                                                                     // so an empty filter is created before anything is
                                                                                     // written into it.
                                                                                     if (filterViewModel.getSelection()
                                                                                                        .getValue() ==
                                                                                         null) {
                                                                                         filterViewModel.setSelection(new
                                                                                                                              CalmeLiaApprovalFilter());
                                                                                     }
                                                                                     // Stores the status as its enum name().
                                                                                     // applySelection restores the spinner position by
                                                                                     // searching getStatusNames for this string.
                                                                                     filterViewModel.getSelection()
                                                                                                    .getValue()
                                                                                             .setStatus(filterViewModel.getStatusOptions()
                                                                                                                       .get(position)
                                                                                                                       .name());
                                                                                 }

                                                                                 @Override
                                                                                 public void onNothingSelected(
                                                                                         AdapterView<?> adapterView) {

                                                                                 }
                                                                             });
    }

    private void setupDistributorSpinner(List<Reminder> distributorList) {
        // A null list from the LiveData is treated as empty, so the spinner still shows the all
        // choice.
        if (distributorList == null) {
            distributorList = new ArrayList<>();
        }
        // A null entry at index 0 stands for all distributors. It is added unless the first
        // element is already null, so the same list delivered again keeps a single sentinel.
        // Example: [A, B] becomes [null, A, B], and a later call with that list leaves it
        // unchanged.
        if (distributorList.isEmpty() || (distributorList.get(0) != null)) {
            distributorList.add(0, null);
        }
        List<String> nameList = new ArrayList<>();
        for (Reminder distributor : distributorList) {
            // The null entry shows the all string; each other entry shows its message text through
            // DialogUtils.getTextOrDefault.
            nameList.add(distributor == null ? getResources().getString(R.string.all) :
                    DialogUtils.getTextOrDefault(context, distributor.getMessage()));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.distributorLayout.spinner.setAdapter(adapter);
        // Defaults to the all entry unless the current filter's distributor matches an entry in
        // the list.
        int index = 0;
        CalmeLiaApprovalFilter currentSelection = filterViewModel.getSelection().getValue();
        if (currentSelection != null) {
            Reminder distributor = currentSelection.getDistributor();
            if ((distributor != null) && (distributor.getTargetId() != null)) {
                // Matches by target id rather than by object, skipping the null sentinel, and the
                // first match wins. Example: a filter distributor whose target id equals that of
                // the third element in [null, X, Y] gives index 2.
                for (int i = 0; i < distributorList.size(); i++) {
                    Reminder r = distributorList.get(i);
                    if (r == null) {
                        continue;
                    }
                    if (StringUtils.isEqual(distributor.getTargetId(), r.getTargetId())) {
                        index = i;
                        break;
                    }
                }
            }
        }
        // Restores the saved choice; when nothing matched, index 0 selects all.
        binding.distributorLayout.spinner.setSelection(index);
        // Copy for the listener to capture, since distributorList was reassigned above and so is
        // not effectively final.
        List<Reminder> finalDistributorList = distributorList;
        binding.distributorLayout.spinner.setOnItemSelectedListener(new
                                                                                       AdapterView.OnItemSelectedListener() {
                                                                                           @Override
                                                                                           public void onItemSelected(
                                                                                                   AdapterView<?> parent,
                                                                                                   View view,
                                                                                                   int position,
                                                                                                   long id) {
                                                                                               if (filterViewModel.getSelection()
                                                                                                                  .getValue() ==
                                                                                                   null) {
                                                                                                   filterViewModel.setSelection(new
                                                                                                                                        CalmeLiaApprovalFilter());
                                                                                               }
                                                                                               // The position indexes the list that includes the
                                                                                               // sentinel, so choosing all stores a null
                                                                                               // distributor.
                                                                                               filterViewModel.getSelection()
                                                                                                              .getValue()
                                                                                                       .setDistributor(finalDistributorList.get(position));
                                                                                           }

                                                                                           @Override
                                                                                           public void onNothingSelected(
                                                                                                   AdapterView<?> parent) {

                                                                                           }
                                                                                       });
    }

    // FRAGMENT METHODS
    private void setupMarketFragment() {
        CalmeLiaApprovalFilter selection = filterViewModel.getSelection().getValue();
        // Opens the child market picker at the filter's current market, or null when there is no
        // filter.
        MarketLevelFragment fragment =
                MarketLevelFragment.newInstance(selection == null ? null : selection.getMarket());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, fragment);
        fragmentTransaction.commit();
        // Routes the picked market into the edited filter through onMarketSelected.
        fragment.setListener(market -> onMarketSelected(market));
    }

    // UI CONTROL METHODS
    private void setupDealerTypeSpinner() {
        // Follows the same aligned-list rule as the status spinner: the position indexes
        // getDealerTypes.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getDealerTypeDisplayNames());
        binding.dealerTypeLayout.spinner.setAdapter(adapter);
        binding.dealerTypeLayout.spinner.setOnItemSelectedListener(new
                                                                                     AdapterView.OnItemSelectedListener() {
                                                                                         @Override
                                                                                         public void onItemSelected(
                                                                                                 AdapterView<?> parent,
                                                                                                 View view,
                                                                                                 int position,
                                                                                                 long id) {
                                                                                             if (filterViewModel.getSelection()
                                                                                                                .getValue() ==
                                                                                                 null) {
                                                                                                 filterViewModel.setSelection(new
                                                                                                                                      CalmeLiaApprovalFilter());
                                                                                             }
                                                                                             // Stored as the enum name(); applySelection searches
                                                                                             // getDealerTypeNames for this string.
                                                                                             filterViewModel.getSelection()
                                                                                                            .getValue()
                                                                                                     .setDealerType(filterViewModel.getDealerTypes()
                                                                                                                                   .get(position)
                                                                                                                                   .name());
                                                                                         }

                                                                                         @Override
                                                                                         public void onNothingSelected(
                                                                                                 AdapterView<?> parent) {

                                                                                         }
                                                                                     });
    }

    private void onDateFieldClicked(int fieldId) {
        // Stays null when there is no filter or the stored date is null; showDatePicker then
        // starts at today.
        Calendar calendar = null;
        if (filterViewModel.getSelection().getValue() != null) {
            // The clicked view's id picks which date to edit. onDateSet repeats the same
            // comparison when the user confirms.
            if (fieldId == binding.dateLayout.fromDate.getId()) {
                calendar = filterViewModel.getSelection().getValue().getFromDate();
            } else if (fieldId == binding.dateLayout.toDate.getId()) {
                calendar = filterViewModel.getSelection().getValue().getToDate();
            }
        }
        showDatePicker(fieldId, calendar);
    }

    private void showDatePicker(int fieldId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // getInstance starts at the current moment, so the chosen day keeps the current
                // time of day. Months are zero-based in both DatePickerDialog and Calendar, so
                // picking 5 March arrives as month 2 and is stored unchanged.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                if (filterViewModel.getSelection().getValue() == null) {
                    filterViewModel.setSelection(new CalmeLiaApprovalFilter());
                }
                if (fieldId == binding.dateLayout.fromDate.getId()) {
                    filterViewModel.getSelection().getValue().setFromDate(c);
                } else if (fieldId == binding.dateLayout.toDate.getId()) {
                    filterViewModel.getSelection().getValue().setToDate(c);
                }
            }
        };
        // With no stored date, the picker opens on today.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                                                       calendar.get(Calendar.YEAR),
                                                       calendar.get(Calendar.MONTH),
                                                       calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    // OBSERVERS
    private void observeSelection(LiveData<CalmeLiaApprovalFilter> selection) {
        // Each new filter pushed with setSelection moves the two enum spinners to its values.
        // In-place edits by the handlers do not trigger it.
        selection.observe(getViewLifecycleOwner(), selection1 -> applySelection(selection1));
    }

    private void observeDistributors(LiveData<List<Reminder>> distributors) {
        // Rebuilds the distributor spinner, including its restored position, each time the
        // repository list changes.
        distributors.observe(getViewLifecycleOwner(), distributorList ->
        {
            onDistributorsLoaded(distributorList);
        });
    }

    // CLICK LISTENERS
    private void setupClickListeners() {
        binding.buttonLayout.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.buttonLayout.btnApply.setOnClickListener(this::onApplyClicked);
        binding.dateLayout.fromDate.setOnClickListener(this::onFromDateClicked);
        binding.dateLayout.toDate.setOnClickListener(this::onToDateClicked);
    }

    private void onCancelClicked(View o) {
        dismiss();
    }

    private void onApplyClicked(View v) {
        // The edited filter object itself goes to the shared model through setDistributor. The
        // host learns of it through the apply event, which postValue delivers later on the main
        // thread.
        sharedViewModel.setDistributor(filterViewModel.getSelection().getValue());
        sharedViewModel.setApplyEvent(Boolean.TRUE);
        dismiss();
    }

    private void onFromDateClicked(View v) {
        onDateFieldClicked(v.getId());
    }

    private void onToDateClicked(View v) {
        onDateFieldClicked(v.getId());
    }

    /**
     * Runs when the dialog is shown, so the sheet opens fully expanded instead of at its peek
     * height. The sheet view may not be found, hence the null check.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    // EVENTS
    private void onMarketSelected(Project market) {
        if (filterViewModel.getSelection().getValue() == null) {
            filterViewModel.setSelection(new CalmeLiaApprovalFilter());
        }
        filterViewModel.getSelection().getValue().setMarket(market);
    }

    private void applySelection(CalmeLiaApprovalFilter selection) {
        // Null leaves nothing to restore, so the spinners keep their current positions.
        if (selection == null) {
            return;
        }
        // DialogUtils.indexOf searches the names lists, which share their order with the lists the
        // spinners display.
        binding.statusLayout.statusSpinner
                .setSelection(DialogUtils.indexOf(filterViewModel.getStatusNames(), selection.getStatus()));
        binding.dealerTypeLayout.spinner
                .setSelection(DialogUtils
                                      .indexOf(filterViewModel.getDealerTypeNames(), selection.getDealerType()));
    }

    private void onDistributorsLoaded(List<Reminder> distributorList) {
        setupDistributorSpinner(distributorList);
    }

    public static OrderListFilterDialog newInstance() {
        return new OrderListFilterDialog();
    }

    // LIFE CYCLE METHODS
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the edited filter lives only as long as the dialog.
        this.filterViewModel = new ViewModelProvider(this).get(OrderFilterViewModel.class);
        binding.setViewModel(filterViewModel);
        // Activity-scoped, so this is the same instance that the host and other fragments of the
        // activity get.
        this.sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // Must run before the setup calls below, because setupMarketFragment and later the
        // distributor spinner read the selection for their starting values.
        this.filterViewModel.setSelection(CalmeLiaApprovalFilter.copyOf(sharedViewModel.getDistributor()));

        setupStatusSpinner();
        setupDealerTypeSpinner();
        setupMarketFragment();
        setupClickListeners();
        // Observers are added after the spinners have adapters, so applySelection and the
        // distributor rebuild have something to select into.
        observeSelection(this.filterViewModel.getSelection());
        observeDistributors(filterViewModel.getDistributors());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface ->
        {
            expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated here, before onActivityCreated, which needs binding to be set.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.dms_order_list_filter_dialog, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
