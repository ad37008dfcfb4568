/*
 * Connects the site entry form, built from eleven included sub-layouts and a button, to a
 * SiteFormViewModel in both directions. Seven text fields are paired by position with seven
 * ObservableField values. A TextWatcher pushes typed text into the value, and executeBindings
 * pulls values back into the fields while observing them under local ids 0 to 6. Both directions
 * skip the write when the text already matches, which stops an edit from bouncing between view and
 * model. Titles come from string resources only on a full invalidation, and every pass ends by
 * flushing the includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.ObservableField;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.site3.SiteFormViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/site_add_fragment.xml.
 */
public class SiteAddFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 to 7 and 9 to 12 hold the includes listed below, and 8
        // holds the button. Each layout name pairs by position with the slot and layout resource
        // at the same index, so the three arrays must keep the same length and order.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[] {"title_edit_layout", "title_edit_layout", "title_edit_layout", "title_edit_layout", "spinner_layout", "spinner_layout", "title_edit_layout", "title_edit_layout", "title_edit_layout", "title_list_layout", "image_add_layout"},
                new int[] {9, 10, 11, 12, 1, 2, 3, 4, 5, 6, 7},
                new int[] {R.layout.title_edit_layout, R.layout.title_edit_layout, R.layout.title_edit_layout, R.layout.title_edit_layout, R.layout.spinner_layout, R.layout.spinner_layout, R.layout.title_edit_layout, R.layout.title_edit_layout, R.layout.title_edit_layout, R.layout.title_list_layout, R.layout.image_add_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.D, 8);
    }
    @NonNull
    public final Button D;
    @NonNull
    public final SpinnerLayoutBinding M;
    @NonNull
    public final SpinnerLayoutBinding N;
    @NonNull
    public final TitleEditLayoutBinding G;
    @NonNull
    public final TitleEditLayoutBinding J;
    @NonNull
    public final TitleEditLayoutBinding I;
    @NonNull
    public final TitleListLayoutBinding L;
    @NonNull
    public final ImageAddLayoutBinding F;
    @NonNull
    public final TitleEditLayoutBinding layoutSiteName;
    @NonNull
    public final TitleEditLayoutBinding layoutSiteCode;
    @NonNull
    public final TitleEditLayoutBinding layoutSiteAddress;
    @NonNull
    public final TitleEditLayoutBinding layoutOwnerName;
    /**
     * Null until setViewModel runs; while null, field returns null, so typing writes nowhere and
     * the binding pass sets no text.
     */
    private SiteFormViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field ids, one per entry of edits, so updateRegistration ids 0 to 6 all fit.
        super(bindingComponent, root, 7);
        this.D = (Button) bindings[8];
        this.M = (SpinnerLayoutBinding) bindings[1];
        // Each include is registered as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.M);
        this.N = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.N);
        this.G = (TitleEditLayoutBinding) bindings[3];
        setContainedBinding(this.G);
        this.J = (TitleEditLayoutBinding) bindings[4];
        setContainedBinding(this.J);
        this.I = (TitleEditLayoutBinding) bindings[5];
        setContainedBinding(this.I);
        this.L = (TitleListLayoutBinding) bindings[6];
        setContainedBinding(this.L);
        this.F = (ImageAddLayoutBinding) bindings[7];
        setContainedBinding(this.F);
        this.layoutSiteName = (TitleEditLayoutBinding) bindings[9];
        setContainedBinding(this.layoutSiteName);
        this.layoutSiteCode = (TitleEditLayoutBinding) bindings[10];
        setContainedBinding(this.layoutSiteCode);
        this.layoutSiteAddress = (TitleEditLayoutBinding) bindings[11];
        setContainedBinding(this.layoutSiteAddress);
        this.layoutOwnerName = (TitleEditLayoutBinding) bindings[12];
        setContainedBinding(this.layoutOwnerName);
        // Two-way: typed text goes into the view model's fields.
        EditText[] views = edits();
        // Watcher i writes to field(i), so the order in edits must match the cases in field; for
        // example, text typed into G, at index 3, reaches getPhone.
        for (int i = 0; i < views.length; i++) views[i].addTextChangedListener(writeBack(i));
        setRootTag(root);
        invalidateAll();
    }

    /** The form's text fields in local field order. */
    private EditText[] edits() {
        return new EditText[] {layoutSiteName.etValue, layoutSiteCode.etValue, layoutSiteAddress.etValue,
                G.etValue, layoutOwnerName.etValue, J.etValue, I.etValue};
    }

    /** Name, code, address, phone, owner name, owner mobile and owner email of the view model. */
    private ObservableField<String> field(int index) {
        SiteFormViewModel viewModel = mViewModel;
        if (viewModel == null) return null;
        // Index 6, and any index past 5, falls to the default case and gets getNotes.
        switch (index) {
            case 0:
                return viewModel.getSiteName();
            case 1:
                return viewModel.getSiteCode();
            case 2:
                return viewModel.getAddress();
            case 3:
                return viewModel.getPhone();
            case 4:
                return viewModel.getContactName();
            case 5:
                return viewModel.getEmail();
            default:
                return viewModel.getNotes();
        }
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
                // Writing only on a real difference keeps the cycle finite: set fires
                // onFieldChange and a rebind, and that pass finds the field text already equal, so
                // it does not call setText again.
                if (target != null && !String.valueOf(s).equals(target.get())) target.set(String.valueOf(s));
            }
        };
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any 0x1 or 0x4 bits; 0x2 is the only bit
            // executeBindings tests, and it gates the title text.
            mDirtyFlags = 0x2L;
        }
        // The includes are invalidated as well, because their pending state is kept apart from
        // this binding's flags.
        layoutSiteName.invalidateAll();
        layoutSiteCode.invalidateAll();
        layoutSiteAddress.invalidateAll();
        layoutOwnerName.invalidateAll();
        M.invalidateAll();
        N.invalidateAll();
        G.invalidateAll();
        J.invalidateAll();
        I.invalidateAll();
        L.invalidateAll();
        F.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After its own flags, only M, N, G, J, I, L and F are consulted, in that order, and the
        // first pending one ends the search.
        if (M.hasPendingBindings()) {
            return true;
        }
        if (N.hasPendingBindings()) {
            return true;
        }
        if (G.hasPendingBindings()) {
            return true;
        }
        if (J.hasPendingBindings()) {
            return true;
        }
        if (I.hasPendingBindings()) {
            return true;
        }
        if (L.hasPendingBindings()) {
            return true;
        }
        if (F.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(SiteFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in 0x1 so earlier bits survive; no step tests 0x1, but the nonzero flags keep
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        M.setLifecycleOwner(lifecycleOwner);
        N.setLifecycleOwner(lifecycleOwner);
        G.setLifecycleOwner(lifecycleOwner);
        J.setLifecycleOwner(lifecycleOwner);
        I.setLifecycleOwner(lifecycleOwner);
        L.setLifecycleOwner(lifecycleOwner);
        F.setLifecycleOwner(lifecycleOwner);
        layoutSiteName.setLifecycleOwner(lifecycleOwner);
        layoutSiteCode.setLifecycleOwner(lifecycleOwner);
        layoutSiteAddress.setLifecycleOwner(lifecycleOwner);
        layoutOwnerName.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any observed change, whatever its id, marks 0x4 and returns true, which makes the
            // library schedule a rebind that rereads all seven values.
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
        // Example: after setViewModel alone the flags are 0x1, so the titles are skipped and only
        // the value loop runs; after invalidateAll they are 0x2, and the seven titles are reset
        // from resources.
        if ((dirtyFlags & 0x2L) != 0) {
            Resources res = getRoot().getResources();
            layoutSiteName.setTitle(res.getString(R.string.site_name));
            layoutSiteCode.setTitle(res.getString(R.string.site_code));
            layoutSiteAddress.setTitle(res.getString(R.string.site_address));
            G.setTitle(res.getString(R.string.site_mobile));
            layoutOwnerName.setTitle(res.getString(R.string.site_owner_name));
            J.setTitle(res.getString(R.string.site_owner_mobile));
            I.setTitle(res.getString(R.string.site_owner_email));
        }
        EditText[] views = edits();
        for (int i = 0; i < views.length; i++) {
            ObservableField<String> value = field(i);
            // A null value, as when the view model is absent, drops any earlier observation under
            // that id.
            updateRegistration(i, value);
            String text = value != null ? value.get() : null;
            // A null value leaves the current text in place rather than clearing it, and matching
            // text is skipped so the watcher does not fire needlessly.
            if (text != null && !text.equals(views[i].getText().toString())) views[i].setText(text);
        }
        // The includes are flushed now, so their titles and state are applied in this same pass.
        executeBindingsOn(layoutSiteName);
        executeBindingsOn(layoutSiteCode);
        executeBindingsOn(layoutSiteAddress);
        executeBindingsOn(layoutOwnerName);
        executeBindingsOn(M);
        executeBindingsOn(N);
        executeBindingsOn(G);
        executeBindingsOn(J);
        executeBindingsOn(I);
        executeBindingsOn(L);
        executeBindingsOn(F);
    }
}
