/*
 * Fills a scrolling doctor-visit detail screen from a DoctorVisitViewModel2. The visit LiveData
 * supplies the labelled text rows, approval icon, creator line and gift and sample images. A
 * second LiveData shows or hides the approve and reject buttons, and the promised-brand setting
 * toggles one card. An included title list layout is a nested binding whose invalidation, pending
 * state, lifecycle owner and execution follow this one. Changes reach executeBindings as bits in
 * mDirtyFlags, set by setViewModel, by LiveData callbacks routed through onFieldChange and by
 * invalidateAll. Each view group is rewritten only when its mask overlaps the taken flags.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapter.BindingAdapters;
import app.doctorvisit2.DoctorVisitViewModel2;
import app.support.UserSession;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.DoctorVisitDetailDTO;
import com.dalveno.generic.dto.DoctorVisitTypeDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

public class DoctorVisitDetailBinding extends DoctorVisitDetailBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView10;
    private final androidx.cardview.widget.CardView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    /**
     * Bit 0x1 is the visit LiveData, 0x2 the nested title binding, 0x4 the LiveData registered at
     * local field 2, 0x8 the view model and 0x10 a full refresh. The field starts with every bit
     * set, and the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // Size 29 covers binding slots 0 to 28. The title list layout is included under the view
        // in slot 1 and its binding is stored in slot 18, and the id-only views listed next fill
        // slots 19 to 28 so that the base class can receive them.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, new String[]{"title_list_layout"}, new int[]{18}, new int[]{R.layout.title_list_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_doctor_product_brand, 19);
        sViewsWithIds.put(R.id.ll_promoted_product_brand, 20);
        sViewsWithIds.put(R.id.ll_details, 21);
        sViewsWithIds.put(R.id.ll_promised_product_brand, 22);
        sViewsWithIds.put(R.id.giftImageTitle, 23);
        sViewsWithIds.put(R.id.giftImage, 24);
        sViewsWithIds.put(R.id.giftProgress, 25);
        sViewsWithIds.put(R.id.sampleImageTitle, 26);
        sViewsWithIds.put(R.id.sampleImage, 27);
        sViewsWithIds.put(R.id.sampleProgress, 28);
    }

    public DoctorVisitDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private DoctorVisitDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                     Object[] bindings
    ) {
        // The 3 is the number of observed local fields that onFieldChange handles. The base
        // constructor parameters are positional, so each slot index here must match the base's
        // order; swapping two casts of the same type would bind the wrong view with no error.
        super(bindingComponent, root, 3
                , (app.binding.TitleListLayoutBinding) bindings[18]
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ProgressBar) bindings[25]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ProgressBar) bindings[28]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
        );
        // Links the included title binding to this one as its container; hasPendingBindings,
        // invalidateAll, setLifecycleOwner and executeBindings below also forward to it.
        setContainedBinding(this.titleLayout);
        this.approveButton.setTag(null);
        this.rejectButton.setTag(null);
        this.giftCard.setTag(null);
        this.sampleCard.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.cardview.widget.CardView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.valueView.setTag(null);
        this.valueView2.setTag(null);
        this.valueView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending while the nested title binding has unapplied changes.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidating the nested binding too makes the next pass redraw it along with this
        // layout.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested binding observe LiveData under the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one observed object and one dirty bit: 0 to 0x1, 1 to 0x2
        // and 2 to 0x4. Only property id 0, the whole-object change, sets the bit and returns
        // true; any other id returns false and asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVisit((androidx.lifecycle.LiveData<com.dalveno.generic.dto.DoctorVisitDTO>) object, fieldId);
            case 1:
                return onChangeTitle((app.binding.TitleListLayoutBinding) object, fieldId);
            case 2:
                // Slot 2 holds whatever LiveData executeBindings registers there, which is the
                // view model's approval-required value.
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisit(androidx.lifecycle.LiveData<com.dalveno.generic.dto.DoctorVisitDTO> Visit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(app.binding.TitleListLayoutBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.doctorvisit2.DoctorVisitViewModel2 ViewModel) {
        // A new view model sets 0x8, which is part of every value mask below, so every group is
        // recomputed and both LiveData slots are re-registered against the new model's sources.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DoctorVisitViewModel2 viewModel = this.viewModel;
        String sampleImageId;
        String visitedOnText;
        String chamberText;
        Boolean approvalRequired;
        String visitTypeText;
        String giftImageId;
        boolean allowPromisedBrand;
        String instituteText;
        String userName;
        String shiftText;
        String scheduledOnText;
        String remarksText;
        Boolean isApproved;
        String doctorText;
        String marketText;
        // 0x1d combines the visit, slot-2, view-model and full-refresh bits. When none is set,
        // every value keeps its null or false default, and no view receives these defaults because
        // each view group below tests its own narrower mask.
        if ((dirtyFlags & 0x1dL) != 0L) {
            // Mask 0x18 means only a new view model or a full refresh re-reads the promised-brand
            // setting; a null view model gives false.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                allowPromisedBrand = viewModel.isAllowPromisedBrand();
            } else {
                allowPromisedBrand = false;
            }
            // Mask 0x19 adds the visit bit, so a new visit value redraws the text rows without
            // touching the buttons or the promised-brand card.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<DoctorVisitDTO> doctorVisitData;
                if (viewModel != null) {
                    doctorVisitData = viewModel.getDoctorVisit();
                } else {
                    doctorVisitData = null;
                }
                // Registering slot 0 routes a later value from this LiveData to onChangeVisit,
                // which sets 0x1 and schedules another pass. Repeating the registration on each
                // pass keeps the observer on the current view model's LiveData.
                updateLiveDataRegistration(0, doctorVisitData);
                DoctorVisitDTO doctorVisit;
                if (doctorVisitData != null) {
                    doctorVisit = doctorVisitData.getValue();
                } else {
                    doctorVisit = null;
                }
                InstituteDTO institute;
                DoctorDTO doctor;
                String scheduledOn;
                DailyShiftDTO shift;
                ChamberDTO chamber;
                String visitedAt;
                MarketDTO market;
                UserDTO user;
                List<DoctorVisitDetailDTO> detailList;
                String remarks;
                // With no visit yet, every extracted field is null, and the text rows are still
                // built from those nulls rather than skipped.
                if (doctorVisit != null) {
                    institute = doctorVisit.getInstitute();
                    isApproved = doctorVisit.getIsApproved();
                    doctor = doctorVisit.getDoctor();
                    scheduledOn = doctorVisit.getScheduledOn();
                    giftImageId = doctorVisit.getGiftImageId();
                    detailList = doctorVisit.getDetailList();
                    remarks = doctorVisit.getRemarks();
                    sampleImageId = doctorVisit.getSampleImageId();
                    shift = doctorVisit.getShift();
                    chamber = doctorVisit.getChamber();
                    visitedAt = doctorVisit.getVisitedAt();
                    market = doctorVisit.getMarket();
                    user = doctorVisit.getUser();
                } else {
                    user = null;
                    remarks = null;
                    sampleImageId = null;
                    detailList = null;
                    institute = null;
                    isApproved = null;
                    doctor = null;
                    scheduledOn = null;
                    giftImageId = null;
                    shift = null;
                    chamber = null;
                    visitedAt = null;
                    market = null;
                }
                String instituteName = institute != null ? institute.getName() : null;
                String doctorName = doctor != null ? doctor.getName() : null;
                // Dates are formatted first and names are taken from their nested objects with
                // null checks. Each raw value then passes through DialogUtils.getTextOrDefault
                // with the root context before it goes into its labelled string resource.
                String scheduledOnDate = DateUtils.formatDate(scheduledOn);
                remarksText = DialogUtils.getTextOrDefault(getRoot().getContext(), remarks);
                String visitedAtDate = DateUtils.formatDateTime(visitedAt);
                userName = UserSession.getDisplayName(getRoot().getContext(), user);
                DoctorVisitDetailDTO firstDetail;
                if (detailList != null) {
                    // Only the first detail entry is read, and it supplies the visit type shown in
                    // mboundView7.
                    firstDetail = ViewDataBinding.getFromList(detailList, 0);
                } else {
                    firstDetail = null;
                }
                String shiftName = shift != null ? shift.getName() : null;
                String chamberName = chamber != null ? chamber.getName() : null;
                String marketName = market != null ? market.getName() : null;
                String instituteValue = DialogUtils.getTextOrDefault(getRoot().getContext(), instituteName);
                String doctorValue = DialogUtils.getTextOrDefault(getRoot().getContext(), doctorName);
                String scheduledOnValue = DialogUtils.getTextOrDefault(getRoot().getContext(), scheduledOnDate);
                String visitedAtValue = DialogUtils.getTextOrDefault(getRoot().getContext(), visitedAtDate);
                String shiftValue = DialogUtils.getTextOrDefault(getRoot().getContext(), shiftName);
                String chamberValue = DialogUtils.getTextOrDefault(getRoot().getContext(), chamberName);
                String marketValue = DialogUtils.getTextOrDefault(getRoot().getContext(), marketName);
                DoctorVisitTypeDTO doctorVisitType;
                if (firstDetail != null) {
                    doctorVisitType = firstDetail.getDoctorVisitType();
                } else {
                    doctorVisitType = null;
                }
                // Each string resource takes the defaulted value as its format argument; for
                // example, institute_tv is filled with instituteValue for mboundView4.
                instituteText = mboundView4.getResources().getString(R.string.institute_tv, instituteValue);
                doctorText = valueView.getResources().getString(R.string.doctor_tv, doctorValue);
                scheduledOnText = mboundView6.getResources()
                        .getString(R.string.scheduled_on_tv, scheduledOnValue);
                visitedOnText = mboundView5.getResources().getString(R.string.visited_on_tv, visitedAtValue);
                shiftText = mboundView8.getResources().getString(R.string.shift_tv, shiftValue);
                chamberText = mboundView10.getResources().getString(R.string.chamber_tv, chamberValue);
                marketText = mboundView9.getResources()
                        .getString(R.string.common_market_tv, marketValue);
                String visitTypeName = doctorVisitType != null ? doctorVisitType.getName() : null;
                String visitTypeValue = DialogUtils.getTextOrDefault(getRoot().getContext(), visitTypeName);
                visitTypeText = mboundView7.getResources().getString(R.string.visit_type_tv, visitTypeValue);
            } else {
                scheduledOnText = null;
                doctorText = null;
                visitTypeText = null;
                visitedOnText = null;
                shiftText = null;
                chamberText = null;
                marketText = null;
                sampleImageId = null;
                isApproved = null;
                giftImageId = null;
                remarksText = null;
                instituteText = null;
                userName = null;
            }
            // Mask 0x1c re-reads the approval flag when its own LiveData changes, when the view
            // model changes or on a full refresh, and slot 2 is re-registered to follow it.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<Boolean> approvalRequiredData;
                if (viewModel != null) {
                    approvalRequiredData = viewModel.getApprovalRequired();
                } else {
                    approvalRequiredData = null;
                }
                updateLiveDataRegistration(2, approvalRequiredData);
                if (approvalRequiredData != null) {
                    approvalRequired = approvalRequiredData.getValue();
                } else {
                    approvalRequired = null;
                }
            } else {
                approvalRequired = null;
            }
        } else {
            giftImageId = null;
            remarksText = null;
            instituteText = null;
            isApproved = null;
            visitedOnText = null;
            scheduledOnText = null;
            chamberText = null;
            visitTypeText = null;
            shiftText = null;
            marketText = null;
            sampleImageId = null;
            doctorText = null;
            approvalRequired = null;
            allowPromisedBrand = false;
            userName = null;
        }
        // The nested layout's title text and collapsed state are set only on a full refresh, so
        // ordinary updates never reset them.
        if ((dirtyFlags & 0x10L) != 0L) {
            titleLayout.setTitle(getRoot().getResources().getString(R.string.accompany_with));
            titleLayout.setExpanded(false);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // Both buttons take the same flag, and a null flag is passed straight to
            // BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.approveButton, approvalRequired);
            BindingAdapters.setVisible(this.rejectButton, approvalRequired);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // The gift and sample image ids from the visit are applied to the two card views.
            BindingAdapters.setImageUrl(this.giftCard, giftImageId);
            BindingAdapters.setImageUrl(this.sampleCard, sampleImageId);
            BindingAdapters.setText(this.mboundView10, chamberText);
            BindingAdapters.setText(this.mboundView13, remarksText);
            BindingAdapters.setText(this.mboundView4, instituteText);
            BindingAdapters.setText(this.mboundView5, visitedOnText);
            BindingAdapters.setText(this.mboundView6, scheduledOnText);
            BindingAdapters.setText(this.mboundView7, visitTypeText);
            BindingAdapters.setText(this.mboundView8, shiftText);
            BindingAdapters.setText(this.mboundView9, marketText);
            BindingAdapters.setText(this.valueView, doctorText);
            // The approval icon in valueView2 comes from the visit's isApproved value, which is
            // null when no visit is loaded.
            BindingAdapters.setApprovedIcon(this.valueView2, isApproved);
            android.widget.TextView createdByView = this.valueView3;
            // The creator line combines the created_by_tv label with the display name that
            // UserSession.getDisplayName builds from the visit's user.
            BindingAdapters.setLabelledText(createdByView,
                    createdByView.getResources().getString(R.string.created_by_tv), userName);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            BindingAdapters.setVisible(this.mboundView12, allowPromisedBrand);
        }
        // The nested title binding runs its own bindings at the end of every pass, whatever flags
        // were set here.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }
}
