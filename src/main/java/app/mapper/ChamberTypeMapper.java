/*
 * Copies id and name from each DTO into a new ChamberType. A null input gives null, both for a
 * single DTO and for the whole list.
 */
package app.mapper;

import app.db.model.ChamberType;

import com.dalveno.generic.dto.ChamberTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link ChamberTypeDTO} */
public class ChamberTypeMapper {

  public static ChamberType toEntity(ChamberTypeDTO dto) {
    ChamberType model = null;
    if (dto != null) {
      model = new ChamberType();
      model.setId(dto.getId());
      model.setName(dto.getName());
    }
    return model;
  }

  public static List<ChamberType> toEntityList(List<ChamberTypeDTO> dtos) {
    List<ChamberType> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (ChamberTypeDTO dto : dtos) {
        // A null element maps to a null entry, so the result matches the input in size and order.
        models.add(toEntity(dto));
      }
    }
    return models;
  }
}
