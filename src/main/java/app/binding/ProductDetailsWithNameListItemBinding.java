/*
 * Shows one product-detail row with code, competitor-name and count texts, plus a name text
 * exposed publicly by id. Each setter stores its string and sets one bit: name 0x1, code 0x2,
 * competitor 0x4, count 0x8. invalidateAll sets 0x10. executeBindings takes and clears the mask
 * and rewrites the code, competitor and count texts whose masks match it; each mask combines that
 * text's own bit with 0x10.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/product_details_with_name_list_item.xml.
 */
public class ProductDetailsWithNameListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the name text is found by id, at slot 4. The other three texts take slots 1 to 3 by
        // their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.name_text_view, 4);
    }
    @NonNull
    public final TextView nameTextView;
    private final TextView codeView;
    private final TextView competitorNameView;
    private final TextView countView;
    private String mName;
    private String mCode;
    private String mCompetitorName;
    private String mCount;
    private long mDirtyFlags = -1;

    public ProductDetailsWithNameListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the three tagged texts and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductDetailsWithNameListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameTextView = (TextView) bindings[4];
        this.codeView = (TextView) bindings[1];
        this.codeView.setTag(null);
        this.competitorNameView = (TextView) bindings[2];
        this.competitorNameView.setTag(null);
        this.countView = (TextView) bindings[3];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 sits above the four setter bits and is in every mask below, so a full
            // invalidate rewrites all three texts.
            mDirtyFlags = 0x10L;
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

    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCode(String code) {
        this.mCode = code;
        synchronized (this) {
            // Or-ing keeps other pending bits, so several setters called before one pass are all
            // applied together.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setCompetitorName(String competitorName) {
        this.mCompetitorName = competitorName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setCount(String count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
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
        // Read after the lock is released, so each text gets the latest stored string even if its
        // setter ran after the snapshot.
        String code = mCode;
        String competitorName = mCompetitorName;
        String count = mCount;
        // For example, setCode("A1") alone leaves 0x2. Since 0x2 & 0x12 = 2, the code text is
        // updated, while 0x2 & 0x14 and 0x2 & 0x18 are 0, so the other texts keep their values.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.codeView, code);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.competitorNameView, competitorName);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null count is passed on as is, so the text view receives null text.
            TextViewBindingAdapter.setText(this.countView, count);
        }
    }
}
