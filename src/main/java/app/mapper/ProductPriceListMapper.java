package app.mapper;

import app.db.model.ProductPriceList;
import util.DateUtils;

import com.dalveno.generic.dto.ProductPriceListDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductPriceListMapper {

  /**
   * Converts product price list dto to entity
   * 
   * @param priceList product price list dto
   * @return the product price list entity
   */
  public static ProductPriceList toEntity(ProductPriceListDTO priceList) {
    ProductPriceList entity = null;
    if (priceList != null) {
      entity = new ProductPriceList();
      // Both dates pass through parseDate. validFrom then uses toMillis while validTo uses
      // toEndMillis, so the two bounds are computed differently.
      entity.setId(priceList.getId());
      entity.setName(priceList.getName());
      entity.setValidFrom(DateUtils.toMillis(DateUtils.parseDate(priceList.getValidFrom())));
      entity.setValidTo(DateUtils.toEndMillis(DateUtils.parseDate(priceList.getValidTo())));
    }
    return entity;
  }

  /**
   * Converts product price list dto list to entity list
   * 
   * @param list product price list dto list
   * @return product price list entity list
   */
  public static List<ProductPriceList> toEntityList(List<ProductPriceListDTO> list) {
    // A null list gives null. Null elements map to null entries.
    List<ProductPriceList> entities = null;
    if (list != null) {
      entities = new ArrayList<ProductPriceList>();
      for (ProductPriceListDTO priceListDto : list) {
        entities.add(ProductPriceListMapper.toEntity(priceListDto));
      }
    }
    return entities;
  }
}
