/*
 * Derives display text for products: a name split into a list, a name-and-code label, stacked flag
 * labels, and the first image reference. firstName and firstImage each take only the first element
 * of a list and trim it, returning null when there is nothing usable.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.util.StringUtils;
import app.db.model.Product2;

import java.util.List;

public class ProductTextHelper {

    /**
     * The product must not be null, because its name is read without a check, and firstName
     * inherits this precondition.
     */
    public static List<String> getNameList(Product2 product) {
        return StringUtils.splitToList(product.getName());
    }

    /**
     * A null product still reaches the formatter, with both name and code passed as null.
     */
    public static String nameWithCode(Context context, ProductDTO product) {
        String name = null, code = null;
        if (product != null) {
            name = product.getName();
            code = product.getCode();
        }
        return NameCodeFormatter.formatNameAndCode(context, name, code);
    }

    public static String flagLabels(Context context, ProductDTO product) {
        String text = "";
        // flagCount decides whether a newline goes before the next label. With sample and ppm set,
        // the result is the sample text, a newline, then the ppm text, and no separator follows
        // the last label.
        int flagCount = 0;
        if (product != null) {
            if (StringUtils.isTrue(product.getSample())) {
                text += context.getResources().getString(R.string.sample);
                flagCount += 1;
            }
            if (StringUtils.isTrue(product.getGift())) {
                text +=
                    (flagCount == 0)
                        ? context.getResources().getString(R.string.gift)
                        : "\n" + context.getResources().getString(R.string.gift);
                flagCount += 1;
            }
            if (StringUtils.isTrue(product.getPpm())) {
                text +=
                    (flagCount == 0)
                        ? context.getResources().getString(R.string.ppm)
                        : "\n" + context.getResources().getString(R.string.ppm);
            }
        }
        return text;
    }

    public static String firstName(Product2 product) {
        return firstItem(getNameList(product));
    }

    public static String firstImage(ProductDTO product) {
        String image = null;
        if (product != null) {
            List<ProductImageDTO> imageList = product.getProductImageList();
            // Only the first image is inspected, so if it is null or blank the result is null even
            // when later images exist.
            if (StringUtils.isNotEmpty(imageList)) {
                ProductImageDTO productImage = imageList.get(0);
                if (
                    productImage != null &&
                    StringUtils.isNotBlank(productImage.getImage())
                ) {
                    image = StringUtils.trim(productImage.getImage());
                }
            }
        }
        return image;
    }

    public static String firstItem(List<String> list) {
        String text = null;
        // An empty or null list gives null rather than an empty string.
        if (StringUtils.isNotEmpty(list)) {
            text = StringUtils.trim(list.get(0));
        }
        return text;
    }
}
