/*
 * Converts site types in both directions between SiteTypeDTO and the SiteType model, copying only
 * id and name; a null input gives null.
 */
package app.mapper;

import app.db.model.SiteType;
import com.dalveno.generic.dto.SiteTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class SiteTypeMapper {

    public static SiteType toSiteTypeModel(SiteTypeDTO dto) {
        SiteType model = null;
        if (dto != null) {
            model = new SiteType();
            model.setId(dto.getId());
            model.setName(dto.getName());
        }
        return model;
    }

    /**
     * A null list gives null. Otherwise the result matches the input in size and order, with null
     * entries kept as null. There is no list form for the reverse direction.
     */
    public static List<SiteType> toSiteTypeModelList(List<SiteTypeDTO> dtoList) {
        List<SiteType> modelList = null;
        if (dtoList != null) {
            modelList = new ArrayList<>();
            for (SiteTypeDTO dto : dtoList) {
                SiteType model = toSiteTypeModel(dto);
                modelList.add(model);
            }
        }
        return modelList;
    }

    public static SiteTypeDTO toSiteTypeDto(SiteType model) {
        SiteTypeDTO dto = null;
        if (model != null){
            dto = new SiteTypeDTO();
            dto.setId(model.getId());
            dto.setName(model.getName());
        }
        return dto;
    }

}
