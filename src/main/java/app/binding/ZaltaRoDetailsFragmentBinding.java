/*
 * Holds the views of the tour plan details screen: a list, radio groups for the start and end
 * points with their add buttons and containers, manage and save buttons, and one included layout
 * exposed as accompanyLayout. Three ViewModel references can be set separately; each setter sets
 * its own dirty bit and asks for a rebind. executeBindings clears the flags and then binds only
 * the included layout. Most of the class forwards invalidation, pending checks and the lifecycle
 * owner to that include.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/tour_plan_details_fragment.xml.
 */
public class ZaltaRoDetailsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 15 is the root, one include and thirteen views with ids. The include attaches to
        // the root and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[] {"title_list_layout"},
                new int[] {1},
                new int[] {R.layout.title_list_layout});
        // Slots 2 to 14 follow the include, and the constructor reads each slot back with the
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zalta_ro_list, 2);
        sViewsWithIds.put(R.id.start_point_options, 3);
        sViewsWithIds.put(R.id.start_doctor_radio, 4);
        sViewsWithIds.put(R.id.start_chemist_radio, 5);
        sViewsWithIds.put(R.id.add_start_point_button, 6);
        sViewsWithIds.put(R.id.start_point_container, 7);
        sViewsWithIds.put(R.id.end_point_options, 8);
        sViewsWithIds.put(R.id.end_doctor_radio, 9);
        sViewsWithIds.put(R.id.end_chemist_radio, 10);
        sViewsWithIds.put(R.id.add_end_point_button, 11);
        sViewsWithIds.put(R.id.end_point_container, 12);
        sViewsWithIds.put(R.id.manage_button, 13);
        sViewsWithIds.put(R.id.save_button, 14);
    }
    @NonNull
    public final RecyclerView zaltaRoList;
    @NonNull
    public final RadioGroup startPointOptions;
    @NonNull
    public final RadioButton startDoctorRadio;
    @NonNull
    public final RadioButton startChemistRadio;
    @NonNull
    public final Button addStartPointButton;
    @NonNull
    public final LinearLayout startPointContainer;
    @NonNull
    public final RadioGroup endPointOptions;
    @NonNull
    public final RadioButton endDoctorRadio;
    @NonNull
    public final RadioButton endChemistRadio;
    @NonNull
    public final Button addEndPointButton;
    @NonNull
    public final LinearLayout endPointContainer;
    @NonNull
    public final Button manageButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TitleListLayoutBinding accompanyLayout;
    private ViewModel mPlanViewModel;
    private ViewModel mSharedViewModel;
    private ViewModel mListViewModel;
    /**
     * Bits: 0x1 is the plan view model, 0x2 the shared one, 0x4 the list one and 0x8 a full
     * rebind. Starting at -1 reports pending work until the first pass.
     */
    private long mDirtyFlags = -1;

    public ZaltaRoDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ZaltaRoDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked; nothing here registers LiveData, and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.zaltaRoList = (RecyclerView) bindings[2];
        this.startPointOptions = (RadioGroup) bindings[3];
        this.startDoctorRadio = (RadioButton) bindings[4];
        this.startChemistRadio = (RadioButton) bindings[5];
        this.addStartPointButton = (Button) bindings[6];
        this.startPointContainer = (LinearLayout) bindings[7];
        this.endPointOptions = (RadioGroup) bindings[8];
        this.endDoctorRadio = (RadioButton) bindings[9];
        this.endChemistRadio = (RadioButton) bindings[10];
        this.addEndPointButton = (Button) bindings[11];
        this.endPointContainer = (LinearLayout) bindings[12];
        this.manageButton = (Button) bindings[13];
        this.saveButton = (Button) bindings[14];
        this.accompanyLayout = (TitleListLayoutBinding) bindings[1];
        // Makes accompanyLayout a contained child of this binding.
        setContainedBinding(this.accompanyLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well, so a full rebind redraws it too.
        accompanyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending for this screen.
        if (accompanyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so callers must use the typed setters below.
        return false;
    }

    /**
     * Stores the reference and sets 0x1. The other two setters follow the same pattern with 0x2
     * and 0x4, so setting all three before a pass leaves the flags at 0x7.
     */
    public void setPlanViewModel(ViewModel planViewModel) {
        this.mPlanViewModel = planViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSharedViewModel(ViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setListViewModel(ViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that LiveData inside the include can be observed.
        accompanyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before binding, so later changes start a fresh
            // pass.
            mDirtyFlags = 0;
        }
        // The include is the only binding that runs in this pass.
        executeBindingsOn(accompanyLayout);
    }
}
