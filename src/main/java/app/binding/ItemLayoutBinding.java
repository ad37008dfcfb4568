/*
 * Abstract data-binding base for a list row bound to a single DoctorSegment, which the abstract
 * setItem accepts as null. Its root LinearLayout is a final reference set by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.db.model.DoctorSegment;

public abstract class ItemLayoutBinding extends ViewDataBinding {
  protected DoctorSegment mItem;

  @NonNull
  public final LinearLayout root;

  protected ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setItem(@Nullable DoctorSegment item);
}
