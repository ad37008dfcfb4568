/*
 * Abstract data-binding base with one bound ZaltaRoDTO. It exposes two image views, four row
 * containers and six text views as final references for callers to reach directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ZaltaRoDTO;

/**
 * Binding for one tour plan row: the ZaltaRoDTO variable plus the icons, the detail, date, amount
 * and notes rows, and the text views filled from it.
 */
public abstract class ZaltaRoBinding extends ViewDataBinding {
  protected ZaltaRoDTO mZaltaRo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout detailsRow;

  @NonNull
  public final LinearLayout dateRow;

  @NonNull
  public final LinearLayout amountRow;

  @NonNull
  public final LinearLayout notesRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView countText;

  /**
   * Each of the twelve views is assigned to the field of the same name in argument order. Several
   * arguments share a type, so swapping two of the LinearLayout rows or two TextViews would still
   * compile but wire the wrong view.
   */
  protected ZaltaRoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView statusIcon, LinearLayout detailsRow, LinearLayout dateRow,
      LinearLayout amountRow, LinearLayout notesRow, TextView titleText, TextView subtitleText,
      TextView dateText, TextView statusText, TextView amountText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.statusIcon = statusIcon;
    this.detailsRow = detailsRow;
    this.dateRow = dateRow;
    this.amountRow = amountRow;
    this.notesRow = notesRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.countText = countText;
  }

  /**
   * Declared to take null, so a row can exist with no ZaltaRoDTO bound.
   */
  public abstract void setZaltaRo(@Nullable ZaltaRoDTO zaltaRo);
}
