/*
 * Moves daily shift data between DailyShiftDTO and Zone. Id and name map directly, while the start
 * time is kept in region and the end time in code. toDto reverses exactly this pairing, so values
 * written by toEntity come back in the same DTO fields.
 */
package app.mapper;

import app.db.model.Zone;

import com.dalveno.generic.dto.DailyShiftDTO;

import java.util.ArrayList;
import java.util.List;

public class DailyShiftMapper {

  public static Zone toEntity(DailyShiftDTO dto) {
    Zone entity = null;
    if (dto != null) {
      entity = new Zone();
      entity.setZoneId(dto.getId());
      entity.setName(dto.getName());
      entity.setRegion(dto.getStartTime());
      entity.setCode(dto.getEndTime());
    }
    return entity;
  }

  public static List<Zone> toEntityList(List<DailyShiftDTO> list) {
    List<Zone> entities = null;
    if (list != null) {
      entities = new ArrayList<Zone>();
      // Each element, null or not, adds exactly one entry.
      for (DailyShiftDTO dto : list) {
        entities.add(DailyShiftMapper.toEntity(dto));
      }
    }
    return entities;
  }

  public static DailyShiftDTO toDto(Zone zone) {
    DailyShiftDTO dto = null;
    if (zone != null) {
      dto = new DailyShiftDTO();
      dto.setId(zone.getZoneId());
      dto.setName(zone.getName());
      dto.setStartTime(zone.getRegion());
      dto.setEndTime(zone.getCode());
    }
    return dto;
  }
}
