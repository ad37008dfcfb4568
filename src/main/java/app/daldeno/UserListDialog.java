/*
 * Shows the current users in a searchable list, in one of two modes set by the IS_TRUE argument.
 * In single-pick mode a tapped user goes to the UserSelectionListener and the dialog closes. In
 * selectable mode, check changes update selectedUsers through adapterCallback, and Confirm hands
 * that list to the UserListCallback. onActivityCreated reads the arguments before building the
 * adapter, because the adapter's mode depends on the view model's selectable flag; the user
 * observer starts last and feeds each new list to the adapter. newInstance puts only FILTER_DATE,
 * so on its own it gives single-pick mode.
 */
package app.daldeno;

import app.db.model.Accompany;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.UserWithRoleListDialogFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

/**
 * User list dialog; passes the picked user to the selection listener.
 */
public class UserListDialog extends DialogFragment {

    private Context context;
    private UserWithRoleListDialogFragmentBinding binding;
    private UserListViewModel viewModel;

    private UserAdapter adapter;

    private UserSelectionListener selectionListener;

    private UserListCallback userListCallback;

    /**
     * Shared with the adapter in selectable mode, which receives this same list; adapterCallback
     * keeps it up to date and Confirm passes it on.
     */
    private List<Accompany> selectedUsers;

    /**
     * Keeps selectedUsers free of duplicate ids. A check adds the user only if no entry has the
     * same id, and an uncheck removes the entry with that id. Example: checking id 7 twice leaves
     * one entry, and unchecking it then removes that entry.
     */
    private UserAdapter.OnCheckListener adapterCallback = new UserAdapter.OnCheckListener() {
        @Override
        public void onCheck(Accompany user, Boolean isChecked) {
            if (selectedUsers == null) {
                selectedUsers = new ArrayList<>();
            }

            int userIndex = indexOf(user);

            if (isChecked) {
                if (userIndex == -1 ) {
                    selectedUsers.add(user);
                }
            }
            else {
                if (userIndex != -1) {
                    Accompany removeUser = selectedUsers.get(userIndex);
                    selectedUsers.remove(userIndex);
                }
            }
        }

        // Compares ids with StringUtils.isEqual and skips null entries; returns -1 for a null
        // user, a null list or no match.
        private int indexOf(Accompany checkUser) {
            if (checkUser == null || selectedUsers == null) {
                return -1;
            }
            for (int index = 0; index < selectedUsers.size(); index++) {
               Accompany currentUser = selectedUsers.get(index);
               if (currentUser != null && StringUtils.isEqual(currentUser.getId(), checkUser.getId())) {
                   return index;
               }
            }
            return -1;
        }
    };

    public static UserListDialog newInstance(Calendar calendar) {
        UserListDialog fragment = new UserListDialog();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_DATE", calendar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so state travels
     * in the arguments bundle.
     */
    public UserListDialog() {
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_with_role_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserListViewModel.class);
        binding.setViewModel(viewModel);
        // Created before the adapter is built so that selectable mode gets a non-null list to
        // share.
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        // for click search view
        binding.searchView.onActionViewExpanded();
        // The search field stays expanded but loses the focus that expanding gives it.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke; the adapter is null until configureRecyclerView
                // runs, so earlier changes are ignored.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });

        // collect argumnet
        readArguments();

        configureRecyclerView();

        observeUsers();
        setClickListeners();
    }

    protected void setClickListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null){
            Calendar calendar = (Calendar) bundle.getSerializable("FILTER_DATE");
            viewModel.applyDateFilter(calendar);
            boolean isTrue = bundle.getBoolean("IS_TRUE");
            // A missing IS_TRUE reads as false, which hides Confirm and chooses single-pick mode.
            binding.btnConfirm.setVisibility(isTrue ? View.VISIBLE : View.GONE);
            viewModel.setSelectable(isTrue);
        }
    }

    private void observeUsers() {
        observeUserList(viewModel.getUsers());
    }

    protected void observeUserList(LiveData<List<Accompany>> resource) {
        resource.observe(getViewLifecycleOwner(), this::onUsersChanged);
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onConfirmClick(View view) {
        // The confirmed users go to the callback that setUserListCallback gave; without one the
        // confirm click does nothing and the dialog stays open.
        if (userListCallback != null) {
            userListCallback.onUsersConfirmed(selectedUsers);
            dismiss();
        }
    }

    private void onUsersChanged(List<Accompany> users) {
        if (users != null) {
            // The total counts the full list, not the filtered rows; a null list leaves the label
            // as it was but is still passed to the adapter.
            binding.tvTotalUser.setText(DialogUtils.formatString(context, R.string.tour_plan_total_user_tv, users.size()));
        }
        if (adapter != null) {
            adapter.setAllItems(users);
        }
    }

    private void configureRecyclerView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvUsers.setLayoutManager(linearLayoutManager);
        adapter =
                viewModel.isSelectable() ? new UserAdapter(context, adapterCallback,selectedUsers) : new UserAdapter(context, this::onUserSelected);
        binding.rvUsers.setAdapter(adapter);
    }

    /**
     * Requires setSelectionListener to have been called; the dialog closes after passing the user
     * on.
     */
    private void onUserSelected(Accompany user) {
        viewModel.markUserSelected(user);
        selectionListener.onUserPicked(user);
        dismiss();
    }

    public void setSelectionListener(UserSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setUserListCallback(UserListCallback userListCallback) {
        this.userListCallback = userListCallback;
    }

    public interface UserSelectionListener {
        void onUserPicked(Accompany user);
    }

    public interface UserListCallback {
        void onUsersConfirmed(List<Accompany> selectedUsers);
    }
}
