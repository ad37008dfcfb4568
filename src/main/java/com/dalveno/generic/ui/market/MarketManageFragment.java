package com.dalveno.generic.ui.market;

import app.binding.MarketManageFragmentBinding;
import app.db.model.Project;
import app.mapper.MarketMapper;
import app.market.MarketAddTask;
import app.market.MarketDetailsTask;
import app.market2.MarketDetailViewModel;
import app.repository.MarketRepository;
import app.support.UserSession;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * Fragment for managing market related data.
 * <p>
 * This fragment provides interface to add new market data
 */
public class MarketManageFragment extends Fragment implements ResultListener {
    /**
     * Scoped to this fragment. Holds the typed code and name, the auto-generate flag and, in
     * getMarketResult(), the parent picked in the child level fragment.
     */
    private MarketDetailViewModel viewModel;
    /**
     * Data-binding class for market manage fragment
     */
    private MarketManageFragmentBinding binding;
    /**
     * Kept from onAttach. Used for dialogs, the session user and the add and details tasks.
     */
    private Context context;

    /**
     * Constructs a MarketDTO object based on user input and market data.
     * <p>
     * This method retrieves user-entered information from the view model and constructs a MarketDTO object
     * with these details. It also includes information about the parent market and market level, if available.
     * <p>
     * If the parent market is loaded, this method identifies the lowest market level from the hierarchy.
     *
     * @return A MarketDTO object representing the newly created market.
     */
    private MarketDTO buildMarketDto() {
        MarketDTO market = new MarketDTO();
        MarketLevelDTO selectedMarketLevel = null;
        // Parent and market level are filled only when a parent has been picked. Otherwise the DTO
        // carries just name and code.
        if (viewModel.getMarketResult().getValue() != null) {
            List<MarketLevelDTO> levels = loadMarketLevels();
            // Get lowest level
            if (StringUtils.isNotEmpty(levels)) {
                // The lowest level is the one with the highest rank. Starting at 0 means only
                // positive ranks can win, and the strict > keeps the first of equal ranks. For
                // example, ranks 1, 2, 3 select the rank-3 level. If no rank qualifies, no market
                // level is set.
                int selectedLevelRank = 0;
                for (MarketLevelDTO marketLevel : levels) {
                    if (marketLevel == null || marketLevel.getRank() == null) {
                        continue;
                    }
                    if (marketLevel.getRank() > selectedLevelRank) {
                        selectedMarketLevel = marketLevel;
                        selectedLevelRank = selectedMarketLevel.getRank();
                    }
                }
            }
            // Get parent
            MarketDTO parent = new MarketDTO();
            // The parent DTO carries only an id, taken from the picked Project's getOwnerId().
            Long id = viewModel.getMarketResult().getValue().getOwnerId();
            parent.setId(id);
            market.setParent(parent);
        }
        market.setName(StringUtils.trim(viewModel.getName().get()));
        market.setCode(StringUtils.trim(viewModel.getCode().get()));
        // Set market level
        if (selectedMarketLevel != null) {
            // Only the id of the chosen level is sent, not the whole level object.
            MarketLevelDTO marketLevel = new MarketLevelDTO();
            marketLevel.setId(selectedMarketLevel.getId());
            market.setMarketLevel(marketLevel);
        }
        return market;
    }

    /**
     * Sorts the provided list of MarketLevelDTO objects by rank.
     * <p>
     * This method sorts the list of market levels by their rank in ascending order.
     * If the list is not empty, it uses a comparator to compare the ranks of the market levels
     * and then sorts the list accordingly.
     *
     * @param levelList The list of MarketLevelDTO objects to be sorted.
     * @return The sorted list of MarketLevelDTO objects.
     */
    private List<MarketLevelDTO> sortMarketLevels(List<MarketLevelDTO> levelList) {
        // Collections.sort reorders levelList itself and returns the same list. Every element and
        // its rank must be non-null, because compareByRank dereferences both.
        if (StringUtils.isNotEmpty(levelList)) {
            Collections.sort(levelList, (o1, o2) -> compareByRank(o1, o2));
        }
        return levelList;
    }

    /**
     * Load available parent market levels
     *
     * @return List<MarketLevelDTO> - list of parent market levels
     */
    private List<MarketLevelDTO> loadMarketLevels() {
        UserDTO user = UserSession.getUser(context);
        // Null when no user is in the session. Callers treat that as having no levels.
        return user != null ? user.getMarketLevelHierarchy() : null;
    }

    /**
     * Retrieves the second lowest market level from the list of available parent market levels.
     *
     * @return MarketLevelDTO - The second lowest market level, null.
     */
    private MarketLevelDTO getSecondLowestMarketLevel() {
        // After the ascending sort, index size-2 is the second-highest rank, which is the level
        // just above the lowest. For ranks 1, 2, 3 this gives rank 2. With one level it returns
        // that level, and with none it returns null.
        MarketLevelDTO secondLowestLevel = null;
        List<MarketLevelDTO> marketLevels = loadMarketLevels();
        try {
            // Sort marketLevels by rank in ascending order
            marketLevels = sortMarketLevels(marketLevels);
            if (StringUtils.isNotEmpty(marketLevels)) {
                int lastIndex = marketLevels.size();
                if (lastIndex > 1) {
                    secondLowestLevel = marketLevels.get(lastIndex - 2);
                } else if (lastIndex == 1) {
                    secondLowestLevel = marketLevels.get(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return secondLowestLevel;
    }

    /**
     * Submits the market information for creating market.
     * <p>
     * This method first validates the user input. If the input is valid, it proceeds to submit
     * the market information for creation. Otherwise, it does nothing.
     */
    private void submitMarket() {
        if (!validateInput()) {
            return;
        }
        submitMarketRequest();
    }

    /**
     * Setup listeners to UI elements
     */
    private void setupClickListeners() {
        binding.btnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Compares two {@link MarketLevelDTO} list items by their rank. This method is used for sorting
     * market items based on their rank in ascending order.
     *
     * @param first  The first {@link MarketLevelDTO} item to compare.
     * @param second The second {@link MarketLevelDTO} item to compare.
     * @return A negative integer, zero, or a positive integer as the first item is less than, equal
     * to, or greater than the second item.
     */
    private static int compareByRank(MarketLevelDTO first, MarketLevelDTO second) {
        // Integer.compareTo gives ascending rank order and throws if either rank is null.
        return first.getRank().compareTo(second.getRank());
    }

    /**
     * Event handler method for submit button clicked event
     *
     * @param view - view
     */
    private void onSubmitClicked(View view) {
        submitMarket();
    }

    /**
     * Sets the provided {@link Project} object as the parent market result.
     * This method is used for setting parent of new market.
     *
     * @param market The {@link Project} object to be set as the parent market result.
     */
    private void setParentMarket(Project market) {
        if (viewModel.getMarketResult() == null) {
            viewModel.setMarket(new Project());
        }
        // The market is null when every spinner is back on its placeholder. validateInput then
        // blocks submission.
        viewModel.setMarket(market);
    }

    /**
     * Shows {@link MarketLevelFragment} user to select parent market
     */
    private void showMarketLevelFragment() {
        // Passing 1 hides the lowest level, so the parent can only be picked above it. Null means
        // no level starts preselected.
        MarketLevelFragment fragmentMarket =
                MarketLevelFragment.newInstance(null, 1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragmentMarket);
        transaction.commit();
        // commit() only schedules the transaction, so the listener is in place before the child
        // can report any selection.
        fragmentMarket.setListener(this::setParentMarket);
    }

    /**
     * Set title for creation
     */
    private void setTitleCreate() {
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_market_create);
    }

    /**
     * Prepares the market data for submission to the backend and initiates the submission process.
     * <p>
     * This method creates a MarketDTO object from the current input fields in the view model
     * and submits it with {@link MarketAddTask}.
     */
    private void submitMarketRequest() {
        MarketDTO market = buildMarketDto();
        // The outcome arrives later in onMessageReceived, routed by MarketAddTask.logTag.
        new MarketAddTask(context, this).addMarket(market);
    }

    /**
     * Loads the details of the added market
     *
     * @param marketId marketId
     */
    private void updateMarket(Long marketId) {
        // marketId may be null when the add result was not a Long. It is passed on unchanged.
        new MarketDetailsTask(context, this).loadMarket(marketId);
    }

    /**
     * Validates the user input. If the input is valid return true.
     *
     * @return boolean indicating validation status.
     */
    private boolean validateInput() {
        String message;
        // Checks run in order and stop at the first failure, so the user sees one warning at a
        // time.
        if (StringUtils.isEmpty(viewModel.getName().get())) {
            DialogUtils.showWarning(context, R.string.market_name_select_warning);
            return false;
        }
        // This field is required only when isAutoGenerateCode() is not true.
        if (!StringUtils.isTrue(viewModel.isAutoGenerateCode())
                && StringUtils.isEmpty(viewModel.getCode().get())) {
            DialogUtils.showWarning(context, R.string.market_code_select_warning);
            return false;
        }
        Project market = viewModel.getMarketResult().getValue();
        if (market == null) {
            DialogUtils.showWarning(context, R.string.market_parent_select_warning);
            return false;
        }
        // Selected parent must be on the second lowest market level
        MarketLevelDTO minRequiredLevel = getSecondLowestMarketLevel();
        // The level rule is skipped when no levels are known or the parent's getStartDate() is
        // null. Otherwise that value must equal the required level's id.
        if (minRequiredLevel != null && market.getStartDate() != null &&
                !minRequiredLevel.getId().equals(market.getStartDate())) {
            message = DialogUtils.formatString(context, R.string.second_lowest_market_level_select_warning,
                    minRequiredLevel.getName());
            DialogUtils.showWarning(context, message);
            return false;
        }
        return true;
    }

    @Override
    public void onResult(ApiResponse r) {
        if (r == null) {
            return;
        }
        // Two tags arrive here: the add result, and then the details load that add triggers.
        if (StringUtils.isEqual(r.getTag(), MarketAddTask.logTag)) {
            try {
                if (r.getData() instanceof EmptyResult) {
                    // Thrown only to reach the catch, which logs. MarketAddTask has shown the
                    // error.
                    throw new Exception();
                } else {
                    Long marketId = null;
                    if (r.getData() instanceof Long) {
                        marketId = (Long) r.getData();
                    }
                    updateMarket(marketId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(r.getTag(), MarketDetailsTask.logTag)) {
            try {
                if (r.getData() instanceof EmptyResult) {
                    // Any non-MarketDTO result is treated as failure, which makes the cast below
                    // valid.
                    throw new Exception();
                } else if (!(r.getData() instanceof MarketDTO)) {
                    throw new Exception();
                }
                MarketDTO market = (MarketDTO) r.getData();
                // Save market
                MarketRepository repository = MarketRepository
                        .getInstance(((DalveNoApplication) requireActivity()
                                .getApplication()).getDatabase());
                // If saving locally fails, the catch still reports success, with the sync-problem
                // text, since the add itself already went through.
                repository.saveMarket(MarketMapper.toModel(market));
                // Display message
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.market_submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
                // Display message
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.market_submit_successful_sync_problem);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before showMarketLevelFragment and the click listener, because both of them read
        // it. binding already exists because onCreateView runs first.
        viewModel = new ViewModelProvider(this).get(MarketDetailViewModel.class);
        binding.setViewModel(viewModel);
        setTitleCreate();
        showMarketLevelFragment();
        setupClickListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_manage_fragment, container, false);
        // Needed so the layout can observe the view model's values.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

}
