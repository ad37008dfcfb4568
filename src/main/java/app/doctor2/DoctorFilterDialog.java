/*
 * Shows a single-choice list of three approval statuses and pre-checks the one held by the
 * activity-scoped ToggleViewModel. Statuses are shown by display name but matched and stored by
 * name. Tapping an item stores a new filter with that status, raises the enabled flag and closes
 * the dialog.
 */
package app.doctor2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Arrays;
import java.util.List;

import app.model.enums.ApprovalStatus;
import app.search.DoctorApprovalFilter;
import app.util.StringUtils;

/**
 * Picks the approval status of the doctor list. The choice goes into the activity's
 * ToggleViewModel filter, and raising its enabled flag makes the list reload with it.
 */
public class DoctorFilterDialog extends DialogFragment {
    /**
     * This order fixes both the label order and the index the click handler maps back, so
     * labels[i] and STATUSES.get(i) are always the same status.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(
            ApprovalStatus.APPROVED, ApprovalStatus.PENDING, ApprovalStatus.WAITING_FOR_APPROVAL);

    public static DoctorFilterDialog newInstance() {
        return new DoctorFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ToggleViewModel toggleViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);
        String current = toggleViewModel.getFilter() != null ? toggleViewModel.getFilter().getStatus() : null;
        String[] labels = new String[STATUSES.size()];
        // Stays -1 when no filter is set or its status matches none of the three, and then no item
        // is checked.
        int checked = -1;
        for (int i = 0; i < STATUSES.size(); i++) {
            labels[i] = STATUSES.get(i).getDisplayName();
            if (StringUtils.isEqual(STATUSES.get(i).getName(), current)) checked = i;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.action_filter)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // A new filter replaces the previous one rather than changing it, so other
                    // values of an earlier filter are not carried over.
                    DoctorApprovalFilter filter = new DoctorApprovalFilter();
                    filter.setStatus(STATUSES.get(which).getName());
                    toggleViewModel.setFilter(filter);
                    // Raised after setFilter, so anything reacting to the flag already sees the
                    // new filter.
                    toggleViewModel.setEnabled(true);
                    dialog.dismiss();
                })
                .create();
    }
}
