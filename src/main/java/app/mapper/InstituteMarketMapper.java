/*
 * Flattens each institute's market links into Order models, then maps those models back to
 * DoctorMarketRef id-name pairs. Each Order holds the link id in customerId, the institute id in
 * createdAt, and the market's id and name in shippedAt and status. toModelsFromInstitutes
 * concatenates the per-institute lists in input order.
 */
package app.mapper;

import app.db.model.Order;

import app.model.DoctorMarketRef;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteMarketDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/** Mapper for {@link InstituteMarketDTO} */
public class InstituteMarketMapper {

  public static List<Order> toModels(InstituteDTO instituteDTO) {
    List<Order> models = new ArrayList<>();
    if (instituteDTO != null) {
      List<InstituteMarketDTO> dtos = instituteDTO.getInstituteMarketList();
      if (StringUtils.isNotEmpty(dtos)) {
        for (InstituteMarketDTO dto : dtos) {
          if (dto != null) {
            MarketDTO marketDto = dto.getMarket();
            // Null links and links without a market are skipped, so the output can be shorter than
            // the institute's link list.
            if (marketDto != null) {
              Order model = new Order();
              model.setCustomerId(dto.getId());
              model.setCreatedAt(instituteDTO.getId());
              model.setShippedAt(marketDto.getId());
              model.setStatus(marketDto.getName());
              models.add(model);
            }
          }
        }
      }
    }
    return models;
  }

  public static List<Order> toModelsFromInstitutes(List<InstituteDTO> instituteDTOS) {
    List<Order> models = new ArrayList<>();
    if (instituteDTOS != null) {
      for (InstituteDTO instituteDTO : instituteDTOS) {
        models.addAll(toModels(instituteDTO));
      }
    }
    return models;
  }

  /**
   * Returns the market's id and name, not the link id held in customerId.
   */
  public static DoctorMarketRef toInstituteMarketDto(Order model) {
    DoctorMarketRef dto = null;
    if (model != null) {
      dto = new DoctorMarketRef();
      dto.setId(model.getShippedAt());
      dto.setName(model.getStatus());
    }
    return dto;
  }

  public static List<DoctorMarketRef> toInstituteMarketDtos(List<Order> models) {
    // Null input gives null; null orders become null entries.
    List<DoctorMarketRef> dtos = null;
    if (models != null) {
      dtos = new ArrayList<>();
      for (Order model : models) {
        dtos.add(toInstituteMarketDto(model));
      }
    }
    return dtos;
  }
}
