/*
 * Loads the plans of one month, collects the pages into a DoctorVisitPlanDTO kept in the
 * activity-scoped PromotionalPlanStorageViewModel, and shows them through showPlans. showPlans
 * fills the list and decides whether the month is still editable. It also publishes the user and
 * month as filters in PromotionalPlanSharedViewModel and hands the plans, grouped by day, to
 * VisitPlanViewModel. Tapping a row navigates to the manage screen, and coming back reuses the
 * stored plan instead of reloading. Submit sends the stored plan and approve or reject send the
 * user, month and year; both reload the month afterwards, as do the previous and next buttons.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.binding.DoctorVisitPlanFragmentBinding;
import app.binding.DoctorVisitPlanItemBinding;
import app.model.enums.Permission;
import app.model2.VisitDayPlan;
import app.support.DoctorVisitPlanSummary;
import app.support.PermissionChecker;
import app.util.StringUtils;
import app.visitplan.ApprovePlanLoader;
import app.visitplan.DoctorVisitPlanListLoader;
import app.visitplan.DoctorVisitPlanSubmitter;
import app.visitplan2.VisitPlanViewModel;
import data.FilterItem;
import promotionalplan.PromotionalPlanSharedViewModel;
import promotionalplan.PromotionalPlanStorageViewModel;
import task.LatestResultListener;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

/**
 * A month's doctor visit plan: own plans (edited one by one in DoctorVisitPlanManageFragment and
 * submitted together), one doctor's plans (TYPE 1, DOCTOR_ID), or a team member's plans (TYPE 2,
 * FIELD_FORCE_ID), which an approver approves or rejects for the month.
 */
public class DoctorVisitPlanFragment extends Fragment implements ResultListener {

    private DoctorVisitPlanFragmentBinding binding;
    /**
     * Activity-scoped, so the collected plan outlives this fragment's view while the manage screen
     * is open.
     */
    private PromotionalPlanStorageViewModel storageViewModel;
    private PromotionalPlanSharedViewModel sharedViewModel;
    private Context context;
    private final PlanAdapter adapter = new PlanAdapter();
    /**
     * 0 without arguments; 2 turns on the read-only team member view that an approver can approve.
     */
    private int type;
    private Long doctorId;
    /**
     * Null when FIELD_FORCE_ID is absent; it is passed to the loader as it is.
     */
    private Long userId;
    /**
     * Starts at the current moment; only the month moves, while the day and time stay as they
     * were.
     */
    private Calendar month = Calendar.getInstance();
    /** Receives the pages of the latest list request only; earlier requests are dropped. */
    private final LatestResultListener latestList = new LatestResultListener(this);
    /** Lives as long as the fragment, not its view: set once the first list was asked for. */
    private boolean initialized;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_plan_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            if (args.containsKey("DOCTOR_ID")) doctorId = args.getLong("DOCTOR_ID");
            if (args.containsKey("FIELD_FORCE_ID")) userId = args.getLong("FIELD_FORCE_ID");
        }
        storageViewModel = new ViewModelProvider(requireActivity()).get(PromotionalPlanStorageViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PromotionalPlanSharedViewModel.class);
        binding.rvVisitPlan.setLayoutManager(new LinearLayoutManager(context));
        binding.rvVisitPlan.setAdapter(adapter);
        // Approve and reject appear only for a team member's plans and only with the
        // APPROVE_DOCTOR_VISIT_PLAN permission; submit is hidden for that type in any case.
        boolean approver = type == 2 && PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT_PLAN);
        binding.btnApprove.setVisibility(approver ? View.VISIBLE : View.GONE);
        binding.btnReject.setVisibility(approver ? View.VISIBLE : View.GONE);
        binding.btnSubmit.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        binding.btnPrevious.setOnClickListener(v -> moveMonth(-1));
        binding.btnNext.setOnClickListener(v -> moveMonth(1));
        binding.btnSubmit.setOnClickListener(v -> submit());
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        // Coming back from editing one planned visit keeps the edited plan instead of reloading it.
        DoctorVisitPlanDTO plan = storageViewModel.getPlan();
        // The initialized check makes the first creation always load, even if the activity still
        // holds a plan from earlier.
        if (initialized && plan != null && plan.getVisitPlanList() != null) {
            showPlans(plan.getVisitPlanList());
        } else {
            loadPlans();
        }
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void moveMonth(int months) {
        // Calendar.add carries over years and clamps the day: December plus one gives January of
        // the next year, and January 31 plus one gives the last day of February.
        month.add(Calendar.MONTH, months);
        loadPlans();
    }

    private void loadPlans() {
        // Locale.US gives English month names whatever the device language.
        binding.tvMonth.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));
        DoctorVisitPlanListLoader loader = new DoctorVisitPlanListLoader(context, latestList.next());
        loader.setFilterDate(month);
        loader.setFilterMode(0);
        loader.setDoctorId(doctorId);
        loader.setUserId(userId);
        loader.setPageSize(100);
        loader.setFetchAll(true);
        // Clearing the stored plan makes the first page of this load start a new container in
        // onResult instead of appending to the old month.
        storageViewModel.setPlan(null);
        loader.load();
    }

    private void showPlans(List<DoctorVisitPlanDTO> plans) {
        // Set again here because the path back from the manage screen reaches showPlans without
        // loadPlans.
        binding.tvMonth.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));
        boolean approved = false;
        // A single approved plan locks the whole month: one approved plan out of twenty disables
        // editing and submit.
        for (DoctorVisitPlanDTO p : plans) approved |= StringUtils.isTrue(p.getIsApproved());
        // A team member's plans are never editable here.
        sharedViewModel.setEditable(type != 2 && !approved);
        binding.btnSubmit.setEnabled(type != 2 && !approved);
        adapter.setPlans(plans);
        binding.tvEmpty.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
        // the promotional and call plan pages show the same user's month
        sharedViewModel.setFilters(Arrays.asList(new FilterItem(FilterItem.USER_ID, userId), new FilterItem(FilterItem.MONTH, month)));
        // TreeMap orders the days by their date strings, and plans sharing a schedule date string
        // go into one VisitDayPlan; three plans over two dates give two day entries.
        Map<String, VisitDayPlan> days = new TreeMap<>();
        for (DoctorVisitPlanDTO plan : plans) {
            VisitDayPlan day = days.get(plan.getScheduleDate());
            if (day == null) {
                day = new VisitDayPlan();
                day.setDate(DateUtils.parseDate(plan.getScheduleDate()));
                day.setDoctorVisitPlans(new ArrayList<>());
                days.put(plan.getScheduleDate(), day);
            }
            day.getDoctorVisitPlans().add(plan);
        }
        // Rebuilt and sent in full on every call, which includes once for each page that arrives.
        new ViewModelProvider(requireActivity()).get(VisitPlanViewModel.class).loadVisitPlans(new ArrayList<>(days.values()));
    }

    /**
     * The position is the row's adapter position at the moment of the click.
     */
    private void openPlan(int position, DoctorVisitPlanDTO plan) {
        Bundle args = new Bundle();
        args.putInt("POSITION_KEY", position);
        args.putSerializable("DOCTOR_VISIT_PLAN", plan);
        args.putSerializable("CALENDAR_KEY", DateUtils.parseDate(plan.getScheduleDate()));
        // A null editable value counts as false.
        args.putBoolean("IS_EDITABLE", StringUtils.isTrue(sharedViewModel.getEditable().getValue()));
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_doctor_visit_plan_manage, args);
    }

    private void submit() {
        DoctorVisitPlanDTO plan = storageViewModel.getPlan();
        // Without a loaded plan, or with an empty list, only a warning is shown.
        if (plan == null || StringUtils.isEmpty(plan.getVisitPlanList())) {
            DialogUtils.showWarning(context, R.string.common_no_data);
            return;
        }
        new DoctorVisitPlanSubmitter(context, this).submitVisitPlan(plan);
    }

    private void approve(boolean approved) {
        ApprovePlanDTO dto = new ApprovePlanDTO();
        UserDTO user = new UserDTO();
        user.setId(userId);
        dto.setUser(user);
        // Calendar.MONTH counts from 0, so the + 1 sends January as 1 and December as 12.
        dto.setMonth(month.get(Calendar.MONTH) + 1);
        dto.setYear(month.get(Calendar.YEAR));
        dto.setApproved(approved);
        new ApprovePlanLoader(context, this).approvePlan(dto, approved);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Responses with no data, with an EmptyResult, or arriving after the fragment has lost its
        // context are dropped for all three request types.
        if (response == null || getContext() == null || response.getData() instanceof EmptyResult) return;
        Object data = response.getData();
        if (StringUtils.isEqual(response.getTag(), DoctorVisitPlanListLoader.requestCode)) {
            DoctorVisitPlanDTO plan = storageViewModel.getPlan();
            // The first page of a load creates the container dated with the month; later pages
            // append to its list, and the whole list is shown again after each page.
            if (plan == null) {
                plan = new DoctorVisitPlanDTO();
                plan.setScheduleDate(DateUtils.formatDate(month));
                plan.setVisitPlanList(new ArrayList<>());
                storageViewModel.setPlan(plan);
            }
            plan.getVisitPlanList().addAll((List<DoctorVisitPlanDTO>) data);
            showPlans(plan.getVisitPlanList());
        } else if (StringUtils.isEqual(response.getTag(), DoctorVisitPlanSubmitter.requestCode)) {
            DialogUtils.showToast(context, R.string.submit_successful);
            // Reloading clears the stored plan, so the list then shows the server's state after
            // the submit.
            loadPlans();
        } else if (StringUtils.isEqual(response.getTag(), ApprovePlanLoader.requestCode)) {
            DialogUtils.showToast(context, Boolean.TRUE.equals(data) ? R.string.approve_successful : R.string.reject_successful);
            loadPlans();
        }
    }

    /**
     * Holds the list reference given by showPlans, which is the stored plan's own list and not a
     * copy.
     */
    private class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.Holder> {
        private List<DoctorVisitPlanDTO> plans = new ArrayList<>();

        class Holder extends RecyclerView.ViewHolder {
            final DoctorVisitPlanItemBinding item;

            Holder(DoctorVisitPlanItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        void setPlans(List<DoctorVisitPlanDTO> plans) {
            this.plans = plans;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.doctor_visit_plan_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            DoctorVisitPlanDTO plan = plans.get(position);
            holder.item.tvDoctor.setText(DialogUtils.getTextOrDefault(context, plan.getDoctor() != null ? plan.getDoctor().getName() : null));
            holder.item.tvDate.setText(getString(R.string.scheduled_on_tv, DateUtils.formatDate(plan.getScheduleDate())));
            holder.item.tvBrands.setText(getString(R.string.dcr_plan_brands_tv, DoctorVisitPlanSummary.brandSummary(context, plan)));
            holder.item.tvGifts.setText(getString(R.string.dcr_plan_gifts_tv, DoctorVisitPlanSummary.giftSummary(context, plan)));
            holder.item.tvSamples.setText(getString(R.string.dcr_plan_samples_tv, DoctorVisitPlanSummary.sampleSummary(context, plan)));
            holder.item.tvStatus.setText(DoctorVisitPlanSummary.approvalStatusText(context, plan));
            // Reads the position when clicked rather than when bound, so it follows later moves of
            // the row.
            holder.itemView.setOnClickListener(v -> openPlan(holder.getAdapterPosition(), plan));
        }

        @Override
        public int getItemCount() {
            // Size of the current list; 0 until the first setPlans.
            return plans.size();
        }
    }
}
