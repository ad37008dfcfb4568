/*
 * Maps sub-segment DTOs to Notification models and back. The sub-segment id and name go to userId
 * and title, and the parent segment's id and name go to createdAt and body.
 */
package app.mapper;

import app.db.model.Notification;

import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link SubSegmentDTO} */
public class SubSegmentMapper {

  public static Notification toModel(SubSegmentDTO dto) {
    Notification model = null;
    if (dto != null) {
      model = new Notification();
      model.setUserId(dto.getId());
      model.setTitle(dto.getName());
      SegmentDTO segmentDto = dto.getSegment();
      // Segment fields stay unset when the DTO has no segment.
      if (segmentDto != null) {
        model.setCreatedAt(segmentDto.getId());
        model.setBody(segmentDto.getName());
      }
    }
    return model;
  }

  public static List<Notification> toModels(List<SubSegmentDTO> dtos) {
    // Null input gives null; null elements become null entries.
    List<Notification> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (SubSegmentDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  public static SubSegmentDTO toDto(Notification model) {
    SubSegmentDTO dto = null;
    if (model != null) {
      dto = new SubSegmentDTO();
      dto.setId(model.getUserId());
      dto.setName(model.getTitle());
      // A SegmentDTO is always attached, even when createdAt and body are null, so a model read
      // from a DTO without a segment comes back with a segment whose fields are null.
      SegmentDTO segmentDto = new SegmentDTO();
      segmentDto.setId(model.getCreatedAt());
      segmentDto.setName(model.getBody());
      dto.setSegment(segmentDto);
    }
    return dto;
  }
}
