/*
 * Maps expense-type DTOs to UserAccount models and back: id becomes ownerId, name becomes
 * username, and the image-required flag becomes locked.
 */
package app.mapper;

import app.db.model.UserAccount;

import com.dalveno.generic.dto.ExpenseTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link ExpenseTypeDTO} */
public class ExpenseTypeMapper {

  public static UserAccount toModel(ExpenseTypeDTO dto) {
    UserAccount model = null;
    if (dto != null) {
      model = new UserAccount();
      model.setOwnerId(dto.getId());
      model.setUsername(dto.getName());
      model.setLocked(dto.getImageRequired());
    }
    return model;
  }

  public static List<UserAccount> toModels(List<ExpenseTypeDTO> dtos) {
    // Null input gives null; null elements become null entries through toModel.
    List<UserAccount> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (ExpenseTypeDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  /**
   * Only ownerId and username go back, as id and name; locked is not copied back.
   */
  public static ExpenseTypeDTO toDto(UserAccount model) {
    ExpenseTypeDTO dto = null;
    if (model != null) {
      dto = new ExpenseTypeDTO();
      dto.setId(model.getOwnerId());
      dto.setName(model.getUsername());
    }
    return dto;
  }
}
