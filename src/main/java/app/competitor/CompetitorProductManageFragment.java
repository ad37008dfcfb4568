/*
 * Form for adding a competitor product with a name, an optional code, a competitor and a brand.
 * The competitor spinner is filled from the view model. Picking a competitor stores it as the
 * selection and starts a brand load, whose result goes to setBrands, while the getBrands observer
 * builds the brand spinner. Submitting checks the name and competitor and sends the request; the
 * returned id loads the saved product, which is stored in the local repository before
 * showSuccessAndGoBack runs. All three requests report to this fragment as ResultListener and are
 * told apart by their response tags.
 */
package app.competitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CompetitorBrandDTO;
import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.CompetitorProductRequestFromMobileDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CompetitorProductManageFragmentBinding;
import app.competitor2.CompetitorBrandLoader;
import app.competitor3.CompetitorProductDetailsLoader;
import app.competitor3.CompetitorProductSaver;
import app.db.model.Article;
import app.mapper.CompetitorProductMapper;
import app.repository.CompetitorProductRepository;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * Adds a competitor product (dest_competitor_product_manage, reached from the product search with
 * the text searched under STRING_KEY): name, code, competitor and its brand. The saved product is
 * read back and kept with the synced ones.
 */
public class CompetitorProductManageFragment extends Fragment implements ResultListener {

    private CompetitorProductManageFragmentBinding binding;
    private CompetitorBrandViewModel viewModel;
    /**
     * Rebuilt together with the spinner adapters, so a spinner position indexes the same item. It
     * is replaced on every update and is never null.
     */
    private List<Article> competitors = new ArrayList<>();
    private List<CompetitorBrandDTO> brands = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.competitor_product_manage_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CompetitorBrandViewModel.class);
        // Seeds the name only on first creation; after a configuration change the view model
        // already holds the state.
        if (savedInstanceState == null && getArguments() != null) {
            viewModel.setNameFilter(getArguments().getString("STRING_KEY"));
        }
        binding.etName.setText(viewModel.getNameInput().get());
        viewModel.getSegmentOptions().observe(getViewLifecycleOwner(), list -> {
            // A null list becomes empty, so later position lookups see a list of size zero.
            competitors = list == null ? new ArrayList<>() : list;
            List<String> names = new ArrayList<>();
            for (Article competitor : competitors) names.add(competitor.getHeadline());
            binding.spCompetitor.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        });
        viewModel.getBrands().observe(getViewLifecycleOwner(), list -> {
            brands = list == null ? new ArrayList<>() : list;
            List<String> names = new ArrayList<>();
            for (CompetitorBrandDTO brand : brands) names.add(brand.getName());
            binding.spBrand.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        });
        binding.spCompetitor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes competitors directly because the spinner shows exactly its
                // headlines. A spinner also fires this for its first item once it is filled, so a
                // competitor and its brands are chosen without a tap.
                viewModel.getSelectedBrand().setValue(competitors.get(position));
                // Brands are keyed by the competitor's getAuthorId; the loaded list arrives in
                // onResult under CompetitorBrandLoader.loaderId.
                new CompetitorBrandLoader(requireContext(), CompetitorProductManageFragment.this)
                        .loadBrands(competitors.get(position).getAuthorId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void submit() {
        String name = binding.etName.getText().toString().trim();
        // The competitor comes from the view model's selection, not from the spinner position.
        Article competitor = viewModel.getSelectedBrand().getValue();
        if (StringUtils.isEmpty(name)) {
            DialogUtils.showWarning(requireContext(), R.string.competitor_product_name_validation);
            return;
        }
        if (competitor == null) {
            DialogUtils.showWarning(requireContext(), R.string.competitor_product_competitor_validation);
            return;
        }
        CompetitorProductRequestFromMobileDto dto = new CompetitorProductRequestFromMobileDto();
        dto.setName(name);
        // The code is optional and is sent as an empty string when left blank.
        dto.setCode(binding.etCode.getText().toString().trim());
        dto.setCompetitorId(competitor.getAuthorId());
        int brand = binding.spBrand.getSelectedItemPosition();
        // A brand id is sent only when the spinner position lies inside the current brand list; an
        // empty spinner reports -1, so no brand is sent.
        if (brand >= 0 && brand < brands.size()) dto.setCompetitorBrandId(brands.get(brand).getId());
        new CompetitorProductSaver(requireContext(), this).save(dto);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        // Responses that arrive after the fragment has been removed are dropped, as are empty
        // results, so no callback touches a detached view.
        if (!isAdded() || response.getData() instanceof EmptyResult) return;
        if (CompetitorBrandLoader.loaderId.equals(response.getTag())) {
            viewModel.setBrands((List<CompetitorBrandDTO>) response.getData());
        } else if (CompetitorProductSaver.requestKey.equals(response.getTag())) {
            // The save step returns the new product's id as a Long, which is used to fetch the
            // stored product.
            new CompetitorProductDetailsLoader(requireContext(), this).load((Long) response.getData());
        } else if (CompetitorProductDetailsLoader.requestKey.equals(response.getTag())) {
            // The fetched product is mapped to an entity and saved with the synced products before
            // the success dialog is shown.
            CompetitorProductRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                    .saveProduct(CompetitorProductMapper.toEntity((CompetitorProductDTO) response.getData()));
            DialogUtils.showSuccessAndGoBack(requireContext(), binding.getRoot(), R.string.dialog_title_success,
                    R.string.competitor_product_submit_successful);
        }
    }
}
