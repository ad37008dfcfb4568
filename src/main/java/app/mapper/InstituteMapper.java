/*
 * Converts institute DTOs into Event models, then turns those models into ProductLine select
 * items, InstituteList rows or slim DTOs. The Event holds the institute id in venueId, the name in
 * title, the address in category and the image in description. The institute type's id and name go
 * into startTime and location. The list methods return null for null input and delegate per
 * element, except toListItems, which skips null models.
 */
package app.mapper;

import app.db.model.Event;
import app.db.model.InstituteList;

import app.model2.ProductLine;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link InstituteDTO} */
public class InstituteMapper {

  public static Event toModel(InstituteDTO dto) {
    Event model = null;
    if (dto != null) {
      model = new Event();
      model.setVenueId(dto.getId());
      model.setTitle(dto.getName());
      model.setCategory(dto.getAddress());
      InstituteTypeDTO dt = dto.getInstituteType();
      // Type fields are set only when the institute has a type.
      if (dt != null) {
        model.setStartTime(dt.getId());
        model.setLocation(dt.getName());
      }
      model.setLatitude(dto.getLatitude());
      model.setLongitude(dto.getLongitude());
      model.setDescription(dto.getImage());
    }
    return model;
  }

  public static List<Event> toModels(List<InstituteDTO> dtos) {
    List<Event> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (InstituteDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  public static List<ProductLine> toSelectItems(List<Event> models) {
    List<ProductLine> selectItems = null;
    if (models != null) {
      selectItems = new ArrayList<>();
      for (Event model : models) {
        selectItems.add(toSelectItem(model));
      }
    }
    return selectItems;
  }

  public static ProductLine toSelectItem(Event model) {
    return model != null ? new ProductLine(model.getVenueId(), model.getTitle()) : null;
  }

  /**
   * Only id and name go back; address, type, coordinates and image are dropped.
   */
  public static InstituteDTO toDto(Event model) {
    InstituteDTO dto = null;
    if (model != null) {
      dto = new InstituteDTO();
      dto.setId(model.getVenueId());
      dto.setName(model.getTitle());
    }
    return dto;
  }

  /**
   * The institutes as the institute list shows them: id, name and image.
   */
  public static List<InstituteList> toListItems(List<Event> models) {
    List<InstituteList> items = null;
    if (models != null) {
      items = new ArrayList<>();
      for (Event model : models) {
        // Null models are skipped, so the result can be shorter than the input.
        if (model == null) continue;
        InstituteList item = new InstituteList();
        item.setId(model.getVenueId());
        item.setName(model.getTitle());
        item.setImageUrl(model.getDescription());
        items.add(item);
      }
    }
    return items;
  }
}
