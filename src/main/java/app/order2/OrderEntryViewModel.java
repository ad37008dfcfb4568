/*
 * Holds the state of an order entry screen as LiveData and bindable fields. It fills that state
 * from repository queries for the chosen chemist, its markets, adjustment flag, products and price
 * entries, or copies it from an OrderDTO or a saved Booking draft. loadOrder wires the chemist,
 * market and adjustment queries into mediators and then calls loadCustomers, which picks a
 * price-list query from the current brand or selected market. customerSource is re-derived into
 * customerMap so prices can be looked up by product id. Feature flags are read once at
 * construction, setMode drives the editable flag, and callers push totals, campaigns and offers in
 * through setters.
 */
package app.order2;

import app.db.model.Booking;
import app.db.model.Brand;
import app.db.model.Market2;
import app.db.model.Product2;
import app.db.model.ProductPrice;

import app.mapper.ProductMapper;

import app.model.ProductEntry;
import app.model.enums.ConfigKey;
import app.model.enums.PaymentMethod;
import app.model.enums.Permission;

import app.repository.ChemistDetailRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistRepository2;
import app.repository.ProductPriceListRepository;
import app.repository.ProductRepository2;

import app.support.PermissionChecker;
import app.support.SettingsHelper;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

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
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderEntryViewModel extends AndroidViewModel {
    /**
     * Screen mode; setMode turns 0, 1, 3 and 4 into editable and any other value into read-only.
     */
    private int mode = 0;
    private Long orderId;
    /**
     * Read by loadProducts as the category filter when the chemist is supported, so it must be set
     * before that call.
     */
    private MutableLiveData<Long> chemistId = new MutableLiveData<>();
    /**
     * Receives the Brand found by loadOrder; loadCustomers and getActiveId read its current value.
     */
    private MediatorLiveData<Brand> orderSource = new MediatorLiveData<>();
    private MediatorLiveData<List<Market2>> marketSource = new MediatorLiveData<>();
    private MutableLiveData<Market2> selectedMarket = new MutableLiveData<>();
    private MediatorLiveData<Boolean> adjustmentFlagSource = new MediatorLiveData<>();
    private MediatorLiveData<List<Product2>> productSource = new MediatorLiveData<>();
    private MediatorLiveData<List<ProductPrice>> customerSource = new MediatorLiveData<>();
    private MediatorLiveData<List<ProductEntry>> lineSource = new MediatorLiveData<>();
    private MutableLiveData<List<String>> productLabels = new MutableLiveData<>();
    /**
     * Raw adjustment text bound to the screen; the constructor's callback parses each change into
     * amountValue, so the two always move together.
     */
    private final ObservableField<String> amountText = new ObservableField<>();
    private final ObservableField<Double> amountValue = new ObservableField<>();
    private Double latitude;
    private Double longitude;
    private MutableLiveData<Double> discountAmount = new MutableLiveData<>();
    private MutableLiveData<Double> vatAmount = new MutableLiveData<>();
    private MutableLiveData<Double> totalAmount = new MutableLiveData<>();
    private Long distributorId;
    private MutableLiveData<List<List<CampaignDTO>>> campaignGroups = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> availableCampaigns = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> appliedCampaigns = new MutableLiveData<>();
    private MutableLiveData<List<OrderOfferDTO>> orderOffers = new MutableLiveData<>();
    private MutableLiveData<OrderDTO> orderDetail = new MutableLiveData<>();

    private MutableLiveData<Calendar> deliveryDate = new MutableLiveData<>();
    private MutableLiveData<Calendar> collectionDate = new MutableLiveData<>();

    private MutableLiveData<String> paymentType = new MutableLiveData<>();

    private boolean campaignEnabled;
    private boolean vatEnabled;
    private boolean adjustmentEnabled;
    private boolean cashCreditOptionEnabled;
    private boolean defaultCash;

    private boolean deliveryDateRequired;
    private boolean collectionDateRequired;

    private ObservableField<String> noteText = new ObservableField<>();

    /**
     * Defaults to the moment the view model is built until an order or draft replaces it.
     */
    private Calendar orderDate;
    /**
     * Rebuilt from each customerSource list; as a Transformations.map result it only computes
     * while observed, so its getValue stays null until something observes it.
     */
    private LiveData<Map<Long, ProductPrice>> customerMap = Transformations.map(
            customerSource,
            list -> toCustomerMap(list)
    );
    private MutableLiveData<Boolean> editable = new MutableLiveData<>();
    /**
     * Starts as a generated guid; fillFromDraft replaces it with the draft's guest name.
     */
    private String userToken;
    private AppDatabase database;

    public OrderEntryViewModel(Application application) {
        super(application);
        this.userToken = StringUtils.generateGuid(application.getApplicationContext());
        this.orderDate = Calendar.getInstance();
        database = ((DalveNoApplication) application).getDatabase();
        // Flags are read here once, so setting or permission changes made later do not reach an
        // existing view model.
        loadCampaignFlag(application.getApplicationContext());
        loadFeatureFlags(application.getApplicationContext());
        // Keeps amountValue in step with amountText: every set on the text, including
        // setAmountText and two-way binding, reparses it.
        amountText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                OrderEntryViewModel.this.amountValue.set(StringUtils.parseDouble(amountText.get()));
            }
        });
        // Must run after loadFeatureFlags, because isDefaultCash reads the defaultCash flag set
        // there; posted, so the value arrives on the main thread later.
        this.setPaymentType((isDefaultCash()) ? PaymentMethod.CASH.getName() : PaymentMethod.CREDIT.getName());
    }

    private void loadFeatureFlags(Context context) {
        this.vatEnabled = SettingsHelper.getBooleanSetting(context, ConfigKey.CALCULATE_VAT);
        this.adjustmentEnabled = SettingsHelper.getBooleanSetting(context, ConfigKey.APPLY_ADJUSTMENT);
        this.cashCreditOptionEnabled = SettingsHelper.getBooleanSetting(context, ConfigKey.ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);
        this.defaultCash = SettingsHelper.getBooleanSetting(context, ConfigKey.ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH);
        this.deliveryDateRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DELIVERY_DATE_IS_REQUIRED);
        this.collectionDateRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.COLLECTION_DATE_IS_REQUIRED);
    }

    private void loadCampaignFlag(Context context) {
        this.campaignEnabled = PermissionChecker
                .hasPermission(context, Permission.VIEW_CAMPAIGN);
    }

    /**
     * Each call adds another query as a source of marketSource, whose emissions are copied
     * straight into it.
     */
    private void loadMarkets(Long id) {
        ChemistRepository chemistRepository = ChemistRepository.getInstance(database);
        LiveData<List<Market2>> marketList = chemistRepository.getChemistsForUser(getApplication().getApplicationContext(), id);
        marketSource.addSource(marketList, marketSource::setValue);
    }

    /**
     * Emits whether a detail record exists for the given chemist id; the screen reads it through
     * getAdjustmentFlag.
     */
    private void loadAdjustmentFlag(Long id) {
        ChemistDetailRepository repository = ChemistDetailRepository.getInstance(database);
        LiveData<Boolean> flag = repository.existsChemistDetail(id);
        adjustmentFlagSource.addSource(flag, adjustmentFlagSource::setValue);
    }

    /**
     * Chooses between products of the chemist's category (when the flag is true) and all products;
     * a null or false flag falls to all products.
     */
    public void loadProducts(Boolean isSupportedChemist) {
        ProductRepository2 repository = ProductRepository2.getInstance(database);
        if (StringUtils.isTrue(isSupportedChemist)) {
            LiveData<List<Product2>> liveData = repository.getProductsByCategory(chemistId.getValue());
            // Posted rather than set, so observers get the list on the main thread even if the
            // query delivers elsewhere.
            productSource.addSource(liveData, productSource::postValue);
        } else {
            productSource.addSource(repository.getAll(), productSource::postValue);
        }
    }

    /**
     * Indexes price entries by product id, skipping null entries; when two entries share a product
     * id the later one in the list wins.
     */
    private static Map<Long, ProductPrice> toCustomerMap(List<ProductPrice> list) {
        Map<Long, ProductPrice> map = new HashMap<>();
        for (ProductPrice productPrice : list) {
            if (productPrice != null) {
                map.put(productPrice.getProductId(), productPrice);
            }
        }
        return map;
    }

    /**
     * Uses only the current brand and market values: with no brand yet it registers nothing, and
     * with no price list it falls back to the selected market's site prices only if that market
     * has an id.
     */
    public void loadCustomers() {
        ProductPriceListRepository repository = ProductPriceListRepository.getInstance(database);
        Brand brand = getOrderSource().getValue();
        if (brand != null) {
            if (brand.getPriceList() != null) {
                customerSource.addSource(repository.getPriceLists(brand.getPriceListId()), customerSource::setValue);
            } else {
                Market2 market = getSelectedMarket().getValue();
                if (market != null && market.getId() != null) {
                    customerSource.addSource(
                            repository.getPriceListsForSite(market.getId()),
                            customerSource::setValue
                    );
                }
            }
        }
    }

    /**
     * Starts the chemist, market and adjustment queries for one id, then tries loadCustomers with
     * whatever brand value is present at that moment.
     */
    public void loadOrder(Long id) {
        ChemistRepository2 chemistRepository = ChemistRepository2.getInstance(database);
        LiveData<Brand> orderSource = chemistRepository.findChemist(id);
        this.orderSource.addSource(orderSource, this.orderSource::postValue);
        loadMarkets(id);
        loadAdjustmentFlag(id);
        loadCustomers();
    }

    public LiveData<List<Product2>> getProductList() {
        return productSource;
    }

    public LiveData<List<String>> getProductLabels() {
        return productLabels;
    }

    public LiveData<List<ProductEntry>> getOrderLines() {
        return lineSource;
    }

    /**
     * Walks line to product to product id to price entry; any null along the way gives null.
     */
    public ProductPrice findCustomerByLine(ProductEntry line) {
        if (line != null) {
            Product2 product = line.getProduct();
            return findCustomerByProduct(product);
        }
        return null;
    }

    public ProductPrice findCustomerByProduct(Product2 product) {
        if (product != null) {
            Long productId = product.getId();
            return findCustomer(productId);
        }
        return null;
    }

    /**
     * Returns null both when the map has not been computed yet and when no price entry exists for
     * the id.
     */
    public ProductPrice findCustomer(Long productId) {
        Map<Long, ProductPrice> map = getCustomerMap().getValue();
        ProductPrice customer = null;
        if (map != null) {
            customer = map.get(productId);
        }
        return customer;
    }

    public LiveData<Map<Long, ProductPrice>> getCustomerMap() {
        return customerMap;
    }

    public LiveData<List<ProductPrice>> getCustomers() {
        return customerSource;
    }

    public void setOrderLines(List<ProductEntry> lines) {
        lineSource.setValue(lines);
    }

    public void setEditable(Boolean editable) {
        this.editable.setValue(editable);
    }

    /**
     * The three amount setters post, so a getValue right after a call may still return the
     * previous amount.
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount.postValue(totalAmount);
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount.postValue(discountAmount);
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount.postValue(vatAmount);
    }

    public LiveData<Double> getTotalAmount() {
        return totalAmount;
    }

    public LiveData<Double> getDiscountAmount() {
        return discountAmount;
    }

    public LiveData<Double> getVatAmount() {
        return vatAmount;
    }

    public LiveData<Boolean> getEditable() {
        return editable;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Setting the mode is the only path that recomputes editable.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateEditable();
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public Long getDistributorId() {
        return distributorId;
    }

    public void setCampaignGroups(List<List<CampaignDTO>> groups) {
        this.campaignGroups.setValue(groups);
    }

    public void setAvailableCampaigns(List<CampaignDTO> campaigns) {
        this.availableCampaigns.postValue(campaigns);
    }

    public void setAppliedCampaigns(List<CampaignDTO> campaigns) {
        this.appliedCampaigns.postValue(campaigns);
    }

    public LiveData<List<List<CampaignDTO>>> getCampaignGroups() {
        return campaignGroups;
    }

    public LiveData<List<CampaignDTO>> getAvailableCampaigns() {
        return availableCampaigns;
    }

    public LiveData<List<CampaignDTO>> getAppliedCampaigns() {
        return appliedCampaigns;
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    public boolean isAdjustmentEnabled() {
        return adjustmentEnabled;
    }

    public boolean isVatEnabled() {
        return vatEnabled;
    }

    public LiveData<Brand> getOrderSource() {
        return orderSource;
    }

    public LiveData<List<Market2>> getMarketList() {
        return marketSource;
    }

    public LiveData<Market2> getSelectedMarket() {
        return selectedMarket;
    }

    /**
     * Posted, so getSelectedMarket().getValue() and getActiveId see the new market only after the
     * main thread runs the post.
     */
    public void setSelectedMarket(Market2 market) {
        selectedMarket.postValue(market);
    }

    public LiveData<Long> getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId.setValue(chemistId);
    }

    /**
     * Prefers the brand's market id and falls back to the selected market; e.g. brand market null
     * and selected market id 7 gives 7, both missing gives null.
     */
    public Long getActiveId() {
        Brand brand = orderSource.getValue();
        Long id = (brand != null) ? brand.getMarketId() : null;
        if (id == null) {
            Market2 market = selectedMarket.getValue();
            id = (market != null) ? market.getId() : null;
        }
        return id;
    }

    public ObservableField<String> getAmountText() {
        return amountText;
    }

    /**
     * Also updates amountValue through the callback registered in the constructor.
     */
    public void setAmountText(String amountText) {
        this.amountText.set(amountText);
    }

    public ObservableField<Double> getAmountValue() {
        return amountValue;
    }

    public boolean isCollectionDateRequired() {
        return collectionDateRequired;
    }

    public boolean isDefaultCash() {
        return defaultCash;
    }

    public boolean isDeliveryDateRequired() {
        return deliveryDateRequired;
    }

    public boolean isCashCreditOptionEnabled() {
        return cashCreditOptionEnabled;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setNote(String notes) {
        this.noteText.set(notes);
    }

    public ObservableField<String> getNoteText() {
        return noteText;
    }

    public void setOrderDate(Calendar orderDate) {
        this.orderDate = orderDate;
    }

    public Calendar getOrderDate() {
        return orderDate;
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        this.deliveryDate.setValue(deliveryDate);
    }

    public LiveData<Calendar> getDeliveryDate() {
        return deliveryDate;
    }

    public void setCollectionDate(Calendar collectionDate) {
        this.collectionDate.setValue(collectionDate);
    }

    public LiveData<Calendar> getCollectionDate() {
        return collectionDate;
    }

    /**
     * Posted like the amount setters; the constructor relies on this to seed cash or credit.
     */
    public void setPaymentType(String paymentType) {
        this.paymentType.postValue(paymentType);
    }

    public LiveData<String> getPaymentType() {
        return paymentType;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public LiveData<List<OrderOfferDTO>> getOrderOffers() {
        return orderOffers;
    }

    public void setOrderOffers(List<OrderOfferDTO> offers) {
        this.orderOffers.setValue(offers);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public LiveData<Boolean> getAdjustmentFlag() {
        return adjustmentFlagSource;
    }

    /**
     * Builds one label per non-null product from the name_and_code_tv format, substituting
     * getTextOrDefault for a missing name or code; a null or empty list publishes an empty label
     * list.
     */
    public void updateProductLabels(List<Product2> list) {
        Context context = getApplication().getApplicationContext();
        List<String> labels = new ArrayList<>();
        if (StringUtils.isNotEmpty(list)) {
            String name;
            String code;
            for (Product2 product : list) {
                if (product != null) {
                    name = product.getName();
                    code = product.getCode();
                    // Locale.US keeps any numbers in the format from being rendered with
                    // locale-specific digits.
                    labels.add(String.format(Locale.US, context.getString(R.string.name_and_code_tv),
                            DialogUtils.getTextOrDefault(context, name),
                            DialogUtils.getTextOrDefault(context, code)));
                }
            }
        }
        productLabels.setValue(labels);
    }

    /**
     * Copies a saved order into the screen state; a null order leaves everything unchanged.
     */
    public void fillFromOrder(OrderDTO order) {
        if (order == null) return;
        setOrderId(order.getId());
        setOrderDate(DateUtils.parseDate(order.getCreatedAt()));
        BaseEntityDTO chemist = order.getChemist();
        if (chemist != null) {
            setChemistId(chemist.getId());
        }
        // Only the market id is known here, so a Market2 carrying just that id stands in as the
        // selected market.
        BaseEntityDTO market = order.getMarket();
        if (market != null) {
            Long marketId = market.getId();
            if (marketId != null) {
                Market2 market2 = new Market2();
                market2.setId(marketId);
                setSelectedMarket(market2);
            }
        }

        // Lines are replaced only when the order has details; with none, any lines already shown
        // are kept.
        List<OrderDetailDTO> orderDetailList = order.getDetailList();
        if (StringUtils.isNotEmpty(orderDetailList)) {
            List<ProductEntry> lines = new ArrayList<>();
            for (OrderDetailDTO orderDetail : orderDetailList) {
                if (orderDetail != null) {
                    ProductEntry entry = new ProductEntry();
                    entry.setId(orderDetail.getId());
                    entry.setProduct(ProductMapper.toEntity(orderDetail.getProduct()));
                    entry.setQuantity(orderDetail.getQuantity());
                    lines.add(entry);
                }
            }
            setOrderLines(lines);
        }
        // A missing adjustment becomes zero, and setting the text also sets amountValue.
        setAmountText(StringUtils.toPlainString(StringUtils.valueOrZero(order.getAdjustment())));
        setTotalAmount(order.getTotalAmount());
        setOrderOffers(order.getOrderOfferList());
        // Applied campaigns are taken from offers that carry one; with no offers the previous
        // applied campaigns stay.
        List<OrderOfferDTO> offerList =order.getOrderOfferList();
        if (StringUtils.isNotEmpty(offerList)){
            List<CampaignDTO> campaigns = new ArrayList<>();
            for (OrderOfferDTO offer : offerList){
                if(offer != null){
                    CampaignDTO campaign = offer.getCampaign();
                    if (campaign != null) {
                        campaigns.add(campaign);
                    }
                }
            }
            setAppliedCampaigns(campaigns);
        }
        // Dates are parsed from the DTO's strings; payment type, latitude and longitude are then
        // copied as given.
        setDeliveryDate(DateUtils.parseDate(order.getDeliveryDate()));
        setCollectionDate(DateUtils.parseDate(order.getCollectionDate()));
        setPaymentType(order.getPaymentType());
        setLatitude(order.getLatitude());
        setLongitude(order.getLongitude());
    }

    public void setOrderDetail(OrderDTO orderDTO) {
        this.orderDetail.setValue(orderDTO);
    }

    public LiveData<OrderDTO> getOrderDetail() {
        return orderDetail;
    }

    /**
     * Restores a draft stored as a Booking: booking id becomes distributor id, guest name the user
     * token, check-in the order date, hotel id the chemist id and guest count the selected market
     * id.
     */
    public void fillFromDraft(Booking booking) {
        if (booking == null) return;
        setDistributorId(booking.getBookingId());
        setUserToken(booking.getGuestName());
        setOrderDate(booking.getCheckIn());
        setChemistId(booking.getHotelId());
        Long marketId = booking.getGuestCount();
        if (marketId != null) {
            Market2 market2 = new Market2();
            market2.setId(marketId);
            setSelectedMarket(market2);
        }
        // Order lines and applied campaigns are kept as JSON in the currency and payment method
        // fields and are read back with Gson through typed lists.
        Gson gson = new Gson();
        setOrderLines(gson.fromJson(booking.getCurrency(), new TypeToken<ArrayList<ProductEntry>>() {
        }.getType()));
        // Base rate carries the adjustment, defaulting to zero; total price, check-out,
        // cancelled-at, promo code, tax amount, discount and notes map in turn to total, delivery
        // date, collection date, payment type, latitude, longitude and note.
        setAmountText(StringUtils.toPlainString(StringUtils.valueOrZero(booking.getBaseRate())));
        setTotalAmount(booking.getTotalPrice());
        setAppliedCampaigns(gson.fromJson(booking.getPaymentMethod(), new TypeToken<ArrayList<CampaignDTO>>() {
        }.getType()));
        setDeliveryDate(booking.getCheckOut());
        setCollectionDate(booking.getCancelledAt());
        setPaymentType(booking.getPromoCode());
        setLatitude(booking.getTaxAmount());
        setLongitude(booking.getDiscount());
        setNote(booking.getNotes());
    }

    // the order stays editable only in these modes
    private void updateEditable() {
        // For example mode 2 gives false, while mode 3 gives true.
        this.setEditable((
                (mode == 1) ||
                        (mode == 4) ||
                        (mode == 3) ||
                        (mode == 0)
        ));
    }

}
