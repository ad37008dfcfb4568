/*
 * Maps tour-type DTOs to Favorite models and back, carrying the id in itemId and the name in note
 * in both directions.
 */
package app.mapper;

import app.db.model.Favorite;

import com.dalveno.generic.dto.TourTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link TourTypeDTO} */
public class TourTypeMapper {

  public static Favorite toModel(TourTypeDTO dto) {
    Favorite model = null;
    if (dto != null) {
      model = new Favorite();
      model.setItemId(dto.getId());
      model.setNote(dto.getName());
    }
    return model;
  }

  public static List<Favorite> toModels(List<TourTypeDTO> dtos) {
    // Null input gives null rather than an empty list, and null elements become null entries.
    List<Favorite> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (TourTypeDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  /**
   * Exact reverse of toModel.
   */
  public static TourTypeDTO toDto(Favorite model) {
    TourTypeDTO dto = null;
    if (model != null) {
      dto = new TourTypeDTO();
      dto.setId(model.getItemId());
      dto.setName(model.getNote());
    }
    return dto;
  }
}
