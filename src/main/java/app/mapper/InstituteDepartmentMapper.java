/*
 * Maps institute-department DTOs to DeviceRecord models and back, carrying the id in lastSeen and
 * the name in token in both directions.
 */
package app.mapper;

import app.db.model.DeviceRecord;

import com.dalveno.generic.dto.InstituteDepartmentDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link InstituteDepartmentDTO} */
public class InstituteDepartmentMapper {

  public static DeviceRecord toModel(InstituteDepartmentDTO dto) {
    DeviceRecord model = null;
    if (dto != null) {
      model = new DeviceRecord();
      model.setLastSeen(dto.getId());
      model.setToken(dto.getName());
    }
    return model;
  }

  public static List<DeviceRecord> toModels(List<InstituteDepartmentDTO> dtos) {
    // A null list gives null rather than an empty list, and null elements become null entries.
    List<DeviceRecord> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (InstituteDepartmentDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  /**
   * Reverses toModel exactly, so id and name survive a round trip.
   */
  public static InstituteDepartmentDTO toDto(DeviceRecord model) {
    InstituteDepartmentDTO dto = null;
    if (model != null) {
      dto = new InstituteDepartmentDTO();
      dto.setId(model.getLastSeen());
      dto.setName(model.getToken());
    }
    return dto;
  }
}
