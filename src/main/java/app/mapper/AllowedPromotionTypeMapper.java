/*
 * Copies id and name from each DTO into a new model. A null input gives a null result, both for a
 * single DTO and for the whole list.
 */
package app.mapper;

import app.db.model.AllowedPromotionType;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link AllowedPromotionTypeDTO} */
public class AllowedPromotionTypeMapper {

  public static AllowedPromotionType toModel(AllowedPromotionTypeDTO dto) {
    AllowedPromotionType model = null;
    if (dto != null) {
      model = new AllowedPromotionType();
      model.setId(dto.getId());
      model.setName(dto.getName());
    }
    return model;
  }

  public static List<AllowedPromotionType> toModels(List<AllowedPromotionTypeDTO> dtos) {
    List<AllowedPromotionType> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (AllowedPromotionTypeDTO dto : dtos) {
        // A null entry becomes a null model at the same index, so the output keeps the input's
        // size and order.
        models.add(toModel(dto));
      }
    }
    return models;
  }
}
