/*
 * Keeps the name and code EditTexts of the market edit layout in two-way sync with the view
 * model's name and code ObservableFields. Index 0 stands for the name pair and index 1 for the
 * code pair throughout: in the field helper, in the writeBack index and in the local field id
 * given to updateRegistration. Text typed into a view flows through writeBack into the field. A
 * field change reaches onFieldChange and marks the binding dirty, and on the next pass
 * executeBindings copies the field's value back into the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.ObservableField;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.market2.MarketDetailViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/market_manage_fragment.xml, in the form the data binding compiler leaves. */
public class MarketManageFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_code, 3);
    }

    public final Button btnSubmit;
    public final EditText etName;
    public final EditText etCode;
    protected MarketDetailViewModel mViewModel;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public MarketManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one for each ObservableField that executeBindings registers.
        super(bindingComponent, root, 2);
        this.btnSubmit = (Button) bindings[1];
        this.etName = (EditText) bindings[2];
        this.etCode = (EditText) bindings[3];
        // Two-way: the typed market name goes into the view model's name field and the typed
        // code into its code field.
        etName.addTextChangedListener(writeBack(0));
        etCode.addTextChangedListener(writeBack(1));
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

    public void setViewModel(MarketDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any change to either registered field marks the binding dirty, and returning true
            // asks for a rebind. executeBindings rechecks both views anyway.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditText[] views = {etName, etCode};
        for (int i = 0; i < views.length; i++) {
            ObservableField<String> value = field(i);
            // Registers the current field under local id i, replacing any field from an earlier
            // view model, so later changes in it call onFieldChange; a null field removes the
            // registration.
            updateRegistration(i, value);
            String text = value != null ? value.get() : null;
            // Writes only when the text differs, which stops the view-to-field-to-view loop at the
            // first equal value. A null field or a missing view model leaves the view untouched.
            if (text != null && !text.equals(views[i].getText().toString())) views[i].setText(text);
        }
    }

    private ObservableField<String> field(int index) {
        MarketDetailViewModel viewModel = mViewModel;
        if (viewModel == null) return null;
        // Returns null without a view model, which both registration and write-back treat as
        // nothing to sync.
        return index == 0 ? viewModel.getName() : viewModel.getCode();
    }

    private TextWatcher writeBack(int index) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field(index);
                // Skips equal values, so text just copied in by executeBindings does not set the
                // field again and start another rebind.
                if (target != null && !String.valueOf(s).equals(target.get())) target.set(String.valueOf(s));
            }
        };
    }
}
