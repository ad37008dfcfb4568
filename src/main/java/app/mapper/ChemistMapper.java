/*
 * Flattens a ChemistDTO into a Brand row and builds a ChemistDTO back from one. toModel copies the
 * plain fields and lifts ids and names out of the nested ValneTro, price list, sales center and
 * route objects. It also collapses the sub segment and market lists into strings through
 * StringUtils.join, and toModelList applies it to each element. toDto rebuilds a partly filled
 * ChemistDTO from the flat row, and toBasicDto keeps only id, code and name. Every method is
 * static and returns null for a null input.
 */
package app.mapper;

import app.db.model.Brand;
import app.support.NameCodeFormatter2;
import app.util.StringUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistMarketDTO;
import com.dalveno.generic.dto.ChemistSubSegmentDTO;
import com.dalveno.generic.dto.ValneTroDTO;
import com.dalveno.generic.dto.DistributionRouteDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductPriceListDTO;
import com.dalveno.generic.dto.SalesCenterDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapping for ChemistDTO object
 */
public class ChemistMapper {

	/**
	 * Reads the DTO without changing it. Any null nested object leaves the matching Brand fields
	 * as a new Brand holds them.
	 */
	public static Brand toModel(ChemistDTO source) {
		if (source == null) {
			return null;
		}
		Brand out = new Brand();
		out.setId(source.getId());
		out.setCode(source.getCode());
		out.setSecondaryCode(source.getSecondaryCode());
		out.setName(source.getName());
		out.setAddress(source.getAddress());
		out.setLatitude(source.getLatitude());
		out.setLongitude(source.getLongitude());
		out.setMobile(source.getMobile());
		out.setPhone(source.getPhone());
		out.setEmail(source.getEmail());
		out.setOwnerName(source.getOwnerName());
		ValneTroDTO valneTro = source.getValneTro();
		// The price list id is taken from the ValneTro first, so the product price list check
		// below can overwrite it. Example: a ValneTro price list 4 and a product price list 9 give
		// 9, while a product price list with a null id keeps 4.
		if (valneTro != null) {
			out.setValneTroId(valneTro.getId());
			out.setValneTroName(valneTro.getName());
			BaseEntityDTO priceList = valneTro.getPriceList();
			if (priceList != null) {
				out.setPriceListId(priceList.getId());
			}
		}
		out.setImage(source.getImage());
		out.setBalance(source.getBalance());
		out.setCreditLimit(source.getCreditLimit());
		// product price list
		BaseEntityDTO productPriceList = source.getProductPriceList();
		if (productPriceList != null && productPriceList.getId() != null) {
			// has higher price-priority than the chemist type price-list
			out.setPriceListId(productPriceList.getId());
		} 
		out.setDivision(source.getDivision());
		out.setDistrict(source.getDistrict());
		out.setThana(source.getThana());
		out.setUnion(source.getUnion());
		// sub segments
		List<ChemistSubSegmentDTO> subSegments = source.getChemistSubSegmentList();
		// Sub segment names are set only when the list passes StringUtils.isNotEmpty. Null rows,
		// rows without a sub segment and blank names are dropped, so rows named "A", " " and "B"
		// join just "A" and "B".
		if (StringUtils.isNotEmpty(subSegments)) {
			List<String> subSegmentNames = new ArrayList<>();
			for (ChemistSubSegmentDTO subSegment : subSegments) {
				if (subSegment != null) {
					SubSegmentDTO ss = subSegment.getSubSegment();
					if (ss != null) {
						String name = ss.getName();
						if (StringUtils.isNotBlank(name)) {
							subSegmentNames.add(name);
						}
					}
				}
			}
			out.setSubSegmentNames(StringUtils.join(subSegmentNames));
		}
		// sales center
		BaseEntityDTO salesCenter = source.getSalesCenter();
		// Only the sales center id is kept; its other fields are not stored on the Brand.
		if (salesCenter != null) {
			out.setSalesCenterId(salesCenter.getId());
		}
		// distribution route
		DistributionRouteDTO distributionRoute = source.getDistributionRoute();
		if (distributionRoute != null) {
			out.setDistributionRouteId(distributionRoute.getId());
			out.setDistributionRouteName(distributionRoute.getName());
		}
		// markets
		List<ChemistMarketDTO> chemistMarketList = source.getChemistMarketList();
		// The names list holds only each chemist market, while the id list holds each market's id
		// followed by its parents. Example: market 5 with parents 2 and 1, then market 7 with
		// parent 2, gives ids [5, 2, 1, 7, 2] before join.
		if (StringUtils.isNotEmpty(chemistMarketList)) {
			List<String> marketNames = new ArrayList<>();
			List<Long> marketIdList = new ArrayList<>();
			for (ChemistMarketDTO market : chemistMarketList) {
				if (market != null) {
					MarketDTO mk = market.getMarket();
					if (mk != null) {
						marketNames.add(NameCodeFormatter2.formatMarketNameAndCode(mk));
						marketIdList.add(mk.getId());
						// fetch parent markets
						List<MarketDTO> parents = mk.getParentList();
						if (StringUtils.isNotEmpty(parents)) {
							for (MarketDTO parent : parents) {
								if (parent != null) {
									marketIdList.add(parent.getId());
								}
							}
						}
					}
				}
			}
			out.setMarketNames(StringUtils.join(marketNames));
			out.setMarketIds(StringUtils.join(marketIdList));
		}
		out.setIsApproved(source.getIsApproved());
		out.setCanEdit(source.getCanEdit());
		out.setCanApprove(source.getCanApprove());
		// A new Gson is built on each call and serializes getApprovalList as it is; for a null
		// list Gson writes the text null.
		Gson gson = new Gson();
		// set approval list
		out.setApprovalListJson(gson.toJson(source.getApprovalList()));
		return out;
	}

	/**
	 * Keeps the input's size and order: a null element becomes a null entry because toModel
	 * returns null for it.
	 */
	public static List<Brand> toModelList(List<ChemistDTO> source) {
		if (source == null) {
			return null;
		}
		List<Brand> out = new ArrayList<Brand>();
		for (ChemistDTO dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}

	/**
	 * Always creates the nested ValneTro, price list, sales center and route objects, so callers
	 * get non-null nested objects whose ids may be null. The one stored price list id goes under
	 * the ValneTro, so a product price list chosen in toModel comes back there. Owner name, area
	 * fields, sub segments, markets, approval list and canEdit are not set on the result.
	 */
	public static ChemistDTO toDto(Brand source) {
		if (source == null) {
			return null;
		}
		ChemistDTO out = new ChemistDTO();
		out.setId(source.getId());
		out.setCode(source.getCode());
		out.setSecondaryCode(source.getSecondaryCode());
		out.setName(source.getName());
		out.setAddress(source.getAddress());
		out.setLatitude(source.getLatitude());
		out.setLongitude(source.getLongitude());
		out.setMobile(source.getMobile());
		out.setPhone(source.getPhone());
		out.setEmail(source.getEmail());
		ValneTroDTO valneTro = new ValneTroDTO();
		valneTro.setId(source.getValneTroId());
		valneTro.setName(source.getValneTroName());
		ProductPriceListDTO priceList = new ProductPriceListDTO();
		priceList.setId(source.getPriceListId());
		valneTro.setPriceList(priceList);
		out.setValneTro(valneTro);
		out.setImage(source.getImage());
		out.setBalance(source.getBalance());
		out.setCreditLimit(source.getCreditLimit());
		// sales center
		Long salesCenterId = source.getSalesCenterId();
		SalesCenterDTO salesCenter = new SalesCenterDTO();
		salesCenter.setId(salesCenterId);
		out.setSalesCenter(salesCenter);
		// set distribution route
		DistributionRouteDTO distributionRoute = new DistributionRouteDTO();
		distributionRoute.setId(source.getDistributionRouteId());
		distributionRoute.setName(source.getDistributionRouteName());
		out.setDistributionRoute(distributionRoute);
		out.setIsApproved(source.getIsApproved());
		out.setCanApprove(source.getCanApprove());
		return out;
	}
	
	/**
	 * Minimalist DTO object
	 */
	public static ChemistDTO toBasicDto(Brand source) {
		// Unlike toDto, this creates no nested objects, so route, sales center and ValneTro stay
		// unset.
		if (source == null) {
			return null;
		}
		ChemistDTO out = new ChemistDTO();
		out.setId(source.getId());
		out.setCode(source.getCode());
		out.setName(source.getName());
		return out;
	}

}
