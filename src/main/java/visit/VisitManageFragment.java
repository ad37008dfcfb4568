/*
 * Builds a form for one visit and sends it either to be created or to be saved. onActivityCreated
 * seeds VisitDetailViewModel from an existing VisitDTO, or from the chemist or site id in the
 * arguments, and then observes its LiveData. The ids start the lookups of the visited party's
 * name, the type list fills the spinner, and the chosen type's field values rebuild the inputs.
 * showFields keeps the shown fields and their EditTexts in two parallel lists, which save() walks
 * by index to build the VisitDTO. onResult closes the screen once a save answers with success.
 */
package visit;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.db.model.Announcement;
import app.db.model.VisitField;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.VisitManageFragmentBinding;
import app.mapper.VisitFieldMapper;
import app.mapper.VisitTypeMapper;
import app.model.enums.FieldType;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;
import visit2.VisitCreatePresenter;
import visit2.VisitSavePresenter;

/**
 * Records a visit to a chemist (visit_for 1, CHEMIST_ID) or a site (visit_for 2, site_id), or edits
 * one ("visit"): the visit type, the values of the type's fields and a note.
 */
public class VisitManageFragment extends Fragment implements ResultListener {

    private VisitManageFragmentBinding binding;
    private VisitDetailViewModel viewModel;
    private Context context;
    /**
     * Rebuilt for each type list. Index 0 is always null for the "select" entry, so a spinner
     * position is also an index into this list.
     */
    private List<Announcement> visitTypes = new ArrayList<>();
    /**
     * fields and inputs run in parallel: entry i of one belongs to entry i of the other, and both
     * hold only the fields that got an input.
     */
    private final List<VisitField> fields = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that adapters, inputs and dialogs can be built outside the lifecycle callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VisitDetailViewModel.class);
        // Missing arguments count as an empty bundle, which gives the chemist mode (visit_for 1)
        // with no id set.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        VisitDTO visit = (VisitDTO) args.getSerializable("visit");
        // An existing visit supplies all its values itself; the argument ids are read only for a
        // new visit.
        if (visit != null) {
            viewModel.populate(visit);
        } else {
            viewModel.setFilterMode(args.getInt("visit_for", 1));
            if (args.containsKey("CHEMIST_ID")) viewModel.setChemistId(args.getLong("CHEMIST_ID"));
            if (args.containsKey("site_id")) viewModel.setSiteId(args.getLong("site_id"));
        }
        // The id observers start the name lookups. Both name observers write the same tvVisited
        // label, so whichever name arrives last is the one shown.
        viewModel.getChemistIdLiveData().observe(getViewLifecycleOwner(), id -> {
            if (id != null) viewModel.loadVisitDetails(id);
        });
        viewModel.getSiteIdLiveData().observe(getViewLifecycleOwner(), id -> {
            if (id != null) viewModel.loadUser(id);
        });
        viewModel.getVisitDetailsLiveData().observe(getViewLifecycleOwner(), chemist -> {
            if (chemist != null) binding.tvVisited.setText(chemist.getName());
        });
        viewModel.getUserLiveData().observe(getViewLifecycleOwner(), site -> {
            if (site != null) binding.tvVisited.setText(site.getFirstName());
        });
        viewModel.getVisitList().observe(getViewLifecycleOwner(), this::showVisitTypes);
        viewModel.getFieldValuesLiveData().observe(getViewLifecycleOwner(), this::showFields);
        // The note is read once here rather than observed, so it shows the view model's note as it
        // stands at this moment.
        binding.etNote.setText(viewModel.getNoteLiveData().get());
        binding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void showVisitTypes(List<Announcement> types) {
        // Each call builds a fresh list with the null placeholder first, replacing the one the
        // spinner listener reads.
        visitTypes = new ArrayList<>();
        visitTypes.add(null);
        if (types != null) visitTypes.addAll(types);
        List<String> names = new ArrayList<>();
        // Stays 0 (the placeholder) when the view model has no type yet or its type is not in the
        // list. For example, with types [A, B] and current B, names become [select, A, B] and
        // selected is 2.
        int selected = 0;
        Announcement current = viewModel.getVisitTypeLiveData().getValue();
        for (Announcement type : visitTypes) {
            if (type == null) {
                names.add(getString(R.string.common_select));
            } else {
                names.add(type.getName());
                if (current != null && StringUtils.isEqual(current.getId(), type.getId())) selected = names.size() - 1;
            }
        }
        binding.spVisitType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        binding.spVisitType.setSelection(selected);
        binding.spVisitType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Announcement type = visitTypes.get(position);
                // Picking the placeholder leaves the view model's earlier type in place but still
                // reloads the fields with null. This is why save() also checks the spinner
                // position.
                if (type != null) viewModel.setVisitType(type);
                viewModel.loadFieldValues(type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** One input per field of the visit type, filled with the value the visit already holds. */
    private void showFields(List<VisitField> typeFields) {
        // Inputs are rebuilt from scratch on every emission, so text typed but not yet saved is
        // lost when the field list changes.
        binding.llFields.removeAllViews();
        fields.clear();
        inputs.clear();
        if (typeFields == null) return;
        for (VisitField field : typeFields) {
            // Image and file fields get no input and stay out of both lists, so save() never sends
            // them.
            if (StringUtils.isEqual(field.getType(), FieldType.IMAGE.getName())
                    || StringUtils.isEqual(field.getType(), FieldType.FILE.getName())) continue;
            EditText input = new EditText(context);
            // A required field shows " *" after its name in the hint.
            input.setHint(StringUtils.isTrue(field.getRequired()) ? field.getName() + " *" : field.getName());
            if (StringUtils.isEqual(field.getType(), FieldType.NUMBER.getName())) {
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (StringUtils.isEqual(field.getType(), FieldType.DECIMAL_POINT.getName())) {
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            // Only string values are filled in; a value of any other kind leaves the input empty.
            Object value = viewModel.getFieldValue(field);
            if (value instanceof String) input.setText((String) value);
            binding.llFields.addView(input);
            fields.add(field);
            inputs.add(input);
        }
    }

    private void save() {
        Announcement type = viewModel.getVisitTypeLiveData().getValue();
        // Both checks are needed: the view model keeps its type after the placeholder is picked,
        // and position 0 is that placeholder.
        if (type == null || binding.spVisitType.getSelectedItemPosition() <= 0) {
            DialogUtils.showWarning(context, R.string.visit_type_select_warning);
            return;
        }
        List<VisitFieldDTO> fieldList = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            VisitField field = fields.get(i);
            String value = StringUtils.trimToNull(inputs.get(i).getText().toString());
            // The first required field whose trimmed text is null stops the save with a warning
            // naming that field, and nothing is sent.
            if (value == null && StringUtils.isTrue(field.getRequired())) {
                DialogUtils.showWarning(context, getString(R.string.visit_field_required_warning, field.getName()));
                return;
            }
            VisitFieldDTO dto = new VisitFieldDTO();
            // Each DTO pairs the view model's id for this field with the mapped field and the
            // typed value.
            dto.setId(viewModel.getFieldId(field));
            dto.setField(VisitFieldMapper.toFieldDto(field));
            dto.setValue(value);
            fieldList.add(dto);
        }
        VisitDTO visit = new VisitDTO();
        visit.setId(viewModel.getVisitId());
        visit.setVisitType(VisitTypeMapper.toDto(type));
        // reference() turns a missing id into null, so a visit made only for a chemist sends no
        // site, and the reverse.
        visit.setChemist(reference(viewModel.getChemistIdLiveData().getValue()));
        visit.setSite(reference(viewModel.getSiteIdLiveData().getValue()));
        visit.setNote(StringUtils.trimToNull(binding.etNote.getText().toString()));
        visit.setFieldList(fieldList);
        visit.setCheckInLatitude(viewModel.getLatitude());
        visit.setCheckInLongitude(viewModel.getLongitude());
        // A null id means the visit has never been stored, so it is created rather than saved.
        if (visit.getId() == null) {
            new VisitCreatePresenter(context, this).createVisit(visit);
        } else {
            new VisitSavePresenter(context, this).saveVisit(visit);
        }
    }

    /**
     * Builds an entity that carries only the id, enough to point at an existing record.
     */
    private static BaseEntityDTO reference(Long id) {
        if (id == null) return null;
        BaseEntityDTO entity = new BaseEntityDTO();
        entity.setId(id);
        return entity;
    }

    @Override
    public void onResult(ApiResponse response) {
        // EmptyResult answers are ignored, as are answers that arrive after the fragment has lost
        // its context; any other answer counts as success.
        if (response == null || getContext() == null || response.getData() instanceof EmptyResult) return;
        DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
    }
}
