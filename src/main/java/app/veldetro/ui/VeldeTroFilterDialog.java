/*
 * A bottom sheet for choosing a stock type filter. The type names come from a
 * VeldeTroTypeViewModel scoped to this dialog, and the spinner shows an "all" entry followed by
 * those names. While the user picks, the choice is written into that view model's filter. On
 * Apply, the filter is copied into the activity-scoped VeldeTroFilterStateViewModel and the apply
 * event is posted.
 */
package app.veldetro.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.VeldeTroListFilterDialogFragmentBinding;
import app.search.VeldeTroTypeFilter;

import java.util.ArrayList;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

public class VeldeTroFilterDialog extends BottomSheetDialogFragment {
  private Context context;

  private VeldeTroListFilterDialogFragmentBinding binding;
  private VeldeTroTypeViewModel typeViewModel;
  private VeldeTroFilterStateViewModel filterStateViewModel;

  private void setClickListeners() {
    binding.layoutButtons.btnCancel.setOnClickListener(this::onCancel);
    binding.layoutButtons.btnApply.setOnClickListener(this::onApply);
  }

  private void onCancel(View view) {
    this.dismiss();
  }

  private void onApply(View view) {
    // Copies the reference to the filter object. It is null if the spinner never reported a
    // selection.
    filterStateViewModel.setSelected(typeViewModel.getSelectedType().getValue());
    filterStateViewModel.setApplyEvent(true);
    this.dismiss();
  }

  public static VeldeTroFilterDialog newInstance() {
    return new VeldeTroFilterDialog();
  }

  private void setupTypeSpinner(List<String> types) {
    // Add the "all" option (null) that shows stocks of every type
    if (types == null) types = new ArrayList<>();
    // Changes the passed list in place, so it must support add. Given the three names, it becomes
    // four entries with null at index 0, unless null is already first.
    if (types.isEmpty() || types.get(0) != null) types.add(0, null);

    // typeNames is the same list as types, so spinner position p maps to typeNames.get(p),
    // including the leading null.
    List<String> typeNames = types;
    List<String> values = new ArrayList<>();
    List<String> spinnerItems = new ArrayList<>();
    for (String type : types) {
      String name = null;
      // Entries taking this branch show the localized "all" label and store null as their value.
      if (StringUtils.isEmpty(type)) {
        name = getResources().getString(R.string.all);
        values.add(null);
      } else {
        name = DialogUtils.getTextOrDefault(context, type);
        values.add(type);
      }
      spinnerItems.add(name);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, spinnerItems);
    binding.layoutType.spinner.setAdapter(adapter);

    // Set default selection
    int selected = 0;
    // If a type was already applied then set it as the default selected option
    VeldeTroTypeFilter typeFilter = filterStateViewModel.getSelected();
    if (typeFilter != null) {
      String type = typeFilter.getType();
      // The stored type is looked up in values, which holds the raw names in spinner order.
      if (type != null) selected = DialogUtils.indexOf(values, type);
    }
    binding.layoutType.spinner.setSelection(selected);

    // Set selection listener
    binding.layoutType.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Get selected item
            if (typeViewModel.getSelectedType().getValue() == null) {
              // The filter is created on the first selection. setSelectedType uses setValue, which
              // is allowed here because spinner callbacks run on the main thread.
              typeViewModel.setSelectedType(new VeldeTroTypeFilter());
            }
            // Changes the held filter in place without a new LiveData emission. Position 0 stores
            // a null type, which means all types.
            typeViewModel.getSelectedType().getValue().setType(typeNames.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
            // Do Nothing
          }
        });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Scoped to this fragment, so each dialog gets a fresh pending choice. Only the
    // activity-scoped state keeps the applied type between openings.
    typeViewModel = new ViewModelProvider(this).get(VeldeTroTypeViewModel.class);
    filterStateViewModel =
        new ViewModelProvider(requireActivity()).get(VeldeTroFilterStateViewModel.class);

    setClickListeners();
    setupTypeSpinner(typeViewModel.getTypeNames());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.sample_stock_list_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
