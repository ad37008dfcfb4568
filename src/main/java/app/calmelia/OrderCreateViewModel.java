/*
 * Holds the state of an order-entry screen as LiveData and data-binding fields, and loads
 * retailers, credit-limit existence, products and price lists from the app database through
 * repository singletons. Repository LiveData is piped into MediatorLiveData fields with addSource,
 * so those fields only update while something observes them. Settings and permissions read in the
 * constructor decide whether the payment option is editable or a fixed cash or credit type is
 * preset. The order must be loaded with loadOrder, and must arrive in orderData, before
 * loadProductPrices can choose a price list. applyOrderDraft restores a saved draft into the same
 * fields and must run on the main thread because several setters it calls use setValue.
 */
package app.calmelia;

import android.app.Application;
import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.db.model.Brand;
import app.db.model.Market2;
import app.db.model.Order2;
import app.db.model.Product2;
import app.db.model.ProductPrice;
import app.db.model.Reminder;
import app.model.ProductEntry;
import app.model2.DraftPayload;
import app.model.enums.ConfigKey;
import app.model.enums.PaymentMethod;
import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.support.SettingsHelper;
import app.repository.ChemistDetailRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistRepository2;
import app.repository.InvoiceTypeRepository;
import app.repository.ProductPriceListRepository;
import app.repository.ProductRepository2;
import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderCreateViewModel extends AndroidViewModel {

    private MutableLiveData<Long> retailerIdData;
    private MutableLiveData<Boolean> paymentOptionEnabled;
    private MediatorLiveData<Brand> orderData;
    private MediatorLiveData<List<Market2>> retailerListData;
    private MutableLiveData<Market2> selectedRetailerData;
    private MediatorLiveData<Boolean> creditLimitData;
    private MediatorLiveData<List<Product2>> productListData;
    private MediatorLiveData<List<ProductPrice>> productPriceListData;
    private MediatorLiveData<List<ProductEntry>> bonusListData;
    private MediatorLiveData<List<ProductEntry>> selectedBonusData;
    private MutableLiveData<List<String>> productNameListData;
    private final ObservableField<String> nameInput;
    private final ObservableField<Double> priceInput;
    private MutableLiveData<List<List<CampaignDTO>>> campaignGroupData;
    private MutableLiveData<List<CampaignDTO>> campaignData;
    private MutableLiveData<List<OrderOfferDTO>> orderOfferData;
    private MutableLiveData<PricePreviewDto> pricePreviewData;
    private MutableLiveData<Calendar> deliveryDateData;
    private MutableLiveData<Calendar> collectionDateData;
    private MutableLiveData<String> paymentTypeNameData;
    private ObservableField<String> paymentTypeLabel;
    private MutableLiveData<Boolean> fieldVisibleData;
    private final MutableLiveData<Integer> bonusQuantityData;
    private final MutableLiveData<Integer> primaryQuantityData;
    private final MutableLiveData<Integer> secondaryQuantityData;
    private MutableLiveData<Reminder> paymentOptionData;
    /**
     * Derived from productPriceListData by mapProductsById; as a Transformations.map result it is
     * recomputed only while observed, so findPriceById sees null until some observer is attached.
     */
    private LiveData<Map<Long, ProductPrice>> productsByIdData;
    private MutableLiveData<Boolean> loadingData;

    private LiveData<List<Reminder>> orderListData;

    /**
     * Screen state code, read by refreshPaymentVisibility on every setStatus call.
     */
    private int status = 0;
    private Long partyId;
    /**
     * Starts as the value returned by StringUtils.generateGuid and is replaced by a draft's
     * currency in applyOrderDraft.
     */
    private String currency;
    private Calendar orderDate;
    private String remark;
    private Long lastOrderId;
    private boolean invoiceTypeEnabled;
    private boolean cashCreditEnabled;
    private boolean defaultCashPayment;

    private AppDatabase database;

    public OrderCreateViewModel(Application application) {
        super(application);
        retailerIdData = new MutableLiveData<>();
        paymentOptionEnabled = new MutableLiveData<>();
        orderData = new MediatorLiveData<>();
        retailerListData = new MediatorLiveData<>();
        selectedRetailerData = new MutableLiveData<>();
        creditLimitData = new MediatorLiveData<>();
        productListData = new MediatorLiveData<>();
        productPriceListData = new MediatorLiveData<>();
        bonusListData = new MediatorLiveData<>();
        selectedBonusData = new MediatorLiveData<>();
        productNameListData = new MutableLiveData<>();
        nameInput = new ObservableField<>();
        priceInput = new ObservableField<>();
        campaignGroupData = new MutableLiveData<>();
        campaignData = new MutableLiveData<>();
        new MutableLiveData<>();
        orderOfferData = new MutableLiveData<>();
        pricePreviewData = new MutableLiveData<>();
        deliveryDateData = new MutableLiveData<>();
        collectionDateData = new MutableLiveData<>();
        paymentTypeNameData = new MutableLiveData<>();
        paymentTypeLabel = new ObservableField<>();
        fieldVisibleData = new MediatorLiveData<>();
        bonusQuantityData = new MutableLiveData<>();
        primaryQuantityData = new MutableLiveData<>();
        secondaryQuantityData = new MutableLiveData<>();
        paymentOptionData = new MutableLiveData<>();
        productsByIdData =
                Transformations.map(productPriceListData, OrderCreateViewModel::mapProductsById);
        loadingData = new MutableLiveData<>();

        currency = StringUtils.generateGuid(application.getApplicationContext());
        this.orderDate = Calendar.getInstance();
        database = ((DalveNoApplication)application).getDatabase();
        // Both flag loaders must run before the payment decision below, because invoiceTypeEnabled
        // and cashCreditEnabled stay false until they are read.
        loadInvoiceFlags(application.getApplicationContext());
        loadOrderFlags(application.getApplicationContext());

        // Worked cases: invoice type permitted gives option disabled and no preset type; no
        // invoice type with the cash/credit setting on gives option enabled; neither gives option
        // disabled and the type preset to CASH or CREDIT by the default-is-cash setting.
        boolean paymentOptionEnabled = !invoiceTypeEnabled && cashCreditEnabled;
        setPaymentOptionEnabled(paymentOptionEnabled);
        if (!invoiceTypeEnabled && !cashCreditEnabled) {
            PaymentMethod paymentMethod =
                    (defaultCashPayment) ? PaymentMethod.CASH : PaymentMethod.CREDIT;
            setPaymentTypeName(paymentMethod.getName());
        }
        // Every change to the typed text is parsed by StringUtils.parseDouble into priceInput, so
        // a binding on nameInput keeps the numeric price in step.
        nameInput.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        priceInput.set(StringUtils.parseDouble(nameInput.get()));
                    }
                });
        // Invoice type rows from the database, exposed through getOrderList.
        orderListData = InvoiceTypeRepository.getInstance(database).getAll();
    }

    /**
     * Indexes prices by product id for findPriceById; null entries are skipped and, for a repeated
     * id, the later entry wins, e.g. two prices for product 7 leave only the second in the map.
     */
    private static Map<Long, ProductPrice> mapProductsById(List<ProductPrice> products) {
        Map<Long, ProductPrice> result = new HashMap<>();
        for (ProductPrice product : products) {
            if (product == null) continue;
            result.put(product.getProductId(), product);
        }
        return result;
    }

    /**
     * Reads order settings; only the cash/credit option flag and the default-is-cash flag are kept
     * in fields.
     */
    private void loadOrderFlags(Context context) {

        SettingsHelper.getBooleanSetting(context, ConfigKey.CALCULATE_VAT);
        SettingsHelper.getBooleanSetting(context, ConfigKey.APPLY_ADJUSTMENT);

        cashCreditEnabled =
                SettingsHelper.getBooleanSetting(
                        context, ConfigKey.ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);
        defaultCashPayment =
                SettingsHelper.getBooleanSetting(
                        context, ConfigKey.ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DELIVERY_DATE_IS_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.COLLECTION_DATE_IS_REQUIRED);
    }

    /**
     * Only the invoice-type permission result is stored; it disables the payment option in the
     * constructor and is exposed by isInvoiceTypeEnabled.
     */
    private void loadInvoiceFlags(Context context) {
        PermissionChecker.hasPermission(context, Permission.VIEW_CAMPAIGN);
        invoiceTypeEnabled =
                PermissionChecker.hasPermission(context, Permission.VIEW_INVOICE_TYPE);
    }

    /**
     * Adds the user's chemists for the given zone as another source of retailerListData; each call
     * attaches a new source while earlier ones stay attached.
     */
    private void loadRetailers(Long selectedZoneId) {
        ChemistRepository chemistRepository = ChemistRepository.getInstance(database);
        retailerListData.addSource(
                chemistRepository.getChemistsForUser(getApplication().getApplicationContext(), selectedZoneId),
                retailerListData::postValue);
    }

    /**
     * creditLimitData carries whether a detail row exists for the chemist, not an amount.
     */
    private void loadCreditLimit(Long chemistId) {
        ChemistDetailRepository chemistDetailRepository =
                ChemistDetailRepository.getInstance(database);
        creditLimitData.addSource(
                chemistDetailRepository.existsChemistDetail(chemistId), creditLimitData::postValue);
    }

    /**
     * Posts loading true for status 0, 1, 3 or 4 and false for any other value, e.g. status 2
     * gives false.
     */
    private void refreshPaymentVisibility() {
        boolean loadingState = (status == 1 || status == 4 || status == 3 || status == 0);
        setLoading(loadingState);
    }

    public LiveData<List<String>> getProductNames() {
        return productNameListData;
    }

    public void setPrimaryQuantity(Integer quantity) {
        primaryQuantityData.postValue(quantity);
    }

    public LiveData<List<Product2>> getProductList() {
        return productListData;
    }

    public void setSecondaryQuantity(Integer quantity) {
        secondaryQuantityData.postValue(quantity);
    }

    public LiveData<Map<Long, ProductPrice>> getProductsById() {
        return productsByIdData;
    }

    public void setStatus(int status) {
        this.status = status;
        refreshPaymentVisibility();
    }

    /**
     * Looks up by the product's id; returns null for a null product or when the price map is not
     * yet computed.
     */
    public ProductPrice findPriceByProduct(Product2 product) {
        if (product == null) return null;
        return this.findPriceById(product.getId());
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    /**
     * Resolves a bonus entry through its product, so a null entry or a null product both yield
     * null.
     */
    public ProductPrice findPriceByBonus(ProductEntry bonus) {
        if (bonus == null) return null;
        return this.findPriceByProduct(bonus.getProduct());
    }

    /**
     * Reads the current map snapshot without observing; a null map and an unknown id both give
     * null.
     */
    public ProductPrice findPriceById(Long id) {
        Map<Long, ProductPrice> productsById = getProductsById().getValue();
        return (productsById != null) ? productsById.get(id) : null;
    }

    public LiveData<List<ProductPrice>> getProductPriceList() {
        return productPriceListData;
    }

    public String getRemark() {
        return remark;
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaignData;
    }

    public LiveData<Market2> getSelectedRetailer() {
        return selectedRetailerData;
    }

    public LiveData<Reminder> getPaymentOption() {
        return paymentOptionData;
    }

    public LiveData<List<ProductEntry>> getBonusList() {
        return bonusListData;
    }

    public LiveData<Boolean> getPaymentOptionEnabled() {
        return paymentOptionEnabled;
    }

    public LiveData<Integer> getBonusQuantity() {
        return bonusQuantityData;
    }

    public LiveData<Integer> getSecondaryQuantity() {
        return secondaryQuantityData;
    }

    public int getStatus() {
        return status;
    }

    public Long getPartyId() {
        return partyId;
    }

    public boolean isInvoiceTypeEnabled() {
        return invoiceTypeEnabled;
    }

    /**
     * Attaches the chemist lookup to orderData and starts the retailer, credit-limit and price
     * loads for the same id. loadProductPrices runs at once and reads orderData's current value,
     * so on a first load it attaches nothing until it is called again after orderData holds a
     * Brand.
     */
    public void loadOrder(Long retailerId) {
        ChemistRepository2 chemistRepository = ChemistRepository2.getInstance(database);
        orderData.addSource(chemistRepository.findChemist(retailerId), orderData::setValue);
        loadRetailers(retailerId);
        loadCreditLimit(retailerId);
        loadProductPrices();
    }

    /**
     * With showCampaigns true, products are filtered by category using the current retailerIdData
     * value; an id posted by setRetailerId just before may not be visible yet, because postValue
     * delivers later on the main thread.
     */
    public void loadProducts(Boolean showCampaigns) {
        ProductRepository2 productRepository = ProductRepository2.getInstance(database);
        if (StringUtils.isTrue(showCampaigns)) {
            productListData.addSource(productRepository.getProductsByCategory(retailerIdData.getValue()),productListData::setValue);
        }else {
            productListData.addSource(productRepository.getAll(),productListData::setValue);
        }
    }

    /**
     * Chooses the source for productPriceListData: the order's price list id when the order has a
     * price list, otherwise the selected retailer's site lists. It returns without change when the
     * order is not loaded or, in the fallback, when no retailer or retailer id is selected.
     */
    public void loadProductPrices() {
        ProductPriceListRepository repository = ProductPriceListRepository.getInstance(database);
        Brand orderDTO = getOrderLiveData().getValue();
        if (orderDTO != null) {
            if (orderDTO.getPriceList() != null) {
                productPriceListData.addSource(
                        repository.getPriceLists(orderDTO.getPriceListId()), productPriceListData::postValue);
            } else {
                Market2 retailer = getSelectedRetailer().getValue();
                if (retailer == null || retailer.getId() == null) {
                    return;
                }
                productPriceListData.addSource(repository.getPriceListsForSite(retailer.getId()), productPriceListData::postValue);
            }
        }
    }
    /**
     * Restores a saved Order2: base fields first, then the JSON payload parsed with Gson. Must run
     * on the main thread because setBonusList, setPaymentTypeName and setSelectedRetailer use
     * setValue. A null payload from Gson skips every payload field, the delivery date included.
     */
    public void applyOrderDraft(Order2 draft) {
        if (draft == null) return;
        // 恢复基础字段
        setPartyId(draft.getPartyId());
        setOrderDate(draft.getOrderDate());
        setRetailerId(draft.getChemistId());
        // 恢复payload
        DraftPayload payload = new Gson().fromJson(draft.getPayload(),
                new TypeToken<DraftPayload>() {
                }.getType());
        if (payload != null) {
            setBonusList(payload.getLineItems());
            setCurrency(payload.getCurrency());
            setPricePreview(payload.getPricePreview());
            setRemark(payload.getRemark());
            setPaymentTypeName(payload.getSaleType());
            setPaymentOption(payload.getPaymentOption());
            Long retailerId = payload.getMarketId();
            if (retailerId != null) {
                // Only the id is restored, so the selected retailer is a bare snapshot with its
                // other fields unset until replaced.
                Market2 snapshot = new Market2();
                snapshot.setId(retailerId);
                setSelectedRetailer(snapshot);
            }

            // 交付日期
            setDeliveryDate(draft.getDeliveryDate());
        }
    }

    public void onOrderSubmitted(OrderDTO orderDTO) {}

    /**
     * Clears per-line entry state and the price preview only; retailer, dates, remark and payment
     * settings are left as they are.
     */
    public void resetForm() {
        setFieldVisible(false);
        setSelectedBonuses(null);
        setPrimaryQuantity(null);
        setSecondaryQuantity(null);
        setBonusQuantity(null);
        setPricePreview(null);
    }

    public void setSelectedBonuses(List<ProductEntry> selectedProducts) {
        selectedBonusData.postValue(selectedProducts);
    }

    public void setCampaignGroups(List<List<CampaignDTO>> campaignGroups) {
        campaignGroupData.postValue(campaignGroups);
    }

    public void setRetailerId(Long retailerId) {
        retailerIdData.postValue(retailerId);
    }

    public void setCollectionDate(Calendar collectionDate) {
        collectionDateData.postValue(collectionDate);
    }

    public void setOrderDate(Calendar orderDate) {
        this.orderDate = orderDate;
    }

    public ObservableField<Double> getPriceInput() {
        return priceInput;
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        deliveryDateData.postValue(deliveryDate);
    }

    public LiveData<List<ProductEntry>> getSelectedBonuses() {
        return selectedBonusData;
    }

    public void setFieldVisible(Boolean fieldVisible) {
        fieldVisibleData.postValue(fieldVisible);
    }

    public LiveData<List<List<CampaignDTO>>> getCampaignGroups() {
        return campaignGroupData;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public LiveData<Brand> getOrderLiveData() {
        return orderData;
    }

    public void onPriceChanged(Double price) {}

    public LiveData<Long> getRetailerId() {
        return retailerIdData;
    }

    public void onPriceCleared(Double price) {}

    public LiveData<List<Market2>> getRetailerList() {
        return retailerListData;
    }

    public void setPricePreview(PricePreviewDto pricePreview) {
        pricePreviewData.postValue(pricePreview);
    }

    public LiveData<Calendar> getCollectionDate() {
        return collectionDateData;
    }

    /**
     * Uses setValue, unlike most setters here, so it must be called on the main thread and
     * observers see the value at once.
     */
    public void setPaymentTypeName(String paymentTypeName) {
        paymentTypeNameData.setValue(paymentTypeName);
    }

    public ObservableField<String> getPaymentTypeLabel() {
        return paymentTypeLabel;
    }

    /**
     * Builds display labels from the name_and_code_tv format, filling a missing name or code
     * through DialogUtils.getTextOrDefault; null products are skipped and an empty input posts an
     * empty list. Locale.US keeps number formatting independent of the device locale.
     */
    public void loadProductNames(List<Product2> allProductSources) {
        Context context = getApplication().getApplicationContext();
        List<String> productNames = new ArrayList<>();
        if (StringUtils.isNotEmpty(allProductSources)) {
            for (Product2 product : allProductSources) {
                if (product == null) continue;
                String name = product.getName();
                String code = product.getCode();
                String formattedString =
                        String.format(
                                Locale.US,
                                context.getString(R.string.name_and_code_tv),
                                DialogUtils.getTextOrDefault(context, name),
                                DialogUtils.getTextOrDefault(context, code));
                productNames.add(formattedString);
            }
        }
        productNameListData.postValue(productNames);
    }

    public Calendar getOrderDate() {
        return orderDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public LiveData<Calendar> getDeliveryDate() {
        return deliveryDateData;
    }

    /**
     * Like setPaymentTypeName, this uses setValue and so needs the main thread.
     */
    public void setCampaigns(List<CampaignDTO> campaigns) {
        campaignData.setValue(campaigns);
    }

    public LiveData<Boolean> getFieldVisible() {
        return fieldVisibleData;
    }

    /**
     * setValue again: applyOrderDraft relies on this, so the selected retailer is readable right
     * after the call.
     */
    public void setSelectedRetailer(Market2 selectedRetailer) {
        selectedRetailerData.setValue(selectedRetailer);
    }

    public String getCurrency() {
        return currency;
    }

    public void setPaymentOption(Reminder paymentOption) {
        paymentOptionData.postValue(paymentOption);
    }

    public LiveData<Boolean> getCreditLimit() {
        return creditLimitData;
    }

    public void setOrderOffers(List<OrderOfferDTO> orderOffers) {
        orderOfferData.postValue(orderOffers);
    }

    public Long getLastOrderId() {
        return lastOrderId;
    }

    /**
     * setValue, so a draft's line items are in bonusListData as soon as applyOrderDraft returns.
     */
    public void setBonusList(List<ProductEntry> bonusList) {
        bonusListData.setValue(bonusList);
    }

    public LiveData<List<Reminder>> getOrderList() {
        return orderListData;
    }

    /**
     * Called from the constructor with the flag-derived value; postValue lets it be called off the
     * main thread too.
     */
    public void setPaymentOptionEnabled(Boolean paymentOptionEnabled) {
        this.paymentOptionEnabled.postValue(paymentOptionEnabled);
    }

    public LiveData<PricePreviewDto> getPricePreview() {
        return pricePreviewData;
    }

    /**
     * Posts to loadingData, which refreshPaymentVisibility drives from status.
     */
    public void setLoading(Boolean value) {
        loadingData.postValue(value);
    }

    public LiveData<String> getPaymentTypeName() {
        return paymentTypeNameData;
    }

    public void setBonusQuantity(Integer quantity) {
        bonusQuantityData.postValue(quantity);
    }
}
