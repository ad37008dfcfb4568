/*
 * A dialog that lets the user pick a doctor. It hosts a DoctorListFragment created with type 1 as
 * a child, forwards its own search box text to that child's filter, and closes once a doctor is
 * chosen. A choice can arrive in two ways: the child receives the same DoctorSelectListener, and
 * the dialog also observes the doctor LiveData of the activity-scoped DoctorDataViewModel.
 * setSelectListener must be called before onActivityCreated, because that is where the listener is
 * copied to the child. Cancel and close only dismiss, while add navigates to the doctor manage
 * destination.
 */
package com.dalveno.generic.ui.doctor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DoctorListDialogFragmentBinding;

import app.db.model.Doctor;

import app.doctor2.DoctorDataViewModel;
import app.doctor2.DoctorPermissionViewModel;

public class DoctorListDialogFragment extends DialogFragment {

    /**
     * Inflated in onCreateView and first used in onActivityCreated, so that lifecycle order is
     * required.
     */
    private DoctorListDialogFragmentBinding binding;
    private DoctorPermissionViewModel viewModel;
    /**
     * Scoped to the activity, so a doctor set by any other screen in the same activity reaches
     * this dialog.
     */
    private DoctorDataViewModel selectedDoctorViewModel;
    private DoctorSelectListener selectListener;

    /**
     * Finds the controller from the activity's nav host view, not from this dialog, and navigates
     * without dismissing the dialog.
     */
    private void openDoctorManage() {
        NavController navController = Navigation.findNavController(
                requireActivity().findViewById(R.id.my_nav_host_fragment)
        );
        navController.navigate(R.id.dest_doctor_manage);
    }

    private void observeDoctor(LiveData<Doctor> liveDoctor) {
        LifecycleOwner owner = getViewLifecycleOwner();
        liveDoctor.observe(owner, this::handleDoctorSelected);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onAddClick(View view) {
        openDoctorManage();
    }

    private void handleDoctorSelected(Doctor doctor) {
        if (selectListener != null && doctor != null && doctor.getId() != null) {
            selectListener.onDoctorSelected(doctor);
            // LiveData replays its last value to new observers, so without this reset a later
            // dialog would receive the old doctor at once and close. The null value then fails the
            // check above, so the reset does not report again.
            selectedDoctorViewModel.setDoctor(null);// Call only once
            dismiss();
        }
    }


    public DoctorListDialogFragment() {
        // Default empty constructor
    }

    public static DoctorListDialogFragment newInstance() {
        return new DoctorListDialogFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model is scoped to the dialog and is used only by the data-binding layout.
        viewModel = new ViewModelProvider(this).get(DoctorPermissionViewModel.class);
        binding.setViewModel(viewModel);
        selectedDoctorViewModel = new ViewModelProvider(requireActivity()).get(DoctorDataViewModel.class);

        // Child fragment
        DoctorListFragment fragment = DoctorListFragment.newInstance(1);
        fragment.setSelectListener(selectListener);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The commit runs asynchronously, and the child creates its adapter only in its own
        // onCreateView. Until then, applySearch drops queries because it checks for a null
        // adapter.
        ft.replace(R.id.fragment_container,fragment);
        ft.commit();

        // Keeps the search view expanded permanently; clearing focus afterwards keeps the keyboard
        // from opening when the dialog appears.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                fragment.applySearch(query);
                // Every keystroke refilters the child list, and returning false leaves the default
                // SearchView handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });

        // Listeners
        observeDoctor(selectedDoctorViewModel.getDoctor());

        binding.layoutActions.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutActions.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnAdd.setOnClickListener(this::onAddClick);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Must be requested before any content is added to the window; it removes the
                // dialog's title bar.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        return binding.getRoot();
    }

    public void setSelectListener(DoctorSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface DoctorSelectListener {
        void onDoctorSelected(Doctor doctor);
    }
}
