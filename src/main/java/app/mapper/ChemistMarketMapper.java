/*
 * Turns the markets attached to chemists into Market2 rows, and Market2 rows into Project objects.
 * toChemistMarketModels walks one ChemistDTO's market list, and toChemistMarketModelList
 * concatenates its results over many chemists. toModel and toMarketModelList then copy those rows
 * field by field into Project. All methods are static.
 */
package app.mapper;

import app.db.model.Market2;
import app.db.model.Project;
import app.util.StringUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistMarketDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.util.ArrayList;
import java.util.List;

public class ChemistMarketMapper {
	/**
	 * Fields land in differently named slots: the market id goes to ownerId, the code to
	 * description and the chemist-market row id to version.
	 */
	public static Project toModel(Market2 source) {
		if (source == null) {
			return null;
		}
		Project out = new Project();
		out.setOwnerId(source.getId());
		out.setDescription(source.getCode());
		out.setName(source.getName());
		out.setVersion(source.getChemistMarketId());
		return out;
	}

	public static List<Project> toMarketModelList(List<Market2> source) {
		if (source == null) {
			return null;
		}
		List<Project> out = new ArrayList<>();
		for (Market2 dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}

	/**
	 * Never returns null: a null chemist, or one whose market list fails StringUtils.isNotEmpty,
	 * gives an empty list. Null rows and rows without a market are skipped. The row id goes to
	 * chemistMarketId, while id holds the market's own id.
	 */
	public static List<Market2> toChemistMarketModels(ChemistDTO source) {
		List<Market2> models = new ArrayList<>();
		if (source != null) {
			List<ChemistMarketDTO> chemistMarketList = source.getChemistMarketList();
			if (StringUtils.isNotEmpty(chemistMarketList)) {
				for (ChemistMarketDTO row : chemistMarketList) {
					if (row != null) {
						MarketDTO market = row.getMarket();
						if (market != null) {
							Market2 bm = new Market2();
							bm.setChemistMarketId(row.getId());
							bm.setChemistId(source.getId());
							bm.setId(market.getId());
							bm.setCode(market.getCode());
							bm.setName(market.getName());
							// The sales center id comes from the market's effective sales center
							// and stays unset when that is null.
							BaseEntityDTO salesCenter = market.getEffectiveSalesCenter();
							if (salesCenter != null) {
								bm.setSalesCenterId(salesCenter.getId());
							}
							// add parent
							List<Long> list = new ArrayList<>();
							// The market's own id leads the list. Example: market 8 with parents 3
							// and 1 gives [8, 3, 1] before join.
							list.add(market.getId());
							List<MarketDTO> parents = market.getParentList();
							if (StringUtils.isNotEmpty(parents)) {
								for (BaseEntityDTO parent : parents) {
									if(parent != null) {
										list.add(parent.getId());
									}
								}
							}
							bm.setParentIds(StringUtils.join(list));
							models.add(bm);
						}
					}
				}
			}
		}
		return models;
	}
	
	/**
	 * Appends results in input order, and a null chemist adds nothing because
	 * toChemistMarketModels returns an empty list for it. Two chemists with two markets and one
	 * market give three rows.
	 */
	public static List<Market2> toChemistMarketModelList(List<ChemistDTO> source) {
		List<Market2> models = new ArrayList<>();
		if(source != null) {
			for(ChemistDTO chemist : source) {
				models.addAll(toChemistMarketModels(chemist));
			}
		}
		return models;
	}
}
