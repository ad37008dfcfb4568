/*
 * Drives the add/edit form for an expense claim, keeping all form state in a fragment-scoped
 * ExpenseClaimEditViewModel so typed values, the chosen type and the date survive view
 * re-creation. onViewCreated seeds that state once, either from the claim in the arguments or with
 * today's date, then observes the date, the expense type list and the current type's fields to
 * redraw the date text, the type spinner and one text box per field. Text boxes copy every edit
 * straight back into the view model. submit checks the type and amount, builds an ExpenseClaimDTO
 * from the view model and sends it to a creator or an updater depending on whether a claim id
 * exists; onResult then confirms and leaves unless the reply is an EmptyResult.
 */
package com.dalveno.generic.ui.expenseClaim;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseFieldDTO;
import com.dalveno.generic.dto.ExpenseInfoDTO;
import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.ExpenseClaimManageFragmentBinding;
import app.db.model.ShipmentInfo;
import app.db.model.UserAccount;
import app.expense.ExpenseClaimEditViewModel;
import app.expense2.ExpenseClaimCreator;
import app.expense2.ExpenseClaimUpdater;
import app.support.DatePickerHelper;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

/**
 * Expense claim form: the day, the expense type with a value for each of its fields, the amount
 * and a note. A new claim is created; the claim handed in as EXPENSE_CLAIM (from its details) is
 * loaded by ExpenseClaimEditViewModel.load and updated.
 */
public class ExpenseClaimManageFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only valid while the view exists.
     */
    private ExpenseClaimManageFragmentBinding binding;
    private ExpenseClaimEditViewModel viewModel;
    private Context context;
    /**
     * The claim passed in the arguments, or null for a new claim; showExpenseTypes uses it to
     * preselect the claim's type.
     */
    private ExpenseClaimDTO editing;

    /**
     * The returned watcher replaces the whole value of target after each edit, so target always
     * mirrors the box's full text rather than accumulating changes.
     */
    private static TextWatcher writeBack(ObservableField<String> target) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.set(String.valueOf(s));
            }
        };
    }

    /**
     * A null date blanks the text instead of failing in the formatter.
     */
    private void showDate(Calendar date) {
        binding.tvDate.setText(date != null ? DateUtils.formatDate(date) : "");
    }

    /**
     * A null placeholder is put at position 0 so spinner positions line up with items; picking it
     * stores a null expense type, which submit rejects.
     */
    private void showExpenseTypes(List<UserAccount> types) {
        List<UserAccount> items = new ArrayList<>();
        items.add(null);
        if (types != null) items.addAll(types);
        List<String> names = new ArrayList<>();
        for (UserAccount type : items) {
            names.add(type == null ? getString(R.string.common_please_select) : DialogUtils.getTextOrDefault(context, type.getUsername()));
        }
        binding.spinnerExpenseType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        binding.spinnerExpenseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored in the view model so a re-created view reselects the same
                // row; the type and its fields are then loaded for the new position.
                viewModel.setSelectedIndex(position);
                viewModel.setExpenseType(items.get(position));
                viewModel.loadFields(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Preselects the edited claim's type only while no index has been stored yet; setting a
        // match makes the index non-zero and ends the loop. Starting at 1 skips the placeholder.
        // Example: types [A, B] where B's owner id equals the claim type id gives items [null, A,
        // B] and index 2.
        for (int i = 1; viewModel.getSelectedIndex() == 0 && editing != null && editing.getExpenseType() != null && i < items.size(); i++) {
            if (StringUtils.isEqual(items.get(i).getOwnerId(), editing.getExpenseType().getId())) viewModel.setSelectedIndex(i);
        }
        // Math.min keeps a stored index inside a list that has since shrunk: index 3 with two
        // types (three items) becomes 2.
        binding.spinnerExpenseType.setSelection(Math.min(viewModel.getSelectedIndex(), items.size() - 1));
    }

    /** One text box a field of the chosen expense type, holding its value in the view model. */
    private void showFields(List<ShipmentInfo> fields) {
        // Boxes for the previously chosen type are removed first so a type change does not stack
        // old and new fields.
        binding.llFields.removeAllViews();
        if (fields == null) return;
        for (ShipmentInfo field : fields) {
            EditText input = new EditText(context);
            input.setHint(field.getCarrier());
            // The stored value is set before the watcher is attached, so filling the box does not
            // write the same value back.
            input.setText(viewModel.getInfoValue(field));
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    viewModel.putInfoValue(field, String.valueOf(s));
                }
            });
            binding.llFields.addView(input);
        }
    }

    /**
     * Expects a claim date and an expense type to be present, since both are read without null
     * checks; submit checks the type and onViewCreated supplies a date for new claims.
     */
    private ExpenseClaimDTO buildClaim() {
        ExpenseClaimDTO claim = new ExpenseClaimDTO();
        claim.setId(viewModel.getClaimId());
        claim.setClaimDate(viewModel.getClaimDate().getValue().getTimeInMillis());
        UserAccount type = viewModel.getExpenseType().getValue();
        ExpenseTypeDTO typeDto = new ExpenseTypeDTO();
        // The type's owner id becomes the DTO id, the same value showExpenseTypes compares with
        // the edited claim's type id.
        typeDto.setId(type.getOwnerId());
        typeDto.setName(type.getUsername());
        claim.setExpenseType(typeDto);
        // submit has already checked that this amount parses, so the parsed value is not null
        // here.
        claim.setExpense(StringUtils.parseDouble(viewModel.getExpenseAmount().get()));
        List<ExpenseInfoDTO> infoList = new ArrayList<>();
        List<ShipmentInfo> fields = viewModel.getFields().getValue();
        if (fields != null) {
            for (ShipmentInfo field : fields) {
                ExpenseFieldDTO fieldDto = new ExpenseFieldDTO();
                // Each field becomes one info entry pairing the field's id and name with the id
                // and value the view model holds for that field.
                fieldDto.setId(viewModel.getFieldId(field));
                fieldDto.setFieldName(field.getCarrier());
                ExpenseInfoDTO info = new ExpenseInfoDTO();
                info.setId(viewModel.getInfoId(field));
                info.setField(fieldDto);
                info.setValue(viewModel.getInfoValue(field));
                infoList.add(info);
            }
        }
        claim.setInfoList(infoList);
        // A blank note is sent as null rather than as an empty string.
        claim.setNote(StringUtils.trimToNull(viewModel.getNote().get()));
        return claim;
    }

    /**
     * The checks run in order and only the first failing one warns; a claim id decides create
     * versus update.
     */
    private void submit() {
        if (viewModel.getExpenseType().getValue() == null) {
            DialogUtils.showWarning(context, R.string.expense_claim_type_required);
        } else if (StringUtils.parseDouble(viewModel.getExpenseAmount().get()) == null) {
            DialogUtils.showWarning(context, R.string.expense_claim_amount_required);
        } else if (viewModel.getClaimId() == null) {
            new ExpenseClaimCreator(context, this).save(buildClaim());
        } else {
            new ExpenseClaimUpdater(context, this).save(buildClaim());
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // An EmptyResult reply shows nothing and keeps the form open.
        if (!(response.getData() instanceof EmptyResult)) {
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_manage_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the model outlives view re-creation; that is why loading
        // below is guarded by the claim id.
        viewModel = new ViewModelProvider(this).get(ExpenseClaimEditViewModel.class);
        editing = getArguments() != null ? (ExpenseClaimDTO) getArguments().getSerializable("EXPENSE_CLAIM") : null;
        // The claim is loaded only while the view model has no claim id, so a re-created view
        // keeps the user's edits; otherwise the date defaults to today only if none is set yet.
        if (editing != null && viewModel.getClaimId() == null) viewModel.load(editing);
        else if (viewModel.getClaimDate().getValue() == null) viewModel.setClaimDate(Calendar.getInstance());
        viewModel.getClaimDate().observe(getViewLifecycleOwner(), this::showDate);
        viewModel.getExpenseTypes().observe(getViewLifecycleOwner(), this::showExpenseTypes);
        viewModel.getFields().observe(getViewLifecycleOwner(), this::showFields);
        // Watchers go on before setText, so setText writes the stored value back; a null amount
        // shows as an empty box and the field becomes "".
        binding.etAmount.addTextChangedListener(writeBack(viewModel.getExpenseAmount()));
        binding.etNote.addTextChangedListener(writeBack(viewModel.getNote()));
        binding.etAmount.setText(viewModel.getExpenseAmount().get());
        binding.etNote.setText(viewModel.getNote().get());
        // The picker opens on the current claim date and hands the picked date to setClaimDate,
        // whose observer redraws tvDate.
        binding.tvDate.setOnClickListener(v -> DatePickerHelper.showDatePicker(context,
                viewModel.getClaimDate().getValue(), viewModel::setClaimDate));
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding avoids holding views after they are destroyed; callbacks must not
        // touch it afterwards.
        binding = null;
        super.onDestroyView();
    }
}
