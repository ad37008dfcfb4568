/*
 * Lists payments for one scope, chosen by the TYPE argument, and opens a payment's details when
 * its row is tapped. onViewCreated builds a PaymentListRequest from the arguments and then loads
 * it. A missing TYPE defaults to 2, CHEMIST_ID adds a chemist id, and TYPE 5 adds a
 * waiting-for-approval keyword filter. Each reply with the list tag appends its page to the
 * adapter, which lives as long as the fragment and is emptied at the start of onViewCreated. The
 * static describe builds the one-line text that the details screen also uses.
 */
package app.payment3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.PaymentListFragmentBinding;
import app.binding.PaymentListItemBinding;
import app.model.enums.ApprovalStatus;
import app.payment2.PaymentListRequest;
import app.search.BasicDateFilter;
import app.util.AmountFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * Chemist payments (dest_payment_list): the user's own (TYPE 2), the team's (TYPE 4), those waiting
 * for the user's approval (TYPE 5) or one chemist's (TYPE 1, CHEMIST_ID). A row opens the payment.
 */
public class PharmaPaymentListFragment extends Fragment implements ResultListener {

    private PaymentListFragmentBinding binding;
    /**
     * Created once per fragment instance, so it outlives the view; that is why onViewCreated
     * empties it before loading.
     */
    private final PaymentAdapter adapter = new PaymentAdapter();
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvPayments.setLayoutManager(new LinearLayoutManager(context));
        // the list is loaded again each time it is shown (as on returning from a payment)
        adapter.payments.clear();
        binding.rvPayments.setAdapter(adapter);
        // A missing argument bundle is treated as empty, which gives TYPE 2 and no chemist filter.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int type = args.getInt("TYPE", 2);
        PaymentListRequest request = new PaymentListRequest(context, this);
        request.setRoleLevel(type);
        if (args.containsKey("CHEMIST_ID")) request.setChemistId(args.getLong("CHEMIST_ID"));
        // For TYPE 5 the request is narrowed to payments still waiting for approval, by passing
        // that status's name as the filter keyword.
        if (type == 5) {
            BasicDateFilter filter = new BasicDateFilter();
            filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            request.setFilter(filter);
        }
        request.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onResult(ApiResponse response) {
        // The instanceof check also rejects an EmptyResult or any other payload carrying this tag.
        // A reply that arrives after the view is destroyed is ignored.
        if (binding != null && StringUtils.isEqual(response.getTag(), PaymentListRequest.requestCode)
                && response.getData() instanceof PaymentListResponseData) {
            adapter.addPayments(((PaymentListResponseData) response.getData()).getContent());
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** One row a payment: when it was collected, the chemist, who took it, the amount and its approval. */
    private class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.Holder> {
        private final List<PaymentDTO> payments = new ArrayList<>();

        /**
         * Appends rather than replaces, so pages from the same load add up in the order they
         * arrive. A null page would throw from addAll.
         */
        void addPayments(List<PaymentDTO> page) {
            payments.addAll(page);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.payment_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PaymentDTO payment = payments.get(position);
            holder.binding.tvPayment.setText(describe(context, payment));
            // The payment is captured at bind time, so a recycled holder gets a new listener for
            // its current row. Navigation uses the fragment's root view, not the row's.
            holder.itemView.setOnClickListener(v -> {
                Bundle args = new Bundle();
                args.putLong("ID", payment.getId());
                Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_payment_details, args);
            });
        }

        @Override
        public int getItemCount() {
            return payments.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final PaymentListItemBinding binding;

            Holder(PaymentListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * The status is the waiting display name when the approval flag is null. Otherwise it is
     * approved when StringUtils.isTrue accepts the flag, and rejected in every other case; for
     * example, false gives common_status_rejected. A missing chemist or user becomes an empty
     * string, while the collection time and the names pass through getTextOrDefault. The method is
     * package-visible so that the details fragment formats a payment the same way.
     */
    static String describe(Context context, PaymentDTO payment) {
        String status = payment.getIsApproved() == null ? ApprovalStatus.WAITING_FOR_APPROVAL.getDisplayName()
                : context.getString(StringUtils.isTrue(payment.getIsApproved()) ? R.string.common_status_approved : R.string.common_status_rejected);
        return context.getString(R.string.payment_row, DialogUtils.getTextOrDefault(context, payment.getCollectionTime()),
                payment.getChemist() != null ? DialogUtils.getTextOrDefault(context, payment.getChemist().getName()) : "",
                payment.getUser() != null ? DialogUtils.getTextOrDefault(context, payment.getUser().getName()) : "",
                AmountFormatter.format(payment.getAmount()), status);
    }
}
