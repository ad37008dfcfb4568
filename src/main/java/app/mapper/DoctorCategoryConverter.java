/*
 * Converts doctor categories between the DoctorCategoryDTO transfer object and the Attribute
 * record, copying only the id and the name in each direction. The list form passes each element to
 * fromDto, so both methods handle null the same way.
 */
package app.mapper;

import app.db.model.Attribute;

import com.dalveno.generic.dto.DoctorCategoryDTO;

import java.util.ArrayList;
import java.util.List;

/** Doctor category mapper */
public class DoctorCategoryConverter {

  /**
   * Returns null for a null dto; otherwise returns a new Attribute holding the dto's id and name.
   */
  public static Attribute fromDto(DoctorCategoryDTO dto) {

    Attribute record = null;
    if (dto != null) {
      record = new Attribute();
      record.setId(dto.getId());
      record.setName(dto.getName());
    }
    return record;
  }

  public static List<Attribute> fromDtoList(List<DoctorCategoryDTO> dtoList) {

    List<Attribute> records = null;
    if (dtoList != null) {
      records = new ArrayList<>();
      for (DoctorCategoryDTO dto : dtoList) {
        records.add(fromDto(dto));
      }
    }
    return records;
  }

  public static DoctorCategoryDTO toDto(Attribute record) {

    DoctorCategoryDTO dto = null;
    if (record != null) {
      dto = new DoctorCategoryDTO();
      dto.setId(record.getId());
      dto.setName(record.getName());
    }
    return dto;
  }
}
