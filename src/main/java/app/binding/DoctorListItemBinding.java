/*
 * Fills one doctor card in doctor_list_item: the doctor's name and the visibility of the category
 * line, the chamber section, the chamber list, the manage-chamber block, the action row and the
 * visit and prescription buttons. Each setter stores its value, ORs one bit from 0x1 up to 0x100
 * in declaration order and requests a rebind, and 0x200 is the full-rebind bit. executeBindings
 * tests each view against its own bit plus 0x200, so changing one flag touches one view. The
 * included doctor_list_add_chamber_layout binding is kept in step through invalidateAll,
 * hasPendingBindings, setLifecycleOwner and a nested pass at the end of executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.db.model.Doctor;
import app.site2.SiteItems;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_list_item.xml, in the form the data binding compiler generates. */
public class DoctorListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 14 to match the bindings array. setIncludes(2, ...) puts the add-chamber include
        // inside the chamber-section LinearLayout in slot 2, with the include's binding in slot 4.
        // Hiding that section therefore hides the manage-chamber block too, whatever
        // mShowManageChamber says.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2,
                new String[] {"doctor_list_add_chamber_layout"},
                new int[] {4},
                new int[] {R.layout.doctor_list_add_chamber_layout});
        // Slots 1 to 4 are missing here: 1 to 3 are id-less views found by layout tags, and 4 is
        // the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_doctor_image, 5);
        sViewsWithIds.put(R.id.top_doctor_badge, 6);
        sViewsWithIds.put(R.id.tv_degree, 7);
        sViewsWithIds.put(R.id.tv_category, 8);
        sViewsWithIds.put(R.id.tv_institute, 9);
        sViewsWithIds.put(R.id.layout_tags, 10);
        sViewsWithIds.put(R.id.layout_chambers, 11);
        sViewsWithIds.put(R.id.btn_visit, 12);
        sViewsWithIds.put(R.id.btn_prescription, 13);
    }

    @NonNull
    public final CardView cardItem;
    @NonNull
    public final ImageView ivDoctorImage;
    @NonNull
    public final ImageView topDoctorBadge;
    @NonNull
    public final TextView tvDegree;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvInstitute;
    @NonNull
    public final LinearLayout layoutTags;
    @NonNull
    public final LinearLayout layoutChambers;
    @NonNull
    public final DoctorListAddChamberLayoutBinding layoutChamberActions;
    @NonNull
    public final Button btnVisit;
    @NonNull
    public final Button btnPrescription;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    protected Doctor mDoctor;
    @Nullable
    protected SiteItems mItem;
    /**
     * Inverted sense: true hides the category line, while every other flag shows its view when
     * true.
     */
    protected boolean mHideCategory;
    /**
     * All of these flags start false. The first full pass therefore shows the category line and
     * hides every other view these flags control until the caller sets them.
     */
    protected boolean mShowActionButtons;
    protected boolean mShowChamberSection;
    protected boolean mShowChambers;
    protected boolean mShowManageChamber;
    protected boolean mCanCreateVisit;
    protected boolean mCanCreatePrescription;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DoctorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root card is bound as slot 0, and its layout tag is cleared like those of the other
        // tagged views.
        this.cardItem = (CardView) bindings[0];
        this.cardItem.setTag(null);
        this.ivDoctorImage = (ImageView) bindings[5];
        this.topDoctorBadge = (ImageView) bindings[6];
        this.tvDegree = (TextView) bindings[7];
        this.tvCategory = (TextView) bindings[8];
        this.tvInstitute = (TextView) bindings[9];
        this.layoutTags = (LinearLayout) bindings[10];
        this.layoutChambers = (LinearLayout) bindings[11];
        // mapBindings built this binding from sIncludes. Registering this binding as its container
        // sends the child's rebind requests through this one.
        this.layoutChamberActions = (DoctorListAddChamberLayoutBinding) bindings[4];
        setContainedBinding(this.layoutChamberActions);
        this.btnVisit = (Button) bindings[12];
        this.btnPrescription = (Button) bindings[13];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 sits above the nine variable bits, 0x1 to 0x100.
            mDirtyFlags = 0x200L;
        }
        // The child is invalidated right after, so its own full-rebind bit is set as well.
        layoutChamberActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included layout keeps this binding pending too.
        if (layoutChamberActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setDoctor(@Nullable Doctor doctor) {
        this.mDoctor = doctor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setItem(@Nullable SiteItems item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setHideCategory(boolean hideCategory) {
        this.mHideCategory = hideCategory;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setShowActionButtons(boolean showActionButtons) {
        this.mShowActionButtons = showActionButtons;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setShowChamberSection(boolean showChamberSection) {
        this.mShowChamberSection = showChamberSection;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setShowChambers(boolean showChambers) {
        this.mShowChambers = showChambers;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    public void setShowManageChamber(boolean showManageChamber) {
        this.mShowManageChamber = showManageChamber;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    public void setCanCreateVisit(boolean canCreateVisit) {
        this.mCanCreateVisit = canCreateVisit;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    public void setCanCreatePrescription(boolean canCreatePrescription) {
        this.mCanCreatePrescription = canCreatePrescription;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes the same lifecycle as the card.
        layoutChamberActions.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // A null doctor clears the name text.
            TextViewBindingAdapter.setText(mboundView1, mDoctor != null ? mDoctor.getName() : null);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // With setHideCategory(true) alone the flags are 0x4, the mask 0x204 passes and the
            // category line becomes GONE.
            tvCategory.setVisibility(!mHideCategory ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            mboundView3.setVisibility(mShowActionButtons ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            mboundView2.setVisibility(mShowChamberSection ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            layoutChambers.setVisibility(mShowChambers ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // Visibility is set on the included layout's root view, because the include is held
            // only as a binding here.
            layoutChamberActions.getRoot().setVisibility(mShowManageChamber ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            btnVisit.setVisibility(mCanCreateVisit ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            btnPrescription.setVisibility(mCanCreatePrescription ? View.VISIBLE : View.GONE);
        }
        // Runs after the parent's writes, so the child's pending work is done in the same pass as
        // the card's.
        executeBindingsOn(layoutChamberActions);
    }
}
