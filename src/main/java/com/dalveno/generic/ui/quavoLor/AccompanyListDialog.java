/*
 * Lets the user pick accompanying people from a list that shows only entries linked to a given set
 * of ids, and hands the picks to a listener. The ids arrive through the arguments built by
 * newInstance, and setCallback supplies the starting selection and the listener. onActivityCreated
 * wires the parts in order: the view model's full list flows through filterByIds into its filtered
 * list, and that list drives the count text and the adapter. Checks from the adapter edit
 * selectedItems in place, and that same list is delivered when confirm is pressed.
 */
package com.dalveno.generic.ui.quavoLor;

import app.db.model.Accompany;

import android.app.Dialog;
import android.content.Context;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.QuavoLorAccompanyWithListDialogFragmentBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.daldeno.UserAdapter;

import util.DialogUtils;
import app.util.StringUtils;

import app.quavolor.DataListViewModel;

import model.SelectedIds;

public class AccompanyListDialog extends DialogFragment {
    private QuavoLorAccompanyWithListDialogFragmentBinding binding;
    private DataListViewModel viewModel;
    private Context context;
    private OnAccompanySelectedListener listener;
    private UserAdapter adapter;
    /**
     * One list instance shared three ways: given by setCallback or created empty, handed to the
     * adapter, edited by selectionListener, and passed to the listener on confirm.
     */
    private List<Accompany> selectedItems;
    /**
     * Ids an item must be linked to in order to appear; never null once readArguments has run.
     */
    private Set<Long> selectedIds;
    private UserAdapter.OnCheckListener selectionListener = new UserAdapter.OnCheckListener() {
        // Finds a selected item by comparing ids rather than object identity, so a different
        // instance with the same id still matches; returns -1 for a null argument, a null list or
        // no match, and skips null entries.
        private int indexOfItem(Accompany source) {
            int index = -1;
            if (source == null || selectedItems == null) {
                return index;
            }
            for (int i = 0; i < selectedItems.size(); i++) {
                Accompany local = selectedItems.get(i);
                if (local == null) {
                    continue;
                }
                if (StringUtils.isEqual(local.getId(), source.getId())) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        @Override
        public void onCheck(Accompany user, Boolean checked) {
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            // Checking adds the user only if no entry with that id exists, so repeated checks
            // never create duplicates; unchecking removes the entry found by id, wherever it sits
            // in the list.
            int itemIndex = indexOfItem(user);
            if (checked) {
                if (itemIndex == -1) {
                    selectedItems.add(user);
                }
            } else {
                if (itemIndex != -1) {
                    Accompany item = selectedItems.get(itemIndex);
                    selectedItems.remove(itemIndex);
                }
            }
        }
    };


    /**
     * keeps only items linked to one of the selected ids
     * @param items
     */
    private void filterByIds(List<Accompany> items) {
        List<Accompany> filtered = new ArrayList<>();
        // With no items or no selected ids the result stays empty, so nothing is listed rather
        // than everything.
        if(StringUtils.isNotEmpty(items) && !this.selectedIds.isEmpty()) {
            for(Accompany item: items) {
                if(item == null) {
                    continue;
                }
                boolean valid = false;
                if (StringUtils.isNotBlank(item.getLinkedIds())) {
                    // Linked ids are a comma-separated string; for example " 3, 7" with
                    // selectedIds {7} splits into " 3" and " 7", and after trimming 7 matches, so
                    // the item is kept.
                    String[] arr = item.getLinkedIds().split(",");
                    for(String idStr: arr) {
                        Long id = Long.parseLong(idStr.trim());
                        if (selectedIds.contains(id)) {
                            valid = true;
                            break;
                        }
                    }
                }
                if(valid) {
                    filtered.add(item);
                }
            }
        }
        // Publishing even an empty list matters because the filtered live data is what updates the
        // count and the adapter.
        viewModel.setFilteredItems(filtered);
    }

    /**
     * read arguments
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            SelectedIds argDataHolder = (SelectedIds) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (argDataHolder != null) {
                this.selectedIds = argDataHolder.getIds();
            }
        }
        // Falls back to an empty set so filterByIds can call isEmpty without a null check.
        if(this.selectedIds == null) {
            this.selectedIds = new HashSet<>();
        }
    }

    /**
     * perform action on cancel click
     * @param view
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * perform activity on confirm click
     * @param v
     */
    private void onConfirmClick(View v) {
        // The dialog is dismissed only when a listener is set; without one, confirm does nothing.
        if (listener != null) {
            listener.onAccompanySelected(selectedItems);
            dismiss();
        }
    }

    /**
     * Wraps the ids in a SelectedIds holder under the same key readArguments looks up.
     */
    public static AccompanyListDialog newInstance(Set<Long> selectedIds) {
        AccompanyListDialog fragment = new AccompanyListDialog();
        Bundle args = new Bundle();
        SelectedIds dataHolder = new SelectedIds();
        dataHolder.setIds(selectedIds);
        args.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same selectedItems instance that the check listener edits.
        adapter = new UserAdapter(context, selectionListener, selectedItems);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initList() {
        setupRecycler();
    }

    private void observeLists() {
        observeItems(viewModel.getAllItems());
        // The adapter and count are fed from the filtered list, not from all items.
        observeSelected(viewModel.getFilteredItems());
    }

    private void observeItems(LiveData<List<Accompany>> items) {
        // Bound to the view lifecycle, so updates stop when the dialog's view is destroyed.
        items.observe(this.getViewLifecycleOwner(), this::filterByIds);
    }

    private void observeSelected(LiveData<List<Accompany>> selected) {
        selected.observe(this.getViewLifecycleOwner(), this::updateCount);
    }

    private void updateCount(List<Accompany> items) {
        if (items != null) {
            // The count reflects the filtered list size.
            binding.countText.setText(DialogUtils.formatString(context, R.string.tour_plan_user_tv, items.size()));
        }
        if (this.adapter != null) {
            adapter.setAllItems(items);
        }
    }

    /**
     * Must be called before onActivityCreated for this list to be the one shared with the adapter
     * and returned on confirm.
     */
    public void setCallback(List<Accompany> items, OnAccompanySelectedListener l) {
        this.selectedItems = items;
        this.listener = l;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(DataListViewModel.class);
        binding.setViewModel(viewModel);
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        // Expanding and then clearing focus shows the search field open without focusing it.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // Typing narrows the adapter's rows through its own filter; returning false
                    // leaves default SearchView handling in place.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        // Order matters: selectedIds must be read before observing starts, because filterByIds
        // uses them as soon as items arrive.
        readArguments();
        initList();
        observeLists();
        setupClicks();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, the adapter and string formatting.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is created here and used later by onActivityCreated.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_accompany_with_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Removes the dialog's title bar; window features have to be requested before the
                // dialog's content is set, hence this happens during view creation.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    protected void setupClicks() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Receives the selected list when confirm is pressed.
     */
    public interface OnAccompanySelectedListener {
        void onAccompanySelected(List<Accompany> selectedObjects);
    }
}
