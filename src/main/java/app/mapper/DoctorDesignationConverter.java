/*
 * Converts doctor designations between three shapes that each carry just an id and a name: the
 * DoctorDesignationDTO, the District record and ProductLine. The single-item methods return null
 * for null input. The list methods return null for a null list and keep a null element as null,
 * because each element goes through a single-item method.
 */
package app.mapper;

import app.db.model.District;

import com.dalveno.generic.dto.DoctorDesignationDTO;

import app.model2.ProductLine;

import java.util.ArrayList;
import java.util.List;

public class DoctorDesignationConverter {

  public static District fromProductLine(ProductLine designation) {

    District record = null;
    if (designation != null) {
      record = new District();
      record.setId(designation.getId());
      record.setName(designation.getName());
    }
    return record;
  }

  public static District fromDto(DoctorDesignationDTO dto) {

    District record = null;
    if (dto != null) {
      record = new District();
      record.setId(dto.getId());
      record.setName(dto.getName());
    }
    return record;
  }

  public static List<District> fromDtoList(List<DoctorDesignationDTO> dtoList) {

    List<District> records = null;
    if (dtoList != null) {
      records = new ArrayList<>();
      for (DoctorDesignationDTO dto : dtoList) {
        records.add(fromDto(dto));
      }
    }
    return records;
  }

  /**
   * Builds ProductLine values through toProductLine, so the list [District(1, "A"), null] becomes
   * [ProductLine(1, "A"), null].
   */
  public static List<ProductLine> toDesignationList(List<District> records) {

    List<ProductLine> designationList = null;
    if (records != null) {
      designationList = new ArrayList<>();
      for (District record : records) {
        designationList.add(toProductLine(record));
      }
    }
    return designationList;
  }

  public static ProductLine toProductLine(District record) {
    // Calls the two-argument ProductLine constructor with the id first and the name second.
    return record != null ? new ProductLine(record.getId(), record.getName()) : null;
  }

  public static DoctorDesignationDTO toDto(District record) {

    DoctorDesignationDTO dto = null;
    if (record != null) {
      dto = new DoctorDesignationDTO();
      dto.setId(record.getId());
      dto.setName(record.getName());
    }
    return dto;
  }
}
