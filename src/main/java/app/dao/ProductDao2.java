package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.DashboardCountValue;

import java.util.List;

public abstract class ProductDao2 {
  public abstract LiveData<List<DashboardCountValue>> getAll();

  public abstract void insert(DashboardCountValue item);

  /**
   * Deletes first, so an inserted item whose code equals code is not removed straight after.
   */
  public void replaceByCode(final String code, final DashboardCountValue item) {
    deleteByCode(code);
    insert(item);
  }

  public abstract LiveData<DashboardCountValue> getByCode(String code);

  public abstract LiveData<List<DashboardCountValue>> getAllByCode(String code);

  public abstract void deleteByCode(String code);
}
