/*
 * Declares the public surface of a data binding: final fields for the views with ids and for the
 * included approve binding, protected fields for four variables, and abstract setters for them.
 * InvoiceDetailsFragmentBinding maps the layout, passes every view into the constructor, and
 * implements the setters by writing these fields and marking them dirty. setVariable returns false
 * for every id, so the typed setters are the way to supply values.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import app.dms.invoice.InvoicePaymentViewModel;

/**
 * The part of the layout/invoice_details_fragment.xml binding that callers see: the views with ids, the included
 * approve layout and the variables; InvoiceDetailsFragmentBinding binds them.
 */
public abstract class InvoiceBaseBinding extends ViewDataBinding {
  /**
   * Filled from slot 28 of the subclass's mapping, and it holds a child binding rather than a
   * view.
   */
  public final ApproveLayoutBinding approveLayout;
  public final Button actionButton;
  public final View dash;
  public final LinearLayout llAdditionalDiscount;
  public final LinearLayout llDetails;
  public final TextView totalPayableAmountText;
  public final TextView tvFlatDiscountTitle;
  public final TextView tvTitleSubTotal;
  public final TextView tvTitleTotalBonus;
  public final TextView tvTitleTotalDiscount;
  public final TextView tvTitleTotalPrice;
  public final TextView tvTitleTotalQuantity;
  public final TextView tvTitleTotalQuantityWithBonus;
  public final TextView tvTotalPayable;
  public final TextView totalVatAmountText;
  public final TextView tvTotalVat;
  /**
   * The subclass reads these once at the start of its executeBindings. Assigning one directly sets
   * no dirty bit, so no rebind follows.
   */
  protected boolean loading;
  protected String invoiceNumber;
  protected String createdBy;
  protected InvoicePaymentViewModel viewModel;

  /**
   * localFieldCount is the number of observable slots, which is 6 in the subclass. Each view is
   * the object the subclass cast from its mapped slot, so the argument order must match those
   * casts.
   */
  protected InvoiceBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ApproveLayoutBinding approveLayout, Button actionButton, View dash, LinearLayout llAdditionalDiscount,
      LinearLayout llDetails, TextView totalPayableAmountText, TextView tvFlatDiscountTitle,
      TextView tvTitleSubTotal, TextView tvTitleTotalBonus, TextView tvTitleTotalDiscount,
      TextView tvTitleTotalPrice, TextView tvTitleTotalQuantity, TextView tvTitleTotalQuantityWithBonus,
      TextView tvTotalPayable, TextView totalVatAmountText, TextView tvTotalVat) {
    super(bindingComponent, root, localFieldCount);
    this.approveLayout = approveLayout;
    this.actionButton = actionButton;
    this.dash = dash;
    this.llAdditionalDiscount = llAdditionalDiscount;
    this.llDetails = llDetails;
    this.totalPayableAmountText = totalPayableAmountText;
    this.tvFlatDiscountTitle = tvFlatDiscountTitle;
    this.tvTitleSubTotal = tvTitleSubTotal;
    this.tvTitleTotalBonus = tvTitleTotalBonus;
    this.tvTitleTotalDiscount = tvTitleTotalDiscount;
    this.tvTitleTotalPrice = tvTitleTotalPrice;
    this.tvTitleTotalQuantity = tvTitleTotalQuantity;
    this.tvTitleTotalQuantityWithBonus = tvTitleTotalQuantityWithBonus;
    this.tvTotalPayable = tvTotalPayable;
    this.totalVatAmountText = totalVatAmountText;
    this.tvTotalVat = tvTotalVat;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setInvoiceNumber(String invoiceNumber);

  public abstract void setCreatedBy(String createdBy);

  public abstract void setViewModel(InvoicePaymentViewModel viewModel);
}
