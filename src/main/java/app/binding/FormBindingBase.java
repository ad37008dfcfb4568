/*
 * Declares the doctor form binding's view fields and the two typed setters that a concrete binding
 * must supply. The constructor passes the component, the root and the observed-field count to
 * ViewDataBinding, then only stores the views and included bindings it is handed. A subclass
 * therefore maps the layout and calls the constructor once, with every argument filled. Callers
 * then hand in a DoctorEditViewModel and a ChamberSharedViewModel through setViewModel and
 * setEventListener; the protected viewModel field is there for the subclass to hold the model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.doctor2.ChamberSharedViewModel;
import app.doctor2.DoctorEditViewModel;

/**
 * The part of the doctor form binding (layout/doctor_manage_fragment.xml) that callers see: the
 * buttons, the containers the fragment fills, and the included title and spinner sections.
 * DoctorDetailsBinding binds the view model into it.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    /** Discard: shown while a saved draft exists. */
    @NonNull
    public final Button pendingButton;
    /** Save: shown while saving is enabled. */
    @NonNull
    public final Button optionalButton;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout contactListLayout;
    @NonNull
    public final TitleListLayoutBinding degreeLayout;
    @NonNull
    public final TitleListLayoutBinding designationLayout;
    @NonNull
    public final TitleListLayoutBinding instituteLayout;
    @NonNull
    public final ImageView ivAddNewChamber;
    /** The doctor's chambers. */
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final LinearLayout llImage;
    @NonNull
    public final LinearLayout llProfileImage;
    @NonNull
    public final SpinnerLayoutBinding maritalStatusLayout;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final TitleListLayoutBinding productBrandLayout;
    @NonNull
    public final SpinnerLayoutBinding religionLayout;
    @NonNull
    public final FragmentContainerView segmentSubSegmentFragmentContainer;
    @NonNull
    public final TitleListLayoutBinding specialityLayout;
    @NonNull
    public final TitleListLayoutBinding subSpecialityLayout;
    @NonNull
    public final TextView tvChamberTitle;

    /**
     * Starts null, as nothing in this class assigns it; being protected, it is meant for the
     * subclass that implements setViewModel.
     */
    @Nullable
    protected DoctorEditViewModel viewModel;

    /**
     * The parameters arrive in the same order as the fields are declared and are stored as given
     * with no null check, even though every field is marked NonNull, so the subclass must pass a
     * real object for each.
     */
    protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button pendingButton, Button optionalButton, Button btnSubmit,
            LinearLayout contactListLayout, TitleListLayoutBinding degreeLayout,
            TitleListLayoutBinding designationLayout, TitleListLayoutBinding instituteLayout,
            ImageView ivAddNewChamber, LinearLayout llData, LinearLayout llImage,
            LinearLayout llProfileImage, SpinnerLayoutBinding maritalStatusLayout,
            FragmentContainerView marketFragmentContainer, TitleListLayoutBinding productBrandLayout,
            SpinnerLayoutBinding religionLayout, FragmentContainerView segmentSubSegmentFragmentContainer,
            TitleListLayoutBinding specialityLayout, TitleListLayoutBinding subSpecialityLayout,
            TextView tvChamberTitle) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // track; this class registers none itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.pendingButton = pendingButton;
        this.optionalButton = optionalButton;
        this.btnSubmit = btnSubmit;
        this.contactListLayout = contactListLayout;
        this.degreeLayout = degreeLayout;
        this.designationLayout = designationLayout;
        this.instituteLayout = instituteLayout;
        this.ivAddNewChamber = ivAddNewChamber;
        this.llData = llData;
        this.llImage = llImage;
        this.llProfileImage = llProfileImage;
        this.maritalStatusLayout = maritalStatusLayout;
        this.marketFragmentContainer = marketFragmentContainer;
        this.productBrandLayout = productBrandLayout;
        this.religionLayout = religionLayout;
        this.segmentSubSegmentFragmentContainer = segmentSubSegmentFragmentContainer;
        this.specialityLayout = specialityLayout;
        this.subSpecialityLayout = subSpecialityLayout;
        this.tvChamberTitle = tvChamberTitle;
    }

    /** The app has no BR ids for its variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Abstract: this class neither stores the model nor schedules a rebind, and leaves both to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable DoctorEditViewModel viewModel);

    /**
     * No field here holds the listener, so the subclass must keep whatever it needs from it.
     */
    public abstract void setEventListener(@Nullable ChamberSharedViewModel eventListener);
}
