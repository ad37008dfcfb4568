/*
 * Turns competitor brand DTOs into ProductLine pairs built from each DTO's id and name. A null
 * list returns null, and a null element becomes a null entry at the same index.
 */
package app.mapper;

import app.model2.ProductLine;

import com.dalveno.generic.dto.CompetitorBrandDTO;

import java.util.ArrayList;
import java.util.List;

public class CompetitorBrandMapper {
  public static List<ProductLine> toIdNameList(List<CompetitorBrandDTO> brandList) {
    List<ProductLine> dtos = null;
    if (brandList != null) {
      dtos = new ArrayList<ProductLine>();
      for (CompetitorBrandDTO dto : brandList) {
        dtos.add(toIdName(dto));
      }
    }
    return dtos;
  }

  public static ProductLine toIdName(CompetitorBrandDTO dto) {
    return dto != null ? new ProductLine(dto.getId(), dto.getName()) : null;
  }
}
