/*
 * Declares a per-chemist delete and a bulk insert for ChemistSubSegmentItem rows;
 * replaceForChemist clears that chemist's rows first, then inserts the given list.
 */
package app.dao;

import app.db.model.ChemistSubSegmentItem;

import java.util.List;

public abstract class AbstractChemistSubSegmentDao {
  public abstract void deleteForChemist(Long chemistId);

  public abstract void insertAll(List<ChemistSubSegmentItem> items);

  public void replaceForChemist(Long chemistId, List<ChemistSubSegmentItem> items) {
    deleteForChemist(chemistId);
    insertAll(items);
  }
}
