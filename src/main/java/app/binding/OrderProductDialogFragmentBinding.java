/*
 * Holds the views of the product picker dialog: a search field, a reload button, a product list,
 * and cancel and OK buttons. They are found by id and exposed as public fields for the dialog
 * code. A StockViewModel can be stored through setViewModel, which sets its dirty bit and queues a
 * rebind. The rebind pass clears the flags under the instance lock, so hasPendingBindings reports
 * false afterward.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.order3.StockViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/order_product_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class OrderProductDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the five ids take slots 1 to 5 and the count passed below must be 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.btn_reload, 2);
        sViewsWithIds.put(R.id.rv_products, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
    }

    public final SearchView searchView;
    public final ImageButton btnReload;
    public final RecyclerView rvProducts;
    public final Button btnCancel;
    public final Button btnOk;
    protected StockViewModel mViewModel;
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind. The flags are read and written
     * only inside synchronized blocks.
     */
    private long mDirtyFlags = -1;

    public OrderProductDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type declared in the layout. The order must follow the slot numbers
     * in the static block, or the cast throws ClassCastException when the binding is created.
     */
    private OrderProductDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchView = (SearchView) bindings[1];
        this.btnReload = (ImageButton) bindings[2];
        this.rvProducts = (RecyclerView) bindings[3];
        this.btnCancel = (Button) bindings[4];
        this.btnOk = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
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
        return false;
    }

    public void setViewModel(StockViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
    }
}
