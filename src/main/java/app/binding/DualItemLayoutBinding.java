/*
 * Abstract data-binding base for a row bound to two view models of different types: a list view
 * model as the first item and a shared view model as the second.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.pelrera.PelreRaListViewModel;
import app.pelrera.PelreRaSharedViewModel;

public abstract class DualItemLayoutBinding extends ViewDataBinding {
  protected PelreRaListViewModel mFirstItem;

  protected PelreRaSharedViewModel mSecondItem;

  @NonNull
  public final LinearLayout root;

  protected DualItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    // The root LinearLayout is final and set here, so it is available before either item is bound.
    this.root = root;
  }

  public abstract void setSecondItem(@Nullable PelreRaSharedViewModel secondItem);

  public abstract void setFirstItem(@Nullable PelreRaListViewModel firstItem);
}
