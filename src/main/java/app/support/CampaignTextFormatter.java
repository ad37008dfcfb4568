/*
 * Builds readable descriptions of sales campaigns from DTOs: one for an offer already applied to
 * an order, one for a campaign's qualifying condition, and one for a campaign's offer. Each method
 * checks its input for null, reads numeric fields with null turned into zero, matches the type
 * string against enum names in a fixed order, and fills a string resource through String.format
 * with Locale.US, so decimal separators stay as dots whatever the device locale. An unmatched or
 * null type leaves the result null, so callers must handle a null return. The methods share no
 * state and can be called in any order.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.enums.CampaignType;
import app.model.enums.OfferType;

import java.util.Locale;

import util.DialogUtils;
import app.util.StringUtils;

/**
 * 处理订单活动的文字描述生成。
 * 功能：
 * - 生成已应用优惠的文字描述
 * - 根据活动条件生成文字描述
 * - 根据活动优惠生成文字描述
 */
public class CampaignTextFormatter {

    // -------------------- 已应用优惠文字描述生成 --------------------

    public static String getOrderOfferText(Context context, OrderOfferDTO orderOfferDTO) {
        // The result stays null for a null DTO, a missing offer, or an offer type matching none of
        // the six branches below.
        String text = null;
        if (orderOfferDTO == null) return text;

        // Missing numbers default to zero, so a partly filled DTO still formats instead of
        // throwing. Every number reaches String.format as a double, so the resources need
        // floating-point specifiers such as %f; a %d on a Double would throw
        // IllegalFormatConversionException.
        Double offerCount = orderOfferDTO.getOfferCount() != null ? orderOfferDTO.getOfferCount() : 0.0;
        double orderQty = orderOfferDTO.getQuantity() != null ? orderOfferDTO.getQuantity().doubleValue() : 0.0;
        double discount = orderOfferDTO.getDiscount() != null ? orderOfferDTO.getDiscount() : 0.0;

        CampaignOfferDTO campaignOfferDTO = orderOfferDTO.getOffer();
        if (campaignOfferDTO == null) return text;

        String offerType = campaignOfferDTO.getOfferType();
        String productName = campaignOfferDTO.getProduct() != null ? campaignOfferDTO.getProduct().getName() : null;
        // The product name is resolved once here, so every product branch below formats the same
        // value.
        productName = DialogUtils.getTextOrDefault(context, productName);
        double offerQty = campaignOfferDTO.getQuantity() != null ? campaignOfferDTO.getQuantity().doubleValue() : 0;
        double offerAmount = campaignOfferDTO.getAmount() != null ? campaignOfferDTO.getAmount() : 0;

        // The branches are exclusive and the first match wins. Argument order must follow the
        // placeholder order of each resource; here it is name, offer quantity, offer count, then
        // order quantity.
        if (StringUtils.isEqual(OfferType.PRODUCT_QUANTITY_OFFER.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_quantity),
                    productName, offerQty, offerCount, orderQty);
        } else if (StringUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_amount),
                    productName, offerAmount, offerCount, discount);
        } else if (StringUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_unit_price),
                    productName, offerAmount, offerCount, discount);
        } else if (StringUtils.isEqual(OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER.getName(), offerType)) {
            // The percentage branch passes three arguments and leaves out offerCount, so its
            // resource has one fewer placeholder than the amount branches.
            text = String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_percentage),
                    productName, offerAmount, discount);
        } else if (StringUtils.isEqual(OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
            // Both total-order branches format without a product name, because the offer is not
            // tied to a product.
            text = String.format(Locale.US, context.getString(R.string.campaign_applied_offer_total_order_amount),
                    offerAmount, offerCount, discount);
        } else if (StringUtils.isEqual(OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_applied_offer_total_order_amount_percentage),
                    offerAmount, discount);
        }

        return text;
    }

    // -------------------- 活动条件文字描述生成 --------------------

    public static String getCampaignConditionText(Context context, CampaignDTO campaignDTO) {
        // Returns null for a null DTO or for a condition type other than the three campaign types
        // checked below.
        String text = null;
        if (campaignDTO == null) return text;

        String conditionType = campaignDTO.getConditionType();
        String productName = campaignDTO.getProduct() != null ? campaignDTO.getProduct().getName() : null;
        double qty = campaignDTO.getQuantity() != null ? campaignDTO.getQuantity().doubleValue() : 0;
        double amount = campaignDTO.getAmount() != null ? campaignDTO.getAmount() : 0;

        if (StringUtils.isEqual(CampaignType.PRODUCT_QUANTITY_SALES_CAMPAIGN.getName(), conditionType)) {
            // Here the product name is resolved inside each product branch rather than up front,
            // since the total-order branch does not use it.
            text = String.format(Locale.US, context.getString(R.string.campaign_condition_product_quantity),
                    DialogUtils.getTextOrDefault(context, productName), qty);
        } else if (StringUtils.isEqual(CampaignType.PRODUCT_AMOUNT_SALES_CAMPAIGN.getName(), conditionType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_condition_product_amount),
                    DialogUtils.getTextOrDefault(context, productName), amount);
        } else if (StringUtils.isEqual(CampaignType.TOTAL_ORDER_AMOUNT_CAMPAIGN.getName(), conditionType)) {
            // Only the amount is formatted; quantity and product are ignored for a total-order
            // condition.
            text = String.format(Locale.US, context.getString(R.string.campaign_condition_total_order_amount), amount);
        }

        return text;
    }

    // -------------------- 活动优惠文字描述生成 --------------------

    public static String getCampaignOfferText(Context context, CampaignOfferDTO offerDTO) {
        // Covers the same six offer types as getOrderOfferText, but formats only the offer's own
        // quantity or amount, with no order-specific count or discount.
        String text = null;
        if (offerDTO == null) return text;

        String offerType = offerDTO.getOfferType();
        String productName = offerDTO.getProduct() != null ? offerDTO.getProduct().getName() : null;
        productName = DialogUtils.getTextOrDefault(context, productName);
        double qty = offerDTO.getQuantity() != null ? offerDTO.getQuantity().doubleValue() : 0.0;
        double amount = offerDTO.getAmount() != null ? offerDTO.getAmount() : 0.0;

        // Example: a PRODUCT_QUANTITY_OFFER with quantity 2 formats its resource with
        // (productName, 2.0).
        if (StringUtils.isEqual(OfferType.PRODUCT_QUANTITY_OFFER.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_quantity),
                    productName, qty);
        } else if (StringUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_amount),
                    productName, amount);
        } else if (StringUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_unit_price),
                    productName, amount);
        } else if (StringUtils.isEqual(OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_percentage),
                    productName, amount);
        } else if (StringUtils.isEqual(OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
            // Total-order offers take the amount alone, with no product name.
            text = String.format(Locale.US, context.getString(R.string.campaign_offer_total_order_amount), amount);
        } else if (StringUtils.isEqual(OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
            text = String.format(Locale.US, context.getString(R.string.campaign_offer_total_order_amount_percentage), amount);
        }

        return text;
    }
}
