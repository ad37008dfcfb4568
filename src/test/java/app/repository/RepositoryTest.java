/*
 * Exercises the Room-backed repositories against a fresh in-memory AppDatabase. Each test saves
 * entities through one repository and reads them back through that repository's LiveData queries.
 * Setup makes everything synchronous: io-scheduler work runs on the calling thread, and Room
 * queries and transactions run inline. It also clears each repository's cached static instance, so
 * getInstance binds to this test's database. Every query result is pulled out by the read helper,
 * which briefly observes the LiveData and drains the main looper.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;

import app.db.model.Appointment;
import app.db.model.Booking;
import app.db.model.Contact;
import app.db.model.DashboardCountValue;
import app.db.model.DoctorCount;
import app.db.model.DoctorSegment;
import app.db.model.Notification;
import app.db.model.Order2;
import app.db.model.Patient;
import app.db.model.Reference;
import app.db.model.Report;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDesignationDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    /**
     * Rebuilt before and closed after every test, so no rows carry from one test to the next.
     */
    private AppDatabase db;

    @Before
    public void openDatabase() throws Exception {
        // Writes go to the io scheduler; run them at once so a read right after sees them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Main-thread queries plus inline executors keep Room on the test thread, so inserts and
        // LiveData queries finish before read returns.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build();
        // Each repository keeps the first database it is given; give every test its own.
        for (Class<?> type : new Class<?>[]{TokenRepository.class, ReminderRepository.class, ZaltaRoRepository.class,
                RecordRepository.class, RecordRepository2.class, ConfigRepository.class, TerritoryRepository.class,
                VisitPlanRepository.class, LookupRepository.class, ProductRepository3.class,
                DoctorDesignationRepository.class, SubSegmentRepository.class}) {
            // Any static field whose type is the repository class itself is treated as its cached
            // instance and nulled by reflection. A repository missing from this list would keep
            // the database of an earlier, already closed test.
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @After
    public void closeDatabase() {
        db.close();
        // Restores the default io scheduler so the trampoline override does not reach other test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void doctorVisitDraftsAreSavedReadBackAndRemoved() {
        TokenRepository repository = TokenRepository.getInstance(db);
        DoctorSegment visit = new DoctorSegment();
        visit.setSelectedId(7L);
        visit.setName("Dr. Rahman");
        visit.setVisitDate(Calendar.getInstance());
        visit.setGiftProductsJson("[{\"id\":3}]");
        repository.saveToken(visit);

        List<DoctorSegment> saved = read(repository.findTokens());
        assertEquals(1, saved.size());
        assertEquals("Dr. Rahman", saved.get(0).getName());
        assertEquals("[{\"id\":3}]", saved.get(0).getGiftProductsJson());
        // The visit date is compared to the millisecond, so however the Calendar is stored, it
        // must round-trip at full precision.
        assertEquals(visit.getVisitDate().getTimeInMillis(), saved.get(0).getVisitDate().getTimeInMillis());

        // Drafts are removed by the selected id (7) that was set before saving.
        repository.removeToken(7L);
        assertTrue(read(repository.findTokens()).isEmpty());
    }

    @Test
    public void aPartyKeepsOneSavedDmsOrder() {
        ZaltaRoRepository repository = ZaltaRoRepository.getInstance(db);
        // Two saves for party 5 leave one row holding the later total, 250.0, so a save replaces
        // by party id. Party 6 adds the second row.
        repository.saveZaltaRo(order(5L, 100.0));
        repository.saveZaltaRo(order(5L, 250.0));
        repository.saveZaltaRo(order(6L, 80.0));

        List<Order2> saved = read(repository.getTourPlans());
        assertEquals(2, saved.size());
        // This relies on the order getTourPlans returns, in which the party-5 row comes second.
        assertEquals(250.0, saved.get(1).getTotalAmount(), 0.0);

        repository.removeZaltaRo(5L);
        // After party 5 is removed, only the party-6 row remains.
        assertEquals(Long.valueOf(6L), read(repository.getTourPlans()).get(0).getPartyId());
    }

    @Test
    public void otherWorkSavedOnTheDeviceIsReadBack() {
        Patient prescription = new Patient();
        prescription.setFirstName("rx-guid");
        ReminderRepository.getInstance(db).saveReminder(prescription);
        assertEquals("rx-guid", read(ReminderRepository.getInstance(db).findReminders()).get(0).getFirstName());

        Booking order = new Booking();
        order.setGuestName("order-guid");
        order.setTotalPrice(42.5);
        RecordRepository2.getInstance(db).saveRecord(order);
        assertEquals(42.5, read(RecordRepository2.getInstance(db).findAllRecords()).get(0).getTotalPrice(), 0.0);

        DoctorCount doctor = new DoctorCount();
        doctor.setName("New doctor");
        doctor.setJson("{\"Name\":\"New doctor\"}");
        ConfigRepository.getInstance(db).saveConfig(doctor);
        assertEquals("{\"Name\":\"New doctor\"}", read(ConfigRepository.getInstance(db).findAllConfigs()).get(0).getJson());

        Reference image = new Reference();
        image.setImagePath("/images/rx1.jpg");
        image.setCalendar(new Date(1000L));
        TerritoryRepository.getInstance(db).saveTerritory(image);
        assertEquals("/images/rx1.jpg", read(TerritoryRepository.getInstance(db).getTerritories()).get(0).getImagePath());

        Report plan = new Report();
        plan.setReportId(11L);
        plan.setFormat("{\"marketId\":11}");
        // Saving the same plan with id 11 twice still leaves one row, so a repeated save replaces
        // rather than duplicates.
        VisitPlanRepository.getInstance(db).saveVisitPlanWithIds(plan, Collections.singletonList(11L));
        VisitPlanRepository.getInstance(db).saveVisitPlanWithIds(plan, Collections.singletonList(11L));
        assertEquals(1, read(VisitPlanRepository.getInstance(db).findVisitPlans()).size());

        Contact notification = new Contact();
        notification.setJobTitle("Notice");
        ProductRepository3.getInstance(db).saveProduct(notification);
        assertEquals("Notice", read(ProductRepository3.getInstance(db).getProducts()).get(0).getJobTitle());
    }

    @Test
    public void surveyAnswersAreListedByWhomTheyAreAbout() {
        RecordRepository repository = RecordRepository.getInstance(db);
        Appointment chemistSurvey = new Appointment();
        chemistSurvey.setPatientId(9L);
        repository.saveRecord(chemistSurvey);

        // The single answer, with patient id 9, appears in getRecordsA and getRecordsB but not in
        // getRecordsC. The three lists select different subsets of the saved answers.
        assertEquals(1, read(repository.getRecordsA()).size());
        assertEquals(Long.valueOf(9L), read(repository.getRecordsB()).get(0).getPatientId());
        assertTrue(read(repository.getRecordsC()).isEmpty());
    }

    @Test
    public void dashboardCountsAreKeptOncePerKey() {
        LookupRepository repository = LookupRepository.getInstance(db);
        // Two saves under key "In" keep only the later value "4", giving one row per key.
        repository.saveItem(new DashboardCountValue("In", "3"));
        repository.saveItem(new DashboardCountValue("In", "4"));

        assertEquals("4", read(repository.getItem("In")).getValue());
        assertEquals(1, read(repository.getItemsByKey("In")).size());
        repository.removeItem("In");
        // Once the key is removed, getItem yields null rather than an empty item.
        assertNull(read(repository.getItem("In")));
    }

    @Test
    public void masterDataIsSavedAndReadBack() {
        DoctorDesignationDTO designation = new DoctorDesignationDTO();
        designation.setId(1L);
        designation.setName("Professor");
        DoctorDesignationRepository designations = DoctorDesignationRepository.getInstance(db);
        designations.saveDoctorDesignations(Collections.singletonList(designation));
        // The repeated save of id 1 still yields a single name.
        designations.saveDoctorDesignations(Collections.singletonList(designation));
        assertEquals(Collections.singletonList("Professor"), names(read(designations.findDoctorDesignations())));

        SubSegmentRepository subSegments = SubSegmentRepository.getInstance(db);
        // Sub-segments are filed under their segment's id, so findSubSegments(1) returns only id
        // 11. It is read back as a Notification, whose title holds the saved name "Clinic".
        subSegments.saveSubSegments(Arrays.asList(subSegment(21L, "Hospital", 2L), subSegment(11L, "Clinic", 1L)));
        List<Notification> ofSegment1 = read(subSegments.findSubSegments(1L));
        assertEquals(1, ofSegment1.size());
        assertEquals("Clinic", ofSegment1.get(0).getTitle());
    }

    private static Order2 order(Long partyId, double total) {
        Order2 order = new Order2();
        order.setPartyId(partyId);
        order.setTotalAmount(total);
        order.setPayload("{}");
        return order;
    }

    private static SubSegmentDTO subSegment(Long id, String name, Long segmentId) {
        SegmentDTO segment = new SegmentDTO();
        segment.setId(segmentId);
        SubSegmentDTO dto = new SubSegmentDTO();
        dto.setId(id);
        dto.setName(name);
        dto.setSegment(segment);
        return dto;
    }

    /**
     * Turns the rows read back into their names, so the result compares with a plain list of
     * strings.
     */
    private static List<String> names(List<app.db.model.District> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).getName();
        return Arrays.asList(names);
    }

    /**
     * Observing forever makes the LiveData active so its query runs, and idling the main looper
     * delivers the value before the observer is removed. The returned value is whatever was last
     * set, which is null when the query found no row.
     */
    private static <T> T read(LiveData<T> live) {
        Observer<T> observer = value -> { };
        live.observeForever(observer);
        shadowOf(Looper.getMainLooper()).idle();
        live.removeObserver(observer);
        return live.getValue();
    }
}
