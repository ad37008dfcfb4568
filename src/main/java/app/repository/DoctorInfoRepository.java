/*
 * Writes doctor sub-segment rows through doctorSubSegmentDao and offers no reads. saveDoctorInfos
 * maps a list of doctor DTOs, saveDoctorRelations inserts ready-made ChemistSubSegmentItem rows,
 * and saveDoctor writes the rows of one doctor. DoctorRepository3 calls each of these from its own
 * save methods. Every write is scheduled on an RxJava IO thread, so each method returns before its
 * write runs.
 */
package app.repository;

import app.db.model.ChemistSubSegmentItem;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import app.mapper.DoctorSubSegmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import java.util.List;

import io.reactivex.Observable;

public class DoctorInfoRepository {

    private final AppDatabase database;
    private static DoctorInfoRepository instance;

    private DoctorInfoRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used; later calls return that instance unchanged.
     */
    public static DoctorInfoRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorInfoRepository.class) {
                if (instance == null) instance = new DoctorInfoRepository(database);
            }
        }
        return instance;
    }

    /**
     * The DTO list is turned into sub-segment rows by DoctorSubSegmentMapper inside the IO task,
     * not on the caller's thread.
     */
    @SuppressLint("CheckResult")
    public void saveDoctorInfos(List<DoctorDTO> list) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertDoctorInfos(list, db));
    }

    private static void insertDoctorInfos(List<DoctorDTO> list, AppDatabase db) {
        db.doctorSubSegmentDao().insertAll(DoctorSubSegmentMapper.subSegmentsFromDoctorDtoList(list));
    }

    /**
     * No mapping happens here: the given rows go to insertAll as they are.
     */
    @SuppressLint("CheckResult")
    public void saveDoctorRelations(List<ChemistSubSegmentItem> list) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> writeDoctors(list, db));
    }

    private static void writeDoctors(List<ChemistSubSegmentItem> list, AppDatabase db) {
        db.doctorSubSegmentDao().insertAll(list);
    }

    /**
     * replaceForChemist is called with the doctor id and the rows mapped from that one DTO, on an
     * IO thread.
     */
    @SuppressLint("CheckResult")
    public void saveDoctor(Long doctorId, DoctorDTO to) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> writeDoctor(doctorId, to, db));
    }

    private static void writeDoctor(Long doctorId, DoctorDTO to, AppDatabase db) {
        db.doctorSubSegmentDao().replaceForChemist(doctorId, DoctorSubSegmentMapper.subSegmentsFromDoctorDto(to));
    }
}
