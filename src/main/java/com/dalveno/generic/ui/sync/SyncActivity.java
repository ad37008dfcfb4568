/*
 * Runs the startup data sync. It fetches the logged-in user first, then the organization settings
 * and organization info, then every master-data list the user's permissions allow, and stores each
 * list in the local database with one status row per download. Every loader is created with this
 * activity as its ResultListener, so all replies come back to onResult, which picks a branch by
 * the result's tag. The counted downloads run in parallel. pendingTaskCount tracks the ones still
 * open, and the app moves to HomeActivity once that count reaches zero.
 */
package com.dalveno.generic.ui.sync;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.attendance2.AttendanceListTask;

import app.binding.SyncListItemBinding;

import chambertype.ChamberTypeListTask;

import app.chemist2.ChemistList;

import app.valnetro.ValneTroLoader;

import cleanup.LocalCleanupTask1;
import cleanup.LocalCleanupTask2;
import cleanup.LocalCleanupTask3;
import cleanup.LocalCleanupTask4;
import cleanup.LocalCleanupTask5;

import app.competitor2.CompetitorLoader;

import app.competitor3.CompetitorProductListLoader;

import contacttype.ContactTypeListTask;

import dailyshift.DailyShiftListTask;

import degree.DegreeListTask;

import app.distribution.DistributionRouteListTask;

import app.doctor.DoctorListRequest;
import app.doctor.DoctorListSync;
import app.doctor.DoctorListTask;

import doctorcategory.DoctorCategoryListTask;

import doctordesignation.DoctorDesignationListTask;

import doctorimagetype.DoctorImageTypeListTask;

import doctorvisittype.DoctorVisitTypeListTask;

import app.model.enums.Permission;

import expensetype.ExpenseTypeListTask;

import institute.InstituteListTask;

import institutedepartment.InstituteDepartmentListTask;

import app.dms.InvoiceTypeListTask;

import app.market.MarketLevelListTask;
import app.market.MarketListTask;

import app.db.model.DashboardCountValue;
import app.db.model.Report;

import organization.OrganizationInfoPresenter;

import organizationsettings.OrganizationSettingsTask;

import app.paymentmethod.PaymentMethodLoader;

import prescriptiontype.PrescriptionTypeListTask;

import product.ProductListTask;

import productbrand.ProductBrandListTask;

import productprice.ProductPriceListPresenter;

import promotiontype.AllowedPromotionTypeListTask;

import reactive.DatabaseObservable;

import app.repository.AcademicDegreeRepository;
import app.repository.AllowedPromotionTypeRepository;
import app.repository.ChamberTypeRepository;
import app.repository.ChemistRepository2;
import app.repository.ValneTroRepository;
import app.repository.CompetitorProductRepository;
import app.repository.CompetitorRepository;
import app.repository.ContactTypeRepository;
import app.repository.DailyShiftRepository;
import app.repository.DistributionRouteRepository;
import app.repository.DoctorCategoryRepository;
import app.repository.DoctorDesignationRepository;
import app.repository.DoctorImageTypeRepository;
import app.repository.DoctorRepository3;
import app.repository.DoctorVisitTypeRepository;
import app.repository.ExpenseTypeRepository2;
import app.repository.InstituteDepartmentRepository;
import app.repository.InstituteRepository2;
import app.repository.InvoiceTypeRepository;
import app.repository.LookupRepository;
import app.repository.MarketLevelRepository;
import app.repository.MarketRepository;
import app.repository.PaymentMethodRepository;
import app.repository.PrescriptionTypeRepository;
import app.repository.ProductPriceListRepository2;
import app.repository.ProductRepository;
import app.repository.ProductRepository2;
import app.repository.ReturnReasonRepository;
import app.repository.QuavoLorTypeRepository;
import app.repository.SalesCenterRepository;
import app.repository.SegmentRepository;
import app.repository.SiteDetailRepository;
import app.repository.SiteOwnerTypeRepository;
import app.repository.SiteTypeRepository;
import app.repository.SpecialityRepository;
import app.repository.SubSegmentRepository;
import app.repository.SubSpecialityRepository;
import app.repository.SurveyTypeRepository;
import app.repository.SolteTorRepository;
import app.repository.TourTypeRepository;
import app.repository.TransportRepository;
import app.repository.UserRepository;
import app.repository.UserRoleRepository;
import app.repository.UserRoleRepository2;
import app.repository.VisitPlanRepository;
import app.repository.VisitTypeRepository;

import returnreason.ReturnReasonLoader;

import rxsurveytype.QuavoLorTypeListTask;

import sales.center.SalesCenterListPresenter;

import scheduling.AppSchedulers;

import segment.SegmentListTask;

import app.site.SiteListTask;

import app.siteowner.SiteOwnerTypeListTask;

import sitetype.SiteTypeListTask;

import app.speciality.SpecialityPresenter;

import app.subsegment.SubSegmentLoader;

import subspeciality.SubSpecialityListTask;

import support.AttendanceSync;
import app.support.PermissionChecker;
import support.SessionPreferences;
import app.support.UserSession;

import app.surveytype.SurveyTypeLoader;

import app.cyvanex.CyvaNexMyLocationLoader;

import app.soltetor.SolteTorLoader;

import tourtype.TourTypeListTask;

import transport.TransportListPresenter;

import v6.UserListTask;
import v6.UserSelfTask;

import app.userrole.UserRoleListLoader;
import app.userrole.UserRoleVisitListLoader;

import util.DialogUtils;
import app.util.StringUtils;

import app.visittype.VisitTypeLoader;

import java.util.ArrayList;
import java.util.List;

public class SyncActivity extends DalveNoBaseActivity implements ResultListener {

  // UI
  private LinearLayout statusContainer;

  /**
   * Each row is its own inflation of sync_list_item, made in bindViews, and shows one download as
   * label, status text and a progress, complete or fail icon. A row appears only when its download
   * method adds it to statusContainer. The screen therefore lists only the downloads this user's
   * permissions started, in the order they were started.
   */
  private SyncListItemBinding userDataRow;
  private SyncListItemBinding organizationSettingsRow;
  private SyncListItemBinding doctorRow;
  private SyncListItemBinding degreeRow;
  private SyncListItemBinding doctorDesignationRow;
  private SyncListItemBinding specialityRow;
  private SyncListItemBinding subSpecialityRow;
  private SyncListItemBinding chamberTypeRow;
  private SyncListItemBinding contactTypeRow;
  private SyncListItemBinding doctorImageTypeRow;
  private SyncListItemBinding doctorCategoryRow;
  private SyncListItemBinding instituteRow;
  private SyncListItemBinding instituteDepartmentRow;
  private SyncListItemBinding marketRow;
  private SyncListItemBinding productRow;
  private SyncListItemBinding chemistRow;
  private SyncListItemBinding valneTroRow;
  private SyncListItemBinding productPriceListRow;
  private SyncListItemBinding dailyShiftRow;
  private SyncListItemBinding doctorVisitTypeRow;
  private SyncListItemBinding allowedPromotionTypeRow;
  private SyncListItemBinding userRoleRow;
  private SyncListItemBinding accompanyWithRow;
  private SyncListItemBinding productBrandRow;
  private SyncListItemBinding segmentRow;
  private SyncListItemBinding subSegmentRow;
  private SyncListItemBinding prescriptionTypeRow;
  private SyncListItemBinding competitorProductRow;
  private SyncListItemBinding userRow;
  private SyncListItemBinding zaltaRoTypeRow;
  private SyncListItemBinding zaltaRoPurposeRow;
  private SyncListItemBinding salesCenterRow;
  private SyncListItemBinding distributionRouteRow;
  private SyncListItemBinding transportRow;
  private SyncListItemBinding expenseTypeRow;
  private SyncListItemBinding visitTypeRow;
  private SyncListItemBinding siteRow;
  private SyncListItemBinding siteTypeRow;
  private SyncListItemBinding siteOwnerTypeRow;
  private SyncListItemBinding surveyTypeRow;
  private SyncListItemBinding attendanceRow;
  private SyncListItemBinding organizationInfoRow;
  private SyncListItemBinding hqLocationRow;
  private SyncListItemBinding quavoLorTypeRow;
  private SyncListItemBinding returnReasonRow;
  private SyncListItemBinding marketLevelRow;
  private SyncListItemBinding competitorRow;
  private SyncListItemBinding paymentMethodRow;
  private SyncListItemBinding invoiceTypeRow;

  // Sync Task
  private AppDatabase database;
  /**
   * Set from the UserSelfTask reply when its data is a UserDTO. downloadAllMasterData compares it
   * with the stored session user and then saves it. If the reply carries some other non-empty
   * type, the field keeps its previous value (null on a fresh activity) and the sync still goes
   * on.
   */
  private UserDTO loggedInUser;
  /**
   * Paging task for replies tagged DoctorListRequest.requestId. restartDoctorPageDownload advances
   * and reloads it whenever a page arrives that isn't the last.
   */
  private DoctorListRequest doctorListTask;
  /**
   * Several list tasks are kept in fields rather than locals, this one included. Their refresh
   * method calls load() on them after the table is cleared on the background scheduler, and their
   * onResult branch asks isCompleted() to decide whether the delivery just saved ends the
   * download.
   */
  private DegreeListTask degreeTask;
  private DoctorDesignationListTask doctorDesignationTask;
  /**
   * Used the same way as the other gated list tasks, despite the presenter type. It is created in
   * downloadSpecialities, loaded after the speciality table is emptied, and checked with
   * isCompleted() before the speciality count is released.
   */
  private SpecialityPresenter specialityTask;
  private SubSpecialityListTask subSpecialityTask;
  private InstituteDepartmentListTask instituteDepartmentTask;
  private MarketListTask marketTask;
  private ProductListTask productTask;
  private ProductBrandListTask productBrandTask;
  /**
   * Gated like the degree task. refreshCompetitorProducts loads it, and the
   * CompetitorProductListLoader.requestKey branch finishes the competitor product row only once it
   * reports isCompleted().
   */
  private CompetitorProductListLoader competitorProductTask;
  /**
   * Holds the user list task so refreshUsers can load it after emptying the user table, and so the
   * UserListTask.requestCode branch can test isCompleted() before releasing its count.
   */
  private UserListTask userTask;
  private SalesCenterListPresenter salesCenterTask;
  private DistributionRouteListTask distributionRouteTask;
  /**
   * A second doctor task, separate from doctorListTask. It is filtered with setMarketIds, its
   * replies carry DoctorListTask.requestTag, and it pages through restartDoctorByIdsPage. Only the
   * survey path in downloadAllMasterData creates it.
   */
  private DoctorListTask doctorByIdsTask;
  /**
   * Number of counted downloads not yet finished. downloadAllMasterData sets it to 1 as a hold,
   * adds one per started download and releases the hold at its end. onTaskFinished subtracts one
   * and goes home at zero or below. Failure branches don't call onTaskFinished, so a single failed
   * counted download keeps the activity on this screen. The user data, settings and organization
   * info requests are not counted.
   */
  private int pendingTaskCount = 0;
  /**
   * Read from the from_login extra. Only when it is true does a change of user clear the stored
   * visit plans.
   */
  private boolean fromLogin;
  /**
   * Paging task for chemists. It is created at page -1 in downloadChemists and advanced by
   * restartChemistPage before every load, the first load included.
   */
  private ChemistList chemistTask;
  /**
   * Set on the first visit-plan delivery. Later emissions of the observed query then neither start
   * the by-ID doctor download again nor release its count a second time. A second start would also
   * try to add doctorRow to the container while it already has a parent.
   */
  private boolean surveyDoctorsRequested;

  /**
   * Single callback for every loader started here. The tag is compared branch by branch and only
   * the first match runs; a tag that matches nothing is ignored. Most branches throw on an
   * EmptyResult so that an empty reply and any cast or save error share one catch. That catch
   * marks the row failed and releases no count. The success path saves through the list's
   * repository, releases one count and marks the row completed.
   */
  @Override
  public void onResult(ApiResponse result) {
    // A null result changes no row and releases no count.
    if (result == null) return;
    if (StringUtils.isEqual(result.getTag(), UserSelfTask.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          // Throwing here routes an empty user reply to the catch below, so the settings,
          // organization info and master data requests are never started.
          throw new Exception();
        }
        // Any other non-empty type skips this assignment but still counts as success, and
        // loggedInUser keeps whatever it held before.
        if (result.getData() instanceof UserDTO) {
          loggedInUser = (UserDTO) result.getData();
        }
        updateRowStatus(
            userDataRow,
            R.string.sync_download_completed,
            R.string.sync_user_data
        );
        // Settings and organization info are requested together, and only once the user reply has
        // succeeded. Master data starts only from the settings branch below, so it always follows
        // both the user and the settings replies.
        downloadOrganizationSettings();
        downloadOrganizationInfo();
      } catch (Exception ex) {
        updateRowStatus(
            userDataRow,
            R.string.sync_download_failed,
            R.string.sync_user_data
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), OrganizationSettingsTask.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        updateRowStatus(
            organizationSettingsRow,
            R.string.sync_download_completed,
            R.string.sync_organization_settings
        );
        // The inner try stops a throw inside downloadAllMasterData from reaching the outer catch.
        // The settings row keeps its completed status and the error is only printed. Downloads
        // that were started before the throw still report back as usual.
        try {
          downloadAllMasterData();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      } catch (Exception ex) {
        updateRowStatus(
            organizationSettingsRow,
            R.string.sync_download_failed,
            R.string.sync_organization_settings
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorListRequest.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Each reply is one page. Its content is saved at once, and getLast() decides between
        // finishing and asking for the next page. Only one doctor page request is open at a time.
        DoctorListResponseData responseData = (DoctorListResponseData) result.getData();
        // A null payload saves nothing and requests nothing more. The doctor row then stays in its
        // downloading state and its count is not released.
        if (responseData != null) {
          List<DoctorDTO> doctors = responseData.getContent();
          DoctorRepository3.getInstance(((DalveNoApplication) getApplication()).getDatabase())
              .saveDoctors(doctors);
          if (StringUtils.isTrue(responseData.getLast())) {
            onTaskFinished();
            updateRowStatus(
                doctorRow,
                R.string.sync_download_completed,
                R.string.sync_doctor
            );
          } else {
            restartDoctorPageDownload();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        // A failed page stops the paging. Pages saved before it stay in the tables, while the row
        // shows failed and the doctor count stays open.
        updateRowStatus(
            doctorRow,
            R.string.sync_download_failed,
            R.string.sync_doctor
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Same page handling as the branch above, but for the filtered task created in
        // downloadDoctorsByIds. The count released here is the one taken under
        // VIEW_DOCTOR_FOR_SURVEY.
        DoctorListResponseData responseData = (DoctorListResponseData) result.getData();
        if (responseData != null) {
          List<DoctorDTO> doctors = responseData.getContent();
          DoctorRepository3.getInstance(((DalveNoApplication) getApplication()).getDatabase())
              .saveDoctors(doctors);
          // Example: 250 matching doctors at a page size of 100 arrive as three replies. The first
          // two are not last, and each triggers restartDoctorByIdsPage. When the third reply, with
          // 50 rows, reports last, onTaskFinished runs once for all three pages.
          if (StringUtils.isTrue(responseData.getLast())) {
            onTaskFinished();
            updateRowStatus(
                doctorRow,
                R.string.sync_download_completed,
                R.string.sync_doctor
            );
          } else {
            restartDoctorByIdsPage();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            doctorRow,
            R.string.sync_download_failed,
            R.string.sync_doctor
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DegreeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Every delivery is saved as it arrives. The count and the completed status wait until
        // degreeTask reports isCompleted(), so an earlier delivery leaves the row showing
        // downloading.
        List degrees = (List) result.getData();
        AcademicDegreeRepository.getInstance(
                ((DalveNoApplication) getApplication()).getDatabase())
            .saveAcademicDegrees(degrees);
        // If the field were unset, the && would stop before isCompleted(). The reply would be
        // saved but the row would not complete.
        if (degreeTask != null && degreeTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              degreeRow,
              R.string.sync_download_completed,
              R.string.sync_degree
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            degreeRow,
            R.string.sync_download_failed,
            R.string.sync_degree
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorDesignationListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Same gate as degrees, keyed on doctorDesignationTask. The designations are handed to
        // saveDoctorDesignations on each delivery.
        List designations = (List)
            result.getData();
        DoctorDesignationRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveDoctorDesignations(designations);
        if (doctorDesignationTask != null && doctorDesignationTask.isCompleted()){
          onTaskFinished();
          updateRowStatus(
              doctorDesignationRow,
              R.string.sync_download_completed,
              R.string.sync_doctor_designation
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            doctorDesignationRow,
            R.string.sync_download_failed,
            R.string.sync_doctor_designation
        );
      }
    } else if (StringUtils.isEqual(result.getTag(),
        SpecialityPresenter.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Specialities follow the gated pattern. refreshSpecialities emptied the table before the
        // load, so these saves fill an empty speciality table.
        List specialities = (List)
            result.getData();
        SpecialityRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveSpecialities(specialities);
        if (specialityTask != null && specialityTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              specialityRow,
              R.string.sync_download_completed,
              R.string.sync_speciality
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            specialityRow,
            R.string.sync_download_failed,
            R.string.sync_speciality
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SubSpecialityListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Sub-specialities are gated on subSpecialityTask.isCompleted(), like the other lists that
        // clear their table first.
        List subSpecialities = (List)
            result.getData();
        SubSpecialityRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveSubSpecialities(subSpecialities);
        if (subSpecialityTask != null && subSpecialityTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              subSpecialityRow,
              R.string.sync_download_completed,
              R.string.sync_sub_speciality
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            subSpecialityRow,
            R.string.sync_download_failed,
            R.string.sync_sub_speciality
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ChamberTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Single-reply lists such as chamber types finish on their first successful reply:
        // saveAll, release one count, mark completed. No table is cleared before these loads; the
        // reply goes straight to the repository.
        List chamberTypes = (List)
            result.getData();
        ChamberTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(chamberTypes);
        onTaskFinished();
        updateRowStatus(
            chamberTypeRow,
            R.string.sync_download_completed,
            R.string.chamber_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            chamberTypeRow,
            R.string.sync_download_failed,
            R.string.chamber_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ContactTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Contact types use the single-reply pattern and are saved with saveAll.
        List contactTypes = (List)
            result.getData();
        ContactTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(contactTypes);
        onTaskFinished();
        updateRowStatus(
            contactTypeRow,
            R.string.sync_download_completed,
            R.string.contact_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            contactTypeRow,
            R.string.sync_download_failed,
            R.string.contact_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorImageTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Doctor image types use the single-reply pattern through saveDoctorImageTypes.
        List doctorImageTypes = (List)
            result.getData();
        DoctorImageTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveDoctorImageTypes(doctorImageTypes);
        onTaskFinished();
        updateRowStatus(
            doctorImageTypeRow,
            R.string.sync_download_completed,
            R.string.doctor_image_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            doctorImageTypeRow,
            R.string.sync_download_failed,
            R.string.doctor_image_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorCategoryListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Doctor categories use the single-reply pattern through saveDoctorCategories.
        List doctorCategories = (List)
            result.getData();
        DoctorCategoryRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveDoctorCategories(doctorCategories);
        onTaskFinished();
        updateRowStatus(
            doctorCategoryRow,
            R.string.sync_download_completed,
            R.string.doctor_category
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            doctorCategoryRow,
            R.string.sync_download_failed,
            R.string.doctor_category
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), MarketListTask.logTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // The tag compared here is MarketListTask.logTag, so market results must carry that
        // constant as their tag. The count then waits for marketTask.isCompleted().
        List markets = (List)
            result.getData();
        MarketRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveMarkets(markets);
        if (marketTask != null && marketTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              marketRow,
              R.string.sync_download_completed,
              R.string.market
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            marketRow,
            R.string.sync_download_failed,
            R.string.market
        );
      }
    }  else if (StringUtils.isEqual(result.getTag(), ProductBrandListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Brands are saved through ProductRepository.saveProductBrands. refreshProductBrands
        // emptied both the product line and product brand tables before the first load, and the
        // count waits for productBrandTask.isCompleted().
        List productBrands = (List)
            result.getData();
        ProductRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveProductBrands(productBrands);
        if (productBrandTask != null && productBrandTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              productBrandRow,
              R.string.sync_download_completed,
              R.string.sync_product_brand
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            productBrandRow,
            R.string.sync_download_failed,
            R.string.sync_product_brand
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ProductListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Products page like doctors. Each page goes to ProductRepository2 through the cached
        // database field rather than the application lookup used by most branches, so initDatabase
        // must have run.
        ProductListResponseData responseData = (ProductListResponseData) result.getData();
        if (responseData != null) {
          List<ProductDTO> products = responseData.getContent();
          ProductRepository2.getInstance(database)
              .saveAll(products);
          if (StringUtils.isTrue(responseData.getLast())) {
            onTaskFinished();
            updateRowStatus(
                productRow,
                R.string.sync_download_completed,
                R.string.sync_product
            );
          } else {
            // The next page is requested only after the current one is saved. At most one product
            // request is open, and a failure on any page ends the product paging.
            restartProductPage();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            productRow,
            R.string.sync_download_failed,
            R.string.sync_product
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ProductPriceListPresenter.requestKey)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Price lists arrive in one reply and are stored with ProductPriceListRepository2.saveAll.
        List productPriceLists = (List)
            result.getData();
        ProductPriceListRepository2.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(productPriceLists);
        onTaskFinished();
        updateRowStatus(
            productPriceListRow,
            R.string.sync_download_completed,
            R.string.sync_product_price_list
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            productPriceListRow,
            R.string.sync_download_failed,
            R.string.sync_product_price_list
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DailyShiftListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Daily shifts use the single-reply pattern, saved with saveAll.
        List dailyShifts = (List)
            result.getData();
        DailyShiftRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(dailyShifts);
        onTaskFinished();
        updateRowStatus(
            dailyShiftRow,
            R.string.sync_download_completed,
            R.string.sync_daily_shift
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            dailyShiftRow,
            R.string.sync_download_failed,
            R.string.sync_daily_shift
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorVisitTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Doctor visit types were requested only when the user holds both VIEW_DOCTOR_VISIT_TYPE
        // and CREATE_DOCTOR_VISIT, and they finish on one reply.
        List doctorVisitTypes = (List)
            result.getData();
        DoctorVisitTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveDoctorVisitTypes(doctorVisitTypes);
        onTaskFinished();
        updateRowStatus(
            doctorVisitTypeRow,
            R.string.sync_download_completed,
            R.string.sync_doctor_visit_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            doctorVisitTypeRow,
            R.string.sync_download_failed,
            R.string.sync_doctor_visit_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), UserRoleListLoader.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Two user-role lists go to two repositories. This one goes to UserRoleRepository2 under
        // the user role row. The next branch goes to UserRoleRepository under the accompany-with
        // row. Each holds its own count, though both hang on VIEW_USER_ROLE.
        List userRoles = (List)
            result.getData();
        UserRoleRepository2.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveUserRoles(userRoles);
        onTaskFinished();
        updateRowStatus(
            userRoleRow,
            R.string.sync_download_completed,
            R.string.sync_user_role
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            userRoleRow,
            R.string.sync_download_failed,
            R.string.sync_user_role
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), UserRoleVisitListLoader.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // The accompany-with list is a user-role list as well, saved through
        // UserRoleRepository.saveUserRoles, and its status is shown on accompanyWithRow.
        List userRoles = (List)
            result.getData();
        UserRoleRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveUserRoles(userRoles);
        onTaskFinished();
        updateRowStatus(
            accompanyWithRow,
            R.string.sync_download_completed,
            R.string.sync_accompany_with
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            accompanyWithRow,
            R.string.sync_download_failed,
            R.string.sync_accompany_with
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), AllowedPromotionTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Allowed promotion types were requested only with both VIEW_ALLOWED_PROMOTION_TYPE and
        // CREATE_DOCTOR_VISIT. They finish on a single reply.
        List allowedPromotionType = (List)
                result.getData();
        AllowedPromotionTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
                .savePromotionTypes(allowedPromotionType);
        onTaskFinished();
        updateRowStatus(
                allowedPromotionTypeRow,
                R.string.sync_download_completed,
                R.string.sync_doctor_visit_allowed_promotion_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
                allowedPromotionTypeRow,
                R.string.sync_download_failed,
                R.string.sync_doctor_visit_allowed_promotion_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ChemistList.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Chemist pages go through syncChemists rather than a save call. refreshChemists emptied
        // the chemist, contact, market and product line tables before the first page was
        // requested.
        ChemistListResponseData responseData = (ChemistListResponseData) result.getData();
        if (responseData != null) {
          List<ChemistDTO> chemists = responseData.getContent();
          ChemistRepository2.getInstance(((DalveNoApplication) getApplication()).getDatabase())
              .syncChemists(chemists);
          if (StringUtils.isTrue(responseData.getLast())) {
            onTaskFinished();
            updateRowStatus(
                chemistRow,
                R.string.sync_download_completed,
                R.string.sync_chemist
            );
          } else {
            // Not the last page, so the chemist task is advanced and loaded again, and the count
            // stays held until a page reports last.
            restartChemistPage();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            chemistRow,
            R.string.sync_download_failed,
            R.string.sync_chemist
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ValneTroLoader.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Results tagged ValneTroLoader.requestCode are stored with
        // ValneTroRepository.saveChemistTypes, through the cached database field, under the
        // chemist type label.
        List chemistTypes = (List)
            result.getData();
        ValneTroRepository.getInstance(database)
            .saveChemistTypes(chemistTypes);
        onTaskFinished();
        updateRowStatus(
            valneTroRow,
            R.string.sync_download_completed,
            R.string.sync_chemist_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            valneTroRow,
            R.string.sync_download_failed,
            R.string.sync_chemist_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SegmentListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Segments and sub-segments are independent single-reply lists with separate counts and
        // rows.
        List segments = (List)
            result.getData();
        SegmentRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveSegments(segments);
        onTaskFinished();
        updateRowStatus(
            segmentRow,
            R.string.sync_download_completed,
            R.string.sync_segment
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            segmentRow,
            R.string.sync_download_failed,
            R.string.sync_segment
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SubSegmentLoader.tag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List subSegments = (List)
            result.getData();
        SubSegmentRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveSubSegments(subSegments);
        onTaskFinished();
        updateRowStatus(
            subSegmentRow,
            R.string.sync_download_completed,
            R.string.sync_sub_segment
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            subSegmentRow,
            R.string.sync_download_failed,
            R.string.sync_sub_segment
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), InstituteListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Institutes are a single-reply list. Their departments are a separate gated download with
        // a table cleared beforehand.
        List institutes = (List)
            result.getData();
        InstituteRepository2.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(institutes);
        onTaskFinished();
        updateRowStatus(
            instituteRow,
            R.string.sync_download_completed,
            R.string.sync_institute
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            instituteRow,
            R.string.sync_download_failed,
            R.string.sync_institute
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), InstituteDepartmentListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Departments finish only when instituteDepartmentTask reports isCompleted(); each
        // delivery before that is saved through saveDepartments.
        List instituteDepartments = (List)
            result.getData();
        InstituteDepartmentRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveDepartments(instituteDepartments);
        if (instituteDepartmentTask != null && instituteDepartmentTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              instituteDepartmentRow,
              R.string.sync_download_completed,
              R.string.sync_institute_department
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            instituteDepartmentRow,
            R.string.sync_download_failed,
            R.string.sync_institute_department
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), PrescriptionTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List prescriptionTypes = (List)
            result.getData();
        PrescriptionTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .savePrescriptionTypes(prescriptionTypes);
        onTaskFinished();
        updateRowStatus(
            prescriptionTypeRow,
            R.string.sync_download_completed,
            R.string.sync_prescription_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            prescriptionTypeRow,
            R.string.sync_download_failed,
            R.string.sync_prescription_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), CompetitorProductListLoader.requestKey)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Competitor products are saved on each delivery, and completion waits for
        // competitorProductTask.isCompleted(), matching the table clear in
        // refreshCompetitorProducts.
        List competitorProducts = (List)
            result.getData();
        CompetitorProductRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveProducts(competitorProducts);
        if(competitorProductTask != null && competitorProductTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              competitorProductRow,
              R.string.sync_download_completed,
              R.string.sync_competitor_product
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            competitorProductRow,
            R.string.sync_download_failed,
            R.string.sync_competitor_product
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), UserListTask.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Users are saved with UserRepository.saveAll per delivery. refreshUsers emptied the user
        // table before the first load, and the count waits for userTask.isCompleted().
        List users = (List)
            result.getData();
        UserRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(users);
        if (userTask != null && userTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              userRow,
              R.string.sync_download_completed,
              R.string.sync_user
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            userRow,
            R.string.sync_download_failed,
            R.string.sync_user
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), TourTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Tour types are shown on zaltaRoTypeRow with the tour_plan_type label and finish on one
        // reply.
        List tourTypes = (List)
            result.getData();
        TourTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(tourTypes);
        onTaskFinished();
        updateRowStatus(
            zaltaRoTypeRow,
            R.string.sync_download_completed,
            R.string.tour_plan_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            zaltaRoTypeRow,
            R.string.sync_download_failed,
            R.string.tour_plan_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SolteTorLoader.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Results tagged SolteTorLoader.requestTag are stored with saveTourPurposes and shown on
        // zaltaRoPurposeRow under the tour_plan_purpose label.
        List tourPurposes = (List)
            result.getData();
        SolteTorRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveTourPurposes(tourPurposes);
        onTaskFinished();
        updateRowStatus(
            zaltaRoPurposeRow,
            R.string.sync_download_completed,
            R.string.tour_plan_purpose
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            zaltaRoPurposeRow,
            R.string.sync_download_failed,
            R.string.tour_plan_purpose
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SalesCenterListPresenter.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Sales centers are gated on salesCenterTask.isCompleted(); the table was emptied in
        // refreshSalesCenters before loading.
        List salesCenters = (List)
            result.getData();
        SalesCenterRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveSalesCenters(salesCenters);
        if (salesCenterTask != null && salesCenterTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              salesCenterRow,
              R.string.sync_download_completed,
              R.string.sync_sales_center
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            salesCenterRow,
            R.string.sync_download_failed,
            R.string.sync_sales_center
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DistributionRouteListTask.logTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Matched on DistributionRouteListTask.logTag, like markets. Routes are saved per delivery
        // and completed only when distributionRouteTask reports isCompleted().
        List routes = (List)
            result.getData();
        DistributionRouteRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveDistributionRoutes(routes);
        if (distributionRouteTask != null && distributionRouteTask.isCompleted()) {
          onTaskFinished();
          updateRowStatus(
              distributionRouteRow,
              R.string.sync_download_completed,
              R.string.sync_distribution_route
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            distributionRouteRow,
            R.string.sync_download_failed,
            R.string.sync_distribution_route
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), TransportListPresenter.requestKey)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Transport methods come from TransportListPresenter, matched on its requestKey, and
        // finish on one reply.
        List transports = (List)
            result.getData();
        TransportRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(transports);
        onTaskFinished();
        updateRowStatus(
            transportRow,
            R.string.sync_download_completed,
            R.string.sync_transport
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            transportRow,
            R.string.sync_download_failed,
            R.string.sync_transport
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ExpenseTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List expenseTypes = (List)
            result.getData();
        ExpenseTypeRepository2.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveExpenseTypes(expenseTypes);
        onTaskFinished();
        updateRowStatus(
            expenseTypeRow,
            R.string.sync_download_completed,
            R.string.sync_expense_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            expenseTypeRow,
            R.string.sync_download_failed,
            R.string.sync_expense_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), VisitTypeLoader.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Visit types were requested when any one of four visit type permissions was held. A
        // single reply completes them.
        List visitTypes = (List)
            result.getData();
        VisitTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveVisitTypes(visitTypes);
        onTaskFinished();
        updateRowStatus(
            visitTypeRow,
            R.string.sync_download_completed,
            R.string.sync_visit_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            visitTypeRow,
            R.string.sync_download_failed,
            R.string.sync_visit_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SiteListTask.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Sites are stored through SiteDetailRepository.saveAll and finish on one reply.
        List sites = (List)
            result.getData();
        SiteDetailRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(sites);
        onTaskFinished();
        updateRowStatus(
            siteRow,
            R.string.sync_download_completed,
            R.string.sync_site
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            siteRow,
            R.string.sync_download_failed,
            R.string.sync_site
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SiteTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List siteTypes = (List)
            result.getData();
        SiteTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveSiteTypes(siteTypes);
        onTaskFinished();
        updateRowStatus(
            siteTypeRow,
            R.string.sync_download_completed,
            R.string.sync_site_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            siteTypeRow,
            R.string.sync_download_failed,
            R.string.sync_site_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SiteOwnerTypeListTask.logTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // Matched on SiteOwnerTypeListTask.logTag, so that constant has to be the tag its results
        // carry.
        List siteOwnerTypes = (List)
            result.getData();
        SiteOwnerTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(siteOwnerTypes);
        onTaskFinished();
        updateRowStatus(
            siteOwnerTypeRow,
            R.string.sync_download_completed,
            R.string.sync_site_owner_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            siteOwnerTypeRow,
            R.string.sync_download_failed,
            R.string.sync_site_owner_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), SurveyTypeLoader.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List surveyTypes = (List)
            result.getData();
        SurveyTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveSurveyTypes(surveyTypes);
        onTaskFinished();
        updateRowStatus(
            surveyTypeRow,
            R.string.sync_download_completed,
            R.string.sync_survey_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            surveyTypeRow,
            R.string.sync_download_failed,
            R.string.sync_survey_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), AttendanceListTask.listRequestId)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List attendanceList = (List)
          result.getData();
        // Attendance is stored in the lookup store and in AttendanceSync rather than in a list
        // table of its own.
        LookupRepository store = LookupRepository.getInstance(((DalveNoApplication) getApplication())
          .getDatabase());
        // The In and Out lookup entries are removed before the new list is written. AttendanceSync
        // below then rewrites check-in and check-out from the same downloaded list.
        store.removeItem("In");
        store.removeItem("Out");
        // The whole list is serialized with Gson to JSON and stored as one DashboardCountValue
        // under the key AttendanceData. Readers of that key get the full list as a single JSON
        // string.
        String attendanceCSV = new Gson().toJson(attendanceList);
        DashboardCountValue attendanceCount = new DashboardCountValue();
        attendanceCount.setKey("AttendanceData");
        attendanceCount.setValue(attendanceCSV);
        store.saveItem(attendanceCount);
        // Both calls receive the same list, in the order check-in then check-out, and both run
        // before the count is released.
        AttendanceSync.saveCheckIn(this, attendanceList);
        AttendanceSync.saveCheckOut(this, attendanceList);
        onTaskFinished();
        updateRowStatus(
          attendanceRow,
          R.string.sync_download_completed,
          R.string.sync_attendance
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
          attendanceRow,
          R.string.sync_download_failed,
          R.string.sync_attendance
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), OrganizationInfoPresenter.requestId)) {
      // Organization info is not counted. Neither its success nor its failure touches
      // pendingTaskCount, so navigation to HomeActivity doesn't wait for this reply.
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        OrganizationDTO organizationDTO = (OrganizationDTO) result.getData();
        UserSession.saveOrganization(this, organizationDTO);
        updateRowStatus(
          organizationInfoRow,
          R.string.sync_download_completed,
          R.string.sync_app_update_info
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
          organizationInfoRow,
          R.string.sync_download_failed,
          R.string.sync_app_update_info
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), CyvaNexMyLocationLoader.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // A null location still counts as success: the stored coordinates are left as they were,
        // the count is released and the row is marked completed.
        UserDistanceWiseCyvaNexDto location = (UserDistanceWiseCyvaNexDto) result.getData();
        if (location != null) {
          SessionPreferences.setHqLatitude(this, location.getHqLatitude());
          SessionPreferences.setHqLongitude(this, location.getHqLongitude());
        }
        onTaskFinished();
        updateRowStatus(
          hqLocationRow,
          R.string.sync_download_completed,
          R.string.sync_ta_da_hq_location
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
          hqLocationRow,
          R.string.sync_download_failed,
          R.string.sync_ta_da_hq_location
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), QuavoLorTypeListTask.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List quavoLorTypes = (List)
          result.getData();
        QuavoLorTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
          .saveQuavoLorTypes(quavoLorTypes);
        onTaskFinished();
        updateRowStatus(
          quavoLorTypeRow,
          R.string.sync_download_completed,
          R.string.sync_rx_survey_type
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
          quavoLorTypeRow,
          R.string.sync_download_failed,
          R.string.sync_rx_survey_type
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), ReturnReasonLoader.requestCode)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List returnReasons = (List)
          result.getData();
        ReturnReasonRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
          .saveAll(returnReasons);
        onTaskFinished();
        updateRowStatus(
          returnReasonRow,
          R.string.sync_download_completed,
          R.string.sync_return_reason
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
          returnReasonRow,
          R.string.sync_download_failed,
          R.string.sync_return_reason
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), MarketLevelListTask.logTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        List marketLevels = (List)
            result.getData();
        MarketLevelRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(marketLevels);
        onTaskFinished();
        updateRowStatus(
            marketLevelRow,
            R.string.sync_download_completed,
            R.string.sync_market_level
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            marketLevelRow,
            R.string.sync_download_failed,
            R.string.sync_market_level
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), CompetitorLoader.loaderId)) {
      try {
        // This branch has no EmptyResult check. Data that isn't a List fails the cast, and the
        // catch marks the competitor row failed without releasing its count.
        List competitors = (List)
            result.getData();
        CompetitorRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(competitors);
        onTaskFinished();
        updateRowStatus(
            competitorRow,
            R.string.sync_download_completed,
            R.string.sync_competitior_list
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            competitorRow,
            R.string.sync_download_failed,
            R.string.sync_competitior_list
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), PaymentMethodLoader.requestId)) {
      try {
        // Payment methods rely on the same unchecked cast as competitors. Anything that isn't a
        // List ends in the catch.
        List paymentMethods = (List)
            result.getData();
        PaymentMethodRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .savePaymentMethods(paymentMethods);
        onTaskFinished();
        updateRowStatus(
            paymentMethodRow,
            R.string.sync_download_completed,
            R.string.sync_payment_method_list
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            paymentMethodRow,
            R.string.sync_download_failed,
            R.string.sync_payment_method_list
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorListSync.requestId)) {
      // The activity's progress dialog is closed first, on every outcome. An EmptyResult marks the
      // doctor row failed and shows its message in an error dialog. A Boolean of either value
      // counts as success. Any other type changes nothing and releases no count.
      dismissProgressDialog();
      try {
        if (result.getData() instanceof EmptyResult) {
          EmptyResult responseData = (EmptyResult) result.getData();
          updateRowStatus(
              doctorRow,
              R.string.sync_download_failed,
              R.string.sync_doctor
          );
          DialogUtils.showDialog(this, R.string.dialog_title_error, responseData.getMessage());
        }
        // Not an else, but the two instanceof checks exclude each other, so at most one of them
        // runs for a reply.
        if (result.getData() instanceof Boolean) {
          onTaskFinished();
          updateRowStatus(
              doctorRow,
              R.string.sync_download_completed,
              R.string.sync_doctor
          );
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            doctorRow,
            R.string.sync_download_failed,
            R.string.sync_doctor
        );
      }
    } else if (StringUtils.isEqual(result.getTag(), InvoiceTypeListTask.REQUEST_ID)) {
      try {
        // Invoice types also rely on the cast failing for non-list data, and are stored with
        // InvoiceTypeRepository.saveAll.
        List paymentMethods = (List)
            result.getData();
        InvoiceTypeRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
            .saveAll(paymentMethods);
        onTaskFinished();
        updateRowStatus(
            invoiceTypeRow,
            R.string.sync_download_completed,
            R.string.sync_invoice_type_list
        );
      } catch (Exception ex) {
        ex.printStackTrace();
        updateRowStatus(
            invoiceTypeRow,
            R.string.sync_download_failed,
            R.string.sync_invoice_type_list
        );
      }
    }
  }

  /**
   * Reads from_login with false as the default. Without an extras bundle the field keeps false, so
   * such a start doesn't clear visit plans when the user changes.
   */
  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      fromLogin = bundle.getBoolean("from_login", false);
    }
  }

  /**
   * Caches the application's database for the background refresh calls, the ProductRepository2 and
   * ValneTroRepository saves and the visit plan query. It has to be set before startSync begins
   * any download.
   */
  @Override
  protected void initDatabase() {
    super.initDatabase();
    this.database = ((DalveNoApplication) getApplication()).getDatabase();
  }

  /**
   * Inflates every row with no parent and attachToRoot false, so nothing is on screen yet; each
   * download method later adds its own row with addView. A view can have only one parent, so each
   * row may be added at most once during the activity's life.
   */
  @Override
  protected void bindViews() {
    super.bindViews();
    // Container that receives each row as its download starts.
    statusContainer = findViewById(R.id.ll_status);
    LayoutInflater inflater = LayoutInflater.from(this);
    userDataRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    organizationSettingsRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null,
        false);
    doctorRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    degreeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    doctorDesignationRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null,
        false);
    specialityRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    subSpecialityRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    chamberTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    contactTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    doctorImageTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    doctorCategoryRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    marketRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    productBrandRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    productRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    productPriceListRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    dailyShiftRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    doctorVisitTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    userRoleRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    accompanyWithRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    allowedPromotionTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    chemistRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    valneTroRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    segmentRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    subSegmentRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    instituteRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    instituteDepartmentRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    prescriptionTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    competitorProductRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    userRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    zaltaRoTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    zaltaRoPurposeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    salesCenterRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    distributionRouteRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    transportRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    expenseTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    visitTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    siteRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    siteTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    siteOwnerTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    surveyTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    attendanceRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    organizationInfoRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
      null, false);
    hqLocationRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
      null, false);
    quavoLorTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
      null, false);
    returnReasonRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    marketLevelRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    competitorRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    paymentMethodRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);
    invoiceTypeRow = DataBindingUtil.inflate(inflater, R.layout.sync_list_item,
        null, false);

  }

  /**
   * Downloads the logged-in user's data.
   */
  private void downloadUserData() {
    updateRowStatus(userDataRow, R.string.sync_downloading, R.string.sync_user_data);
    statusContainer.addView(userDataRow.getRoot());
    // Replies come back to onResult tagged UserSelfTask.requestCode; that branch moves the sync on
    // to settings and organization info.
    UserSelfTask userTask = new UserSelfTask(this, this);
    userTask.setShowProgress(false);
    userTask.load();
  }

  /**
   * Writes "label: status" into the row and sets the three indicators. The downloading status
   * shows the sync_downloading_with_dots text instead of its own. Example: doctorRow with
   * sync_download_failed and sync_doctor gets the doctor label, a colon and the failed text, hides
   * the spinner and check mark, and shows the fail icon. Status ids other than these three only
   * change the text.
   */
  private void updateRowStatus(SyncListItemBinding row, int status, int labelId) {
    String rowLabel = getString(labelId);
    String rowStatus = getString(status == R.string.sync_downloading ? R.string.sync_downloading_with_dots : status);
    String label = String.format("%s: %s", rowLabel, rowStatus);
    row.statusText.setText(label);
    if (status == R.string.sync_downloading) {
      row.progressBar.setVisibility(View.VISIBLE);
      row.completeIcon.setVisibility(View.GONE);
    } else if (status == R.string.sync_download_completed) {
      row.progressBar.setVisibility(View.GONE);
      row.completeIcon.setVisibility(View.VISIBLE);
    } else {
      if (status == R.string.sync_download_failed) {
        row.progressBar.setVisibility(View.GONE);
        row.completeIcon.setVisibility(View.GONE);
        row.failIcon.setVisibility(View.VISIBLE);
      }
      // Reached for failed and for any unknown status. Returning here skips the fail icon reset
      // below, which would otherwise undo the failed state.
      return;
    }
    // Runs only for downloading and completed, so a row that failed earlier and is shown again as
    // downloading loses its fail icon.
    row.failIcon.setVisibility(View.GONE);
  }

  private void downloadOrganizationSettings() {
    updateRowStatus(organizationSettingsRow, R.string.sync_downloading,
        R.string.sync_organization_settings);
    statusContainer.addView(organizationSettingsRow.getRoot());
    // The settings reply arrives tagged OrganizationSettingsTask.requestCode, and only its success
    // branch starts the master data downloads.
    OrganizationSettingsTask organizationSettingsTask = new OrganizationSettingsTask(this, this);
    organizationSettingsTask.setShowProgress(false);
    organizationSettingsTask.load();
  }

  /**
   * Downloads the master data the user has permission to view.
   */
  private void downloadAllMasterData() {
    // The same-user check runs before saveUser overwrites the stored user, so it compares the
    // previously stored session user with the one just downloaded. Visit plans are cleared only
    // when the activity was opened from login and the user differs.
    if (fromLogin && !UserSession.isSameUser(this, loggedInUser)) {
      VisitPlanRepository.getInstance(((DalveNoApplication) getApplication())
          .getDatabase()).clearVisitPlans();
    }
    UserSession.saveUser(this, loggedInUser);
    // Local cleanup is started before the counter is set and before any download begins.
    startLocalSyncTasks();
    // Released by the onTaskFinished() call at the end of this method
    pendingTaskCount = 1;
    // Each passing check raises the count before its download starts. The hold of 1 set above
    // keeps any reply that completes while this method is still running from bringing the count to
    // zero before the remaining downloads are started.
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_DOCTOR)) {
      pendingTaskCount++;
      downloadDoctors();
    } else if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_DOCTOR_FOR_SURVEY)) {
      pendingTaskCount++;
      VisitPlanRepository.getInstance(database).findVisitPlans()
          .observe(this, doctors -> onSurveyDoctorsLoaded(doctors));
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_ACADEMIC_DEGREE)) {
      pendingTaskCount++;
      downloadDegrees();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_DOCTOR_DESIGNATION)) {
      pendingTaskCount++;
      downloadDoctorDesignations();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SPECIALITY)) {
      pendingTaskCount++;
      downloadSpecialities();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SUB_SPECIALITY)) {
      pendingTaskCount++;
      downloadSubSpecialities();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_CHAMBER_TYPE)) {
      pendingTaskCount++;
      downloadChamberTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_CONTACT_TYPE)) {
      pendingTaskCount++;
      downloadContactTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_DOCTOR_IMAGE_TYPE)) {
      pendingTaskCount++;
      downloadDoctorImageTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_DOCTOR_CATEGORY)) {
      pendingTaskCount++;
      downloadDoctorCategories();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_MARKET)) {
      pendingTaskCount++;
      downloadMarkets();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_PRODUCT_BRAND)) {
      pendingTaskCount++;
      downloadProductBrands();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_PRODUCT)) {
      pendingTaskCount++;
      downloadProducts();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_PRODUCT_PRICE_LIST)) {
      pendingTaskCount++;
      downloadProductPriceLists();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_DAILY_SHIFT)) {
      pendingTaskCount++;
      downloadDailyShifts();
    }
    // Both permissions are required; either one alone skips doctor visit types and adds no count.
    if (PermissionChecker.hasAllPermissions(
        SyncActivity.this,
        Permission.VIEW_DOCTOR_VISIT_TYPE,
        Permission.CREATE_DOCTOR_VISIT
    )) {
      pendingTaskCount++;
      downloadDoctorVisitTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_USER_ROLE)) {
      pendingTaskCount++;
      downloadUserRoles();
    }
    // Same permission as the user role list above, so a user with VIEW_USER_ROLE gets two counted
    // downloads, one per row.
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_USER_ROLE)) {
      pendingTaskCount++;
      downloadAccompanyWith();
    }
    if (PermissionChecker.hasAllPermissions(
        SyncActivity.this,
        Permission.VIEW_ALLOWED_PROMOTION_TYPE,
        Permission.CREATE_DOCTOR_VISIT
    )) {
      pendingTaskCount++;
      downloadAllowedPromotionTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_CHEMIST)) {
      pendingTaskCount++;
      downloadChemists();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_CHEMIST_TYPE)) {
      pendingTaskCount++;
      downloadChemistTypes();
    }
    if(PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SEGMENT)) {
      pendingTaskCount++;
      downloadSegments();
    }
    if(PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SUB_SEGMENT)) {
      pendingTaskCount++;
      downloadSubSegments();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_INSTITUTE)) {
      pendingTaskCount++;
      downloadInstitutes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_INSTITUTE_DEPARTMENT)) {
      pendingTaskCount++;
      downloadInstituteDepartments();
    }
    if(PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_PRESCRIPTION_TYPE)) {
      pendingTaskCount++;
      downloadPrescriptionTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_COMPETITOR_PRODUCT)) {
      pendingTaskCount++;
      downloadCompetitorProducts();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_USER)) {
      pendingTaskCount++;
      downloadUsers();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_TOUR_TYPE)) {
      pendingTaskCount++;
      downloadTourTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_TOUR_PURPOSE)) {
      pendingTaskCount++;
      downloadTourPurposes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SALES_CENTER)) {
      pendingTaskCount++;
      downloadSalesCenters();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_DISTRIBUTION_ROUTE)) {
      pendingTaskCount++;
      downloadDistributionRoutes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_TRANSPORTATION_METHOD)) {
      pendingTaskCount++;
      downloadTransportMethods();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_EXPENSE_TYPE)) {
      pendingTaskCount++;
      downloadExpenseTypes();
    }
    // Any one of the four visit type permissions starts the single visit type download and adds
    // exactly one count.
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_VISIT_TYPE) ||
        PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_CHEMIST_VISIT_TYPE) ||
        PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_VISIT_TYPE_FOR_DOCTOR) ||
        PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_VISIT_TYPE_FOR_SITE)) {
      pendingTaskCount++;
      downloadVisitTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SITE)) {
      pendingTaskCount++;
      downloadSites();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SITE_TYPE)) {
      pendingTaskCount++;
      downloadSiteTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SITE_OWNER_TYPE)) {
      pendingTaskCount++;
      downloadSiteOwnerTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_SURVEY_TYPE)) {
      pendingTaskCount++;
      downloadSurveyTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_ATTENDANCE)) {
      pendingTaskCount++;
      downloadAttendance();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_MY_LOCATION_FOR_USER_DISTANCE_WISE_TA_DA_RULE)) {
      pendingTaskCount++;
      downloadHqLocation();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_RX_SURVEY_TYPE)) {
      pendingTaskCount++;
      downloadQuavoLorTypes();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.DMS_VIEW_RETURN_REASON)) {
      pendingTaskCount++;
      downloadReturnReasons();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_MARKET_LEVEL)) {
      pendingTaskCount++;
      downloadMarketLevels();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_COMPETITOR)) {
      pendingTaskCount++;
      downloadCompetitors();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_PAYMENT_METHOD)) {
      pendingTaskCount++;
      downloadPaymentMethods();
    }
    if (PermissionChecker.hasPermission(SyncActivity.this, Permission.VIEW_INVOICE_TYPE)) {
      pendingTaskCount++;
      downloadInvoiceTypes();
    }
    // Releases the hold. Example: with only VIEW_MARKET and VIEW_PRODUCT the count goes 1, 2, 3,
    // then back to 2 here. The completed market list and the last product page each release one,
    // and the second release reaches 0 and opens HomeActivity. With no matching permission the
    // count goes from 1 to 0 here and navigation happens at once.
    onTaskFinished();
  }

  /**
   * Full doctor download for VIEW_DOCTOR. refreshDoctors runs on the background scheduler, clears
   * the doctor tables and starts DoctorListSync, whose single reply comes back tagged
   * DoctorListSync.requestId rather than as pages.
   */
  @SuppressLint("CheckResult")
  private void downloadDoctors() {
    statusContainer.addView(doctorRow.getRoot());
    updateRowStatus(
        doctorRow,
        R.string.sync_downloading,
        R.string.sync_doctor
    );
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshDoctors);
  }
  /**
   * Builds the filtered task before the background clear so that refreshDoctorsAndUsers can page
   * it. With page -1 and size 100, the nextPage() call inside restartDoctorByIdsPage runs before
   * the very first load, just as it does for later pages.
   */
  @SuppressLint("CheckResult")
  private void downloadDoctorsByIds(List<Long> marketIds) {
    statusContainer.addView(doctorRow.getRoot());
    updateRowStatus(
        doctorRow,
        R.string.sync_downloading,
        R.string.sync_doctor
    );
    doctorByIdsTask = new DoctorListTask(this, this);
    doctorByIdsTask.setMarketIds(marketIds);
    doctorByIdsTask.setShowProgress(false);
    doctorByIdsTask.setPage(-1);
    doctorByIdsTask.setPageSize(100);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshDoctorsAndUsers);
  }

  /**
   * Pattern shared by the gated lists: the task is stored in its field, the row is shown, and the
   * table is cleared on the background scheduler before load() is called there. Old rows are
   * therefore gone before new ones are saved. If the download fails afterwards, the table is left
   * empty.
   */
  @SuppressLint("CheckResult")
  private void downloadDoctorDesignations() {
    statusContainer.addView(doctorDesignationRow.getRoot());
    updateRowStatus(
        doctorDesignationRow,
        R.string.sync_downloading,
        R.string.sync_doctor_designation
    );
    doctorDesignationTask = new DoctorDesignationListTask(this, this);
    doctorDesignationTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshDoctorDesignations);
  }

  /**
   * Degrees use the gated pattern through refreshDegrees, which empties the academic degree table
   * before degreeTask loads.
   */
  @SuppressLint("CheckResult")
  private void downloadDegrees() {
    statusContainer.addView(degreeRow.getRoot());
    updateRowStatus(
        degreeRow,
        R.string.sync_downloading,
        R.string.sync_degree
    );
    degreeTask = new DegreeListTask(this, this);
    degreeTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshDegrees);
  }

  @SuppressLint("CheckResult")
  private void downloadSpecialities() {
    statusContainer.addView(specialityRow.getRoot());
    updateRowStatus(
        specialityRow,
        R.string.sync_downloading,
        R.string.sync_speciality
    );
    specialityTask = new SpecialityPresenter(this, this);
    specialityTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshSpecialities);
  }

  @SuppressLint("CheckResult")
  private void downloadSubSpecialities() {
    statusContainer.addView(subSpecialityRow.getRoot());
    updateRowStatus(
        subSpecialityRow,
        R.string.sync_downloading,
        R.string.sync_sub_speciality
    );
    subSpecialityTask = new SubSpecialityListTask(this, this);
    subSpecialityTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshSubSpecialities);
  }

  /**
   * Single-reply lists start their load directly from the calling thread and clear no table first.
   */
  private void downloadChamberTypes() {
    statusContainer.addView(chamberTypeRow.getRoot());
    updateRowStatus(
        chamberTypeRow,
        R.string.sync_downloading,
        R.string.chamber_type
    );
    ChamberTypeListTask chamberTypeTask = new ChamberTypeListTask(this, this);
    chamberTypeTask.setShowProgress(false);
    chamberTypeTask.load();
  }

  private void downloadContactTypes() {
    statusContainer.addView(contactTypeRow.getRoot());
    updateRowStatus(
        contactTypeRow,
        R.string.sync_downloading,
        R.string.contact_type
    );
    ContactTypeListTask contactTypeTask = new ContactTypeListTask(this, this);
    contactTypeTask.setShowProgress(false);
    contactTypeTask.load();
  }

  private void downloadDoctorImageTypes() {
    statusContainer.addView(doctorImageTypeRow.getRoot());
    updateRowStatus(
        doctorImageTypeRow,
        R.string.sync_downloading,
        R.string.doctor_image_type
    );
    DoctorImageTypeListTask task = new DoctorImageTypeListTask(this, this);
    task.setShowProgress(false);
    task.load();
  }

  private void downloadDoctorCategories() {
    statusContainer.addView(doctorCategoryRow.getRoot());
    updateRowStatus(
        doctorCategoryRow,
        R.string.sync_downloading,
        R.string.doctor_category
    );
    DoctorCategoryListTask task = new DoctorCategoryListTask(this, this);
    task.setShowProgress(false);
    task.load();
  }

  /**
   * Markets use the gated pattern; refreshMarkets empties the market table before marketTask
   * loads.
   */
  @SuppressLint("CheckResult")
  private void downloadMarkets() {
    statusContainer.addView(marketRow.getRoot());
    updateRowStatus(
        marketRow,
        R.string.sync_downloading,
        R.string.market
    );
    marketTask = new MarketListTask(this, this);
    marketTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshMarkets);
  }

  @SuppressLint("CheckResult")
  private void downloadProductBrands() {
    statusContainer.addView(productBrandRow.getRoot());
    updateRowStatus(
        productBrandRow,
        R.string.sync_downloading,
        R.string.sync_product_brand
    );
    productBrandTask = new ProductBrandListTask(this, this);
    productBrandTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshProductBrands);
  }

  private void downloadSegments() {
    statusContainer.addView(segmentRow.getRoot());
    updateRowStatus(
        segmentRow,
        R.string.sync_downloading,
        R.string.sync_segment
    );
    SegmentListTask segmentTask = new SegmentListTask(this, this);
    segmentTask.setShowProgress(false);
    segmentTask.load();
  }

  private void downloadSubSegments() {
    statusContainer.addView(subSegmentRow.getRoot());
    updateRowStatus(
        subSegmentRow,
        R.string.sync_downloading,
        R.string.sync_sub_segment
    );
    SubSegmentLoader subSegmentTask = new SubSegmentLoader(this, this);
    subSegmentTask.setShowProgress(false);
    subSegmentTask.load();
  }

  private void downloadInstitutes() {
    statusContainer.addView(instituteRow.getRoot());
    updateRowStatus(
        instituteRow,
        R.string.sync_downloading,
        R.string.sync_institute
    );
    InstituteListTask institutesTask = new InstituteListTask(this, this);
    institutesTask.setShowProgress(false);
    institutesTask.load();
  }

  /**
   * Departments use the gated pattern; their table is emptied on the background scheduler before
   * the load.
   */
  @SuppressLint("CheckResult")
  private void downloadInstituteDepartments() {
    statusContainer.addView(instituteDepartmentRow.getRoot());
    updateRowStatus(
        instituteDepartmentRow,
        R.string.sync_downloading,
        R.string.sync_institute_department
    );
    instituteDepartmentTask = new InstituteDepartmentListTask(this, this);
    instituteDepartmentTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshInstituteDepartments);
  }

  /**
   * Called once, from downloadAllMasterData, after the user is saved and before the counter and
   * downloads start. Tasks one to four are invoked through run() in a fixed order; task five is
   * invoked with start().
   */
  @SuppressLint("CheckResult")
  private void startLocalSyncTasks() {
    LocalCleanupTask1 task1 = new LocalCleanupTask1(this);
    task1.run();

    LocalCleanupTask2 task2 = new LocalCleanupTask2(this);
    task2.run();

    LocalCleanupTask3 task3 = new LocalCleanupTask3(this);
    task3.run();

    LocalCleanupTask4 task4 = new LocalCleanupTask4(this);
    task4.run();

    LocalCleanupTask5 task5 = new LocalCleanupTask5(this);
    task5.start();
  }

  /**
   * Page -1 and size 100. refreshProducts clears the product table and calls restartProductPage,
   * whose nextPage() runs before the first load just as it does before later pages.
   */
  @SuppressLint("CheckResult")
  private void downloadProducts() {
    statusContainer.addView(productRow.getRoot());
    updateRowStatus(
        productRow,
        R.string.sync_downloading,
        R.string.sync_product
    );
    productTask = new ProductListTask(this, this);
    productTask.setShowProgress(false);
    productTask.setPage(-1);
    productTask.setPageSize(100);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshProducts);
  }

  /**
   * Chemists page the same way as products: page -1, size 100, with the chemist tables cleared on
   * the background scheduler before the first request.
   */
  @SuppressLint("CheckResult")
  private void downloadChemists() {
    statusContainer.addView(chemistRow.getRoot());
    updateRowStatus(
        chemistRow,
        R.string.sync_downloading,
        R.string.sync_chemist
    );
    chemistTask = new ChemistList(this, this);
    chemistTask.setShowProgress(false);
    chemistTask.setPage(-1);
    chemistTask.setPageSize(100);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshChemists);
  }

  private void downloadChemistTypes() {
    statusContainer.addView(valneTroRow.getRoot());
    updateRowStatus(
        valneTroRow,
        R.string.sync_downloading,
        R.string.sync_chemist_type
    );
    ValneTroLoader task = new ValneTroLoader(this, this);
    task.setShowProgress(false);
    task.load();
  }

  private void downloadProductPriceLists() {
    statusContainer.addView(productPriceListRow.getRoot());
    updateRowStatus(
        productPriceListRow,
        R.string.sync_downloading,
        R.string.sync_product_price_list
    );
    ProductPriceListPresenter productPriceListTask = new ProductPriceListPresenter(this, this);
    productPriceListTask.setShowProgress(false);
    productPriceListTask.load();
  }

  private void downloadDailyShifts() {
    statusContainer.addView(dailyShiftRow.getRoot());
    updateRowStatus(
        dailyShiftRow,
        R.string.sync_downloading,
        R.string.sync_daily_shift
    );
    DailyShiftListTask dailyShiftTask = new DailyShiftListTask(this, this);
    dailyShiftTask.setShowProgress(false);
    dailyShiftTask.load();
  }

  private void downloadDoctorVisitTypes() {
    statusContainer.addView(doctorVisitTypeRow.getRoot());
    updateRowStatus(
        doctorVisitTypeRow,
        R.string.sync_downloading,
        R.string.sync_doctor_visit_type
    );
    DoctorVisitTypeListTask doctorVisitTypeTask = new DoctorVisitTypeListTask(this, this);
    doctorVisitTypeTask.setShowProgress(false);
    doctorVisitTypeTask.load();
  }

  private void downloadUserRoles() {
    statusContainer.addView(userRoleRow.getRoot());
    updateRowStatus(
        userRoleRow,
        R.string.sync_downloading,
        R.string.sync_user_role
    );
    UserRoleListLoader userRoleTask = new UserRoleListLoader(this, this);
    userRoleTask.setShowProgress(false);
    userRoleTask.load();
  }

  private void downloadAccompanyWith() {
    statusContainer.addView(accompanyWithRow.getRoot());
    updateRowStatus(
        accompanyWithRow,
        R.string.sync_downloading,
        R.string.sync_accompany_with
    );
    UserRoleVisitListLoader userRoleVisitListTask = new UserRoleVisitListLoader(this, this);
    userRoleVisitListTask.setShowProgress(false);
    userRoleVisitListTask.load();
  }

  private void downloadAllowedPromotionTypes() {
    statusContainer.addView(allowedPromotionTypeRow.getRoot());
    updateRowStatus(
            allowedPromotionTypeRow,
            R.string.sync_downloading,
            R.string.sync_doctor_visit_allowed_promotion_type
    );
    AllowedPromotionTypeListTask allowedPromotionTypeTask = new AllowedPromotionTypeListTask(this, this);
    allowedPromotionTypeTask.setShowProgress(false);
    allowedPromotionTypeTask.load();
  }

  /**
   * Runs on the background scheduler. It empties the doctor, chamber, doctor-market and
   * doctor-brand tables, then starts DoctorListSync, so the sync writes into empty tables.
   */
  private void refreshDoctors(AppDatabase database) {
    database.doctorDao().deleteAll();
    database.chamberDao().deleteAll();
    database.doctorMarketDao().deleteAll();
    database.doctorBrandDao().deleteAll();
    saveDataToDatabase();
  }

  /**
   * Clears the same four tables as refreshDoctors, then requests the first page of the filtered
   * task. No user table is touched here.
   */
  private void refreshDoctorsAndUsers(AppDatabase database) {
    database.doctorDao().deleteAll();
    database.chamberDao().deleteAll();
    database.doctorMarketDao().deleteAll();
    database.doctorBrandDao().deleteAll();
    restartDoctorByIdsPage();
  }

  /**
   * Advances and reloads doctorListTask. It is called only from the DoctorListRequest.requestId
   * branch when a page isn't the last.
   */
  private void restartDoctorPageDownload() {
    doctorListTask.nextPage();
    doctorListTask.load();
  }

  /**
   * Advances and reloads the filtered doctor task. It is called once from refreshDoctorsAndUsers
   * for the first page, then from onResult for each further page.
   */
  private void restartDoctorByIdsPage(){
    doctorByIdsTask.nextPage();
    doctorByIdsTask.load();
  }

  /**
   * Advances and reloads the chemist task. It is called from refreshChemists for the first page
   * and from the chemist branch for each page after it.
   */
  private void restartChemistPage(){
    chemistTask.nextPage();
    chemistTask.load();
  }

  /**
   * Runs on the background scheduler. The delete finishes before load() is called, so it cannot
   * remove any degree from the new download.
   */
  private void refreshDegrees(AppDatabase database) {
    database.academicDegreeDao().deleteAll();
    degreeTask.load();
  }

  private void refreshDoctorDesignations(AppDatabase database) {
    database.doctorDesignationDao().deleteAll();
    doctorDesignationTask.load();
  }

  private void refreshSpecialities(AppDatabase database) {
    database.specialityDao().deleteAll();
    specialityTask.load();
  }

  private void refreshSubSpecialities(AppDatabase database) {
    database.subSpecialityDao().deleteAll();
    subSpecialityTask.load();
  }

  private void refreshInstituteDepartments(AppDatabase database) {
    database.instituteDepartmentDao().deleteAll();
    instituteDepartmentTask.load();
  }

  private void refreshMarkets(AppDatabase database) {
    database.marketDao().deleteAll();
    marketTask.load();
  }

  /**
   * Both the product line and product brand tables are emptied before the brand list loads.
   */
  private void refreshProductBrands(AppDatabase database) {
    database.productLineDao().deleteAll();
    database.productBrandDao().deleteAll();
    productBrandTask.load();
  }

  /**
   * Empties the product table on the background scheduler, then requests the first page through
   * restartProductPage.
   */
  private void refreshProducts(AppDatabase database) {
    database.productDao().deleteAll();
    restartProductPage();
  }

  /**
   * Shared by the first request and every later page. It advances the page cursor and then loads,
   * so the order of the two calls matters.
   */
  private void restartProductPage() {
    productTask.nextPage();
    productTask.load();
  }

  /**
   * Empties the chemist, contact, market and product line tables before the first chemist page is
   * requested.
   */
  private void refreshChemists(AppDatabase database) {
    database.chemistDao().deleteAll();
    database.chemistContactDao().deleteAll();
    database.chemistMarketDao().deleteAll();
    database.chemistProductLineDao().deleteAll();
    restartChemistPage();
  }

  @SuppressLint("CheckResult")
  private void downloadUsers() {
    statusContainer.addView(userRow.getRoot());
    updateRowStatus(
        userRow,
        R.string.sync_downloading,
        R.string.sync_user
    );
    userTask = new UserListTask(this, this);
    userTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshUsers);
  }

  private void downloadTourTypes() {
    statusContainer.addView(zaltaRoTypeRow.getRoot());
    updateRowStatus(
        zaltaRoTypeRow,
        R.string.sync_downloading,
        R.string.tour_plan_type
    );
    TourTypeListTask tourTypeTask = new TourTypeListTask(this, this);
    tourTypeTask.setShowProgress(false);
    tourTypeTask.load();
  }

  private void downloadTourPurposes() {
    statusContainer.addView(zaltaRoPurposeRow.getRoot());
    updateRowStatus(
        zaltaRoPurposeRow,
        R.string.sync_downloading,
        R.string.tour_plan_purpose
    );
    SolteTorLoader solteTorTask = new SolteTorLoader(this, this);
    solteTorTask.setShowProgress(false);
    solteTorTask.load();
  }

  @SuppressLint("CheckResult")
  private void downloadSalesCenters() {
    statusContainer.addView(salesCenterRow.getRoot());
    updateRowStatus(
        salesCenterRow,
        R.string.sync_downloading,
        R.string.sync_sales_center
    );
    salesCenterTask = new SalesCenterListPresenter(this, this);
    salesCenterTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshSalesCenters);
  }

  /**
   * Sales centers are emptied before salesCenterTask loads. The field was set in
   * downloadSalesCenters before this runs on the background scheduler.
   */
  private void refreshSalesCenters(AppDatabase database) {
    database.salesCenterDao().deleteAll();
    salesCenterTask.load();
  }

  @SuppressLint("CheckResult")
  private void downloadDistributionRoutes() {
    statusContainer.addView(distributionRouteRow.getRoot());
    updateRowStatus(
        distributionRouteRow,
        R.string.sync_downloading,
        R.string.sync_distribution_route
    );
    distributionRouteTask = new DistributionRouteListTask(this, this);
    distributionRouteTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshDistributionRoutes);
  }

  /**
   * Distribution routes are emptied before distributionRouteTask loads.
   */
  private void refreshDistributionRoutes(AppDatabase database) {
    database.distributionRouteDao().deleteAll();
    distributionRouteTask.load();
  }

  private void downloadTransportMethods() {
    statusContainer.addView(transportRow.getRoot());
    updateRowStatus(
        transportRow,
        R.string.sync_downloading,
        R.string.sync_transport
    );
    TransportListPresenter transportTask = new TransportListPresenter(this, this);
    transportTask.setShowProgress(false);
    transportTask.load();
  }

  private void downloadExpenseTypes() {
    statusContainer.addView(expenseTypeRow.getRoot());
    updateRowStatus(
        expenseTypeRow,
        R.string.sync_downloading,
        R.string.sync_expense_type
    );
    ExpenseTypeListTask expenseTypeTask = new ExpenseTypeListTask(this, this);
    expenseTypeTask.setShowProgress(false);
    expenseTypeTask.load();
  }

  private void downloadVisitTypes() {
    statusContainer.addView(visitTypeRow.getRoot());
    updateRowStatus(
        visitTypeRow,
        R.string.sync_downloading,
        R.string.sync_visit_type
    );
    VisitTypeLoader visitTypeTask = new VisitTypeLoader(this, this);
    visitTypeTask.setShowProgress(false);
    visitTypeTask.load();
  }

  /**
   * Competitor products are emptied before competitorProductTask loads.
   */
  private void refreshCompetitorProducts(AppDatabase database) {
    database.competitorProductDao().deleteAll();
    competitorProductTask.load();
  }

  @SuppressLint("CheckResult")
  private void downloadCompetitorProducts() {
    statusContainer.addView(competitorProductRow.getRoot());
    updateRowStatus(
        competitorProductRow,
        R.string.sync_downloading,
        R.string.sync_competitor_product
    );
    competitorProductTask = new CompetitorProductListLoader(this, this);
    competitorProductTask.setShowProgress(false);
    DatabaseObservable.just(this.database)
        .subscribeOn(AppSchedulers.background())
        .subscribe(this::refreshCompetitorProducts);
  }

  private void downloadPrescriptionTypes() {
    statusContainer.addView(prescriptionTypeRow.getRoot());
    updateRowStatus(
        prescriptionTypeRow,
        R.string.sync_downloading,
        R.string.sync_prescription_type
    );
    PrescriptionTypeListTask prescriptionTypeTask = new PrescriptionTypeListTask(this, this);
    prescriptionTypeTask.setShowProgress(false);
    prescriptionTypeTask.load();
  }

  private void downloadHqLocation() {
    statusContainer.addView(hqLocationRow.getRoot());
    updateRowStatus(
      hqLocationRow,
      R.string.sync_downloading,
      R.string.sync_ta_da_hq_location
    );
    CyvaNexMyLocationLoader hqLocationTask = new CyvaNexMyLocationLoader(this, this);
    hqLocationTask.setShowProgress(false);
    hqLocationTask.load();
  }

  /**
   * Asks for the organization identified by the code in the session. The reply is tagged
   * OrganizationInfoPresenter.requestId and holds no count.
   */
  private void downloadOrganizationInfo() {
    statusContainer.addView(organizationInfoRow.getRoot());
    updateRowStatus(
      organizationInfoRow,
      R.string.sync_downloading,
      R.string.sync_app_update_info
    );
    OrganizationInfoPresenter organizationInfoTask = new OrganizationInfoPresenter(this, this);
    organizationInfoTask.setShowProgress(false);
    organizationInfoTask.fetchOrganization(UserSession.getOrganizationCode(this));
  }

  private void downloadSites() {
    statusContainer.addView(siteRow.getRoot());
    updateRowStatus(
        siteRow,
        R.string.sync_downloading,
        R.string.sync_site
    );
    SiteListTask siteTask = new SiteListTask(this, this);
    siteTask.setShowProgress(false);
    siteTask.load();
  }

  private void downloadSiteTypes() {
    statusContainer.addView(siteTypeRow.getRoot());
    updateRowStatus(
        siteTypeRow,
        R.string.sync_downloading,
        R.string.sync_site_type
    );
    SiteTypeListTask siteTypeTask = new SiteTypeListTask(this, this);
    siteTypeTask.setShowProgress(false);
    siteTypeTask.load();
  }

  private void downloadSiteOwnerTypes() {
    statusContainer.addView(siteOwnerTypeRow.getRoot());
    updateRowStatus(
        siteOwnerTypeRow,
        R.string.sync_downloading,
        R.string.sync_site_owner_type
    );
    SiteOwnerTypeListTask siteOwnerTypeTask = new SiteOwnerTypeListTask(this, this);
    siteOwnerTypeTask.setShowProgress(false);
    siteOwnerTypeTask.load();
  }

  private void downloadSurveyTypes() {
    statusContainer.addView(surveyTypeRow.getRoot());
    updateRowStatus(
        surveyTypeRow,
        R.string.sync_downloading,
        R.string.sync_survey_type
    );
    SurveyTypeLoader surveyTypeTask = new SurveyTypeLoader(this, this);
    surveyTypeTask.setShowProgress(false);
    surveyTypeTask.load();
  }

  private void downloadQuavoLorTypes() {
    statusContainer.addView(quavoLorTypeRow.getRoot());
    updateRowStatus(
      quavoLorTypeRow,
      R.string.sync_downloading,
      R.string.sync_rx_survey_type
    );
    QuavoLorTypeListTask quavoLorTypeTask = new QuavoLorTypeListTask(this, this);
    quavoLorTypeTask.setShowProgress(false);
    quavoLorTypeTask.load();
  }

  private void downloadReturnReasons() {
    statusContainer.addView(returnReasonRow.getRoot());
    updateRowStatus(
      returnReasonRow,
      R.string.sync_downloading,
      R.string.sync_return_reason
    );
    ReturnReasonLoader returnReasonTask = new ReturnReasonLoader(this, this);
    returnReasonTask.setShowProgress(false);
    returnReasonTask.load();
  }

  private void downloadMarketLevels() {
    statusContainer.addView(marketLevelRow.getRoot());
    updateRowStatus(
        marketLevelRow,
        R.string.sync_downloading,
        R.string.sync_market_level
    );
    MarketLevelListTask marketLevelTask = new MarketLevelListTask(this, this);
    marketLevelTask.setShowProgress(false);
    marketLevelTask.load();
  }

  private void downloadCompetitors() {
    statusContainer.addView(competitorRow.getRoot());
    updateRowStatus(
        competitorRow,
        R.string.sync_downloading,
        R.string.sync_competitior_list
    );
    CompetitorLoader competitorTask = new CompetitorLoader(this, this);
    competitorTask.setShowProgress(false);
    competitorTask.load();
  }

  private void downloadPaymentMethods() {
    statusContainer.addView(paymentMethodRow.getRoot());
    updateRowStatus(
        paymentMethodRow,
        R.string.sync_downloading,
        R.string.sync_payment_method_list
    );
    PaymentMethodLoader paymentMethodTask = new PaymentMethodLoader(this, this);
    paymentMethodTask.setShowProgress(false);
    paymentMethodTask.load();
  }

  /**
   * The status is set before the row is added here, the reverse of the other download methods; the
   * row shows the same text either way.
   */
  private void downloadInvoiceTypes() {
    updateRowStatus(
        invoiceTypeRow,
        R.string.sync_downloading,
        R.string.sync_invoice_type_list
    );
    statusContainer.addView(invoiceTypeRow.getRoot());
    InvoiceTypeListTask invoiceTypeListTask = new InvoiceTypeListTask(this, this);
    invoiceTypeListTask.setShowProgress(false);
    invoiceTypeListTask.load();
  }

  /**
   * Empties the user table on the background scheduler before userTask loads.
   */
  private void refreshUsers(AppDatabase database) {
    database.userDao().deleteAll();
    userTask.load();
  }

  /**
   * Starts DoctorListSync with the application's database. It is called from refreshDoctors on the
   * background scheduler, so startSync is entered on that thread.
   */
  private void saveDataToDatabase() {
    AppDatabase db = ((DalveNoApplication) getApplication()).getDatabase();
    DoctorListSync doctorSync = new DoctorListSync(this, this);
    doctorSync.startSync(db);
  }

  /**
   * Records the sync time before any request goes out, so it is stored even when later downloads
   * fail, then starts the chain with the user data request.
   */
  private void startSync() {
    saveSyncTimestamp();
    downloadUserData();
  }

  /**
   * Called once per finished counted download, and once more by downloadAllMasterData to release
   * its hold. The <= test also covers a count that drops below zero.
   */
  private void onTaskFinished() {
    pendingTaskCount--;
    if (pendingTaskCount <= 0) {
      navigateToHome();
    }
  }

  /**
   * NEW_TASK together with CLEAR_TASK starts HomeActivity in a fresh task with the old back stack
   * removed, and finish() ends this activity as well.
   */
  private void navigateToHome() {
    Intent intent = new Intent(this, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  /**
   * Saves the current time as the last sync time.
   */
  private void saveSyncTimestamp() {
    // Stored as the decimal string of epoch milliseconds; a clock reading of 123456 ms becomes
    // "123456".
    SessionPreferences.setLastSyncTime(this, String.valueOf(System.currentTimeMillis()));
  }

  /**
   * Collects the report ID of each stored visit plan and passes the list to the by-ID doctor
   * download. Only the first list the observer delivers is used; the counter was already raised
   * for it. An empty list starts nothing and releases that count.
   */
  private void onSurveyDoctorsLoaded(List doctors) {
    // Only the first delivery of the observed visit plan query is acted on.
    if (surveyDoctorsRequested) return;
    surveyDoctorsRequested = true;
    if (StringUtils.isNotEmpty(doctors)) {
      List<Long> doctorIdList = new ArrayList<>();
      // The list is cast unchecked to Report items. Each report ID is collected in delivery order
      // and passed on to setMarketIds of the filtered doctor task.
      for (Report doctor : (List<Report>) doctors) {
        doctorIdList.add(doctor.getReportId());
      }
      downloadDoctorsByIds(doctorIdList);
    } else {
      onTaskFinished();
    }
  }

  /**
   * The reply comes back under AttendanceListTask.listRequestId, where the list is written to the
   * lookup store and to AttendanceSync.
   */
  private void downloadAttendance() {
    statusContainer.addView(attendanceRow.getRoot());
    updateRowStatus(
        attendanceRow,
        R.string.sync_downloading,
        R.string.sync_attendance
    );
    AttendanceListTask task = new AttendanceListTask(this, this);
    task.setAttendanceType(1);
    task.setShowProgress(false);
    task.load();
  }

  /**
   * Sets the layout, lets initLayout run, then starts the chain. startSync uses statusContainer
   * and the row bindings that bindViews creates, so those must exist by this point.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sync);
    initLayout();
    startSync();
  }

  /**
   * Defers entirely to the base class.
   */
  @Override
  protected void initLayout() {
    super.initLayout();
  }
}
