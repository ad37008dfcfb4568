/*
 * Builds the choice list from the arguments that newInstance stores, checks each option whose id
 * matches a selected option, and reports the pick to the listener set through setListener or
 * setSelectionListener. Create it through newInstance, because onCreateDialog reads the options,
 * the selection and the mode only from the arguments bundle. The listener is a plain field and is
 * not kept in the bundle, so a recreated dialog has no listener until one is set again. In multi
 * select the checks are held in an array until OK is pressed; in single select a tap reports the
 * pick and closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.model2.ProductLine;
import app.util.StringUtils;

/**
 * Picks one option (single select) or several (multi select) from a list of id-name options. The
 * options already selected start checked; the pick goes to the listener.
 */
public class AccompanyUserDialog extends DialogFragment {

    /**
     * Both lists are replaced from the arguments in onCreateDialog; these empty lists stay in use
     * only when an argument is missing.
     */
    private List<ProductLine> options = new ArrayList<>();
    private List<ProductLine> selectedOptions = new ArrayList<>();
    private boolean multiSelect;
    private SelectionListener listener;

    public interface SelectionListener {
        /**
         * The picked options, and the position of the single pick (-1 for a multi select).
         */
        void onSelected(List<ProductLine> selected, int position);
    }

    public static AccompanyUserDialog newInstance(List<ProductLine> options, List<ProductLine> selectedOptions,
                                                  boolean multiSelect) {
        AccompanyUserDialog dialog = new AccompanyUserDialog();
        Bundle args = new Bundle();
        // Copying into an ArrayList gives putSerializable a Serializable list, and a null input is
        // stored as an empty list, so the dialog then shows no options.
        args.putSerializable("OPTIONS", new ArrayList<>(options != null ? options : new ArrayList<>()));
        args.putSerializable("SELECTED", new ArrayList<>(selectedOptions != null ? selectedOptions : new ArrayList<>()));
        args.putBoolean("MULTI_SELECT", multiSelect);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was built without
        // newInstance.
        Bundle args = requireArguments();
        Serializable all = args.getSerializable("OPTIONS");
        Serializable selected = args.getSerializable("SELECTED");
        if (all != null) options = (List<ProductLine>) all;
        if (selected != null) selectedOptions = (List<ProductLine>) selected;
        multiSelect = args.getBoolean("MULTI_SELECT");

        String[] names = new String[options.size()];
        boolean[] checked = new boolean[options.size()];
        int checkedIndex = -1;
        // Options match by id through StringUtils.isEqual, not by object identity, so the selected
        // list may hold other instances. A null option gets an empty name and never matches.
        // checkedIndex keeps the first match, so if options 2 and 4 match, single select starts at
        // 2.
        for (int i = 0; i < options.size(); i++) {
            ProductLine option = options.get(i);
            names[i] = option != null ? option.getName() : "";
            for (ProductLine s : selectedOptions) {
                if (option != null && s != null && StringUtils.isEqual(option.getId(), s.getId())) {
                    checked[i] = true;
                    if (checkedIndex < 0) checkedIndex = i;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (multiSelect) {
            // The click listener writes into the same checked array that the OK handler reads, so
            // the pick is whatever is checked when OK is pressed.
            builder.setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked);
            builder.setPositiveButton(R.string.action_dialog_ok, (d, which) -> {
                List<ProductLine> picked = new ArrayList<>();
                for (int i = 0; i < options.size(); i++) {
                    // Picked options keep their list order, not the order the user ticked them.
                    if (checked[i]) picked.add(options.get(i));
                }
                if (listener != null) listener.onSelected(picked, -1);
            });
        } else {
            // A checkedIndex of -1 starts the dialog with nothing selected.
            builder.setSingleChoiceItems(names, checkedIndex, (d, which) -> {
                List<ProductLine> picked = new ArrayList<>();
                picked.add(options.get(which));
                if (listener != null) listener.onSelected(picked, which);
                dismiss();
            });
        }
        // Cancel has no handler, so the listener hears nothing when the user backs out.
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        return builder.create();
    }
}
