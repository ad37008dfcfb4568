/*
 * Converts between MarketDTO and Project. toModel stores the market, its level, its first parent,
 * its own and parent ids, and its effective price list in Project fields. toDto rebuilds a
 * MarketDTO from some of those fields, and toModelList maps a list element by element.
 */
package app.mapper;

import app.db.model.Project;
import app.util.StringUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketMapper {
	public static Project toModel(MarketDTO source) {
		if (source == null) {
			return null;
		}
		Project out = new Project();
		out.setOwnerId(source.getId());
		out.setName(source.getName());
		out.setDescription(source.getCode());
		MarketLevelDTO level = source.getMarketLevel();
		if (level != null) {
			out.setPriority(level.getRank());
			out.setStartDate(level.getId());
			out.setColorCode(level.getName());
		}
		// The id list starts with the market's own id, then adds each non-null parent. Example:
		// market 8 with parents 3 and 1 gives a code joined from [8, 3, 1] and a dueDate of 3, the
		// first parent only.
		List<MarketDTO> parents = source.getParentList();
		List<Long> parentIds = new ArrayList<>(); 
		parentIds.add(source.getId());
		if (StringUtils.isNotEmpty(parents)) {
			MarketDTO parent = parents.get(0);
			if(parent != null) {
				out.setDueDate(parent.getId());
			}
			for(BaseEntityDTO p : parents) {
				if(p != null) {
					parentIds.add(p.getId());
				}
			}
		}
		out.setCode(StringUtils.join(parentIds));
		// completedAt holds the effective price list id and stays unset when there is none.
		BaseEntityDTO priceList = source.getEffectivePriceList();
		if(priceList != null) {
			out.setCompletedAt(priceList.getId());
		}
		return out;
	}

	public static List<Project> toModelList(List<MarketDTO> source) {
		if (source == null) {
			return null;
		}
		List<Project> out = new ArrayList<>();
		for (MarketDTO dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}

	/**
	 * Always creates a level and a one-element parent list, even when the stored ids are null.
	 * Collections.singletonList makes that parent list unmodifiable. The joined ids in code and
	 * completedAt are not read back, so market 8 above returns with parent list [3] only.
	 */
	public static MarketDTO toDto(Project source) {
		if (source == null) {
			return null;
		}
		MarketDTO out = new MarketDTO();
		out.setId(source.getOwnerId());
		out.setName(source.getName());
		out.setCode(source.getDescription());
		MarketLevelDTO level = new MarketLevelDTO();
		level.setRank(source.getPriority());
		level.setId(source.getStartDate());
		level.setName(source.getColorCode());
		out.setMarketLevel(level);
		MarketDTO parent = new MarketDTO();
		parent.setId(source.getDueDate());
		out.setParentList(Collections.singletonList(parent));
		return out;
	}
}
