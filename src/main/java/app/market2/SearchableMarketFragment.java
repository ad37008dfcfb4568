/*
 * Shows one dropdown per market level of the current user's hierarchy, from the user's own level
 * down, and reports the deepest chosen market to a listener. onViewCreated reads the arguments and
 * runs setup, which observes all markets, loads the user's rank and level list, and sizes the
 * per-level lists. Each emission of all markets rebuilds the ancestor chain of the preset market
 * and the level rows, then loads the top shown level. Filling a spinner preselects that level's
 * chain entry, and a selection reloads the next level under the chosen market.
 */
package app.market2;

import app.binding.SearchableMarketFragmentBinding;
import app.db.model.Project;
import app.log.Logger;
import app.repository.MarketRepository;
import app.support.UserSession;
import util.DialogUtils;
import app.util.StringUtils;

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
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment representing a searchableMarket field
 */
public class SearchableMarketFragment extends Fragment {

    private Context context;
    private MarketRepository repository;

    /**
     * marketLevels comes from the user's hierarchy. levelMarkets and levelSpinners are parallel
     * fixed-size lists with one slot per shown level.
     */
    private List<MarketLevelDTO> marketLevels;
    private List<List<Project>> levelMarkets;
    private List<Spinner> levelSpinners;
    /**
     * Holds the current query for each level, so loadLevel can detach the old observer before
     * attaching a new one.
     */
    private final Map<Integer, LiveData<List<Project>>> levelSources = new HashMap<>();

    private Long marketId;
    private int removeBottomLevels;
    private UserDTO user;
    /**
     * Stays -1 when the user has no rank, and then renderLevels shows no level rows.
     */
    private int marketLevelRank = -1;

    /**
     * Owner ids from the topmost ancestor down to the preset market. Entry i is the market to
     * preselect at level i.
     */
    private List<Long> selectedIds;

    private SearchableMarketFragmentBinding binding;

    private OnMarketSelectedListener listener;

    public SearchableMarketFragment() {
        // Required empty public constructor
    }

    public static SearchableMarketFragment newInstance(Project market, int removeBottomLevels) {
        SearchableMarketFragment fragment = new SearchableMarketFragment();
        Bundle args = new Bundle();
        // The id is stored only when it exists, so otherwise readArguments leaves marketId null.
        // The level count is always stored.
        if(market!= null && market.getOwnerId() != null)
            args.putLong("MARKET_ID", market.getOwnerId());
        args.putInt("remove_bottom_market_level", removeBottomLevels);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchableMarketFragment newInstance(Project market) {
        return newInstance(market, 0);
    }

    public void setOnMarketSelectedListener(OnMarketSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MarketSearchViewModel viewModel = new ViewModelProvider(this).get(MarketSearchViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.searchable_market_fragment, container, false);
        this.binding.setFragment(this);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because setup sizes the level lists with removeBottomLevels.
        readArguments();
        setup();
    }

    /**
     * The all-markets observer is registered first, but LiveData delivers only once the view
     * lifecycle is started. By then this method has set the user, the rank and the level lists.
     */
    private void setup() {
        // get the repository
        repository = MarketRepository.getInstance(
                ((DalveNoApplication) requireActivity().getApplication()).getDatabase());

        // load all markets
        observeLevels();

        // load the current user
        user = UserSession.getUser(context);
        this.readUserRank();
        loadMarketLevels();
        // Arrays.asList over a new array gives fixed-size lists of nulls that allow set but not
        // add. For example, 4 levels with 1 removed give 3 slots, indexed 0 to 2. A negative size
        // throws.
        levelSpinners = Arrays.asList(new Spinner[marketLevels.size() - removeBottomLevels]);
        levelMarkets = Arrays.asList(new List[marketLevels.size() - removeBottomLevels]);
    }

    /**
     * Each call replaces the observer of this level. Every emission refills the spinner at this level.
     */
    private void loadLevel(int level, Long parentLevelId, int parentLevelRank, Long parentId) {
        LiveData<List<Project>> previous = levelSources.get(level);
        if (previous != null)
            previous.removeObservers(getViewLifecycleOwner());
        // The query is by rank and parent id, and callers pass the level index plus one as the
        // rank.
        LiveData<List<Project>> source = repository.getMarketsByFilter(parentLevelRank, parentId);
        levelSources.put(level, source);
        source.observe(getViewLifecycleOwner(), list -> onLevelLoaded(level, list));
    }

    private void onLevelLoaded(int level, List<Project> list) {
        this.levelMarkets.set(level, list);
        populateSpinner(level);
    }

    private void buildSelectionChain(List<Project> list, Long marketId) {
        this.selectedIds = new ArrayList<>();

        // Each step looks up the current market's getDueDate value as the next owner id up the
        // chain. For example, market 30 holding 20, and market 20 holding 10, give selectedIds of
        // 10, 20, 30.
        Project proj = findMarketById(list, marketId);
        while (proj != null) {
            selectedIds.add(0, proj.getOwnerId()); // add to top
            proj = findMarketById(list, proj.getDueDate());
        }

        // Runs on every emission of all markets, so any change there rebuilds every row and
        // reloads the top level.
        this.renderLevels();
    }

    private Project findMarketById(List<Project> list, Long marketId) {
        if (StringUtils.isNotEmpty(list)) {
            for (Project proj : list) {
                if (proj != null && StringUtils.isEqual(proj.getOwnerId(), marketId))
                    return proj;
            }
        }
        return null;
    }

    private void onLevelsLoaded(List<Project> list) {
        buildSelectionChain(list, this.marketId);
    }

    private void renderLevels() {
        // first clear everything
        this.binding.levelContainer.removeAllViews();
        // Starts at the user's own level. For example, rank 2 with 4 levels and 1 removed shows
        // indices 1 and 2, while rank -1 starts at -2 and shows nothing.
        for (int i = marketLevelRank - 1; i >= 0 && i < marketLevels.size() - removeBottomLevels; i++) {
            MarketLevelDTO level = marketLevels.get(i);
            View view = createLevelView(level, i);
            if (view != null)
                this.binding.levelContainer.addView(view);
        }
        // now trigger updates for those top levels
        int levelIndex = marketLevelRank - 1;
        if (marketLevels != null && levelIndex >= 0 && marketLevels.size()-removeBottomLevels> 0
                && levelIndex < marketLevels.size()-removeBottomLevels) {
            // Only the top shown level is queried here, with a null parent. Lower levels load as
            // selections cascade down.
            loadLevel(levelIndex, marketLevels.get(levelIndex).getId(), marketLevelRank, null);
        }
    }

    private View createLevelView(MarketLevelDTO marketLevel, int levelIndex) {
        if (marketLevel == null)
            return null;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with no parent, so the root's layout attributes are dropped and addView uses
        // the container's defaults.
        View myView = inflater.inflate(R.layout.listitem_market_dropdown, null);
        // get UI components
        TextView levelLabel = myView.findViewById(R.id.tv_market_level);
        Spinner spinnerMarket = myView.findViewById(R.id.spinner_market);
        // The spinner must be stored before its level is loaded, because populateSpinner reads it
        // from this slot.
        levelSpinners.set(levelIndex, spinnerMarket);
        levelLabel.setText(String.format("%s:", marketLevel.getName()));

        return myView;
    }

    /**
     * provided to populate controls with current selection
     *
     * @param levelIndex index of the level
     */
    private void populateSpinner(int levelIndex) {
        List<Project> list = levelMarkets.get(levelIndex);
        Spinner spinnerMarket = levelSpinners.get(levelIndex);

        if (list == null)
            list = new ArrayList<>();
        // Row 0 is the placeholder with a null id, so spinner position p maps to list index p - 1.
        // The same mapping holds here, in onItemSelected and in getSelectedMarket.
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // add empty values
        ids.add(null);
        names.add(getResources().getString(R.string.market_select));
        // add the rest
        for (Project item : list) {
            String label;

            if (item != null) {
                ids.add(item.getOwnerId());
                label = DialogUtils.getTextOrDefault(context, item.getName());
            } else {
                // A null entry keeps its row, with a null id and the placeholder label, so
                // positions stay aligned with the list.
                ids.add(null);
                label = getResources().getString(R.string.market_select);
            }
            names.add(label);
        }
        // set data
        spinnerMarket.setAdapter(
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        // is any value set?
        int index = 0;
        try {
            // If selectedIds is missing or shorter than this level, the exception is caught and
            // the placeholder stays selected.
            index = DialogUtils.indexOf(ids, selectedIds.get(levelIndex));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        spinnerMarket.setSelection(index);
        // The listener is set after setSelection, but AdapterView reports the selection after
        // layout. So the preselected entry also triggers the listener, which walks the chain down
        // one level at a time.
        spinnerMarket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.log("market level: " + levelIndex + " position:" + position);
                Project selectedItem = position == 0?null:levelMarkets.get(levelIndex).get(position - 1);
                Long selectedMarketId = selectedItem == null?null:selectedItem.getOwnerId();
                // if next level exists rebuild it
                int nextLevel = levelIndex+1;
                // Choosing the placeholder reloads the next level with a null parent.
                if(nextLevel < marketLevels.size()-removeBottomLevels) {
                    loadLevel(nextLevel, marketLevels.get(nextLevel).getId(),
                            nextLevel+1, selectedMarketId);
                }
                // The listener gets the deepest selection across all shown levels, not only this
                // level's item.
                Project selectedMarket = getSelectedMarket();
                Logger.log("selectedMarketId: "+ (selectedMarket != null? selectedMarket.getOwnerId(): "null"));
                if (listener != null) {
                    listener.onMarketSelected(selectedMarket);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public Project getSelectedMarket() {
        try {
            // Scans from the bottom shown level up to the user's level. The first non-placeholder
            // row holding a market with an owner id wins. For example, if level 2 shows the
            // placeholder and level 1 shows row 3, the result is entry 2 of level 1.
            for (int level = marketLevels.size() - removeBottomLevels - 1; level >= marketLevelRank -1; level--) {
                int selectedIndex = levelSpinners.get(level).getSelectedItemPosition();
                if (selectedIndex != 0) {
                    Project market = levelMarkets.get(level).get(selectedIndex-1); // cuz select is the first item
                    if (market != null && market.getOwnerId() != null) {
                        return market;
                    }
                }
            }
        }
        catch (Exception ex){
            // Any exception, such as a level with no spinner or list yet, ends the scan and yields
            // null.
            ex.printStackTrace();
        }
        return null;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // containsKey is checked first because getLong returns 0 for a missing key.
            if(args.containsKey("MARKET_ID"))
                this.marketId = args.getLong("MARKET_ID");
            removeBottomLevels = args.getInt("remove_bottom_market_level", 0);
        }
    }

    private void observeLevels() {
        // load all markets
        repository.getMarkets()
                .observe(getViewLifecycleOwner(), this::onLevelsLoaded);
    }

    private void loadMarketLevels() {
        if (user != null)
            this.marketLevels = user.getMarketLevelHierarchy();
        if (this.marketLevels == null)
            this.marketLevels = new ArrayList<>();
    }

    /**
     * Reads the current user's market level rank
     */
    private void readUserRank() {
        if (user != null && user.getUserRole() != null && user.getUserRole().getMarketLevel() != null
                && user.getUserRole().getMarketLevel().getRank() != null)
            this.marketLevelRank = user.getUserRole().getMarketLevel().getRank();
    }

    public interface OnMarketSelectedListener {
        /**
         * Called with null when no shown level has a market selected.
         */
        void onMarketSelected(Project market);
    }
}
