package leave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * The dashboard's leave balance card: the user's leave accounts of this year.
 */
public class LeaveAccountFragment extends Fragment {

    public static LeaveAccountFragment newInstance() {
        return new LeaveAccountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_leave_report_fragment, container, false);
    }
}
