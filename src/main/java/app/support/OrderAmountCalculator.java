/*
 * Computes money amounts for one ProductEntry: the net amount, the base amount, and the
 * special-price amount. Each method resolves its prices the same way. The entry's ProductPrice
 * from getLocation overrides the product's own price. The special discount price counts only when
 * considerDiscountPrice is set and there is no ProductPrice or it has an empty price type. A null
 * entry or product gives 0.0, and null fields count as zero.
 */
package app.support;

import app.db.model.Product2;
import app.db.model.ProductPrice;
import app.model.ProductEntry;

import app.util.StringUtils;

/**
 * 计算单个订单金额的工具类。
 * 功能：
 * - 根据 ProductEntry 计算订单的基本金额、小计、折扣等
 * - 可选择是否考虑折扣价格
 */
public class OrderAmountCalculator {

    /**
     * 计算单个 ProductEntry 的净金额（基础金额 + 特殊金额 - 折扣）
     */
    public static double calculateNetAmount(ProductEntry entry, boolean considerDiscountPrice) {
        double net = 0.0;
        if (entry != null) {
            Product2 product = entry.getProduct();
            ProductPrice productPrice = entry.getLocation();
            if (product != null) {
                Double productPriceAmount = product.getPrice();

                if (productPrice != null) {
                    // The ProductPrice value replaces the product price even when it is null, in
                    // which case it becomes 0.0 below.
                    productPriceAmount = productPrice.getPrice();
                }
                Double productSpecialDiscountPrice = null;

                // The special price applies only when the caller asks for it and the entry has no
                // ProductPrice, or one whose price type is empty.
                if (considerDiscountPrice && (productPrice == null || StringUtils.isEmpty(productPrice.getPriceType()))) {
                    productSpecialDiscountPrice = product.getSpecialDiscountPrice();
                }
                Double discountPercentage = product.getDiscountPercentage();
                Double qty = entry.getQuantity();

                productPriceAmount = productPriceAmount == null ? 0.0 : productPriceAmount;
                productSpecialDiscountPrice = productSpecialDiscountPrice == null ? 0.0 : productSpecialDiscountPrice;
                discountPercentage = discountPercentage == null ? 0.0 : discountPercentage;
                qty = qty == null ? 0.0 : qty;

                // Example: price 100, quantity 3, special price 5, discount 10 gives 300 + 15 − 30
                // = 285. The percentage is taken from the base part only, never from the
                // special-price part.
                net = productPriceAmount * qty + productSpecialDiscountPrice * qty
                        - discountPercentage * (productPriceAmount * qty) / 100.0;
            }
        }
        return net;
    }

    // -------------------- Helper methods for quick calculations --------------------

    /**
     * 计算基本金额 = 单价 × 数量
     */
    public static double calculateBaseAmount(ProductEntry entry, boolean considerDiscountPrice) {
        // Equals the first term of calculateNetAmount. For example, price 100 and quantity 3 give
        // 300.
        double base = 0.0;
        if (entry != null) {
            Product2 product = entry.getProduct();
            ProductPrice productPrice = entry.getLocation();
            if (product != null) {
                Double productPriceAmount = product.getPrice();
                if (productPrice != null) productPriceAmount = productPrice.getPrice();
                Double qty = entry.getQuantity();
                qty = qty == null ? 0.0 : qty;
                productPriceAmount = productPriceAmount == null ? 0.0 : productPriceAmount;
                base = qty * productPriceAmount;
            }
        }
        return base;
    }

    /**
     * 计算特殊金额 = 特殊单价 × 数量
     */
    public static double calculateDiscountedAmount(ProductEntry entry, boolean considerDiscountPrice) {
        // Equals the second term of calculateNetAmount, so net = base + discounted −
        // discountPercentage% of base. For example, special price 5 and quantity 3 give 15.
        double discounted = 0.0;
        if (entry != null) {
            Product2 product = entry.getProduct();
            ProductPrice productPrice = entry.getLocation();
            if (product != null) {
                Double productSpecialDiscountPrice = null;
                if (considerDiscountPrice && (productPrice == null || StringUtils.isEmpty(productPrice.getPriceType()))) {
                    productSpecialDiscountPrice = product.getSpecialDiscountPrice();
                }
                Double qty = entry.getQuantity();
                qty = qty == null ? 0.0 : qty;
                productSpecialDiscountPrice = productSpecialDiscountPrice == null ? 0.0 : productSpecialDiscountPrice;
                discounted = qty * productSpecialDiscountPrice;
            }
        }
        return discounted;
    }
}
