/*
 * Manages chemist rows (typed Brand) in one shared AppDatabase and passes chemist saves on to the
 * ChemistRepository, detail and contact stores. Reads hand back DAO LiveData. searchChemists
 * builds a raw SQL string from its filters and runs it through getByQuery. Writes are scheduled on
 * AppSchedulers.background() and return at once. syncChemists and saveChemist each schedule their
 * own chemist write and then call the other three repositories, whose writes are separate
 * subscriptions rather than one transaction.
 */
package app.repository;

import app.db.model.Brand;

import app.db.model.Notification;

import app.log.Logger;

import app.mapper.ChemistMapper;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;

import java.util.List;

import reactive.DatabaseObservable;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.util.StringUtils;

public class ChemistRepository2 {

    private final AppDatabase database;
    private static ChemistRepository2 instance;

    private ChemistRepository2(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the database from the first call is stored. Later arguments make no difference to the
     * instance returned.
     */
    public static ChemistRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ChemistRepository2.class) {
                if (instance == null) {
                    instance = new ChemistRepository2(database);
                }
            }
        }
        return instance;
    }

    public LiveData<Brand> findChemist(Long chemistId) {
        return database.chemistDao().getById(chemistId);
    }

    public LiveData<List<Brand>> findAllChemists() {
        return database.chemistDao().getAll();
    }

    /**
     * Returns chemists that pass all of the filters at once, sorted by name. Each filter is built
     * as a string fragment, and the fragments are joined with AND into one SELECT DISTINCT over
     * chemists aliased c.
     */
    public LiveData<List<Brand>> searchChemists(
            Boolean isApproved,
            Long valneTroId,
            Long marketId,
            List<Notification> segmentList) {
        // Unlike valneTroId, a null isApproved does not remove this filter. It keeps only rows
        // whose isApproved is NULL, while true and false compare against 1 and 0.
        String isApprovedQueryString =
                (isApproved == null)
                        ? "isApproved IS NULL "
                        : "isApproved = " + (isApproved ? "1" : "0") + " ";
        // A null valneTroId yields "null IS NULL OR ...", which is always true, so the type
        // filter drops out. A value of 5 yields "5 IS NULL OR valneTroId = 5".
        String valneTroIdQueryString =
                valneTroId + " IS NULL OR valneTroId = " + valneTroId;
        String segmentListQueryString = "";
        int criteria = 0;
        // The segment clause counts the joined sub-segment rows of chemist c that satisfy one of
        // the WHEN branches. A row whose segmentId matches no branch makes CASE yield NULL, so
        // that row is not counted.
        if (StringUtils.isNotEmpty(segmentList)) {
            segmentListQueryString +=
                    "AND (SELECT COUNT(*) FROM chemists c2 "
                            + "LEFT JOIN chemist_sub_segments ON c2.id = chemist_sub_segments.chemistId "
                            + "WHERE c2.id = c.id AND CASE ";
            // An entry adds no branch and does not raise criteria if it is null, if
            // StringUtils.isTrue rejects its getRead(), or if its getUserId() is null.
            for (Notification segmentMap : segmentList) {
                if ((segmentMap == null)
                        || (!StringUtils.isTrue(segmentMap.getRead()))
                        || (segmentMap.getUserId() == null)) {
                    continue;
                }
                criteria++;
                // Each kept entry supplies getCreatedAt() as the segment id and getUserId() as the
                // sub-segment id. With entries (3, 7) and (4, 9), criteria ends at 2. A chemist
                // then needs at least two joined rows that have segment 3 with sub-segment 7, or
                // segment 4 with sub-segment 9.
                segmentListQueryString +=
                        "WHEN chemist_sub_segments.segmentId = "
                                + segmentMap.getCreatedAt()
                                + " THEN chemist_sub_segments.subSegmentId = "
                                + segmentMap.getUserId()
                                + " ";
            }
            segmentListQueryString +=
                    "END) >= " + criteria + " ";
        }
        // The list is wrapped in commas so that a market id matches a whole id. With no market
        // the pattern becomes '%,%', which matches any non-null allMarketIdList.
        String marketIdQueryString = "";
        if (marketId != null) {
            marketIdQueryString = marketId + ",";
        }
        // With marketId 12, a list "3,12" becomes ",3,12," and matches '%,12,%', while a list
        // holding only 112 does not. The segment clause is left out when criteria is 0, which
        // covers both an empty list and a list whose entries were all skipped. This avoids
        // emitting a CASE with no WHEN branch.
        String query =
                "SELECT DISTINCT c.* "
                        + "FROM chemists c "
                        + "WHERE ("
                        + valneTroIdQueryString
                        + ") "
                        + "AND "
                        + isApprovedQueryString
                        + "AND (',' || allMarketIdList || ',') LIKE '%,"
                        + marketIdQueryString
                        + "%' "
                        + ((criteria <= 0) ? "" : segmentListQueryString)
                        + "ORDER BY name ASC";
        // Logs the full SQL text before it runs.
        Logger.log(query);
        // Wrapping the string in SimpleSQLiteQuery lets the DAO's getByQuery run the text exactly
        // as built above.
        return database.chemistDao().getByQuery(new SimpleSQLiteQuery(query));
    }

    @SuppressLint("CheckResult")
    public void syncChemists(List<ChemistDTO> chemistDTOS) {
        // This bulk path stores the chemist rows with one insertAll. The three calls below use
        // each repository's list-based save on the same DTOs.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertChemists(chemistDTOS, d));
        // The detail and contact saves below only schedule their writes, so neither waits for the
        // chemist insert above.
        ChemistRepository.getInstance(database).saveChemists(chemistDTOS);
        ChemistDetailRepository.getInstance(database).saveChemistDetails(chemistDTOS);
        ChemistContactRepository.getInstance(database).saveChemistContacts(chemistDTOS);
    }

    public LiveData<Integer> countChemists() {
        return database.chemistDao().count();
    }

    @SuppressLint("CheckResult")
    public void removeChemist(Brand chemist) {
        if (chemist == null) {
            return;
        }
        // The delete uses only chemist.getId(); no other field of the Brand is read. A null
        // chemist schedules nothing.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> removeChemistEntity(chemist, d));
    }

    @SuppressLint("CheckResult")
    public void updateChemist(Brand chemist) {
        if (chemist == null) {
            return;
        }
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> d.chemistDao().update(chemist));
    }

    @SuppressLint("CheckResult")
    public void saveChemist(ChemistDTO chemist) {
        // Returning on null here also makes saveChemists skip null entries in its list.
        if (chemist == null) {
            return;
        }
        // The chemist row is replaced under the DTO's own id. That same id is then passed as the
        // chemistId for the three per-chemist saves below.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> upsertChemist(chemist, d));
        ChemistRepository.getInstance(database).saveChemist(chemist.getId(), chemist);
        ChemistDetailRepository.getInstance(database).saveChemistDetail(chemist.getId(), chemist);
        ChemistContactRepository.getInstance(database).saveChemistContact(chemist.getId(), chemist);
    }

    public void saveChemists(List<ChemistDTO> chemistDTOS) {
        // Entries are saved one at a time through saveChemist, so each gets its own replace calls
        // rather than the bulk insertAll that syncChemists uses. A list that
        // StringUtils.isNotEmpty rejects saves nothing.
        if (StringUtils.isNotEmpty(chemistDTOS)) {
            for (ChemistDTO chemist : chemistDTOS) {
                saveChemist(chemist);
            }
        }
    }

    private static void insertChemists(List<ChemistDTO> chemistDTOS, AppDatabase d) {
        d.chemistDao().insertAll(ChemistMapper.toModelList(chemistDTOS));
    }

    private static void upsertChemist(ChemistDTO chemistDTO, AppDatabase d) {
        // getId() is read on the background thread; saveChemist has already returned early for a
        // null DTO.
        d.chemistDao().replace(chemistDTO.getId(), ChemistMapper.toModel(chemistDTO));
    }

    private static void removeChemistEntity(Brand chemist, AppDatabase d) {
        d.chemistDao().deleteById(chemist.getId());
    }
}
