package com.dalveno.generic.ui.market;

import app.binding.MarketFragmentBinding;
import app.db.model.Project;
import app.market2.MarketActionViewModel;
import app.repository.MarketRepository;
import app.support.UserSession;
import app.log.Logger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment showing one market dropdown per market level.
 */
public class MarketLevelFragment extends Fragment {

    /**
     * Data-binding class for market fragment
     */
    private MarketFragmentBinding binding;
    /**
     * Interface for listening to selection of market items.
     */
    private OnMarketChangedListener listener;
    /**
     * Field to store the id of the preselected market
     */
    private Long marketId;
    /**
     * Field to store remove bottom market level number
     */
    private int removeBottomLevels;
    /**
     * Field to store current context
     */
    private Context context;
    /**
     * Repository providing market data
     */
    private MarketRepository marketViewModel;
    /**
     * Read from the session in initViewModel. May be null, in which case no rank or levels come
     * from it.
     */
    private UserDTO user;
    /**
     * field for storing current user market level
     */
    private int userRank = -1;
    /**
     * Field to store market levels
     */
    private List<MarketLevelDTO> marketLevels;
    /**
     * Spinners for market levels
     */
    private List<Spinner> spinners;
    /**
     * Market options by market level
     */
    private List<List<Project>> marketOptions;
    /**
     * Selected market ids
     */
    private List<Long> selectedIds;
    private final Map<Integer, LiveData<List<Project>>> optionQueries = new HashMap<>();

    /**
     * Returns a new instance of this fragment.
     *
     * @param market The {@link Project} representing the selected market, or {@code null} if no market is selected.
     * @return A new instance of {@link MarketLevelFragment}.
     */
    @NonNull
    public static MarketLevelFragment newInstance(Project market) {
        // 0 hidden levels, so every level below the user's own is shown.
        return newInstance(market, 0);
    }

    /**
     * Returns a new instance of this fragment.
     *
     * @param market             The {@link Project} representing the selected market, or {@code null} if no market is selected.
     * @param removeBottomLevels The number of bottom market levels that are not shown
     * @return A new instance of {@link MarketLevelFragment}.
     */
    @NonNull
    public static MarketLevelFragment newInstance(Project market, int removeBottomLevels) {
        MarketLevelFragment fragment = new MarketLevelFragment();
        Bundle args = new Bundle();
        // MARKET_ID is stored only when the market has an owner id. Without it, marketId stays
        // null and nothing is preselected.
        if (market != null && market.getOwnerId() != null) {
            args.putLong("MARKET_ID", market.getOwnerId());
        }
        // Must be between 0 and the hierarchy size. A larger value makes initViewModel create
        // arrays of negative size, which throws NegativeArraySizeException.
        args.putInt("remove_bottom_market_level", removeBottomLevels);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders the views for each market level. It iterates through the market levels and creates
     * a view for each level. The view is then added to the layout.
     * <p>
     * The method uses the following steps:
     * <ol>
     *     <li>Loops through each market level from the user's market level to the last shown level.</li>
     *     <li>Creates a view for each market level using {@link #createLevelView(MarketLevelDTO, int)}.</li>
     *     <li>Adds each created view to the layout.</li>
     * </ol>
     */
    private void renderLevelViews() {
        // Cleared first so that a repeated markets emission rebuilds the rows instead of appending
        // to them.
        binding.layoutMarketLevels.removeAllViews();
        // A level's index is its rank minus 1, and rows start at the user's own level. For
        // example, userRank 2 with 4 levels and 1 hidden gives rows for indexes 1 and 2.
        for (int level = userRank - 1; level >= 0 && level < marketLevels.size() - removeBottomLevels; level++) {
            View view = createLevelView(marketLevels.get(level), level);
            if (view != null) {
                binding.layoutMarketLevels.addView(view);
            }
        }
        // Load options in first market level
        int level = userRank - 1;
        if (marketLevels != null && level >= 0 && (marketLevels.size() - removeBottomLevels) > 0
                && level < (marketLevels.size() - removeBottomLevels)) {
            // Only the first shown level loads without a parent filter (parentId null). Deeper
            // levels load when the level above changes.
            loadOptions(level, marketLevels.get(level).getId(), userRank, null);
        }
    }

    /**
     * Populates the spinner for the given market level. This method retrieves the market options
     * for the specified level and initializes the spinner with these options. It also sets up
     * the spinner to handle item selection events and load deeper levels if necessary.
     * <p>
     * The method performs the following steps:
     * <ol>
     *     <li>Retrieves the list of market options for the given level.</li>
     *     <li>Initializes the spinner with the options.</li>
     *     <li>Sets up an {@link AdapterView.OnItemSelectedListener} to handle item selection events.</li>
     *     <li>Loads deeper levels if further levels are available.</li>
     * </ol>
     *
     * @param level The market level for which to populate the spinner.
     */
    private void populateSpinner(int level) {
        List<Project> marketOption = marketOptions.get(level);
        Spinner spinner = spinners.get(level);
        // Options are null until loaded for this level, so the spinner shows only the placeholder.
        if (marketOption == null) {
            marketOption = new ArrayList<>();
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String name = "";
        // Position 0 is always the placeholder with a null id. Adapter positions are therefore
        // option index + 1, which onItemSelected and getSelectedMarket undo with -1.
        ids.add(null);
        names.add(getResources().getString(R.string.market_select));
        for (Project market : marketOption) {
            if (market != null) {
                ids.add(market.getOwnerId());
                name = market.getName();
                name = DialogUtils.getTextOrDefault(context, name);
            } else {
                // A null option still takes a slot, so positions stay aligned with marketOptions.
                ids.add(null);
                name = getResources().getString(R.string.market_select);
            }
            names.add(name);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                names);
        spinner.setAdapter(dataAdapter);
        int selectedIndex = 0;
        // If selectedIds has no entry for this level, the exception is logged and the placeholder
        // stays selected.
        try {
            Long selectedId = selectedIds.get(level);
            selectedIndex = DialogUtils.indexOf(ids, selectedId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A spinner still reports its initial selection to the listener once it is laid out. That
        // carries a preselected path down level by level.
        spinner.setSelection(selectedIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.log("market level: " + level + " position:" + position);
                Long selectedMarketId = null;
                if (position == 0) {
                    selectedMarketId = null;
                } else {
                    List<Project> marketOption = marketOptions.get(level);
                    // Converts the adapter position to an index into marketOptions by skipping the
                    // placeholder.
                    position--;
                    Project market = marketOption.get(position);
                    selectedMarketId = market.getOwnerId();
                }
                // Load next level
                int nextLevel = level + 1;
                // Any change, including a return to the placeholder, reloads the next level
                // filtered by the chosen parent, or by null when cleared.
                if (nextLevel < marketLevels.size() - removeBottomLevels) {
                    // The rank is nextLevel + 1, matching the index = rank - 1 mapping.
                    loadOptions(nextLevel, marketLevels.get(nextLevel).getId(), nextLevel + 1,
                            selectedMarketId);
                }
                // Send event
                Project selectedMarket = getSelectedMarket();
                Logger.log("selectedMarketId: " + (selectedMarket != null ? selectedMarket.getOwnerId() : "null"));
                if (listener != null) {
                    // Reports the deepest selected market across all levels, not necessarily this
                    // level's, and may report null.
                    listener.onMarketChanged(selectedMarket);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // DO NOTHING
            }
        });
    }

    /**
     * Loads market options based on the specified level, parent level ID, rank, and parent ID.
     * This method fetches market data from the repository and updates the UI accordingly.
     *
     * @param level         The level of the market options to be loaded.
     * @param parentLevelId The ID of the parent market level.
     * @param rank          The rank of the markets to be loaded.
     * @param parentId      The ID of the parent market.
     */
    private void loadOptions(int level, Long parentLevelId, int rank, Long parentId) {
        // A level shows the answer of its latest query only: the query for the parent picked
        // before stops, so its late answer cannot replace the options of the parent picked now.
        LiveData<List<Project>> previous = optionQueries.put(level, marketViewModel.getMarketsByFilter(rank, parentId));
        if (previous != null) previous.removeObservers(getViewLifecycleOwner());
        optionQueries.get(level)
                .observe(getViewLifecycleOwner(), markets -> {
                    // Every load result replaces this level's options and rebuilds its spinner.
                    onOptionsLoaded(level, markets);
                });
    }

    /**
     * Observes the market data from the repository and triggers the building of the selected market IDs
     * when the data is available.
     */
    private void observeMarkets() {
        marketViewModel.getMarkets().observe(getViewLifecycleOwner(), markets -> {
            // Each emission of the full market list rebuilds the preselection path and redraws all
            // level rows.
            onMarketsLoaded(markets);
        });
    }

    /**
     * Builds the list of selected market IDs starting from the given `childId`.
     *
     * @param markets List of all available markets.
     * @param childId Starting point for building the selected market IDs.
     */
    private void buildSelectedIds(List<Project> markets, Long childId) {
        // Initialize selectedIds list
        selectedIds = new ArrayList<>();
        // Walks upward from the preselected market, putting each found id at the front and
        // following getDueDate() as the next id to look up. For a chain A > B > C starting at C,
        // the result is [A, B, C]. A null or unknown start id leaves the list empty.
        Long parentId = childId;
        Project parent = null;
        // Loop until no parent is found
        do {
            parent = findChildMarket(markets, parentId);
            if (parent != null) {
                // Add the id of the found market in front, then continue with its parent
                selectedIds.add(0, parent.getOwnerId());
                parentId = parent.getDueDate();
            }
        } while (parent != null);
        // Render level list views
        renderLevelViews();
    }

    /**
     * Finds the market whose id matches the given memberId.
     *
     * @param markets  List of markets to search.
     * @param memberId Market ID to match.
     * @return The market with the given id, or null if not found.
     */
    private Project findChildMarket(List<Project> markets, Long memberId) {
        if (StringUtils.isNotEmpty(markets)) {
            for (Project market : markets) {
                if (market == null) {
                    continue;
                }
                // Null entries are skipped above. The first market with a matching owner id wins.
                if (StringUtils.isEqual(market.getOwnerId(), memberId)) {
                    return market;
                }
            }
        }
        return null;
    }

    /**
     * Creates a view for a market level. This method inflates a layout for a market level item,
     * sets the level name, and registers the spinner of the level.
     * <p>
     * The method performs the following steps:
     * <ol>
     *     <li>Inflates a view from the layout {@code listitem_market_dropdown}.</li>
     *     <li>Finds the {@link TextView} and {@link Spinner} from the inflated view.</li>
     *     <li>Stores the spinner at position level in the list of spinners.</li>
     *     <li>Sets the level name in the {@link TextView}.</li>
     * </ol>
     *
     * @param levelDto The {@link MarketLevelDTO} representing the level details.
     * @param level    The position of the level in the list of spinners.
     * @return The {@link View} representing the market level.
     */
    private View createLevelView(MarketLevelDTO levelDto, int level) {
        if (levelDto == null) {
            return null;
        }
        // Inflated without a parent. The row is attached later by addView in renderLevelViews.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_market_dropdown, null);
        TextView textView = view.findViewById(R.id.tv_market_level);
        Spinner spinner = view.findViewById(R.id.spinner_market);
        // spinners has a fixed size, so set() works but level must be below the number of shown
        // levels.
        spinners.set(level, spinner);
        // Set name
        textView.setText(String.format("%s:", levelDto.getName()));
        return view;
    }

    /**
     * Read arguments parsed into current fragment
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("MARKET_ID")) {
                // Read only when present. Otherwise marketId would become 0 instead of staying
                // null.
                marketId = args.getLong("MARKET_ID");
            }
            // remove bottom market level
            removeBottomLevels = args.getInt("remove_bottom_market_level",0);
        }
    }

    /**
     * Loads the user's market level hierarchy.
     * <p>
     * This method retrieves the hierarchy of market levels from the current user object.
     * If the user object is {@code null} or the market level hierarchy is {@code null},
     * an empty list is used for market levels.
     * </p>
     */
    private void loadHierarchy() {
        if (user != null) {
            marketLevels = user.getMarketLevelHierarchy();
        }
        if (marketLevels == null) {
            // Guarantees a non-null list, because initViewModel sizes its arrays from it.
            marketLevels = new ArrayList<>();
        }
    }

    /**
     * Computes the user's market level rank if available.
     * <p>
     * This method checks if the current user object is not null and if the user's role
     * and market level are not null. If these conditions are met, it retrieves the rank
     * of the user's market level and assigns it to the {@code userRank} field.
     * </p>
     * <p>
     * The method performs the following steps:
     * <ol>
     *     <li>Checks if the current user object is not null.</li>
     *     <li>Checks if the user's role is not null.</li>
     *     <li>Checks if the user's market level is not null.</li>
     *     <li>Retrieves the rank of the user's market level and assigns it to {@code userRank}.</li>
     * </ol>
     * </p>
     */
    private void computeUserRank() {
        if (user != null && user.getUserRole() != null && user.getUserRole().getMarketLevel() != null
                && user.getUserRole().getMarketLevel().getRank() != null) {
            // userRank stays -1 unless the whole role, level and rank chain is present.
            userRank = user.getUserRole().getMarketLevel().getRank();
        }
    }

    /**
     * Initializes the repository and sets up data observers.
     * <p>
     * The method performs the following steps:
     * <ol>
     *     <li>Retrieves the market repository instance.</li>
     *     <li>Observes changes to the market list data.</li>
     *     <li>Retrieves the current user information.</li>
     *     <li>Computes the user's market level rank if available.</li>
     *     <li>Loads the market level hierarchy of the user.</li>
     *     <li>Initializes the spinners and market options lists based on the loaded market levels.</li>
     * </ol>
     * </p>
     */
    private void initViewModel() {
        // Instantiate repository
        marketViewModel = MarketRepository.getInstance(
                ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        // Observe market list filter result
        observeMarkets();
        // get current users
        user = UserSession.getUser(context);
        // Compute user rank
        computeUserRank();
        // Load market level hierarchy
        loadHierarchy();
        // Initialize instances
        spinners = Arrays.asList(new Spinner[marketLevels.size() - removeBottomLevels]);
        // Both lists get one null slot per shown level. For example, 5 levels with 1 hidden gives
        // 4 slots. Arrays.asList fixes the size, so only set() is allowed.
        marketOptions = Arrays.asList((List<Project>[]) new List[marketLevels.size() - removeBottomLevels]);
    }

    /**
     * Handles the callback for when options are loaded for a market level. This method updates the
     * market options for the given level and populates the spinner with the new options.
     *
     * @param level   The market level for which options were loaded.
     * @param markets The list of {@link Project} objects representing the loaded options.
     */
    private void onOptionsLoaded(int level, List<Project> markets) {
        // Set current options
        marketOptions.set(level, markets);
        // Populate current spinner
        populateSpinner(level);
    }

    /**
     * Handles the callback for when the list of markets is loaded. It initializes the selected market IDs
     * based on the provided list of markets and the preselected market ID.
     *
     * @param markets The list of {@link Project} objects representing the loaded markets.
     */
    private void onMarketsLoaded(List<Project> markets) {
        // A null marketId yields an empty selection path.
        buildSelectedIds(markets, marketId);
    }

    /**
     * Creates a new instance of the fragment.
     *
     * @return A new instance of {@link MarketLevelFragment}.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static MarketLevelFragment newInstance() {
        // Without arguments, marketId stays null and removeBottomLevels stays 0.
        return new MarketLevelFragment();
    }

    /**
     * Sets the listener for receiving the selected market item.
     *
     * @param listener The listener to be set.
     */
    public void setListener(OnMarketChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MarketActionViewModel actionViewModel = new ViewModelProvider(this).get(MarketActionViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Called to have the fragment instantiate its user interface view. This will be called between
     * onCreate(Bundle) and onActivityCreated(Bundle).
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views
     *                           in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI
     *                           should be attached to. The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.market_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViewModel, because removeBottomLevels sizes the spinner and option
        // lists.
        readArguments();
        initViewModel();
    }

    /**
     * Returns the selected market of the deepest level that has a selection
     *
     * @return selected market, or null
     */
    public Project getSelectedMarket() {
        Project selectedMarket = null;
        try {
            // Scans from the deepest shown level up to the user's own level. The first level with
            // a real, id-bearing selection wins. Any exception, such as a level whose options have
            // not loaded yet, ends in null.
            for (int level = (marketLevels.size() - removeBottomLevels) - 1; level >= (userRank - 1); level--) {
                int index = spinners.get(level).getSelectedItemPosition();
                if (index == 0) {
                    continue;
                }
                // index - 1 skips the placeholder at position 0.
                selectedMarket = marketOptions.get(level).get(index - 1);
                if (selectedMarket == null || selectedMarket.getOwnerId() == null) {
                    continue;
                }
                return selectedMarket;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Interface for listening to market changes.
     */
    public interface OnMarketChangedListener {
        /**
         * Called when a market is changed.
         *
         * @param changedMarket The changed market.
         */
        void onMarketChanged(Project changedMarket);
    }
}
