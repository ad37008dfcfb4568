package app.mapper;

import app.db.model.ProductBrand;
import app.model2.ProductLine;
import app.util.StringUtils;

import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Product brand mapper
 */
public class ProductBrandMapper {

  /**
   * Extracts product brands from plan brand list
   * 
   * @param planBrandList doctor visit plan brand list
   * @return product brand list
   */
  public static List<ProductBrandDTO> extractBrands(List<DoctorVisitPlanBrandDTO> planBrandList) {
    // getBrand is called on each element directly, so every plan brand must be non-null. A null
    // brand inside a plan brand is added as is.
    List<ProductBrandDTO> list = null;
    if (planBrandList != null) {
      list = new ArrayList<ProductBrandDTO>();
      for (DoctorVisitPlanBrandDTO planBrand : planBrandList) {
        list.add(planBrand.getBrand());
      }
    }
    return list;
  }

  /**
   * Converts product brand dto to entity
   * 
   * @param brand product brand dto
   * @return the product brand entity
   */
  public static ProductBrand toEntity(ProductBrandDTO brand) {
    // A null dto gives null. Copies id, name and the commercial flag, the same three that toDto
    // copies back.
    ProductBrand entity = null;
    if (brand != null) {
      entity = new ProductBrand();
      entity.setId(brand.getId());
      entity.setName(brand.getName());
      entity.setCommercial(brand.isCommercial());
    }
    return entity;
  }

  /**
   * Converts product brand dto list to entity list
   * 
   * @param list product brand dto list
   * @return product brand entity list
   */
  public static List<ProductBrand> toEntityList(List<ProductBrandDTO> list) {
    // A null list gives null. Null elements map to null entries at the same positions.
    List<ProductBrand> entities = null;
    if (list != null) {
      entities = new ArrayList<ProductBrand>();
      for (ProductBrandDTO dto : list) {
        entities.add(ProductBrandMapper.toEntity(dto));
      }
    }
    return entities;
  }

  /**
   * Same null rules as toEntityList. Each entry comes from toIdName, so a null brand yields a null
   * entry.
   */
  public static List<ProductLine> toIdNameList(List<ProductBrand> brandList) {
    List<ProductLine> dtos = null;
    if (brandList != null) {
      dtos = new ArrayList<ProductLine>();
      for (ProductBrand entity : brandList) {
        dtos.add(toIdName(entity));
      }
    }
    return dtos;
  }

  public static ProductLine toIdName(ProductBrand entity) {
    return entity != null ? new ProductLine(entity.getId(), entity.getName()) : null;
  }

  public static ProductBrandDTO toDto(ProductBrand entity) {
    ProductBrandDTO dto = null;
    if (entity != null) {
      dto = new ProductBrandDTO();
      dto.setId(entity.getId());
      dto.setName(entity.getName());
      dto.setCommercial(entity.getCommercial());
    }
    return dto;
  }

  public static List<Long> extractIds(List<ProductBrand> brandList) {
    // Always returns a list, possibly empty. Brands that are null or have no id are left out, so
    // the result can be shorter than the input.
    List<Long> ids = new ArrayList<Long>();
    if (StringUtils.isNotEmpty(brandList)) {
      for (ProductBrand prodBrand : brandList) {
        if (prodBrand == null || prodBrand.getId() == null) {
          continue;
        }
        ids.add(prodBrand.getId());
      }
    }
    return ids;
  }
}
