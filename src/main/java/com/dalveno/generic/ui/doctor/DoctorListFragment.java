/*
 * Shows a RecyclerView list of doctors whose behaviour depends on the int "TYPE" argument, which
 * defaults to 0. The list data comes from DoctorListViewModel LiveData and is filtered by an
 * approval filter held in the activity-scoped ToggleViewModel, whose two Boolean flags ask for the
 * filter to be reapplied. The refresh button wipes four local tables on a background thread and
 * then starts DoctorListSync. Results come back through onResult, which saves pages of doctors
 * through DoctorRepository3 and hides the progress dialog when the sync reports. Type 5 hides the
 * filter and add controls, type 4 starts on waiting-for-approval doctors, types 6 and 7 hide add,
 * and type 1 skips the HomeActivity callback.
 */
package com.dalveno.generic.ui.doctor;

import app.db.model.DashboardCountValue;
import app.db.model.DoctorCount;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.DoctorListFragmentBinding;

import app.doctor.DoctorListRequest;
import app.doctor.DoctorListSync;

import app.doctor2.DoctorFilterDialog;
import app.doctor2.DoctorListViewModel;
import app.doctor2.ToggleViewModel;

import app.chamber.FlagViewModel;

import app.model.enums.ApprovalStatus;
import app.model.enums.Permission;

import app.site2.SiteItems;

import app.repository.DoctorRepository3;

import app.search.DoctorApprovalFilter;

import app.support.PermissionChecker;

import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

import reactive.DatabaseObservable;
import scheduling.AppSchedulers;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

public class DoctorListFragment extends Fragment implements ResultListener {

    private FirebaseAnalytics analytics;
    private DoctorListFragmentBinding binding;
    /**
     * Shown by showProgress when a refresh starts and dismissed by hideProgress only when the sync
     * result arrives in onResult.
     */
    protected ProgressDialog progressDialog;

    // Key Object
    private Context context;
    private DoctorListAdapter adapter;
    /**
     * Set from the arguments in onCreateView and then read by the menu, resume, filter and
     * list-update logic.
     */
    private int type = 0;
    /**
     * An instance field, so it survives view recreation, for example when returning from the back
     * stack. The initial status filter and first applyFilter therefore run only on the first
     * onActivityCreated.
     */
    private boolean initialized = false;
    private DoctorListDialogFragment.DoctorSelectListener selectListener;
    private AppDatabase database;
    private DoctorListViewModel doctorListViewModel;
    private ToggleViewModel toggleViewModel;
    private DoctorListRequest listTask;

    private void observePagingInfo(LiveData<DashboardCountValue> paging) {
        LifecycleOwner owner = getViewLifecycleOwner();
        paging.observe(owner, this::onPagingInfoChanged);
    }

    private void observeProgress(LiveData<Integer> liveCount) {
        LifecycleOwner owner = getViewLifecycleOwner();
        liveCount.observe(owner, this::onProgressCountChanged);
    }

    /**
     * No handler logic here: a total that arrives later is not drawn until the next progress count
     * comes in.
     */
    private void onPagingInfoChanged(DashboardCountValue paging) {
        // Called when paging info changes.
        // Currently, no other logic is required.


    }

    private void navigateToAddDoctor() {
        NavController navController = Navigation.findNavController(
                requireActivity().findViewById(R.id.my_nav_host_fragment)
        );
        navController.navigate(R.id.dest_doctor_manage);
    }

    private void hideFilterButton() {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        if (type == 5) {
            binding.btnRefresh.setVisibility(View.INVISIBLE);
        }
    }

    public DoctorListFragment() {
    }


    public static DoctorListFragment newInstance(int type) {
        DoctorListFragment fragment = new DoctorListFragment();
        Bundle args = new Bundle();
        // Read back under the same "TYPE" key in onCreateView, where 0 is used if it is missing.
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Called by the hosting dialog, possibly before this fragment's view and adapter exist, in
     * which case the query is dropped.
     */
    void applySearch(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    private void onLastPageReached() {
        // Advances listTask to the following page and loads it; the response comes back through
        // onResult under DoctorListRequest.requestId.
        listTask.nextPage();
        listTask.load();
    }

    /**
     * Results are delivered to this fragment through onResult, because it is passed as the
     * ResultListener.
     */
    private void startSync(AppDatabase database) {
        DoctorListSync listSync = new DoctorListSync(context, this);
        listSync.startSync(database);
    }

    private void showFilterDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Create and show the dialog.
        DialogFragment newFragment = DoctorFilterDialog.newInstance();
        newFragment.show(ft, "filter");
    }

    private void showProgress() {
        String message = context.getResources().getString(R.string.progress_dialog_message);
        // An indeterminate dialog that the user cannot cancel, so it stays up until hideProgress
        // runs.
        progressDialog = ProgressDialog.show(context, "", message, true, false);
    }

    private void hideProgress() {
        // Guards against a sync result arriving when no dialog was shown or the dialog was already
        // dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, while ToggleViewModel and FlagViewModel below are scoped to the
        // activity, so the filter and flags are shared with other screens such as
        // DoctorFilterDialog.
        doctorListViewModel = new ViewModelProvider(this).get(DoctorListViewModel.class);
        binding.setViewModel(doctorListViewModel);

        toggleViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);
        FlagViewModel flagViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);

        // Must run after toggleViewModel is obtained, because it writes the filter there.
        setInitialStatusFilter();

        // Sets the tab state from type before observers attach, so the first emissions already
        // match this screen's type.
        initDatabaseAndType();

        setupClickListeners();

        observeData();

        if (!initialized) {
            // Type 5 never applies the filter here; its list is instead refreshed in
            // onListUpdated.
            if (type != 5) {
                doctorListViewModel.applyFilter(context, toggleViewModel.getFilter());
            }
        }

        hideFilterButton();

        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.doctor_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Uses the adapter without a null check, relying on onCreateView having created
                // it.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_list_fragment, container, false);
        binding.setLifecycleOwner(this);

        // Retrieving screen parameter
        type = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDoctors.setHasFixedSize(true);
        binding.rvDoctors.setLayoutManager(linearLayoutManager);
        adapter = new DoctorListAdapter(context);
        adapter.setMode(type);
        // The listener is handed to the adapter only now, so setSelectListener must be called
        // before this view is created.
        adapter.setClickListener(this.selectListener);
        binding.rvDoctors.setAdapter(adapter);

        // Firebase analytics
        analytics = FirebaseAnalytics.getInstance(context);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                navigateToAddDoctor();
                return true;
            case R.id.action_filter:
                showFilterDialog();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The add item is hidden when CREATE_DOCTOR is missing and, in the check below, also for
        // types 5, 6 and 7. Either condition is enough to hide it.
        if (!PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR)) {
            MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) item.setVisible(false);
        }

        if (type == 5) {
            MenuItem item = menu.findItem(R.id.action_filter);
            if (item != null) item.setVisible(false);
        }

        if (type == 5 ||
                type == 6 ||
                type == 7) {
            MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) item.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only type 1, the embedding used by DoctorListDialogFragment, skips this cast. Every
        // other type must be hosted in a HomeActivity, or the cast throws.
        if (type != 1) {
            ((HomeActivity) requireActivity()).onFragmentResumed();
        }

        String name = DoctorListFragment.class.getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    private void observeData() {
        observeDoctors(doctorListViewModel.getDoctors());
        observeReloadFlag(toggleViewModel.getEnabled());
        observeRefreshFlag(toggleViewModel.getVisible());
        observeDoctorEntities(doctorListViewModel.getDoctorEntities());
        observePagingInfo(doctorListViewModel.getSharedPrefTotalDoctors());
        observeProgress(doctorListViewModel.getCount());
    }

    private void observeDoctors(LiveData<List<SiteItems>> doctors) {
        LifecycleOwner owner = getViewLifecycleOwner();
        doctors.observe(owner, this::updateAdapter);
    }

    private void observeReloadFlag(LiveData<Boolean> liveValue) {
        LifecycleOwner owner = getViewLifecycleOwner();
        liveValue.observe(owner, this::reloadOnFlag);
    }

    private void observeRefreshFlag(LiveData<Boolean> liveValue) {
        LifecycleOwner owner = getViewLifecycleOwner();
        liveValue.observe(owner, this::reloadIfRequested);
    }

    private void observeDoctorEntities(LiveData<List<DoctorCount>> liveDoctors) {
        LifecycleOwner owner = getViewLifecycleOwner();
        liveDoctors.observe(owner, this::onListUpdated);
    }

    /**
     * The subscription handle is not kept, hence the suppressed result check. The progress dialog
     * opens on the calling thread, while the table wipe runs on the background scheduler.
     */
    @SuppressLint("CheckResult")
    private void loadDoctors() {
        showProgress();
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(this::clearLocalData);
    }

    private void updateProgress(Integer count) {
        // Example: for a total of "200", a base of 50 and a count of 30, synced is 80, which gives
        // 80 / 200 * 100 = 40%; the bar and the text "80" of "200" are shown.
        Integer progressCount = (count != null) ? count : 0;

        DashboardCountValue pagingInfo = doctorListViewModel.getSharedPrefTotalDoctors().getValue();
        if (pagingInfo == null || pagingInfo.getValue() == null) {
            return; // No paging info yet
        }

        // The paging value is a string and must hold a decimal integer, because parseInt throws
        // NumberFormatException otherwise.
        int totalCount = Integer.parseInt(pagingInfo.getValue());
        Integer baseCount = doctorListViewModel.getTotalCount().getValue();
        if (baseCount == null) {
            baseCount = 0;
        }

        int synced = baseCount + progressCount;

        // A total of 0 or less counts as complete, so the percentage is 100 and the bar is hidden.
        int percentage = (totalCount > 0)
                ? (int) (((double) synced / totalCount) * 100)
                : 100;

        binding.setProgress(percentage);

        binding.setProgressText(DialogUtils.formatString(
                context,
                R.string.doctor_list_progress_text,
                String.valueOf(synced),
                String.valueOf(totalCount)
        ));

        // Stays visible while below 100. Because of the integer cast, 199 of 200 gives 99% and
        // keeps the bar shown.
        boolean showProgress = percentage < 100;
        binding.setShowProgress(showProgress);
    }



    public void setSelectListener(DoctorListDialogFragment.DoctorSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void onProgressCountChanged(Integer progressCount) {
        // Called when sync progress changes
        updateProgress(progressCount);
    }

    private void reloadOnFlag(Boolean reloadFlag) {
        // This observes the enabled flag, but after reapplying it resets the visible flag instead;
        // reloadIfRequested does the opposite.
        if (reloadFlag) {
            doctorListViewModel.applyFilter(context, toggleViewModel.getFilter());
            toggleViewModel.setVisible(false);
        }
    }

    private void reloadIfRequested(Boolean reloadFlag) {
        if (reloadFlag) {
            doctorListViewModel.applyFilter(context, toggleViewModel.getFilter());
            toggleViewModel.setEnabled(false);
        }
    }

    private void updateAdapter(List<SiteItems> list) {
        if (list != null && adapter != null) {
            // A null list is ignored, so the adapter keeps its previous items.
            adapter.setAllItems(list);
        }
    }

    private void setupClickListeners() {
        binding.btnRefresh.setOnClickListener(this::onRefreshClick);
    }

    private void initDatabaseAndType() {
        database = ((DalveNoApplication) requireActivity().getApplication()).getDatabase();
        doctorListViewModel.setTabState(type);
    }

    private void clearLocalData(AppDatabase database) {
        // Runs on the background scheduler. Doctor, chamber, doctor category and doctor brand rows
        // are all deleted before the sync starts, so the sync refills empty tables.
        database.doctorDao().deleteAll();
        database.chamberDao().deleteAll();
        database.doctorCategoryDao().deleteAll();
        database.doctorBrandDao().deleteAll();
        // The sync is started from the background thread, and its result returns through onResult.
        startSync(database);
    }

    private void setInitialStatusFilter() {
        if (!initialized) {
            // By default only approved doctors are shown
            String status = ApprovalStatus.APPROVED.getName();
            // Type 4 lists doctors waiting for approval; every other type starts with approved
            // ones.
            if (type == 4) {
                status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            DoctorApprovalFilter filter = new DoctorApprovalFilter();
            filter.setStatus(status);
            toggleViewModel.setFilter(filter);
        }
    }

    private void requestReload() {
        loadDoctors();
    }

    private void onListUpdated(List<DoctorCount> list) {
        // For type 5 only, each change in the DoctorCount list triggers a fresh doctor load in the
        // view model.
        if (type == 5) {
            doctorListViewModel.refreshDoctors();
        }
    }


    private void onRefreshClick(View view) {
        requestReload();
    }

    @Override
    public void onResult(ApiResponse response) {
        // Responses are routed by tag: DoctorListRequest responses carry pages of doctors, and
        // DoctorListSync responses end the refresh.
        if (response == null) return;
        if (StringUtils.isEqual(response.getTag(), DoctorListRequest.requestId)) {
            try {
                Object result = response.getData();
                if (result instanceof EmptyResult) {
                    // An EmptyResult for the page request is thrown into the catch below, so it is
                    // only printed and nothing is saved.
                    throw new Exception();
                } else {
                    DoctorListResponseData data = (DoctorListResponseData) response.getData();
                    if (data != null) {
                        List<DoctorDTO> list = data.getContent();
                        DoctorRepository3.getInstance(database).saveDoctors(list);
                        // A response whose last flag is false leads to the next page being
                        // requested and loaded through listTask.
                        if (StringUtils.isFalse(data.getLast())) {
                            onLastPageReached();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (StringUtils.isEqual(response.getTag(), DoctorListSync.requestId)) {
            // Dismissed for any sync response, whether or not it succeeded.
            hideProgress();
            try {
                Object result = response.getData();
                if (result instanceof EmptyResult) {
                    EmptyResult emptyResult = (EmptyResult) result;
                    // An EmptyResult from the sync is shown to the user as an error dialog with
                    // its message.
                    DialogUtils.showDialog(context, R.string.dialog_title_error, emptyResult.getMessage());
                }
                if (result instanceof Boolean) {
                    boolean dataSent = (boolean) result;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
