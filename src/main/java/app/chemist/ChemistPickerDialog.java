/*
 * A dialog that hosts a searchable chemist list and reports a picked chemist to a listener
 * supplied by the caller. onCreateView inflates the data-bound layout and drops the title bar;
 * onActivityCreated then uses that binding to wire the view models, embed the list fragment and
 * attach the listeners. A selection arrives through a SelectedChemistViewModel scoped to the host
 * activity, so any fragment of that activity can publish one. After passing a selection on, the
 * dialog clears the shared value and closes.
 */
package app.chemist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ChemistListDialogFragmentBinding;

import app.db.model.Brand;

import com.dalveno.generic.ui.customer.ChemistListFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

public class ChemistPickerDialog extends DialogFragment {

    private ChemistListDialogFragmentBinding binding;
    private AppContextViewModel contextViewModel;
    private SelectedChemistViewModel selectionViewModel;
    private OnChemistSelectedListener listener;

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onChemistSelected(Brand chemist) {
        // A selection is passed on only when a listener is set and the chemist has an id;
        // otherwise it is ignored and the dialog stays open.
        if (listener != null && chemist != null && chemist.getId() != null) {
            listener.onSelected(chemist);
            (selectionViewModel).setSelectedChemist(null);
            dismiss();
        }
    }

    public static ChemistPickerDialog newInstance() {
        return new ChemistPickerDialog();
    }

    private void observeSelection(LiveData<Brand> source) {
        // Tied to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed.
        source.observe(getViewLifecycleOwner(), this::onChemistSelected);
    }

    public void setListener(OnChemistSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this dialog, while the selection model below is scoped to the activity and
        // outlives it.
        this.contextViewModel = new ViewModelProvider((this)).get(AppContextViewModel.class);
        binding.setContextViewModel(contextViewModel);

        this.selectionViewModel = new ViewModelProvider(requireActivity()).get(SelectedChemistViewModel.class);

        final ChemistListFragment fragment = ChemistListFragment.newInstance(4);
        // The embedded list receives the listener held at this moment, so setListener must be
        // called before this runs; a later call changes only this dialog's field.
        fragment.setListener(listener);

        final FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        // Expanding and then clearing focus shows the search field open without leaving it
        // focused.
        binding.searchView.onActionViewExpanded();

        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only on submit, and typing alone changes nothing; returning
                // false lets the search view run its default submit action.
                fragment.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        final LiveData<Brand> observable = this.selectionViewModel.getSelectedChemist();
        this.observeSelection(observable);

        binding.buttons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.buttons.btnClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = R.layout.chemist_list_dialog_fragment;
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must run before the window's content is set, so it is called
                // here, while the view is being created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    public interface OnChemistSelectedListener {
        void onSelected(Brand chemist);
    }
}
