/*
 * Abstract data-binding base for a row bound to one WeekendRequestDTO through the abstract
 * setRequest, which accepts null. The root LinearLayout is a final reference set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.WeekendRequestDTO;

public abstract class WeekendRequestBinding extends ViewDataBinding {
  protected WeekendRequestDTO mRequest;

  @NonNull
  public final LinearLayout root;

  protected WeekendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setRequest(@Nullable WeekendRequestDTO request);
}
