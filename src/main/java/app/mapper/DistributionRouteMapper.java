/*
 * Converts distribution route DTOs to ChemistAddress entities, copying the id, name and code and
 * the sales center's id. The reverse method toDto copies only the id, so name, code and sales
 * center are not restored from an entity.
 */
package app.mapper;

import app.db.model.ChemistAddress;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DistributionRouteDTO;

import java.util.ArrayList;
import java.util.List;

public class DistributionRouteMapper {

  /**
   * Converts distribution route dto to entity
   * 
   * @param distributionRoute distribution route dto
   * @return the distribution route entity
   */
  public static ChemistAddress toEntity(DistributionRouteDTO distributionRoute) {
    ChemistAddress entity = null;
    if (distributionRoute != null) {
      entity = new ChemistAddress();
      entity.setId(distributionRoute.getId());
      entity.setName(distributionRoute.getName());
      entity.setCode(distributionRoute.getCode());
      // The sales center is optional; when it is null, salesCenterId is left unset instead of
      // failing.
      BaseEntityDTO salesCenter = distributionRoute.getSalesCenter();
      if (salesCenter != null) {
        entity.setSalesCenterId(salesCenter.getId());
      }
    }
    return entity;
  }

  public static List<ChemistAddress> toEntityList(List<DistributionRouteDTO> list) {
    List<ChemistAddress> entities = null;
    if (list != null) {
      entities = new ArrayList<ChemistAddress>();
      for (DistributionRouteDTO distributionRoute : list) {
        // A null element yields a null entry, keeping positions aligned with the input list.
        entities.add(DistributionRouteMapper.toEntity(distributionRoute));
      }
    }
    return entities;
  }

  public static DistributionRouteDTO toDto(ChemistAddress chemistAddress) {
    DistributionRouteDTO dto = null;
    if (chemistAddress != null) {
      dto = new DistributionRouteDTO();
      dto.setId(chemistAddress.getId());
    }
    return dto;
  }
}
