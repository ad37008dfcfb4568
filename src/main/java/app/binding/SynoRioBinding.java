package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.SynoRioDTO;

/**
 * Binding with a single SynoRioDTO variable and no view references of its own; setSynoRio takes
 * null.
 */
public abstract class SynoRioBinding extends ViewDataBinding {
  protected SynoRioDTO mSynoRio;

  protected SynoRioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSynoRio(@Nullable SynoRioDTO synoRio);
}
