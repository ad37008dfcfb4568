/*
 * Shows one month of tour-plan days from an activity-scoped ZaltaRoViewModel and sends list,
 * submit, approve, reject and reset requests, all of which answer through onResult.
 * onActivityCreated sets the call order: arguments set the view mode, selected id and possibly the
 * month, then the default month is chosen, listeners and LiveData observers are attached, and the
 * RecyclerView is built. A list request goes out only on the first creation. List responses are
 * applied to the view model, whose LiveData then drives the adapter items, the key/value summary
 * table and the approval list. Successful submit, approve/reject and reset responses show a
 * success dialog that leaves the screen, while failures are only logged.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.KeyValueTableItemBinding;
import app.binding.ZaltaRoFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.support.UserSession;
import app.support.ApprovalListHelper;

import zaltaro.ZaltaRoAdapter;
import app.daldeno.ZaltaRoFilterDialog;
import app.daldeno.ZaltaRoViewModel;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import request.ApproveTourPlanRequest;
import request.ResetTourPlanRequest;
import request.SubmitTourPlanRequest;
import request.TourPlanListRequest;

import util.DialogUtils;
import app.util.StringUtils;
import util.DateUtils;

import app.model2.CalendarDay;

/**
 * Implementing ResultListener lets every request built here pass `this` and report back to
 * onResult, where responses are told apart by tag.
 */
public class ZaltaRoFragment extends Fragment implements ResultListener {
    private ZaltaRoFragmentBinding binding;
    private ZaltaRoViewModel viewModel;
    private Context context;
    private ZaltaRoAdapter adapter;
    /**
     * Becomes true at the end of the first onActivityCreated and stays true while this instance
     * lives, so a recreated view neither reloads nor resets the month.
     */
    private boolean initialized = false;
    /**
     * True once an info value has been pushed into the view model; cleared by every list response
     * and refresh so the next info emission is applied once again.
     */
    private boolean infoRequested = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the month, days and selected id are the same object that
        // ZaltaRoManageFragment obtains as its list view model.
        viewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        binding.setViewModel(viewModel);
        // readArguments must run before setDefaultMonth, which reads the view mode it stores.
        readArguments();
        setDefaultMonth();
        bindClickListeners();
        observeViewModel();
        // The adapter is created after the observers are attached; setAdapterItems ignores any
        // delivery made while the adapter is still null.
        setupRecyclerView();
        // On a recreated view the data is already in the view model and is redrawn by the
        // observers, so no new request is sent.
        if(!initialized){
            reloadTourPlans();
        }
        initialized = true;
    }

    @Override
    public void onResult(ApiResponse response) {
        // Each branch matches the request tag of one request type this fragment sends; any other
        // tag is ignored.
        if (response == null) return;
        if (StringUtils.isEqual(response.getTag(), TourPlanListRequest.REQUEST_NAME)) {
            try {
                // An EmptyResult counts as failure: the throw jumps to the catch, which only logs,
                // so the view model is left unchanged.
                if(response.getData() instanceof EmptyResult){
                    throw new Exception();
                }
                ZaltaRoListV2ResponseData responseData = (ZaltaRoListV2ResponseData) response.getData();
                // Cleared before applying the response so that the info emitted for this month is
                // accepted by onInfoChanged.
                infoRequested = false;
                viewModel.applyResponse(responseData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(StringUtils.isEqual(response.getTag(), SubmitTourPlanRequest.REQUEST_NAME)){
            try {
                if(response.getData() instanceof EmptyResult){
                    throw new Exception();
                }
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(StringUtils.isEqual(response.getTag(), ApproveTourPlanRequest.REQUEST_NAME)){
            try {
                if(response.getData() instanceof EmptyResult){
                    throw new Exception();
                }
                // Data that is not a Boolean throws ClassCastException, which the catch logs, and
                // then no dialog is shown.
                Boolean result = (Boolean) response.getData();
                // The generic message stays when neither isTrue nor isFalse accepts the result,
                // for example a null value.
                int message = R.string.operation_successful;
                if(StringUtils.isTrue(result)) message = R.string.approve_successful;
                else if(StringUtils.isFalse(result)) message = R.string.reject_successful;
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, message);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(StringUtils.isEqual(response.getTag(), ResetTourPlanRequest.REQUEST_NAME)){
            try {
                if(response.getData() instanceof EmptyResult){
                    throw new Exception();
                }
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.reset_successful);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tour_plan_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the filter item is handled; returning false lets other handlers process any other
        // item.
        if(itemId == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    /**
     * Clears the view model's others value first, then sends the list request; its response
     * arrives asynchronously in onResult.
     */
    private void reloadTourPlans() {
        viewModel.clearOthers();
        showDownloadDialog();
    }

    private void onFilterClick(View view) {
        showFilterDialog();
    }

    private void onSubmitClick(View view) {
        submitPlan();
    }

    private void onApproveClick(View view) {
        approvePlan();
    }

    private void onRejectClick(View view) {
        rejectPlan();
    }

    private void onResetClick(View view){
        resetPlan();
    }

    /**
     * Month changes need no action here because a new list is loaded only through refresh or first
     * creation.
     */
    private static void onMonthChanged(Calendar calendar) {
        /* Do nothing */
    }

    /**
     * Runs when showChecklist emits true; setting it back to false turns the trigger off, and the
     * false emission that follows does nothing here.
     */
    private void onRefreshRequested(Boolean refresh) {
        if (refresh) {
            viewModel.setShowChecklist(false);
            infoRequested = false;
            reloadTourPlans();
        }
    }

    private static void onBusyChanged(Boolean busy) {
        /* Do nothing */
    }

    /**
     * Applies only the first info value after each list response or refresh; later emissions are
     * ignored until infoRequested is cleared again.
     */
    private void onInfoChanged(ZaltaRoInfoDTO info) {
        if (!infoRequested) {
            viewModel.applyZaltaRoInfo(info);
            infoRequested = true;
        }
    }

    /**
     * The container is cleared first, so a null value leaves it empty instead of showing the
     * approvals of the previous load.
     */
    private void showApprovalList(ZaltaRoListOthers response) {
        binding.layoutApprovalList.container.removeAllViews();
        if (response != null) {
            ApprovalListHelper.addApprovalViews(context, binding.layoutApprovalList.container, response.getApprovalList());
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, manager.getOrientation());
        binding.rvZaltaRo.setLayoutManager(manager);
        binding.rvZaltaRo.addItemDecoration(dividerItemDecoration);
        adapter = new ZaltaRoAdapter(context);
        binding.rvZaltaRo.setAdapter(adapter);
        // Loads the days already held by the view model, so a recreated view lists them without a
        // request.
        setAdapterItems(viewModel.getDays().getValue());
    }

    /**
     * Rebuilds the table from scratch, one inflated row per entry, in the map's key order; a null
     * or empty map leaves it empty.
     */
    private void showKeyValueTable(Map<String, String> data) {
        binding.llKeyValue.removeAllViews();
        if(StringUtils.isNotEmpty(data)){
            for(String key : data.keySet()){
                // This local row binding shadows the field, so the fragment's binding is reached
                // through this.binding below.
                KeyValueTableItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.key_value_table_item, null, false);
                binding.setKey(key);
                binding.setValue(data.get(key));
                this.binding.llKeyValue.addView(binding.getRoot());
            }
        }
    }

    private void approvePlan() {
        sendApprovalRequest(true);
    }

    private void rejectPlan() {
        sendApprovalRequest(false);
    }

    private void resetPlan() {
        sendResetRequest();
    }

    /**
     * Calendar.MONTH is zero-based, so a March calendar gives 2 and is sent as 3; without a month,
     * month and year stay unset. The user is the selected id when one is set, otherwise the
     * logged-in user.
     */
    private void sendApprovalRequest(Boolean approval) {
        ApprovePlanDTO dto = new ApprovePlanDTO();
        Calendar cal = viewModel.getMonth().getValue();
        if (cal != null) {
            dto.setMonth(cal.get(Calendar.MONTH) + 1);
            dto.setYear(cal.get(Calendar.YEAR));
        }
        UserDTO user = new UserDTO();
        user.setId(viewModel.getSelectedId() != null ? viewModel.getSelectedId() : UserSession.getUserId(context));
        dto.setUser(user);
        dto.setApproved(approval);
        // The approval flag is passed both inside the DTO and as a separate argument to approve.
        new ApproveTourPlanRequest(context, this).approve(dto, approval);
    }

    private void showFilterDialog() {
        // Shown in the child fragment manager, so the dialog belongs to this fragment and is found
        // under the tag "filter".
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        ZaltaRoFilterDialog dialog = ZaltaRoFilterDialog.newInstance();
        dialog.show(transaction, "filter");
    }

    /**
     * The request's view mode is fixed at 2, while its list type is 2 only when the view model's
     * mode is 2; opening with TYPE 3 therefore requests list type 1.
     */
    private void showDownloadDialog() {
        TourPlanListRequest request = new TourPlanListRequest(context, this);
        request.setUserId(viewModel.getSelectedId());
        request.setViewMode(2);
        request.setListType(viewModel.getViewMode() != 2 ? 1 : 2);
        request.setMonth(viewModel.getMonth().getValue());
        request.execute();
    }

    private void submitPlan() {
        // The plan is rebuilt from the days held in the view model at the moment of the click.
        ZaltaRoInfoDTO dto = buildZaltaRoInfo();
        new SubmitTourPlanRequest(context, this).submit(dto);
    }

    /**
     * Builds the same month, year and user payload as sendApprovalRequest, but without the
     * approved flag.
     */
    private void sendResetRequest() {
        ApprovePlanDTO approvePlanDTO = new ApprovePlanDTO();
        Calendar cal = viewModel.getMonth().getValue();
        if (cal != null) {
            approvePlanDTO.setMonth(cal.get(Calendar.MONTH) + 1);
            approvePlanDTO.setYear(cal.get(Calendar.YEAR));
        }
        UserDTO user = new UserDTO();
        user.setId(viewModel.getSelectedId() != null ? viewModel.getSelectedId() : UserSession.getUserId(context));
        approvePlanDTO.setUser(user);
        new ResetTourPlanRequest(context, this).reset(approvePlanDTO);
    }

    /**
     * Every observer is bound to the view lifecycle owner, so the observers added by a recreated
     * view replace those of the destroyed view.
     */
    private void observeViewModel() {
        observeDate(viewModel.getMonth());
        observeInfo(viewModel.getZaltaRoInfo());
        observeTourPlans(viewModel.getDays());
        observeKeyValues(viewModel.getSummary());
        observeOthers(viewModel.getOthers());
        observeRefresh(viewModel.getShowChecklist());
        observeBusy(viewModel.getBusy());
    }

    private void observeDate(LiveData<Calendar> source) {
        source.observe(getViewLifecycleOwner(), ZaltaRoFragment::onMonthChanged);
    }

    private void observeRefresh(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeBusy(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), ZaltaRoFragment::onBusyChanged);
    }

    private void observeTourPlans(LiveData<List<CalendarDay>> source) {
        source.observe(getViewLifecycleOwner(), this::setAdapterItems);
    }

    private void observeOthers(LiveData<ZaltaRoListOthers> source) {
        source.observe(getViewLifecycleOwner(), this::showApprovalList);
    }

    private void observeKeyValues(LiveData<Map<String, String>> source) {
        source.observe(getViewLifecycleOwner(), this::showKeyValueTable);
    }

    private void observeInfo(LiveData<ZaltaRoInfoDTO> source) {
        source.observe(getViewLifecycleOwner(), this::onInfoChanged);
    }

    /**
     * Guards against deliveries made before setupRecyclerView has created the adapter.
     */
    private void setAdapterItems(List<CalendarDay> data) {
        if (adapter != null) adapter.setItems(data);
    }

    /**
     * Flattens every day into three lists: its plans, its accompany entries and its single
     * start/end point. Each item is stamped with the day's formatted date and the same user
     * object. Null days and null entries are skipped. The DTOs are changed in place, so the
     * objects held by the view model carry the date and user afterwards.
     */
    private ZaltaRoInfoDTO buildZaltaRoInfo() {
        ZaltaRoInfoDTO zaltaRoInfo = new ZaltaRoInfoDTO();
        UserDTO user = new UserDTO();
        // The selected id takes priority; without it the plan is submitted for the logged-in user.
        user.setId(viewModel.getSelectedId() != null ? viewModel.getSelectedId() : UserSession.getUserId(context));
        List<ZaltaRoDTO> zaltaRoList = new ArrayList<>();
        List<ZaltaRoAccompanyWithDTO> zaltaRoAccompanyWithList = new ArrayList<>();
        List<ZaltaRoStartEndPointDTO> zaltaRoStartEndPointList = new ArrayList<>();
        List<CalendarDay> calendarDayList = viewModel.getDays().getValue();
        if (StringUtils.isNotEmpty(calendarDayList)) {
            for (CalendarDay calendarDay : calendarDayList) {
                if (calendarDay != null) {
                    List<ZaltaRoDTO> tourPlans = calendarDay.getZaltaRoList();
                    List<ZaltaRoAccompanyWithDTO> zaltaRoAccompanyWithDTOList = calendarDay.getAccompanyWithList();
                    if(StringUtils.isNotEmpty(tourPlans)) {
                        for (ZaltaRoDTO zaltaRo : tourPlans) {
                            if (zaltaRo != null) {
                                zaltaRo.setTourDate(DateUtils.formatDate(calendarDay.getDate()));
                                zaltaRo.setUser(user);
                                zaltaRoList.add(zaltaRo);
                            }
                        }
                    }
                    if(StringUtils.isNotEmpty(zaltaRoAccompanyWithDTOList)) {
                        for (ZaltaRoAccompanyWithDTO accompanyWithDTO : zaltaRoAccompanyWithDTOList) {
                            if (accompanyWithDTO != null) {
                                accompanyWithDTO.setTourDate(DateUtils.formatDate(calendarDay.getDate()));
                                accompanyWithDTO.setUser(user);
                                zaltaRoAccompanyWithList.add(accompanyWithDTO);
                            }
                        }
                    }

                    if(calendarDay.getStartEndPoint() != null){
                        ZaltaRoStartEndPointDTO endPointDTO = calendarDay.getStartEndPoint();
                        endPointDTO.setTourDate(DateUtils.formatDate(calendarDay.getDate()));
                        endPointDTO.setUser(user);
                        zaltaRoStartEndPointList.add(endPointDTO);
                    }
                }
            }
        }
        zaltaRoInfo.setZaltaRoList(zaltaRoList);
        zaltaRoInfo.setAccompanyWithList(zaltaRoAccompanyWithList);
        zaltaRoInfo.setStartEndPointList(zaltaRoStartEndPointList);
        return zaltaRoInfo;
    }

    /**
     * TYPE defaults to 0 when missing. FIELD_FORCE_ID is read only for type 3, so every other type
     * leaves syvaNorId null.
     */
    private void readArguments() {
        int type = 0;
        Long syvaNorId = null;
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            if (type == 3) {
                if (args.containsKey("FIELD_FORCE_ID")) {
                    syvaNorId = args.getLong("FIELD_FORCE_ID");
                }
            }
            // For type 2, a missing CALENDAR_KEY leaves the view model's current calendar
            // unchanged. A recreated view keeps the month its data was loaded for.
            if (type == 2 && !initialized) {
                if (args.containsKey("CALENDAR_KEY")) {
                    // The stored value must be a Calendar, or this cast throws.
                    Calendar calendar = (Calendar) args.getSerializable("CALENDAR_KEY");
                    viewModel.setMonth(calendar);
                }
            }
        }
        // Runs on every onActivityCreated, so the selected id is set back to the argument value
        // each time the view is created, and becomes null unless the type is 3.
        viewModel.setViewMode(type);
        viewModel.setSelectedId(syvaNorId);
    }

    /**
     * Runs only on the first creation. In view mode 2 the month from the arguments is kept; any
     * other mode uses the first day of the current month, with the current time of day unchanged.
     */
    private void setDefaultMonth() {
        if (initialized) return;
        if (viewModel.getViewMode() != 2) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            viewModel.setMonth(cal);
        }
    }

    private void bindClickListeners() {
        binding.btnFilter.setOnClickListener(this::onFilterClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.layoutApproveReject.approveButton.setOnClickListener(this::onApproveClick);
        binding.layoutApproveReject.rejectButton.setOnClickListener(this::onRejectClick);
        binding.btnReset.setOnClickListener(this::onResetClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

}
