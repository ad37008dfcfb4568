/*
 * Lets the user browse markets level by level, tick markets, choose a shift, and add one tour plan
 * per ticked market to the activity-wide ZaltaRoViewModel. Browsing starts one level below the
 * current user's market-level rank. The arrow on a market loads its children and appends it to a
 * breadcrumb path held in RouteAddViewModel, and tapping a breadcrumb reloads that level and cuts
 * the path back. Ticked markets are kept in a map keyed by owner id. An index of shift to market
 * ids, built from the existing tour plans, keeps save from adding a plan that already exists for
 * that shift and market.
 */
package app.daldeno;

import app.db.model.Project;
import app.db.model.Zone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BreadCrumbListItemBinding;
import app.binding.MarketWithArrowListItemBinding;
import app.binding.RouteAddDialogFragmentBinding;

import app.mapper.DailyShiftMapper;
import app.mapper.MarketMapper;

import app.repository.MarketRepository;

import app.support.UserSession;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

/**
 * Dialog for adding tour plans (markets) against an effective date.
 */
public class RouteAddDialogFragment extends DialogFragment {

    private Context context;
    private RouteAddDialogFragmentBinding binding;
    private RouteAddViewModel viewModel;
    private ZaltaRoViewModel sharedViewModel;
    private MarketRepository repository;
    /**
     * Stays -1 until a rank is read from the session. With -1, no first level is loaded and only
     * the Home crumb is shown.
     */
    private int userRank = -1;

    public static RouteAddDialogFragment newInstance(Calendar effectiveDate) {
        RouteAddDialogFragment fragment = new RouteAddDialogFragment();
        // Supply effective date as an argument.
        Bundle args = new Bundle();
        // The Calendar itself is stored, not a DateSelection, under the key that readArguments
        // casts back to Calendar.
        args.putSerializable("FRAGMENT_DATA_HOLDER", effectiveDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate and set the layout for the fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.route_add_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must precede the dialog's content view, so the title is removed
                // during view creation. The window keeps its default size.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RouteAddViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        // initialize must run before the observers so the repository exists for loadMarkets. The
        // path it sets is delivered to observePath as soon as that observer is registered.
        readArguments();
        initialize();
        observeData();
        setListeners();
    }

    /*
    Private methods
     */

    private void truncatePath(int position, List<Project> list) {
        // Keeps items 0 to position, inclusive, in a new list, so [Home, A, B] with position 1
        // becomes [Home, A]. A null or empty list leaves the path unchanged.
        if (StringUtils.isNotEmpty(list)) {
            List<Project> newPath = new ArrayList<>();
            for (int i = 0; i <= position; i++) {
                newPath.add(list.get(i));
            }
            viewModel.setPath(newPath);
        }
    }

    private void renderMarkets(List<Project> marketList, int priority) {
        binding.marketsLayout.removeAllViews();
        // A null path is treated as Home alone, so arrow clicks have a list to append to.
        List<Project> _path = viewModel.getPath().getValue();
        // This is the view model's own map, and the checkbox listener changes it in place.
        Map<Long, Project> selected = viewModel.getSelectedMarkets();
        if (_path == null) {
            _path = new ArrayList<>();
            _path.add(null);
        }
        final List<Project> path = _path;
        if (StringUtils.isNotEmpty(marketList)) {
            for (Project market : marketList) {
                if (market != null) {
                    MarketWithArrowListItemBinding marketItemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.market_with_arrow_list_item,
                            null, false);
                    marketItemBinding.setName(market.getName());
                    // A ticked market has its arrow disabled, so the user can't drill into a
                    // market that is already selected.
                    marketItemBinding.setArrowEnabled(
                            !(selected.get(market.getOwnerId()) != null)
                    );
                    // set checkbox
                    marketItemBinding.checkBox.setChecked(
                            selected.get(market.getOwnerId()) != null
                    );
                    marketItemBinding.checkBox.setOnCheckedChangeListener(
                            (buttonView, isChecked) -> {
                                // add or remove selected market
                                if (isChecked) {
                                    // checked
                                    selected.put(market.getOwnerId(), market);
                                    marketItemBinding.setArrowEnabled(false);
                                } else {
                                    // unchecked
                                    marketItemBinding.setArrowEnabled(true);
                                    selected.remove(market.getOwnerId());
                                }
                                // This stores the same map again; the change has already been made
                                // in place.
                                viewModel.setSelectedMarkets(selected);
                                // toggle visibility of check button check box
                                updateCheckBoxVisibility();
                            }
                    );
                    marketItemBinding.arrowView.setOnClickListener(
                            view -> onMarketAddClick(priority, market, path, view)
                    );
                    binding.marketsLayout.addView(marketItemBinding.getRoot());
                }
            }
        }
    }

    private void renderShiftOptions(List<Zone> shiftList) {
        // add shift options
        if (StringUtils.isNotEmpty(shiftList)) {
            // Each radio id is the shift's index in the list, which saveTourPlans uses to look the
            // shift back up. The first shift is checked by default.
            for (int i = 0; i < shiftList.size(); i++) {
                Zone shift = shiftList.get(i);
                RadioButton radioButton = new RadioButton(context);
                radioButton.setId(i);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
                radioButton.setText(shift.getName());
                binding.shiftRadioGroup.addView(radioButton);
            }
        }
    }

    private void renderPath(List<Project> path) {
        // add BreadCrumb items
        binding.breadCrumbLayout.removeAllViews();
        if (StringUtils.isNotEmpty(path)) {
            final int pathSize = path.size();
            int position = 0;
            for (Project p : path) {
                BreadCrumbListItemBinding breadCrumbItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.bread_crumb_list_item,
                        null,
                        false
                );
                // The null entry stands for the top level and is labelled Home.
                breadCrumbItemBinding.setName(p != null ? p.getName() : "Home");
                // Each crumb captures its position and the path size at render time. The path is
                // the same list object that onMarketAddClick appends to.
                int finalPosition1 = position;
                breadCrumbItemBinding.breadCrumbButton.setOnClickListener(
                        view -> onPathItemClick(p, finalPosition1, pathSize, path, view)
                );
                binding.breadCrumbLayout.addView(breadCrumbItemBinding.getRoot());
                position = position + 1;
            }
        }
    }


    private void observePath(LiveData<List<Project>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onPathChanged);
    }

    private void observeTourPlans(LiveData<List<ZaltaRoDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onTourPlansChanged);
    }


    private void observeShifts(LiveData<List<Zone>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::renderShiftOptions);
    }

    private void onMarketsLoaded(int priority, List<Project> marketList) {
        renderMarkets(marketList, priority);
    }


    private void loadMarkets(int priority, int childPriority, Long ownerId) {
        // The repository is filtered by childPriority and ownerId, and priority only travels on to
        // renderMarkets and the next arrow click. Each call observes a new LiveData for the view
        // lifecycle, and every emission from any of them redraws the market list.
        repository.getMarketsByFilter(childPriority, ownerId)
                .observe(getViewLifecycleOwner(), marketList -> onMarketsLoaded(priority, marketList));
    }

    private void observeData() {
        observeShifts(viewModel.getShifts());
        observePath(viewModel.getPath());
        observeTourPlans(sharedViewModel.getTourPlans());
    }

    private boolean containsId(List<Long> longList, Long id) {
        // Linear search that returns false for a null list or a null id.
        if (longList != null && id != null) {
            for (Long l : longList) {
                if (l.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }


    private void saveTourPlans() {
        // Radio ids are list indexes, so this is the chosen shift's position. -1, meaning nothing
        // is checked, falls back to the first shift.
        int selectedShift = binding.shiftRadioGroup.getCheckedRadioButtonId();
        if (selectedShift == -1) {
            selectedShift = 0;
        }
        List<Zone> shiftList = viewModel.getShifts().getValue();
        viewModel.getCalendar();
        List<ZaltaRoDTO> tourPlans = sharedViewModel.getTourPlans().getValue();
        Map<Long, Project> selectedMarkets = viewModel.getSelectedMarkets();
        Map<Long, List<Long>> shiftMarkets = viewModel.getShiftMarkets();
        // With nothing ticked, the tour plans are published unchanged, possibly as null.
        if (!selectedMarkets.isEmpty()) {
            if (tourPlans == null) {
                tourPlans = new ArrayList<>();
            }
            // save tour plans
            for (Long marketId : selectedMarkets.keySet()) {
                Project market = selectedMarkets.get(marketId);
                Zone shift = null;
                if (StringUtils.isNotEmpty(shiftList)) {
                    shift = shiftList.get(selectedShift);
                }
                if (market != null && shift != null) {
                    List<Long> existingMarkets = shiftMarkets.get(shift.getZoneId());
                    if (StringUtils.isEmpty(existingMarkets) || !containsId(existingMarkets, market.getOwnerId())) {
                        // no tour plan exists for this market and shift -> add a new tour plan
                        if (existingMarkets == null) {
                            existingMarkets = new ArrayList<>();
                        }
                        ZaltaRoDTO zaltaRo = new ZaltaRoDTO();
                        zaltaRo.setMarket(MarketMapper.toDto(market));
                        zaltaRo.setShift(DailyShiftMapper.toDto(shift));
                        existingMarkets.add(market.getOwnerId());
                        shiftMarkets.put(shift.getZoneId(), existingMarkets);
                        viewModel.setShiftMarkets(shiftMarkets);
                        tourPlans.add(zaltaRo);
                    }
                }
            }
        }
        // Publishing fires onTourPlansChanged, which rebuilds the shift index from the new list
        // before the dialog closes.
        sharedViewModel.setTourPlans(tourPlans);
        dismiss();
    }

    private void updateCheckBoxVisibility() {
        // The save button is shown only while at least one market is ticked.
        if (viewModel.getSelectedMarkets().isEmpty()) {
            binding.saveButton.setVisibility(View.GONE);
        } else {
            binding.saveButton.setVisibility(View.VISIBLE);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument leaves the calendar null.
            Calendar effectiveDate = (Calendar) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            viewModel.setCalendar(effectiveDate);
        }
    }

    private void setListeners() {
        // save
        binding.saveButton.setOnClickListener(this::onSaveClick);
        // cancel
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void indexTourPlans(List<ZaltaRoDTO> tourPlans) {
        // The view model's map is cleared and refilled in place. Its keys are shift DTO ids and
        // its values are market DTO ids, taken from plans that are not deleted and have both a
        // shift and a market.
        Map<Long, List<Long>> shiftMarkets = viewModel.getShiftMarkets();
        shiftMarkets.clear();
        if (StringUtils.isNotEmpty(tourPlans)) {
            for (ZaltaRoDTO zaltaRo : tourPlans) {
                if (zaltaRo != null
                        && StringUtils.isNotTrue(zaltaRo.getDeleted())
                        && zaltaRo.getShift() != null
                        && zaltaRo.getMarket() != null) {
                    List<Long> marketIds = shiftMarkets.get(zaltaRo.getShift().getId());
                    if (marketIds == null) {
                        marketIds = new ArrayList<>();
                    }
                    marketIds.add(zaltaRo.getMarket().getId());
                    shiftMarkets.put(zaltaRo.getShift().getId(), marketIds);
                    viewModel.setShiftMarkets(shiftMarkets);
                }
            }
        }
    }

    private void initialize() {
        // repository
        repository = MarketRepository.getInstance(
                ((DalveNoApplication) requireActivity().getApplication()).getDatabase()
        );
        // rank
        UserDTO currentUser = UserSession.getUser(context);
        // The rank is used only when every link in the chain is non-null; otherwise userRank stays
        // -1.
        if (currentUser != null
                && currentUser.getUserRole() != null
                && currentUser.getUserRole().getMarketLevel() != null
                && currentUser.getUserRole().getMarketLevel().getRank() != null
        ) {
            userRank = currentUser.getUserRole().getMarketLevel().getRank();
        }
        // current level markets
        int minLevel = userRank - 1; // we are loading markets that are one step down
        // For example, rank 3 loads markets for level 2 using filter 3 and no owner. A rank of 0
        // or a missing rank loads nothing.
        if (minLevel >= 0) {
            int currentLevel = userRank;
            loadMarkets(minLevel, currentLevel, null);
        }
        // Home
        List<Project> path = new ArrayList<>();
        // null is the Home crumb, which renderPath labels and onPathItemClick treats as the first
        // level.
        path.add(null);
        viewModel.setPath(path);
    }

    /*
    Event handlers
     */
    private void onSaveClick(View view) {
        saveTourPlans();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onPathItemClick(Project p, int finalPosition1, int pathSize, List<Project> path, View __) {
        // if anything is selected -> render that markets in same path
        if (p != null) {
            loadMarkets(p.getPriority(), p.getPriority() + 1, p.getOwnerId());
        } else {
            int minLevel = userRank - 1; // we are loading markets that are one step down
            if (minLevel >= 0) {
                int currentLevel = userRank;
                loadMarkets(minLevel, currentLevel, null);
            }
        }
        // truncate path
        if (finalPosition1 < pathSize - 1) {
            truncatePath(finalPosition1, path);
        }
    }

    private void onMarketAddClick(int priority, Project market, List<Project> path, View __) {
        // For example, markets rendered at priority 2 load children with priority 3 and filter 4
        // for this market's owner id. The path is changed in place and set again to redraw the
        // crumbs.
        loadMarkets(priority + 1, priority + 2, market.getOwnerId());
        path.add(market);
        viewModel.setPath(path);
    }

    private void onTourPlansChanged(List<ZaltaRoDTO> tourPlans) {
        indexTourPlans(tourPlans);
        // update UI according to tour plans
        onTourPlansLoaded(tourPlans);
    }

    private void onPathChanged(List<Project> path) {
        renderPath(path);
    }

    private void onTourPlansLoaded(List<ZaltaRoDTO> tourPlans) {
    }

}
