/*
 * Defines the SQLite schema behind AppDatabase and hands out its DAOs. When the open helper first
 * creates the file, createAllTables builds every table, most with a local auto-increment `__id`
 * key and a unique index on a server `id`. dropAllTables, the invalidation tracker's table list
 * and clearAllTables name the same tables, so all four must change together. onOpen stores the
 * open connection and starts change tracking. The accessors then lazily build one DAO each, bound
 * to this database; volatile fields and a lock on the instance make concurrent first calls yield a
 * single object.
 */
package com.dalveno.generic.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AbstractBrandDao;
import app.dao.AbstractCategoryDao;
import app.dao.AbstractChemistSubSegmentDao;
import app.dao.AbstractOfferDao;
import app.dao.AllowedPromotionTypeDao;
import app.dao.AllowedPromotionTypeDaoImpl;
import app.dao.AnnouncementDao;
import app.dao.AnnouncementDao_Impl;
import app.dao.AppointmentDao;
import app.dao.AppointmentDao_Impl;
import app.dao.BaseDoctorImageTypeDao;
import app.dao.BaseMarketLevelDao;
import app.dao.BaseQuavoLorTypeDao;
import app.dao.BaseSurveyDao;
import app.dao.BrandDao;
import app.dao.ChamberDao;
import app.dao.ChamberDao_Impl;
import app.dao.ChamberTypeDao;
import app.dao.ChamberTypeDaoImpl;
import app.dao.ChemistDao;
import app.dao.ChemistMarketDao;
import app.dao.ChemistMarketDao_Impl;
import app.dao.ChemistProductLineDao;
import app.dao.ChemistProductLineDaoImpl;
import app.dao.ChemistSubSegmentDao;
import app.dao.ChemistSubSegmentDaoBase;
import app.dao.ChildEntityDao;
import app.dao.CompetitorDaoImpl;
import app.dao.CompetitorProductDao;
import app.dao.ContactTypeDao;
import app.dao.ContactTypeDaoBase;
import app.dao.CourseDao;
import app.dao.CourseDao_Impl;
import app.dao.DailyShiftDao;
import app.dao.DegreeDao;
import app.dao.DegreeDaoImpl;
import app.dao.DistributionRouteDao;
import app.dao.DistributionRouteDao_Impl;
import app.dao.DmsOrderDraftDao;
import app.dao.DmsOrderDraftDao_Impl;
import app.dao.DoctorCategoryDao;
import app.dao.DoctorCategoryDaoImpl;
import app.dao.DoctorDao2;
import app.dao.DoctorDao;
import app.dao.DoctorDao_Impl;
import app.dao.DoctorDesignationDao;
import app.dao.DoctorDesignationDaoImpl;
import app.dao.DoctorImageTypeDao;
import app.dao.DoctorMarketDao;
import app.dao.DoctorMarketDao_Impl;
import app.dao.DoctorProductBrandDao;
import app.dao.DoctorProductBrandDaoImpl;
import app.dao.DoctorSegmentDao;
import app.dao.DoctorSegmentDao_Impl;
import app.dao.DoctorSubSegmentDaoImpl;
import app.dao.DoctorVisitTypeDao;
import app.dao.DoctorVisitTypeDaoImpl;
import app.dao.EntityWithParentDao;
import app.dao.EntityWithParentDao_Impl;
import app.dao.ExpenseFieldDao;
import app.dao.ExpenseFieldDaoBase;
import app.dao.ExpenseTypeBaseDao;
import app.dao.ExpenseTypeDao;
import app.dao.InstituteDao;
import app.dao.InstituteDaoImpl;
import app.dao.InstituteDepartmentDao;
import app.dao.InstituteDepartmentDao_Impl;
import app.dao.InstituteMarketDao;
import app.dao.InvoiceTypeDao;
import app.dao.InvoiceTypeDao_Impl;
import app.dao.MarketBaseDao;
import app.dao.MarketDao;
import app.dao.MarketDaoImpl;
import app.dao.MarketLevelDao;
import app.dao.NotificationDao;
import app.dao.NotificationDao_Impl;
import app.dao.OrderDao;
import app.dao.PaymentMethodDaoImpl;
import app.dao.PrescriptionDaoImpl;
import app.dao.PrescriptionTypeDao;
import app.dao.PrescriptionTypeDaoImpl;
import app.dao.ProductBrandDao;
import app.dao.ProductBrandDaoBase;
import app.dao.ProductBrandLineBaseDao;
import app.dao.ProductBrandLineDao;
import app.dao.ProductChildDaoBase;
import app.dao.ProductDao2;
import app.dao.ProductDao;
import app.dao.ProductDaoBase;
import app.dao.ProductPriceListDao;
import app.dao.ProductPriceListDaoImpl;
import app.dao.ProductPriceListProductDao;
import app.dao.QuavoLorDao;
import app.dao.QuavoLorTypeDao;
import app.dao.ReferenceDao;
import app.dao.ReferralTypeDao;
import app.dao.ReferralTypeDao_Impl;
import app.dao.ReturnReasonDao;
import app.dao.ReturnReasonDao_Impl;
import app.dao.SalesCenterDao;
import app.dao.SalesCenterDaoImpl;
import app.dao.SavedDoctorDao;
import app.dao.ScheduleDao;
import app.dao.ScheduleDao_Impl;
import app.dao.ScopedEntityDao;
import app.dao.SegmentDao;
import app.dao.SegmentDaoImpl;
import app.dao.SharedPrefDaoImpl;
import app.dao.SimpleEntityDao;
import app.dao.SiteMarketDao;
import app.dao.SiteOwnerTypeDao;
import app.dao.SiteOwnerTypeDaoBase;
import app.dao.SiteTypeDao;
import app.dao.SiteTypeDaoImpl;
import app.dao.SlaMarketDao;
import app.dao.SlaMarketDaoImpl;
import app.dao.SolteTorDaoImpl;
import app.dao.SpecialityDao;
import app.dao.SpecialtyDao;
import app.dao.SubSegmentDao;
import app.dao.SubSegmentDaoImpl;
import app.dao.SubSpecialityDao;
import app.dao.SurveyDao;
import app.dao.SurveyTypeDao;
import app.dao.TagDao;
import app.dao.TourTypeDaoImpl;
import app.dao.UserBaseDao;
import app.dao.UserDao;
import app.dao.UserRoleDao;
import app.dao.ValneTroDao;
import app.dao.ValneTroDaoImpl;
import app.dao.VisitDao;
import app.dao.VisitTypeFieldDao;
import app.dao.VisitTypeFieldDaoImpl;
import app.dao.VisitUserRoleDao;
import app.dao.VisitUserRoleDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written form of what room-compiler 2.6 generates for AppDatabase: the tables the DAOs read
 * and write, created when the database is first opened, and one DAO instance per accessor.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Schema version given to the open helper's delegate and recorded in the database file.
     * Opening a file stored under a different number makes Room look for a migration path, and
     * this class contributes no automatic steps toward one.
     */
    private static final int VERSION = 1;

    /**
     * Identity string written into room_master_table when the tables are created, and given to the
     * open helper as both the expected and the legacy hash. On later opens Room compares the
     * stored value with it and refuses a file whose value differs. Changing it without changing
     * the schema version therefore makes existing files fail to open. It is spliced between single
     * quotes in SQL, so it must not contain a quote character.
     */
    private static final String IDENTITY_HASH = "dalveno-app-database-1";

    /**
     * Each DAO field starts null and is filled at most once by its accessor. The fields are
     * volatile so that the unlocked first read in an accessor sees a fully constructed DAO that
     * another thread published under the lock.
     */
    private volatile DegreeDao _academicDegreeDao;
    private volatile AllowedPromotionTypeDao _allowedPromotionTypeDao;
    /**
     * Declared field types are what the accessors return, while the concrete class is chosen only
     * inside each accessor. A field's name, declared type and concrete class can therefore differ:
     * this field is declared BaseSurveyDao and is filled with a SurveyDao.
     */
    private volatile BaseSurveyDao _appointmentDao;
    private volatile EntityWithParentDao _chamberDao;
    private volatile ChamberTypeDao _chamberTypeDao;
    private volatile ChemistSubSegmentDaoBase _chemistContactDao;
    private volatile ChamberDao _chemistDao;
    private volatile ChemistMarketDao _chemistMarketDao;
    private volatile ChemistProductLineDao _chemistProductLineDao;
    private volatile BrandDao _competitorDao;
    private volatile VisitDao _competitorProductDao;
    private volatile ProductDao _configDao;
    private volatile ContactTypeDaoBase _contactTypeDao;
    private volatile MarketBaseDao _dailyShiftDao;
    private volatile ProductDao2 _dashboardCountValueDao;
    private volatile DistributionRouteDao _distributionRouteDao;
    private volatile DoctorProductBrandDao _doctorBrandDao;
    private volatile DoctorCategoryDao _doctorCategoryDao;
    private volatile DoctorDao _doctorDao;
    private volatile DoctorDesignationDao _doctorDesignationDao;
    private volatile BaseDoctorImageTypeDao _doctorImageTypeDao;
    private volatile DoctorMarketDao _doctorMarketDao;
    private volatile AbstractChemistSubSegmentDao _doctorSubSegmentDao;
    private volatile DoctorVisitTypeDao _doctorVisitTypeDao;
    private volatile ExpenseFieldDaoBase _expenseFieldDao;
    private volatile ExpenseTypeBaseDao _expenseTypeDao;
    private volatile InstituteDao _instituteDao;
    private volatile InstituteDepartmentDao _instituteDepartmentDao;
    private volatile ChildEntityDao _instituteMarketDao;
    private volatile InvoiceTypeDao _invoiceTypeDao;
    private volatile MarketDao _marketDao;
    private volatile BaseMarketLevelDao _marketLevelDao;
    private volatile NotificationDao _notificationDao;
    private volatile AbstractCategoryDao _paymentMethodDao;
    private volatile PrescriptionTypeDao _prescriptionTypeDao;
    private volatile ProductBrandDaoBase _productBrandDao;
    private volatile CourseDao _productDao;
    private volatile ProductBrandLineBaseDao _productLineDao;
    private volatile ScopedEntityDao _productPriceDao;
    private volatile ProductPriceListDao _productPriceListDao;
    private volatile BaseQuavoLorTypeDao _quavoLorTypeDao;
    private volatile TagDao _recordDao;
    private volatile DoctorDao2 _reminderDao;
    private volatile ReturnReasonDao _returnReasonDao;
    private volatile SalesCenterDao _salesCenterDao;
    private volatile AbstractOfferDao _segmentDao;
    private volatile AppointmentDao _siteDao;
    private volatile ProductChildDaoBase _siteMarketDao;
    private volatile SiteOwnerTypeDaoBase _siteOwnerTypeDao;
    private volatile ScheduleDao _siteProductLineDao;
    private volatile SiteTypeDao _siteTypeDao;
    private volatile AbstractBrandDao _solteTorDao;
    private volatile SimpleEntityDao _specialityDao;
    private volatile SubSegmentDao _subSegmentDao;
    private volatile SegmentDao _subSpecialityDao;
    private volatile SpecialtyDao _surveyTypeDao;
    private volatile ReferenceDao _territoryDao;
    private volatile DoctorSegmentDao _tokenDao;
    private volatile ChemistDao _tourTypeDao;
    private volatile ReferralTypeDao _transportDao;
    private volatile ProductDaoBase _userDao;
    private volatile UserBaseDao _userRoleDao;
    private volatile VisitUserRoleDao _userRoleVisitDao;
    private volatile ValneTroDao _valneTroDao;
    private volatile SlaMarketDao _visitPlanDao;
    private volatile VisitTypeFieldDao _visitSubTypeDao;
    private volatile AnnouncementDao _visitTypeDao;
    private volatile DmsOrderDraftDao _zaltaRoDao;

    /**
     * Called by Room while the database is being set up. It wraps the schema delegate below in a
     * RoomOpenHelper callback and asks the configured factory for a SupportSQLiteOpenHelper that
     * uses it. No SQL runs here; the callback's methods fire later, when the file is actually
     * opened.
     */
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate carries VERSION. RoomOpenHelper calls createAllTables for a file with no
        // schema yet. For a destructive rebuild it calls dropAllTables and then createAllTables.
        // It calls onOpen after every successful open.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            // Runs for a new file. IF NOT EXISTS on every statement lets it run against a file
            // that already holds some of these tables without failing on them, but it also means
            // an existing table keeps its old columns.
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // This is the pattern most tables follow. `__id` is the local row key, and with
                // AUTOINCREMENT SQLite never reuses a value in that table, even after deletes: if
                // rows 1, 2 and 3 are inserted and 3 is deleted, the next insert still gets 4. The
                // server-side `id` is a separate, nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `allowed_promotion_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                // The unique index allows at most one row per non-null `id`. A second insert with
                // the same id therefore conflicts, and the insert statement's conflict clause
                // decides whether it fails, is ignored or replaces the old row. Nulls never
                // collide in a SQLite unique index, so any number of rows may have a null `id`.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_allowed_promotion_types_id` ON `allowed_promotion_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chamber_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chamber_types_id` ON `chamber_types` (`id`)");
                // No table declares a FOREIGN KEY. doctorId here, like chemistId or marketId in
                // later tables, is a plain column: SQLite neither checks that the referenced row
                // exists nor removes child rows when their parent is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chambers` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `doctorId` INTEGER, `name` TEXT, `address` TEXT, `phone` TEXT, `practiceDayCount` INTEGER, `remarks` TEXT, `chamberTypeId` INTEGER, `chamberTypeName` TEXT, `latitude` REAL, `longitude` REAL, `image` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chambers_id` ON `chambers` (`id`)");
                // Lists such as allMarketIdList are stored in a single TEXT column, so SQL can
                // neither index nor join on their individual members. Any splitting or matching
                // has to happen on the string as a whole.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `chemistId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT, `salesCenterId` INTEGER, `allMarketIdList` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chemist_markets_id` ON `chemist_markets` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_product_lines` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `chemistId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chemist_product_lines_id` ON `chemist_product_lines` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_sub_segments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `chemistId` INTEGER, `subSegmentId` INTEGER, `subSegmentName` TEXT, `segmentId` INTEGER, `segmentName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chemist_sub_segments_id` ON `chemist_sub_segments` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemist_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chemist_types_id` ON `chemist_types` (`id`)");
                // `union` is back-quoted like every identifier here; it is an SQL keyword and
                // would not parse as a bare column name. No column in any table has NOT NULL or
                // DEFAULT, so every unset field reads back as null. Flags such as isApproved and
                // canEdit are INTEGER because SQLite has no boolean type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chemists` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `code` TEXT, `secondaryCode` TEXT, `name` TEXT, `address` TEXT, `latitude` REAL, `longitude` REAL, `mobile` TEXT, `phone` TEXT, `email` TEXT, `ownerName` TEXT, `valneTroId` INTEGER, `valneTroName` TEXT, `productPriceListId` INTEGER, `image` TEXT, `balance` REAL, `creditLimit` REAL, `division` TEXT, `district` TEXT, `thana` TEXT, `union` TEXT, `subSegmentNames` TEXT, `salesCenterId` INTEGER, `distributionRouteId` INTEGER, `distributionRouteName` TEXT, `marketNames` TEXT, `allMarketIdList` TEXT, `isApproved` INTEGER, `canEdit` INTEGER, `canApprove` INTEGER, `approvalListJson` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chemists_id` ON `chemists` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `competitor` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `shortName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_competitor_id` ON `competitor` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `competitor_products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `code` TEXT, `name` TEXT, `tradePrice` REAL, `competitorId` INTEGER, `competitorName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_competitor_products_id` ON `competitor_products` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `requiredForDoctor` INTEGER, `requiredForChemist` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contact_types_id` ON `contact_types` (`id`)");
                // startTime and endTime are TEXT, whereas dates in the draft, order and
                // prescription tables are INTEGER. SQL sorts and compares TEXT character by
                // character, so an unpadded "9:00" sorts after "10:00".
                db.execSQL("CREATE TABLE IF NOT EXISTS `daily_shifts` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `startTime` TEXT, `endTime` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_daily_shifts_id` ON `daily_shifts` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `degrees` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_degrees_id` ON `degrees` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `distribution_routes` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `salesCenterId` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_distribution_routes_id` ON `distribution_routes` (`id`)");
                // This table has no server `id`. Instead, the unique index on partyId keeps at
                // most one draft per non-null partyId, so saving a second draft for the same party
                // conflicts with the first and is resolved by the insert's conflict clause.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dms_order_drafts` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `partyId` INTEGER, `orderDate` INTEGER, `chemistId` INTEGER, `chemistName` TEXT, `chemistCode` TEXT, `totalAmount` REAL, `deliveryDate` INTEGER, `payload` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dms_order_drafts_partyId` ON `dms_order_drafts` (`partyId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_categories` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_categories_id` ON `doctor_categories` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_designations` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_designations_id` ON `doctor_designations` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_image_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `required` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_image_types_id` ON `doctor_image_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `doctorId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT, `marketLevelId` INTEGER, `marketLevelName` TEXT, `marketRank` INTEGER, `categoryId` INTEGER, `categoryName` TEXT, `averagePrescriptionCount` INTEGER, `topDoctor` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_markets_id` ON `doctor_markets` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_product_brands` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `doctorId` INTEGER, `productBrandId` INTEGER, `productBrandName` TEXT, `priority` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_product_brands_id` ON `doctor_product_brands` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_sub_segments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `doctorId` INTEGER, `subSegmentId` INTEGER, `subSegmentName` TEXT, `segmentId` INTEGER, `segmentName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_sub_segments_id` ON `doctor_sub_segments` (`id`)");
                // This table has no unique index, so drafts are told apart only by `__id`. Saving
                // the same visit again adds a new row unless the caller updates or deletes by
                // `__id`. The *Json TEXT columns hold nested data as strings that the schema never
                // inspects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_visit_drafts` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `selectedId` INTEGER, `territoryCode` TEXT, `doctorId` INTEGER, `name` TEXT, `visitDate` INTEGER, `createdAt` INTEGER, `visitSummaryId` INTEGER, `institutionDetailId` INTEGER, `institutionId` INTEGER, `instituteId` INTEGER, `instituteName` TEXT, `selectedItemsJson` TEXT, `visitBrandsJson` TEXT, `promisedBrandsJson` TEXT, `giftProductsJson` TEXT, `sampleProductsJson` TEXT, `journalProductsJson` TEXT, `ppmProductsJson` TEXT, `message` TEXT, `totalValue` REAL, `discountValue` REAL, `giftImagePath` TEXT, `sampleImagePath` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_visit_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_visit_types_id` ON `doctor_visit_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctors` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `code` TEXT, `name` TEXT, `address` TEXT, `imagePath` TEXT, `isApproved` INTEGER, `designationId` INTEGER, `designationName` TEXT, `degree` TEXT, `speciality` TEXT, `institute` TEXT, `category` TEXT, `marketId` INTEGER, `marketName` TEXT, `categoryName` TEXT, `categoryCode` TEXT, `allMarketIdList` TEXT, `degreesJson` TEXT, `specialitiesJson` TEXT, `subSpecialitiesJson` TEXT, `brandsJson` TEXT, `contactsJson` TEXT, `imagesJson` TEXT, `institutesJson` TEXT, `subSegmentsJson` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctors_id` ON `doctors` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `expense_fields` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `fieldName` TEXT, `required` INTEGER, `expenseTypeId` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_expense_fields_id` ON `expense_fields` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `expense_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `imageRequired` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_expense_types_id` ON `expense_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `institute_departments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_institute_departments_id` ON `institute_departments` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `institute_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `instituteId` INTEGER, `marketId` INTEGER, `marketName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_institute_markets_id` ON `institute_markets` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `institutes` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `address` TEXT, `instituteTypeId` INTEGER, `instituteTypeName` TEXT, `latitude` REAL, `longitude` REAL, `image` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_institutes_id` ON `institutes` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `active` INTEGER, `cashPaymentAllowed` INTEGER, `creditPaymentAllowed` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invoice_types_id` ON `invoice_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `market_level` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `marketLevelName` TEXT, `rank` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_level_id` ON `market_level` (`id`)");
                // parentMarketId points at another markets row without any constraint, so a parent
                // can be missing. isDeleted is an ordinary INTEGER column: flagged rows stay in
                // the table and are excluded only by queries that filter on it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `rank` INTEGER, `marketLevelId` INTEGER, `marketLevelName` TEXT, `parentMarketId` INTEGER, `effectivePriceListId` INTEGER, `allMarketIdList` TEXT, `referenceId` INTEGER, `isDeleted` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_markets_id` ON `markets` (`id`)");
                // This table has neither a server id nor an index, so every inserted notification
                // becomes a new row even when title, body and sentAt repeat an earlier one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `sentAt` TEXT)");
                // `guid` has no unique index here, nor in prescriptions, surveys or rx_survey, so
                // the schema does not stop two rows sharing a guid. adjustment and total are REAL,
                // which is binary floating point, so sums can carry rounding: 0.1 + 0.2 yields
                // 0.30000000000000004.
                db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT, `createdAt` INTEGER, `chemistId` INTEGER, `chemistName` TEXT, `marketId` INTEGER, `detailsJson` TEXT, `adjustment` REAL, `total` REAL, `campaignList` TEXT, `deliveryDate` INTEGER, `paymentType` TEXT, `collectionDate` INTEGER, `latitude` REAL, `longitude` REAL, `comment` TEXT)");
                // Unlike the other tables, this name is camelCase. SQLite matches table names
                // case-insensitively, so `paymentmethods` names the same table, and creating a
                // second table that differs only in case would fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `paymentMethods` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `bankAccountRequired` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_paymentMethods_id` ON `paymentMethods` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `prescription_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_prescription_types_id` ON `prescription_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `prescriptions` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT, `calendar` INTEGER, `doctorId` INTEGER, `doctorName` TEXT, `chamberId` INTEGER, `chamberName` TEXT, `instituteId` INTEGER, `instituteName` TEXT, `instituteDepartmentId` INTEGER, `instituteDepartmentName` TEXT, `instituteChamberType` TEXT, `marketId` INTEGER, `marketName` TEXT, `prescriptionTypeId` INTEGER, `prescriptionTypeName` TEXT, `imageId` INTEGER, `imagePath` TEXT, `thumbnailImagePath` TEXT, `imageSavedFromApp` INTEGER, `productIdList` TEXT, `competitorProductIdList` TEXT, `latitude` REAL, `longitude` REAL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_brand_product_lines` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `productBrandId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_brand_product_lines_id` ON `product_brand_product_lines` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_brands` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `commercial` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_brands_id` ON `product_brands` (`id`)");
                // This table has no `id` and no index, so nothing in the schema stops two rows
                // with the same productPriceListId and productId pair. A lookup by that pair may
                // then return several rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_price_list_products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `productPriceListId` INTEGER, `productId` INTEGER, `price` REAL, `calculateVat` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_price_lists` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `validFrom` INTEGER, `validTo` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_price_lists_id` ON `product_price_lists` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `code` TEXT, `name` TEXT, `tp` REAL, `mrp` REAL, `vat` REAL, `discount` REAL, `productBrandId` INTEGER, `productBrandName` TEXT, `commercial` INTEGER, `sample` INTEGER, `gift` INTEGER, `description` TEXT, `imageUrlList` TEXT, `strength` TEXT, `presentation` TEXT, `ppm` INTEGER, `availableForOrder` INTEGER, `journal` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_id` ON `products` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `return_reasons` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_return_reasons_id` ON `return_reasons` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `rx_survey` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT, `calendar` INTEGER, `thumbnailImagePath` TEXT, `imagePath` TEXT, `imageSavedFromApp` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `rx_survey_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rx_survey_types_id` ON `rx_survey_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sales_centers` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sales_centers_id` ON `sales_centers` (`id`)");
                // This table has an `id` column but, unlike most tables, no unique index on it, so
                // the same id can be stored in more than one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_doctors` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `json` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `segments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `forDoctor` INTEGER, `forChemist` INTEGER, `forProduct` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_segments_id` ON `segments` (`id`)");
                // Key/value store: the unique index on `key` allows one row per key. Storing a new
                // value for an existing key means updating or replacing that row rather than
                // inserting a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shared_pref_table` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shared_pref_table_key` ON `shared_pref_table` (`key`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `siteId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_site_markets_id` ON `site_markets` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_owner_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_site_owner_types_id` ON `site_owner_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_product_lines` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `siteId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_site_product_lines_id` ON `site_product_lines` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `site_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_site_types_id` ON `site_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `secondaryCode` TEXT, `address` TEXT, `mobile` TEXT, `latitude` REAL, `longitude` REAL, `siteTypeId` INTEGER, `siteTypeName` TEXT, `ownerTypeId` INTEGER, `ownerTypeName` TEXT, `ownerName` TEXT, `marketNames` TEXT, `allMarketIdList` TEXT, `image` TEXT, `canApprove` INTEGER, `isApproved` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sites_id` ON `sites` (`id`)");
                // Here marketId is itself the INTEGER PRIMARY KEY, without AUTOINCREMENT, so it
                // aliases the rowid and a duplicate marketId conflicts on the key. An insert with
                // a null marketId gets the largest current value plus one, for example 8 when the
                // largest is 7. If row 7 is deleted first, the next such insert gets 7 again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sla_market` (`marketId` INTEGER PRIMARY KEY, `createdAt` INTEGER, `marketEntityJson` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `specialities` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_specialities_id` ON `specialities` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sub_segments` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `segmentId` INTEGER, `segmentName` TEXT, `referenceId` INTEGER, `isDeleted` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sub_segments_id` ON `sub_segments` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sub_specialities` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `specialityId` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sub_specialities_id` ON `sub_specialities` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `survey_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_survey_types_id` ON `survey_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT, `createdAt` INTEGER, `name` TEXT, `chemistId` INTEGER, `chemistName` TEXT, `siteId` INTEGER, `siteName` TEXT, `doctorId` INTEGER, `doctorName` TEXT, `employeeId` INTEGER, `employeeName` TEXT, `detailsJson` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tour_purposes` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tour_purposes_id` ON `tour_purposes` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tour_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tour_types_id` ON `tour_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `transports` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transports_id` ON `transports` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_roles` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `rank` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_roles_id` ON `user_roles` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `designation` TEXT, `userRoleId` INTEGER, `userRoleName` TEXT, `marketLevelId` INTEGER, `rank` INTEGER, `marketList` TEXT, `allMarketIdList` TEXT, `image` TEXT, `marketIdList` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_id` ON `users` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `visit_type_fields` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `required` INTEGER, `dataType` TEXT, `sequence` INTEGER, `visitTypeId` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_visit_type_fields_id` ON `visit_type_fields` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `visit_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `customerRequired` INTEGER, `doctorRequired` INTEGER, `siteRequired` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_visit_types_id` ON `visit_types` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `visit_user_roles` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_visit_user_roles_id` ON `visit_user_roles` (`id`)");
                // room_master_table is Room's own bookkeeping table. It is absent from
                // dropAllTables, the tracker's list and clearAllTables, so its row survives
                // destructive rebuilds and clears.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single identity row. Running creation
                // again overwrites the value instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            // Drops exactly the tables createAllTables makes, in the same order; with no foreign
            // keys declared, the order does not matter. IF EXISTS lets it run on a file where some
            // tables never existed. A table added to createAllTables but not here would survive a
            // destructive rebuild with its old columns, and IF NOT EXISTS would then leave it
            // unchanged.
            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `allowed_promotion_types`");
                db.execSQL("DROP TABLE IF EXISTS `chamber_types`");
                db.execSQL("DROP TABLE IF EXISTS `chambers`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_markets`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_product_lines`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_sub_segments`");
                db.execSQL("DROP TABLE IF EXISTS `chemist_types`");
                db.execSQL("DROP TABLE IF EXISTS `chemists`");
                db.execSQL("DROP TABLE IF EXISTS `competitor`");
                db.execSQL("DROP TABLE IF EXISTS `competitor_products`");
                db.execSQL("DROP TABLE IF EXISTS `contact_types`");
                db.execSQL("DROP TABLE IF EXISTS `daily_shifts`");
                db.execSQL("DROP TABLE IF EXISTS `degrees`");
                db.execSQL("DROP TABLE IF EXISTS `distribution_routes`");
                db.execSQL("DROP TABLE IF EXISTS `dms_order_drafts`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_categories`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_designations`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_image_types`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_markets`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_product_brands`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_sub_segments`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_visit_drafts`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_visit_types`");
                db.execSQL("DROP TABLE IF EXISTS `doctors`");
                db.execSQL("DROP TABLE IF EXISTS `expense_fields`");
                db.execSQL("DROP TABLE IF EXISTS `expense_types`");
                db.execSQL("DROP TABLE IF EXISTS `institute_departments`");
                db.execSQL("DROP TABLE IF EXISTS `institute_markets`");
                db.execSQL("DROP TABLE IF EXISTS `institutes`");
                db.execSQL("DROP TABLE IF EXISTS `invoice_types`");
                db.execSQL("DROP TABLE IF EXISTS `market_level`");
                db.execSQL("DROP TABLE IF EXISTS `markets`");
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
                db.execSQL("DROP TABLE IF EXISTS `orders`");
                db.execSQL("DROP TABLE IF EXISTS `paymentMethods`");
                db.execSQL("DROP TABLE IF EXISTS `prescription_types`");
                db.execSQL("DROP TABLE IF EXISTS `prescriptions`");
                db.execSQL("DROP TABLE IF EXISTS `product_brand_product_lines`");
                db.execSQL("DROP TABLE IF EXISTS `product_brands`");
                db.execSQL("DROP TABLE IF EXISTS `product_price_list_products`");
                db.execSQL("DROP TABLE IF EXISTS `product_price_lists`");
                db.execSQL("DROP TABLE IF EXISTS `products`");
                db.execSQL("DROP TABLE IF EXISTS `return_reasons`");
                db.execSQL("DROP TABLE IF EXISTS `rx_survey`");
                db.execSQL("DROP TABLE IF EXISTS `rx_survey_types`");
                db.execSQL("DROP TABLE IF EXISTS `sales_centers`");
                db.execSQL("DROP TABLE IF EXISTS `saved_doctors`");
                db.execSQL("DROP TABLE IF EXISTS `segments`");
                db.execSQL("DROP TABLE IF EXISTS `shared_pref_table`");
                db.execSQL("DROP TABLE IF EXISTS `site_markets`");
                db.execSQL("DROP TABLE IF EXISTS `site_owner_types`");
                db.execSQL("DROP TABLE IF EXISTS `site_product_lines`");
                db.execSQL("DROP TABLE IF EXISTS `site_types`");
                db.execSQL("DROP TABLE IF EXISTS `sites`");
                db.execSQL("DROP TABLE IF EXISTS `sla_market`");
                db.execSQL("DROP TABLE IF EXISTS `specialities`");
                db.execSQL("DROP TABLE IF EXISTS `sub_segments`");
                db.execSQL("DROP TABLE IF EXISTS `sub_specialities`");
                db.execSQL("DROP TABLE IF EXISTS `survey_types`");
                db.execSQL("DROP TABLE IF EXISTS `surveys`");
                db.execSQL("DROP TABLE IF EXISTS `tour_purposes`");
                db.execSQL("DROP TABLE IF EXISTS `tour_types`");
                db.execSQL("DROP TABLE IF EXISTS `transports`");
                db.execSQL("DROP TABLE IF EXISTS `user_roles`");
                db.execSQL("DROP TABLE IF EXISTS `users`");
                db.execSQL("DROP TABLE IF EXISTS `visit_type_fields`");
                db.execSQL("DROP TABLE IF EXISTS `visit_types`");
                db.execSQL("DROP TABLE IF EXISTS `visit_user_roles`");
            }

            // Nothing extra happens once a new file's tables exist; createAllTables has already
            // written the identity row.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            // Runs after every successful open, whether the file was just created or already
            // existed.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the open connection in RoomDatabase's field so the base class works
                // against this same connection.
                mDatabase = db;
                // Sets up change tracking on this connection for the tables named in
                // createInvalidationTracker, so observers of those tables hear about writes made
                // through Room.
                internalInitInvalidationTracker(db);
            }

            // No work is done before a migration; any registered migration has to carry all of its
            // own SQL.
            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // Likewise, nothing runs after migrations complete, so any cleanup belongs in the
            // migration steps themselves.
            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // Always reports success with no message. The helper therefore accepts existing tables
            // after creation or migration without comparing their columns to the statements above.
            // A file whose tables differ still opens, and the mismatch shows up when a query
            // touches a missing or differently typed column.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Attaching the callback here is what makes the factory's helper call into the delegate
        // above. A null config.name gives an in-memory database under SupportSQLiteOpenHelper.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        // The factory comes from the configuration, so the concrete SQLite implementation is
        // chosen when the configuration is built, not in this class.
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    /**
     * Builds the tracker over every table from createAllTables. A table left out of this list is
     * never reported as changed to observers. Room also rejects an observer for a table name it
     * does not know, so this list must follow createAllTables exactly.
     */
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no table is shadowed by another and no view depends on any
        // table. A change is therefore reported under the table's own name only.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "allowed_promotion_types",
                "chamber_types",
                "chambers",
                "chemist_markets",
                "chemist_product_lines",
                "chemist_sub_segments",
                "chemist_types",
                "chemists",
                "competitor",
                "competitor_products",
                "contact_types",
                "daily_shifts",
                "degrees",
                "distribution_routes",
                "dms_order_drafts",
                "doctor_categories",
                "doctor_designations",
                "doctor_image_types",
                "doctor_markets",
                "doctor_product_brands",
                "doctor_sub_segments",
                "doctor_visit_drafts",
                "doctor_visit_types",
                "doctors",
                "expense_fields",
                "expense_types",
                "institute_departments",
                "institute_markets",
                "institutes",
                "invoice_types",
                "market_level",
                "markets",
                "notifications",
                "orders",
                "paymentMethods",
                "prescription_types",
                "prescriptions",
                "product_brand_product_lines",
                "product_brands",
                "product_price_list_products",
                "product_price_lists",
                "products",
                "return_reasons",
                "rx_survey",
                "rx_survey_types",
                "sales_centers",
                "saved_doctors",
                "segments",
                "shared_pref_table",
                "site_markets",
                "site_owner_types",
                "site_product_lines",
                "site_types",
                "sites",
                "sla_market",
                "specialities",
                "sub_segments",
                "sub_specialities",
                "survey_types",
                "surveys",
                "tour_purposes",
                "tour_types",
                "transports",
                "user_roles",
                "users",
                "visit_type_fields",
                "visit_types",
                "visit_user_roles");
    }

    /**
     * Empties every table in one transaction and then compacts the file. Row ids are not reset,
     * because DELETE leaves AUTOINCREMENT counters in place. If chemists last issued `__id` 120,
     * the first chemist inserted after clearing gets 121, whereas the emptied sla_market, keyed
     * without AUTOINCREMENT, hands out 1 again.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless Room was built to allow main-thread queries, since the
        // deletes, checkpoint and VACUUM below all block.
        super.assertNotMainThread();
        // The statements run on the writable connection, but the transaction is opened through
        // RoomDatabase so its invalidation bookkeeping runs too. Observers of the cleared tables
        // are therefore notified once the transaction ends.
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Opened inside try so that endTransaction in finally always pairs with it, even if a
            // DELETE throws.
            super.beginTransaction();
            // DELETE without WHERE removes all rows but keeps each table, its indexes and its
            // schema. room_master_table is not listed, so the identity row stays.
            db.execSQL("DELETE FROM `allowed_promotion_types`");
            db.execSQL("DELETE FROM `chamber_types`");
            db.execSQL("DELETE FROM `chambers`");
            db.execSQL("DELETE FROM `chemist_markets`");
            db.execSQL("DELETE FROM `chemist_product_lines`");
            db.execSQL("DELETE FROM `chemist_sub_segments`");
            db.execSQL("DELETE FROM `chemist_types`");
            db.execSQL("DELETE FROM `chemists`");
            db.execSQL("DELETE FROM `competitor`");
            db.execSQL("DELETE FROM `competitor_products`");
            db.execSQL("DELETE FROM `contact_types`");
            db.execSQL("DELETE FROM `daily_shifts`");
            db.execSQL("DELETE FROM `degrees`");
            db.execSQL("DELETE FROM `distribution_routes`");
            db.execSQL("DELETE FROM `dms_order_drafts`");
            db.execSQL("DELETE FROM `doctor_categories`");
            db.execSQL("DELETE FROM `doctor_designations`");
            db.execSQL("DELETE FROM `doctor_image_types`");
            db.execSQL("DELETE FROM `doctor_markets`");
            db.execSQL("DELETE FROM `doctor_product_brands`");
            db.execSQL("DELETE FROM `doctor_sub_segments`");
            db.execSQL("DELETE FROM `doctor_visit_drafts`");
            db.execSQL("DELETE FROM `doctor_visit_types`");
            db.execSQL("DELETE FROM `doctors`");
            db.execSQL("DELETE FROM `expense_fields`");
            db.execSQL("DELETE FROM `expense_types`");
            db.execSQL("DELETE FROM `institute_departments`");
            db.execSQL("DELETE FROM `institute_markets`");
            db.execSQL("DELETE FROM `institutes`");
            db.execSQL("DELETE FROM `invoice_types`");
            db.execSQL("DELETE FROM `market_level`");
            db.execSQL("DELETE FROM `markets`");
            db.execSQL("DELETE FROM `notifications`");
            db.execSQL("DELETE FROM `orders`");
            db.execSQL("DELETE FROM `paymentMethods`");
            db.execSQL("DELETE FROM `prescription_types`");
            db.execSQL("DELETE FROM `prescriptions`");
            db.execSQL("DELETE FROM `product_brand_product_lines`");
            db.execSQL("DELETE FROM `product_brands`");
            db.execSQL("DELETE FROM `product_price_list_products`");
            db.execSQL("DELETE FROM `product_price_lists`");
            db.execSQL("DELETE FROM `products`");
            db.execSQL("DELETE FROM `return_reasons`");
            db.execSQL("DELETE FROM `rx_survey`");
            db.execSQL("DELETE FROM `rx_survey_types`");
            db.execSQL("DELETE FROM `sales_centers`");
            db.execSQL("DELETE FROM `saved_doctors`");
            db.execSQL("DELETE FROM `segments`");
            db.execSQL("DELETE FROM `shared_pref_table`");
            db.execSQL("DELETE FROM `site_markets`");
            db.execSQL("DELETE FROM `site_owner_types`");
            db.execSQL("DELETE FROM `site_product_lines`");
            db.execSQL("DELETE FROM `site_types`");
            db.execSQL("DELETE FROM `sites`");
            db.execSQL("DELETE FROM `sla_market`");
            db.execSQL("DELETE FROM `specialities`");
            db.execSQL("DELETE FROM `sub_segments`");
            db.execSQL("DELETE FROM `sub_specialities`");
            db.execSQL("DELETE FROM `survey_types`");
            db.execSQL("DELETE FROM `surveys`");
            db.execSQL("DELETE FROM `tour_purposes`");
            db.execSQL("DELETE FROM `tour_types`");
            db.execSQL("DELETE FROM `transports`");
            db.execSQL("DELETE FROM `user_roles`");
            db.execSQL("DELETE FROM `users`");
            db.execSQL("DELETE FROM `visit_type_fields`");
            db.execSQL("DELETE FROM `visit_types`");
            db.execSQL("DELETE FROM `visit_user_roles`");
            // Success is marked only after every DELETE has run. If any of them throws first,
            // endTransaction rolls back all the deletes and no table is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction whether or not the deletes succeeded; a commit happens only if
            // setTransactionSuccessful was reached. When this call is nested inside an outer
            // transaction, the rows stay deleted only if that outer transaction commits.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When this method runs within an outer
            // transaction, that transaction is still open here and the VACUUM is skipped.
            if (!db.inTransaction()) {
                // VACUUM rebuilds the file so the pages freed by the deletes are returned and the
                // file shrinks on disk.
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells Room, for each DAO type, which type-converter classes must be supplied through the
     * builder. Every list is empty, so no DAO here depends on an injected converter instance. The
     * keys are the declared return types of the accessors below, not their concrete classes.
     */
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(DegreeDao.class, Collections.<Class<?>>emptyList());
        map.put(AllowedPromotionTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(BaseSurveyDao.class, Collections.<Class<?>>emptyList());
        map.put(EntityWithParentDao.class, Collections.<Class<?>>emptyList());
        map.put(ChamberTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(ChemistSubSegmentDaoBase.class, Collections.<Class<?>>emptyList());
        map.put(ChamberDao.class, Collections.<Class<?>>emptyList());
        map.put(ChemistMarketDao.class, Collections.<Class<?>>emptyList());
        map.put(ChemistProductLineDao.class, Collections.<Class<?>>emptyList());
        map.put(BrandDao.class, Collections.<Class<?>>emptyList());
        map.put(VisitDao.class, Collections.<Class<?>>emptyList());
        map.put(ProductDao.class, Collections.<Class<?>>emptyList());
        map.put(ContactTypeDaoBase.class, Collections.<Class<?>>emptyList());
        map.put(MarketBaseDao.class, Collections.<Class<?>>emptyList());
        map.put(ProductDao2.class, Collections.<Class<?>>emptyList());
        map.put(DistributionRouteDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorProductBrandDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorCategoryDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorDesignationDao.class, Collections.<Class<?>>emptyList());
        map.put(BaseDoctorImageTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorMarketDao.class, Collections.<Class<?>>emptyList());
        map.put(AbstractChemistSubSegmentDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorVisitTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(ExpenseFieldDaoBase.class, Collections.<Class<?>>emptyList());
        map.put(ExpenseTypeBaseDao.class, Collections.<Class<?>>emptyList());
        map.put(InstituteDao.class, Collections.<Class<?>>emptyList());
        map.put(InstituteDepartmentDao.class, Collections.<Class<?>>emptyList());
        map.put(ChildEntityDao.class, Collections.<Class<?>>emptyList());
        map.put(InvoiceTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(MarketDao.class, Collections.<Class<?>>emptyList());
        map.put(BaseMarketLevelDao.class, Collections.<Class<?>>emptyList());
        map.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        map.put(AbstractCategoryDao.class, Collections.<Class<?>>emptyList());
        map.put(PrescriptionTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(ProductBrandDaoBase.class, Collections.<Class<?>>emptyList());
        map.put(CourseDao.class, Collections.<Class<?>>emptyList());
        map.put(ProductBrandLineBaseDao.class, Collections.<Class<?>>emptyList());
        map.put(ScopedEntityDao.class, Collections.<Class<?>>emptyList());
        map.put(ProductPriceListDao.class, Collections.<Class<?>>emptyList());
        map.put(BaseQuavoLorTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(TagDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorDao2.class, Collections.<Class<?>>emptyList());
        map.put(ReturnReasonDao.class, Collections.<Class<?>>emptyList());
        map.put(SalesCenterDao.class, Collections.<Class<?>>emptyList());
        map.put(AbstractOfferDao.class, Collections.<Class<?>>emptyList());
        map.put(AppointmentDao.class, Collections.<Class<?>>emptyList());
        map.put(ProductChildDaoBase.class, Collections.<Class<?>>emptyList());
        map.put(SiteOwnerTypeDaoBase.class, Collections.<Class<?>>emptyList());
        map.put(ScheduleDao.class, Collections.<Class<?>>emptyList());
        map.put(SiteTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(AbstractBrandDao.class, Collections.<Class<?>>emptyList());
        map.put(SimpleEntityDao.class, Collections.<Class<?>>emptyList());
        map.put(SubSegmentDao.class, Collections.<Class<?>>emptyList());
        map.put(SegmentDao.class, Collections.<Class<?>>emptyList());
        map.put(SpecialtyDao.class, Collections.<Class<?>>emptyList());
        map.put(ReferenceDao.class, Collections.<Class<?>>emptyList());
        map.put(DoctorSegmentDao.class, Collections.<Class<?>>emptyList());
        map.put(ChemistDao.class, Collections.<Class<?>>emptyList());
        map.put(ReferralTypeDao.class, Collections.<Class<?>>emptyList());
        map.put(ProductDaoBase.class, Collections.<Class<?>>emptyList());
        map.put(UserBaseDao.class, Collections.<Class<?>>emptyList());
        map.put(VisitUserRoleDao.class, Collections.<Class<?>>emptyList());
        map.put(ValneTroDao.class, Collections.<Class<?>>emptyList());
        map.put(SlaMarketDao.class, Collections.<Class<?>>emptyList());
        map.put(VisitTypeFieldDao.class, Collections.<Class<?>>emptyList());
        map.put(AnnouncementDao.class, Collections.<Class<?>>emptyList());
        map.put(DmsOrderDraftDao.class, Collections.<Class<?>>emptyList());
        return map;
    }

    /**
     * No auto-migration spec classes are needed, so Room expects none to be registered for this
     * database.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Contributes no automatic migration steps; the specs map passed in is not read.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    /**
     * Every accessor below follows this shape: a lock-free fast path, then a locked re-check that
     * builds the DAO at most once per database instance. After the first call, the same object is
     * returned for the life of the instance.
     */
    @Override
    public DegreeDao academicDegreeDao() {
        // Fast path: once the field is set, the volatile read alone returns it, so later calls
        // take no lock.
        if (_academicDegreeDao != null) {
            return _academicDegreeDao;
        }
        // Locks the database instance, and every accessor here locks that same monitor. Two
        // threads calling different accessors for the first time may therefore briefly wait on
        // each other.
        synchronized (this) {
            // The re-check under the lock prevents a second construction. If threads A and B both
            // see null above, A enters first and builds DegreeDaoImpl; B then finds the field set
            // and returns A's object.
            if (_academicDegreeDao == null) {
                // The DAO receives this database instance, so its work goes through this class's
                // open helper and transactions.
                _academicDegreeDao = new DegreeDaoImpl(this);
            }
            return _academicDegreeDao;
        }
    }

    /**
     * Hands out a single AllowedPromotionTypeDaoImpl, typed as AllowedPromotionTypeDao, created
     * under the instance lock on the first call and reused afterwards.
     */
    @Override
    public AllowedPromotionTypeDao allowedPromotionTypeDao() {
        if (_allowedPromotionTypeDao != null) {
            return _allowedPromotionTypeDao;
        }
        synchronized (this) {
            if (_allowedPromotionTypeDao == null) {
                _allowedPromotionTypeDao = new AllowedPromotionTypeDaoImpl(this);
            }
            return _allowedPromotionTypeDao;
        }
    }

    /**
     * Lazily creates one SurveyDao and returns it through the BaseSurveyDao type held in
     * _appointmentDao; every later call yields that same object.
     */
    @Override
    public BaseSurveyDao appointmentDao() {
        if (_appointmentDao != null) {
            return _appointmentDao;
        }
        synchronized (this) {
            if (_appointmentDao == null) {
                _appointmentDao = new SurveyDao(this);
            }
            return _appointmentDao;
        }
    }

    /**
     * Builds an EntityWithParentDao_Impl once and returns it as EntityWithParentDao from
     * _chamberDao on this and every later call.
     */
    @Override
    public EntityWithParentDao chamberDao() {
        if (_chamberDao != null) {
            return _chamberDao;
        }
        synchronized (this) {
            if (_chamberDao == null) {
                _chamberDao = new EntityWithParentDao_Impl(this);
            }
            return _chamberDao;
        }
    }

    /**
     * Returns the shared ChamberTypeDaoImpl as ChamberTypeDao, constructing it with this database
     * only on first use.
     */
    @Override
    public ChamberTypeDao chamberTypeDao() {
        if (_chamberTypeDao != null) {
            return _chamberTypeDao;
        }
        synchronized (this) {
            if (_chamberTypeDao == null) {
                _chamberTypeDao = new ChamberTypeDaoImpl(this);
            }
            return _chamberTypeDao;
        }
    }

    /**
     * Creates one ChemistSubSegmentDao, stored in _chemistContactDao as ChemistSubSegmentDaoBase,
     * and returns that same instance thereafter.
     */
    @Override
    public ChemistSubSegmentDaoBase chemistContactDao() {
        if (_chemistContactDao != null) {
            return _chemistContactDao;
        }
        synchronized (this) {
            if (_chemistContactDao == null) {
                _chemistContactDao = new ChemistSubSegmentDao(this);
            }
            return _chemistContactDao;
        }
    }

    /**
     * Returns a ChamberDao_Impl typed as ChamberDao and cached in _chemistDao; whichever caller
     * first takes the lock builds it.
     */
    @Override
    public ChamberDao chemistDao() {
        if (_chemistDao != null) {
            return _chemistDao;
        }
        synchronized (this) {
            if (_chemistDao == null) {
                _chemistDao = new ChamberDao_Impl(this);
            }
            return _chemistDao;
        }
    }

    /**
     * Keeps one ChemistMarketDao_Impl per database, returned as ChemistMarketDao and reused after
     * the first construction.
     */
    @Override
    public ChemistMarketDao chemistMarketDao() {
        if (_chemistMarketDao != null) {
            return _chemistMarketDao;
        }
        synchronized (this) {
            if (_chemistMarketDao == null) {
                _chemistMarketDao = new ChemistMarketDao_Impl(this);
            }
            return _chemistMarketDao;
        }
    }

    /**
     * Lazily yields a single ChemistProductLineDaoImpl as ChemistProductLineDao, built once under
     * the shared lock.
     */
    @Override
    public ChemistProductLineDao chemistProductLineDao() {
        if (_chemistProductLineDao != null) {
            return _chemistProductLineDao;
        }
        synchronized (this) {
            if (_chemistProductLineDao == null) {
                _chemistProductLineDao = new ChemistProductLineDaoImpl(this);
            }
            return _chemistProductLineDao;
        }
    }

    /**
     * Returns one CompetitorDaoImpl typed as BrandDao from _competitorDao, building it under the
     * lock if it is not yet present.
     */
    @Override
    public BrandDao competitorDao() {
        if (_competitorDao != null) {
            return _competitorDao;
        }
        synchronized (this) {
            if (_competitorDao == null) {
                _competitorDao = new CompetitorDaoImpl(this);
            }
            return _competitorDao;
        }
    }

    /**
     * Builds a CompetitorProductDao once and returns it as VisitDao, cached in
     * _competitorProductDao.
     */
    @Override
    public VisitDao competitorProductDao() {
        if (_competitorProductDao != null) {
            return _competitorProductDao;
        }
        synchronized (this) {
            if (_competitorProductDao == null) {
                _competitorProductDao = new CompetitorProductDao(this);
            }
            return _competitorProductDao;
        }
    }

    /**
     * Returns a SavedDoctorDao, typed as ProductDao and held in _configDao, created on the first
     * call only.
     */
    @Override
    public ProductDao configDao() {
        if (_configDao != null) {
            return _configDao;
        }
        synchronized (this) {
            if (_configDao == null) {
                _configDao = new SavedDoctorDao(this);
            }
            return _configDao;
        }
    }

    /**
     * Hands back a single ContactTypeDao through the ContactTypeDaoBase type, built lazily under
     * the instance lock.
     */
    @Override
    public ContactTypeDaoBase contactTypeDao() {
        if (_contactTypeDao != null) {
            return _contactTypeDao;
        }
        synchronized (this) {
            if (_contactTypeDao == null) {
                _contactTypeDao = new ContactTypeDao(this);
            }
            return _contactTypeDao;
        }
    }

    /**
     * Creates one DailyShiftDao on first use and returns it as MarketBaseDao via _dailyShiftDao.
     */
    @Override
    public MarketBaseDao dailyShiftDao() {
        if (_dailyShiftDao != null) {
            return _dailyShiftDao;
        }
        synchronized (this) {
            if (_dailyShiftDao == null) {
                _dailyShiftDao = new DailyShiftDao(this);
            }
            return _dailyShiftDao;
        }
    }

    /**
     * Returns a SharedPrefDaoImpl typed as ProductDao2, stored in _dashboardCountValueDao after
     * its first construction.
     */
    @Override
    public ProductDao2 dashboardCountValueDao() {
        if (_dashboardCountValueDao != null) {
            return _dashboardCountValueDao;
        }
        synchronized (this) {
            if (_dashboardCountValueDao == null) {
                _dashboardCountValueDao = new SharedPrefDaoImpl(this);
            }
            return _dashboardCountValueDao;
        }
    }

    /**
     * Keeps one DistributionRouteDao_Impl for this database, returned as DistributionRouteDao on
     * every call.
     */
    @Override
    public DistributionRouteDao distributionRouteDao() {
        if (_distributionRouteDao != null) {
            return _distributionRouteDao;
        }
        synchronized (this) {
            if (_distributionRouteDao == null) {
                _distributionRouteDao = new DistributionRouteDao_Impl(this);
            }
            return _distributionRouteDao;
        }
    }

    /**
     * Yields the cached DoctorProductBrandDaoImpl as DoctorProductBrandDao from _doctorBrandDao,
     * building it if the field is still null.
     */
    @Override
    public DoctorProductBrandDao doctorBrandDao() {
        if (_doctorBrandDao != null) {
            return _doctorBrandDao;
        }
        synchronized (this) {
            if (_doctorBrandDao == null) {
                _doctorBrandDao = new DoctorProductBrandDaoImpl(this);
            }
            return _doctorBrandDao;
        }
    }

    /**
     * Returns one DoctorCategoryDaoImpl as DoctorCategoryDao, constructed lazily with this
     * database.
     */
    @Override
    public DoctorCategoryDao doctorCategoryDao() {
        if (_doctorCategoryDao != null) {
            return _doctorCategoryDao;
        }
        synchronized (this) {
            if (_doctorCategoryDao == null) {
                _doctorCategoryDao = new DoctorCategoryDaoImpl(this);
            }
            return _doctorCategoryDao;
        }
    }

    /**
     * Creates on first use and caches a DoctorDao_Impl, returned as DoctorDao.
     */
    @Override
    public DoctorDao doctorDao() {
        if (_doctorDao != null) {
            return _doctorDao;
        }
        synchronized (this) {
            if (_doctorDao == null) {
                _doctorDao = new DoctorDao_Impl(this);
            }
            return _doctorDao;
        }
    }

    /**
     * Returns the single DoctorDesignationDaoImpl as DoctorDesignationDao, created under the
     * instance lock when first requested.
     */
    @Override
    public DoctorDesignationDao doctorDesignationDao() {
        if (_doctorDesignationDao != null) {
            return _doctorDesignationDao;
        }
        synchronized (this) {
            if (_doctorDesignationDao == null) {
                _doctorDesignationDao = new DoctorDesignationDaoImpl(this);
            }
            return _doctorDesignationDao;
        }
    }

    /**
     * Builds one DoctorImageTypeDao and returns it as BaseDoctorImageTypeDao on this and later
     * calls.
     */
    @Override
    public BaseDoctorImageTypeDao doctorImageTypeDao() {
        if (_doctorImageTypeDao != null) {
            return _doctorImageTypeDao;
        }
        synchronized (this) {
            if (_doctorImageTypeDao == null) {
                _doctorImageTypeDao = new DoctorImageTypeDao(this);
            }
            return _doctorImageTypeDao;
        }
    }

    /**
     * Keeps one DoctorMarketDao_Impl, typed as DoctorMarketDao, reused after the first call.
     */
    @Override
    public DoctorMarketDao doctorMarketDao() {
        if (_doctorMarketDao != null) {
            return _doctorMarketDao;
        }
        synchronized (this) {
            if (_doctorMarketDao == null) {
                _doctorMarketDao = new DoctorMarketDao_Impl(this);
            }
            return _doctorMarketDao;
        }
    }

    /**
     * Returns a DoctorSubSegmentDaoImpl typed as AbstractChemistSubSegmentDao, cached in
     * _doctorSubSegmentDao once built.
     */
    @Override
    public AbstractChemistSubSegmentDao doctorSubSegmentDao() {
        if (_doctorSubSegmentDao != null) {
            return _doctorSubSegmentDao;
        }
        synchronized (this) {
            if (_doctorSubSegmentDao == null) {
                _doctorSubSegmentDao = new DoctorSubSegmentDaoImpl(this);
            }
            return _doctorSubSegmentDao;
        }
    }

    /**
     * Creates a DoctorVisitTypeDaoImpl once and returns it as DoctorVisitTypeDao thereafter.
     */
    @Override
    public DoctorVisitTypeDao doctorVisitTypeDao() {
        if (_doctorVisitTypeDao != null) {
            return _doctorVisitTypeDao;
        }
        synchronized (this) {
            if (_doctorVisitTypeDao == null) {
                _doctorVisitTypeDao = new DoctorVisitTypeDaoImpl(this);
            }
            return _doctorVisitTypeDao;
        }
    }

    /**
     * Hands out a single ExpenseFieldDao through the ExpenseFieldDaoBase type, constructed on the
     * first call.
     */
    @Override
    public ExpenseFieldDaoBase expenseFieldDao() {
        if (_expenseFieldDao != null) {
            return _expenseFieldDao;
        }
        synchronized (this) {
            if (_expenseFieldDao == null) {
                _expenseFieldDao = new ExpenseFieldDao(this);
            }
            return _expenseFieldDao;
        }
    }

    /**
     * Returns one ExpenseTypeDao typed as ExpenseTypeBaseDao, built lazily under the shared lock.
     */
    @Override
    public ExpenseTypeBaseDao expenseTypeDao() {
        if (_expenseTypeDao != null) {
            return _expenseTypeDao;
        }
        synchronized (this) {
            if (_expenseTypeDao == null) {
                _expenseTypeDao = new ExpenseTypeDao(this);
            }
            return _expenseTypeDao;
        }
    }

    /**
     * Keeps one InstituteDaoImpl per database, returned as InstituteDao.
     */
    @Override
    public InstituteDao instituteDao() {
        if (_instituteDao != null) {
            return _instituteDao;
        }
        synchronized (this) {
            if (_instituteDao == null) {
                _instituteDao = new InstituteDaoImpl(this);
            }
            return _instituteDao;
        }
    }

    /**
     * Builds an InstituteDepartmentDao_Impl once and returns it as InstituteDepartmentDao.
     */
    @Override
    public InstituteDepartmentDao instituteDepartmentDao() {
        if (_instituteDepartmentDao != null) {
            return _instituteDepartmentDao;
        }
        synchronized (this) {
            if (_instituteDepartmentDao == null) {
                _instituteDepartmentDao = new InstituteDepartmentDao_Impl(this);
            }
            return _instituteDepartmentDao;
        }
    }

    /**
     * Returns a single InstituteMarketDao through the ChildEntityDao type held in
     * _instituteMarketDao.
     */
    @Override
    public ChildEntityDao instituteMarketDao() {
        if (_instituteMarketDao != null) {
            return _instituteMarketDao;
        }
        synchronized (this) {
            if (_instituteMarketDao == null) {
                _instituteMarketDao = new InstituteMarketDao(this);
            }
            return _instituteMarketDao;
        }
    }

    /**
     * Creates one InvoiceTypeDao_Impl on first use and returns it as InvoiceTypeDao afterwards.
     */
    @Override
    public InvoiceTypeDao invoiceTypeDao() {
        if (_invoiceTypeDao != null) {
            return _invoiceTypeDao;
        }
        synchronized (this) {
            if (_invoiceTypeDao == null) {
                _invoiceTypeDao = new InvoiceTypeDao_Impl(this);
            }
            return _invoiceTypeDao;
        }
    }

    /**
     * Returns the shared MarketDaoImpl as MarketDao, constructed with this database the first
     * time.
     */
    @Override
    public MarketDao marketDao() {
        if (_marketDao != null) {
            return _marketDao;
        }
        synchronized (this) {
            if (_marketDao == null) {
                _marketDao = new MarketDaoImpl(this);
            }
            return _marketDao;
        }
    }

    /**
     * Builds one MarketLevelDao and returns it as BaseMarketLevelDao from _marketLevelDao.
     */
    @Override
    public BaseMarketLevelDao marketLevelDao() {
        if (_marketLevelDao != null) {
            return _marketLevelDao;
        }
        synchronized (this) {
            if (_marketLevelDao == null) {
                _marketLevelDao = new MarketLevelDao(this);
            }
            return _marketLevelDao;
        }
    }

    /**
     * Keeps a single NotificationDao_Impl, typed as NotificationDao, created when first requested.
     */
    @Override
    public NotificationDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        }
        synchronized (this) {
            if (_notificationDao == null) {
                _notificationDao = new NotificationDao_Impl(this);
            }
            return _notificationDao;
        }
    }

    /**
     * Returns a PaymentMethodDaoImpl typed as AbstractCategoryDao, cached in _paymentMethodDao
     * after its first construction.
     */
    @Override
    public AbstractCategoryDao paymentMethodDao() {
        if (_paymentMethodDao != null) {
            return _paymentMethodDao;
        }
        synchronized (this) {
            if (_paymentMethodDao == null) {
                _paymentMethodDao = new PaymentMethodDaoImpl(this);
            }
            return _paymentMethodDao;
        }
    }

    /**
     * Creates a PrescriptionTypeDaoImpl once and returns it as PrescriptionTypeDao.
     */
    @Override
    public PrescriptionTypeDao prescriptionTypeDao() {
        if (_prescriptionTypeDao != null) {
            return _prescriptionTypeDao;
        }
        synchronized (this) {
            if (_prescriptionTypeDao == null) {
                _prescriptionTypeDao = new PrescriptionTypeDaoImpl(this);
            }
            return _prescriptionTypeDao;
        }
    }

    /**
     * Hands out one ProductBrandDao through the ProductBrandDaoBase type, built lazily.
     */
    @Override
    public ProductBrandDaoBase productBrandDao() {
        if (_productBrandDao != null) {
            return _productBrandDao;
        }
        synchronized (this) {
            if (_productBrandDao == null) {
                _productBrandDao = new ProductBrandDao(this);
            }
            return _productBrandDao;
        }
    }

    /**
     * Returns a CourseDao_Impl typed as CourseDao and held in _productDao, created on the first
     * call.
     */
    @Override
    public CourseDao productDao() {
        if (_productDao != null) {
            return _productDao;
        }
        synchronized (this) {
            if (_productDao == null) {
                _productDao = new CourseDao_Impl(this);
            }
            return _productDao;
        }
    }

    /**
     * Builds one ProductBrandLineDao and returns it as ProductBrandLineBaseDao via
     * _productLineDao.
     */
    @Override
    public ProductBrandLineBaseDao productLineDao() {
        if (_productLineDao != null) {
            return _productLineDao;
        }
        synchronized (this) {
            if (_productLineDao == null) {
                _productLineDao = new ProductBrandLineDao(this);
            }
            return _productLineDao;
        }
    }

    /**
     * Returns a single ProductPriceListProductDao typed as ScopedEntityDao, cached in
     * _productPriceDao.
     */
    @Override
    public ScopedEntityDao productPriceDao() {
        if (_productPriceDao != null) {
            return _productPriceDao;
        }
        synchronized (this) {
            if (_productPriceDao == null) {
                _productPriceDao = new ProductPriceListProductDao(this);
            }
            return _productPriceDao;
        }
    }

    /**
     * Keeps one ProductPriceListDaoImpl per database, returned as ProductPriceListDao.
     */
    @Override
    public ProductPriceListDao productPriceListDao() {
        if (_productPriceListDao != null) {
            return _productPriceListDao;
        }
        synchronized (this) {
            if (_productPriceListDao == null) {
                _productPriceListDao = new ProductPriceListDaoImpl(this);
            }
            return _productPriceListDao;
        }
    }

    /**
     * Creates a QuavoLorTypeDao once and returns it as BaseQuavoLorTypeDao.
     */
    @Override
    public BaseQuavoLorTypeDao quavoLorTypeDao() {
        if (_quavoLorTypeDao != null) {
            return _quavoLorTypeDao;
        }
        synchronized (this) {
            if (_quavoLorTypeDao == null) {
                _quavoLorTypeDao = new QuavoLorTypeDao(this);
            }
            return _quavoLorTypeDao;
        }
    }

    /**
     * Returns an OrderDao typed as TagDao and cached in _recordDao, built on first use.
     */
    @Override
    public TagDao recordDao() {
        if (_recordDao != null) {
            return _recordDao;
        }
        synchronized (this) {
            if (_recordDao == null) {
                _recordDao = new OrderDao(this);
            }
            return _recordDao;
        }
    }

    /**
     * Builds one PrescriptionDaoImpl and returns it as DoctorDao2 from _reminderDao.
     */
    @Override
    public DoctorDao2 reminderDao() {
        if (_reminderDao != null) {
            return _reminderDao;
        }
        synchronized (this) {
            if (_reminderDao == null) {
                _reminderDao = new PrescriptionDaoImpl(this);
            }
            return _reminderDao;
        }
    }

    /**
     * Keeps a single ReturnReasonDao_Impl, typed as ReturnReasonDao, created under the instance
     * lock.
     */
    @Override
    public ReturnReasonDao returnReasonDao() {
        if (_returnReasonDao != null) {
            return _returnReasonDao;
        }
        synchronized (this) {
            if (_returnReasonDao == null) {
                _returnReasonDao = new ReturnReasonDao_Impl(this);
            }
            return _returnReasonDao;
        }
    }

    /**
     * Returns the shared SalesCenterDaoImpl as SalesCenterDao, constructed lazily.
     */
    @Override
    public SalesCenterDao salesCenterDao() {
        if (_salesCenterDao != null) {
            return _salesCenterDao;
        }
        synchronized (this) {
            if (_salesCenterDao == null) {
                _salesCenterDao = new SalesCenterDaoImpl(this);
            }
            return _salesCenterDao;
        }
    }

    /**
     * Creates one SegmentDaoImpl and returns it through the AbstractOfferDao type held in
     * _segmentDao.
     */
    @Override
    public AbstractOfferDao segmentDao() {
        if (_segmentDao != null) {
            return _segmentDao;
        }
        synchronized (this) {
            if (_segmentDao == null) {
                _segmentDao = new SegmentDaoImpl(this);
            }
            return _segmentDao;
        }
    }

    /**
     * Returns an AppointmentDao_Impl typed as AppointmentDao and cached in _siteDao after first
     * construction.
     */
    @Override
    public AppointmentDao siteDao() {
        if (_siteDao != null) {
            return _siteDao;
        }
        synchronized (this) {
            if (_siteDao == null) {
                _siteDao = new AppointmentDao_Impl(this);
            }
            return _siteDao;
        }
    }

    /**
     * Builds a single SiteMarketDao and returns it as ProductChildDaoBase.
     */
    @Override
    public ProductChildDaoBase siteMarketDao() {
        if (_siteMarketDao != null) {
            return _siteMarketDao;
        }
        synchronized (this) {
            if (_siteMarketDao == null) {
                _siteMarketDao = new SiteMarketDao(this);
            }
            return _siteMarketDao;
        }
    }

    /**
     * Hands out one SiteOwnerTypeDao through the SiteOwnerTypeDaoBase type, created on the first
     * call.
     */
    @Override
    public SiteOwnerTypeDaoBase siteOwnerTypeDao() {
        if (_siteOwnerTypeDao != null) {
            return _siteOwnerTypeDao;
        }
        synchronized (this) {
            if (_siteOwnerTypeDao == null) {
                _siteOwnerTypeDao = new SiteOwnerTypeDao(this);
            }
            return _siteOwnerTypeDao;
        }
    }

    /**
     * Returns a ScheduleDao_Impl typed as ScheduleDao and held in _siteProductLineDao, built once.
     */
    @Override
    public ScheduleDao siteProductLineDao() {
        if (_siteProductLineDao != null) {
            return _siteProductLineDao;
        }
        synchronized (this) {
            if (_siteProductLineDao == null) {
                _siteProductLineDao = new ScheduleDao_Impl(this);
            }
            return _siteProductLineDao;
        }
    }

    /**
     * Keeps one SiteTypeDaoImpl per database, returned as SiteTypeDao.
     */
    @Override
    public SiteTypeDao siteTypeDao() {
        if (_siteTypeDao != null) {
            return _siteTypeDao;
        }
        synchronized (this) {
            if (_siteTypeDao == null) {
                _siteTypeDao = new SiteTypeDaoImpl(this);
            }
            return _siteTypeDao;
        }
    }

    /**
     * Creates a SolteTorDaoImpl once and returns it as AbstractBrandDao from _solteTorDao.
     */
    @Override
    public AbstractBrandDao solteTorDao() {
        if (_solteTorDao != null) {
            return _solteTorDao;
        }
        synchronized (this) {
            if (_solteTorDao == null) {
                _solteTorDao = new SolteTorDaoImpl(this);
            }
            return _solteTorDao;
        }
    }

    /**
     * Returns a single SpecialityDao typed as SimpleEntityDao, constructed lazily with this
     * database.
     */
    @Override
    public SimpleEntityDao specialityDao() {
        if (_specialityDao != null) {
            return _specialityDao;
        }
        synchronized (this) {
            if (_specialityDao == null) {
                _specialityDao = new SpecialityDao(this);
            }
            return _specialityDao;
        }
    }

    /**
     * Builds one SubSegmentDaoImpl and returns it as SubSegmentDao on every call.
     */
    @Override
    public SubSegmentDao subSegmentDao() {
        if (_subSegmentDao != null) {
            return _subSegmentDao;
        }
        synchronized (this) {
            if (_subSegmentDao == null) {
                _subSegmentDao = new SubSegmentDaoImpl(this);
            }
            return _subSegmentDao;
        }
    }

    /**
     * Returns a SubSpecialityDao typed as SegmentDao and cached in _subSpecialityDao.
     */
    @Override
    public SegmentDao subSpecialityDao() {
        if (_subSpecialityDao != null) {
            return _subSpecialityDao;
        }
        synchronized (this) {
            if (_subSpecialityDao == null) {
                _subSpecialityDao = new SubSpecialityDao(this);
            }
            return _subSpecialityDao;
        }
    }

    /**
     * Creates one SurveyTypeDao and returns it through the SpecialtyDao type held in
     * _surveyTypeDao.
     */
    @Override
    public SpecialtyDao surveyTypeDao() {
        if (_surveyTypeDao != null) {
            return _surveyTypeDao;
        }
        synchronized (this) {
            if (_surveyTypeDao == null) {
                _surveyTypeDao = new SurveyTypeDao(this);
            }
            return _surveyTypeDao;
        }
    }

    /**
     * Returns a QuavoLorDao typed as ReferenceDao and cached in _territoryDao, built on first use.
     */
    @Override
    public ReferenceDao territoryDao() {
        if (_territoryDao != null) {
            return _territoryDao;
        }
        synchronized (this) {
            if (_territoryDao == null) {
                _territoryDao = new QuavoLorDao(this);
            }
            return _territoryDao;
        }
    }

    /**
     * Keeps a single DoctorSegmentDao_Impl, returned as DoctorSegmentDao from _tokenDao.
     */
    @Override
    public DoctorSegmentDao tokenDao() {
        if (_tokenDao != null) {
            return _tokenDao;
        }
        synchronized (this) {
            if (_tokenDao == null) {
                _tokenDao = new DoctorSegmentDao_Impl(this);
            }
            return _tokenDao;
        }
    }

    /**
     * Builds a TourTypeDaoImpl once and returns it as ChemistDao via _tourTypeDao.
     */
    @Override
    public ChemistDao tourTypeDao() {
        if (_tourTypeDao != null) {
            return _tourTypeDao;
        }
        synchronized (this) {
            if (_tourTypeDao == null) {
                _tourTypeDao = new TourTypeDaoImpl(this);
            }
            return _tourTypeDao;
        }
    }

    /**
     * Returns one ReferralTypeDao_Impl typed as ReferralTypeDao and held in _transportDao.
     */
    @Override
    public ReferralTypeDao transportDao() {
        if (_transportDao != null) {
            return _transportDao;
        }
        synchronized (this) {
            if (_transportDao == null) {
                _transportDao = new ReferralTypeDao_Impl(this);
            }
            return _transportDao;
        }
    }

    /**
     * Creates a single UserDao and returns it through the ProductDaoBase type held in _userDao.
     */
    @Override
    public ProductDaoBase userDao() {
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDao(this);
            }
            return _userDao;
        }
    }

    /**
     * Returns one UserRoleDao typed as UserBaseDao, constructed lazily under the shared lock.
     */
    @Override
    public UserBaseDao userRoleDao() {
        if (_userRoleDao != null) {
            return _userRoleDao;
        }
        synchronized (this) {
            if (_userRoleDao == null) {
                _userRoleDao = new UserRoleDao(this);
            }
            return _userRoleDao;
        }
    }

    /**
     * Keeps a single VisitUserRoleDao_Impl, returned as VisitUserRoleDao from _userRoleVisitDao.
     */
    @Override
    public VisitUserRoleDao userRoleVisitDao() {
        if (_userRoleVisitDao != null) {
            return _userRoleVisitDao;
        }
        synchronized (this) {
            if (_userRoleVisitDao == null) {
                _userRoleVisitDao = new VisitUserRoleDao_Impl(this);
            }
            return _userRoleVisitDao;
        }
    }

    /**
     * Builds one ValneTroDaoImpl and returns it as ValneTroDao on this and later calls.
     */
    @Override
    public ValneTroDao valneTroDao() {
        if (_valneTroDao != null) {
            return _valneTroDao;
        }
        synchronized (this) {
            if (_valneTroDao == null) {
                _valneTroDao = new ValneTroDaoImpl(this);
            }
            return _valneTroDao;
        }
    }

    /**
     * Returns a SlaMarketDaoImpl typed as SlaMarketDao and cached in _visitPlanDao once built.
     */
    @Override
    public SlaMarketDao visitPlanDao() {
        if (_visitPlanDao != null) {
            return _visitPlanDao;
        }
        synchronized (this) {
            if (_visitPlanDao == null) {
                _visitPlanDao = new SlaMarketDaoImpl(this);
            }
            return _visitPlanDao;
        }
    }

    /**
     * Creates one VisitTypeFieldDaoImpl and returns it as VisitTypeFieldDao from _visitSubTypeDao.
     */
    @Override
    public VisitTypeFieldDao visitSubTypeDao() {
        if (_visitSubTypeDao != null) {
            return _visitSubTypeDao;
        }
        synchronized (this) {
            if (_visitSubTypeDao == null) {
                _visitSubTypeDao = new VisitTypeFieldDaoImpl(this);
            }
            return _visitSubTypeDao;
        }
    }

    /**
     * Returns an AnnouncementDao_Impl typed as AnnouncementDao and held in _visitTypeDao, built on
     * the first call.
     */
    @Override
    public AnnouncementDao visitTypeDao() {
        if (_visitTypeDao != null) {
            return _visitTypeDao;
        }
        synchronized (this) {
            if (_visitTypeDao == null) {
                _visitTypeDao = new AnnouncementDao_Impl(this);
            }
            return _visitTypeDao;
        }
    }

    /**
     * Keeps a single DmsOrderDraftDao_Impl, returned as DmsOrderDraftDao from _zaltaRoDao. As with
     * every accessor, it is built at most once per database instance, even under concurrent first
     * calls.
     */
    @Override
    public DmsOrderDraftDao zaltaRoDao() {
        if (_zaltaRoDao != null) {
            return _zaltaRoDao;
        }
        synchronized (this) {
            if (_zaltaRoDao == null) {
                _zaltaRoDao = new DmsOrderDraftDao_Impl(this);
            }
            return _zaltaRoDao;
        }
    }
}
