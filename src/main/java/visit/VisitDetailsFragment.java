/*
 * Shows one visit passed as the "visit" argument, then replaces it with the server's fresh copy.
 * The fragment-scoped view model's selected visit is the only source for the screen: the argument
 * seeds it, a VisitDetailsPresenter result overwrites it, and its observer redraws every text, the
 * field rows and the button visibility. Approve and reject go through VisitApprovePresenter, and a
 * successful result shows a toast and reloads the details, so status and buttons refresh. Results
 * are told apart by tag, and EmptyResult data is ignored.
 */
package visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.VisitDetailsFragmentBinding;
import app.support.UserSession;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;
import visit2.VisitApprovePresenter;
import visit2.VisitDetailsPresenter;

/**
 * One chemist or site visit ("visit" from the list), refreshed from the server: its type, field
 * values and note; its maker edits it, an approver approves or rejects it.
 */
public class VisitDetailsFragment extends Fragment implements ResultListener {

    private VisitDetailsFragmentBinding binding;
    private VisitSelectionViewModel viewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context kept here is passed to the presenters and used for building views and text.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to this fragment keeps the selection private to this screen and keeps it across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(VisitSelectionViewModel.class);
        // Observing with the view lifecycle stops redraws once the view is destroyed, while the
        // view model keeps its value.
        viewModel.getSelectedVisit().observe(getViewLifecycleOwner(), this::showVisit);
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        binding.btnEdit.setOnClickListener(v -> edit());
        Bundle args = getArguments();
        // Without a "visit" argument nothing is seeded or loaded.
        VisitDTO visit = args != null ? (VisitDTO) args.getSerializable("visit") : null;
        if (visit != null) {
            viewModel.setSelectedVisit(visit);
            // The argument copy is shown at once, and this request replaces it with the server's
            // version by id.
            new VisitDetailsPresenter(context, this).loadVisitDetails(visit.getId());
        }
    }

    @Override
    public void onResume() {
        // The cast requires the host activity to be HomeActivity.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void showVisit(VisitDTO visit) {
        binding.tvVisitType.setText(getString(R.string.visit_type_tv,
                DialogUtils.getTextOrDefault(context, visit.getVisitType() != null ? visit.getVisitType().getName() : null)));
        // A chemist name takes precedence over a site name; with neither, the row shows "-".
        String visited = visit.getChemist() != null ? visit.getChemist().getName() : visit.getSite() != null ? visit.getSite().getName() : null;
        binding.tvVisited.setText(DialogUtils.getTextOrDefault(context, visited));
        binding.tvUser.setText(getString(R.string.created_by_tv, DialogUtils.getTextOrDefault(context, UserSession.getDisplayName(context, visit.getUser()))));
        // createdAt is reparsed from server text; unreadable text ends as null, which shows as
        // "-".
        binding.tvCreatedAt.setText(getString(R.string.created_at_tv, DialogUtils.getTextOrDefault(context, DateUtils.formatDateTime(visit.getCreatedAt()))));
        binding.tvStatus.setText(DialogUtils.getApprovalStatusText(context, visit.getIsApproved()));
        binding.tvNote.setText(DialogUtils.getTextOrDefault(context, visit.getNote()));
        // Old rows are removed first because this runs on every update of the selected visit.
        binding.llFields.removeAllViews();
        if (StringUtils.isNotEmpty(visit.getFieldList())) {
            for (VisitFieldDTO field : visit.getFieldList()) {
                if (field == null) continue;
                TextView row = new TextView(context);
                row.setText(getString(R.string.dcr_detail_row_tv,
                        DialogUtils.getTextOrDefault(context, field.getField() != null ? field.getField().getName() : null),
                        DialogUtils.getTextOrDefault(context, field.getValue())));
                binding.llFields.addView(row);
            }
        }
        // Edit, approve and reject show only while the visit is pending and the matching server
        // flag is true, so they disappear after the reload that follows a decision.
        boolean pending = visit.getIsApproved() == null;
        binding.btnEdit.setVisibility(pending && StringUtils.isTrue(visit.getCanEdit()) ? View.VISIBLE : View.GONE);
        binding.btnApprove.setVisibility(pending && StringUtils.isTrue(visit.getCanApprove()) ? View.VISIBLE : View.GONE);
        binding.btnReject.setVisibility(pending && StringUtils.isTrue(visit.getCanApprove()) ? View.VISIBLE : View.GONE);
    }

    private void approve(boolean approved) {
        VisitDTO visit = viewModel.getSelectedVisit().getValue();
        // A click before any visit is selected does nothing.
        if (visit != null) new VisitApprovePresenter(context, this).approveVisit(visit.getId(), approved);
    }

    private void edit() {
        VisitDTO visit = viewModel.getSelectedVisit().getValue();
        Bundle args = new Bundle();
        // 2 marks a site visit and 1 a chemist visit, the same codes the list screen reads from
        // "visit_for".
        args.putInt("visit_for", visit.getSite() != null ? 2 : 1);
        // The edit button is visible only after showVisit has drawn a visit, so the selected value
        // is set when this runs.
        args.putSerializable("visit", visit);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_visit_manage, args);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Results that arrive after the fragment has detached, or that carry a failed call's
        // EmptyResult, are dropped.
        if (response == null || getContext() == null || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), VisitDetailsPresenter.requestTag)) {
            viewModel.setSelectedVisit((VisitDTO) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), VisitApprovePresenter.requestTag)) {
            // Only a Boolean true from the approve call counts as approved; any other data shows
            // the reject message.
            DialogUtils.showToast(context, Boolean.TRUE.equals(response.getData()) ? R.string.approve_successful : R.string.reject_successful);
            // Reloading after the decision refreshes the status text and hides the buttons.
            new VisitDetailsPresenter(context, this).loadVisitDetails(viewModel.getSelectedVisit().getValue().getId());
        }
    }
}
