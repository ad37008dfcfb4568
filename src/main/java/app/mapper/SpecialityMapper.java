/*
 * Turns SpecialityDTO objects into SimpleEntity models and those into ProductLine options, copying
 * id and name at each step. Chaining toSpecialityModelList and toSpecialityOptionList therefore
 * yields options straight from DTOs. Each single-item method returns null for null input.
 */
package app.mapper;

import app.db.model.SimpleEntity;
import app.model2.ProductLine;
import com.dalveno.generic.dto.SpecialityDTO;

import java.util.ArrayList;
import java.util.List;

public class SpecialityMapper {

    public static SimpleEntity toSpecialityModel(SpecialityDTO dto) {
        SimpleEntity model = null;
        if (dto != null) {
            model = new SimpleEntity();
            model.setId(dto.getId());
            model.setName(dto.getName());
        }
        return model;
    }

    /**
     * A null list gives null. Null entries stay null in place, keeping size and order.
     */
    public static List<SimpleEntity> toSpecialityModelList(List<SpecialityDTO> dtoList) {
        List<SimpleEntity> modelList = null;
        if (dtoList != null) {
            modelList = new ArrayList<>();
            for (SpecialityDTO dto : dtoList) {
                SimpleEntity model = toSpecialityModel(dto);
                modelList.add(model);
            }
        }
        return modelList;
    }

    public static List<ProductLine> toSpecialityOptionList(List<SimpleEntity> entityList) {
        List<ProductLine> lineList = null;
        if (entityList != null) {
            lineList = new ArrayList<>();
            for (SimpleEntity entity : entityList) {
                ProductLine line = toSpecialityOption(entity);
                lineList.add(line);
            }
        }
        return lineList;
    }

    public static ProductLine toSpecialityOption(SimpleEntity entity) {
        ProductLine line = null;
        if (entity != null) {
            // The option is built from id and name through ProductLine's two-argument constructor.
            // A null entity gives a null option rather than an empty one.
            line = new ProductLine(entity.getId(), entity.getName());
        }
        return line;
    }

}
