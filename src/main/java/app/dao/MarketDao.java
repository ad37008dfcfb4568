/*
 * Declares Room queries for the markets table, whose rows are handled as Project objects. List
 * queries return LiveData, while getById returns a value directly.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.model.Project;

import java.util.List;

@Dao
public abstract class MarketDao {

    @Query("SELECT * FROM markets")
    public abstract LiveData<List<Project>> getAll();

    /**
     * When parentMarketId is null the second condition is true, so every market of that rank is
     * returned.
     */
    @Query("SELECT * FROM markets WHERE rank=:rank AND (:parentMarketId IS NULL OR parentMarketId=:parentMarketId)")
    public abstract LiveData<List<Project>> getByRankAndParentId(Integer rank, Long parentMarketId);

    @Query("SELECT * FROM markets WHERE id=:marketId")
    public abstract Project getById(Long marketId);

    /**
     * Keeps only rows at the table's highest rank whose allMarketIdList contains allMarketId as a
     * substring.
     */
    @Query("SELECT * FROM markets WHERE rank = (SELECT MAX(rank) FROM markets) AND allMarketIdList LIKE ('%' || :allMarketId || '%') ")
    public abstract LiveData<List<Project>> getByAllMarketIdList(String allMarketId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Project> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Project market);

    @Query("DELETE FROM markets")
    public abstract void deleteAll();
}
