package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.UserLeaveDTO;

/** The part of the layout/leave_list_item.xml binding that callers see: its views and variables; LeaveListItemBindingImpl binds them. */
public abstract class LeaveListItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView tvDate;
    protected UserLeaveDTO mLeave;

    protected LeaveListItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tvDate = tvDate;
    }

    public abstract void setLeave(UserLeaveDTO leave);
}
