/*
 * Reduces UserProductLineDTO rows to ProductLine lookups that hold the nested product line's id
 * and name.
 */
package app.mapper;

import app.model2.ProductLine;

import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.UserProductLineDTO;

import java.util.ArrayList;
import java.util.List;

public class UserProductLineMapper {

	public static List<ProductLine> toLookupList(List<UserProductLineDTO> source) {
		if (source == null) {
			return null;
		}
		List<ProductLine> out = new ArrayList<>();
		for (UserProductLineDTO s : source) {
			out.add(toLookup(s));
		}
		return out;
	}

	public static ProductLine toLookup(UserProductLineDTO source) {
		if (source == null) {
			return null;
		}
		// Returns null for a null row and for a row without a product line, so toLookupList can
		// hold null entries while keeping the input's size and order.
		ProductLineDTO productLine = source.getProductLine();
		if (productLine != null) {
			return new ProductLine(productLine.getId(), productLine.getName());
		} else {
			return null;
		}
	}

}
