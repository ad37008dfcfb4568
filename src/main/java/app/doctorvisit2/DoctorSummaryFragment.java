/*
 * Shows a visit summary per doctor by observing the doctor summary list in the activity-scoped
 * DcrSummaryViewModel and rebuilding a container of inflated rows on each update. Each non-null
 * entry becomes one row, followed by a bold total row whose visit count sums all entries.
 * onCreateView creates the binding, which must exist before onActivityCreated sets the view model
 * and starts observing; rows are inflated with the context saved in onAttach.
 */
package app.doctorvisit2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DoctorVisitSummaryByDoctorListItemBinding;
import app.binding.DoctorVisitSummaryByDoctorFragmentBinding;

import java.util.List;

import app.util.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class DoctorSummaryFragment extends Fragment {

    private DoctorVisitSummaryByDoctorFragmentBinding binding;
    private Context context;

    private DcrSummaryViewModel viewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_by_doctor_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DoctorSummaryViewModel fragmentViewModel = new ViewModelProvider(this).get(DoctorSummaryViewModel.class);
        // The activity scope makes this the same DcrSummaryViewModel instance that other fragments
        // of the activity receive, so their data is shared.
        viewModel = new ViewModelProvider(requireActivity()).get(DcrSummaryViewModel.class);
        binding.setViewModel(viewModel);
        observeDoctors(viewModel.getDoctorSummary());
    }

    private void populateDoctors(List<DcrSummaryByDoctorDTO> doctorList) {
        // Removing old rows first means each emission fully replaces the list; when isNotEmpty is
        // false nothing is added, not even a total row.
        binding.itemContainer.removeAllViews();
        if (StringUtils.isNotEmpty(doctorList)) {
            int total = 0;
            for (DcrSummaryByDoctorDTO item : doctorList) {
                if (item != null) {
                    DoctorVisitSummaryByDoctorListItemBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_visit_summary_by_doctor_list_item, null, false);
                    view.setItem(item);
                    binding.itemContainer.addView(view.getRoot());
                    // A null visit count adds nothing, so counts 4, null and 2 total 6.
                    if (item.getVisitCount() != null) {
                        total += item.getVisitCount().intValue();
                    }
                }
            }
            // A built DTO holds the localized total label as the doctor name, letting the ordinary
            // row layout show the sum.
            DcrSummaryByDoctorDTO item = new DcrSummaryByDoctorDTO();
            DoctorDTO doctor = new DoctorDTO();
            doctor.setName(context.getResources().getString(R.string.common_total));
            item.setDoctor(doctor);
            item.setVisitCount(total);

            DoctorVisitSummaryByDoctorListItemBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_visit_summary_by_doctor_list_item, null, false);
            view.setItem(item);
            // Bolding is applied only to this last row's name and visit count, keeping each view's
            // current typeface family.
            view.tvName.setTypeface(view.tvName.getTypeface(), Typeface.BOLD);
            view.tvVisitCount.setTypeface(view.tvVisitCount.getTypeface(), Typeface.BOLD);
            binding.itemContainer.addView(view.getRoot());
        }
    }

    private void observeDoctors(LiveData<List<DcrSummaryByDoctorDTO>> liveData) {
        // Tying the observer to the view lifecycle ends updates when the view goes away and
        // prevents duplicate observers on view recreation.
        liveData.observe(getViewLifecycleOwner(), this::populateDoctors);
    }
}
