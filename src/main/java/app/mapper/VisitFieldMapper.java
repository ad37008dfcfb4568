/*
 * Turns visit type fields into VisitField entities and back. toFieldEntities flattens the field
 * list of one visit type and stamps each field with the owning type's id. toFieldEntityList
 * concatenates this over many visit types. toFieldEntity copies only id, name and data type, and
 * toFieldDto copies back only id and name.
 */
package app.mapper;

import app.db.model.VisitField;
import app.util.StringUtils;

import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;

import java.util.ArrayList;
import java.util.List;

public class VisitFieldMapper {
  /**
   * Converts field dto to entity
   * 
   * @param field visit type field dto
   * @return the visit field entity
   */
  public static VisitField toFieldEntity(VisitTypeFieldDTO field) {
    VisitField entity = null;
    if (field != null) {
      entity = new VisitField();
      entity.setId(field.getId());
      entity.setName(field.getName());
      entity.setDataType(field.getDataType());
    }
    return entity;
  }

  public static List<VisitField> toFieldEntities(VisitTypeDTO visitTypeDto) {
    // Starts empty rather than null, so a null visit type or a rejected field list yields an empty
    // list.
    List<VisitField> questions = new ArrayList<VisitField>();
    if (visitTypeDto != null) {
      List<VisitTypeFieldDTO> fieldList = visitTypeDto.getFieldList();
      if (StringUtils.isNotEmpty(fieldList)) {
        for (VisitTypeFieldDTO field : fieldList) {
          // Null fields are skipped rather than kept as null entries, so the output can be shorter
          // than the input.
          if (field == null) {
            continue;
          }
          VisitField question = new VisitField();
          question.setId(field.getId());
          question.setName(field.getName());
          question.setRequired(field.getRequired());
          question.setDataType(field.getDataType());
          question.setSequence(field.getSequence());
          // Links each field to its parent; the id comes from the visit type DTO, not from the
          // field.
          question.setVisitTypeId(visitTypeDto.getId());
          questions.add(question);
        }
      }
    }
    return questions;
  }

  public static List<VisitField> toFieldEntityList(List<VisitTypeDTO> list) {
    List<VisitField> questions = new ArrayList<VisitField>();
    if (list != null) {
      for (VisitTypeDTO visitTypeDto : list) {
        // Null visit types contribute nothing, because toFieldEntities returns an empty list for
        // them.
        questions.addAll(VisitFieldMapper.toFieldEntities(visitTypeDto));
      }
    }
    return questions;
  }

  public static VisitTypeFieldDTO toFieldDto(VisitField question) {
    VisitTypeFieldDTO field = null;
    if (question != null) {
      field = new VisitTypeFieldDTO();
      field.setId(question.getId());
      field.setName(question.getName());
    }
    return field;
  }
}
