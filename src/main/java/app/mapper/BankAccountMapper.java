/*
 * Turns bank-account DTOs into ProductLine select items, pairing each id with a label that
 * BankAccountLabels builds from the Context and the DTO; the list method delegates per element.
 */
package app.mapper;

import android.content.Context;

import app.model2.ProductLine;
import app.support.BankAccountLabels;

import com.dalveno.generic.dto.BankAccountDTO;

import java.util.ArrayList;
import java.util.List;

public class BankAccountMapper {

  public static List<ProductLine> toSelectItems(Context context, List<BankAccountDTO> dtos) {
    // Null input gives null rather than an empty list, and null elements become null entries.
    List<ProductLine> selectItems = null;
    if (dtos != null) {
      selectItems = new ArrayList<>();
      for (BankAccountDTO dto : dtos) {
        selectItems.add(toSelectItem(context, dto));
      }
    }
    return selectItems;
  }

  public static ProductLine toSelectItem(Context context, BankAccountDTO dto) {
    return dto != null
        ? new ProductLine(dto.getId(), BankAccountLabels.getLabel(context, dto))
        : null;
  }
}
