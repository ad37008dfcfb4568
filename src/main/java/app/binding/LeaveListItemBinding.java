/*
 * Declares the views of one leave row and the UserLeaveDTO it shows. The views are its root
 * container and the name, leave type, date and status TextViews. LeaveListItemBindingImpl passes
 * the views in through the constructor and implements setLeave to store the DTO and rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.UserLeaveDTO;

/** The part of the layout/leave_list_item.xml binding that callers see: its views and variables; LeaveListItemBindingImpl binds them. */
public abstract class LeaveListItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView tvName;
    public final TextView tvLeaveType;
    public final TextView tvDate;
    public final TextView tvStatus;
    /**
     * Read by the subclass's binding pass; null leaves all four TextViews empty.
     */
    protected UserLeaveDTO mLeave;

    protected LeaveListItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
                                   TextView tvName, TextView tvLeaveType, TextView tvDate, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tvName = tvName;
        this.tvLeaveType = tvLeaveType;
        this.tvDate = tvDate;
        this.tvStatus = tvStatus;
    }

    public abstract void setLeave(UserLeaveDTO leave);
}
