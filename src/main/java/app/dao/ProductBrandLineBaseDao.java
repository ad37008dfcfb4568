/*
 * Declares only bulk insert and full clear for BrandProductLine rows.
 */
package app.dao;

import app.db.model.BrandProductLine;

import java.util.List;

public abstract class ProductBrandLineBaseDao
{
    public abstract void insertAll(List<BrandProductLine> items);

    public abstract void deleteAll();

}
