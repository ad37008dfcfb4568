/*
 * Declares the Room database as an abstract class whose parameterless abstract methods each hand
 * out one DAO, and Room generates the subclass that implements them. Callers reach it through
 * DalveNoApplication.getDatabase(), which builds it with Room.databaseBuilder under a
 * double-checked lock. The cleanup tasks then call deleteAll() on chosen DAOs before a master-data
 * sync. The builder does not allow main-thread queries, so Room rejects synchronous DAO calls made
 * on the main thread; the cleanup tasks run theirs on a background scheduler or on their own
 * thread.
 */
package com.dalveno.generic.database;

import androidx.room.RoomDatabase;

import app.dao.AbstractBrandDao;
import app.dao.AbstractCategoryDao;
import app.dao.AbstractChemistSubSegmentDao;
import app.dao.AbstractOfferDao;
import app.dao.AllowedPromotionTypeDao;
import app.dao.AnnouncementDao;
import app.dao.AppointmentDao;
import app.dao.BaseDoctorImageTypeDao;
import app.dao.BaseMarketLevelDao;
import app.dao.BaseQuavoLorTypeDao;
import app.dao.BaseSurveyDao;
import app.dao.BrandDao;
import app.dao.ChamberDao;
import app.dao.ChamberTypeDao;
import app.dao.ChemistDao;
import app.dao.ChemistMarketDao;
import app.dao.ChemistProductLineDao;
import app.dao.ChemistSubSegmentDaoBase;
import app.dao.ChildEntityDao;
import app.dao.ContactTypeDaoBase;
import app.dao.CourseDao;
import app.dao.DegreeDao;
import app.dao.DistributionRouteDao;
import app.dao.DmsOrderDraftDao;
import app.dao.DoctorCategoryDao;
import app.dao.DoctorDao2;
import app.dao.DoctorDao;
import app.dao.DoctorDesignationDao;
import app.dao.DoctorMarketDao;
import app.dao.DoctorProductBrandDao;
import app.dao.DoctorSegmentDao;
import app.dao.DoctorVisitTypeDao;
import app.dao.EntityWithParentDao;
import app.dao.ExpenseFieldDaoBase;
import app.dao.ExpenseTypeBaseDao;
import app.dao.InstituteDao;
import app.dao.InstituteDepartmentDao;
import app.dao.InvoiceTypeDao;
import app.dao.MarketBaseDao;
import app.dao.MarketDao;
import app.dao.NotificationDao;
import app.dao.PrescriptionTypeDao;
import app.dao.ProductBrandDaoBase;
import app.dao.ProductBrandLineBaseDao;
import app.dao.ProductChildDaoBase;
import app.dao.ProductDao2;
import app.dao.ProductDao;
import app.dao.ProductDaoBase;
import app.dao.ProductPriceListDao;
import app.dao.ReferenceDao;
import app.dao.ReferralTypeDao;
import app.dao.ReturnReasonDao;
import app.dao.SalesCenterDao;
import app.dao.ScheduleDao;
import app.dao.ScopedEntityDao;
import app.dao.SegmentDao;
import app.dao.SimpleEntityDao;
import app.dao.SiteOwnerTypeDaoBase;
import app.dao.SiteTypeDao;
import app.dao.SlaMarketDao;
import app.dao.SpecialtyDao;
import app.dao.SubSegmentDao;
import app.dao.TagDao;
import app.dao.UserBaseDao;
import app.dao.ValneTroDao;
import app.dao.VisitDao;
import app.dao.VisitTypeFieldDao;
import app.dao.VisitUserRoleDao;

/**
 * The app's local database: master data downloaded at sync and the work saved on the device.
 * AppDatabase_Impl holds the tables; DalveNoApplication.getDatabase() opens it once.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Each accessor is matched by its method name, not by its DAO type name, and the two can
     * differ, as here with DegreeDao. The cleanup tasks call these methods by name, so renaming
     * one means changing those calls too.
     */
    public abstract DegreeDao academicDegreeDao();

    public abstract AllowedPromotionTypeDao allowedPromotionTypeDao();

    public abstract BaseSurveyDao appointmentDao();

    public abstract EntityWithParentDao chamberDao();

    public abstract ChamberTypeDao chamberTypeDao();

    public abstract ChemistSubSegmentDaoBase chemistContactDao();

    public abstract ChamberDao chemistDao();

    public abstract ChemistMarketDao chemistMarketDao();

    public abstract ChemistProductLineDao chemistProductLineDao();

    /**
     * LocalCleanupTask3 clears this table through the BrandDao returned here.
     */
    public abstract BrandDao competitorDao();

    public abstract VisitDao competitorProductDao();

    public abstract ProductDao configDao();

    public abstract ContactTypeDaoBase contactTypeDao();

    public abstract MarketBaseDao dailyShiftDao();

    public abstract ProductDao2 dashboardCountValueDao();

    public abstract DistributionRouteDao distributionRouteDao();

    public abstract DoctorProductBrandDao doctorBrandDao();

    public abstract DoctorCategoryDao doctorCategoryDao();

    public abstract DoctorDao doctorDao();

    public abstract DoctorDesignationDao doctorDesignationDao();

    public abstract BaseDoctorImageTypeDao doctorImageTypeDao();

    public abstract DoctorMarketDao doctorMarketDao();

    public abstract AbstractChemistSubSegmentDao doctorSubSegmentDao();

    public abstract DoctorVisitTypeDao doctorVisitTypeDao();

    public abstract ExpenseFieldDaoBase expenseFieldDao();

    public abstract ExpenseTypeBaseDao expenseTypeDao();

    public abstract InstituteDao instituteDao();

    public abstract InstituteDepartmentDao instituteDepartmentDao();

    /**
     * LocalCleanupTask4 calls deleteAll() on this ChildEntityDao right after instituteDao(). Its
     * seven deletes are separate calls, so one that throws leaves the tables after it as they
     * were.
     */
    public abstract ChildEntityDao instituteMarketDao();

    public abstract InvoiceTypeDao invoiceTypeDao();

    public abstract MarketDao marketDao();

    public abstract BaseMarketLevelDao marketLevelDao();

    public abstract NotificationDao notificationDao();

    public abstract AbstractCategoryDao paymentMethodDao();

    public abstract PrescriptionTypeDao prescriptionTypeDao();

    public abstract ProductBrandDaoBase productBrandDao();

    public abstract CourseDao productDao();

    public abstract ProductBrandLineBaseDao productLineDao();

    public abstract ScopedEntityDao productPriceDao();

    public abstract ProductPriceListDao productPriceListDao();

    public abstract BaseQuavoLorTypeDao quavoLorTypeDao();

    public abstract TagDao recordDao();

    public abstract DoctorDao2 reminderDao();

    public abstract ReturnReasonDao returnReasonDao();

    public abstract SalesCenterDao salesCenterDao();

    /**
     * LocalCleanupTask2 empties segments through this accessor, which returns AbstractOfferDao;
     * the SegmentDao type is what subSpecialityDao() returns, so choose by method name.
     */
    public abstract AbstractOfferDao segmentDao();

    public abstract AppointmentDao siteDao();

    public abstract ProductChildDaoBase siteMarketDao();

    public abstract SiteOwnerTypeDaoBase siteOwnerTypeDao();

    public abstract ScheduleDao siteProductLineDao();

    public abstract SiteTypeDao siteTypeDao();

    public abstract AbstractBrandDao solteTorDao();

    public abstract SimpleEntityDao specialityDao();

    /**
     * Cleared last by LocalCleanupTask2.
     */
    public abstract SubSegmentDao subSegmentDao();

    public abstract SegmentDao subSpecialityDao();

    public abstract SpecialtyDao surveyTypeDao();

    public abstract ReferenceDao territoryDao();

    public abstract DoctorSegmentDao tokenDao();

    /**
     * LocalCleanupTask5 clears this one; it returns ChemistDao, while chemistDao() returns
     * ChamberDao.
     */
    public abstract ChemistDao tourTypeDao();

    public abstract ReferralTypeDao transportDao();

    public abstract ProductDaoBase userDao();

    /**
     * LocalCleanupTask5 deletes from this one first, then from userRoleVisitDao().
     */
    public abstract UserBaseDao userRoleDao();

    public abstract VisitUserRoleDao userRoleVisitDao();

    /**
     * LocalCleanupTask2 calls deleteAll() on this before segmentDao() and subSegmentDao(), all in
     * one subscriber callback on the background scheduler.
     */
    public abstract ValneTroDao valneTroDao();

    public abstract SlaMarketDao visitPlanDao();

    public abstract VisitTypeFieldDao visitSubTypeDao();

    /**
     * LocalCleanupTask5 empties this AnnouncementDao with the other lookups inside Thread.run(),
     * so the deletes leave the calling thread only when the task is started with start(). Calling
     * run() directly runs them on the caller, and on the main thread Room would refuse them.
     */
    public abstract AnnouncementDao visitTypeDao();

    public abstract DmsOrderDraftDao zaltaRoDao();
}
