/*
 * Maps transport DTOs to Folder models and back, carrying the id in parentFolderId and the name in
 * folderName in both directions.
 */
package app.mapper;

import app.db.model.Folder;

import com.dalveno.generic.dto.TransportDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link TransportDTO} */
public class TransportMapper {

  public static Folder toModel(TransportDTO dto) {
    Folder model = null;
    if (dto != null) {
      model = new Folder();
      model.setParentFolderId(dto.getId());
      model.setFolderName(dto.getName());
    }
    return model;
  }

  public static List<Folder> toModels(List<TransportDTO> dtos) {
    // Null input gives null rather than an empty list, and null elements become null entries.
    List<Folder> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (TransportDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  /**
   * Exact reverse of toModel, so id and name survive a round trip.
   */
  public static TransportDTO toDto(Folder model) {
    TransportDTO dto = null;
    if (model != null) {
      dto = new TransportDTO();
      dto.setId(model.getParentFolderId());
      dto.setName(model.getFolderName());
    }
    return dto;
  }
}
