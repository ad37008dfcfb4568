/*
 * Converts sales centers between SalesCenterDTO and the ChemistSummary record. fromDto copies the
 * id, the name and the code, and fromDtoList maps each element through fromDto. Null input gives
 * null output.
 */
package app.mapper;

import app.db.model.ChemistSummary;

import com.dalveno.generic.dto.SalesCenterDTO;

import java.util.ArrayList;
import java.util.List;

/** Sales center mapper */
public class SalesCenterConverter {
  public static ChemistSummary fromDto(SalesCenterDTO dto) {

    ChemistSummary record = null;
    if (dto != null) {
      record = new ChemistSummary();
      record.setId(dto.getId());
      record.setName(dto.getName());
      record.setCode(dto.getCode());
    }
    return record;
  }

  public static List<ChemistSummary> fromDtoList(List<SalesCenterDTO> dtoList) {

    List<ChemistSummary> records = null;
    if (dtoList != null) {
      records = new ArrayList<>();
      for (SalesCenterDTO dto : dtoList) {
        records.add(fromDto(dto));
      }
    }
    return records;
  }

  /**
   * Only the id is copied back, so the returned dto has no name or code even when the record holds
   * them.
   */
  public static SalesCenterDTO toDto(ChemistSummary record) {

    SalesCenterDTO dto = null;
    if (record != null) {
      dto = new SalesCenterDTO();
      dto.setId(record.getId());
    }
    return dto;
  }
}
