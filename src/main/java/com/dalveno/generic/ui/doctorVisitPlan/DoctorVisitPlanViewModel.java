/*
 * Holds the state behind the doctor visit plan screen: the brands chosen for the plan, and the
 * gift, sample and PPM products offered and chosen for it. The constructor reads five boolean
 * settings first, because every load method branches on them. It then creates the LiveData
 * holders, starts the queries that need no chosen brands, and finally fills the chosen lists from
 * an existing plan. Each product kind has two load methods with opposite conditions, so when both
 * are called exactly one attaches a source. Brand-based queries read the current value of brands,
 * so the screen must call them after brands has a value.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import app.db.model.Product2;
import app.db.model.ProductBrand;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;

import app.model.ProductEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.support.SettingsHelper;

import app.repository.DoctorRepository2;
import app.repository.ProductRepository;
import app.repository.ProductRepository2;

import app.util.StringUtils;

import app.model.enums.ConfigKey;

public class DoctorVisitPlanViewModel extends AndroidViewModel {
    // Database
    private AppDatabase database;

    // ID
    private Long doctorId;

    // Settings
    private boolean allowBrand, allowAllBrands, allowAllProducts, selectGiftIndependently, allowAllPpm;

    // Data
    private int planType;
    private Calendar visitDate;
    private DoctorVisitPlanDTO visitPlan;
    private LiveData<Boolean> doctorFlag;

    /**
     * brandSource lists the brands the user may choose from, fed by whichever query loadBrands
     * attaches. brands holds the chosen ones, and it is what the brand-based product queries read.
     */
    private MediatorLiveData<List<ProductBrand>> brandSource;
    private MutableLiveData<List<ProductBrand>> brands;
    /**
     * Each MediatorLiveData below only relays the repository query that a load method attaches,
     * listing the products offered for one kind. The paired MutableLiveData holds the chosen
     * entries with their quantities, set from the plan or by the screen.
     */
    private MediatorLiveData<List<Product2>> giftProducts;
    private MutableLiveData<List<ProductEntry>> giftItems;
    private MediatorLiveData<List<Product2>> sampleProducts;
    private MutableLiveData<List<ProductEntry>> sampleItems;

    private MediatorLiveData<List<Product2>> ppmProducts;
    private MutableLiveData<List<ProductEntry>> ppmItems;

    /**
     * Order matters here: the flags are loaded before the product loaders test them, and the
     * holders exist before any addSource call, which would otherwise hit a null field. doctorId
     * stays null when the plan or its doctor is missing, and isPresent is still called with that
     * null.
     */
    public DoctorVisitPlanViewModel(@NonNull Application application, int planType, Calendar visitDate, DoctorVisitPlanDTO visitPlan) {
        super(application);
        database = ((DalveNoApplication) application).getDatabase();
        this.planType = planType;
        this.visitDate = visitDate;
        this.visitPlan = visitPlan;
        loadPromotionFlags(application.getApplicationContext());
        if (visitPlan != null && visitPlan.getDoctor() != null) doctorId = visitPlan.getDoctor().getId();
        doctorFlag = DoctorRepository2.getInstance(database).isPresent(doctorId);
        brandSource = new MediatorLiveData<>();
        brands = new MutableLiveData<>();
        giftProducts = new MediatorLiveData<>();
        giftItems = new MutableLiveData<>();
        sampleProducts = new MediatorLiveData<>();
        sampleItems = new MutableLiveData<>();
        ppmProducts = new MediatorLiveData<>();
        ppmItems = new MutableLiveData<>();
        // Only the loaders that need no chosen brands run here. With allowAllProducts,
        // selectGiftIndependently and allowAllPpm all off, none of these three attaches anything.
        loadGiftProducts();
        loadSampleProductsFlagged();
        loadPpmProducts();
        // Last step: replaces the chosen lists wholesale from the existing plan.
        loadPlanItems();
    }

    /**
     * Rebuilds the chosen brands and the three chosen lists from the plan DTO. Each undeleted
     * product row becomes an entry with its quantity and goes into one list only, in the priority
     * gift, then sample, then PPM, so a product flagged both gift and sample lands only in gifts.
     * Rows with no product DTO, or with none of the three flags, are dropped. Values are posted,
     * so observers and brands.getValue() see them only after the main thread processes the post.
     */
    private void loadPlanItems() {
        if (visitPlan == null) return;
        if (visitPlan.getDoctor() != null)
            doctorId = visitPlan.getDoctor().getId();
        List<ProductEntry> giftItems = new ArrayList<>();
        List<ProductEntry> sampleItems = new ArrayList<>();
        List<ProductEntry> ppmItems = new ArrayList<>();
        List<ProductBrandDTO> brandList = ProductBrandMapper.extractBrands(this.visitPlan.getVisitPlanBrandList());
        List<DoctorVisitPlanProductDTO> productList = this.visitPlan.getVisitPlanProductList();
        if (StringUtils.isNotEmpty(productList)) {
            for (DoctorVisitPlanProductDTO product : productList) {
                if (product == null || StringUtils.isTrue(product.getDeleted())) continue;
                ProductEntry entry = new ProductEntry();
                ProductDTO p = product.getProduct();
                entry.setProduct(ProductMapper.toEntity(p));
                entry.setQuantity(product.getQuantity());
                if (p != null) {
                    if (StringUtils.isTrue(p.getGift())) {
                        giftItems.add(entry);
                    } else if (StringUtils.isTrue(p.getSample())) {
                        sampleItems.add(entry);
                    } else if (StringUtils.isTrue(p.getPpm())) {
                        ppmItems.add(entry);
                    }
                }
            }
        }
        setBrands(ProductBrandMapper.toEntityList(brandList));
        setGiftItems(giftItems);
        setSampleItems(sampleItems);
        setPpmItems(ppmItems);
    }

    /**
     * Attaches the full sorted product list when all products may be promoted or gifts are chosen
     * without a brand. loadGiftProductsForDoctor covers every other case.
     */
    public void loadGiftProducts() {
        if (allowAllProducts || selectGiftIndependently) {
            LiveData<List<Product2>> products = ProductRepository2.getInstance(database).getProductListSorted();
            giftProducts.addSource(products, value -> giftProducts.setValue(value));
        }
    }

    /**
     * Runs only when neither allowAllProducts nor allowAllPpm is set, which is the exact opposite
     * of loadPpmProducts. It queries by the brands chosen at call time, and that value may still
     * be null if brands was only just posted.
     */
    public void loadPpmProductsAll() {
        if (!allowAllProducts && !allowAllPpm) {
            LiveData<List<Product2>> allPpmProducts = ProductRepository2.getInstance(database).getProductsByDoctorsSecond(brands.getValue());
            ppmProducts.addSource(allPpmProducts, value -> ppmProducts.setValue(value));
        }
    }

    public void loadPpmProducts() {
        if (allowAllProducts || allowAllPpm) {
            LiveData<List<Product2>> products = ProductRepository2.getInstance(database).getProductListOrdered();
            ppmProducts.addSource(products, value -> ppmProducts.setValue(value));
        }
    }

    public void loadBrands() {
        // The full brand list is used when all brands are allowed, no doctor is known, or
        // doctorFlag is false (the doctor has no linked brands). Otherwise only the brands linked
        // to this doctor are used. doctorFlag is read once, at call time.
        if (allowAllBrands || doctorId == null || StringUtils.isFalse(doctorFlag.getValue())) {
            LiveData<List<ProductBrand>> brands = ProductRepository.getInstance(database).getProductBrands();
            brandSource.addSource(brands, value -> brandSource.setValue(value));
        } else {
            LiveData<List<ProductBrand>> brandSource1 = DoctorRepository2.getInstance(database).getDoctorsById(doctorId);
            this.brandSource.addSource(brandSource1, value -> brandSource.setValue(value));
        }
    }

    /**
     * This is the brand-based counterpart of loadSampleProductsFlagged: it runs only when
     * allowAllProducts is off and queries by the brands chosen at call time.
     */
    public void loadSampleProducts() {
        if (allowAllProducts) return;
        LiveData<List<Product2>> sampleProductsSource = ProductRepository2.getInstance(database).getProductsByDoctorsThird(brands.getValue());
        sampleProducts.addSource(sampleProductsSource, value -> sampleProducts.setValue(value));
    }

    public void loadSampleProductsFlagged() {
        if (allowAllProducts) {
            LiveData<List<Product2>> sampleProductsSource = ProductRepository2.getInstance(database).getProductListActive();
            sampleProducts.addSource(sampleProductsSource, value -> sampleProducts.setValue(value));
        }
    }

    /**
     * The settings are read once, so a setting changed later is not seen by this instance.
     */
    private void loadPromotionFlags(Context context) {
        allowBrand = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_VISIT_PLAN_ALLOW_BRAND);
        allowAllBrands = SettingsHelper.getBooleanSetting(context, ConfigKey.ALLOW_ALL_BRANDS_TO_BE_PROMOTED);
        allowAllProducts = SettingsHelper.getBooleanSetting(context, ConfigKey.ALLOW_ALL_PRODUCTS_TO_BE_PROMOTED);
        selectGiftIndependently = SettingsHelper.getBooleanSetting(context, ConfigKey.SELECT_GIFT_ITEMS_INDEPENDENTLY_WITHOUT_SELECTING_BRAND);
        allowAllPpm = SettingsHelper.getBooleanSetting(context, ConfigKey.ALLOW_ALL_PPM_TO_BE_PROMOTED);
    }

    /**
     * Limits gifts to the chosen brands, and only when neither allowAllProducts nor
     * selectGiftIndependently is set.
     */
    public void loadGiftProductsForDoctor() {
        if (allowAllProducts || selectGiftIndependently) return;
        LiveData<List<Product2>> products = ProductRepository2.getInstance(database).getProductsByDoctors(brands.getValue());
        giftProducts.addSource(products, value -> giftProducts.setValue(value));
    }

    /**
     * When brand choice is disabled, every offered brand becomes chosen by copying brandSource's
     * current value into brands. That value is null until a loadBrands query has emitted, in which
     * case null is posted.
     */
    public void applyBrandsIfNotAllowed() {
        if (!allowBrand) setBrands(brandSource.getValue());
    }

    public Calendar getVisitDate() {
        return visitDate;
    }

    public DoctorVisitPlanDTO getVisitPlan() {
        return visitPlan;
    }

    public int getPlanType() {
        return planType;
    }

    public LiveData<List<ProductBrand>> getBrandSource() {
        return brandSource;
    }

    public LiveData<List<Product2>> getGiftProducts() {
        return giftProducts;
    }

    public LiveData<List<Product2>> getSampleProducts() {
        return sampleProducts;
    }

    public LiveData<List<ProductEntry>> getGiftItems() {
        return giftItems;
    }

    public LiveData<List<ProductEntry>> getPpmItems() {
        return ppmItems;
    }

    public LiveData<List<Product2>> getPpmProducts() {
        return ppmProducts;
    }

    public LiveData<List<ProductBrand>> getBrands() {
        return brands;
    }

    public LiveData<List<ProductEntry>> getSampleItems() {
        return sampleItems;
    }

    public LiveData<Boolean> getDoctorFlag() {
        return doctorFlag;
    }

    public void setSampleItems(List<ProductEntry> sampleItemsAll) {
        this.sampleItems.postValue(sampleItemsAll);
    }

    /**
     * The setters use postValue, so they work from any thread. If several posts happen before the
     * main thread dispatches, only the last value is delivered.
     */
    public void setBrands(List<ProductBrand> brands) {
        this.brands.postValue(brands);
    }

    public void setPpmItems(List<ProductEntry> ppmItems) {
        this.ppmItems.postValue(ppmItems);
    }

    public void setGiftItems(List<ProductEntry> giftItems) {
        this.giftItems.postValue(giftItems);
    }

    /**
     * A custom factory is needed to pass in the plan arguments, which the default factory cannot
     * supply. create ignores modelClass and always builds this class, so it must only be used to
     * request DoctorVisitPlanViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private Application application;
        private int planType;
        private Calendar visitDate;
        private DoctorVisitPlanDTO visitPlan;

        public Factory(@NonNull Application application, int planType, Calendar visitDate, DoctorVisitPlanDTO visitPlan) {
            this.application = application;
            this.planType = planType;
            this.visitDate = visitDate;
            this.visitPlan = visitPlan;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new DoctorVisitPlanViewModel(application, planType, visitDate, visitPlan);
        }
    }
}
