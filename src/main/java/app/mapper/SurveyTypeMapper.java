/*
 * Maps survey-type DTOs to Comment models, in one direction only, storing the id in postId and the
 * name in body.
 */
package app.mapper;

import app.db.model.Comment;

import com.dalveno.generic.dto.SurveyTypeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for Survey Type
 */
public class SurveyTypeMapper {

    public static Comment toModel(SurveyTypeDTO dto) {
        Comment model = null;
        if (dto != null) {
            model = new Comment();
            model.setPostId(dto.getId());
            model.setBody(dto.getName());
        }
        return model;
    }

    public static List<Comment> toModels(List<SurveyTypeDTO> dtos) {
        // Null input gives null rather than an empty list, and null elements become null entries.
        List<Comment> models = null;
        if (dtos != null) {
            models = new ArrayList<>();
            for (SurveyTypeDTO dto : dtos) {
                models.add(toModel(dto));
            }
        }
        return models;
    }
}
