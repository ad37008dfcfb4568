/*
 * Maps user-role DTOs to Market models by id and name, then turns Markets into ProductLine select
 * items that pair the same id and name; the list methods delegate per element.
 */
package app.mapper;

import app.db.model.Market;

import app.model2.ProductLine;

import com.dalveno.generic.dto.UserRoleDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link UserRoleDTO} */
public class UserRoleMapper {

  public static Market toModel(UserRoleDTO dto) {
    Market model = null;
    if (dto != null) {
      model = new Market();
      model.setId(dto.getId());
      model.setName(dto.getName());
    }
    return model;
  }

  public static List<Market> toModels(List<UserRoleDTO> dtos) {
    // Null input gives null; null elements become null entries.
    List<Market> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (UserRoleDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  public static List<ProductLine> toSelectItems(List<Market> models) {
    List<ProductLine> selectItems = null;
    if (models != null) {
      selectItems = new ArrayList<>();
      for (Market model : models) {
        selectItems.add(toSelectItem(model));
      }
    }
    return selectItems;
  }

  /**
   * A null market gives a null item, so toSelectItems keeps list positions aligned with its input.
   */
  public static ProductLine toSelectItem(Market model) {
    return model != null ? new ProductLine(model.getId(), model.getName()) : null;
  }
}
