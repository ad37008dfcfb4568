/*
 * Converts doctor image types between DoctorImageTypeDTO and the DoctorImageType record, copying
 * the id, the name and the required flag in both directions. fromDtoList calls fromDto for each
 * element, so a null list yields null and a null element yields a null entry.
 */
package app.mapper;

import app.db.model.DoctorImageType;

import com.dalveno.generic.dto.DoctorImageTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Doctor image type mapper */
public class DoctorImageTypeConverter {

  public static DoctorImageType fromDto(DoctorImageTypeDTO dto) {

    DoctorImageType record = null;
    if (dto != null) {
      record = new DoctorImageType();
      record.setId(dto.getId());
      record.setName(dto.getName());
      // The required flag is copied along with the id and the name, so the record keeps whatever
      // the dto says about whether this image type is required.
      record.setRequired(dto.getRequired());
    }
    return record;
  }

  public static List<DoctorImageType> fromDtoList(List<DoctorImageTypeDTO> dtoList) {

    List<DoctorImageType> records = null;
    if (dtoList != null) {
      records = new ArrayList<>();
      for (DoctorImageTypeDTO dto : dtoList) {
        records.add(fromDto(dto));
      }
    }
    return records;
  }

  public static DoctorImageTypeDTO toDto(DoctorImageType record) {

    DoctorImageTypeDTO dto = null;
    if (record != null) {
      dto = new DoctorImageTypeDTO();
      dto.setId(record.getId());
      dto.setName(record.getName());
      dto.setRequired(record.getRequired());
    }
    return dto;
  }
}
