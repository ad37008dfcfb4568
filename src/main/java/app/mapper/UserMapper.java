/*
 * Converts between UserDTO and Accompany. toModel flattens the user's role, the role's market
 * level and the user's market list into Accompany fields, joining market data into strings through
 * StringUtils.join. toDto rebuilds the role and level objects from the flat fields. toLookup and
 * toLookupList reduce Accompany rows to ProductLine lookups that carry id, name and code.
 */
package app.mapper;

import app.db.model.Accompany;
import app.model2.ProductLine;
import app.support.NameCodeFormatter2;
import app.util.StringUtils;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserMarketDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapping between <b>UserDTO</b> and <b>Accompany</b>
 */
public class UserMapper {

	public static Accompany toModel(UserDTO source) {
		if (source == null) {
			return null;
		}
		Accompany out = new Accompany();
		out.setId(source.getId());
		out.setName(source.getName());
		out.setCode(source.getCode());
		out.setDesignation(source.getDesignation());
		UserRoleDTO role = source.getUserRole();
		if (role != null) {
			out.setUserRoleId(role.getId());
			out.setUserRoleName(role.getName());
			// Market level id and rank are set only when both the role and its level exist.
			MarketLevelDTO level = role.getMarketLevel();
			if (level != null) {
				out.setMarketLevelId(level.getId());
				out.setRank(level.getRank());
			}
		}
		// Builds three lists in one pass: marketIdList with each user market's own id,
		// marketAndParentIdList with that id followed by its parents, and marketNames. Example:
		// market 5 with parents 2 and 1, then market 7 with no parents, gives ids [5, 7] and all
		// ids [5, 2, 1, 7]. When the list fails StringUtils.isNotEmpty, none of the three fields
		// is set.
		List<UserMarketDTO> markets = source.getUserMarketList();
		if (StringUtils.isNotEmpty(markets)) {
			List<String> marketNames = new ArrayList<>();
			List<Long> marketAndParentIdList = new ArrayList<>();
			List<Long> marketIdList = new ArrayList<>();
			for (UserMarketDTO market : markets) {
				if (market != null) {
					MarketDTO mk = market.getMarket();
					if (mk != null) {
						marketNames.add(NameCodeFormatter2.formatMarketNameAndCode(mk));
						marketAndParentIdList.add(mk.getId());
						marketIdList.add(mk.getId());
						// fetch parent markets
						List<MarketDTO> parents = mk.getParentList();
						if (StringUtils.isNotEmpty(parents)) {
							for (MarketDTO parent : parents) {
								if (parent != null) {
									marketAndParentIdList.add(parent.getId());
								}
							}
						}
					}
				}
			}
			out.setMarketIdList(StringUtils.join(marketIdList));
			out.setMarketList(StringUtils.join(marketNames));
			out.setAllMarketIdList(StringUtils.join(marketAndParentIdList));
		}
		out.setImage(source.getImage());
		return out;
	}

	/**
	 * Keeps the input's size and order; a null element becomes a null entry.
	 */
	public static List<Accompany> toModelList(List<UserDTO> source) {
		if (source == null) {
			return null;
		}
		List<Accompany> out = new ArrayList<>();
		for (UserDTO dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}

	public static List<ProductLine> toLookupList(List<Accompany> source) {
		if (source == null) {
			return null;
		}
		List<ProductLine> out = new ArrayList<>();
		for (Accompany s : source) {
			out.add(toLookup(s));
		}
		return out;
	}

	public static ProductLine toLookup(Accompany source) {
		// Uses the three-argument ProductLine constructor, so the lookup carries the code as well
		// as the id and name.
		return source == null ? null : new ProductLine(source.getId(), source.getName(), source.getCode());
	}

	/**
	 * Builds the role only when userRoleId is present, and its level only when marketLevelId is
	 * present too. The market strings are not turned back into DTO lists.
	 */
	public static UserDTO toDto(Accompany source) {
		if (source == null) {
			return null;
		}
		UserDTO out = new UserDTO();
		out.setId(source.getId());
		out.setName(source.getName());
		out.setCode(source.getCode());
		out.setDesignation(source.getDesignation());
		Long userRoleId = source.getUserRoleId();
		if (userRoleId != null) {
			UserRoleDTO role = new UserRoleDTO();
			role.setId(userRoleId);
			role.setName(source.getUserRoleName());
			// market level
			Long marketLevelId = source.getMarketLevelId();
			if (marketLevelId != null) {
				MarketLevelDTO marketLevel = new MarketLevelDTO();
				marketLevel.setId(marketLevelId);
				marketLevel.setRank(source.getRank());
				role.setMarketLevel(marketLevel);
			}
			out.setUserRole(role);
		}
		out.setImage(source.getImage());
		return out;
	}

}
