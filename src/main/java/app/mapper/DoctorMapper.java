/*
 * Turns doctor records from the server into local Doctor rows and back, and into picker items for
 * a doctor's linked entities. toModel builds the full row: it joins the names of degrees,
 * specialities, institutes and market categories into display strings, gathers the ids of the
 * doctor's markets and of their parents, and stores every linked list unchanged as JSON.
 * toModelsFromDoctorInfoList builds a smaller row from the lighter info records. map pairs each
 * full row with its chambers and market tags. The to…Items methods all go through toItem, which
 * keeps both the linked entity's id and the id of the link row.
 */
package app.mapper;

import app.db.model.Doctor;
import app.model2.ProductLine;
import app.site2.SiteItems;
import app.util.StringUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorInfoDto;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Converts doctors between the server's DoctorDTO and the local Doctor row. The lists of a doctor
 * are kept on the row as JSON; their names are joined for display, and the ids of its markets and
 * their parents are kept for market filters.
 */
public class DoctorMapper {

  /**
   * Returns null for a null dto. Otherwise the joined strings and JSON fields are always set, even
   * when a list is empty or missing.
   */
  public static Doctor toModel(DoctorDTO dto) {
    if (dto == null) {
      return null;
    }
    // One Gson instance serves all eight JSON fields below.
    Gson gson = new Gson();
    Doctor model = new Doctor();
    model.setId(dto.getId());
    model.setCode(dto.getCode());
    model.setName(dto.getName());
    model.setAddress(dto.getAddress());
    model.setImagePath(dto.getImage());
    model.setIsApproved(dto.getIsApproved());
    // Without a designation, the designation id and name stay unset on the row.
    if (dto.getDoctorDesignation() != null) {
      model.setDesignationId(dto.getDoctorDesignation().getId());
      model.setDesignationName(dto.getDoctorDesignation().getName());
    }
    // Entries that are null or lack their degree are skipped, so the joined text holds only real
    // names. A missing list still goes through join as an empty list.
    List<String> degrees = new ArrayList<>();
    if (dto.getDoctorDegreeList() != null) {
      for (DoctorDegreeDTO degree : dto.getDoctorDegreeList()) {
        if (degree != null && degree.getDegree() != null) degrees.add(degree.getDegree().getName());
      }
    }
    model.setDegree(StringUtils.join(degrees));
    // Specialities and institutes below are filtered the same way as degrees.
    List<String> specialities = new ArrayList<>();
    if (dto.getDoctorSpecialityList() != null) {
      for (DoctorSpecialityDTO speciality : dto.getDoctorSpecialityList()) {
        if (speciality != null && speciality.getSpeciality() != null) specialities.add(speciality.getSpeciality().getName());
      }
    }
    model.setSpeciality(StringUtils.join(specialities));
    List<String> institutes = new ArrayList<>();
    if (dto.getDoctorInstituteList() != null) {
      for (InstituteDoctorDTO institute : dto.getDoctorInstituteList()) {
        if (institute != null && institute.getInstitute() != null) institutes.add(institute.getInstitute().getName());
      }
    }
    model.setInstitute(StringUtils.join(institutes));
    List<String> categories = new ArrayList<>();
    // A LinkedHashSet drops repeated ids but keeps first-seen order. For example, market 5 with
    // parents 2 and 1, then market 6 with parent 2, gives 5, 2, 1, 6.
    Set<Long> marketIds = new LinkedHashSet<>();
    if (dto.getDoctorMarketList() != null) {
      for (DoctorMarketDTO doctorMarket : dto.getDoctorMarketList()) {
        // A null link is skipped whole. A link without a category still adds its market ids, and a
        // link without a market still adds its category.
        if (doctorMarket == null) continue;
        if (doctorMarket.getCategory() != null) categories.add(doctorMarket.getCategory().getName());
        MarketDTO market = doctorMarket.getMarket();
        if (market != null) {
          marketIds.add(market.getId());
          // Parents are included so the stored ids cover every level above the doctor's own
          // markets.
          if (market.getParentList() != null) {
            for (MarketDTO parent : market.getParentList()) {
              if (parent != null) marketIds.add(parent.getId());
            }
          }
        }
      }
    }
    model.setCategory(StringUtils.join(categories));
    model.setAllMarketIdList(StringUtils.join(new ArrayList<>(marketIds)));
    // The raw lists are stored as they came, including entries the joins above skipped. Gson
    // writes a null list as the text null.
    model.setDegreesJson(gson.toJson(dto.getDoctorDegreeList()));
    model.setSpecialitiesJson(gson.toJson(dto.getDoctorSpecialityList()));
    model.setSubSpecialitiesJson(gson.toJson(dto.getDoctorSubSpecialityList()));
    model.setBrandsJson(gson.toJson(dto.getDoctorBrandList()));
    model.setContactsJson(gson.toJson(dto.getDoctorContactList()));
    model.setImagesJson(gson.toJson(dto.getDoctorImageList()));
    model.setInstitutesJson(gson.toJson(dto.getDoctorInstituteList()));
    model.setSubSegmentsJson(gson.toJson(dto.getDoctorSubSegmentList()));
    return model;
  }

  /**
   * Keeps the input's shape: a null list gives null, and a null entry gives a null row at the same
   * position, since toModel returns null for it.
   */
  public static List<Doctor> toModels(List<DoctorDTO> dtos) {
    List<Doctor> models = null;
    if (dtos != null) {
      models = new ArrayList<>();
      for (DoctorDTO dto : dtos) {
        models.add(toModel(dto));
      }
    }
    return models;
  }

  /**
   * The streamed doctors carry fewer fields: the row gets id, code, name, image, approval, the
   * designation, the specialities and the ids of its markets.
   */
  public static List<Doctor> toModelsFromDoctorInfoList(List<DoctorInfoDto> dtos) {
    // Unlike toModels, a null input gives an empty list and null entries are dropped, so the
    // result can be shorter than the input.
    List<Doctor> models = new ArrayList<>();
    if (dtos != null) {
      for (DoctorInfoDto dto : dtos) {
        if (dto == null) continue;
        Doctor model = new Doctor();
        model.setId(dto.getId());
        model.setCode(dto.getCode());
        model.setName(dto.getName());
        model.setImagePath(dto.getImage());
        model.setIsApproved(dto.getIsApproved());
        if (dto.getDoctorDesignation() != null) {
          model.setDesignationId(dto.getDoctorDesignation().getId());
          model.setDesignationName(dto.getDoctorDesignation().getName());
        }
        List<String> specialities = new ArrayList<>();
        if (dto.getDoctorSpecialityList() != null) {
          for (DoctorSpecialityDTO speciality : dto.getDoctorSpecialityList()) {
            if (speciality != null && speciality.getSpeciality() != null) specialities.add(speciality.getSpeciality().getName());
          }
        }
        model.setSpeciality(StringUtils.join(specialities));
        // Only the speciality list is stored as JSON here. The address, the other joined strings
        // and the other JSON fields stay unset on these rows.
        model.setSpecialitiesJson(new Gson().toJson(dto.getDoctorSpecialityList()));
        // A plain list of each link's own market id. Unlike toModel's set, parents are not added
        // and repeated ids are kept.
        List<Long> marketIds = new ArrayList<>();
        if (dto.getDoctorMarketList() != null) {
          for (DoctorInfoDto.DoctorMarketDto doctorMarket : dto.getDoctorMarketList()) {
            if (doctorMarket != null && doctorMarket.getMarket() != null) marketIds.add(doctorMarket.getMarket().getId());
          }
        }
        model.setAllMarketIdList(StringUtils.join(marketIds));
        models.add(model);
      }
    }
    return models;
  }

  /** Carries the id, code and name of the doctor. */
  public static DoctorDTO toDto(Doctor model) {
    // A null row gives a null dto.
    DoctorDTO dto = null;
    if (model != null) {
      dto = new DoctorDTO();
      dto.setId(model.getId());
      dto.setCode(model.getCode());
      dto.setName(model.getName());
    }
    return dto;
  }

  /** Each doctor with its chambers and markets, as the doctor list shows them. */
  public static List<SiteItems> map(List<DoctorDTO> dtos) {
    // Null entries are skipped. Each item holds the row from toModel, the chambers ChamberMapper
    // builds from the same dto and the tags DoctorMarketMapper builds from it.
    List<SiteItems> items = new ArrayList<>();
    if (dtos != null) {
      for (DoctorDTO dto : dtos) {
        if (dto == null) continue;
        SiteItems item = new SiteItems();
        item.setSite(toModel(dto));
        item.setItems(ChamberMapper.toModels(dto));
        item.setTags(DoctorMarketMapper.fromDoctorDto(dto));
        items.add(item);
      }
    }
    return items;
  }

  /**
   * A null list gives an empty list and null entries are skipped. Each entry becomes a ProductLine
   * for its degree through toItem. The four methods below follow the same shape for their own
   * linked entity.
   */
  public static List<ProductLine> toDegreeItems(List<DoctorDegreeDTO> dtos) {
    List<ProductLine> items = new ArrayList<>();
    if (dtos != null) {
      for (DoctorDegreeDTO dto : dtos) {
        if (dto != null) items.add(toItem(dto.getId(), dto.getDegree()));
      }
    }
    return items;
  }

  public static List<ProductLine> toSpecialityItems(List<DoctorSpecialityDTO> dtos) {
    List<ProductLine> items = new ArrayList<>();
    if (dtos != null) {
      for (DoctorSpecialityDTO dto : dtos) {
        if (dto != null) items.add(toItem(dto.getId(), dto.getSpeciality()));
      }
    }
    return items;
  }

  public static List<ProductLine> toSubSpecialityItems(List<DoctorSubSpecialityDTO> dtos) {
    List<ProductLine> items = new ArrayList<>();
    if (dtos != null) {
      for (DoctorSubSpecialityDTO dto : dtos) {
        if (dto != null) items.add(toItem(dto.getId(), dto.getSubSpeciality()));
      }
    }
    return items;
  }

  public static List<ProductLine> toBrandItems(List<DoctorBrandDTO> dtos) {
    List<ProductLine> items = new ArrayList<>();
    if (dtos != null) {
      for (DoctorBrandDTO dto : dtos) {
        if (dto != null) items.add(toItem(dto.getId(), dto.getProductBrand()));
      }
    }
    return items;
  }

  public static List<ProductLine> toInstituteItems(List<InstituteDoctorDTO> dtos) {
    List<ProductLine> items = new ArrayList<>();
    if (dtos != null) {
      for (InstituteDoctorDTO dto : dtos) {
        if (dto != null) items.add(toItem(dto.getId(), dto.getInstitute()));
      }
    }
    return items;
  }

  /** The item stands for the linked entity; mappingId keeps the id of the doctor's link row. */
  private static ProductLine toItem(Long mappingId, BaseEntityDTO entity) {
    // A link whose entity is null still yields an item, empty but carrying the mapping id. For
    // example, link id 40 to a degree with id 7 and name MBBS gives ProductLine(7, "MBBS") with
    // mappingId 40.
    ProductLine item = entity != null ? new ProductLine(entity.getId(), entity.getName()) : new ProductLine();
    item.setMappingId(mappingId);
    return item;
  }
}
