/*
 * onActivityCreated sets up a fragment-scoped QuavoLorViewModel3 and an activity-scoped
 * SelectionViewModel. It reads the survey ID and starts QuavoLorDetailsLoader only once per
 * fragment instance. The loaded DTO is put into the view model's LiveData, whose observer redraws
 * the doctor line, product rows, accompanying-user rows and image. After a successful approve or
 * reject, the shared saved flag is set to TRUE. Any observer of that flag, this fragment included,
 * reloads the details and sets the flag back to FALSE.
 */
package com.dalveno.generic.ui.quavoLor;

import app.db.model.Accompany;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.mapper.UserMapper;

import com.dalveno.generic.ImageLoader;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.QuavoLorAccompanyWithDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import app.binding.ProductDetailsWithNameListItemBinding;
import app.binding.UserAndRoleListItemBinding;
import app.binding.QuavoLorDetailsFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import app.support.ImageViewerLauncher;

import task.ResultListener;
import task.ApiResponse;
import task.EmptyResult;

import util.DialogUtils;
import app.util.StringUtils;

import app.quavolor.SelectionViewModel;
import app.quavolor.QuavoLorViewModel3;

import app.model2.Product;

import app.survey3.QuavoLorApprover;
import app.survey3.QuavoLorDetailsLoader;

/**
 * Shows one Rx survey with its doctor, products, accompanying users and image, and offers approve,
 * reject and edit. Results from QuavoLorDetailsLoader and QuavoLorApprover both arrive through
 * onResult and are told apart by their loaderId keys.
 */
public class QuavoLorDetailsFragment extends Fragment implements ResultListener {

    private Context context;
    /**
     * Null when there are no arguments, and -1 when arguments exist but have no "ID" key; either
     * value is passed to the loader as is.
     */
    private Long id;
    private QuavoLorDetailsFragmentBinding binding;
    private QuavoLorViewModel3 viewModel;
    /**
     * Scoped to the activity so that other fragments of the same activity see the saved flag.
     */
    private SelectionViewModel sharedViewModel;
    /**
     * Lives on the fragment instance, not the view. When the view is recreated from the back
     * stack, onActivityCreated runs again but does not reload.
     */
    private boolean loaded = false;

    /**
     * Maps each detail to a Product. An own product is used when present; otherwise a competitor
     * product is used together with its competitor's name. Details with neither are skipped. Each
     * visible product is then inflated into one row of productContainer.
     */
    private void renderProducts(QuavoLorDTO quavoLorDto) {
        // Cleared first so that each LiveData update replaces the rows instead of adding to them.
        binding.productContainer.removeAllViews();
        if (quavoLorDto == null) return;
        List<Product> products = new ArrayList<>();
        if (StringUtils.isNotEmpty(quavoLorDto.getDetailList())) {
            for (QuavoLorDetailDTO quavoLorDetail : quavoLorDto.getDetailList()) {
                if (quavoLorDetail == null) continue;
                Product product = new Product();
                if (quavoLorDetail.getProduct() != null) {
                    product.setName(quavoLorDetail.getProduct().getName());
                    product.setCode(quavoLorDetail.getProduct().getCode());
                    product.setCount(quavoLorDetail.getCount());
                } else {
                    if (quavoLorDetail.getCompetitorProduct() == null) continue;
                    product.setName(quavoLorDetail.getCompetitorProduct().getName());
                    product.setCode(quavoLorDetail.getCompetitorProduct().getCode());
                    product.setCount(quavoLorDetail.getCount());
                    if (quavoLorDetail.getCompetitorProduct().getCompetitor() != null)
                        product.setCompetitorName(quavoLorDetail.getCompetitorProduct().getCompetitor().getName());
                }
                products.add(product);
            }
        }
        // Render each product
        if(StringUtils.isNotEmpty(products)){
            for(Product product:products){
                // Keeps only products whose hidden flag is not true.
                if(product == null || !StringUtils.isNotTrue(product.getHidden())) continue;
                ProductDetailsWithNameListItemBinding productDetailsWithNameListItem = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.product_details_with_name_list_item, null, false);
                productDetailsWithNameListItem.setCount(product.getCount()!= null ? product.getCount().toString() : "");
                productDetailsWithNameListItem.setName(product.getName());
                productDetailsWithNameListItem.setCode(product.getCode());
                // Holds the code wrapped in parentheses, which is appended after the name.
                String spannablePrice = "("+product.getCode()+")";
                productDetailsWithNameListItem.setCompetitorName(product.getCompetitorName());

                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(product.getName());
                // The name gets dark-black colour and 14dp size over its own characters. With a
                // name of 7 characters and code A1, the text becomes "Name123 (A1)": the name span
                // covers 0 to 7 and the suffix span covers 7 to 12.
                spanBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack)),
                        0, product.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.setSpan(
                        new AbsoluteSizeSpan(14, true),
                        0, product.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The suffix, a space plus the bracketed code, is styled gray at 11dp, starting
                // from the length taken before the append.
                int spannablePriceStart = spanBuilder.length();
                spanBuilder.append(" " + spannablePrice);
                spanBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGray)),
                        spannablePriceStart,  spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.setSpan(
                        new AbsoluteSizeSpan(11, true),
                        spannablePriceStart, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The styled text is written straight to the TextView after the binding setters.
                productDetailsWithNameListItem.nameTextView.setText(spanBuilder);
                binding.productContainer.addView(productDetailsWithNameListItem.getRoot());
            }

        }
    }

    /**
     * Both observers use the view lifecycle owner, so they are removed with the view and
     * registered again when the view is recreated.
     */
    private void observeData() {
        observeDetails(viewModel.getQuavoLor());
        observeApproval(sharedViewModel.getSaved());
    }

    private void observeApproval(LiveData<Boolean> saved) {
        saved.observe(getViewLifecycleOwner(), reload -> onReloadSignal(reload));
    }

    private void observeDetails(LiveData<QuavoLorDTO> quavoLor) {
        quavoLor.observe(getViewLifecycleOwner(), quavoLorDTO -> renderDetails(quavoLorDTO));
    }

    private void openEditScreen() {
        Bundle args = new Bundle();
        // Hands the whole current DTO to the edit destination under "RX_SURVEY"; it is null if the
        // load has not finished.
        args.putSerializable("RX_SURVEY", viewModel.getQuavoLor().getValue());
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_rx_survey_edit, args);
    }

    /**
     * Does nothing until a survey with an id has loaded. Each call creates a new QuavoLorApprover,
     * whose answer returns through onResult under its own loaderId.
     */
    private void submitApproval(boolean isApprove) {
        if(viewModel.getQuavoLor().getValue() == null || viewModel.getQuavoLor().getValue().getId() == null) return;
        new QuavoLorApprover(context, this).approveSurvey(viewModel.getQuavoLor().getValue().getId(), isApprove);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getLong("ID", -1L);
        }
    }

    private void bindClicks() {
        binding.approveButton.setOnClickListener(v -> onApproveClick(v));
        binding.rejectButton.setOnClickListener(v -> onRejectClick(v));
        binding.editButton.setOnClickListener(v -> onEditClick(v));
    }

    private void loadDetails() {
        new QuavoLorDetailsLoader(context, this).loadSurvey(id);
    }

    private void onApproveClick(View v) {
        submitApproval(true);
    }

    private void onRejectClick(View v) {
        submitApproval(false);
    }

    private void onEditClick(View v) {
        openEditScreen();
    }

    private void onImageClick(QuavoLorDTO quavoLorDTO, View v) {
        ImageViewerLauncher.openImage(context, quavoLorDTO.getImage());
    }

    /**
     * Consumes the signal by resetting it to FALSE. That FALSE fires the observer again but is
     * ignored here, so one save causes one reload.
     */
    private void onReloadSignal(Boolean reload) {
        if (reload) {
            loadDetails();
            sharedViewModel.setSaved(Boolean.FALSE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Clears the container, then collects the non-null accompanying users, maps them with
     * UserMapper and inflates one user_and_role row for each. A null DTO or an empty list leaves
     * the container empty.
     */
    private void renderAccompanyUsers(QuavoLorDTO quavoLorDTO) {
        binding.accompanyContainer.removeAllViews();
        if (quavoLorDTO == null || !StringUtils.isNotEmpty(quavoLorDTO.getAccompanyWithList())) return;
        List<QuavoLorAccompanyWithDTO> quavoLorAccompanyList = quavoLorDTO.getAccompanyWithList();
        List<UserDTO> coworkerList = new ArrayList<>();
        if (StringUtils.isNotEmpty(quavoLorAccompanyList)) {
            for (QuavoLorAccompanyWithDTO coWorker : quavoLorAccompanyList) {
                if (coWorker.getAccompanyWith() != null) coworkerList.add(coWorker.getAccompanyWith());
            }
        }
        if (StringUtils.isNotEmpty(coworkerList)) {
            for (Accompany user : UserMapper.toModelList(coworkerList)) {
                if (user != null) {
                    UserAndRoleListItemBinding userRoleListItemBinding =
                            DataBindingUtil.inflate(
                                    LayoutInflater.from(context),
                                    R.layout.user_and_role_list_item,
                                    null,
                                    false);
                    userRoleListItemBinding.setUser(user);
                    binding.accompanyContainer.addView(userRoleListItemBinding.getRoot());
                }
            }
        }
    }

    /**
     * Called for every value the LiveData emits; each part redraws on its own.
     */
    private void renderDetails(QuavoLorDTO quavoLorDTO) {
        renderDoctor(quavoLorDTO.getDoctor());
        renderProducts(quavoLorDTO);
        renderAccompanyUsers(quavoLorDTO);
        renderImage(quavoLorDTO);
    }

    /**
     * A null doctor leaves the previous text in place. Example: a 4-character name with code 12
     * gives "Name  (12)" (two spaces, because " " and " (" are appended separately). The name span
     * covers 0 to 4 and the rest covers 4 to 10, both at 13dp in the title colour.
     */
    private void renderDoctor(DoctorDTO doctor) {
        if (doctor != null) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(doctor.getName());
            spanBuilder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextTitle)),
                    0, doctor.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(
                    new AbsoluteSizeSpan(13, true),
                    0, doctor.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int secondString = spanBuilder.length();
            spanBuilder.append(" ");
            spanBuilder.append(" (" + doctor.getCode() + ")");
            spanBuilder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextTitle)),
                    secondString, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(
                    new AbsoluteSizeSpan(13, true),
                    secondString, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.doctorTextView.setText(spanBuilder);
        }
    }

    /**
     * Loads the trimmed image reference with centre-crop and high priority, showing the progress
     * view through ImageLoader, and opens it in the viewer on tap. When there is no image, nothing
     * is loaded and no click listener is set.
     */
    private void renderImage(QuavoLorDTO quavoLorDTO) {
        if (quavoLorDTO != null && StringUtils.isNotEmpty(quavoLorDTO.getImage())) {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
            ImageLoader imageUtils = new ImageLoader(binding.surveyImageView, binding.imageProgressView);
            imageUtils.load(StringUtils.trimToNull(quavoLorDTO.getImage()), options);
            binding.surveyImageView.setOnClickListener(v -> onImageClick(quavoLorDTO, v));
        }
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        // Responses are routed by their tag: the loader tag updates the view model, and the
        // approver tag shows the outcome.
        if (apiResponse == null) return;
        if (StringUtils.isEqual(
                apiResponse.getTag(),
                QuavoLorDetailsLoader.loaderId)) {
            try {
                // An EmptyResult is turned into an exception so that the catch below skips the
                // update and the current view model value stays.
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                QuavoLorDTO quavoLorDTO = (QuavoLorDTO) apiResponse.getData();
                viewModel.setQuavoLor(quavoLorDTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (
                StringUtils.isEqual(
                        apiResponse.getTag(),
                        QuavoLorApprover.loaderId)) {
            try {
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // TRUE gives the approved message, FALSE the rejected message, and null the
                // generic success message. Then the saved flag is raised so that observers reload.
                Boolean status = (Boolean) apiResponse.getData();
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, StringUtils.isTrue(status)?R.string.rx_survey_approved_successfully:
                StringUtils.isFalse(status) ? R.string.rx_survey_rejected_successfully: R.string.operation_successful);
                sharedViewModel.setSaved(Boolean.TRUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view models must exist before bindClicks and observeData use them, and readArguments
        // must run before loadDetails reads id.
        viewModel = new ViewModelProvider(this).get(QuavoLorViewModel3.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
        binding.setViewModel(viewModel);
        readArguments();
        bindClicks();
        observeData();
        if (!loaded) loadDetails();
        loaded = true;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.rx_survey_details_fragment,
                container,
                false);
        // Uses the fragment itself as the binding's lifecycle owner.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity, because the cast fails for any other activity.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
