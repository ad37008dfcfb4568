/*
 * Builds display strings for a doctor visit plan: comma-separated lists of its brands, its gift
 * products and its sample products, plus a locked or unlocked label from its approval flag. The
 * three list builders share one pattern. They skip null entries, entries that fail the deleted
 * check, and entries without a brand or product, then join the rest with ", ". Every method
 * returns an empty string rather than null when the plan or its list is missing, and uses the
 * given Context only for resource lookups.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import util.DialogUtils;
import app.util.StringUtils;

import java.util.List;
import java.util.Locale;

public class DoctorVisitPlanSummary {

    public static String brandSummary(Context context, DoctorVisitPlanDTO dto) {
        StringBuilder sb = new StringBuilder();
        if (dto != null) {
            List<DoctorVisitPlanBrandDTO> dtoList = dto.getVisitPlanBrandList();
            if (StringUtils.isNotEmpty(dtoList)) {
                for (DoctorVisitPlanBrandDTO d : dtoList) {
                    // An entry is kept only when StringUtils.isNotTrue holds for its deleted flag;
                    // any other entry is skipped before text is added.
                    if (d == null || !StringUtils.isNotTrue(d.getDeleted())) continue;
                    ProductBrandDTO pd = d.getBrand();
                    if (pd == null) continue;
                    // The separator goes in only once something has been appended, so brands A and
                    // B give "A, B" with no leading or trailing comma.
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(DialogUtils.getTextOrDefault(context, pd.getName()));
                }
            }
        }
        return sb.toString();
    }

    public static String giftSummary(Context context, DoctorVisitPlanDTO dto) {
        StringBuilder sb = new StringBuilder();
        if (dto != null) {
            List<DoctorVisitPlanProductDTO> dtoList = dto.getVisitPlanProductList();
            if (StringUtils.isNotEmpty(dtoList)) {
                for (DoctorVisitPlanProductDTO d : dtoList) {
                    if (d == null || !StringUtils.isNotTrue(d.getDeleted())) continue;
                    ProductDTO pd = d.getProduct();
                    if (pd == null) continue;
                    // A missing quantity is written back into the plan entry as 0, so calling this
                    // method changes the caller's DTO, not just the returned text.
                    if (d.getQuantity() == null) {
                        d.setQuantity(0D);
                    }
                    // The item text is built for every product that gets this far, but only
                    // products whose gift flag is true are appended.
                    String item = String.format(
                        Locale.US,
                        context.getString(R.string.name_and_quantity_in_bracket),
                        DialogUtils.getTextOrDefault(context, pd.getName()),
                        d.getQuantity()
                    );
                    if (StringUtils.isTrue(pd.getGift())) {
                        if (sb.length() > 0) {
                            sb.append(", ");
                        }
                        sb.append(item);
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String sampleSummary(Context context, DoctorVisitPlanDTO dto) {
        StringBuilder sb = new StringBuilder();
        if (dto != null) {
            List<DoctorVisitPlanProductDTO> dtoList = dto.getVisitPlanProductList();
            if (StringUtils.isNotEmpty(dtoList)) {
                for (DoctorVisitPlanProductDTO d : dtoList) {
                    if (d == null || !StringUtils.isNotTrue(d.getDeleted())) continue;
                    ProductDTO pd = d.getProduct();
                    if (pd == null) continue;
                    // This is the same zero write-back as in giftSummary, so whichever of the two
                    // methods runs first fills in the quantity.
                    if (d.getQuantity() == null) {
                        d.setQuantity(0D);
                    }
                    String item = String.format(
                        Locale.US,
                        context.getString(R.string.name_and_quantity_in_bracket),
                        DialogUtils.getTextOrDefault(context, pd.getName()),
                        d.getQuantity()
                    );
                    // Only sample-flagged products are kept here, so a product flagged as both
                    // gift and sample appears in both summaries.
                    if (StringUtils.isTrue(pd.getSample())) {
                        if (sb.length() > 0) {
                            sb.append(", ");
                        }
                        sb.append(item);
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String approvalStatusText(Context context, DoctorVisitPlanDTO dto) {
        String lbl = "";
        if (dto != null) {
            // A null approval flag counts as not approved and yields the unlocked label, while a
            // null plan leaves the label as an empty string.
            lbl = (dto.getIsApproved() != null && dto.getIsApproved())
                ? context.getResources().getString(R.string.common_locked)
                : context.getResources().getString(R.string.common_unlocked);
        }
        return lbl;
    }
}
