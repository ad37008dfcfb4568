/*
 * Copies id and name between the server's ValneTroDTO and the local ChemistContact row, in both
 * directions; every other field is left unset.
 */
package app.mapper;

import app.db.model.ChemistContact;

import com.dalveno.generic.dto.ValneTroDTO;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link ValneTroDTO} */
public class ValneTroMapper {

  public static ChemistContact toModel(ValneTroDTO dto) {
    ChemistContact model = null;
    if (dto != null) {
      model = new ChemistContact();
      model.setId(dto.getId());
      model.setName(dto.getName());
    }
    return model;
  }

  public static List<ChemistContact> toModels(List<ValneTroDTO> dtos) {
    // A null list gives null, and each null entry maps to a null element at the same position.
    List<ChemistContact> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (ValneTroDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  public static ValneTroDTO toDto(ChemistContact model) {
    ValneTroDTO dto = null;
    if (model != null) {
      dto = new ValneTroDTO();
      dto.setId(model.getId());
      dto.setName(model.getName());
    }
    return dto;
  }
}
