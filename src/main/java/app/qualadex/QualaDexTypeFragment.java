/*
 * Shows the proposal types held by ProposalTypeViewModel as rows of name and service type. The
 * fragment observes the view model's LiveData and feeds each value to the adapter. Only when the
 * view model has no value yet does it start QualaDexTypeLoader. The loader's list reply is stored
 * back into the view model, which in turn redraws the list. Because the view model outlives the
 * view, coming back to the screen reuses the loaded list instead of loading it again.
 */
package app.qualadex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.doctorDonation.QualaDexTypeDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.DoctorProposalTypeItemLayoutBinding;
import app.binding.QualaDexAddFragmentBinding;
import task.ApiResponse;
import task.ResultListener;
import viewmodel.ProposalTypeViewModel;

/**
 * The doctor service proposal types in force (QualaDexTypeLoader), each with its service type.
 */
public class QualaDexTypeFragment extends Fragment implements ResultListener {

    private QualaDexAddFragmentBinding binding;
    private ProposalTypeViewModel viewModel;
    private final TypeAdapter adapter = new TypeAdapter();
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_service_proposal_add_fragment, container, false);
        // Lets LiveData-backed expressions in the layout update with this fragment as their
        // lifecycle owner.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the stored types outlive the fragment's view.
        viewModel = new ViewModelProvider(this).get(ProposalTypeViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // The view lifecycle owner stops the observer when the view is destroyed, so the adapter
        // is never fed for a view that no longer exists.
        viewModel.getProposalTypes().observe(getViewLifecycleOwner(), adapter::setItems);
        // The null check keeps a recreated view from requesting the types again once they are
        // stored.
        if (viewModel.getProposalTypes().getValue() == null) new QualaDexTypeLoader(context, this).load();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.menu_doctor_service_proposal);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Any List payload is taken as the types. Other payloads, such as an EmptyResult, are
        // ignored and leave the list as it was.
        if (response.getData() instanceof List) viewModel.setProposalTypes((List<QualaDexTypeDto>) response.getData());
    }

    /**
     * Static, so it holds no reference to the fragment; its whole list is replaced on each
     * LiveData change.
     */
    private static class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {
        private List<QualaDexTypeDto> items = new ArrayList<>();

        void setItems(List<QualaDexTypeDto> items) {
            // A null value is shown as an empty list rather than stored, so getItemCount never
            // sees null.
            this.items = items != null ? items : new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.doctor_proposal_type_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            QualaDexTypeDto item = items.get(position);
            holder.binding.tvName.setText(item.getName());
            // A type without a service type gets no description text.
            holder.binding.tvDescription.setText(item.getServiceType() != null ? item.getServiceType().getName() : null);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final DoctorProposalTypeItemLayoutBinding binding;

            Holder(DoctorProposalTypeItemLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
