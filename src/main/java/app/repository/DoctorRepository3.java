/*
 * Reads doctors, often through raw SQL assembled from filter arguments, and fans each doctor save
 * out to the doctors table and four other repositories. getDoctorsByFilter and getDoctorsByMarkets
 * build query text, log it and pass it to getDoctorsByQuery, while the other getters go straight
 * to doctorDao. saveDoctors, saveDoctorInfos and saveDoctor write the doctors table on an RxJava
 * IO thread, then call DoctorRepository2, DoctorRepository, DoctorInfoRepository and
 * DoctorSummaryRepository with the same data. The doctors-table write is therefore not ordered
 * against the others. getInstance keeps one instance bound to the first database passed.
 */
package app.repository;

import app.db.model.BrandSummary;
import app.db.model.ChemistSubSegmentItem;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.DoctorBrandModel;
import app.db.model.Notification;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChamberMapper;
import app.mapper.DoctorBrandMapper;
import app.mapper.DoctorMapper;
import app.mapper.DoctorMarketMapper;
import app.mapper.DoctorSubSegmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorInfoDto;

import app.site2.SiteItems;

import java.util.List;

import io.reactivex.Observable;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.util.StringUtils;

import app.log.Logger;

public class DoctorRepository3 {

    private final AppDatabase database;
    private static DoctorRepository3 instance;

    private DoctorRepository3(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database passed is kept for the life of the instance, and later arguments are
     * ignored.
     */
    public static DoctorRepository3 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorRepository3.class) {
                if (instance == null) instance = new DoctorRepository3(database);
            }
        }
        return instance;
    }

    public LiveData<Doctor> getDoctor(Long doctorId) {
        return database.doctorDao().getDoctor(doctorId);
    }

    public LiveData<List<Doctor>> getDoctors() {
        return database.doctorDao().getDoctors();
    }

    /**
     * Each filter is built as SQL text and joined with AND. For example, categoryId 5, isApproved
     * true, marketId 12, topDoctor true, no usable session entries and alreadyMapped null give
     * "WHERE (5 IS NULL OR doctor_markets.categoryId=5) AND isApproved = 1 AND ( 0 =  0 OR ... )
     * AND (',' || allMarketIdList || ',') LIKE '%,12,%' AND doctor_markets.topDoctor = 1 ORDER BY
     * name ASC".
     */
    public LiveData<List<SiteItems>> getDoctorsByFilter(
            Long categoryId,
            Boolean isApproved,
            Long marketId,
            Boolean topDoctor,
            List<Notification> specialSession,
            Boolean alreadyMapped
    ) {
        String sql;

        String isApprovedFilter;
        // A null isApproved does not drop this filter. Instead it keeps only rows whose isApproved
        // is NULL.
        if (isApproved == null) {
            isApprovedFilter = "isApproved IS NULL ";
        } else {
            String flag = isApproved ? "1" : "0";
            isApprovedFilter = "isApproved = " + flag + " ";
        }

        String topDoctorFilter = "";
        if (StringUtils.isTrue(topDoctor)) {
            topDoctorFilter = "AND doctor_markets.topDoctor = 1 ";
        }

        // The subquery counts the doctor's sub-segment rows for which the CASE is true. Each WHEN
        // pairs a segment id with the sub-segment id it requires. A row whose segment has no WHEN
        // gets NULL from the CASE and is not counted. The final ">= i" needs at least as many
        // matching rows as WHENs were added, so two usable entries need two matching rows.
        String specialSessionFilter =
                "AND (" +
                        "SELECT COUNT(*) " +
                        "FROM doctors " +
                        "LEFT JOIN doctor_sub_segments " +
                        "ON doctors.id = doctor_sub_segments.doctorId " +
                        "WHERE doctors.id = d.id " +
                        "AND CASE ";
        int i = 0;
        if (StringUtils.isNotEmpty(specialSession)) {
            for (Notification dto : specialSession) {
                if (dto == null) continue;
                // Skipped entries do not raise i. For each kept entry, getCreatedAt supplies the
                // segment id and getUserId supplies the sub-segment id.
                if (!StringUtils.hasValue(dto.getRead())) continue;
                if (dto.getUserId() == null) continue;

                i += 1;
                specialSessionFilter += "WHEN doctor_sub_segments.segmentId = " + dto.getCreatedAt() + " " +
                        "THEN doctor_sub_segments.subSegmentId = " + dto.getUserId() + " ";
            }
        }
        // This closes the CASE and the subquery. The text is built even when i is 0, but the query
        // below adds it only for i > 0.
        specialSessionFilter +=
                "END" +
                        ") >= " + i + " ";

        // allMarketIdList holds the ids of the doctor's markets and their parents, joined with
        // commas. Wrapped in commas, a marketId of 12 matches the whole id 12, not 112 or 120. A
        // null marketId gives LIKE '%,%', which matches any non-null allMarketIdList.
        String marketFilter = " LIKE '%," + (marketId == null ? "" : marketId + ",") + "%' ";

        // alreadyMapped selects the chamber condition. Null gives "0 =  0 OR ...", which is true
        // for every row, so nothing is filtered. True gives "1 =  0 OR (CASE WHEN 1 = 1 THEN
        // chm.latitude IS NOT NULL AND chm.longitude IS NOT NULL ...)", which keeps doctors with a
        // chamber holding both coordinates. False takes the ELSE branch and keeps rows where both
        // are NULL. After the LEFT JOIN this also covers doctors with no chamber at all.
        String alreadyMappedFilter =
                (alreadyMapped == null
                        ? "0"
                        : "1")
                        + " =  0 OR " +
                        "( CASE WHEN "
                        + (alreadyMapped == null ? "0" : alreadyMapped ? "1" : "0 ") +
                        " = 1" +
                        " THEN chm.latitude IS NOT NULL" +
                        " AND chm.longitude IS NOT NULL" +
                        " ELSE chm.latitude IS NULL" +
                        " AND chm.longitude IS NULL" +
                        " END)";
        // A null categoryId is written as the text null, so "null IS NULL" is true and the
        // category filter drops out. DISTINCT d.* removes the repeats that the two LEFT JOINs
        // produce when a doctor has several markets or chambers. The sub-segment filter is
        // appended only when at least one session entry was used.
        sql = "SELECT DISTINCT d.* FROM doctors d " +
                "LEFT JOIN doctor_markets ON d.id = doctor_markets.doctorId " +
                "LEFT JOIN chambers chm ON d.id = chm.doctorId " +

                "WHERE (" + categoryId + " IS NULL OR doctor_markets.categoryId=" + categoryId + ") " +
                "AND " + isApprovedFilter +
                "AND ( " + alreadyMappedFilter + " ) " +
                "AND (',' || allMarketIdList || ',')" + marketFilter +

                topDoctorFilter +
                (i > 0 ? specialSessionFilter : "") +

                "ORDER BY name ASC";
        Logger.log(sql);
        return database.doctorDao().getDoctorsByQuery(new SimpleSQLiteQuery(sql));
    }

    public LiveData<List<Doctor>> getAllDoctors() {
        return database.doctorDao().getAllDoctors();
    }

    /**
     * A null or empty list leaves out the WHERE clause and returns every doctor. The list [3, 7]
     * gives "WHERE doctor_markets.marketId IN (3,7) ", where the trailing space keeps the clause
     * apart from ORDER BY. DISTINCT removes repeats for doctors in several listed markets.
     */
    public LiveData<List<SiteItems>> getDoctorsByMarkets(List<Long> marketIds) {
        StringBuilder sb = new StringBuilder();
        if (marketIds != null && !marketIds.isEmpty()) {
            sb.append("WHERE doctor_markets.marketId IN (");
            for (int i = 0; i < marketIds.size(); i++) {
                sb.append(marketIds.get(i));
                if (i < marketIds.size() - 1) sb.append(",");
            }
            sb.append(") ");
        }

        String sql = "SELECT DISTINCT d.* FROM doctors d " +
                "LEFT JOIN doctor_markets ON d.id = doctor_markets.doctorId " +
                sb +
                "ORDER BY name ASC";
        Logger.log(sql);
        return database.doctorDao().getDoctorsByQuery(new SimpleSQLiteQuery(sql));
    }

    public LiveData<List<Doctor>> searchDoctors(String filter) {
        return database.doctorDao().searchDoctors(filter);
    }

    public LiveData<Doctor> getDoctorByName(String name) {
        return database.doctorDao().getDoctorByName(name);
    }

    public LiveData<Integer> getDoctorCount() {
        return database.doctorDao().getDoctorCount();
    }

    /**
     * The same DTO list is written to the doctors table and handed to four other repositories. The
     * doctors-table insert runs on an IO thread, so it can finish before or after their writes.
     */
    @SuppressLint("CheckResult")
    public void saveDoctors(List<DoctorDTO> doctors) {
        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> insertDoctorsMapped(doctors, db));
        DoctorRepository2.getInstance(database).saveAll(doctors);
        DoctorRepository.getInstance(database).saveDoctors(doctors);
        DoctorInfoRepository.getInstance(database).saveDoctorInfos(doctors);
        DoctorSummaryRepository.getInstance(database).saveAll(doctors);
    }

    private static void insertDoctorsMapped(List<DoctorDTO> doctors, AppDatabase db) {
        db.doctorDao().insertAll(DoctorMapper.toModels(doctors));
    }

    /**
     * All five mappings run on the calling thread before any write starts, so an exception from a
     * mapper stops every write in this call. Only the Doctor rows are inserted here. Brands,
     * markets, sub-segment relations and chambers go to the other repositories.
     */
    @SuppressLint("CheckResult")
    public void saveDoctorInfos(List<DoctorInfoDto> doctorInfoDtoList) {
        List<Doctor> models = DoctorMapper.toModelsFromDoctorInfoList(doctorInfoDtoList);
        List<DoctorBrandModel> brands = DoctorBrandMapper.brandsFromDoctorInfoDtoList(doctorInfoDtoList);
        List<Chamber> chambers = ChamberMapper.toModelsFromDoctorInfos(doctorInfoDtoList);
        List<BrandSummary> markets = DoctorMarketMapper.fromDoctorInfoDtoList(doctorInfoDtoList);
        List<ChemistSubSegmentItem> relations = DoctorSubSegmentMapper.subSegmentsFromDoctorInfoDtoList(doctorInfoDtoList);

        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> insertDoctorEntities(models, db));
        DoctorRepository2.getInstance(database).saveEntities(brands);
        DoctorRepository.getInstance(database).saveDoctorEntities(markets);
        DoctorInfoRepository.getInstance(database).saveDoctorRelations(relations);
        DoctorSummaryRepository.getInstance(database).saveEntities(chambers);
    }

    private static void insertDoctorEntities(List<Doctor> models, AppDatabase db) {
        db.doctorDao().insertAll(models);
    }

    public LiveData<Integer> getDoctorTotal() {
        return database.doctorDao().getDoctorTotal();
    }

    /**
     * A null doctor writes nothing anywhere. Otherwise doctor.getId() is passed without a check to
     * the DAO's replace and to all four other repositories.
     */
    @SuppressLint("CheckResult")
    public void saveDoctor(DoctorDTO doctor) {
        if (doctor == null) return;

        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> insertDoctorDto(doctor, db));
        DoctorRepository2.getInstance(database).saveOne(doctor.getId(), doctor);
        DoctorRepository.getInstance(database).updateDoctor(doctor.getId(), doctor);
        DoctorInfoRepository.getInstance(database).saveDoctor(doctor.getId(), doctor);
        DoctorSummaryRepository.getInstance(database).saveOne(doctor.getId(), doctor);
    }

    private static void insertDoctorDto(DoctorDTO doctor, AppDatabase db) {
        db.doctorDao().replace(doctor.getId(), DoctorMapper.toModel(doctor));
    }

    /**
     * Every entry goes through saveDoctor, so null entries are skipped and each doctor gets its
     * own separately scheduled writes.
     */
    public void saveDoctorsOneByOne(List<DoctorDTO> doctors) {
        if (StringUtils.isNotEmpty(doctors)) {
            for (DoctorDTO doctorDTO : doctors) {
                saveDoctor(doctorDTO);
            }
        }
    }

    /**
     * The update is scheduled on an IO thread, and the method returns before it runs.
     */
    @SuppressLint("CheckResult")
    public void updateDoctorDesignation(Long doctorId, Long designationId, String designationName) {
        // A null doctorId writes nothing. Null designationId or designationName values are passed on
        // unchanged.
        if (doctorId == null) return;
        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> writeDoctorDesignation(doctorId, designationId, designationName, db));
    }

    private static void writeDoctorDesignation(Long doctorId, Long designationId, String designationName, AppDatabase db) {
        db.doctorDao().updateDesignation(doctorId, designationId, designationName);
    }

    /**
     * Like the designation update, this runs on an IO thread after the method returns.
     */
    @SuppressLint("CheckResult")
    public void updateDoctorSpecialities(Long doctorId, String speciality, String specialitiesJson) {
        // A null doctorId writes nothing. Null speciality values are passed on unchanged.
        if (doctorId == null) return;
        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(db -> writeDoctorSpecialities(doctorId, speciality, specialitiesJson, db));
    }

    private static void writeDoctorSpecialities(Long doctorId, String speciality, String specialitiesJson, AppDatabase db) {
        db.doctorDao().updateSpecialities(doctorId, speciality, specialitiesJson);
    }
}
