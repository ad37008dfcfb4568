/*
 * Declares the queries over doctor_product_brands, keyed by doctor id. They cover a bulk insert
 * that replaces on conflict, deletes for one or many doctors, and LiveData reads of a doctor's
 * brand rows, their count and a projection to ProductBrand. replaceByDoctorId combines the delete
 * and the insert into one transaction.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.db.model.DoctorBrandModel;
import app.db.model.ProductBrand;

import java.util.List;

@Dao
public abstract class DoctorProductBrandDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(final List<DoctorBrandModel> doctorBrandModelList);

    @Query("DELETE FROM doctor_product_brands")
    public abstract void deleteAll();

    @Query("DELETE FROM doctor_product_brands WHERE doctorId=:doctorId")
    public abstract void deleteByDoctorId(final Long doctorId);

    @Transaction
    public void replaceByDoctorId(final Long doctorId, List<DoctorBrandModel> list) {
        deleteByDoctorId(doctorId);
        insertAll(list);
    }

    @Query("DELETE FROM doctor_product_brands WHERE doctorId IN(:doctorIdList)")
    public abstract void deleteByDoctorIds(List<Long> doctorIdList);

    @Query("SELECT * FROM doctor_product_brands WHERE doctorId =:doctorId ORDER BY priority ASC, productBrandName ASC")
    public abstract LiveData<List<DoctorBrandModel>> getByDoctorId(Long doctorId);

    @Query("SELECT COUNT(*) FROM doctor_product_brands WHERE doctorId=:doctorId")
    public abstract LiveData<Integer> countByDoctorId(Long doctorId);

    @Query("SELECT dpb.productBrandId AS id, dpb.productBrandName AS name"
            + " FROM doctor_product_brands AS dpb WHERE doctorId =:doctorId")
    public abstract LiveData<List<ProductBrand>> getProductBrands(Long doctorId);

}
