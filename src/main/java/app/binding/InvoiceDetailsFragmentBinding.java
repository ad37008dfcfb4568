/*
 * Binds the invoice details screen by mapping 41 view slots, one of them an included approve
 * layout, and filling them from an InvoicePaymentViewModel and three plain variables. Setters and
 * LiveData change handlers each OR a bit into dirtyFlags under the object's lock and request a
 * rebind. executeBindings then snapshots and clears the flags, recomputes only the sections whose
 * masks intersect them, and writes the results to views through BindingAdapters or setText. During
 * a pass it re-points the LiveData observation slots at whatever the current view model returns,
 * so replacing the view model moves every subscription. Full invalidation is forwarded to the
 * approve layout, whose bindings run at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapter.BindingAdapters;

import com.dalveno.generic.dto.dms.InvoiceDto;
import com.dalveno.generic.dto.dms.InvoiceTypeListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.dms.invoice.InvoicePaymentViewModel;

import java.util.Calendar;

import app.util.StringUtils;
import util.DateUtils;
import app.util.AmountFormatter;
import util.DialogUtils;

public class InvoiceDetailsFragmentBinding extends InvoiceBaseBinding { // NOSONAR

  /**
   * Tells mapBindings that slot 28 receives the included layout's binding, which is why
   * bindings[28] is cast to ApproveLayoutBinding rather than to a view.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // 41 slots cover binding indices 0 to 40. Index 1 (the details layout) hosts the
    // approve_layout include in slot 28.
    sIncludes = new ViewDataBinding.IncludedLayouts(41);
    sIncludes.setIncludes(
        1,
        new String[] {"approve_layout"},
        new int[] {28},
        new int[] {R.layout.approve_layout});
    // Slots 29 to 40 are views that have an id but no binding expression. They are only handed to
    // the base class.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_details, 29);
    sViewsWithIds.put(R.id.tv_title_total_bonus, 30);
    sViewsWithIds.put(R.id.tv_title_total_quantity, 31);
    sViewsWithIds.put(R.id.tv_title_total_quantity_with_bonus, 32);
    sViewsWithIds.put(R.id.tv_title_total_price, 33);
    sViewsWithIds.put(R.id.tv_title_total_discount, 34);
    sViewsWithIds.put(R.id.tv_total_vat, 35);
    sViewsWithIds.put(R.id.tv_title_sub_total, 36);
    sViewsWithIds.put(R.id.ll_additional_discount, 37);
    sViewsWithIds.put(R.id.tv_flat_discount_title, 38);
    sViewsWithIds.put(R.id.dash, 39);
    sViewsWithIds.put(R.id.tv_total_payable, 40);
  }

  // views
  private final LinearLayout detailsLayout; // NOSONAR
  /**
   * Slot 0 is the root. Like detailsLayout in slot 1, it only has its tag cleared and never gets a
   * bound value.
   */
  private final ScrollView scrollView; // NOSONAR
  private final TextView approvedByText; // NOSONAR
  private final TextView approvedAtText; // NOSONAR
  private final TextView invoiceNumberText; // NOSONAR
  private final TextView totalQuantityText; // NOSONAR
  private final TextView totalBonusText; // NOSONAR
  private final TextView totalQuantityWithBonusText; // NOSONAR
  private final TextView totalPriceText; // NOSONAR
  private final TextView totalDiscountText; // NOSONAR
  private final TextView subTotalText; // NOSONAR
  private final TextView chemistNameText; // NOSONAR
  private final TextView flatDiscountText; // NOSONAR
  /**
   * priceText, vatText, discountText and netPayableText repeat amounts that base-class views such
   * as totalPriceText also show, but these four are filled by setAmount rather than formatPrice.
   */
  private final TextView priceText; // NOSONAR
  private final TextView vatText; // NOSONAR
  private final TextView discountText; // NOSONAR
  private final TextView subTotalLabel; // NOSONAR
  private final TextView netPayableText; // NOSONAR
  private final TextView createdByText; // NOSONAR
  private final TextView createdAtText; // NOSONAR
  private final TextView marketText; // NOSONAR
  private final TextView depotText; // NOSONAR
  private final TextView invoiceTypeText; // NOSONAR
  private final TextView paymentTypeText; // NOSONAR
  private final TextView dueAmountText; // NOSONAR

  // variables
  private long dirtyFlags = -1L;

  /**
   * The 41 must equal the IncludedLayouts size, and the returned array is indexed by the slot
   * numbers cast in the private constructor.
   */
  public InvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent, root, 41, sIncludes, sViewsWithIds) // NOSONAR
        );
  }

  /**
   * Each bindings index must match the slot given to that view in the layout. The 6 passed to
   * super is the number of observable slots, 0 to 5, handled in onFieldChange.
   */
  private InvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base parameter list. For example, slot 21 becomes
    // totalPayableAmountText and slot 18 becomes totalVatAmountText; a swapped index would bind
    // the wrong view or fail the cast.
    super(
        bindingComponent,
        root,
        6,
        (ApproveLayoutBinding) bindings[28],
        (Button) bindings[27],
        (View) bindings[39],
        (LinearLayout) bindings[37],
        (LinearLayout) bindings[29],
        (TextView) bindings[21],
        (TextView) bindings[38],
        (TextView) bindings[36],
        (TextView) bindings[30],
        (TextView) bindings[34],
        (TextView) bindings[33],
        (TextView) bindings[31],
        (TextView) bindings[32],
        (TextView) bindings[40],
        (TextView) bindings[18],
        (TextView) bindings[35]);
    // Registers the included approve layout as a child binding of this one.
    setContainedBinding(approveLayout);
    // actionButton and the two total views come from base fields set by the super call, so they
    // can be cleared here alongside the local ones.
    this.actionButton.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.detailsLayout = (LinearLayout) bindings[1];
    this.detailsLayout.setTag(null);
    this.approvedByText = (TextView) bindings[10];
    this.approvedByText.setTag(null);
    this.approvedAtText = (TextView) bindings[11];
    this.approvedAtText.setTag(null);
    this.invoiceNumberText = (TextView) bindings[12];
    this.invoiceNumberText.setTag(null);
    this.totalQuantityText = (TextView) bindings[13];
    this.totalQuantityText.setTag(null);
    this.totalBonusText = (TextView) bindings[14];
    this.totalBonusText.setTag(null);
    this.totalQuantityWithBonusText = (TextView) bindings[15];
    this.totalQuantityWithBonusText.setTag(null);
    this.totalPriceText = (TextView) bindings[16];
    this.totalPriceText.setTag(null);
    this.totalDiscountText = (TextView) bindings[17];
    this.totalDiscountText.setTag(null);
    this.subTotalText = (TextView) bindings[19];
    this.subTotalText.setTag(null);
    this.chemistNameText = (TextView) bindings[2];
    this.chemistNameText.setTag(null);
    this.flatDiscountText = (TextView) bindings[20];
    this.flatDiscountText.setTag(null);
    this.priceText = (TextView) bindings[22];
    this.priceText.setTag(null);
    this.vatText = (TextView) bindings[23];
    this.vatText.setTag(null);
    this.discountText = (TextView) bindings[24];
    this.discountText.setTag(null);
    this.subTotalLabel = (TextView) bindings[25];
    this.subTotalLabel.setTag(null);
    this.netPayableText = (TextView) bindings[26];
    this.netPayableText.setTag(null);
    this.createdByText = (TextView) bindings[3];
    this.createdByText.setTag(null);
    this.createdAtText = (TextView) bindings[4];
    this.createdAtText.setTag(null);
    this.marketText = (TextView) bindings[5];
    this.marketText.setTag(null);
    this.depotText = (TextView) bindings[6];
    this.depotText.setTag(null);
    this.invoiceTypeText = (TextView) bindings[7];
    this.invoiceTypeText.setTag(null);
    this.paymentTypeText = (TextView) bindings[8];
    this.paymentTypeText.setTag(null);
    this.dueAmountText = (TextView) bindings[9];
    this.dueAmountText.setTag(null);
    this.totalPayableAmountText.setTag(null);
    this.totalVatAmountText.setTag(null);
    // Tags are cleared so binding tags are not left on the views. The root keeps a tag that points
    // back to this binding.
    setRootTag(root);
    // invalidateAll sets 0x400 and invalidates the include, so the first pass fills every view.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match the ones used with updateLiveDataRegistration in executeBindings.
    // Each handler sets the dirty bit its section tests.
    switch (localFieldId) {
      case 0:
        return onChangeInvoice((LiveData<InvoiceDto>) object, fieldId);
      // Slot 1 holds viewModel.getCount(), slot 2 getSelectedIndex() and slot 5 getTotal(). Their
      // bits 0x2, 0x4 and 0x20 each rerun one counter section.
      case 1:
        return onChangeTotalQuantity((LiveData<java.lang.Integer>) object, fieldId);
      case 2:
        return onChangeTotalQuantityWithBonus(
            (MutableLiveData<java.lang.Integer>) object,
            fieldId);
      // Slot 3 holds viewModel.getEnabled(). Its handler sets 0x8, which 0x708 includes, so a
      // change to enabled re-evaluates the action button.
      case 3:
        return onChangeShowDiscount((LiveData<java.lang.Boolean>) object, fieldId);
      case 4:
        return onChangeApproveLayout(
            (ApproveLayoutBinding) object,
            fieldId);
      case 5:
        return onChangeTotalBonus((LiveData<java.lang.Integer>) object, fieldId);
      // An unknown slot reports no change, so no rebind is requested for it.
      default:
        return false;
    }
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The included layout gets the same owner, so its LiveData observers follow this screen's
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    approveLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setLoading(boolean Loading) {
    this.loading = Loading;
    // Setters write the field first and then mark it dirty under the lock, so the next
    // executeBindings reads the new value.
    synchronized (this) {
      dirtyFlags |= 0x100L;
    }
    // notifyPropertyChanged informs property callbacks registered on this binding. The dirty bit
    // above, not this call, is what makes executeBindings update the views.
    notifyPropertyChanged(67);
    // requestRebind schedules executeBindings rather than running it, so setters called together
    // normally share one pass with their bits ORed.
    super.requestRebind();
  }

  @Override
  public void setInvoiceNumber(String Value) {
    this.invoiceNumber = Value;
    synchronized (this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  public void setCreatedBy(String Value) {
    this.createdBy = Value;
    synchronized (this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(162);
    super.requestRebind();
  }

  @Override
  public void setViewModel(InvoicePaymentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x200 is in every section mask, so a new view model recomputes the invoice, payment and
      // counter sections and re-registers slots 0, 1, 2 and 5.
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(167);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a setter that runs during this pass marks
    // the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Fields are copied to locals once, so every section in this pass sees the same values even if
    // a setter runs meanwhile.
    String invoiceNumber = this.invoiceNumber;
    String createdBy = this.createdBy;
    boolean loading = this.loading;
    InvoicePaymentViewModel viewModel = this.viewModel;
    // A section that does not run leaves these at false or null, and the view updates that would
    // read them are guarded by the same masks.
    boolean approvedByVisible = false;
    boolean approved = false;
    boolean approvalStatusVisible = false;
    boolean paymentAllowed = false;
    String vatFormatted = null;
    String invoiceTypeName = null;
    String saleType = null;
    String createdAtString = null;
    String marketLevelName = null;
    Double netPayable = null;
    String depotName = null;
    Double discount = null;
    String approvedByLabel = null;
    String dueAmountFormatted = null;
    String priceFormatted = null;
    String chemistName = null;
    InvoiceDto invoiceDto = null;
    String marketName = null;
    Integer totalQuantityWithBonus = null;
    String flatDiscountFormatted = null;
    String discountFormatted = null;
    Integer totalQuantity = null;
    String netPayableFormatted = null;
    String totalFormatted = null;
    String approvedByName = null;
    Integer totalBonus = null;
    Double vat = null;
    Double price = null;
    // Union of every section mask below (0x601, 0x708, 0x602, 0x604, 0x620). A new observed source
    // needs its bit added here too, or its section is skipped.
    if ((dirtyFlags & 0x72fL) != 0) {
      // Bit 0x1 is the invoice LiveData, 0x200 the view model and 0x400 a full invalidation, so
      // 0x601 reruns this block for any of the three. Dropping 0x200 would leave views showing the
      // old view model's invoice.
      long invoiceDirtyFlags = dirtyFlags & 0x601L;
      if (invoiceDirtyFlags != 0) {
        // With no view model, invoice stays null, and registering null in slot 0 drops the
        // observation of any earlier invoice LiveData.
        LiveData<InvoiceDto> invoice = null;
        if (viewModel != null) {
          invoice = viewModel.getInvoice();
        }
        // Points observation slot 0 at the current view model's invoice LiveData, so its updates
        // arrive through onFieldChange case 0.
        updateLiveDataRegistration(0, invoice);
        if (invoice != null) {
          // getValue returns the current value without waiting for a change, so the first pass
          // after registration already shows an invoice if one is set.
          invoiceDto = invoice.getValue();
        }
        InvoiceDto.DepotDto depot = null;
        String createdAt = null;
        Double flatDiscount = null;
        Double total = null;
        InvoiceDto.UserDto approvedBy = null;
        InvoiceDto.ChemistDto chemist = null;
        Boolean approvedValue = null;
        InvoiceTypeListDto invoiceTypeListDto = null;
        Double dueAmount = null;
        InvoiceDto.MarketDto market = null;
        // With no invoice, or before its LiveData holds a value, every field stays null. Amounts
        // then format as 0, names reach the adapters as null, and approvalStatusVisible is false.
        if (invoiceDto != null) {
          netPayable = invoiceDto.getNetPayable();
          price = invoiceDto.getPrice();
          depot = invoiceDto.getDepot();
          createdAt = invoiceDto.getCreatedAt();
          flatDiscount = invoiceDto.getFlatDiscount();
          total = invoiceDto.getTotal();
          discount = invoiceDto.getDiscount();
          approvedBy = invoiceDto.getApprovedBy();
          dueAmount = invoiceDto.getDueAmount();
          market = invoiceDto.getMarket();
          chemist = invoiceDto.getChemist();
          approvedValue = invoiceDto.getApproved();
          invoiceTypeListDto = invoiceDto.getInvoiceTypeListDto();
          vat = invoiceDto.getVat();
          saleType = invoiceDto.getSaleType();
        }
        // safeUnbox turns a missing amount into 0, so absent totals are formatted as zero. The
        // boxed fields price, vat, discount and netPayable keep their nulls for setAmount below.
        double netPayableValue = ViewDataBinding.safeUnbox(netPayable);
        double priceValue = ViewDataBinding.safeUnbox(price);
        // parseDate gets null when the invoice has no creation time. Its Calendar is formatted
        // further down into createdAtDate.
        Calendar createdAtCalendar = DateUtils.parseDate(createdAt);
        double flatDiscountValue = ViewDataBinding.safeUnbox(flatDiscount);
        double totalValue = ViewDataBinding.safeUnbox(total);
        double discountValue = ViewDataBinding.safeUnbox(discount);
        // The approver line depends only on approvedBy, but its label depends on approved. So when
        // approved is false, an approver reads as rejected by.
        approvedByVisible = approvedBy != null;
        // The due amount is passed boxed, without unboxing, so the formatter receives null when
        // the invoice has no due amount.
        dueAmountFormatted = AmountFormatter.format(dueAmount);
        // A null approval flag hides the approval time line completely. False shows the rejection
        // wording instead.
        approvalStatusVisible = approvedValue != null;
        approved = StringUtils.isTrue(approvedValue);
        double vatValue = ViewDataBinding.safeUnbox(vat);
        // The 0x800 and 0x1000 bits set here are not state bits. They are valid only within this
        // pass and select which of the two date strings is built below.
        if (invoiceDirtyFlags != 0) {
          // approved shows the approval time, otherwise the rejection time
          if (approved) {
            dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
          } else {
            dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
          }
        }
        // Each nested name is read only when its parent object exists. A missing depot, approver,
        // market, chemist or invoice type leaves that name null.
        if (depot != null) {
          depotName = depot.getName();
        }
        if (approvedBy != null) {
          approvedByName = approvedBy.getName();
        }
        InvoiceDto.MarketLevel marketLevel = null;
        if (market != null) {
          marketLevel = market.getMarketLevel();
          marketName = market.getName();
        }
        if (chemist != null) {
          chemistName = chemist.getName();
        }
        if (invoiceTypeListDto != null) {
          invoiceTypeName = invoiceTypeListDto.getName();
        }
        // Each amount text is built from R.string.common_taka_tv, read from the resources of the
        // view that will show it, and from the unboxed amount. So a missing netPayable is
        // formatted from 0.0.
        netPayableFormatted =
            DialogUtils.formatPrice(
                getRoot().getContext(),
                totalPayableAmountText.getResources().getString(R.string.common_taka_tv),
                netPayableValue);
        priceFormatted =
            DialogUtils.formatPrice(
                getRoot().getContext(),
                totalPriceText.getResources().getString(R.string.common_taka_tv),
                priceValue);
        // createdAtDate is used only to fill the placeholder of R.string.created_at_tv below.
        String createdAtDate = DateUtils.formatDate(createdAtCalendar);
        flatDiscountFormatted =
            DialogUtils.formatPrice(
                getRoot().getContext(),
                flatDiscountText.getResources().getString(R.string.common_taka_tv),
                flatDiscountValue);
        totalFormatted =
            DialogUtils.formatPrice(
                getRoot().getContext(),
                subTotalText.getResources().getString(R.string.common_taka_tv),
                totalValue);
        discountFormatted =
            DialogUtils.formatPrice(
                getRoot().getContext(),
                totalDiscountText.getResources().getString(R.string.common_taka_tv),
                discountValue);
        // The same view shows either "approved by" or "rejected by", chosen by the approval flag.
        approvedByLabel =
            approvedByText
                .getResources()
                .getString(approved ? R.string.order_approved_by : R.string.rejected_by_tv);
        vatFormatted =
            DialogUtils.formatPrice(
                getRoot().getContext(),
                totalVatAmountText.getResources().getString(R.string.common_taka_tv),
                vatValue);
        // The market level name needs both a market and its level to be present. Otherwise it is
        // null.
        marketLevelName = marketLevel != null ? marketLevel.getName() : null;
        createdAtString =
            createdAtText.getResources().getString(R.string.created_at_tv, createdAtDate);
      }
      // 0x708 is full invalidation, view model, loading (0x100) and the enabled LiveData (0x8). A
      // change to any of them re-evaluates the button.
      long paymentDirtyFlags = dirtyFlags & 0x708L;
      if (paymentDirtyFlags != 0) {
        if (viewModel != null) {
          // With no view model, paymentAllowed stays false, so 0x8000 is set and the enabled
          // LiveData is neither read nor observed.
          paymentAllowed = viewModel.isPaymentAllowed();
        }
        if (paymentDirtyFlags != 0) {
          // 0x10000 means payment is allowed, so the enabled LiveData must be read and observed.
          // 0x8000 means it is skipped, leaving enabled false.
          if (paymentAllowed) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
      }
      // Each of the three counter sections re-registers one slot and reads its current value. A
      // null LiveData or a null value reaches setNumber as null.
      if ((dirtyFlags & 0x602L) != 0) {
        LiveData<java.lang.Integer> totalQuantityData = null;
        if (viewModel != null) {
          totalQuantityData = viewModel.getCount();
        }
        // Re-registering on every pass moves the observer when getCount returns a different
        // LiveData, for example after setViewModel.
        updateLiveDataRegistration(1, totalQuantityData);
        if (totalQuantityData != null) {
          totalQuantity = totalQuantityData.getValue();
        }
      }
      if ((dirtyFlags & 0x604L) != 0) {
        LiveData<java.lang.Integer> totalQuantityWithBonusData = null;
        if (viewModel != null) {
          // Slot 2 observes whatever getSelectedIndex returns, and that value is shown in
          // totalQuantityWithBonusText.
          totalQuantityWithBonusData = viewModel.getSelectedIndex();
        }
        updateLiveDataRegistration(2, totalQuantityWithBonusData);
        if (totalQuantityWithBonusData != null) {
          totalQuantityWithBonus = totalQuantityWithBonusData.getValue();
        }
      }
      if ((dirtyFlags & 0x620L) != 0) {
        LiveData<java.lang.Integer> totalBonusData = null;
        if (viewModel != null) {
          // Slot 5 observes getTotal, and that value is shown in totalBonusText.
          totalBonusData = viewModel.getTotal();
        }
        updateLiveDataRegistration(5, totalBonusData);
        if (totalBonusData != null) {
          totalBonus = totalBonusData.getValue();
        }
      }
    }

    // enabled starts false and stays so unless the 0x10000 branch below reads a true value.
    boolean enabled = false;
    // The enabled LiveData is registered in slot 3 only while payment is allowed. Otherwise its
    // changes never reach this binding.
    if ((dirtyFlags & 0x10000L) != 0) {
      LiveData<java.lang.Boolean> enabledData = null;
      if (viewModel != null) {
        enabledData = viewModel.getEnabled();
      }
      updateLiveDataRegistration(3, enabledData);
      // A missing LiveData or a null value unboxes to false, which keeps the button hidden.
      enabled = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
    }
    String approvedAtString = null;
    String rejectedAtString = null;
    // Runs only when the invoice block set 0x800 or 0x1000, so the approval date is formatted once
    // per invoice change and reuses the invoiceDto read above.
    if ((dirtyFlags & 0x1800L) != 0) {
      // The date comes from the invoiceDto read in the invoice section of this same pass. A
      // missing approvedAt passes null to parseDate.
      String approvedAtDate =
          DateUtils.formatDate(
              DateUtils.parseDate(invoiceDto != null ? invoiceDto.getApprovedAt() : null));
      // Example: if approved is true, the pass set 0x1000, so only approvedAtString is built. If
      // approved is false, it set 0x800, so only rejectedAtString is built.
      if ((dirtyFlags & 0x1000L) != 0) {
        approvedAtString =
            approvedAtText.getResources().getString(R.string.order_approved_at, approvedAtDate);
      }
      if ((dirtyFlags & 0x800L) != 0) {
        rejectedAtString =
            approvedAtText.getResources().getString(R.string.rejected_at_tv, approvedAtDate);
      }
    }
    // When the invoice section is not dirty this stays null. It is then never applied, because the
    // view updates below use the same 0x601 guard.
    String approvalTimeText =
        (dirtyFlags & 0x601L) != 0 ? (approved ? approvedAtString : rejectedAtString) : null;
    // This is the same mask as the payment section, so whenever it is nonzero, paymentAllowed
    // holds the value computed in this pass.
    long buttonDirtyFlags = dirtyFlags & 0x708L;
    // Payment not allowed overrides an enabled value of true. Outside this branch enabled is
    // forced false, but the button is left untouched because visibility is set only under the same
    // mask.
    if (buttonDirtyFlags != 0) {
      if (!paymentAllowed) {
        enabled = false;
      }
      if (buttonDirtyFlags != 0) {
        dirtyFlags |= enabled ? 0x40000L : 0x20000L;
      }
    } else {
      enabled = false;
    }
    long buttonVisibilityDirtyFlags = dirtyFlags & 0x708L;
    // the button is shown only when payment is allowed, enabled and loading is set
    if (buttonVisibilityDirtyFlags == 0 || !enabled) {
      // loading becomes the visibility result. With payment allowed, enabled true and loading
      // true, setVisible gets true. With enabled false, it gets false even while loading is set.
      loading = false;
    }
    // These constant values are applied only on full invalidation. The approve layout is always
    // read-only on this screen.
    if ((dirtyFlags & 0x400L) != 0) {
      approveLayout.setEditable(false);
      // subTotalLabel's text is a fixed resource, so it is written only on full invalidation.
      BindingAdapters.setText(subTotalLabel, subTotalLabel.getResources().getString(R.string.sub_total));
    }
    if (buttonVisibilityDirtyFlags != 0) {
      // The button is written only when the button mask is set, so a pass started by an invoice or
      // counter change leaves it as it was.
      BindingAdapters.setVisible(actionButton, loading);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      // All invoice-derived views are rewritten together, so a change to any invoice field
      // refreshes every one of them.
      BindingAdapters.setVisible(approvedByText, approvedByVisible);
      BindingAdapters.setLabelValue(approvedByText, approvedByLabel, approvedByName);
      // approvedAtText is hidden when the approval flag is null, even though approvalTimeText was
      // still chosen for it.
      BindingAdapters.setVisible(approvedAtText, approvalStatusVisible);
      BindingAdapters.setText(approvedAtText, approvalTimeText);
      totalPriceText.setText(priceFormatted);
      totalDiscountText.setText(discountFormatted);
      subTotalText.setText(totalFormatted);
      BindingAdapters.setText(chemistNameText, chemistName);
      flatDiscountText.setText(flatDiscountFormatted);
      // The boxed amounts go to setAmount, so a missing price, vat, discount or net payable
      // arrives here as null, while the formatted texts above show 0.
      BindingAdapters.setAmount(priceText, price);
      BindingAdapters.setAmount(vatText, vat);
      BindingAdapters.setAmount(discountText, discount);
      BindingAdapters.setAmount(netPayableText, netPayable);
      BindingAdapters.setText(createdAtText, createdAtString);
      // One label takes two values: the market level name first, then the market name.
      BindingAdapters.setLabelValues(
          marketText,
          marketText.getResources().getString(R.string.common_market_level_and_market_tv),
          marketLevelName,
          marketName);
      BindingAdapters.setLabelValue(
          depotText, depotText.getResources().getString(R.string.common_depot_tv), depotName);
      BindingAdapters.setOptionalLabelValue(
          invoiceTypeText,
          invoiceTypeText.getResources().getString(R.string.invoice_type),
          invoiceTypeName);
      // The payment type line shows saleType exactly as it comes from the invoice, with no
      // formatting.
      BindingAdapters.setLabelValue(
          paymentTypeText,
          paymentTypeText.getResources().getString(R.string.payment_type_tv),
          saleType);
      // The due amount was formatted by AmountFormatter, unlike the other amounts, which used
      // DialogUtils.formatPrice.
      BindingAdapters.setLabelValue(
          dueAmountText,
          dueAmountText.getResources().getString(R.string.invoice_due_amount_tv),
          dueAmountFormatted);
      // The base-class total views get the formatted strings, while the same net payable and vat
      // also went to setAmount above.
      totalPayableAmountText.setText(netPayableFormatted);
      totalVatAmountText.setText(vatFormatted);
    }
    // 0x440 is full invalidation or setInvoiceNumber.
    if ((dirtyFlags & 0x440L) != 0) {
      // setText is called directly, so a null invoice number clears the view rather than going
      // through an adapter.
      invoiceNumberText.setText(invoiceNumber);
    }

    if ((dirtyFlags & 0x602L) != 0) {
      // Each counter view is written only when its own bit or 0x600 is set, matching the section
      // that read its value.
      BindingAdapters.setNumber(totalQuantityText, totalQuantity);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      BindingAdapters.setNumber(totalBonusText, totalBonus);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      BindingAdapters.setNumber(totalQuantityWithBonusText, totalQuantityWithBonus);
    }
    // 0x480 is full invalidation or setCreatedBy.
    if ((dirtyFlags & 0x480L) != 0) {
      // createdBy comes from the setter, not from the invoice, so it updates independently of the
      // view model.
      BindingAdapters.setLabelValue(
          createdByText,
          createdByText.getResources().getString(R.string.created_by_tv),
          createdBy);
    }

    // The included binding is executed after this one, so it sees the editable flag set above in
    // the same pass.
    ViewDataBinding.executeBindingsOn(approveLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in the included layout also counts, so the parent is not treated as settled
    // while the child is stale.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (approveLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x400 rather than OR-ing is enough, because every section mask contains 0x400.
      dirtyFlags = 0x400L;
    }
    // The include keeps its own flags, so it is invalidated separately. executeBindingsOn at the
    // end of each pass then runs it.
    approveLayout.invalidateAll();
    requestRebind();
  }

  /**
   * The handlers map slots to bits: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10 and 5 to
   * 0x20. Other field ids return false and leave the flags unchanged.
   */
  private boolean onChangeInvoice(LiveData<InvoiceDto> InvoiceDtoValue, int fieldId) {
    // Field id 0 means the observed object itself changed. Returning true asks the framework to
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTotalQuantity(LiveData<java.lang.Integer> LiveDataIntegerValue, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTotalQuantityWithBonus(MutableLiveData<java.lang.Integer> LiveDataIntegerValue, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeShowDiscount(LiveData<java.lang.Boolean> LiveDataBooleanValue, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeApproveLayout(
      ApproveLayoutBinding ApproveLayoutBindingValue,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x20, which the 0x620 section and the totalBonusText update both test.
   */
  private boolean onChangeTotalBonus(LiveData<java.lang.Integer> LiveDataIntegerValue, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
}
