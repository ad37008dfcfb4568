package app.mapper;

import app.db.model.ProductPrice;
import app.util.StringUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ProductPriceDTO;
import com.dalveno.generic.dto.ProductPriceListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Product price mapper
 */
public class ProductPriceMapper {

  /**
   * Gets product prices from price list dto
   * 
   * @param priceListDto product price list dto
   * @return product price entity list
   */
  public static List<ProductPrice> toPriceEntities(ProductPriceListDTO priceListDto) {
    // Never returns null. Null price rows are skipped. Every row gets the price list's id, and the
    // product id is set only when the row names a product.
    List<ProductPrice> productPriceList = new ArrayList<ProductPrice>();
    if (priceListDto != null) {
      List<ProductPriceDTO> priceList = priceListDto.getPriceList();
      if (StringUtils.isNotEmpty(priceList)) {
        for (ProductPriceDTO priceDto : priceList) {
          if (priceDto == null) {
            continue;
          }
          ProductPrice productPrice = new ProductPrice();
          productPrice.setProductPriceListId(priceListDto.getId());
          BaseEntityDTO product = priceDto.getProduct();
          if (product != null) {
            productPrice.setProductId(product.getId());
          }
          productPrice.setPrice(priceDto.getPrice());
          productPrice.setCalculateVat(priceDto.getCalculateVat());
          productPriceList.add(productPrice);
        }
      }
    }
    return productPriceList;
  }

  /**
   * Converts product price list dto list to price entity list
   * 
   * @param priceList product price list dto list
   * @return product price entity list
   */
  public static List<ProductPrice> toPriceEntityList(List<ProductPriceListDTO> priceList) {
    // Concatenates rows from all price lists in order. A null list or a null price list adds
    // nothing.
    List<ProductPrice> productPriceList = new ArrayList<ProductPrice>();
    if (priceList != null) {
      for (ProductPriceListDTO priceListDto : priceList) {
        productPriceList.addAll(ProductPriceMapper.toPriceEntities(priceListDto));
      }
    }
    return productPriceList;
  }
}
