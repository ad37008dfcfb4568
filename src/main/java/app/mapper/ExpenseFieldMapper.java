/*
 * Maps expense-field DTOs onto ShipmentInfo models, putting the field id in warehouseId and the
 * field name in carrier. toFieldModels flattens one type's field list and also records the
 * required flag in delivered and the owning type id in deliveredAt. toFieldModelsFromTypes
 * concatenates these lists across all the types, in input order.
 */
package app.mapper;

import app.db.model.ShipmentInfo;

import com.dalveno.generic.dto.ExpenseFieldDTO;
import com.dalveno.generic.dto.ExpenseTypeDTO;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/** Mapper for {@link ExpenseFieldDTO} */
public class ExpenseFieldMapper {

  /**
   * Sets only id and name; the required flag and the type id stay unset here.
   */
  public static ShipmentInfo toModel(ExpenseFieldDTO dto) {
    ShipmentInfo model = null;
    if (dto != null) {
      model = new ShipmentInfo();
      model.setWarehouseId(dto.getId());
      model.setCarrier(dto.getFieldName());
    }
    return model;
  }

  public static List<ShipmentInfo> toFieldModels(ExpenseTypeDTO typeDto) {
    List<ShipmentInfo> models = new ArrayList<>();
    if (typeDto != null) {
      List<ExpenseFieldDTO> dtos = typeDto.getFieldList();
      // A null type gives an empty list, and null fields are skipped, so the output can be shorter
      // than the field list.
      if (StringUtils.isNotEmpty(dtos)) {
        for (ExpenseFieldDTO dto : dtos) {
          if (dto != null) {
            ShipmentInfo model = new ShipmentInfo();
            model.setWarehouseId(dto.getId());
            model.setCarrier(dto.getFieldName());
            model.setDelivered(dto.getRequired());
            model.setDeliveredAt(typeDto.getId());
            models.add(model);
          }
        }
      }
    }
    return models;
  }

  /**
   * Only warehouseId and carrier go back, as id and field name.
   */
  public static ExpenseFieldDTO toDto(ShipmentInfo model) {
    ExpenseFieldDTO dto = null;
    if (model != null) {
      dto = new ExpenseFieldDTO();
      dto.setId(model.getWarehouseId());
      dto.setFieldName(model.getCarrier());
    }
    return dto;
  }

  public static List<ShipmentInfo> toFieldModelsFromTypes(List<ExpenseTypeDTO> typeDtos) {
    List<ShipmentInfo> fieldModels = new ArrayList<>();
    if (typeDtos != null) {
      for (ExpenseTypeDTO typeDto : typeDtos) {
        fieldModels.addAll(toFieldModels(typeDto));
      }
    }
    return fieldModels;
  }
}
