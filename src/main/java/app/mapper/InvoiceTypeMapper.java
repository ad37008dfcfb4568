/*
 * Maps invoice-type list DTOs to Reminder models, in one direction only: id goes to targetId, name
 * to message, and the active, cash-allowed and credit-allowed flags to enabled, recurring and
 * sent.
 */
package app.mapper;

import app.db.model.Reminder;

import com.dalveno.generic.dto.dms.InvoiceTypeListDto;

import java.util.ArrayList;
import java.util.List;

/** Mapper for {@link InvoiceTypeListDto} */
public class InvoiceTypeMapper {

  public static Reminder toModel(InvoiceTypeListDto dto) {
    Reminder model = null;
    if (dto != null) {
      model = new Reminder();
      model.setTargetId(dto.getId());
      model.setMessage(dto.getName());
      model.setEnabled(dto.isActive());
      model.setRecurring(dto.isCashPaymentAllowed());
      model.setSent(dto.isCreditPaymentAllowed());
    }
    return model;
  }

  public static List<Reminder> toModels(List<InvoiceTypeListDto> dtos) {
    // Null input gives null; null elements become null entries.
    List<Reminder> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (InvoiceTypeListDto dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }
}
