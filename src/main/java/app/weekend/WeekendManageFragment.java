/*
 * Dialog for creating or editing a weekend request held as a WeekendRequestDTO. The request comes
 * from the fragment arguments or starts empty. A date picker and the note field fill it in, and
 * submit sends it to the creator when it has no id or to the updater when it has one. When either
 * task reports a Long result, the dialog tells its parent through a fragment result, shows a toast
 * and closes.
 */
package app.weekend;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.WeekendManageFragmentBinding;
import app.util.StringUtils;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import task.ApiResponse;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

/**
 * Weekend request form: a new request, or the edit of the one passed as WEEKEND_REQUEST.
 */
public class WeekendManageFragment extends DialogFragment implements ResultListener {

    private WeekendManageFragmentBinding binding;
    private Context context;
    /**
     * Set in onViewCreated; pickDate and submit read and change it directly.
     */
    private WeekendRequestDTO request;

    public static WeekendManageFragment newInstance(WeekendRequestDTO request) {
        WeekendManageFragment fragment = new WeekendManageFragment();
        Bundle args = new Bundle();
        args.putSerializable("WEEKEND_REQUEST", request);
        fragment.setArguments(args);
        return fragment;
    }

    private void pickDate() {
        // Opens on the stored date if there is one, otherwise on today.
        Calendar date = request.getDate() != null ? DateUtils.parseDate(request.getDate()) : Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Calendar months and DatePickerDialog months both count from 0, so the month is
            // passed through unchanged.
            picked.set(year, month, day);
            request.setDate(DateUtils.formatDate(picked));
            binding.tvDate.setText(request.getDate());
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)).show();
    }

    private void submit() {
        // A request without a date is stopped here with a warning and is never sent.
        if (StringUtils.isEmpty(request.getDate())) {
            DialogUtils.showWarning(context, R.string.weekend_date_validation);
            return;
        }
        request.setNote(StringUtils.trimToNull(binding.etNote.getText().toString()));
        // A missing id means the request is new, so it is created; otherwise the existing request
        // is updated.
        if (request.getId() == null) new WeekendRequestCreator(context, this).create(request);
        else new WeekendRequestUpdater(context, this).update(request);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Results that arrive after the fragment is detached are ignored.
        if (!isAdded()) return;
        if ((StringUtils.isEqual(response.getTag(), WeekendRequestCreator.requestCode)
                || StringUtils.isEqual(response.getTag(), WeekendRequestUpdater.requestCode))
                && response.getData() instanceof Long) {
            // The empty bundle only signals that something changed; listeners registered under
            // REQUEST_CHANGED react to its arrival.
            getParentFragmentManager().setFragmentResult(WeekendRequestListFragment.REQUEST_CHANGED, new Bundle());
            DialogUtils.showToast(context, R.string.weekend_request_successful);
            dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_manage_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the fragment has no arguments, so it must be built through
        // newInstance. A null request passed there becomes a fresh DTO on the next line.
        request = (WeekendRequestDTO) requireArguments().getSerializable("WEEKEND_REQUEST");
        if (request == null) request = new WeekendRequestDTO();
        binding.tvDate.setText(request.getDate());
        binding.etNote.setText(request.getNote());
        binding.tvDate.setOnClickListener(v -> pickDate());
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped with the view, so it must not be used after this point.
        binding = null;
        super.onDestroyView();
    }
}
