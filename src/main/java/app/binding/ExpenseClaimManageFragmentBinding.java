/*
 * Exposes the form views of the expense claim manage layout: a date text, an expense type spinner,
 * amount and note edit fields, a field container and a submit button. mapBindings returns seven
 * slots, the root plus six id-mapped views, and the constructor casts each into a public field. No
 * data is bound: executeBindings only clears the dirty bit, so input typed into etAmount and
 * etNote is never overwritten by a rebind and must be read and set by the owning code.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.dalveno.seliconPlus.sharifPharma.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/expense_claim_manage_fragment.xml, in the form the data binding compiler leaves. */
public class ExpenseClaimManageFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 follow the order of the fields below; changing a number here requires the
        // matching cast in the constructor to change too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.spinner_expense_type, 2);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.ll_fields, 4);
        sViewsWithIds.put(R.id.et_note, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    private final LinearLayout mboundView0;
    public final TextView tvDate;
    public final Spinner spinnerExpenseType;
    public final EditText etAmount;
    public final LinearLayout llFields;
    public final EditText etNote;
    public final Button btnSubmit;
    private long mDirtyFlags = -1;

    public ExpenseClaimManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven is one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared so the root can hold this binding through setRootTag.
        this.mboundView0.setTag(null);
        this.tvDate = (TextView) bindings[1];
        this.spinnerExpenseType = (Spinner) bindings[2];
        this.etAmount = (EditText) bindings[3];
        this.llFields = (LinearLayout) bindings[4];
        this.etNote = (EditText) bindings[5];
        this.btnSubmit = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit and requests a full rebind.
            mDirtyFlags = 0x1L;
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
        // No variables exist, so every id is refused.
        return false;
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
            // Resetting the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
