package app.mapper;

import app.db.model.BrandProductLine;
import app.util.StringUtils;

import com.dalveno.generic.dto.BrandProductLineDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand product line mapper
 */
public class BrandProductLineMapper {

  /**
   * Gets product lines from brand dto
   * 
   * @param brand product brand
   * @return brand product line entity list
   */
  public static List<BrandProductLine> toProductLineEntities(ProductBrandDTO brand) {
    // Never returns null. Null rows are skipped, and so are rows without a product line, because
    // each entity needs that line's id and name. Every kept row is keyed by the owning brand's id.
    List<BrandProductLine> productLines = new ArrayList<BrandProductLine>();
    if (brand != null) {
      List<BrandProductLineDTO> brandProductLineList = brand.getBrandProductLineList();
      if (StringUtils.isNotEmpty(brandProductLineList)) {
        for (BrandProductLineDTO brandProductLine : brandProductLineList) {
          if (brandProductLine == null) {
            continue;
          }
          ProductLineDTO line = brandProductLine.getProductLine();
          if (line == null) {
            continue;
          }
          BrandProductLine productLine = new BrandProductLine();
          productLine.setId(brandProductLine.getId());
          productLine.setProductBrandId(brand.getId());
          productLine.setProductLineId(line.getId());
          productLine.setProductLineName(line.getName());
          productLines.add(productLine);
        }
      }
    }
    return productLines;
  }

  /**
   * Converts brand dto list to product lines from brands
   * 
   * @param brandList product brand list
   * @return brand product lines entity list
   */
  public static List<BrandProductLine> toProductLineEntityList(List<ProductBrandDTO> brandList) {
    // Concatenates the rows of every brand in input order. A null list or a null brand adds
    // nothing.
    List<BrandProductLine> entities = new ArrayList<BrandProductLine>();
    if (brandList != null) {
      for (ProductBrandDTO brand : brandList) {
        entities.addAll(BrandProductLineMapper.toProductLineEntities(brand));
      }
    }
    return entities;
  }
}
