/*
 * Shows one month of plan days as a horizontal day strip and, for the selected day, three editable
 * sections: route entries with their doctors and chemists, accompanying people, and start and end
 * points. All state lives in a ZaltaRoViewModel scoped to the activity. The fragment reads its
 * arguments into that model, loads the month once, and redraws each section from LiveData
 * observers whenever the selected day or a flag changes. Long-press handlers remove or flag
 * entries on the day objects, then set the selected day again so the observers redraw. Submit,
 * approve, reject and reset send requests built from the model, and onResult handles each reply by
 * its tag, either applying list data to the model or showing a success dialog.
 */
package com.dalveno.generic.ui.zaltaRo.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model2.CalendarDay;
import app.binding.AccompanyWithListItemBinding;
import app.binding.KeyValueTableItemBinding;
import app.binding.StartingOrEndPointDoctorOrChemistListItemBinding;
import app.binding.ZaltaRoBinding;
import app.binding.ZaltaRoCalendarFragmentBinding;
import app.binding.ZaltaRoDoctorOrChemistListItemBinding;
import app.support.ApprovalListHelper;
import app.support.UserSession;
import app.daldeno.AccompanyWithManageDialogFragment;
import app.daldeno.RouteManageDialogFragment;
import app.daldeno.StartOrEndPointDialog;
import app.daldeno.ZaltaRoFilterDialog;
import app.daldeno.ZaltaRoViewModel;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import request.ApproveTourPlanRequest;
import request.ResetTourPlanRequest;
import request.SubmitTourPlanRequest;
import request.TourPlanListRequest;

import app.util.CircleTransform;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Every request here is constructed with this fragment as its listener, so replies to all four
 * request types arrive through onResult.
 */
public class ZaltaRoCalendarFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView. Each render method writes into its containers.
     */
    private ZaltaRoCalendarFragmentBinding binding;
    /**
     * Stored in onAttach. Every inflater, colour lookup and request uses it, and the dialog
     * helpers return early when it is not an Activity.
     */
    private Context context;
    /**
     * Created in setupDayList, which runs after the observers are registered, so renderTourData
     * and updateDayList check it for null.
     */
    private CalendarDateAdapter adapter;
    /**
     * Obtained from the activity's ViewModelProvider, so its state outlives this fragment's view.
     * Anything else in the activity that asks the same provider gets the same instance.
     */
    private ZaltaRoViewModel viewModel;

    /**
     * Becomes true at the end of the first onActivityCreated. Later setups on the same fragment
     * instance then skip the reload, the month reset and the argument calendar.
     */
    private boolean initialized = false;
    /**
     * Guard for sendZaltaRoInfo: while it is true, further info values are ignored. It is cleared
     * before each list response is applied and when the submit flag triggers a reload.
     */
    private boolean infoRequested = false;

    /* =====================================================
     * LIFECYCLE
     * ===================================================== */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        // The root is inflated without attaching it to the container, because the framework adds
        // the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_calendar_fragment, container, false);
        // Lets LiveData used in the layout's binding expressions update the views for as long as
        // this fragment is alive.
        binding.setLifecycleOwner(this);
        // Without this call the menu callbacks below are never invoked, and the filter action
        // would not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity())
                .get(ZaltaRoViewModel.class);
        // Gives the layout's binding expressions the same model that the observers below read.
        binding.setViewModel(viewModel);

        // Must run before ensureDefaultDate and requestZaltaRoList, because both read the type,
        // and the request reads the field-force id stored here.
        readArguments();
        ensureDefaultDate();

        // Runs only after readArguments or ensureDefaultDate has had the chance to set the month.
        viewModel.buildDays();
        bindClickListeners();
        // These observers use the view lifecycle owner. LiveData delivers to them only once that
        // owner is started, by which time setupDayList below has created the adapter.
        observeViewModel();

        // Only the first setup fetches the plans. A rebuilt view reuses what the model already
        // holds, and the observers redraw it from the current values they receive on becoming
        // active.
        if (!initialized) {
            reloadTourPlans();
        }
        initialized = true;

        setupDayList();
    }

    @Override
    public void onCreateOptionsMenu(
            @NonNull Menu menu,
            @NonNull MenuInflater inflater
    ) {
        // Inflates the menu that holds the filter action handled in onOptionsItemSelected.
        inflater.inflate(R.menu.tour_plan_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the filter action is handled here. Any other item returns false, so the selection
        // is left to other handlers.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // Assumes the host is a HomeActivity; the cast on the next line fails with any other host.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    /* =====================================================
     * CLICK BINDING
     * ===================================================== */

    private void bindClickListeners() {

        // Action buttons
        binding.actionButtons.approveButton.setOnClickListener(this::onApproveClick);
        binding.actionButtons.rejectButton.setOnClickListener(this::onRejectClick);
        binding.resetButton.setOnClickListener(this::onResetClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        // Start & End points
        binding.startPointAddButton.setOnClickListener(this::onStartPointAddClick);
        binding.endPointAddButton.setOnClickListener(this::onEndPointAddClick);
        // The add and edit buttons for a point open the same dialog; the boolean chooses between
        // the start side and the end side.
        binding.startPointEditButton.setOnClickListener(this::onStartPointClick);
        binding.endPointEditButton.setOnClickListener(this::onEndPointClick);

        // Accompany
        binding.accompanyButton.setOnClickListener(this::onAccompanyButtonClick);
        binding.accompanyIcon.setOnClickListener(this::onAccompanyIconClick);

        // Route
        binding.routeEditButton.setOnClickListener(this::onRouteEditClick);
        // Both route buttons open the manage dialog with edit set to true. A plain tap on a route
        // row opens it with false (see onRouteItemClick).
        binding.routeAddButton.setOnClickListener(this::onRouteAddClick);

        // Section toggles
        binding.routeFlagOn.setOnClickListener(this::onRouteFlagOn);
        // Each section has an on control and an off control that set the model's expanded flag
        // directly. updateFlags overwrites these flags whenever a day is rendered.
        binding.routeFlagOff.setOnClickListener(this::onRouteFlagOff);
        binding.accompanyFlagOn.setOnClickListener(this::onAccompanyFlagOn);
        binding.accompanyFlagOff.setOnClickListener(this::onAccompanyFlagOff);
        binding.startFlagOn.setOnClickListener(this::onStartFlagOn);
        binding.startFlagOff.setOnClickListener(this::onStartFlagOff);
    }

    /**
     * Each handler ignores the clicked view and forwards to an action. Approve and reject share
     * sendApprovalRequest and differ only in the boolean passed.
     */
    private void onApproveClick(View v) { approveZaltaRo(); }

    private void onRejectClick(View v) { rejectZaltaRo(); }

    private void onResetClick(View v) { resetZaltaRo(); }

    private void onSubmitClick(View v) { submitZaltaRo(); }

    private void onStartPointAddClick(View v) { showStartPointDialog(true); }

    private void onEndPointAddClick(View v) { showStartPointDialog(false); }

    private void onStartPointClick(View v) { showStartPointDialog(true); }

    private void onEndPointClick(View v) { showStartPointDialog(false); }

    private void onAccompanyButtonClick(View v) { showAccompanyDialog(); }

    private void onAccompanyIconClick(View v) { showAccompanyDialog(); }

    private void onRouteAddClick(View v) { showRouteManageDialog(true); }

    private void onRouteEditClick(View v) { showRouteManageDialog(true); }

    private void onRouteFlagOn(View v) { viewModel.setRouteExpanded(true); }

    private void onRouteFlagOff(View v) { viewModel.setRouteExpanded(false); }

    private void onAccompanyFlagOn(View v) { viewModel.setAccompanyExpanded(true); }

    private void onAccompanyFlagOff(View v) { viewModel.setAccompanyExpanded(false); }

    private void onStartFlagOn(View v) { viewModel.setStartEndExpanded(true); }

    private void onStartFlagOff(View v) { viewModel.setStartEndExpanded(false); }


    /* =====================================================
     * OBSERVERS
     * ===================================================== */

    private void observeViewModel() {

        observeDate(viewModel.getMonth());
        observeInfo(viewModel.getZaltaRoInfo());
        observeSelectedDay(viewModel.getSelectedDay());
        observeTourPlans(viewModel.getDays());
        observeInfoTable(viewModel.getSummary());
        observeOthers(viewModel.getOthers());

        observeSubmitFlag(viewModel.getShowChecklist());
        observeBooleanFlag(viewModel.getResetEnabled());
        // The last two observers redraw only the route list when the editable or day-valid flag
        // changes, because each route row captures at render time whether it can be edited.
        observeRouteReload(viewModel.getEditable());
        observeRouteFlag(viewModel.getDayValid());
    }

    private void observeDate(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), ZaltaRoCalendarFragment::onDateChanged);
    }

    private static void onDateChanged(Calendar value) {
    }

    private void observeInfo(LiveData<ZaltaRoInfoDTO> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::sendZaltaRoInfo);
    }

    private void observeSelectedDay(LiveData<CalendarDay> liveData) {
        // Every selection change redraws all three sections. This includes the changes made by the
        // long-press handlers, which set the selected day again to trigger this observer.
        liveData.observe(getViewLifecycleOwner(), this::renderTourData);
    }

    private void observeTourPlans(LiveData<List<CalendarDay>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onTourPlansLoaded);
    }

    private void observeInfoTable(LiveData<Map<String, String>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::renderKeyValueTable);
    }

    private void observeOthers(LiveData<ZaltaRoListOthers> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::renderApprovalList);
    }

    private void observeSubmitFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSubmitFlagChanged);
    }

    private void observeBooleanFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), ZaltaRoCalendarFragment::onBooleanChanged);
    }

    private static void onBooleanChanged(Boolean value) {
    }

    /**
     * The selection is made before the adapter receives the list, so today's item is already
     * flagged when the list is shown.
     */
    private void onTourPlansLoaded(List<CalendarDay> list) {
        selectTodayPosition(list);
        updateDayList(list);
    }

    /**
     * A true value sets the flag back to false, reopens the info guard and fetches the month's
     * plans again.
     */
    private void onSubmitFlagChanged(Boolean submitted) {
        if (submitted) {
            viewModel.setShowChecklist(false);
            infoRequested = false;
            reloadTourPlans();
        }
    }

    private void observeRouteReload(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRouteListReloaded);
    }

    private void observeRouteFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRouteListChanged);
    }

    /**
     * Both callbacks ignore the flag value and redraw from whichever day is currently selected.
     */
    private void onRouteListChanged(Boolean ignored) {
        renderRouteList(viewModel.getSelectedDay().getValue());
    }

    private void onRouteListReloaded(Boolean value) {
        renderRouteList(viewModel.getSelectedDay().getValue());
    }


    /* =====================================================
     * CORE DOMAIN HANDLERS
     * ===================================================== */

    private void renderTourData(CalendarDay c) {
        // The day strip refresh is skipped while the adapter does not exist yet, but the sections
        // are still rendered.
        if (adapter != null) adapter.refreshDate(c);
        renderAccompanyList(c);
        renderStartEndPoint(c, true);
        renderStartEndPoint(c, false);
        renderRouteList(c);
        // Runs after the renders, so the section flags reflect the day that has just been drawn.
        updateFlags(c);
    }

    /**
     * Applies only the first info value after infoRequested is cleared. Later values, including
     * the re-delivery when the view is rebuilt, are ignored until the next list response or submit
     * clears the flag.
     */
    private void sendZaltaRoInfo(ZaltaRoInfoDTO dto) {
        if (!infoRequested) {
            viewModel.applyZaltaRoInfo(dto);
            infoRequested = true;
        }
    }

    private void renderAccompanyList(CalendarDay day) {
        // Rows are rebuilt from scratch on every call, so old listeners that captured earlier
        // indexes are thrown away with their views.
        binding.accompanyContainer.removeAllViews();
        boolean isEmpty = true;

        if (day != null) {
            List<ZaltaRoAccompanyWithDTO> list = day.getAccompanyWithList();

            if (StringUtils.isNotEmpty(list)) {
                for (int i = 0, n = list.size(); i < n; i++) {
                    ZaltaRoAccompanyWithDTO dto = list.get(i);

                    // Entries flagged deleted stay in the list but get no row. isEmpty stays true
                    // when every entry is null or deleted, so a list holding two deleted entries
                    // is reported as empty.
                    if (dto != null && StringUtils.isNotTrue(dto.getDeleted())) {
                        AccompanyWithListItemBinding b =
                                DataBindingUtil.inflate(
                                        LayoutInflater.from(context),
                                        R.layout.accompany_with_list_item,
                                        null,
                                        false
                                );

                        b.setAccompany(dto);
                        // The captured index is the position in the full list, skipped entries
                        // included, so a later removal takes out the right element.
                        final int idx = i;

                        // Editability is read once per row, at render time. Both the editable flag
                        // and the day-valid flag must be true; otherwise a long-press opens
                        // nothing.
                        boolean isReset = StringUtils.isTrue(viewModel.getEditable().getValue());
                        boolean isApproved = StringUtils.isTrue(viewModel.getDayValid().getValue());
                        boolean isEditable = isReset && isApproved;

                        // The handler returns true whether or not the row can be edited, so the
                        // long-press event is always consumed.
                        b.container.setOnLongClickListener(v -> onAccompanyLongClick(isEditable,dto, list, idx, day, v));

                        binding.accompanyContainer.addView(b.getRoot());
                        isEmpty = false;
                    }
                }
            }
        }

        // Reported once, after the loop, so the model learns whether any visible row exists.
        viewModel.setAccompanyEmpty(isEmpty);
    }

    private void renderApprovalList(ZaltaRoListOthers others) {
        // The container is cleared even when others is null, so a cleared model value removes the
        // old approval rows.
        binding.approvalSection.container.removeAllViews();

        if (others != null) {
            ApprovalListHelper.addApprovalViews(
                    context,
                    binding.approvalSection.container,
                    others.getApprovalList()
            );
        }
    }

    /* =====================================================
     * DAY LIST
     * ===================================================== */

    private void setupDayList() {
        // A horizontal, non-reversed layout lays the days out left to right.
        LinearLayoutManager lm =
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        binding.dayList.setLayoutManager(lm);
        // Taps in the strip come back through dayListener to onDaySelected.
        adapter = new CalendarDateAdapter(context, dayListener);
        binding.dayList.setAdapter(adapter);
    }

    /**
     * A field initialised with a method reference, so it is bound to this fragment as soon as the
     * fragment is constructed.
     */
    private final CalendarDateAdapter.OnDateSelectedListener dayListener =
            this::onDaySelected;

    private void onDaySelected(CalendarDay s) {
        if (s == null) return;

        // Only the day of month is taken from the chosen date and applied to a fresh Calendar for
        // now. For example, choosing the 20th gives the 20th of the current system month at the
        // current time, whatever month the chosen date lies in.
        if (s.getDate() != null) {
            int day = s.getDate().get(Calendar.DAY_OF_MONTH);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, day);
            viewModel.setSelectedMonth(c);
        }

        // The current day is what the dialogs receive; the selected day drives renderTourData
        // through its observer.
        viewModel.setCurrentDay(s);
        viewModel.setSelectedDay(s);
    }

    /**
     * Assumes the list holds one entry per day of the month, starting with the 1st, so today's day
     * number minus one is its index.
     */
    private void selectTodayPosition(List<CalendarDay> list) {
        if (list == null) return;

        // On the 15th the index is 14. If the list has 14 or fewer entries, the method returns and
        // nothing is selected.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        if (today >= list.size()) return;
        CalendarDay day = list.get(today);

        viewModel.setCurrentDay(day);
        viewModel.setSelectedDay(day);

        // Exactly one item, the one at today's index, ends up flagged as selected; every other
        // item is cleared.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(today == i);
        }

        // Runs before updateDayList hands the list to the adapter, so the adapter already knows
        // the position when it receives the data.
        adapter.setSelectedPosition(today);
    }

    private void scrollToPosition(final int position) {
        // Scrolls only when the position does not exceed the item count.
        if (adapter.getItemCount() >= position) {
            // The scroll is posted to the list's queue, so it runs after the work already pending
            // on the view, such as taking in the new data set.
            binding.dayList.post(new Runnable() {
                @Override public void run() {
                    LinearLayoutManager lm =
                            (LinearLayoutManager) binding.dayList.getLayoutManager();
                    if (lm != null)
                        lm.scrollToPositionWithOffset(position, 0);
                }
            });
        }
    }

    private void ensureDefaultDate() {
        // On the first setup, the month is reset to the 1st of the current month unless view mode
        // is 2. Mode 2 keeps the calendar that readArguments took from the arguments.
        if (!initialized && viewModel.getViewMode() != 2) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            viewModel.setMonth(c);
        }
    }

    private void updateDayList(List<CalendarDay> list) {
        if (adapter == null) return;

        adapter.setDates(list);

        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);

        // The scroll target keeps a few earlier days in view. On the 15th the strip scrolls to
        // index 11, and on any day up to the 4th it stays at index 0.
        int pos = day > 4 ? day - 4 : 0;
        // This sets the day to the value it already has, so today is unchanged and still carries
        // the current time.
        today.set(Calendar.DAY_OF_MONTH, day);

        // The selected month is set to today on every list delivery, whichever month the list
        // covers.
        viewModel.setSelectedMonth(today);
        scrollToPosition(pos);
    }

    /* =====================================================
     * ROUTE / START / END / ACCOMPANY
     * ===================================================== */

    private void renderRouteList(CalendarDay selectedDay) {
        binding.routeContainer.removeAllViews();

        if (selectedDay != null) {
            List<ZaltaRoDTO> list = selectedDay.getZaltaRoList();

            if (StringUtils.isNotEmpty(list)) {
                for (int i = 0, n = list.size(); i < n; i++) {
                    final ZaltaRoDTO dto = list.get(i);
                    final int idx = i;

                    if (dto != null && StringUtils.isNotTrue(dto.getDeleted())) {
                        ZaltaRoBinding b =
                                DataBindingUtil.inflate(
                                        LayoutInflater.from(context),
                                        R.layout.tour_plan_rout_list_item,
                                        null,
                                        false
                                );

                        b.setZaltaRo(dto);
                        // The counts use the list sizes, so null entries are counted even though
                        // they get no row.
                        int dCount = 0, cCount = 0;

                        // Doctor rows go into amountRow with their degrees as detail. Chemist rows
                        // below go into detailsRow with the address as detail.
                        if (StringUtils.isNotEmpty(dto.getDoctorList())) {
                            dCount = dto.getDoctorList().size();
                            for (DoctorDTO d : dto.getDoctorList()) {
                                if (d != null)
                                    addPersonView(
                                            b.amountRow,
                                            d.getName(),
                                            joinDoctorDegrees(d.getDoctorDegreeList()),
                                            d.getImage(),
                                            true
                                    );
                            }
                        }

                        if (StringUtils.isNotEmpty(dto.getChemistList())) {
                            cCount = dto.getChemistList().size();
                            for (ChemistDTO c : dto.getChemistList()) {
                                if (c != null)
                                    addPersonView(
                                            b.detailsRow,
                                            c.getName(),
                                            c.getAddress(),
                                            c.getImage(),
                                            false
                                    );
                            }
                        }

                        // With no doctors and no chemists, the toggle icons, the summary line and
                        // the count row are all hidden.
                        if (dCount == 0 && cCount == 0) {
                            b.icon.setVisibility(View.GONE);
                            b.subtitleText.setVisibility(View.GONE);
                            b.statusIcon.setVisibility(View.GONE);
                            b.dateRow.setVisibility(View.GONE);
                        }

                        // For example, 2 doctors and 1 chemist give "2 Doctors, 1 Chemist". The
                        // words do not change with the count.
                        String dChemInfo = dCount + " Doctors, "+cCount+" Chemist";
                        b.subtitleText.setText(dChemInfo);

                        // Both labels use the same colour pair. The doctor count goes into
                        // dateText and the chemist count into titleText.
                        setCountLabel(R.color.colorListTitleText, "Doctors",
                                R.color.colorListTitleCountText, b.dateText, dCount);

                        setCountLabel(R.color.colorListTitleText, "Chemist",
                                R.color.colorListTitleCountText, b.titleText, cCount);

                        // The two icons switch the row between showing the summary line and
                        // showing the count row (see the two helpers below).
                        b.icon.setOnClickListener(v -> showActionsHideSummary(b, v));
                        b.statusIcon.setOnClickListener(v -> showSummaryHideActions(b, v));

                        boolean isReset = StringUtils.isTrue(viewModel.getEditable().getValue());
                        boolean isApproved = StringUtils.isTrue(viewModel.getDayValid().getValue());
                        boolean isEditable = isReset && isApproved;

                        // Because the long-press handler returns true, the tap listener below does
                        // not also fire for the same gesture.
                        b.notesRow.setOnLongClickListener(v -> onZaltaRoLongClick(isEditable,dto, list, idx, selectedDay, v));
                        // A tap opens the route dialog with edit set to false for the model's
                        // current day, not for the tapped entry.
                        b.notesRow.setOnClickListener(v -> onRouteItemClick(v));

                        binding.routeContainer.addView(b.getRoot());
                    }
                }
            }
        }
    }

    /**
     * Hides icon and subtitleText, and shows statusIcon and dateRow with the per-type counts.
     */
    private static void showActionsHideSummary(ZaltaRoBinding b, View v) {
        b.icon.setVisibility(View.GONE);
        b.subtitleText.setVisibility(View.GONE);
        b.statusIcon.setVisibility(View.VISIBLE);
        b.dateRow.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showActionsHideSummary, returning to the icon and summary line. This is also the
     * state a freshly inflated row is expected to start in.
     */
    private static void showSummaryHideActions(ZaltaRoBinding b, View v) {
        b.icon.setVisibility(View.VISIBLE);
        b.subtitleText.setVisibility(View.VISIBLE);
        b.statusIcon.setVisibility(View.GONE);
        b.dateRow.setVisibility(View.GONE);
    }

    /**
     * Collects degree names, skipping null entries and entries without a degree. A null or empty
     * list passes an empty list to StringUtils.join.
     */
    private String joinDoctorDegrees(List<DoctorDegreeDTO> degrees) {
        List<String> v = new ArrayList<>();

        if (StringUtils.isNotEmpty(degrees)) {
            for (DoctorDegreeDTO d : degrees) {
                if (d != null && d.getDegree() != null)
                    v.add(d.getDegree().getName());
            }
        }

        return StringUtils.join(v);
    }

    /**
     * Each call inflates a new row and appends it to the given container. The doctor flag only
     * chooses the placeholder image.
     */
    private void addPersonView(
            LinearLayout c,
            String name,
            String detail,
            String image,
            boolean doctor
    ) {

        ZaltaRoDoctorOrChemistListItemBinding b =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.tour_plan_doctor_or_chemist_list_item,
                        null,
                        false
                );

        int ph = doctor ? R.drawable.ic_doctor_new : R.drawable.ic_chemist;

        // Picasso shows the placeholder while loading and the sync-problem icon on failure, and it
        // crops a loaded image through CircleTransform.
        Picasso.get()
                .load(StringUtils.getImageUrl(image))
                .placeholder(ph)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new CircleTransform())
                .into(b.image);

        b.setName(name);
        b.setAddress(detail);

        c.addView(b.getRoot());
    }

    /**
     * Called once for each side with the same day. Each call clears and fills only its own
     * container.
     */
    private void renderStartEndPoint(CalendarDay s, boolean start) {
        LinearLayout c =
                start ? binding.startPointContainer : binding.endPointContainer;

        c.removeAllViews();

        if (s != null) {
            ZaltaRoStartEndPointDTO t = s.getStartEndPoint();

            // A row is added whenever the day has a start-end object, even when the requested side
            // is empty. Such a row has an empty name and the chemist placeholder, because isDoctor
            // stays false.
            if (t != null) {
                StartingOrEndPointDoctorOrChemistListItemBinding b =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.starting_or_end_point_doctor_or_chemist_list_item,
                                null,
                                false
                        );

                boolean hasStart =
                        t.getStartDoctor() != null || t.getStartChemist() != null;
                boolean hasEnd =
                        t.getEndDoctor() != null || t.getEndChemist() != null;

                String name = "";
                String image = "";
                boolean isDoctor = false;

                // On either side, the doctor takes precedence over the chemist when both are set.
                if (start && hasStart) {
                    isDoctor = t.getStartDoctor() != null;
                    name = isDoctor
                            ? t.getStartDoctor().getName()
                            : t.getStartChemist().getName();
                    image = isDoctor
                            ? t.getStartDoctor().getImage()
                            : t.getStartChemist().getImage();
                } else if (!start && hasEnd) {
                    isDoctor = t.getEndDoctor() != null;
                    name = isDoctor
                            ? t.getEndDoctor().getName()
                            : t.getEndChemist().getName();
                    image = isDoctor
                            ? t.getEndDoctor().getImage()
                            : t.getEndChemist().getImage();
                }

                int ph = isDoctor ? R.drawable.ic_doctor_new
                        : R.drawable.ic_chemist;

                b.setName(name);

                Picasso.get()
                        .load(StringUtils.getImageUrl(image))
                        .placeholder(ph)
                        .error(R.drawable.baseline_sync_problem_24)
                        .transform(new CircleTransform())
                        .into(b.image);

                // The same editability rule as the accompany rows: both model flags must be true.
                boolean isReset = StringUtils.isTrue(viewModel.getEditable().getValue());
                boolean isApproved = StringUtils.isTrue(viewModel.getDayValid().getValue());
                boolean isEditable = isReset && isApproved;

                // This copy is needed because name is reassigned above, and a lambda can only
                // capture effectively final locals.
                String finalName = name;
                b.container.setOnLongClickListener(v -> onStartPointLongClick(isEditable,finalName,
                        start, t, s, v));

                (start ? binding.startPointContainer : binding.endPointContainer)
                        .addView(b.getRoot());
            }
        }
    }

    /**
     * The tag is the same for start and end; the boolean passed to newInstance decides which side
     * the dialog edits.
     */
    private void showStartPointDialog(boolean isStart) {
        // Returns without showing anything when the stored context is not an Activity.
        if (!(context instanceof Activity)) return;

        androidx.fragment.app.FragmentTransaction ft =
                getChildFragmentManager().beginTransaction();

        // Passes the model's current day. onDaySelected and selectTodayPosition set the current
        // day and the selected day together.
        StartOrEndPointDialog.newInstance(
                viewModel.getCurrentDay(), isStart
        ).show(ft, "Start Point");
    }

    /* =====================================================
     * ACCOMPANY
     * ===================================================== */

    private void showAccompanyDialog() {
        if (!(context instanceof Activity)) return;

        androidx.fragment.app.FragmentTransaction ft =
                getChildFragmentManager().beginTransaction();

        AccompanyWithManageDialogFragment
                .newInstance(viewModel.getCurrentDay())
                .show(ft, "Accompany With");
    }

    /* =====================================================
     * ROUTE MANAGE
     * ===================================================== */

    private void showRouteManageDialog(boolean edit) {
        if (!(context instanceof Activity)) return;

        androidx.fragment.app.FragmentTransaction ft =
                getChildFragmentManager().beginTransaction();

        RouteManageDialogFragment
                .newInstance(viewModel.getCurrentDay(), edit)
                .show(ft, "Route Manage");
    }

    /* =====================================================
     * FILTER
     * ===================================================== */

    private void showFilterDialog() {
        // Unlike the other dialogs, this one has no Activity check and is given no day.
        androidx.fragment.app.FragmentTransaction ft =
                getChildFragmentManager().beginTransaction();

        ZaltaRoFilterDialog
                .newInstance()
                .show(ft, "filter");
    }

    /* =====================================================
     * SUBMIT / RESET / APPROVAL
     * ===================================================== */

    private void reloadTourPlans() {
        // Called on the first setup and when the submit flag turns true. clearOthers runs before
        // the list request is sent.
        viewModel.clearOthers();
        requestZaltaRoList();
    }

    private void submitZaltaRo() {
        sendSubmitRequest();
    }

    private void approveZaltaRo() {
        sendApprovalRequest(true);
    }

    private void rejectZaltaRo() {
        sendApprovalRequest(false);
    }

    private void resetZaltaRo() {
        sendResetRequest();
    }

    /* =====================================================
     * REQUEST METHODS
     * ===================================================== */

    private void sendSubmitRequest() {
        // The payload is built from every day in the model at send time. The reply comes back to
        // onResult under SubmitTourPlanRequest's tag.
        SubmitTourPlanRequest r = new SubmitTourPlanRequest(context, this);
        r.submit(buildZaltaRoInfo());
    }

    private void sendApprovalRequest(Boolean approve) {
        ApprovePlanDTO r = new ApprovePlanDTO();
        // Calendar.MONTH is zero-based, so March (2) is sent as 3. When the model has no month,
        // month and year are left unset.
        Calendar c = viewModel.getMonth().getValue();

        if (c != null) {
            r.setMonth(c.get(Calendar.MONTH) + 1);
            r.setYear(c.get(Calendar.YEAR));
        }

        UserDTO u = new UserDTO();
        // The user is the field-force id from the arguments when one is present, otherwise the
        // session user's id.
        u.setId(viewModel.getSelectedId()!=null?viewModel.getSelectedId():UserSession.getUserId(context));
        r.setUser(u);

        r.setApproved(approve);

        // The approve value travels both in the DTO and as a separate call argument.
        new ApproveTourPlanRequest(context, this).approve(r, approve);
    }

    private void sendResetRequest() {
        // Carries the same month, year and user as the approval payload, but no approved flag.
        ApprovePlanDTO r = new ApprovePlanDTO();
        Calendar c = viewModel.getMonth().getValue();

        if (c != null) {
            r.setMonth(c.get(Calendar.MONTH) + 1);
            r.setYear(c.get(Calendar.YEAR));
        }

        UserDTO u = new UserDTO();
        u.setId(viewModel.getSelectedId()!=null?viewModel.getSelectedId():UserSession.getUserId(context));
        r.setUser(u);

        new ResetTourPlanRequest(context, this).reset(r);
    }

    /**
     * The list type is always 2. View mode 2 is sent as 2, and every other mode, including 0 and
     * 3, is sent as 1. The user id is sent as stored, which is null when no field-force id was
     * passed.
     */
    private void requestZaltaRoList() {
        TourPlanListRequest q = new TourPlanListRequest(context, this);
        q.setUserId(viewModel.getSelectedId());
        q.setListType(2);
        q.setViewMode(viewModel.getViewMode()!=2?1:2);
        q.setMonth(viewModel.getMonth().getValue());
        q.execute();
    }

    /* =====================================================
     * REQUEST BUILDERS
     * ===================================================== */

    private ZaltaRoInfoDTO buildZaltaRoInfo() {
        // Flattens all days in the model into three lists. Each day's formatted date and the
        // chosen user are written onto the existing objects, so the model's own DTOs are changed
        // in place.
        ZaltaRoInfoDTO i = new ZaltaRoInfoDTO();
        UserDTO u = new UserDTO();
        u.setId(viewModel.getSelectedId()!=null?viewModel.getSelectedId():UserSession.getUserId(context));

        List<ZaltaRoDTO> routes = new ArrayList<>();
        List<ZaltaRoAccompanyWithDTO> accs = new ArrayList<>();
        List<ZaltaRoStartEndPointDTO> points = new ArrayList<>();

        // A null or empty day list yields three empty lists, not nulls.
        List<CalendarDay> all = viewModel.getDays().getValue();

        if (StringUtils.isNotEmpty(all)) {
            for (CalendarDay c : all) {
                if (c == null) continue;

                List<ZaltaRoDTO> r = c.getZaltaRoList();
                List<ZaltaRoAccompanyWithDTO> a = c.getAccompanyWithList();

                if (StringUtils.isNotEmpty(r))
                    for (ZaltaRoDTO x : r) {
                        if (x != null) {
                            x.setTourDate(DateUtils.formatDate(c.getDate()));
                            x.setUser(u);
                            routes.add(x);
                        }
                    }

                if (StringUtils.isNotEmpty(a))
                    for (ZaltaRoAccompanyWithDTO x : a) {
                        if (x != null) {
                            x.setTourDate(DateUtils.formatDate(c.getDate()));
                            x.setUser(u);
                            accs.add(x);
                        }
                    }

                // Adds one start-end entry for each day that has the object, whether or not any of
                // its sides is filled.
                if (c.getStartEndPoint() != null) {
                    ZaltaRoStartEndPointDTO x = c.getStartEndPoint();
                    x.setTourDate(DateUtils.formatDate(c.getDate()));
                    x.setUser(u);
                    points.add(x);
                }
            }
        }

        i.setZaltaRoList(routes);
        i.setAccompanyWithList(accs);
        i.setStartEndPointList(points);

        return i;
    }

    /* =====================================================
     * KEY VALUE TABLE
     * ===================================================== */

    private void renderKeyValueTable(Map<String, String> m) {
        // Rows follow the map's key iteration order. A null or empty map leaves the table empty.
        binding.keyValueContainer.removeAllViews();

        if (StringUtils.isNotEmpty(m)) {
            for (String k : m.keySet()) {
                KeyValueTableItemBinding b2 =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.key_value_table_item,
                                null,
                                false
                        );

                b2.setKey(k);
                b2.setValue(m.get(k));

                binding.keyValueContainer.addView(b2.getRoot());
            }
        }
    }

    /* =====================================================
     * API RESULT
     * ===================================================== */

    @Override
    public void onResult(ApiResponse a) {
        // A reply whose tag matches none of the branches below is ignored.
        if (a == null) return;

        try {
            if (StringUtils.isEqual(a.getTag(), TourPlanListRequest.REQUEST_NAME)) {
                // An EmptyResult is turned into an exception, so the catch below absorbs it: no
                // dialog appears and the model is left unchanged.
                if (a.getData() instanceof EmptyResult) throw new Exception();
                ZaltaRoListV2ResponseData d = (ZaltaRoListV2ResponseData) a.getData();
                // Cleared before the data is applied, so the info value produced by this response
                // passes the guard in sendZaltaRoInfo.
                infoRequested = false;
                viewModel.applyResponse(d);

            } else if (StringUtils.isEqual(a.getTag(), SubmitTourPlanRequest.REQUEST_NAME)) {
                if (a.getData() instanceof EmptyResult) throw new Exception();
                // The success dialog is shown on this fragment's root view.
                DialogUtils.showSuccessAndGoBack(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.submit_successful
                );

            } else if (StringUtils.isEqual(a.getTag(), ApproveTourPlanRequest.REQUEST_NAME)) {
                if (a.getData() instanceof EmptyResult) throw new Exception();
                // A flag that StringUtils treats as true picks the approve message, one it treats
                // as false picks the reject message, and anything else, such as null, falls
                // through to the generic message.
                Boolean flag = (Boolean) a.getData();
                DialogUtils.showSuccessAndGoBack(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        StringUtils.isTrue(flag)
                                ? R.string.approve_successful
                                : StringUtils.isFalse(flag)
                                ? R.string.reject_successful
                                : R.string.operation_successful
                );

            } else if (StringUtils.isEqual(a.getTag(), ResetTourPlanRequest.REQUEST_NAME)) {
                if (a.getData() instanceof EmptyResult) throw new Exception();
                DialogUtils.showSuccessAndGoBack(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.reset_successful
                );
            }

        } catch (Exception e) {
            // Every failure, including a failed cast of the response data, only prints a stack
            // trace; nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /* =====================================================
     * UTILITIES
     * ===================================================== */

    private void readArguments() {
        // Type 3 reads a field-force id and type 2 reads a calendar. The calendar is read on the
        // first setup only, so a recreated view keeps the month its data was loaded for. For any
        // other type the id stays null, and the request builders then fall back to the session
        // user's id.
        Bundle a = getArguments();
        // With no arguments the type stays 0, so the view mode becomes 0 and the selected id null.
        int type = 0;
        Long force = null;

        if (a != null) {
            type = a.getInt("TYPE", 0);

            // getLong is called only when the key exists, so a missing key leaves force null
            // rather than 0.
            if (type == 3 && a.containsKey("FIELD_FORCE_ID"))
                force = a.getLong("FIELD_FORCE_ID");

            if (type == 2 && !initialized && a.containsKey("CALENDAR_KEY")) {
                Calendar c = (Calendar) a.getSerializable("CALENDAR_KEY");
                viewModel.setMonth(c);
            }
        }

        // Mode and id are written on every setup, rebuilt views included.
        viewModel.setViewMode(type);
        viewModel.setSelectedId(force);
    }

    /**
     * The accompany section opens when the day has any accompany entries, even entries flagged
     * deleted. The route and start-end sections follow flags stored on the day itself.
     */
    private void updateFlags(CalendarDay s) {
        if (s != null) {
            viewModel.setAccompanyExpanded(StringUtils.isNotEmpty(s.getAccompanyWithList()));
            viewModel.setRouteExpanded(StringUtils.isTrue(s.getRouteExpanded()));
            viewModel.setStartEndExpanded(StringUtils.isTrue(s.getStartEndExpanded()));
        }
    }

    private void setCountLabel(
            int titleColor,
            String title,
            int countColor,
            TextView textView,
            int count
    ) {
        // A null text view is tolerated; the method then does nothing.
        if (textView != null) {
            // c is built from an int, so it is never empty and the count part is always appended.
            String c = "" + count;
            SpannableStringBuilder b = new SpannableStringBuilder();

            if (StringUtils.isNotEmpty(title)) {
                SpannableString s = new SpannableString(title);
                s.setSpan(
                        new RelativeSizeSpan(1.1f),
                        0, title.length(),
                        0
                );
                s.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(context, titleColor)
                        ),
                        0, title.length(),
                        0
                );
                b.append(s);
            }

            if (StringUtils.isNotEmpty(c)) {
                // With the title "Doctors" and a count of 3, the text reads "Doctors (3)", with
                // the title at 1.1 times and the count at 0.9 times the base size.
                b.append(" ");
                String p = "(" + c + ")";
                SpannableString s = new SpannableString(p);

                s.setSpan(
                        new RelativeSizeSpan(0.9f),
                        0, p.length(),
                        0
                );
                s.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(context, countColor)
                        ),
                        0, p.length(),
                        0
                );

                b.append(s);
            }

            textView.setText(b);
        }
    }

    /**
     * Does nothing unless editable, but always returns true so the long-press is consumed. The
     * dialog title is the market name, or empty when there is none.
     */
    private boolean onZaltaRoLongClick(boolean editable,ZaltaRoDTO dto, List<ZaltaRoDTO> list, int idx, CalendarDay s, View v) {
        if(editable) {
            String n = "";

            if (dto.getMarket() != null && StringUtils.isNotBlank(dto.getMarket().getName()))
                n = dto.getMarket().getName();

            DialogUtils.showConfirmDialog(context, n, (dialog, which) -> {
                // An entry that was never saved has no id, so it is removed from the list
                // outright. A saved entry stays in the list with deleted set. The renderers skip
                // it, but buildZaltaRoInfo still includes it in the submit payload.
                if (dto.getId() == null) {
                    list.remove(idx);
                } else {
                    dto.setDeleted(true);
                }
                // Writing the list back and setting the selected day again makes the observer
                // redraw every section. The other rows are rebuilt with fresh indexes, so none
                // keeps an index that the removal has shifted.
                s.setZaltaRoList(list);
                viewModel.setSelectedDay(s);
            });
        }
        return true;
    }

    /**
     * Clears both the doctor and the chemist of one side and keeps the other side. The object
     * itself stays on the day, so a row is still drawn for the cleared side, now empty.
     */
    private boolean onStartPointLongClick(boolean editable,String name, boolean start, ZaltaRoStartEndPointDTO t, CalendarDay s, View v) {
        if(editable) {
            DialogUtils.showConfirmDialog(context, name, (dialog, which) -> {
                if (start) {
                    t.setStartDoctor(null);
                    t.setStartChemist(null);
                } else {
                    t.setEndDoctor(null);
                    t.setEndChemist(null);
                }
                s.setStartEndPoint(t);
                viewModel.setSelectedDay(s);
            });
        }
        return true;
    }

    /**
     * Follows the same removal rule as onZaltaRoLongClick: an unsaved entry is removed by index
     * and a saved one is flagged deleted. The dialog title is the accompanying person's name, or
     * empty when there is none.
     */
    private boolean onAccompanyLongClick(boolean editable,ZaltaRoAccompanyWithDTO dto,  List<ZaltaRoAccompanyWithDTO> list, int idx, CalendarDay s, View v) {
        if(editable) {
            String n = "";

            if (dto.getAccompanyWith() != null && StringUtils.isNotBlank(dto.getAccompanyWith().getName()))
                n = dto.getAccompanyWith().getName();

            DialogUtils.showConfirmDialog(context, n, (dialog, which) -> {
                if (dto.getId() == null) {
                    list.remove(idx);
                } else {
                    dto.setDeleted(true);
                }

                s.setAccompanyWithList(list);
                viewModel.setSelectedDay(s);
            });
        }
        return true;
    }

    /**
     * Opens the route dialog with edit set to false; the tapped view is not used.
     */
    private void onRouteItemClick(View v) { showRouteManageDialog(false); }


}
