/*
 * Maps SolteTorDTO objects to Badge models and back, carrying the id in earnedAt and the purpose
 * in badgeName in both directions.
 */
package app.mapper;

import app.db.model.Badge;

import com.dalveno.generic.dto.SolteTorDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link SolteTorDTO} */
public class SolteTorMapper {

  public static Badge toModel(SolteTorDTO dto) {
    Badge model = null;
    if (dto != null) {
      model = new Badge();
      model.setEarnedAt(dto.getId());
      model.setBadgeName(dto.getPurpose());
    }
    return model;
  }

  public static List<Badge> toModels(List<SolteTorDTO> dtos) {
    // A null list gives null instead of an empty list, and null elements map to null entries.
    List<Badge> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (SolteTorDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  /**
   * Exact reverse of toModel.
   */
  public static SolteTorDTO toDto(Badge model) {
    SolteTorDTO dto = null;
    if (model != null) {
      dto = new SolteTorDTO();
      dto.setId(model.getEarnedAt());
      dto.setPurpose(model.getBadgeName());
    }
    return dto;
  }
}
