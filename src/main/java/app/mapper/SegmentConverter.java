/*
 * Maps incoming SegmentDTO objects, one at a time or as a list, to Segment records; conversion
 * runs only from dto to record.
 */
package app.mapper;

import app.db.model.Segment;

import com.dalveno.generic.dto.SegmentDTO;

import java.util.ArrayList;
import java.util.List;

/** Segment mapper */
public class SegmentConverter {
  public static Segment fromDto(SegmentDTO dto) {

    Segment record = null;
    if (dto != null) {
      record = new Segment();
      record.setId(dto.getId());
      record.setName(dto.getName());
      // The doctor, chemist and product flags are copied exactly as given, so one segment can
      // carry any mix of the three.
      record.setForDoctor(dto.getForDoctor());
      record.setForChemist(dto.getForChemist());
      record.setForProduct(dto.getForProduct());
    }
    return record;
  }

  public static List<Segment> fromDtoList(List<SegmentDTO> dtoList) {

    List<Segment> records = null;
    if (dtoList != null) {
      records = new ArrayList<>();
      for (SegmentDTO dto : dtoList) {
        records.add(fromDto(dto));
      }
    }
    return records;
  }
}
