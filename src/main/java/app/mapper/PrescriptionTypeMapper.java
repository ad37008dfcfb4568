/*
 * Maps prescription type DTOs to Bookmark entities, storing the id through setCreatedAt and the
 * name through setUrl.
 */
package app.mapper;

import app.db.model.Bookmark;

import com.dalveno.generic.dto.PrescriptionTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionTypeMapper {

  public static Bookmark toEntity(PrescriptionTypeDTO prescriptionType) {
    Bookmark entity = null;
    if (prescriptionType != null) {
      entity = new Bookmark();
      entity.setCreatedAt(prescriptionType.getId());
      entity.setUrl(prescriptionType.getName());
    }
    return entity;
  }

  public static List<Bookmark> toEntityList(List<PrescriptionTypeDTO> list) {
    List<Bookmark> entities = null;
    if (list != null) {
      entities = new ArrayList<Bookmark>();
      // A null list returns null, and null elements are added as null entries in the same
      // position.
      for (PrescriptionTypeDTO dto : list) {
        entities.add(PrescriptionTypeMapper.toEntity(dto));
      }
    }
    return entities;
  }
  
}
