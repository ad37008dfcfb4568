/*
 * Copies the id and name of an owner type between the server's SiteOwnerTypeDTO and the local
 * OwnerType row; nothing else is carried either way.
 */
package app.mapper;

import app.db.model.OwnerType;

import com.dalveno.generic.dto.SiteOwnerTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link SiteOwnerTypeDTO} */
public class OwnerTypeMapper {

  public static OwnerType toEntity(SiteOwnerTypeDTO dto) {
    OwnerType model = null;
    if (dto != null) {
      model = new OwnerType();
      model.setId(dto.getId());
      model.setName(dto.getName());
    }
    return model;
  }

  public static List<OwnerType> toEntityList(List<SiteOwnerTypeDTO> dtos) {
    // A null list gives null, and a null entry becomes a null element at the same position, so
    // sizes always match.
    List<OwnerType> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (SiteOwnerTypeDTO dto : dtos) {
        models.add(toEntity(dto));
      }
    }
    return models;
  }

  public static SiteOwnerTypeDTO toOwnerTypeDto(OwnerType model) {
    SiteOwnerTypeDTO dto = null;
    if (model != null) {
      dto = new SiteOwnerTypeDTO();
      dto.setId(model.getId());
      dto.setName(model.getName());
    }
    return dto;
  }
}
