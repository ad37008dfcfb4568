/*
 * Converts chamber data between ChamberDTO and the Chamber model in both directions. Single
 * chambers go through toModel and toDto. The doctor-based paths read each doctor's chamber list
 * and stamp the doctor's id onto every chamber they build, with parallel methods for the DoctorDTO
 * and DoctorInfoDto shapes. The plural-doctor methods concatenate per-doctor results in input
 * order. Most list builders return an empty list on null input, but toDtos returns null.
 */
package app.mapper;

import app.db.model.Chamber;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.ChamberTypeDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorInfoDto;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/** Mapper for {@link ChamberDTO} */
public class ChamberMapper {

  /**
   * Copies the core fields only, so phone and doctor id stay unset, unlike in the doctor-based
   * overloads. A null DTO gives null.
   */
  public static Chamber toModel(ChamberDTO dto) {
    Chamber model = null;
    if (dto != null) {
      model = new Chamber();
      model.setId(dto.getId());
      model.setName(dto.getName());
      model.setAddress(dto.getAddress());
      model.setPracticeDayCount(dto.getPracticeDayCount());
      model.setRemarks(dto.getRemarks());
      ChamberTypeDTO chamberType = dto.getChamberType();
      // Chamber type id and name are set only when the DTO carries a type; otherwise the model
      // keeps its defaults.
      if (chamberType != null) {
        model.setChamberTypeId(dto.getChamberType().getId());
        model.setChamberTypeName(dto.getChamberType().getName());
      }
      model.setLongitude(dto.getLongitude());
      model.setLatitude(dto.getLatitude());
      model.setImage(dto.getImage());
    }
    return model;
  }

  /**
   * Repeats toModel's copying inline rather than calling it, so a change to one has to be made in
   * the other too. Each element is dereferenced directly, so the list is expected to hold no
   * nulls. A null list gives an empty result.
   */
  public static List<Chamber> toModels(List<ChamberDTO> dtos) {
    List<Chamber> models = new ArrayList<>();
    if (dtos != null) {
      for (ChamberDTO dto : dtos) {
        Chamber model = new Chamber();
        model.setId(dto.getId());
        model.setName(dto.getName());
        model.setAddress(dto.getAddress());
        model.setPracticeDayCount(dto.getPracticeDayCount());
        model.setRemarks(dto.getRemarks());
        ChamberTypeDTO chamberType = dto.getChamberType();
        if (chamberType != null) {
          model.setChamberTypeId(dto.getChamberType().getId());
          model.setChamberTypeName(dto.getChamberType().getName());
        }
        model.setLongitude(dto.getLongitude());
        model.setLatitude(dto.getLatitude());
        model.setImage(dto.getImage());
        models.add(model);
      }
    }
    return models;
  }

  /**
   * Builds one model per non-null chamber, sets each model's doctorId to the doctor's id, and also
   * copies phone. A null doctor gives an empty list, as does a chamber list that
   * StringUtils.isNotEmpty rejects.
   */
  public static List<Chamber> toModels(DoctorDTO doctorDto) {
    List<Chamber> models = new ArrayList<>();
    if (doctorDto != null) {
      List<ChamberDTO> dtos = doctorDto.getChamberList();
      if (StringUtils.isNotEmpty(dtos)) {
        for (ChamberDTO dto : dtos) {
          if (dto != null) {
            Chamber model = new Chamber();
            model.setId(dto.getId());
            model.setDoctorId(doctorDto.getId());
            ChamberTypeDTO chamberType = dto.getChamberType();
            if (chamberType != null) {
              model.setChamberTypeId(chamberType.getId());
              model.setChamberTypeName(chamberType.getName());
            }
            model.setName(dto.getName());
            model.setAddress(dto.getAddress());
            model.setPhone(dto.getPhone());
            model.setPracticeDayCount(dto.getPracticeDayCount());
            model.setRemarks(dto.getRemarks());
            model.setLatitude(dto.getLatitude());
            model.setLongitude(dto.getLongitude());
            model.setImage(dto.getImage());
            models.add(model);
          }
        }
      }
    }
    return models;
  }

  /**
   * Same mapping as toModels(DoctorDTO), applied to DoctorInfoDto's nested ChamberDto and
   * ChamberTypeDto, which expose the same getters.
   */
  public static List<Chamber> toModelsFromDoctorInfo(DoctorInfoDto doctorDto) {
    List<Chamber> models = new ArrayList<>();
    if (doctorDto != null) {
      List<DoctorInfoDto.ChamberDto> dtos = doctorDto.getChamberList();
      if (StringUtils.isNotEmpty(dtos)) {
        for (DoctorInfoDto.ChamberDto dto : dtos) {
          if (dto != null) {
            Chamber model = new Chamber();
            model.setId(dto.getId());
            model.setDoctorId(doctorDto.getId());
            DoctorInfoDto.ChamberDto.ChamberTypeDto chamberType = dto.getChamberType();
            if (chamberType != null) {
              model.setChamberTypeId(chamberType.getId());
              model.setChamberTypeName(chamberType.getName());
            }
            model.setName(dto.getName());
            model.setAddress(dto.getAddress());
            model.setPhone(dto.getPhone());
            model.setPracticeDayCount(dto.getPracticeDayCount());
            model.setRemarks(dto.getRemarks());
            model.setLatitude(dto.getLatitude());
            model.setLongitude(dto.getLongitude());
            model.setImage(dto.getImage());
            models.add(model);
          }
        }
      }
    }
    return models;
  }

  /**
   * Always attaches a DoctorDTO that holds only the model's doctor id, even when that id is null.
   * A chamber type is attached only when the type id is non-null, and its name is copied along
   * with it.
   */
  public static ChamberDTO toDto(Chamber model) {
    ChamberDTO dto = null;
    if (model != null) {
      dto = new ChamberDTO();
      dto.setId(model.getId());
      dto.setName(model.getName());
      dto.setAddress(model.getAddress());
      dto.setRemarks(model.getRemarks());
      dto.setPracticeDayCount(model.getPracticeDayCount());
      dto.setImage(model.getImage());
      dto.setPhone(model.getPhone());
      dto.setLatitude(model.getLatitude());
      dto.setLongitude(model.getLongitude());
      DoctorDTO doctor = new DoctorDTO();
      doctor.setId(model.getDoctorId());
      dto.setDoctor(doctor);
      Long chamberTypeId = model.getChamberTypeId();
      if (chamberTypeId != null) {
        ChamberTypeDTO chamberTypeDto = new ChamberTypeDTO();
        chamberTypeDto.setId(chamberTypeId);
        chamberTypeDto.setName(model.getChamberTypeName());
        dto.setChamberType(chamberTypeDto);
      }
    }
    return dto;
  }

  /**
   * Concatenates every doctor's chambers in list order through toModels(DoctorDTO), so a null
   * doctor adds nothing.
   */
  public static List<Chamber> toModelsFromDoctors(List<DoctorDTO> doctorDtos) {
    List<Chamber> models = new ArrayList<>();
    if (doctorDtos != null) {
      for (DoctorDTO doctorDto : doctorDtos) {
        models.addAll(toModels(doctorDto));
      }
    }
    return models;
  }

  /**
   * Mirrors toModelsFromDoctors for DoctorInfoDto input.
   */
  public static List<Chamber> toModelsFromDoctorInfos(List<DoctorInfoDto> doctorDtos) {
    List<Chamber> models = new ArrayList<>();
    if (doctorDtos != null) {
      for (DoctorInfoDto doctorDto : doctorDtos) {
        models.addAll(toModelsFromDoctorInfo(doctorDto));
      }
    }
    return models;
  }

  public static List<ChamberDTO> toDtos(List<Chamber> models) {
    // Null input gives null rather than an empty list, and null models become null entries because
    // toDto returns null for them.
    List<ChamberDTO> dtos = null;
    if (models != null) {
      dtos = new ArrayList<>();
      for (Chamber model : models) {
        dtos.add(toDto(model));
      }
    }
    return dtos;
  }
}
