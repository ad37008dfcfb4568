/*
 * Reads and writes chemist-market rows through chemistMarketDao. getChemistsForUser builds raw SQL
 * limited to the markets of the user held in UserSession and runs it through getByQuery, while
 * getChemistsByMarket reads by a single market id. saveChemists inserts a mapped list and
 * saveChemist writes the rows of one chemist. Both writes are scheduled on an RxJava IO thread and
 * return at once. getInstance keeps one instance bound to the first database passed.
 */
package app.repository;

import app.db.model.Market2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.mapper.ChemistMarketMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserMarketDTO;

import java.util.List;

import app.support.UserSession;

import io.reactivex.Observable;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.util.StringUtils;

public class ChemistRepository {

    private final AppDatabase database;
    private static ChemistRepository instance;

    private ChemistRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first caller's database is kept, and later calls get the same instance regardless of
     * their argument.
     */
    public static ChemistRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ChemistRepository.class) {
                if (instance == null) instance = new ChemistRepository(database);
            }
        }
        return instance;
    }

    /**
     * The categoryId argument is compared with the chemistId column. A null categoryId is appended
     * as the text null, and chemistId=null matches no row. The result holds rows whose
     * allMarketIdList contains at least one market of the session user.
     */
    public LiveData<List<Market2>> getChemistsForUser(Context context, Long categoryId) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("SELECT * FROM chemist_markets WHERE chemistId=");
        sqlBuilder.append(categoryId);
        sqlBuilder.append(" AND ( ");
        UserDTO user = UserSession.getUser(context);
        // With no user in the session nothing is added inside the brackets, and the check after
        // the loop closes the condition.
        if (user != null) {
            List<UserMarketDTO> userMarketDTOList = user.getUserMarketList();
            if (StringUtils.isNotEmpty(userMarketDTOList)) {
                boolean or = false;
                for (UserMarketDTO um : userMarketDTOList) {
                    // A null entry, null market or null market id is skipped before any OR is
                    // written, so a skipped entry never leaves a dangling OR.
                    if (um == null) continue;
                    BaseEntityDTO baseEntityDTO = um.getMarket();
                    if (baseEntityDTO == null) continue;
                    Long baseEntityId = baseEntityDTO.getId();
                    if (baseEntityId == null) continue;
                    // join with OR
                    if (or) sqlBuilder.append(" OR ");
                    // For example, markets 4 and 9 give " (',' || allMarketIdList || ',') LIKE
                    // '%,4,%' OR ...", which matches the whole id 4 and not 14 or 40.
                    sqlBuilder.append(" (',' || allMarketIdList || ',') LIKE '%,");
                    sqlBuilder.append(baseEntityId);
                    sqlBuilder.append(",%'");
                    // activate OR flag for next SQL join
                    or = true;
                }
            }
        }
        // When no market term was added, the text still ends in "( ". Appending 0 gives "AND ( 0)
        // ", which is false for every row, so a missing user or an empty market list yields an
        // empty result rather than invalid SQL.
        if (sqlBuilder.toString().endsWith("( ")) sqlBuilder.append("0");
        sqlBuilder.append(") ");
        // create SQL query
        String sql = sqlBuilder.toString();
        return database.chemistMarketDao().getByQuery(new SimpleSQLiteQuery(sql));
    }

    public LiveData<List<Market2>> getChemistsByMarket(Long marketId) {
        return database.chemistMarketDao().getByMarket(marketId);
    }

    /**
     * The whole list is mapped and inserted in one DAO call on an IO thread. The caller gets no
     * signal when it completes.
     */
    @SuppressLint("CheckResult")
    public void saveChemists(List<ChemistDTO> chemistList) {
        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> insertChemistMarkets(chemistList, db));
    }

    private static void insertChemistMarkets(List<ChemistDTO> list, AppDatabase db) {
        db.chemistMarketDao().insertAll(ChemistMarketMapper.toChemistMarketModelList(list));
    }

    /**
     * The DTO is mapped to its chemist-market rows, and replaceForChemist receives them with the
     * id. This runs on an IO thread after the method has returned.
     */
    @SuppressLint("CheckResult")
    public void saveChemist(Long id, ChemistDTO to) {
        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> writeChemist(id, to, db));
    }

    private static void writeChemist(Long id, ChemistDTO to, AppDatabase db) {
        db.chemistMarketDao().replaceForChemist(id, ChemistMarketMapper.toChemistMarketModels(to));
    }
}
