/*
 * Maps the product lines linked to chemists. toChemistProductLineModels turns a ChemistDTO's
 * product line rows into ChemistProductLine models, and toChemistProductLineModelList does the
 * same across many chemists. toLookup and toLookupList turn those models into ProductLine lookups.
 */
package app.mapper;

import app.db.model.ChemistProductLine;
import app.model2.ProductLine;
import app.util.StringUtils;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistProductLineDTO;
import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

public class ChemistProductLineMapper {

	/**
	 * Convert object
	 */
	public static List<ProductLine> toLookupList(List<ChemistProductLine> source) {
		// Keeps the input's size and order; a null element becomes a null entry because toLookup
		// returns null for it.
		if (source == null) {
			return null;
		}
		List<ProductLine> out = new ArrayList<>();
		for (ChemistProductLine s : source) {
			out.add(toLookup(s));
		}
		return out;
	}

	/**
	 * Conversion
	 */
	public static ProductLine toLookup(ChemistProductLine source) {
		if (source == null) {
			return null;
		}
		// The lookup takes the product line's id, name and code, not the row's own id.
		ProductLine out = new ProductLine();
		out.setId(source.getProductLineId());
		out.setName(source.getProductLineName());
		out.setCode(source.getProductLineCode());
		return out;
	}

	/**
	 * Never returns null, and skips null rows and rows without a product line. Only the product
	 * line's id and name are copied here; no product line code is set on these rows.
	 */
	public static List<ChemistProductLine> toChemistProductLineModels(ChemistDTO source) {
		List<ChemistProductLine> models = new ArrayList<>();
		if (source != null) {
			List<ChemistProductLineDTO> rows = source.getChemistProductLineList();
			if (StringUtils.isNotEmpty(rows)) {
				for (ChemistProductLineDTO row : rows) {
					if (row != null) {
						ProductLineDTO pl = row.getProductLine();
						if (pl != null) {
							ChemistProductLine bm = new ChemistProductLine();
							bm.setId(row.getId());
							bm.setChemistId(source.getId());
							bm.setProductLineId(pl.getId());
							bm.setProductLineName(pl.getName());
							models.add(bm);
						}
					}
				}
			}
		}
		return models;
	}

	/**
	 * Conversion
	 */
	public static List<ChemistProductLine> toChemistProductLineModelList(List<ChemistDTO> source) {
		// Concatenates the per-chemist results in input order; a null chemist contributes an empty
		// list.
		List<ChemistProductLine> models = new ArrayList<>();
		if (source != null) {
			for (ChemistDTO chemist : source) {
				models.addAll(toChemistProductLineModels(chemist));
			}
		}
		return models;
	}
}
