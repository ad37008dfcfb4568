/*
 * Converts contact types between ContactTypeDTO and Session in both directions. toEntity and toDto
 * use the same field pairing: id with userId, name with token, required-for-doctor with revoked,
 * and required-for-chemist with remembered. Each of the four values therefore returns to the DTO
 * field it came from.
 */
package app.mapper;

import app.db.model.Session;

import com.dalveno.generic.dto.ContactTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class ContactTypeMapper {

  public static Session toEntity(ContactTypeDTO contactType) {
    Session entity = null;
    if (contactType != null) {
      entity = new Session();
      entity.setUserId(contactType.getId());
      entity.setToken(contactType.getName());
      entity.setRevoked(contactType.getRequiredForDoctor());
      entity.setRemembered(contactType.getRequiredForChemist());
    }
    return entity;
  }

  public static List<Session> toEntityList(List<ContactTypeDTO> list) {
    List<Session> entities = null;
    if (list != null) {
      entities = new ArrayList<Session>();
      // Null elements become null entries, so the result has the same size and order as the input.
      for (ContactTypeDTO contactType : list) {
        entities.add(ContactTypeMapper.toEntity(contactType));
      }
    }

    return entities;
  }

  public static ContactTypeDTO toDto(Session session) {
    ContactTypeDTO dto = null;
    if (session != null) {
      dto = new ContactTypeDTO();
      dto.setId(session.getUserId());
      dto.setName(session.getToken());
      dto.setRequiredForDoctor(session.getRevoked());
      dto.setRequiredForChemist(session.getRemembered());
    }
    return dto;
  }

}
