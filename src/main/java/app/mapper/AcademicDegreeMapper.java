/*
 * Converts academic degree DTOs into Metric entities, and Metric entities into ProductLine id-name
 * pairs. The DTO id is stored through setLastUpdated and the name through setMetricName. toIdName
 * reads the same two fields back, so the two directions use one pairing.
 */
package app.mapper;

import app.db.model.Metric;
import app.model2.ProductLine;

import com.dalveno.generic.dto.AcademicDegreeDTO;

import java.util.ArrayList;
import java.util.List;

public class AcademicDegreeMapper {
  public static Metric toEntity(AcademicDegreeDTO academicDegree) {
    // Null input yields a null entity rather than an empty one.
    Metric entity = null;
    if (academicDegree != null) {
      entity = new Metric();
      entity.setLastUpdated(academicDegree.getId());
      entity.setMetricName(academicDegree.getName());
    }
    return entity;
  }

  public static List<Metric> toEntityList(List<AcademicDegreeDTO> list) {
    List<Metric> entities = null;
    if (list != null) {
      entities = new ArrayList<Metric>();
      for (AcademicDegreeDTO academicDegree : list) {
        // A null element is passed to toEntity, which returns null, so the result holds a null at
        // the same position.
        entities.add(AcademicDegreeMapper.toEntity(academicDegree));
      }
    }
    return entities;
  }

  public static List<ProductLine> toIdNameList(List<Metric> modelList) {
    List<ProductLine> dtos = null;
    if (modelList != null) {
      dtos = new ArrayList<ProductLine>();
      for (Metric model : modelList) {
        dtos.add(toIdName(model));
      }
    }
    return dtos;
  }

  public static ProductLine toIdName(Metric model) {
    return model != null ? new ProductLine(model.getLastUpdated(), model.getMetricName()) : null;
  }
}
