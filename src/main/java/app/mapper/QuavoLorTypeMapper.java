/*
 * Maps QuavoLorTypeDTOs to QuavoLorType entities by copying id and name. A null DTO gives null, a
 * null list gives null, and each null element gives a null entry in the result.
 */
package app.mapper;

import app.db.model.QuavoLorType;

import com.dalveno.generic.dto.QuavoLorTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class QuavoLorTypeMapper {
  public static QuavoLorType toEntity(QuavoLorTypeDTO quavoLorType) {
    QuavoLorType entity = null;
    if (quavoLorType != null) {
      entity = new QuavoLorType();
      entity.setId(quavoLorType.getId());
      entity.setName(quavoLorType.getName());
    }
    return entity;
  }

  public static List<QuavoLorType> toEntityList(List<QuavoLorTypeDTO> list) {
    List<QuavoLorType> entities = null;
    if (list != null) {
      entities = new ArrayList<QuavoLorType>();
      for (QuavoLorTypeDTO quavoLorType : list) {
        entities.add(QuavoLorTypeMapper.toEntity(quavoLorType));
      }
    }
    return entities;
  }
}
