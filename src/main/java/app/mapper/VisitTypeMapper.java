/*
 * Maps visit type DTOs to Announcement entities, copying id, name and the customer, doctor and
 * site required flags. toDto copies back only id and name, so the three flags are not restored on
 * the DTO.
 */
package app.mapper;

import app.db.model.Announcement;

import com.dalveno.generic.dto.VisitTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class VisitTypeMapper {
  public static Announcement toEntity(VisitTypeDTO visitType) {
    Announcement entity = null;
    if (visitType != null) {
      entity = new Announcement();
      entity.setId(visitType.getId());
      entity.setName(visitType.getName());
      entity.setCustomerRequired(visitType.getCustomerRequired());
      entity.setDoctorRequired(visitType.getDoctorRequired());
      entity.setSiteRequired(visitType.getSiteRequired());
    }
    return entity;
  }

  public static List<Announcement> toEntityList(List<VisitTypeDTO> list) {
    List<Announcement> entities = null;
    if (list != null) {
      entities = new ArrayList<Announcement>();
      // Null elements map to null entries, and a null list returns null.
      for (VisitTypeDTO visitType : list) {
        entities.add(VisitTypeMapper.toEntity(visitType));
      }
    }
    return entities;
  }

  public static VisitTypeDTO toDto(Announcement model) {
    VisitTypeDTO dto = null;
    if (model != null) {
      dto = new VisitTypeDTO();
      dto.setId(model.getId());
      dto.setName(model.getName());
    }
    return dto;
  }
}
