/*
 * Shows the home dashboard: a header with profile photo and menu, attendance and notice prompts, a
 * to-do list, count cards for visits, prescriptions and orders, and two embedded child fragments.
 * onAttach keeps the host context and casts it to ActivityListener and Refreshable. onCreateView
 * inflates the binding. onActivityCreated creates the view models, wires click and menu listeners,
 * starts LiveData observers, runs refreshUi once and schedules a periodic background sync. The
 * observers turn stored DashboardCountValue entries, whose values are comma-separated strings
 * under fixed keys, into card contents. onResult dispatches finished task results by tag, writes
 * count results back under those same keys, and chains some follow-up tasks, such as logout's
 * token update followed by a user reload and a host refresh.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import attendance.AttendanceSummaryFragment;
import app.attendance2.AttendanceListTask;

import app.callback.Refreshable;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DcrCountDTO;
import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.workmanager.DashboardApiWorker;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import config.AppConfig;

import app.binding.DashboardListItemBinding;
import app.binding.DashboardOrderCountItemBinding;
import app.binding.DashboardPrescriberCountItemBinding;
import app.binding.FragmentDashboardBinding;
import app.binding.ImageTextLayoutBinding;

import app.db.model.DashboardCountValue;

import app.model.enums.Permission;

import exception.MissingDataException;

import userfirebase.FirebaseTokenUpdateTask;

import leave.LeaveAccountFragment;

import app.model2.MenuItem2;
import app.model2.SurveyListResponse2;

import notice.NoticeCheckTask;

import app.repository.LookupRepository;

import app.dashboard.DoctorVisitCountAltTask;
import app.dashboard.DoctorVisitCountTask;
import app.dashboard.OrderCountAmountAltTask;
import app.dashboard.OrderCountAmountTask;
import app.dashboard.RxPrescriberCountAltTask;
import app.dashboard.RxPrescriberCountTask;

import support.ActivityListener;
import support.AttendanceNotification;
import app.support.DashboardMenu2;
import app.support.NotificationState;
import app.support.PermissionChecker;
import app.support.UserSession;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import v6.UserSelfTask;

import app.util.CircleTransform;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import dashboard.DashboardViewModel;
import dashboard.ToggleViewModel;

import androidx.work.Constraints;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DashboardFragment extends Fragment implements ResultListener {


    /**
     * Scoped to this fragment and created in onActivityCreated; every method that reads it,
     * including the observers, refreshUi and the menu setup, relies on that having run first.
     */
    private DashboardViewModel dashboardViewModel;
    /**
     * Scoped to the host activity, so its toggle is the same one seen by anything else in that
     * activity that requests ToggleViewModel; a true value here starts today's attendance fetch.
     */
    private ToggleViewModel homeViewModel;
    /**
     * Set in onCreateView; views, observers and both child-fragment containers are all reached
     * through it, so nothing here may run before the view exists.
     */
    private FragmentDashboardBinding binding;
    /**
     * The host context cast in onAttach; only onUpdateIgnoreClick calls it, to pass on the update
     * choice.
     */
    private ActivityListener activityListener;
    /**
     * Also the host context; refreshDashboard calls it after the user profile has been reloaded at
     * the end of the logout chain.
     */
    private Refreshable fragmentListener;
    /**
     * Starts false on a new instance, so the refreshUi call inside the first onActivityCreated
     * checks for an app update. It is then set true, so a later view recreation on the same
     * instance skips the check. The install button also sets it.
     */
    private boolean updateDialogDismissed = false;
    /**
     * Limits the new-notice dialog to one showing per created view; onActivityCreated resets it
     * and showNewNoticeDialog sets it.
     */
    private boolean newNoticeShown = false;
    /**
     * The context passed to onAttach; the navigation helpers that go through my_nav_host_fragment
     * cast it to Activity, so the host must be one.
     */
    private Context context;

    /**
     * Embedded through the child fragment manager so that it follows this fragment's lifecycle. It
     * is added only when AppConfig.attendanceEnabled is set and the report permission is held.
     */
    private void addOptionalFragment() {
        if (AppConfig.attendanceEnabled && dashboardViewModel.getCanViewAttendanceReport()) {
        AttendanceSummaryFragment fragment = AttendanceSummaryFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace, not add, so this container holds at most one summary fragment even if the
            // method runs again.
            transaction.replace(binding.attendanceFragmentContainer.getId(), fragment);
            transaction.commit();
        }
    }

    /**
     * Fetches attendance of type 1 for today only, using today as both the start and end date. The
     * result arrives in onResult under AttendanceListTask.listRequestId.
     */
    private void showDateRangeDialog() {
        AttendanceListTask task = new AttendanceListTask(context, this);
        task.setAttendanceType(1);
        task.setFromDate(Calendar.getInstance());
        task.setToDate(Calendar.getInstance());
        task.load();
    }

    /**
     * Its result comes back in onResult under UserSelfTask.requestCode and then asks the host to
     * refresh; this is the last step started by logout.
     */
    private void showSyncDialog() {
        new UserSelfTask(context, this).load();
    }

    /**
     * Sends the token read during logout; a result under FirebaseTokenUpdateTask.resultKey that is
     * not an EmptyResult goes on to showSyncDialog.
     */
    private void sendFcmToken(String token) {
        FirebaseTokenUpdateTask task = new FirebaseTokenUpdateTask(context, this);
        task.setToken(token);
        task.load();
    }

    /**
     * A null class is ignored and null extras are simply not added, so menu items without an
     * activity or a bundle are tolerated.
     */
    private void openActivity(Class<?> cls, Bundle extras) {
        if (cls == null) return;
        Intent intent = new Intent(context, cls);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * All observers use the view lifecycle owner, so they stop with the view and are registered
     * afresh each time onActivityCreated runs. The session name feeds the photo, the shared toggle
     * the attendance fetch, incoming values the ZaltaRo card, outgoing values the last-submit card
     * and records the summary sections.
     */
    private void observeViewModels() {
        observeProfileImage(dashboardViewModel.getSessionName());
        observeAttendancePrompt(homeViewModel.getToggle());
        observeZaltaRoData(dashboardViewModel.getIncoming());
        observeLastSubmitData(dashboardViewModel.getOutgoing());
        observeSummaryData(dashboardViewModel.getRecords());
    }

    private void observeSummaryData(LiveData<List<DashboardCountValue>> data) {
        data.observe(getViewLifecycleOwner(), this::updateDashboardSections);
    }

    private void observeAttendancePrompt(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onAttendancePromptChanged);
    }

    /**
     * Runs DashboardApiWorker every 15 minutes, the shortest period WorkManager allows, and only
     * while a network connection is available. The fixed unique name with REPLACE means each call
     * cancels any earlier schedule under that name and starts a new one, so recreating the view
     * never piles up duplicate workers.
     */
    private void scheduleDashboardSync() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DashboardApiWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "dashboard_api",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
        );
    }

    private void observeProfileImage(LiveData<String> data) {
        data.observe(getViewLifecycleOwner(), this::loadProfileImage);
    }

    /**
     * Three shortcut cards that open the tour plan, today's tasks and the allocated sample stock
     * list.
     */
    private void setupClickListeners() {
        binding.btnZaltaRo.setOnClickListener(this::navigateToZaltaRo);
        binding.btnTodaysTask.setOnClickListener(this::navigateToTodaysTask);
        binding.btnVeldeTro.setOnClickListener(this::navigateToVeldeTro);
    }

    private void observeZaltaRoData(LiveData<List<DashboardCountValue>> data) {
        data.observe(getViewLifecycleOwner(), this::updateZaltaRoCard);
    }

    /**
     * Looks up the nav controller through the activity's nav host view rather than this fragment's
     * root, and passes an empty bundle.
     */
    private void navigateToZaltaRo(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_todays_task_tour_plan, bundle);
    }

    private void observeLastSubmitData(LiveData<List<DashboardCountValue>> data) {
        data.observe(getViewLifecycleOwner(), this::updateLastSubmitCard);
    }

    private void navigateToTodaysTask(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_todays_task, bundle);
    }

    private void navigateToVeldeTro(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_allocated_sample_stock_list, bundle);
    }


    /**
     * Photo, name and subtitle in the header all lead to the same profile screen.
     */
    private void onHeaderPhotoClick(View view) {
        navigateToProfileInfo();
    }

    private void onHeaderNameClick(View view) {
        navigateToProfileInfo();
    }

    private void onHeaderSubtitleClick(View view) {
        navigateToProfileInfo();
    }

    /**
     * Both the attendance card and its button go through navigateToAttendanceAdd, which does
     * nothing without the submit permission.
     */
    private void onAttendanceCardClick(View view) {
        navigateToAttendanceAdd();
    }

    private void onAttendanceButtonClick(View view) {
        navigateToAttendanceAdd();
    }

    /**
     * Positive button of the attendance prompt shown by checkAttendanceSubmitted.
     */
    private void onAttendanceDialogConfirm(DialogInterface dialog, int which) {
        navigateToAttendanceAdd();
    }


    /**
     * Confirming opens the notice list, which also clears the stored new-notice flag.
     */
    private void onNoticeDialogConfirm(DialogInterface dialog, int which) {
        navigateToNoticeList();
    }

    /**
     * Cancelling clears the stored flag too, so the prompt does not come back on the next view
     * creation.
     */
    private void onNoticeDialogCancel(DialogInterface dialog, int which) {
        NotificationState.setNewNotice(context, false);
    }


    /**
     * A non-zero destination id wins over an activity class, and the item's bundle goes to
     * whichever is used; an item with neither does nothing when tapped.
     */
    private void onToDoItemClick(MenuItem2 item, View v) {
        if (item.getDestinationId() != 0) {
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(item.getDestinationId(), item.getBundle());
        } else if (item.getActivityClass() != null) {
            openActivity(item.getActivityClass(), item.getBundle());
        }
    }

    private void onDoctorVisitSummaryClick(View view) {
        navigateToDoctorVisitSummary();
    }

    private void onOrderSummaryClick(View view) {
        navigateToOrderList();
    }

    private void onPrescriptionSummaryClick(View view) {
        navigateToRxList();
    }

    /**
     * Wired to the dialog's cancel button in checkAppUpdate; the view argument only matches the
     * click listener shape.
     */
    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Attached to the install button in checkAppUpdate: it marks the update dialog as handled for
     * this instance, closes it and passes true to the host's onAppUpdate.
     */
    private void onUpdateIgnoreClick(AlertDialog dialog, View view) {
        updateDialogDismissed = true;
        dialog.dismiss();
        activityListener.onAppUpdate(true);
    }

    /**
     * Called on each records emission. updateSummaryCounts runs before the cards so that
     * buildToDoList sees the merged settings. Each card method clears its own container first, so
     * repeated emissions replace rows rather than add them.
     */
    private void updateDashboardSections(List list) {
        updateSummaryVisibility();
        updateSummaryCounts(list);
        updateDcrCard(list);
        updatePrescriberCard(list);
        updateOrderCard(list);
    }

    /**
     * Only true starts the fetch, and the toggle is set back to false at once, so the request is
     * made once per raise; the false value then delivered to this observer is a no-op.
     */
    private void onAttendancePromptChanged(Boolean enabled) {
        if (enabled) {
            showDateRangeDialog();
            homeViewModel.setToggle(false);
        }
    }

    /**
     * Merges the list into the view model's settings map, creating one if none exists; a later
     * entry with the same key overwrites an earlier one. For an empty or null list nothing changes
     * and the to-do list is not rebuilt. The title and subtitle become null when their keys are
     * absent from the map.
     */
    private void updateSummaryCounts(List<DashboardCountValue> list) {
            if (StringUtils.isNotEmpty(list)){
                Map<String, String> settings = dashboardViewModel.getSettings();
                if (settings == null)
                    settings = new HashMap<>();
                for (DashboardCountValue value : list){
                        settings.put(value.getKey(), value.getValue());
                }

                dashboardViewModel.setSettings(settings);
                buildToDoList();
                dashboardViewModel.setTitle(settings.get("ZaltaRoCount"));
                dashboardViewModel.setSubtitle(settings.get("DoctorPlanCount"));
            }
        }

    /**
     * The order matters: the view model must exist before the binding receives it, before
     * setupMenuListeners reads its password permission and before observers attach. refreshUi runs
     * while updateDialogDismissed is still false, and the flag is set only afterwards, so the
     * update check happens only on the first view of an instance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dashboardViewModel = new ViewModelProvider(this)
                .get(DashboardViewModel.class);
        binding.setViewModel(dashboardViewModel);
        homeViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);
        dashboardViewModel.loadSessionName();
        binding.header.ivPhoto.setOnClickListener(this::onHeaderPhotoClick);
        binding.header.tvName.setOnClickListener(this::onHeaderNameClick);
        binding.header.tvSubtitle.setOnClickListener(this::onHeaderSubtitleClick);
        binding.cvAttendance.setOnClickListener(this::onAttendanceCardClick);
        binding.btnAttendance.setOnClickListener(this::onAttendanceButtonClick);
        setupMenuListeners();
        setupClickListeners();
        observeViewModels();

        // Allows the notice dialog to appear once again for this new view.
        newNoticeShown = false;
        refreshUi();
        scheduleDashboardSync();
        updateDialogDismissed = true;
    }

    private void setupMenuListeners() {
        // The action bar is hidden here, so the header's menu also offers the home menu's entries.
        binding.header.getToolbar().inflateMenu(R.menu.home_menu);
        // Items without a listener of their own go straight to the activity's options handling.
        binding.header.getToolbar().setOnMenuItemClickListener(requireActivity()::onOptionsItemSelected);
        binding.header.getToolbar().getMenu().findItem(R.id.about)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        navigateToSettings();
                        // Returning false leaves the click unconsumed, so the toolbar listener,
                        // and through it the activity, also receives it.
                        return false;
                    }
                });

        binding.header.getToolbar().getMenu().findItem(R.id.logout)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                    // Positive action of the logout confirmation.
                    private void b(DialogInterface di, int i) {
                        logout();
                    }

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Logout runs only from the positive button of this warning dialog.
                        DialogUtils.showConfirmDialog(context,
                                R.string.dialog_title_warning, R.string.dashboard_logout_message,
                                (di,i) -> b(di, i)
                                ,null);
                        return false;
                    }
                });

        binding.header.getToolbar().getMenu().findItem(R.id.profile_info)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        navigateToProfileInfo();
                        return false;
                    }
                });
        // The change-password entry is shown and given a listener only when the view model grants
        // that permission; otherwise it stays hidden.
        if (!dashboardViewModel.getCanChangePassword()) {
            binding.header.getToolbar().getMenu().findItem(R.id.change_password).setVisible(false);
        } else {
            binding.header.getToolbar().getMenu().findItem(R.id.change_password).setVisible(true);
            binding.header.getToolbar().getMenu().findItem(R.id.change_password).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    navigateToChangePassword();
                    return false;
                }
            });
        }
    }

    /**
     * Without the submit permission every attendance entry point silently does nothing.
     */
    private void navigateToAttendanceAdd() {
        if (dashboardViewModel.getCanSubmitAttendance()) {
            Navigation.findNavController(binding.getRoot())
                    .navigate(R.id.dest_attendance_add);
        }
    }

    private void navigateToChangePassword() {
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_change_password);
    }

    /**
     * Clears the stored flag before leaving, so the new-notice dialog is not offered again.
     */
    private void navigateToNoticeList() {
        NotificationState.setNewNotice(context, false);
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_notice_list);
    }

    private void navigateToProfileInfo() {
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_profile_info);
    }

    private void navigateToSettings() {
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_settings);
    }


    /**
     * fragmentListener is set in onAttach; the null check covers a call before attach.
     */
    private void refreshDashboard() {
        if (fragmentListener != null)
            fragmentListener.refresh();
    }

    /**
     * Turns off automatic token creation, starts an asynchronous fetch of the current token so it
     * can be sent to the server, and requests its deletion. A failed fetch stops there, so neither
     * the token update nor the user reload and host refresh that follow it run.
     */
    private void logout() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        String token = task.getResult();
                        sendFcmToken(token);
                    }
                });

        FirebaseMessaging.getInstance().deleteToken();
    }

    /**
     * The first value is read as "millis,zaltaRoId,title,doctorPlanCount". Only the timestamp and
     * the title are used. Any field may be absent, and the parse stops at the first field that
     * fails.
     */
    private void updateZaltaRoCard(List<DashboardCountValue> allValues) {
        // Stays 0 when the list is empty or the first field does not parse; the same-day test
        // below then compares that value with today.
        long millis = 0;
        boolean isZaltaRoSubmitted = StringUtils.isNotEmpty(allValues);
        String title = null;
        String subTitle = "";
        if (isZaltaRoSubmitted) {
            // Only the first entry is read; a null value makes split throw, which the outer catch
            // absorbs, leaving every field at its default.
            String str = allValues.get(0).getValue();
            String[] values;
            try {
                // comma separated fields, the first one being a timestamp in millis
                values = str.split(",");
                try {
                    // For "<millis>,7,North route,3" the timestamp and formatted date come from
                    // the first field and the title is North route; for "abc,7,North route"
                    // parsing throws at once and the title stays null.
                    if (values.length > 0) {
                        millis = Long.parseLong(values[0]);
                        subTitle = DateUtils.formatDateTime(DateUtils.toCalendar(Long.valueOf(values[0])));
                    }
                    if (values.length > 1) {
                        String zaltaRoId = values[1];
                    }
                    if (values.length > 2) {
                        title = values[2];
                    }
                    if (values.length > 3) {
                        String doctorPlanCount = values[3];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The card changes only for a value from today: the title also has to be non-blank, and on
        // any other day both views keep whatever text they already show.
        boolean isSameDate = DateUtils.isSameDay(DateUtils.toCalendar(millis), Calendar.getInstance());
        if (StringUtils.isNotBlank(title)&& isSameDate) {
            binding.tvZaltaRoTitle.setText(title);
        }
        if (!isSameDate) {

        }else {
            binding.tvZaltaRoDate.setText(subTitle);
        }

    }

    /**
     * Reads the first value as "millis,..." and uses only the timestamp. A value from today shows
     * its formatted time and turns progress visibility on. Anything else, including an empty list
     * or an unparsable first field, shows the dummy string and turns it off.
     */
    private void updateLastSubmitCard(List<DashboardCountValue> allValues) {
        long millis = 0;
        String dateMonthTime= "";

        boolean isLastTravelPermitSubmitted = StringUtils.isNotEmpty(allValues);
        if (isLastTravelPermitSubmitted) {
            String str = allValues.get(0).getValue();
            String[] values;
            try {
                values = str.split(",");
                try {
                    if (values.length > 0) {
                         // This line and the next parse the same field, so either both are set or
                         // the catch leaves dateMonthTime empty and millis 0.
                         dateMonthTime = DateUtils.formatDateTime(DateUtils.toCalendar(Long.valueOf(values[0])));
                         millis = Long.parseLong(values[0]);
                    }
                    if (values.length > 1) {
                        String startLocationName = values[1];
                    }
                    if (values.length > 2) {
                        String startLocationName = values[2];
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean isSameDate = DateUtils.isSameDay(DateUtils.toCalendar(millis), Calendar.getInstance());
         if (isSameDate) {
            dashboardViewModel.setProgressVisibility(true);
            binding.tvLastSubmitTime.setText(dateMonthTime);
        }else {
            dashboardViewModel.setProgressVisibility(false);
            binding.tvLastSubmitTime.setText(getResources().getString(R.string.dummy_string));
        }

    }

    /**
     * Without the submit permission it returns before touching DCR visibility. Otherwise the DCR
     * section is shown only once attendance is recorded. A missing attendance raises a cancelable
     * prompt whose OK opens the attendance form and whose Later just closes it.
     */
    private void checkAttendanceSubmitted() {
        if (!PermissionChecker.hasPermission(context, Permission.SUBMIT_ATTENDANCE)) return;
        boolean isAttendanceSubmitted = AttendanceNotification.isAttendanceSubmitted(context);
        dashboardViewModel.setDcrVisibility(isAttendanceSubmitted);
        if (!isAttendanceSubmitted) {
            new AlertDialog.Builder(context).setTitle(R.string.dialog_title_message)
                    .setMessage(R.string.attendance_submit_request).setCancelable(true)
                    .setPositiveButton(R.string.action_dialog_ok,
                            (di,i) -> onAttendanceDialogConfirm(di, i))
                    .setNegativeButton(R.string.action_dialog_later, null).create().show();
        }
    }

    /**
     * Hides the whole menu block when there are no menu items, and otherwise shows them in a
     * four-column vertical grid. GridLayoutManager is a LinearLayoutManager, which is why the
     * variable has that type. A new adapter is built on each call.
     */
    private void setupProductGrid() {

        binding.layoutMenu.setVisibility(StringUtils.isEmpty(dashboardViewModel.getMenuItems())?View.GONE:View.VISIBLE);
        RecyclerView rvProductActions = binding.rvMenu;
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProductActions.setHasFixedSize(true);
        rvProductActions.setLayoutManager(layoutManager);
        DashboardMenuAdapter productActionsAdapter = new DashboardMenuAdapter(
                context,
               dashboardViewModel.getMenuItems()
        );
        rvProductActions.setAdapter(productActionsAdapter);
    }

    /**
     * The same profile drawable is used while loading and on failure, and every loaded image is
     * cropped to a circle before it fills the header photo.
     */
    private void loadProfileImage(String photoPath) {

        Picasso.get().load(StringUtils.getImageUrl(photoPath))
                .placeholder(getResources().getDrawable(R.drawable.ic_profile_new))
                .error(getResources().getDrawable(R.drawable.ic_profile_new))
                .transform(new CircleTransform())
                .into(binding.header.ivPhoto);

    }


    /**
     * Same pattern as addOptionalFragment, for the leave account view: it needs the attendance
     * switch and the leave-account permission, and replace keeps one instance in its container.
     */
    private void addReportFragment() {
        if (AppConfig.attendanceEnabled && dashboardViewModel.getCanViewLeaveAccount()) {
            LeaveAccountFragment fragment = LeaveAccountFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(binding.leaveFragmentContainer.getId(), fragment);
            transaction.commit();
        }
    }

    /**
     * Shows the prompt only when the stored flag is set and it has not already been shown for this
     * view; both refreshUi and a NoticeCheckTask result call it.
     */
    private void showNewNoticeDialog() {
        if (NotificationState.hasNewNotice(context) && !newNoticeShown) {
            DialogUtils.showConfirmDialog(context,
                    R.string.dialog_title_message, R.string.new_notice_available
                    , (di,i) -> onNoticeDialogConfirm(di, i)
                    , (di,i) -> onNoticeDialogCancel(di, i)
            );
            newNoticeShown = true;
        }
    }

    /**
     * Clears and rebuilds one row per menu item, so each call from updateSummaryCounts reflects
     * the latest settings. A row's count is the settings value under the item's key, or "0" when
     * there is no map or no such key; an item whose key maps to "4" shows 4 above its pending
     * title.
     */
    private void buildToDoList() {
        binding.llToDoList.removeAllViews();
        List<MenuItem2> menu = DashboardMenu2.buildMenuItems(getContext());
        for (MenuItem2 dashboardMenu : menu) {
            int icon = dashboardMenu.getIconRes();
            String title = DialogUtils.formatString(context,
                    R.string.pending_tv, context.getResources().getString(dashboardMenu.getTitleRes()));

            Map<String, String> settings = dashboardViewModel.getSettings();
            String count = "0";
            if (settings != null) {
                String c = settings.get(dashboardMenu.getKey());
                if (c != null) count = c;
            }
            ImageTextLayoutBinding badgeBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context)
                    , R.layout.to_do_list_item, binding.llToDoList, false);
            badgeBinding.setSubtitle(title);
            badgeBinding.image.setImageDrawable(context.getResources().getDrawable(icon));
            badgeBinding.setTitle(count);
            badgeBinding.root.setOnClickListener((v) -> onToDoItemClick(dashboardMenu, v));
            binding.llToDoList.addView(badgeBinding.getRoot());
        }

    }

    /**
     * Team DCR counts take precedence over self counts when both are permitted. The chosen value
     * reads "dcrCount,doctorCount", as written by onResult; for "42,17" the card shows 42 with 17
     * below it.
     */
    private void updateDcrCard(List<DashboardCountValue> allValues) {
        binding.llDcrCount.removeAllViews();

        long selfDcrCount = 0L;
        long doctorCount = 0L;
        String dcrKey = "SelfDCRCount";
        if (dashboardViewModel.getCanViewTeamDcrCount()) dcrKey = "TeamDCRCount";
        String str = "";
        boolean isPrescriberCountAvailable = StringUtils.isNotEmpty(allValues);
        if (isPrescriberCountAvailable) {
            for (DashboardCountValue v : allValues)
                if (v.getKey() != null && v.getKey().equals(dcrKey))
                    str = v.getValue();
            String[] vals;
            try {
                vals = str.split(",");
                try {
                    if (vals.length > 0)
                        selfDcrCount = Long.parseLong(vals[0]);
                    if (vals.length > 1)
                        doctorCount = Long.parseLong(vals[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The card is added only with a team or self permission, and it becomes clickable only
        // with one of the two DCR report permissions.
        if (dashboardViewModel.getCanViewTeamDcrCount() || dashboardViewModel.getCanViewSelfDcrCount()) {
            DashboardListItemBinding dBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.dashboard_list_item, binding.llDcrCount, false);
            dBinding.setCount(String.valueOf(selfDcrCount));
            dBinding.setSubCount(String.valueOf(doctorCount));
            if (PermissionChecker.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_DOCTOR)
                    || PermissionChecker.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_PRODUCT)) {
                dBinding.cvItem.setOnClickListener(this::onDoctorVisitSummaryClick);
            }
            binding.llDcrCount.addView(dBinding.getRoot());
        }
    }

    /**
     * Picks a single key by permission, checked from DMS team down to the self key used when
     * nothing else applies. The value reads "orderFrom,amount"; onResult in this class writes only
     * the self and team keys.
     */
    private void updateOrderCard(List<DashboardCountValue> allValues) {
        binding.llOrderCount.removeAllViews();
        long orderFrom = 0L;
        double amount = 0.0D;
        String orderKey = "SelfOrderAmountAndCount";
        if (dashboardViewModel.getCanViewDmsTeamOrderCount()) {
            orderKey = "DmsTeamOrderCountAndAmount";
        } else if (dashboardViewModel.getCanViewDmsSelfOrderCount()) {
            orderKey = "DmsSelfOrderCountAndAmount";
        } else if (dashboardViewModel.getCanViewTeamOrderCount()) {
            orderKey = "TeamOrderFromAndCount";
        }

        String str = "";
        boolean isPrescriberCountAvailable = StringUtils.isNotEmpty(allValues);
        if (isPrescriberCountAvailable) {
            for (DashboardCountValue v : allValues)
                if (v.getKey() != null && v.getKey().equals(orderKey))
                    str = v.getValue();
            String[] vals;
            try {
                vals = str.split(",");
                try {
                    if (vals.length > 0)
                        orderFrom = Long.parseLong(vals[0]);
                    if (vals.length > 1)
                        amount = Double.parseDouble(vals[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dashboardViewModel.getCanViewDmsTeamOrderCount()
                || dashboardViewModel.getCanViewDmsSelfOrderCount()
                || dashboardViewModel.getCanViewTeamOrderCount()
                || dashboardViewModel.getCanViewSelfOrderCount()) {
            DashboardOrderCountItemBinding odBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context)
                            , R.layout.dashboard_order_count_item, binding.llOrderCount, false);
            // Amounts above 1000 are shown in thousands: 2500.0 is passed as 2.5 to the thousand
            // format. Exactly 1000.0, or 750.0, use the plain format with the amount truncated to
            // a whole number.
            if (amount > 1000) {
                odBinding.tvAmount.setText(
                        DialogUtils.formatString(context, R.string.dashboard_order_amount_thousand_format2,
                                amount / 1000));
            } else {
                odBinding.tvAmount.setText(
                        DialogUtils.formatString(context, R.string.dashboard_order_from2, (long) amount)
                );
            }
            odBinding.tvCount.setText(String.valueOf(orderFrom));
            if (PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST)
                    || PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT)) {
                odBinding.cvItem.setOnClickListener(this::onOrderSummaryClick);
            }
            binding.llOrderCount.addView(odBinding.getRoot());
        }
    }


    /**
     * Same parsing as updateDcrCard with "rxCount,prescriberCount": team counts win over self
     * counts, a missing key gives 0 and 0, and a value of "12,5" shows 12 with 5 below it.
     */
    private void updatePrescriberCard(List<DashboardCountValue> allValues) {
        binding.llPrescriberCount.removeAllViews();
        long selfPrescriptionCount = 0;
        long selfPrescriberCount = 0;
        String dcrKey = "SelfPrescriberCount";
        if (dashboardViewModel.getCanViewTeamRxCount()) dcrKey = "TeamPrescriberCount";

        String str = "";
        boolean isPrescriberCountAvailable = StringUtils.isNotEmpty(allValues);
        if (isPrescriberCountAvailable) {
            for (DashboardCountValue v : allValues)
                if (v.getKey() != null && v.getKey().equals(dcrKey))
                    str = v.getValue();
            String[] vals;
            try {
                vals = str.split(",");
                try {
                    if (vals.length > 0)
                        selfPrescriptionCount = Long.parseLong(vals[0]);
                    if (vals.length > 1)
                        selfPrescriberCount = Long.parseLong(vals[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Added only with a team or self Rx permission, and clickable only with one of the two Rx
        // calendar report permissions.
        if (dashboardViewModel.getCanViewTeamRxCount() || dashboardViewModel.getCanViewSelfRxCount()) {
            DashboardPrescriberCountItemBinding rBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context)
                            , R.layout.dashboard_prescriber_count_item, binding.llPrescriberCount, false);
            rBinding.setCount(String.valueOf(selfPrescriptionCount));
            rBinding.setSubCount(String.valueOf(selfPrescriberCount));
            if (PermissionChecker.hasPermission(context, Permission.REPORT_MARKET_RX_CALENDAR)
                    || PermissionChecker.hasPermission(context, Permission.REPORT_PRODUCT_RX_CALENDAR)) {
                rBinding.cvItem.setOnClickListener(this::onPrescriptionSummaryClick);
            }
            binding.llPrescriberCount.addView(rBinding.getRoot());
        }

    }

    /**
     * The summary card is shown when there is at least one dashboard menu item or any of four view
     * permissions holds.
     */
    private void updateSummaryVisibility() {
        boolean isVisible = DashboardMenu2.getMenuCount() > 0
                    ||dashboardViewModel.getCanViewZaltaRo()
                ||dashboardViewModel.getCanViewZaltaRoV3()
                ||dashboardViewModel.getCanViewDoctorVisitPlan()
                || dashboardViewModel.getCanViewSampleAllocations();

        binding.cvSummary.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * These three summary screens use the nav controller of the activity's nav host view, so they
     * need context to be that activity.
     */
    private void navigateToDoctorVisitSummary() {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_doctor_visit_summary, bundle);
    }


    /**
     * Navigates to order summary screen
     */
    private void navigateToOrderList() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_order_summary, bundle);
    }


    private void navigateToRxList() {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_prescription_summary, bundle);
    }

    /**
     * Called once per view from onActivityCreated. The attendance and notice prompts may both open
     * here, in that order. The header name takes whatever value the user-name LiveData holds at
     * this moment, which may still be null.
     */
    private void refreshUi() {
        dashboardViewModel.loadCode();
        setupProductGrid();
        checkAttendanceSubmitted();
        showNewNoticeDialog();
        addOptionalFragment();
        addReportFragment();
        binding.header.tvName.setText(dashboardViewModel.getUserName().getValue());
        DialogUtils.applyBackgroundColor(context, binding.cvAttendance, R.color.colorAttendanceBackground);
        DialogUtils.applyBackgroundColor(context, binding.btnAttendance, R.color.colorPrimary);
        DialogUtils.applyBackgroundColor(context, binding.cvSummary, R.color.colorWhite);

        if (!updateDialogDismissed) {
            checkAppUpdate();
        }
    }

    /**
     * Returns silently when there is no organization, no latest version, no download link, or the
     * installed version cannot be read. The dialog appears only when compareVersion returns 1 for
     * the latest version against the installed one. It becomes a forced update, with the ignore
     * button hidden, when the minimum version also compares as newer than the installed one.
     */
    private void checkAppUpdate() {
        OrganizationDTO organization = UserSession.getOrganization(context);
        if (organization != null) {
            // When the organization gives no minimum, the built-in fallback is used as the
            // forced-update threshold.
            String minVersion = organization.getMinimumAndroidAppVersion() == null ? "2.17.2" : organization.getMinimumAndroidAppVersion();
            String currentVersion = organization.getAndroidAppVersion();
            if (StringUtils.isBlank(currentVersion) || StringUtils.isBlank(organization.getAndroidAppUrl()))
                return;
            String installedVersion;
            try {
                installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            if (StringUtils.compareVersion(currentVersion, installedVersion) == 1) {
                AlertDialog dialog = new AlertDialog.Builder(context).setView(R.layout.app_update_alert_dialog)
                        .setCancelable(false).create();
                dialog.show();
                // The views are looked up after show(), because an AlertDialog installs its custom
                // layout only once it is shown; each may still be null, hence the checks below.
                Button btnUpdate = dialog.findViewById(R.id.btn_install);
                Button btnIgnore = dialog.findViewById(R.id.btn_cancel);
                TextView tvBody = dialog.findViewById(R.id.tv_body);
                boolean isForceUpdate = StringUtils.compareVersion(minVersion, installedVersion) == 1;
                if (isForceUpdate) {
                    if (tvBody != null)
                        tvBody.setText(getResources().getString(R.string.app_update_message_force));
                    if (btnIgnore != null)
                        btnIgnore.setVisibility(View.GONE);
                } else {
                    if (tvBody != null)
                        tvBody.setText(getResources().getString(R.string.app_update_message_normal));
                }

                if (btnIgnore != null)
                    btnIgnore.setOnClickListener((v) -> dismissDialog(dialog, v));
                if (btnUpdate != null)
                    btnUpdate.setOnClickListener((view) -> onUpdateIgnoreClick(dialog, view));
            }
        }
    }


    /**
     * The host must implement both ActivityListener and Refreshable, or these casts throw
     * ClassCastException during attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activityListener = (ActivityListener) context;
        fragmentListener = (Refreshable) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The view lifecycle owner ties the layout's bindings to this view, so they stop updating
        // once it is destroyed.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_dashboard, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.layoutOptionalFirst.setVisibility(View.GONE);
        binding.layoutOptionalSecond.setVisibility(View.GONE);
        return binding.getRoot();
    }


    /**
     * Hides the support action bar; requireNonNull throws if the host has none.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
        }
    }


    /**
     * Assumes the host is HomeActivity and lets it react to the dashboard coming back; the action
     * bar stays hidden while this screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
        }
    }

    /**
     * Shows the action bar again when the dashboard leaves the foreground, so other screens get it
     * back.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).show();
        }
    }

    /**
     * Routes each result by its tag. In every branch an EmptyResult is turned into an exception,
     * so the catch only logs it and nothing is stored or started; a null response is ignored
     * outright.
     */
    @Override
    public void onResult(ApiResponse param) {
        if (param == null) return;

        // A Boolean true marks a new notice in persistent state. The dialog is then offered either
        // way, but it still appears only when the flag is set and it has not yet been shown for
        // this view.
        if (StringUtils.isEqual(param.getTag(), NoticeCheckTask.KEY)) {

            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                if (param.getData() instanceof Boolean && StringUtils.isTrue((Boolean) param.getData())) {
                    NotificationState.setNewNotice(context, true);
                }
                showNewNoticeDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), AttendanceListTask.listRequestId)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                if (param.getData() instanceof SurveyListResponse2) {
                    SurveyListResponse2 response2 = (SurveyListResponse2) param.getData();
                    if (response2 == null) throw new MissingDataException("Data");
                    response2.getItems();
                } else {
                    // A list result replaces the stored attendance: the In and Out lookup entries
                    // are removed first, even when the list turns out empty, and only the first
                    // entry is saved as the current attendance before the whole list is stored.
                    List<UserAttendanceDTO> list = (List<UserAttendanceDTO>) param.getData();
                    LookupRepository repository = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
                    repository.removeItem("In");
                    repository.removeItem("Out");
                    if (StringUtils.isNotEmpty(list)) {
                        UserAttendanceDTO currentAttendance = list.get(0);
                        // A missing shift falls back to the dummy string.
                        String shiftName = currentAttendance.getShift() == null ? context.getString(R.string.dummy_string) : currentAttendance.getShift().getName();
                        Calendar.getInstance();
                        DateUtils.toCalendar(DateUtils.toMillis(DateUtils.parseDate(currentAttendance.getAttendanceTime())));
                        AttendanceNotification.saveAttendance(context,
                                DateUtils.toMillis(DateUtils.parseDate(currentAttendance.getAttendanceTime())),
                                currentAttendance.getAttendanceType(),
                                shiftName,
                                DialogUtils.getApprovalStatusText(context, currentAttendance.getIsApproved())
                        );
                        dashboardViewModel.loadCode();
                        AttendanceNotification.saveAttendanceList(context, list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), UserSelfTask.requestCode)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
               // User data has been reloaded, so ask the host to refresh.
               refreshDashboard();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), RxPrescriberCountTask.requestId)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                // Counts are stored under the key updatePrescriberCard reads, joined as
                // "rx,prescriber"; rx 12 and prescriber 5 give "12,5". A null Integer is written
                // as the text null, which later fails to parse and shows as 0.
                MobileDashboardRxAndPrescriberCountDTO dto = (MobileDashboardRxAndPrescriberCountDTO) param.getData();
                if (dto != null) {
                    Integer rxCount = dto.getRxCount();
                    Integer prescriberCount = dto.getPrescriberCount();
                    LookupRepository lr = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
                    DashboardCountValue value = new DashboardCountValue();
                    value.setKey("SelfPrescriberCount");
                    value.setValue(rxCount + "," + prescriberCount);
                    lr.saveItem(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), RxPrescriberCountAltTask.requestId)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                // Team variant of the branch above, stored under TeamPrescriberCount.
                MobileDashboardRxAndPrescriberCountDTO dto = (MobileDashboardRxAndPrescriberCountDTO) param.getData();
                if (dto != null) {
                    Integer rxCount = dto.getRxCount();
                    Integer prescriberCount = dto.getPrescriberCount();
                    LookupRepository lr = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
                    DashboardCountValue value = new DashboardCountValue();
                    value.setKey("TeamPrescriberCount");
                    value.setValue(rxCount + "," + prescriberCount);
                    lr.saveItem(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), DoctorVisitCountTask.requestId)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                // Stored under SelfDCRCount as "dcrCount,doctorCount", the format updateDcrCard
                // splits.
                DcrCountDTO dto = (DcrCountDTO) param.getData();
                if (dto != null) {
                    Integer dcrCount = dto.getDcrCount();
                    Integer doctorCount = dto.getDoctorCount();
                    LookupRepository lr = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
                    DashboardCountValue value = new DashboardCountValue();
                    value.setKey("SelfDCRCount");
                    value.setValue(dcrCount + "," + doctorCount);
                    lr.saveItem(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), OrderCountAmountTask.requestId)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                // Stored under SelfOrderAmountAndCount. The double amount is concatenated in
                // Java's default form: 8 and 2500.0 give "8,2500.0", which updateOrderCard reads
                // back with parseDouble.
                MobileDashboardOrderCountAndAmountDTO dto = (MobileDashboardOrderCountAndAmountDTO) param.getData();
                if (dto != null) {
                    Integer orderFrom = dto.getOrderFrom();
                    double amount = dto.getAmount();

                    LookupRepository lr = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
                    DashboardCountValue value = new DashboardCountValue();
                    value.setKey("SelfOrderAmountAndCount");
                    value.setValue(orderFrom + "," + amount);
                    lr.saveItem(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), OrderCountAmountAltTask.requestId)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                // Team variant, stored under TeamOrderFromAndCount, the key updateOrderCard
                // chooses with the team order permission.
                MobileDashboardOrderCountAndAmountDTO dto = (MobileDashboardOrderCountAndAmountDTO) param.getData();
                if (dto != null) {
                    Integer orderFrom = dto.getOrderFrom();
                    double amount = dto.getAmount();

                    LookupRepository lr = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
                    DashboardCountValue value = new DashboardCountValue();
                    value.setKey("TeamOrderFromAndCount");
                    value.setValue(orderFrom + "," + amount);
                    lr.saveItem(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), DoctorVisitCountAltTask.requestId)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                // Team variant, stored under TeamDCRCount.
                DcrCountDTO dto = (DcrCountDTO) param.getData();
                if (dto != null) {
                    Integer dcrCount = dto.getDcrCount();
                    Integer doctorCount = dto.getDoctorCount();
                    LookupRepository lr = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
                    DashboardCountValue value = new DashboardCountValue();
                    value.setKey("TeamDCRCount");
                    value.setValue(dcrCount + "," + doctorCount);
                    lr.saveItem(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(param.getTag(), FirebaseTokenUpdateTask.resultKey)) {
            try {
                if (param.getData() instanceof EmptyResult) throw new Exception();
                // The token has been sent, so reload the user profile next.
                showSyncDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
