/*
 * Converts return reason list DTOs into ReturnReason entities; a null DTO or list maps to null.
 */
package app.mapper;

import app.db.model.ReturnReason;

import com.dalveno.generic.dto.dms.ReturnReasonListDto;

import java.util.ArrayList;
import java.util.List;

public class ReturnReasonMapper {
  public static ReturnReason toEntity(ReturnReasonListDto dto) {
    ReturnReason entity = null;
    if (dto != null) {
      entity = new ReturnReason();
      entity.setId(dto.getId());
      // The DTO's reason text becomes the entity's name, which is the only text field set.
      entity.setName(dto.getReason());
    }
    return entity;
  }

  public static List<ReturnReason> toEntityList(List<ReturnReasonListDto> list) {
    List<ReturnReason> entities = null;
    if (list != null) {
      entities = new ArrayList<ReturnReason>();
      for (ReturnReasonListDto dto : list) {
        entities.add(ReturnReasonMapper.toEntity(dto));
      }
    }
    return entities;
  }

}
