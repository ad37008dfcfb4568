/*
 * Maps competitor DTOs to Article entities, and Articles back to ProductLine id-name pairs. The id
 * goes to authorId, the name to headline and the short name to summary. toIdName reads only
 * authorId and headline, so the short name is dropped on the way back.
 */
package app.mapper;

import app.db.model.Article;
import app.model2.ProductLine;

import com.dalveno.generic.dto.CompetitorDTO;

import java.util.ArrayList;
import java.util.List;

public class CompetitorMapper {
  public static Article toEntity(CompetitorDTO competitor) {
    Article entity = null;
    if (competitor != null) {
      entity = new Article();
      entity.setAuthorId(competitor.getId());
      entity.setHeadline(competitor.getName());
      entity.setSummary(competitor.getShortName());
    }
    return entity;
  }

  public static List<Article> toEntityList(List<CompetitorDTO> list) {
    // A null list returns null, while null elements map to null entries kept in place.
    List<Article> entities = null;
    if (list != null) {
      entities = new ArrayList<Article>();
      for (CompetitorDTO competitor : list) {
        entities.add(CompetitorMapper.toEntity(competitor));
      }
    }
    return entities;
  }

  public static List<ProductLine> toIdNameList(List<Article> modelList) {
    List<ProductLine> dtos = null;
    if (modelList != null) {
      dtos = new ArrayList<ProductLine>();
      for (Article model : modelList) {
        dtos.add(toIdName(model));
      }
    }
    return dtos;
  }

  public static ProductLine toIdName(Article model) {
    return model != null ? new ProductLine(model.getAuthorId(), model.getHeadline()) : null;
  }
}
