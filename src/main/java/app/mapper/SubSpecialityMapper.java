/*
 * Maps sub-speciality DTOs to Tag models, and Tags to ProductLine select items. The Tag holds the
 * id in groupId, the name in label and the parent speciality's id in usageCount; select items pair
 * groupId with label.
 */
package app.mapper;

import app.db.model.Tag;

import app.model2.ProductLine;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link SubSpecialityDTO} */
public class SubSpecialityMapper {

  public static Tag toModel(SubSpecialityDTO dto) {
    Tag model = null;
    if (dto != null) {
      model = new Tag();
      model.setGroupId(dto.getId());
      model.setLabel(dto.getName());
      BaseEntityDTO baseEntityDTO = dto.getSpeciality();
      // usageCount is set only when a speciality is present.
      if (baseEntityDTO != null) {
        model.setUsageCount(baseEntityDTO.getId());
      }
    }
    return model;
  }

  public static List<Tag> toModels(List<SubSpecialityDTO> dtos) {
    // Null input gives null; null elements become null entries.
    List<Tag> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (SubSpecialityDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  public static List<ProductLine> toSelectItems(List<Tag> models) {
    List<ProductLine> selectItems = null;
    if (models != null) {
      selectItems = new ArrayList<>();
      for (Tag model : models) {
        selectItems.add(toSelectItem(model));
      }
    }
    return selectItems;
  }

  /**
   * A null tag yields a null item rather than being skipped.
   */
  public static ProductLine toSelectItem(Tag model) {
    return model != null ? new ProductLine(model.getGroupId(), model.getLabel()) : null;
  }
}
