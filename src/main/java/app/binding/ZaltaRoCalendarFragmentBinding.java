/*
 * Binds the calendar screen: it finds twenty-two views by id and two included layouts. It ties the
 * visibility of the approve/reject block and the reset button to two LiveData<Boolean> values from
 * ZaltaRoViewModel. setViewModel stores the model and sets a dirty bit; executeBindings then
 * fetches both LiveData objects, registers observers on them under local ids 0 and 1, and applies
 * their current values. When either LiveData later changes, onFieldChange sets a bit so the next
 * pass updates only the matching view. Invalidation, pending checks, the lifecycle owner and
 * binding passes are all forwarded to the two included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.adapter.BindingAdapters;
import app.daldeno.ZaltaRoViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/tour_plan_calendar_fragment.xml.
 */
public class ZaltaRoCalendarFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 25 matches the slot count in the constructor. The includes attach to the root (slot
        // 0) and fill slots 1 and 2, which the constructor reads as approvalSection and
        // actionButtons.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0,
                new String[] {"filter_approval_layout", "approve_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_approval_layout, R.layout.approve_layout});
        // Each id maps to its slot in the bindings array, 3 to 24, right after the root and the
        // two includes. The constructor casts each slot by the same number, so the two must change
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_list, 3);
        sViewsWithIds.put(R.id.key_value_container, 4);
        sViewsWithIds.put(R.id.start_flag_on, 5);
        sViewsWithIds.put(R.id.start_flag_off, 6);
        sViewsWithIds.put(R.id.start_point_add_button, 7);
        sViewsWithIds.put(R.id.start_point_edit_button, 8);
        sViewsWithIds.put(R.id.start_point_container, 9);
        sViewsWithIds.put(R.id.route_flag_on, 10);
        sViewsWithIds.put(R.id.route_flag_off, 11);
        sViewsWithIds.put(R.id.route_add_button, 12);
        sViewsWithIds.put(R.id.route_edit_button, 13);
        sViewsWithIds.put(R.id.route_container, 14);
        sViewsWithIds.put(R.id.accompany_flag_on, 15);
        sViewsWithIds.put(R.id.accompany_flag_off, 16);
        sViewsWithIds.put(R.id.accompany_icon, 17);
        sViewsWithIds.put(R.id.accompany_button, 18);
        sViewsWithIds.put(R.id.accompany_container, 19);
        sViewsWithIds.put(R.id.end_point_add_button, 20);
        sViewsWithIds.put(R.id.end_point_edit_button, 21);
        sViewsWithIds.put(R.id.end_point_container, 22);
        sViewsWithIds.put(R.id.reset_button, 23);
        sViewsWithIds.put(R.id.submit_button, 24);
    }
    @NonNull
    public final RecyclerView dayList;
    @NonNull
    public final LinearLayout keyValueContainer;
    @NonNull
    public final ImageView startFlagOn;
    @NonNull
    public final ImageView startFlagOff;
    @NonNull
    public final ImageButton startPointAddButton;
    @NonNull
    public final ImageButton startPointEditButton;
    @NonNull
    public final LinearLayout startPointContainer;
    @NonNull
    public final ImageView routeFlagOn;
    @NonNull
    public final ImageView routeFlagOff;
    @NonNull
    public final ImageButton routeAddButton;
    @NonNull
    public final ImageButton routeEditButton;
    @NonNull
    public final LinearLayout routeContainer;
    @NonNull
    public final ImageView accompanyFlagOn;
    @NonNull
    public final ImageView accompanyFlagOff;
    @NonNull
    public final ImageView accompanyIcon;
    @NonNull
    public final ImageButton accompanyButton;
    @NonNull
    public final LinearLayout accompanyContainer;
    @NonNull
    public final ImageButton endPointAddButton;
    @NonNull
    public final ImageButton endPointEditButton;
    @NonNull
    public final LinearLayout endPointContainer;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final FilterApprovalLayoutBinding approvalSection;
    @NonNull
    public final ApproveLayoutBinding actionButtons;
    private ZaltaRoViewModel mViewModel;
    /**
     * Bits: 0x1 means approveEnabled changed, 0x2 means resetEnabled changed, 0x4 means the view
     * model was replaced and 0x8 means a full rebind. Starting at -1 reports pending work until
     * the first pass.
     */
    private long mDirtyFlags = -1;

    public ZaltaRoCalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ZaltaRoCalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding tracks, matching local ids 0 and 1
        // in executeBindings.
        super(bindingComponent, root, 2);
        this.dayList = (RecyclerView) bindings[3];
        this.keyValueContainer = (LinearLayout) bindings[4];
        this.startFlagOn = (ImageView) bindings[5];
        this.startFlagOff = (ImageView) bindings[6];
        this.startPointAddButton = (ImageButton) bindings[7];
        this.startPointEditButton = (ImageButton) bindings[8];
        this.startPointContainer = (LinearLayout) bindings[9];
        this.routeFlagOn = (ImageView) bindings[10];
        this.routeFlagOff = (ImageView) bindings[11];
        this.routeAddButton = (ImageButton) bindings[12];
        this.routeEditButton = (ImageButton) bindings[13];
        this.routeContainer = (LinearLayout) bindings[14];
        this.accompanyFlagOn = (ImageView) bindings[15];
        this.accompanyFlagOff = (ImageView) bindings[16];
        this.accompanyIcon = (ImageView) bindings[17];
        this.accompanyButton = (ImageButton) bindings[18];
        this.accompanyContainer = (LinearLayout) bindings[19];
        this.endPointAddButton = (ImageButton) bindings[20];
        this.endPointEditButton = (ImageButton) bindings[21];
        this.endPointContainer = (LinearLayout) bindings[22];
        this.resetButton = (Button) bindings[23];
        this.submitButton = (Button) bindings[24];
        this.approvalSection = (FilterApprovalLayoutBinding) bindings[1];
        // Links the included binding to this one as its container.
        setContainedBinding(this.approvalSection);
        this.actionButtons = (ApproveLayoutBinding) bindings[2];
        setContainedBinding(this.actionButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so a full rebind of this screen also redraws
        // both embedded layouts.
        approvalSection.invalidateAll();
        actionButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either include counts as pending for the whole screen.
        if (approvalSection.hasPendingBindings()) {
            return true;
        }
        if (actionButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(ZaltaRoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls inside both masks, 0xd and 0xe, so a new view model refreshes both
            // visibility bindings.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner; without one, LiveData in those layouts is not
        // observed.
        approvalSection.setLifecycleOwner(lifecycleOwner);
        actionButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local id 0 is the approveEnabled registration and any other id is resetEnabled, so a
            // change in one LiveData redraws only its own view. Returning true tells the framework
            // that a rebind is needed.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // approve and reject follow viewModel.approveEnabled, reset follows viewModel.resetEnabled
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> approveEnabled = mViewModel != null ? mViewModel.getApproveEnabled() : null;
            // Registering again moves the observer to the current LiveData, or drops it when that
            // is null, as when mViewModel is null.
            updateLiveDataRegistration(0, approveEnabled);
            // With no view model, or a LiveData that holds no value yet, setVisible receives null.
            BindingAdapters.setVisible(actionButtons.getRoot(), approveEnabled != null ? approveEnabled.getValue() : null);
        }
        // 0xe is 0x2|0x4|0x8, the reset counterpart of the approve mask above.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> resetEnabled = mViewModel != null ? mViewModel.getResetEnabled() : null;
            updateLiveDataRegistration(1, resetEnabled);
            BindingAdapters.setVisible(resetButton, resetEnabled != null ? resetEnabled.getValue() : null);
        }
        // The includes are bound last, after this screen's own views.
        executeBindingsOn(approvalSection);
        executeBindingsOn(actionButtons);
    }
}
