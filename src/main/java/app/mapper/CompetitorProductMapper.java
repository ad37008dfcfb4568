/*
 * Builds Route entities from competitor product DTOs, one per element, keeping list order and
 * nulls. The id, code, name and trade price fill driverId, originCity, destinationCity and
 * distanceKm.
 */
package app.mapper;

import app.db.model.Route;

import com.dalveno.generic.dto.CompetitorProductDTO;

import java.util.ArrayList;
import java.util.List;

public class CompetitorProductMapper {
  public static Route toEntity(CompetitorProductDTO competitorProduct) {
    Route entity = null;
    if (competitorProduct != null) {
      entity = new Route();
      entity.setDriverId(competitorProduct.getId());
      entity.setOriginCity(competitorProduct.getCode());
      entity.setDestinationCity(competitorProduct.getName());
      entity.setDistanceKm(competitorProduct.getTradePrice());
      // The competitor's id and name fill departureTime and status only when a competitor is
      // attached; otherwise this method leaves those two fields unset.
      if (competitorProduct.getCompetitor() != null) {
        entity.setDepartureTime(competitorProduct.getCompetitor().getId());
        entity.setStatus(competitorProduct.getCompetitor().getName());
      }
    }
    return entity;
  }

  public static List<Route> toEntityList(List<CompetitorProductDTO> list) {
    List<Route> entities = null;
    if (list != null) {
      entities = new ArrayList<Route>();
      for (CompetitorProductDTO competitorProduct : list) {
        entities.add(CompetitorProductMapper.toEntity(competitorProduct));
      }
    }
    return entities;
  }

}
