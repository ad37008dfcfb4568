/*
 * Maps visit-type DTOs to TaskSnapshot objects, one at a time or as a list; the list form calls
 * the single form for each entry.
 */
package app.mapper;

import app.db.model.TaskSnapshot;
import com.dalveno.generic.dto.DoctorVisitTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class DoctorVisitTypeMapper {

    public static TaskSnapshot toVisitTypeModel(DoctorVisitTypeDTO dto) {
        TaskSnapshot item = null;
        if (dto != null) {
            item = new TaskSnapshot();
            // The DTO id is stored through setCreatedAt and the name through setTitle. A null DTO
            // gives null.
            item.setCreatedAt(dto.getId());
            item.setTitle(dto.getName());
        }
        return item;
    }

    /**
     * A null list gives null, and null entries stay null in place.
     */
    public static List<TaskSnapshot> toVisitTypeModelList(List<DoctorVisitTypeDTO> dtoList) {
        List<TaskSnapshot> modelList = null;
        if (dtoList != null) {
            modelList = new ArrayList<>();
            for (DoctorVisitTypeDTO dto : dtoList) {
                TaskSnapshot model = toVisitTypeModel(dto);
                modelList.add(model);
            }
        }
        return modelList;
    }

}
