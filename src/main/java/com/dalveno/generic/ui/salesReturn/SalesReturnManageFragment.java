/*
 * Lets the user build and submit a sales return: choose a market, pick products through a dialog,
 * enter fine and damaged quantities and a return reason for each product, then send one request.
 * The fragment keeps only its binding, context and view model, and reads and writes all screen
 * state through SalesReturnItemViewModel. It observes that view model's LiveData so that market,
 * item and reason changes redraw the spinners and product rows. Row edits go back as updates to
 * the view model's item list, which re-emits and rebuilds every row. Submitting validates the
 * screen, builds an AddReturnRequest and hands it to AddSalesReturnTask, whose answer comes back
 * through onResult.
 */
package com.dalveno.generic.ui.salesReturn;

import app.db.model.Brand;
import app.db.model.Market2;
import app.db.model.Product2;
import app.db.model.ProductPrice;
import app.db.model.ReturnReason;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.dms.AddReturnRequest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.ProductEntry;

import app.binding.SalesReturnProductListItemBinding;
import app.binding.SpinnerLayoutBinding;
import app.binding.SalesReturnManageFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import task.ResultListener;
import task.ApiResponse;
import task.EmptyResult;

import app.order3.SalesReturnProductDialog;

import salesreturn.AddSalesReturnTask;

import util.DialogUtils;
import app.util.StringUtils;

import app.salesreturn.SalesReturnItemViewModel;

/**
 * Implements ResultListener so AddSalesReturnTask can report back to this same instance through
 * onResult.
 */
public class SalesReturnManageFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView; holds the amount input, the market spinner and the product row
     * container used throughout.
     */
    private SalesReturnManageFragmentBinding binding;
    /**
     * Context stored in onAttach; every adapter, inflater and dialog here is built from it.
     */
    private Context context;
    /**
     * Created in onActivityCreated, so nothing that touches it may run earlier; all screen state
     * lives in it.
     */
    private SalesReturnItemViewModel viewModel;

    /**
     * Get parameters passed from other fragments!
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        // Without arguments the view model keeps its defaults and no chemist is preselected.
        if (arguments == null) return;
        // A missing TYPE falls back to 0, which is one of the types that read a chemist id.
        int type = arguments.getInt("TYPE", 0);
        viewModel.onTabSelected(type);
        // Only types 0, 1 and 3 carry a chemist; any other type leaves the selected id untouched.
        if (type == 0 || type == 1 || type == 3) {
            Long chemistId = null;
            // getLong would give 0 for an absent key, so the key is checked first and a missing
            // chemist stays null rather than becoming id 0.
            if (arguments.containsKey("CHEMIST_ID")) {
                chemistId = arguments.getLong("CHEMIST_ID");
            }
            // Setting the id here, before observeViewModel runs, means the chemist observer starts
            // from this value and calls loadDetails with it.
            viewModel.setSelectedId(chemistId);
        }
    }

    /**
     * Sets click listeners
     */
    private void setClickListeners() {
        // The products button and the add button both open the same product dialog; only submit
        // validates and sends.
        binding.productsButton.setOnClickListener(this::onProductsClick);
        binding.addProductButton.setOnClickListener(this::onAddProductClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Triggered when products/add button is clicked
     *
     * @param view products/add button
     */
    @SuppressWarnings("unused")
    private void onProductsClick(View view) {
        showProductDialog();
    }

    /**
     * Called when add more button is clicked
     *
     * @param view add more button
     */
    @SuppressWarnings("unused")
    private void onAddProductClick(View view) {
        showProductDialog();
    }

    /**
     * Triggered when submit button is clicked
     *
     * @param view submit button
     */
    @SuppressWarnings("unused")
    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Triggered when the delete button of a product is clicked.<br>
     * Asks for confirmation before removing the product
     *
     * @param index position of the product in the list
     * @param item  product entry item
     * @param view  delete button
     */
    @SuppressWarnings("unused")
    private void onDeleteClick(int index, ProductEntry item, View view) {
        confirmRemove(index, item);
    }

    /**
     * Use: remove product from list on long click.
     *
     * @param index        position of the product in the list
     * @param selectedItem product entry item
     * @param view         product row
     * @return true, the long click is consumed
     */
    @SuppressWarnings("unused")
    private boolean onDeleteLongClick(int index, ProductEntry selectedItem, View view) {
        confirmRemove(index, selectedItem);
        return true;
    }

    /**
     * Opens the quantity dialog for the fine quantity, writing the result into this row's fine
     * quantity text.
     */
    @SuppressWarnings("unused")
    private void onFineQtyClick(ProductEntry productEntry, SalesReturnProductListItemBinding listItemBinding, View view) {
        showQuantityDialog(productEntry, listItemBinding.fineQtyText, true);
    }

    /**
     * Same dialog for the damaged quantity, which the entry keeps in its discount field.
     */
    @SuppressWarnings("unused")
    private void onDamagedQtyClick(ProductEntry productEntry, SalesReturnProductListItemBinding listItemBinding, View view) {
        showQuantityDialog(productEntry, listItemBinding.damagedQtyText, false);
    }

    /**
     * Positive-button handler of the quantity dialog: parses the typed text, caps it, and writes
     * it to both the entry and the row.
     */
    private void saveQuantity(EditText input, boolean isFineQty, ProductEntry productEntry, final TextView target, DialogInterface dialog, int which) {
        int qty = 0;
        String itemQty = input.getText().toString();
        // Empty, non-numeric or too-large text comes back as 0; for example "99999999999" does not
        // fit an int and yields 0.
        qty = parseQuantity(itemQty);
        // Caps the value at 100000, so typing 250000 stores and shows 100000.
        if (qty > 100000) {
            qty = 100000;
        }
        // A zero result leaves both the entry and its text as they were, so this dialog cannot set
        // a quantity back to zero.
        if (qty != 0) {
            if (isFineQty) {
                productEntry.setQuantity((double) qty);
            } else {
                // The damaged quantity is stored in the discount field; buildRequest later reads
                // that field as the damaged quantity.
                productEntry.setDiscount((double) qty);
            }
            target.setText(String.valueOf(qty));
            // Pushes the edited entry to the view model so its stored state matches what the row
            // now shows.
            viewModel.updateItem(productEntry);
        }
    }

    /**
     * Use: remove single product after the user confirmed it
     *
     * @param index index of product to be removed
     */
    private void removeProduct(final int index, DialogInterface dialog, int which) {
        // Edits the list object held by the LiveData in place, then sets it again so observers
        // rerun and renderProducts rebuilds every row with fresh indices.
        List<ProductEntry> list = viewModel.getItemList().getValue();
        if (list != null) {
            // The index was captured when the row was built; since every change rebuilds all rows,
            // it matches the list's current order.
            list.remove(index);
            viewModel.setItems(list);
        }
    }

    private static void onBrandListChanged(List<Product2> list) {

    }

    private static void onCompanyListChanged(List<ProductPrice> list) {
    }

    private static void onReasonListChanged(List<ReturnReason> list) {

    }

    /**
     * Triggered when market selection changes
     *
     * @param item selected market
     */
    private void onMarketChanged(Market2 item) {
        // Every market change, including a switch to the null placeholder, reloads the return
        // items.
        viewModel.loadReturnItems();
    }

    private static void onTotalChanged(Double value) {
    }

    /**
     * Fills the market spinner; a leading null entry stands for "please select"
     *
     * @param marketList markets to show
     */
    private void populateMarkets(List<Market2> marketList) {
        // A null list is treated as empty so the spinner still shows the placeholder.
        if (marketList == null) {
            marketList = new ArrayList<>();
        }
        // Inserts the null placeholder only when the first entry is not already null; the
        // insertion changes the list object that was passed in.
        if (marketList.isEmpty() || marketList.get(0) != null) {
            marketList.add(0, null);
        }
        int position = 0;
        // idList and labelList run parallel to marketList, so one spinner position indexes all
        // three alike.
        List<Long> idList = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        for (Market2 item : marketList) {
            String marketName;
            if (item == null) {
                idList.add(null);
                marketName = getResources().getString(R.string.common_please_select);
            } else {
                idList.add(item.getId());
                marketName = DialogUtils.getTextOrDefault(context, item.getName());
            }
            labelList.add(marketName);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
        binding.reasonSpinner.spinner.setAdapter(dataAdapter);

        // Restores the position of the market already selected in the view model, looked up by its
        // id.
        if (viewModel.getSelectedItem().getValue() != null) {
            Long selectedId = viewModel.getSelectedItem().getValue().getId();
            position = DialogUtils.indexOf(idList, selectedId);
        }
        // A size of 2 means the placeholder plus exactly one market, so that market is chosen
        // automatically and overrides any restored position.
        if (marketList.size() == 2) {
            Market2 selected = marketList.get(1);
            viewModel.setSelectedItem(selected);
            position = 1;
        }
        // Position stays 0, the placeholder, when no earlier choice applies.
        binding.reasonSpinner.spinner.setSelection(position);
        // The final copy lets the listener map a chosen position back to a market; position 0 maps
        // to null and clears the selection.
        final List<Market2> markets = marketList;
        binding.reasonSpinner.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSelectedItem(markets.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Creates product view corresponding to each product item
     *
     * @param index        position of the product in the list
     * @param productItem  product item
     * @param emptyDivider true for the last item, which shows no divider
     * @return product view
     */
    private View createProductView(final int index, final ProductEntry productItem, final boolean emptyDivider) {
        // A null entry gets no row; renderProducts skips the null view.
        if (productItem == null) return null;
        SalesReturnProductListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sales_return_product_list_item, null, false);
        if (productItem.getProduct() != null) {
            itemBinding.setProductName(productItem.getProduct().getName());
            itemBinding.setProductCode(productItem.getProduct().getCode());
        }
        // Row total is (damaged + fine) × price, with a null quantity counting as zero; for
        // example fine 3, damaged 2 and price 10 give 50.
        double total = 0;
        if (productItem.getDiscount() != null) {
            total += productItem.getDiscount() * productItem.getPrice();
        }

        if (productItem.getQuantity() != null) {
            total += productItem.getQuantity() * productItem.getPrice();
        }
        itemBinding.setTotal(total);
        itemBinding.setQuantity(productItem.getQuantity());
        itemBinding.setDiscount(productItem.getDiscount());
        // The last row hides its divider.
        itemBinding.setDividerVisible(!emptyDivider);
        // Each listener captures this row's entry, binding and index, so a button acts only on its
        // own product.
        itemBinding.fineQtyButton.setOnClickListener(v -> onFineQtyClick(productItem, itemBinding, v));
        itemBinding.damagedQtyButton.setOnClickListener(v -> onDamagedQtyClick(productItem, itemBinding, v));
        itemBinding.deleteButton.setOnClickListener(v -> onDeleteClick(index, productItem, v));
        itemBinding.getRoot().setOnLongClickListener(v -> onDeleteLongClick(index, productItem, v));
        // Every row gets its own reason spinner, built from the same reason list.
        setupReasonSpinner(itemBinding.reasonSpinner, productItem);
        return itemBinding.getRoot();
    }

    /**
     * Fills one row's reason spinner and keeps the view model's map from product id to reason id
     * in step with the user's choice.
     */
    private void setupReasonSpinner(SpinnerLayoutBinding s, final ProductEntry productEntry) {
        // The reason list comes from getPriceMap; as in populateMarkets, a leading null
        // placeholder is inserted into that same list object.
        List<ReturnReason> reasonList = viewModel.getPriceMap().getValue();
        if (reasonList == null) {
            reasonList = new ArrayList<>();
        }
        if (reasonList.isEmpty() || reasonList.get(0) != null) {
            reasonList.add(0, null);
        }
        int position = 0;
        final List<Long> reasonIdList = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        for (ReturnReason item : reasonList) {
            String itemText;
            if (item == null) {
                reasonIdList.add(null);
                // The placeholder uses the "all" label and maps to a null reason id.
                itemText = getResources().getString(R.string.all);
            } else {
                reasonIdList.add(item.getId());
                itemText = DialogUtils.getTextOrDefault(context, item.getName());
            }
            labelList.add(itemText);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
        s.spinner.setAdapter(dataAdapter);
        // When the map already holds choices, the row reselects the reason stored for its product
        // id; otherwise it stays on the placeholder.
        if (!viewModel.getProductItems().isEmpty()) {
            Long reason = viewModel.getPrice(productEntry.getProduct().getId());
            if (reason != null) {
                position = reasonIdList.indexOf(reason);
            }
        }
        s.spinner.setSelection(position);
        s.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection, the placeholder included, replaces this product's map entry;
                // choosing the placeholder stores a null reason id.
                viewModel.getProductItems().remove(productEntry.getProduct().getId());
                viewModel.getProductItems().put(productEntry.getProduct().getId(), reasonIdList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the product rows and the total value of the return
     *
     * @param list products to show
     */
    private void renderProducts(List<ProductEntry> list) {
        // Clears the old rows first, so each call redraws the whole list.
        binding.productsContainer.removeAllViews();
        // A null or empty list leaves the container empty and does not touch the bound total.
        if (StringUtils.isNotEmpty(list)) {
            // The screen total adds (fine + damaged) × price over all non-null entries, the same
            // formula as each row total.
            double totalValue = 0;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ProductEntry productEntry = list.get(i);
                if (productEntry == null) continue;
                if (productEntry.getQuantity() != null) {
                    totalValue += productEntry.getQuantity() * productEntry.getPrice();
                }

                if (productEntry.getDiscount() != null) {
                    totalValue += productEntry.getDiscount() * productEntry.getPrice();
                }

                // Passes whether this is the last index so that row drops its divider.
                View view = this.createProductView(i, productEntry, i == size - 1);
                if (view != null) {
                    binding.productsContainer.addView(view);
                }
            }
            binding.setTotal(totalValue);
        }
    }

    private void initViews() {
    }

    /**
     * Opens up dialog to enter qty
     *
     * @param item           product entry item
     * @param target         text view showing the quantity
     * @param isFineQuantity true for the fine quantity, false for the damaged quantity
     */
    private void showQuantityDialog(final ProductEntry item, final TextView target, final boolean isFineQuantity) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // The title tells the user whether the fine or the damaged quantity is being edited.
        alert.setTitle(isFineQuantity ? R.string.common_quantity : R.string.return_damaged_qty);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels.
        layout.setPadding(20, 0, 20, 0);

        final EditText input = new EditText(context);
        // A number keyboard without the signed or decimal flags offers digits only, so negative
        // and fractional values cannot be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefills the whole-number part of the current value; a null or zero value leaves the
        // field blank.
        if (isFineQuantity) {
            if (item.getQuantity() != null && item.getQuantity() != 0) {
                input.setText(String.valueOf(item.getQuantity().intValue()));
            }
        } else {
            if (item.getDiscount() != null && item.getDiscount() != 0) {
                input.setText(String.valueOf(item.getDiscount().intValue()));
            }
        }

        layout.addView(input);
        alert.setView(layout);

        // OK sends the typed text to saveQuantity; Cancel has no listener and only closes the
        // dialog.
        alert.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> saveQuantity(input, isFineQuantity, item, target, dialog, which));

        alert.setNegativeButton(R.string.action_dialog_cancel, null);

        final AlertDialog dialog = alert.create();

        // following lines allow to show keypad automatically
        final Window window = dialog.getWindow();
        // getWindow can return null, and then the dialog opens without forcing the keyboard;
        // otherwise focus and the cleared flags let the EditText receive the input method as the
        // dialog shows.
        if (window != null) {
            input.requestFocus();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    /**
     * Opens up a dialog and takes users confirmation before removing a product
     *
     * @param index position of the product in the list
     * @param item  product entry item
     */
    private void confirmRemove(int index, final ProductEntry item) {
        // An entry without a product throws inside the try; the exception is only logged and no
        // dialog appears.
        try {
            // Confirming calls removeProduct with the row index captured when the row was built.
            DialogUtils.showConfirmDialog(context, item.getProduct().getName(), (dialog, which) -> removeProduct(index, dialog, which));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showProductDialog() {
        // The product picker opens only after a market is chosen; otherwise isMarketSelected shows
        // a warning.
        if (!isMarketSelected()) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Gives the dialog the market id, the invoice product list and the current entries so it
        // starts from what is already on the return.
        Long selectedMarketId = viewModel.getSelectedItem().getValue() == null ? null : viewModel.getSelectedItem().getValue().getId();
        List<Product2> last = viewModel.getInvoices().getValue();
        List<ProductEntry> entries = viewModel.getItemList().getValue();
        SalesReturnProductDialog dialog = SalesReturnProductDialog.newInstance(selectedMarketId, last, entries);
        dialog.show(ft, "product");
        dialog.setListener(new SalesReturnProductDialog.SelectionListener() {
            @Override
            public void onSelected(List<ProductEntry> selectedItems) {
                // Copies each picked entry, taking the last constructor value from
                // findProductByItem; null entries are dropped.
                List<ProductEntry> productList = new ArrayList<>();
                if (StringUtils.isNotEmpty(selectedItems)) {
                    for (ProductEntry productEntry : selectedItems) {
                        if (productEntry != null) {
                            ProductEntry clone = new ProductEntry(productEntry.getId(), productEntry.getDeleted(), productEntry.getProduct(), productEntry.getQuantity(), productEntry.getDiscount(), productEntry.getPrice(), viewModel.findProductByItem(productEntry));
                            productList.add(clone);
                        }
                    }
                }
                // Replaces the whole item list rather than appending to it; the item list observer
                // then calls renderProducts.
                viewModel.setItems(productList);
            }
        });
    }

    private void observeViewModel() {
        // Chain of effects: the chemist id loads details, the market list fills the spinner, the
        // chosen market reloads return items, hasChanges reloads invoices, and the item list
        // redraws the rows.
        observeTotal(viewModel.getTotalAmount());
        observeChemistId(viewModel.getSelectedId());
        observeMarketList(viewModel.getItems());
        observeMarket(viewModel.getSelectedItem());
        observeFlag(viewModel.getHasChanges());
        observeBrandList(viewModel.getInvoices());
        observeFlag(viewModel.getHasChanges());
        observeCompanyList(viewModel.getProductPrices());
        observeProducts(viewModel.getItemList());
        observeReasonList(viewModel.getPriceMap());
    }

    private void observeChemistId(LiveData<Long> liveData) {
        // Every chemist id, null included, is passed straight to loadDetails.
        liveData.observe(getViewLifecycleOwner(), id -> viewModel.loadDetails(id));
    }

    private void observeMarketList(LiveData<List<Market2>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::populateMarkets);
    }

    private void observeFlag(LiveData<Boolean> hasChanges) {
        // Each new flag value is passed on to loadInvoices.
        hasChanges.observe(getViewLifecycleOwner(), flag -> viewModel.loadInvoices(flag));
    }

    private void observeBrandList(LiveData<List<Product2>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onBrandListChanged(list));
    }

    private void observeCompanyList(LiveData<List<ProductPrice>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onCompanyListChanged(list));
    }

    private void observeReasonList(LiveData<List<ReturnReason>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onReasonListChanged(list));
    }

    private void observeMarket(LiveData<Market2> liveData) {
        liveData.observe(getViewLifecycleOwner(), item -> onMarketChanged(item));
    }

    private void observeProducts(LiveData<List<ProductEntry>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> renderProducts(list));
    }

    private void observeTotal(LiveData<Double> liveData) {
        liveData.observe(getViewLifecycleOwner(), total -> onTotalChanged(total));
    }

    private boolean isMarketSelected() {
        // Used by showProductDialog and isInputValid to block both actions until a market is set.
        Market2 selected = viewModel.getSelectedItem().getValue();
        if (selected == null) {
            DialogUtils.showWarning(context, R.string.order_validation_market);
            return false;
        }
        return true;
    }

    private boolean isInputValid() {
        // The header value, typed Brand, must be present; its absence is reported with the chemist
        // warning.
        Brand brand = viewModel.getHeader().getValue();
        if (brand == null) {
            DialogUtils.showWarning(context, R.string.order_validation_chemist);
            return false;
        }
        // Checks run in order and stop at the first failure, so the user sees one warning at a
        // time.
        if (!isMarketSelected()) return false;
        if (StringUtils.isEmpty(viewModel.getItemList().getValue())) {
            DialogUtils.showWarning(context, R.string.order_add_validation_product);
            return false;
        }
        // An empty reason map means no reason spinner has recorded a choice yet.
        if (viewModel.getProductItems().isEmpty()) {
            DialogUtils.showWarning(context, R.string.return_reason_selection);
            return false;
        }
        if (StringUtils.isNotEmpty(viewModel.getItemList().getValue())) {
            if (!viewModel.getProductItems().isEmpty()) {
                // Each entry that has a product needs a non-null reason id from getPrice; the
                // first one without it is named in the warning.
                for (ProductEntry item : viewModel.getItemList().getValue()) {
                    if (item.getProduct() != null) {
                        if (viewModel.getPrice(item.getProduct().getId()) == null) {
                            DialogUtils.showWarning(context, DialogUtils.formatString(context, R.string.return_reason_add_validation, item.getProduct().getName()));
                            return false;
                        }
                    }
                }
            }
        }
        // A blank amount is accepted; a filled one must be above zero.
        if (StringUtils.isNotBlank(binding.amountInput.getText().toString())) {
            if (Double.parseDouble(binding.amountInput.getText().toString()) <= 0) {
                DialogUtils.showWarning(context, R.string.return_amount_validation);
                return false;
            }
        }
        return true;
    }

    /**
     * Parses a string and returns an integer value
     *
     * @param itemQty quantity as string
     * @return the parsed quantity, 0 if empty or not a number
     */
    private int parseQuantity(String itemQty) {
        int qty = 0;
        // Padded text passes the trim check, but parseInt rejects the spaces, so " 5" gives 0.
        if (itemQty != null && itemQty.trim().length() > 0) {
            try {
                qty = Integer.parseInt(itemQty);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return qty;
    }

    private AddReturnRequest buildRequest() {
        AddReturnRequest request = new AddReturnRequest();
        // The chemist id and the note come from view model state; the market id is set only when a
        // market is chosen.
        request.setChemistId(viewModel.getSelectedId().getValue());
        request.setNote(viewModel.getSearchQuery().get());
        if (viewModel.getSelectedItem().getValue() != null) {
            request.setMarketId(viewModel.getSelectedItem().getValue().getId());
        }
        // The return amount is sent only when the field has text.
        if (StringUtils.isNotBlank(binding.amountInput.getText().toString())) {
            request.setReturnAmount(Double.parseDouble(binding.amountInput.getText().toString()));
        }
        List<ProductEntry> itemList = viewModel.getItemList().getValue();
        if (StringUtils.isNotEmpty(itemList)) {
            List<AddReturnRequest.ReturnProduct> products = new ArrayList<>();
            // Skips null entries and entries without a product; each remaining product carries the
            // fine quantity, the damaged quantity from the discount field, and the reason id
            // stored for its product id.
            for (ProductEntry item : itemList) {
                if (item == null) continue;
                Product2 product2 = item.getProduct();
                if (product2 == null) continue;
                AddReturnRequest.ReturnProduct product = new AddReturnRequest.ReturnProduct();
                product.setProductId(product2.getId());
                product.setFineQty(item.getQuantity());
                product.setDamagedQty(item.getDiscount());
                product.setReasonId(viewModel.getPrice(product2.getId()));
                products.add(product);
            }
            // With no items, the request's product list is never set.
            request.setProducts(products);
        }
        return request;
    }

    /**
     * Prepares and submits sales return data
     */
    private void submit() {
        // Nothing is built or sent unless every check passes; if one fails, isInputValid has
        // already shown the warning.
        if (isInputValid()) {
            AddReturnRequest request = this.buildRequest();
            // The task reports back to this fragment through onResult.
            new AddSalesReturnTask(context, this).addReturn(request);
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response == null) return;
        Integer key = response.getTag();
        // Responses with any other tag are ignored, so only the add-return result is handled here.
        if (StringUtils.isEqual(key, AddSalesReturnTask.resultKey)) {
            try {
                // An EmptyResult payload counts as failure: the throw jumps to the catch, which
                // only logs, so no success dialog is shown.
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.return_submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so it outlives configuration changes but not
        // the fragment's removal.
        viewModel = new ViewModelProvider(this).get(SalesReturnItemViewModel.class);
        binding.setViewModel(viewModel);
        // Arguments are read after the view model exists and before the observers register, so the
        // observers start from the state the arguments set.
        loadArguments();
        observeViewModel();
        setClickListeners();
        initViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building adapters, inflaters and dialogs.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sales_return_manage_fragment, container, false);
        // Lets LiveData-bound expressions in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast requires the fragment to be hosted by HomeActivity, which is told the fragment
        // is showing.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
