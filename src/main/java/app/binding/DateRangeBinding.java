/*
 * Abstract data-binding base for a layout bound to a start and an end Calendar. Both setters are
 * abstract and accept null, and the matching protected fields are left for subclasses to fill.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;

public abstract class DateRangeBinding extends ViewDataBinding {
  protected Calendar mStartDate;

  protected Calendar mEndDate;

  protected DateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStartDate(@Nullable Calendar startDate);

  public abstract void setEndDate(@Nullable Calendar endDate);
}
