/*
 * Holds the views of a product-picking dialog: a search field and button, an image with its own
 * progress bar, a general progress bar, a list, and add and done buttons. Every view is exposed as
 * a public field for the dialog code to wire up. The binding also keeps a ProductSelectViewModel,
 * set through setViewModel, which marks bit 0x1 dirty. executeBindings only clears the mask, so
 * all view behaviour has to be supplied by whoever uses these fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.order3.ProductSelectViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/multiple_product_selection_list_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class MultipleProductSelectionListDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is given a fixed slot from 1 to 8, and the constructor casts by these slot
        // numbers, so the map and the casts must change together.
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.search_button, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.image_progress, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.add_product_button, 7);
        sViewsWithIds.put(R.id.done_button, 8);
    }

    public final SearchView searchView;
    public final ImageButton searchButton;
    public final ImageView imageView;
    public final ProgressBar imageProgress;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Button addProductButton;
    public final Button doneButton;
    /**
     * Stored by setViewModel; nothing in this binding reads it.
     */
    protected ProductSelectViewModel mViewModel;
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 is the view model and 0x2 is everything dirty; -1 holds both until invalidateAll.
     */
    private long mDirtyFlags = -1;

    public MultipleProductSelectionListDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MultipleProductSelectionListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view at that id has the declared type; a different widget in the
        // layout would throw ClassCastException here.
        this.searchView = (SearchView) bindings[1];
        this.searchButton = (ImageButton) bindings[2];
        this.imageView = (ImageView) bindings[3];
        this.imageProgress = (ProgressBar) bindings[4];
        this.progressBar = (ProgressBar) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.addProductButton = (Button) bindings[7];
        this.doneButton = (Button) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag now that mapBindings has located it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending variable bit, since a full rebind covers it.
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
        // Nothing is included, so only this binding's own mask decides the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids are never matched here; the view model must be set through setViewModel.
        return false;
    }

    public void setViewModel(ProductSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in the view model bit so other pending flags survive.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            // The mask is taken and cleared atomically; no view is written from it.
            mDirtyFlags = 0;
        }
    }
}
