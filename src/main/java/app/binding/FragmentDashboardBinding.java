/*
 * Holds typed references to the dashboard layout's views. mapBindings walks the inflated tree once
 * and puts the root and twenty id-tagged views into a 21-slot array, which the private constructor
 * casts into public fields. Setters and invalidateAll set bits in mDirtyFlags and ask for a
 * rebind, and executeBindings later reads and clears those bits under the same lock. No expression
 * here reads the view model, so a rebind updates no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;
import dashboard.DashboardViewModel;

/** Binding of layout/fragment_dashboard.xml, in the form the data binding compiler leaves. */
public class FragmentDashboardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its array slot. Slot 0 is always the root, so numbering starts at 1
        // and the size passed to mapBindings is the highest slot plus one, 20 + 1 = 21.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.layout_optional_first, 2);
        sViewsWithIds.put(R.id.cv_attendance, 3);
        sViewsWithIds.put(R.id.attendance_fragment_container, 4);
        sViewsWithIds.put(R.id.btn_attendance, 5);
        sViewsWithIds.put(R.id.leave_fragment_container, 6);
        sViewsWithIds.put(R.id.btn_zalta_ro, 7);
        sViewsWithIds.put(R.id.tv_zalta_ro_title, 8);
        sViewsWithIds.put(R.id.tv_zalta_ro_date, 9);
        sViewsWithIds.put(R.id.btn_todays_task, 10);
        sViewsWithIds.put(R.id.btn_velde_tro, 11);
        sViewsWithIds.put(R.id.ll_to_do_list, 12);
        sViewsWithIds.put(R.id.cv_summary, 13);
        sViewsWithIds.put(R.id.tv_last_submit_time, 14);
        sViewsWithIds.put(R.id.ll_dcr_count, 15);
        sViewsWithIds.put(R.id.ll_order_count, 16);
        sViewsWithIds.put(R.id.ll_prescriber_count, 17);
        sViewsWithIds.put(R.id.layout_menu, 18);
        sViewsWithIds.put(R.id.rv_menu, 19);
        sViewsWithIds.put(R.id.layout_optional_second, 20);
    }

    public final DashboardHeaderBinding header;
    public final LinearLayout layoutOptionalFirst;
    public final CardView cvAttendance;
    public final FrameLayout attendanceFragmentContainer;
    public final Button btnAttendance;
    public final FrameLayout leaveFragmentContainer;
    public final Button btnZaltaRo;
    public final TextView tvZaltaRoTitle;
    public final TextView tvZaltaRoDate;
    public final Button btnTodaysTask;
    public final Button btnVeldeTro;
    public final LinearLayout llToDoList;
    public final CardView cvSummary;
    public final TextView tvLastSubmitTime;
    public final LinearLayout llDcrCount;
    public final LinearLayout llOrderCount;
    public final LinearLayout llPrescriberCount;
    public final LinearLayout layoutMenu;
    public final RecyclerView rvMenu;
    public final LinearLayout layoutOptionalSecond;
    protected DashboardViewModel mViewModel;
    private final NestedScrollView mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2, the
     * full-rebind bit, while 0x1 marks a new view model.
     */
    private long mDirtyFlags = -1;

    public FragmentDashboardBinding(DataBindingComponent bindingComponent, View root) {
        // Java allows no statement before this(...), so the views are looked up as an argument and
        // handed over as the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is the root of an included header, so it is wrapped with
        // DashboardHeaderBinding.bind rather than cast. When the layout has no such view, the
        // field is null.
        this.header = (bindings[1] != null) ? DashboardHeaderBinding.bind((View) bindings[1]) : null;
        this.layoutOptionalFirst = (LinearLayout) bindings[2];
        this.cvAttendance = (CardView) bindings[3];
        this.attendanceFragmentContainer = (FrameLayout) bindings[4];
        this.btnAttendance = (Button) bindings[5];
        this.leaveFragmentContainer = (FrameLayout) bindings[6];
        this.btnZaltaRo = (Button) bindings[7];
        this.tvZaltaRoTitle = (TextView) bindings[8];
        this.tvZaltaRoDate = (TextView) bindings[9];
        this.btnTodaysTask = (Button) bindings[10];
        this.btnVeldeTro = (Button) bindings[11];
        this.llToDoList = (LinearLayout) bindings[12];
        this.cvSummary = (CardView) bindings[13];
        this.tvLastSubmitTime = (TextView) bindings[14];
        this.llDcrCount = (LinearLayout) bindings[15];
        this.llOrderCount = (LinearLayout) bindings[16];
        this.llPrescriberCount = (LinearLayout) bindings[17];
        this.layoutMenu = (LinearLayout) bindings[18];
        this.rvMenu = (RecyclerView) bindings[19];
        this.layoutOptionalSecond = (LinearLayout) bindings[20];
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Drops the layout tag that mapBindings used to recognise the root. setRootTag then stores
        // this binding on the root so DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unknown, so the view model can only come through
        // setViewModel.
        return false;
    }

    public void setViewModel(DashboardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps bits that are already pending. The lock pairs with the read-and-clear in
            // executeBindings, so a bit set during a pass survives to the next one.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so changes inside the view model never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
