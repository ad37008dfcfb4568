/*
 * Collects a seen-Rx entry and sends it to the server. The view model holds the form state as
 * LiveData: the doctor detail, the institute, department and seen-from option lists with their
 * selections, the loaded products and the chosen product entries; the Rx count is read from an
 * observable field. Observers rebuild the spinners and product rows whenever that state changes,
 * and user choices are written back to the view model. Submit validates the Rx count and product
 * list, builds a SynoRioDTO under a GUID fixed in onCreate, and hands it to SynoRioAddTask;
 * onResult then shows success and goes back.
 */
package com.dalveno.generic.ui.synoRio;

import app.db.model.DeviceRecord;
import app.db.model.Doctor;
import app.db.model.Event;
import app.db.model.Product2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.InstituteDepartmentMapper;
import app.mapper.ProductMapper;
import app.mapper.DoctorMapper;
import app.mapper.InstituteMapper;

import synorio.SynoRioAddTask;

import app.synorio.SynoRioDetailsViewModel;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.dto.SynoRioDetailDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorListDialogFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SynoRioAddFragmentBinding;
import app.binding.ProductQuantityListItemBinding;

import java.util.ArrayList;
import java.util.List;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import app.order3.ProductQuantityDialogFragment;

import app.model.enums.SeenFrom;
import app.model.ProductEntry;

/**
 * Form for recording a seen Rx: doctor, institute, department, seen-from, Rx count and product
 * quantities. It submits through SynoRioAddTask and gets the outcome back in onResult.
 */
public class SynoRioAddFragment extends Fragment implements ResultListener {

    private SynoRioAddFragmentBinding binding;
    private SynoRioDetailsViewModel viewModel;
    /**
     * Guards the first loadDetail so it runs once per fragment instance. The view model is scoped
     * to the fragment and survives view recreation, while onActivityCreated runs again for each
     * new view; reloading there would replace a doctor picked since with the one from the
     * arguments.
     */
    private boolean initialized = false;

    private Context context;
    /**
     * Identifier generated once in onCreate and sent with the DTO, so every submit from the same
     * fragment instance carries the same value.
     */
    private String guid;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context set in onAttach, which runs before onCreate.
        this.guid = StringUtils.generateGuid(this.context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_add_fragment, container, false);
        // Lets the layout's binding expressions observe the view model's LiveData.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SynoRioDetailsViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.onSelectedIdChanged(null);
        if (!this.initialized) {
            Bundle arguments = getArguments();
            Long doctorId = null;
            // a preselected doctor is only taken when opened with type 1
            if (arguments != null && arguments.getInt("TYPE", 0) == 1 && arguments.containsKey("DOCTOR_ID")) {
                doctorId = arguments.getLong("DOCTOR_ID");
            }
            // A null id loads the detail with no doctor, which is the same call clearDoctor makes.
            // With TYPE 1 and DOCTOR_ID 42 the form opens for doctor 42; any other TYPE, or a
            // missing key, passes null.
            viewModel.loadDetail(doctorId);
            this.initialized = true;
        }
        // Listeners and observers are attached on every call, because each new view has new
        // widgets and a new view lifecycle owner; only the data load is guarded by initialized.
        bindClickListeners();
        observeData();
    }

    private void bindClickListeners() {
        binding.btnSelectDoctor.setOnClickListener(v -> onDoctorClick(v));
        binding.btnClearDoctor.setOnClickListener(v -> onClearDoctorClick(v));
        binding.btnAddProduct.setOnClickListener(v -> onProductClick(v));
        binding.btnSubmit.setOnClickListener(v -> onSubmitClick(v));
    }

    private void onDoctorClick(View v) {
        showDoctorDialog();
    }

    private void onClearDoctorClick(View v) {
        clearDoctor();
    }

    private void onProductClick(View v) {
        showProductDialog();
    }

    private void onSubmitClick(View v) {
        submitIfValid();
    }

    private void showDoctorDialog() {
        // The dialog is shown only when the stored context is an Activity; otherwise the click
        // does nothing.
        if (this.context instanceof Activity) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            DoctorListDialogFragment doctorListDialogFragment = DoctorListDialogFragment.newInstance();
            doctorListDialogFragment.show(transaction, "doctor");
            // The listener is set after show(). show only commits a transaction, which runs later
            // on the main thread, so no selection can arrive before the listener exists.
            doctorListDialogFragment.setSelectListener((Doctor data) -> onDoctorSelected(doctorListDialogFragment, data));
        }
    }

    /**
     * A chosen doctor reloads the whole detail for that doctor's id, while a null choice leaves
     * the form unchanged. The dialog is dismissed either way.
     */
    private void onDoctorSelected(DoctorListDialogFragment dialog, Doctor doctor) {
        if (doctor != null) {
            viewModel.loadDetail(doctor.getId());
        }
        dialog.dismiss();
    }

    private void clearDoctor() {
        viewModel.loadDetail(null);
    }

    private void showProductDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The dialog gets the current loaded products and the current chosen entries from the view
        // model. Its confirm callback replaces the chosen entries with the whole selected list;
        // selectedCount is ignored.
        ProductQuantityDialogFragment productQuantityDialogFragment = ProductQuantityDialogFragment.newInstance(viewModel.getRows().getValue(), viewModel.getFilters().getValue());
        productQuantityDialogFragment.show(transaction, "product");
        productQuantityDialogFragment.setListener(new ProductQuantityDialogFragment.QuantityConfirmListener() {
            @Override
            public void onConfirm(List<ProductEntry> selected, int selectedCount) {
                viewModel.setFilters(selected);
            }
        });
    }

    private void submitIfValid() {
        boolean valid = validate();
        if (valid)
            submit();

    }


    /**
     * Each LiveData is observed with the view lifecycle owner, so observers are removed when the
     * view is destroyed, and registering them again for a new view does not duplicate callbacks.
     */
    private void observeData() {
        observeDoctor(viewModel.getDetail());
        observeInstitute(viewModel.getSummaries());
        observeInstituteSelection(viewModel.getSelectedSummary());
        observeDepartment(viewModel.getRecords());
        observeDepartmentSelection(viewModel.getSelectedRecord());
        observeSeenFrom(viewModel.getItems());
        observeSeenFromSelection(viewModel.getSelectedItem());
        observeProductsLoaded(viewModel.getRows());
        observeProducts(viewModel.getFilters());
    }

    private void observeDoctor(LiveData<Doctor> data) {
        data.observe(this.getViewLifecycleOwner(), doctor -> handleDoctor(doctor));
    }

    private void observeSeenFrom(LiveData<List<SeenFrom>> data) {
        data.observe(this.getViewLifecycleOwner(), list -> setSeenFromOptions(list));
    }

    private void observeDepartment(LiveData<List<DeviceRecord>> data) {
        data.observe(this.getViewLifecycleOwner(), list -> setDepartmentOptions(list));
    }

    private void observeInstitute(LiveData<List<Event>> data) {
        data.observe(this.getViewLifecycleOwner(), list -> setInstituteOptions(list));
    }

    private void observeProductsLoaded(LiveData<List<Product2>> data) {
        data.observe(this.getViewLifecycleOwner(), list -> handleProducts(list));
    }

    private void observeInstituteSelection(LiveData<Event> data) {
        data.observe(this.getViewLifecycleOwner(), event -> handleInstitute(event));
    }

    private void observeSeenFromSelection(LiveData<SeenFrom> data) {
        data.observe(this.getViewLifecycleOwner(), seenFrom -> handleSeenFrom(seenFrom));
    }

    private void observeDepartmentSelection(LiveData<DeviceRecord> data) {
        data.observe(this.getViewLifecycleOwner(), deviceRecord -> handleDepartment(deviceRecord));
    }

    private void observeProducts(LiveData<List<ProductEntry>> data) {
        data.observe(this.getViewLifecycleOwner(), list -> renderProductList(list));
    }

    private void handleDoctor(Doctor doctor) {
    }

    private void handleProducts(List<Product2> products) {
    }

    private void handleInstitute(Event institute) {
    }

    private void handleSeenFrom(SeenFrom seenFrom) {
    }

    private void handleDepartment(DeviceRecord department) {
    }


    /**
     * Builds the seen-from spinner from the list passed in, which is modified in place. A null is
     * inserted at index 0 unless one is already there, so spinner positions match indexes in
     * finalOptions and position 0 selects null.
     */
    private void setSeenFromOptions(List<SeenFrom> options) {
        if (options == null)
            options = new ArrayList<>();
        // a null first entry stands for the "please select" item
        if (options.isEmpty() || options.get(0) != null)
            options.add(0, null);
        // Effectively final copy for the anonymous listener to capture, because options may be
        // reassigned above.
        List<SeenFrom> finalOptions = options;
        List<String> titles = new ArrayList<>();
        for (SeenFrom i : options) {
            String title = null;
            if (i == null)
                title = getResources().getString(R.string.common_please_select);
            else
                title = DialogUtils.getTextOrDefault(context, i.getDisplayName());
            titles.add(title);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, titles);
        this.binding.layoutSeenFrom.spinner.setAdapter(adapter);
        // with a single real option, select it directly
        int defaultId = options.size() == 2 ? 1 : 0;
        // For [A] the list becomes [null, A], size 2, so position 1 (A) is preselected. For [A, B]
        // it becomes [null, A, B] and the prompt at position 0 stays selected.
        this.binding.layoutSeenFrom.spinner.setSelection(defaultId);
        // The listener is attached after setSelection. Spinner reports the current selection to
        // the listener on its next layout, so the view model still receives the default.
        this.binding.layoutSeenFrom.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes finalOptions, which lines up with titles because both were
                // built in the same order.
                viewModel.setSelectedItem(finalOptions.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same scheme as setSeenFromOptions, with titles taken from each record's token; a single real
     * option is also preselected.
     */
    private void setDepartmentOptions(List<DeviceRecord> options) {
        if (options == null)
            options = new ArrayList<>();
        if (options.isEmpty() || options.get(0) != null)
            options.add(0, null);
        List<DeviceRecord> finalOptions = options;
        List<String> titles = new ArrayList<>();
        for (DeviceRecord i : options) {
            String title;
            if (i == null)
                title = getResources().getString(R.string.common_please_select);
            else
                title = DialogUtils.getTextOrDefault(context, i.getToken());
            titles.add(title);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, titles);
        this.binding.layoutDepartment.spinner.setAdapter(adapter);
        int defaultId = options.size() == 2 ? 1 : 0;
        this.binding.layoutDepartment.spinner.setSelection(defaultId);
        this.binding.layoutDepartment.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSelectedRecord(finalOptions.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same scheme with the institute prompt, but with no preselect: position 0 is always selected
     * first. The institute therefore stays null until the user picks one, and with no institute,
     * submit leaves department and seen-from out of the DTO.
     */
    private void setInstituteOptions(List<Event> options) {
        if (options == null)
            options = new ArrayList<>();
        if (options.isEmpty() || options.get(0) != null)
            options.add(0, null);
        List<Event> finalOptions = options;
        List<String> titles = new ArrayList<>();
        for (Event i : options) {
            String title;
            if (i == null)
                title = getResources().getString(R.string.institute_select);
            else
                title = DialogUtils.getTextOrDefault(context, i.getTitle());
            titles.add(title);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, titles);
        this.binding.spinnerInstitute.setAdapter(adapter);
        this.binding.spinnerInstitute.setSelection(0);
        this.binding.spinnerInstitute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSelectedSummary(finalOptions.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds every product row from scratch on each change of the chosen entries. The index
     * captured for a long click counts null entries too, even though createProductRow skips them,
     * so it stays the entry's real position in list.
     */
    private void renderProductList(List<ProductEntry> list) {
        this.binding.productListContainer.removeAllViews();
        if (StringUtils.isNotEmpty(list)) {
            int i = 0;
            for (ProductEntry m : list) {
                View view = createProductRow(m);
                if (view != null) {
                    this.binding.productListContainer.addView(view);
                    int finalI = i;
                    view.setOnLongClickListener(v -> onProductLongClick(m, list, finalI, v));
                }
                i++;
            }
        }
    }

    /**
     * The confirm message is the product name, or null when the entry or its product is missing.
     * Returning true consumes the long click.
     */
    private boolean onProductLongClick(ProductEntry m, List<ProductEntry> list, int index, View v) {
        try {
            String message = null;
            if (m != null) {
                Product2 p = m.getProduct();
                if (p != null)
                    message = p.getName();
            }
            DialogUtils.showConfirmDialog(this.context, message, (d, id) -> removeProduct(list, index, d, id));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * list is the view model's current value, so removing from it and setting it back makes
     * renderProductList rebuild the rows with fresh indexes. The dialog arguments are not used.
     */
    private void removeProduct(List<ProductEntry> list, int index, DialogInterface d, int id) {
        list.remove(index);
        viewModel.setFilters(list);
    }

    /**
     * Reads every value from the view model at submit time. Department and seen-from are read only
     * when an institute is selected, so without one they stay unset even if chosen. Only entries
     * with a non-null product become detail rows.
     */
    private void submit() {
        SynoRioDTO synoRio = new SynoRioDTO();
        synoRio.setGuid(guid);
        synoRio.setDoctor(DoctorMapper.toDto(viewModel.getDetail().getValue()));
        Event i = this.viewModel.getSelectedSummary().getValue();
        synoRio.setInstitute(InstituteMapper.toDto(i));
        if (i != null) {
            synoRio.setDepartment(InstituteDepartmentMapper.toDto(this.viewModel.getSelectedRecord().getValue()));
            SeenFrom seenFrom = this.viewModel.getSelectedItem().getValue();
            if (seenFrom != null)
                synoRio.setSeenFrom(seenFrom.getName());
        }
        // The Rx count is text in an observable field rather than LiveData, and
        // StringUtils.parseLong converts it here.
        synoRio.setRxCount(StringUtils.parseLong(this.viewModel.getMessages().get()));
        List<SynoRioDetailDTO> details = new ArrayList<>();
        List<ProductEntry> selectedProducts = this.viewModel.getFilters().getValue();
        if (StringUtils.isNotEmpty(selectedProducts)) {
            for (ProductEntry entry : selectedProducts) {
                if (entry != null) {
                    Product2 p = entry.getProduct();
                    if (p != null) {
                        SynoRioDetailDTO detailDTO = new SynoRioDetailDTO();
                        detailDTO.setProduct(ProductMapper.toDtoSummary(p));
                        detailDTO.setQuantity(entry.getQuantity());
                        details.add(detailDTO);
                    }
                }
            }
        }
        synoRio.setDetailList(details);
        // The task reports back through this fragment's onResult, where the response is matched by
        // SynoRioAddTask.requestId.
        new SynoRioAddTask(context, this).add(synoRio);
    }

    /**
     * Checks run in order, and only the first failure is reported. With both the Rx count and the
     * product list empty, only the Rx count warning appears.
     */
    private boolean validate() {
        int errorMessageId = 0;
        if (StringUtils.isEmpty(this.viewModel.getMessages().get()))
            errorMessageId = R.string.rx_count_validation;
        else if (StringUtils.isEmpty(this.viewModel.getFilters().getValue()))
            errorMessageId = R.string.product_validation;
        boolean status = errorMessageId == 0;
        if (!status)
            DialogUtils.showWarning(this.context, errorMessageId);
        return status;

    }

    // quantities are kept between 1 and 100000
    private View createProductRow(ProductEntry entry) {
        // Returns null for a null entry. Otherwise every edit in the row writes straight into that
        // ProductEntry, so the view model's list sees the new quantity without setFilters being
        // called.
        if (entry != null) {
            ProductQuantityListItemBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.product_quantity_list_item, null, false);
            rowBinding.setItem(entry);
            rowBinding.setEditable(true);
            rowBinding.btnIncrease.setOnClickListener(v -> {
                Double quantity = entry.getQuantity();
                if (quantity != null) {
                    // The buttons leave a null quantity null but still pass it to setQuantity.
                    quantity += 1;
                    // For example, 100000 becomes 100001 and is clamped back to 100000.
                    if (quantity > 100000)
                        quantity = 100000d;
                }
                entry.setQuantity(quantity);
                rowBinding.setItem(entry);
            });
            rowBinding.btnDecrease.setOnClickListener(v -> {
                Double quantity = entry.getQuantity();
                if (quantity != null) {
                    quantity -= 1;
                    // For example, 1 becomes 0 and is clamped back to 1.
                    if (quantity < 1)
                        quantity = 1d;
                }
                entry.setQuantity(quantity);
                rowBinding.setItem(entry);
            });
            // An empty field is ignored here, so the user can clear it while typing. Text that is
            // not numeric stores 1 without rewriting the field. The row is rebound only when a
            // number is clamped: typing 0 stores and shows 1, and typing 250000 stores and shows
            // 100000. In-range input is stored without rebinding, so the text being typed is not
            // rewritten.
            rowBinding.etQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (s == null || s.length() == 0)
                            return;
                        String number = s.toString();
                        boolean ok = StringUtils.isNumeric(number);
                        double val = 1;
                        boolean updated = false;
                        if (ok) {
                            double n = Double.valueOf(number);
                            val = n;
                            if (n < 1) {
                                val = 1;
                                updated = true;
                            }
                            if (n > 100000) {
                                val = 100000;
                                updated = true;
                            }
                        }
                        entry.setQuantity(val);
                        if (updated)
                            rowBinding.setItem(entry);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Runs on both gaining and losing focus. Unlike afterTextChanged, it also handles a
            // field that isNumeric rejects, such as an empty one, and stores 1 for it. The row is
            // redrawn only when clamped, so an empty field stays blank on screen while the entry
            // holds 1.
            rowBinding.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Editable eText = rowBinding.etQuantity.getText();
                    String number = null;
                    if (eText != null)
                        number = eText.toString();
                    boolean ok = StringUtils.isNumeric(number);
                    double val = 1;
                    boolean updated = false;
                    if (ok) {
                        double n = Double.valueOf(number);
                        val = n;
                        if (n < 1) {
                            val = 1;
                            updated = true;
                        }
                        if (n > 100000) {
                            val = 100000;
                            updated = true;
                        }
                    }
                    entry.setQuantity(val);
                    if (updated)
                        rowBinding.setItem(entry);
                }
            });
            return rowBinding.getRoot();
        }
        return null;
    }

    /**
     * Responses tagged for other requests are ignored. An EmptyResult is turned into an exception,
     * so it skips the success dialog and is only logged; any other data counts as success, and the
     * dialog returns to the previous screen.
     */
    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse == null)
            return;
        if (StringUtils.isEqual(apiResponse.getTag(), SynoRioAddTask.requestId)) {
            try {
                if (apiResponse.getData() instanceof EmptyResult)
                    throw new Exception();
                DialogUtils.showSuccessAndGoBack(this.context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires this fragment to be hosted by HomeActivity; any other host throws
        // ClassCastException on resume.
        HomeActivity a = (HomeActivity) this.requireActivity();
        a.onFragmentResumed();
    }

}
