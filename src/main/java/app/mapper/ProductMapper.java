/*
 * Translates product data between ProductDTO, the Product2 entity and the ProductEntry model.
 * toEntity copies pricing, flags, brand, description, strength, presentation, ppm and image URLs.
 * toDto copies most of these back, but leaves out description and images and always attaches a
 * brand object. toEntityFromPreview and toDtoSummary copy only a few identifying fields, and
 * toModel wraps an entity in a ProductEntry. The list methods keep order and turn null elements
 * into null entries.
 */
package app.mapper;

import app.db.model.Product2;
import app.model.ProductEntry;
import app.util.StringUtils;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.generic.dto.dms.PricePreviewDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Product Mapper
 */

public class ProductMapper {

  /**
   * Converts product dto to entity
   * 
   * @param product product dto
   * @return product entity
   */
  public static Product2 toEntity(ProductDTO product) {
    Product2 entity = null;
    if (product != null) {
      entity = new Product2();
      entity.setId(product.getId());
      entity.setCode(product.getCode());
      entity.setName(product.getName());
      // The DTO's trade price is stored as tp and its default discount as discount; toDto maps
      // both names back.
      entity.setTp(product.getTradePrice());
      entity.setMrp(product.getMrp());
      entity.setVat(product.getVat());
      entity.setDiscount(product.getDefaultDiscount());
      ProductBrandDTO brand = product.getProductBrand();
      // Brand id and name are copied only when a brand is present; without one, they stay unset.
      if (brand != null) {
        entity.setProductBrandId(brand.getId());
        entity.setProductBrandName(brand.getName());
      }
      entity.setCommercial(product.getCommercial());
      entity.setSample(product.getSample());
      entity.setGift(product.getGift());
      entity.setJournal(product.getJournal());
      entity.setAvailableForOrder(product.getAvailableForOrder());
      entity.setDescription(product.getDescription());
      List<ProductImageDTO> imageList = product.getProductImageList();
      // Null images and blank URLs are skipped, and each remaining URL passes through
      // StringUtils.getImageUrl before the results are joined into one string. If isNotEmpty
      // rejects the list, imageUrlList is not set at all. If every entry is skipped, join still
      // receives an empty list.
      if (StringUtils.isNotEmpty(imageList)) {
        List<String> images = new ArrayList<String>();
        for (ProductImageDTO image : imageList) {
          if (image == null) {
            continue;
          }
          String url = image.getImage();
          if (StringUtils.isNotBlank(url)) {
            images.add(StringUtils.getImageUrl(url));
          }
        }
        entity.setImageUrlList(StringUtils.join(images));
      }
      entity.setStrength(product.getStrength());
      entity.setPresentation(product.getPresentation());
      entity.setPpm(product.getPpm());
    }
    return entity;
  }

  /**
   * Converts dto list to entity list
   * 
   * @param list product dto list
   * @return product entity list
   */
  public static List<Product2> toEntityList(List<ProductDTO> list) {
    List<Product2> entities = null;
    if (list != null) {
      entities = new ArrayList<Product2>();
      for (ProductDTO product : list) {
        entities.add(ProductMapper.toEntity(product));
      }
    }
    return entities;
  }

  /**
   * Copies only id, code and name; every other field of the new entity stays unset.
   */
  public static Product2 toEntityFromPreview(PricePreviewDto.LineItemDto.ProductDto product) {
    Product2 entity = null;
    if (product != null) {
      entity = new Product2();
      entity.setId(product.getId());
      entity.setCode(product.getCode());
      entity.setName(product.getName());
    }
    return entity;
  }

  public static ProductDTO toDto(Product2 product) {
    ProductDTO dto = null;
    if (product != null) {
      dto = new ProductDTO();
      dto.setId(product.getId());
      dto.setCode(product.getCode());
      dto.setName(product.getName());
      dto.setTradePrice(product.getTp());
      dto.setMrp(product.getMrp());
      dto.setVat(product.getVat());
      dto.setDefaultDiscount(product.getDiscount());
      // A brand object is always created, even when the entity has no brand id or name. The DTO's
      // brand is therefore never null, though its fields can be.
      ProductBrandDTO brand = new ProductBrandDTO();
      brand.setId(product.getProductBrandId());
      brand.setName(product.getProductBrandName());
      dto.setProductBrand(brand);
      dto.setCommercial(product.getCommercial());
      dto.setSample(product.getSample());
      dto.setPpm(product.getPpm());
      dto.setGift(product.getGift());
      dto.setJournal(product.getJournal());
      dto.setAvailableForOrder(product.getAvailableForOrder());
      dto.setStrength(product.getStrength());
      dto.setPresentation(product.getPresentation());
    }
    return dto;
  }

  /**
   * Copies only id and name; all other DTO fields stay unset.
   */
  public static ProductDTO toDtoSummary(Product2 product) {
    ProductDTO dto = null;
    if (product != null) {
      dto = new ProductDTO();
      dto.setId(product.getId());
      dto.setName(product.getName());
    }
    return dto;
  }

  public static ProductEntry toModel(Product2 product) {
    ProductEntry model = null;
    if (product != null) {
      model = new ProductEntry();
      // The entity is set on the model as is; no individual fields are mapped.
      model.setProduct(product);
    }
    return model;
  }

  public static List<ProductEntry> toModelList(List<Product2> list) {
    List<ProductEntry> models = null;
    if (list != null) {
      models = new ArrayList<ProductEntry>();
      for (Product2 product : list) {
        // A null product yields a null model entry at the same position.
        models.add(ProductMapper.toModel(product));
      }
    }
    return models;
  }
}
