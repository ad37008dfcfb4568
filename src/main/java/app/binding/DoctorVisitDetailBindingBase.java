/*
 * Holds the widgets of the doctor visit details screen as final fields, plus a nullable view model
 * slot. A subclass constructor hands in each widget once. Callers reach the buttons, cards,
 * images, progress bars and brand containers directly through these fields. They pass the visit
 * state through setViewModel, whose body lives in the subclass. The generic setVariable path
 * accepts nothing, so the typed setter is the only way to supply the view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.doctorvisit2.DoctorVisitViewModel2;

/**
 * The part of the doctor visit details binding (layout/doctor_visit_details_fragment.xml) that
 * callers see; DoctorVisitDetailBinding binds the visit into it.
 */
public abstract class DoctorVisitDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final TitleListLayoutBinding titleLayout;
    @NonNull
    public final Button approveButton;
    @NonNull
    public final Button rejectButton;
    @NonNull
    public final CardView giftCard;
    @NonNull
    public final CardView sampleCard;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView giftImageTitle;
    @NonNull
    public final ProgressBar giftProgress;
    @NonNull
    public final LinearLayout llDetails;
    @NonNull
    public final LinearLayout llDoctorProductBrand;
    @NonNull
    public final LinearLayout llPromisedProductBrand;
    @NonNull
    public final LinearLayout llPromotedProductBrand;
    @NonNull
    public final ImageView sampleImage;
    @NonNull
    public final TextView sampleImageTitle;
    @NonNull
    public final ProgressBar sampleProgress;
    /** The doctor line. */
    @NonNull
    public final TextView valueView;
    /** The approval state. */
    @NonNull
    public final TextView valueView2;
    /** Who created the visit. */
    @NonNull
    public final TextView valueView3;

    /**
     * Nothing in this class assigns this field, so it holds null until subclass or package code
     * stores a value; readers must handle the null case.
     */
    @Nullable
    protected DoctorVisitViewModel2 viewModel;

    protected DoctorVisitDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TitleListLayoutBinding titleLayout, Button approveButton, Button rejectButton,
            CardView giftCard, CardView sampleCard, ImageView giftImage, TextView giftImageTitle,
            ProgressBar giftProgress, LinearLayout llDetails, LinearLayout llDoctorProductBrand,
            LinearLayout llPromisedProductBrand, LinearLayout llPromotedProductBrand,
            ImageView sampleImage, TextView sampleImageTitle, ProgressBar sampleProgress,
            TextView valueView, TextView valueView2, TextView valueView3) {
        // The binding component, root view and local field count go straight to ViewDataBinding,
        // which uses the count to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.approveButton = approveButton;
        this.rejectButton = rejectButton;
        this.giftCard = giftCard;
        this.sampleCard = sampleCard;
        this.giftImage = giftImage;
        this.giftImageTitle = giftImageTitle;
        this.giftProgress = giftProgress;
        this.llDetails = llDetails;
        this.llDoctorProductBrand = llDoctorProductBrand;
        this.llPromisedProductBrand = llPromisedProductBrand;
        this.llPromotedProductBrand = llPromotedProductBrand;
        this.sampleImage = sampleImage;
        this.sampleImageTitle = sampleImageTitle;
        this.sampleProgress = sampleProgress;
        this.valueView = valueView;
        this.valueView2 = valueView2;
        this.valueView3 = valueView3;
    }

    /** The app has no BR ids for its variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Each subclass decides how a new view model reaches the widgets; the annotation allows a null
     * argument.
     */
    public abstract void setViewModel(@Nullable DoctorVisitViewModel2 viewModel);
}
