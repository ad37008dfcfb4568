/*
 * Shows doctors, each with its chambers and tags, as cards in a RecyclerView, and turns taps into
 * navigation or a selection callback. Callers pass the data to setAllItems, which keeps the full
 * list in allItems and shows it in items. DoctorFilter searches allItems and puts the matching
 * subset back into items through setItems. Permission flags and the hide-category setting are read
 * only in the constructor, so a new adapter is needed to pick up changes to them. The int mode
 * decides which sections a card shows and where a tap on the card leads.
 */
package com.dalveno.generic.ui.doctor;

import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.Doctor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DoctorListChamberItemBinding;
import app.binding.DoctorListItemBinding;
import app.model.enums.ConfigKey;
import app.model.enums.Permission;
import app.site2.SiteItems;
import app.support.DoctorMenuFactory;
import app.support.PermissionChecker;
import app.support.SettingsHelper;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DialogUtils;
import app.util.StringUtils;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorListViewHolder>
        implements Filterable {

    /**
     * Used for resources, inflation and navigation; every navigation path casts it to Activity,
     * and only onItemClicked checks that it is one first.
     */
    private Context context;
    /**
     * Starts at 0. Mode 1 hands the tapped doctor to clickListener, and 5, 6 and 7 open their own
     * screens with a TYPE. Modes 1 and 7 hide the action buttons and the chamber section, while 4
     * and 5 hide only the action buttons.
     */
    private int mode;
    /**
     * The list shown right now, either allItems itself or the latest filter result; setItems never
     * leaves it null.
     */
    private List<SiteItems> items = new ArrayList<>();
    /**
     * The unfiltered list; every filter pass starts from it and an empty query returns it
     * unchanged.
     */
    private List<SiteItems> allItems = new ArrayList<>();
    private DoctorListDialogFragment.DoctorSelectListener clickListener;
    /**
     * One scratch map shared by every row bind; its contents are valid only while the current row
     * is being bound.
     */
    private Map<String, List<String>> categoryMap = new HashMap<>();

    private boolean hideCategory = false;
    private boolean canCreateVisit;
    private boolean canCreatePrescription;
    private boolean canViewChamber;
    /**
     * True when the user may either create chambers or edit doctors; see loadPermissions.
     */
    private boolean canManageChamber;

    /**
     * Created on the first getFilter call and reused after that.
     */
    private DoctorFilter filter;

    public DoctorListAdapter(Context context) {
        mode = 0;
        this.context = context;
        readHideCategoryFlag(this.context);
        loadPermissions(this.context);
    }

    // The last item gets extra bottom space so the floating add button does not cover it.
    private void updateBottomMargin(int position, DoctorListViewHolder holder) {
        // Holders are recycled, so the else branch must reset the margin to 0; without it a holder
        // that once showed the last row would keep the extra space. With 3 items, only position 2
        // gets the margin.
        boolean isLastIndex = (items.size() - 1) == position;
        RecyclerView.LayoutParams rootLayoutParams =
                (RecyclerView.LayoutParams) holder.binding.cardItem.getLayoutParams();
        if (isLastIndex) {
            rootLayoutParams.bottomMargin =
                    context.getResources()
                            .getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else rootLayoutParams.bottomMargin = 0;
        holder.binding.cardItem.setLayoutParams(rootLayoutParams);
    }

    /**
     * Accepts null from the filter or callers and stores an empty list instead, so getItemCount
     * can always call size; every row is then rebound.
     */
    private void setItems(List<SiteItems> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    // Groups the tag values by their label.
    private Map<String, List<String>> buildCategoryMap(List<BrandSummary> brandSummaries) {
        // The clear is needed because the map is shared: without it, tags from the previous row
        // would show on this one. Tags (A,x), (A,y), (B,z) give A to [x, y] and B to [z], with
        // labels from getMarketLevelName and values from getMarketName.
        categoryMap.clear();
        if (brandSummaries != null) {
            for (BrandSummary item : brandSummaries) {
                List<String> array = categoryMap.get(item.getMarketLevelName());
                if (array == null) array = new ArrayList<>();
                array.add(item.getMarketName());
                categoryMap.put(item.getMarketLevelName(), array);
            }
        }
        return categoryMap;
    }

    private void readHideCategoryFlag(Context context) {
        hideCategory = SettingsHelper.getBooleanSetting(context, ConfigKey.HIDE_CATEGORY_FROM_DOCTOR);
    }

    /**
     * Called once from the constructor; the flags then stay fixed for this adapter.
     */
    private void loadPermissions(Context context) {
        final boolean canCreateChamber =
                PermissionChecker.hasPermission(context, Permission.CREATE_CHAMBER);
        final boolean canEditDoctor = PermissionChecker.hasPermission(context, Permission.EDIT_DOCTOR);
        canCreateVisit = PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR_VISIT);
        canCreatePrescription =
                PermissionChecker.hasPermission(context, Permission.CREATE_PRESCRIPTION);
        canViewChamber = PermissionChecker.hasPermission(context, Permission.VIEW_CHAMBER);
        canManageChamber = canCreateChamber || canEditDoctor;
    }

    /**
     * This handler and the ones below ignore the tap when the doctor or its id is null, so the
     * open methods never receive a null id.
     */
    private void onChamberClicked(Doctor doctor, Chamber chamber, View view) {
        if (doctor != null && doctor.getId() != null) openUpdateLocation(chamber, doctor.getId());
    }

    /**
     * openMap itself ignores chambers without both coordinates.
     */
    private void onMapClicked(Chamber chamber, View view) {
        openMap(chamber);
    }

    private void onManageChamberClicked(Doctor doctor, View view) {
        if (doctor != null && doctor.getId() != null) openChamberManage(doctor.getId());
    }

    private void onVisitClicked(Doctor doctor, View view) {
        if (doctor != null && doctor.getId() != null) openVisitCreate(doctor.getId());
    }

    private void onPrescriptionClicked(Doctor doctor, View view) {
        if (doctor != null && doctor.getId() != null) openPrescriptionManage(doctor.getId());
    }

    /**
     * Nothing happens unless context is an Activity. DOCTOR_ID goes in only when the id is known,
     * and each mode below adds its own TYPE.
     */
    private void onItemClicked(Doctor doctor, View view) {
        if (context instanceof Activity) {
            final Bundle bundle = new Bundle();
            if (doctor != null && doctor.getId() != null) bundle.putLong("DOCTOR_ID", doctor.getId());
            // In mode 1 the bundle is unused and the listener receives the doctor as is, even if
            // it is null.
            if (mode == 1) {
                if (clickListener != null) clickListener.onDoctorSelected(doctor);
            } else if (mode == 5) {
                bundle.putInt("TYPE", 2);
                Navigation.findNavController(
                                ((Activity) context)
                                        .findViewById(R.id.my_nav_host_fragment))
                        .navigate(R.id.dest_doctor_manage, bundle);
            } else if (mode == 6) {
                bundle.putInt("TYPE", 5);
                Navigation.findNavController(
                                ((Activity) context)
                                        .findViewById(R.id.my_nav_host_fragment))
                        .navigate(R.id.dest_prescription_manage, bundle);
            } else if (mode == 7) {
                bundle.putInt("TYPE", 4);
                Navigation.findNavController(
                                ((Activity) context)
                                        .findViewById(R.id.my_nav_host_fragment))
                        .navigate(R.id.dest_doctor_visit_create, bundle);
            } else {
                Navigation.findNavController(
                                ((Activity) context)
                                        .findViewById(R.id.my_nav_host_fragment))
                        .navigate(R.id.dest_doctor_details, bundle);
            }
        }
    }

    /**
     * Opens chamber management with TYPE 0.
     */
    private void openChamberManage(Long doctorId) {
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        // Callers pass doctor.getId() only after checking that doctor and its id are not null.
        bundle.putLong("DOCTOR_ID", doctorId);
        Navigation.findNavController(
                        ((Activity) context)
                                .findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_chamber_manage, bundle);
    }

    private void openVisitCreate(Long doctorId) {
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putLong("DOCTOR_ID", doctorId);
        Navigation.findNavController(
                        ((Activity) context)
                                .findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_doctor_visit_create, bundle);
    }

    /**
     * A chamber missing either coordinate makes the map button do nothing.
     */
    private void openMap(Chamber chamber) {
        if (chamber.getLatitude() != null && chamber.getLongitude() != null) {
            final Bundle bundle = new Bundle();
            bundle.putDouble("LATITUDE", chamber.getLatitude());
            bundle.putDouble("LONGITUDE", chamber.getLongitude());
            Navigation.findNavController(
                            ((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_map, bundle);
        }
    }

    private void openPrescriptionManage(Long doctorId) {
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putLong("DOCTOR_ID", doctorId);
        Navigation.findNavController(
                        ((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_prescription_manage, bundle);
    }

    /**
     * Requires a chamber id; the edit-location button does nothing for a chamber that has none.
     */
    private void openUpdateLocation(Chamber chamber, Long doctorId) {
        if (chamber != null && chamber.getId() != null) {
            final Bundle bundle = new Bundle();
            bundle.putLong("ID", chamber.getId());
            bundle.putLong("DOCTOR_ID", doctorId);
            bundle.putInt("TYPE", 5);
            Navigation.findNavController(
                            ((Activity) context)
                                    .findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_update_location_and_image, bundle);
        }
    }

    /**
     * Does not notify the adapter, so only rows bound after this call use the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DoctorFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DoctorListViewHolder holder, int position) {
        updateBottomMargin(position, holder);
        SiteItems item = items.get(position);
        Doctor doctor;
        List<Chamber> chambers;
        // A null entry binds as a card with no doctor, chambers or tags.
        if (item != null) {
            doctor = item.getSite();
            chambers = item.getItems();
        } else {
            doctor = null;
            chambers = null;
        }
        // Example: in mode 4 with visit permission, the action buttons are hidden but chambers are
        // still shown if the user may view them.
        final boolean isPrescribeMode = mode == 1 || mode == 7;
        final boolean isInTabMode1 = mode == 5;
        final boolean isInTabMode0 = mode == 4;
        final boolean isReadOnly = isPrescribeMode;
        boolean showActionButtons =
                !isReadOnly && (canCreateVisit || canCreatePrescription) && !isInTabMode1 && !isInTabMode0;
        holder.binding.setShowActionButtons(showActionButtons);
        // showChambers and showManageChambers never both hold: one needs a non-empty chamber list
        // and the other an empty one. A doctor with no chambers therefore shows the manage button
        // instead of a list.
        boolean showChambers =
                !isReadOnly && canViewChamber && item != null && StringUtils.isNotEmpty(item.getItems());
        boolean showManageChambers =
                !isReadOnly && canManageChamber && item != null && StringUtils.isEmpty(item.getItems());
        holder.binding.setDoctor(doctor);
        if (doctor != null) {
            holder.binding.tvDegree.setText(
                    DialogUtils.formatLabelValue(
                            context,
                            R.color.colorTextBlack,
                            R.color.colorTextBlack,
                            context.getResources().getString(R.string.degree),
                            doctor.getDegree()));
            holder.binding.tvCategory.setText(
                    DialogUtils.formatLabelValue(
                            context,
                            R.color.colorTextBlack,
                            R.color.colorTextBlack,
                            context.getResources().getString(R.string.category),
                            doctor.getCategory()));
            holder.binding.tvInstitute.setText(
                    DialogUtils.formatLabelValue(
                            context,
                            R.color.colorTextBlack,
                            R.color.colorTextBlack,
                            context.getResources().getString(R.string.institute),
                            doctor.getInstitute()));
        }
        if (item != null) {
            // Tag views are added by code, so the old ones must go before the new tags are added.
            holder.binding.layoutTags.removeAllViews();
            Map<String, List<String>> map = buildCategoryMap(item.getTags());
            for (String key : map.keySet()) {
                // categoryMap is the same object as map here, so the key and its joined values
                // come from the same grouping.
                final String value = StringUtils.join(categoryMap.get(key));
                TextView valueView = new TextView(context);
                valueView.setText(
                        DialogUtils.formatLabelValue(context, R.color.colorTextBlack, R.color.colorTextBlack, key, value));
                holder.binding.layoutTags.addView(valueView);
            }
        }
        holder.binding.setItem(item);
        holder.binding.setHideCategory(hideCategory);
        holder.binding.setShowChamberSection(!isReadOnly && (showChambers || showManageChambers));
        holder.binding.setShowManageChamber(showManageChambers);
        holder.binding.setShowChambers(showChambers);
        holder.binding.setCanCreateVisit(canCreateVisit);
        holder.binding.setCanCreatePrescription(canCreatePrescription);
        // Chamber rows are rebuilt on every bind for the same reason as the tags.
        holder.binding.layoutChambers.removeAllViews();
        if (StringUtils.isNotEmpty(chambers)) {
            for (Chamber chamber : chambers) {
                if (chamber != null) {
                    // Inflated without a parent, then attached by the addView below.
                    DoctorListChamberItemBinding cb =
                            DataBindingUtil.inflate(
                                    LayoutInflater.from(context), R.layout.doctor_list_chamber_item, null, false);
                    cb.setChamber(chamber);
                    cb.btnEditLocation.setOnClickListener(v -> onChamberClicked(doctor, chamber, v));
                    cb.btnMap.setOnClickListener(v -> onMapClicked(chamber, v));
                    cb.tvAddress.setText(DialogUtils.getTextOrDefault(context, chamber.getAddress()));
                    cb.tvContactNo.setText(DialogUtils.getTextOrDefault(context, chamber.getContactNo()));
                    holder.binding.layoutChambers.addView(cb.getRoot());
                }
            }
        }
        // Decides both the badge and the fallback image shown when loading fails.
        boolean isDoctorValidated = DoctorMenuFactory.hasValidSurvey(item);
        String imagePath = doctor != null ? doctor.getImagePath() : null;
        holder.binding.topDoctorBadge.setVisibility(isDoctorValidated ? View.VISIBLE : View.GONE);
        // The feature icon shows while loading; if loading fails, validated doctors get the
        // top-doctor icon instead.
        Picasso.get()
                .load(StringUtils.getImageUrl(imagePath))
                .error(isDoctorValidated ? R.drawable.ic_top_doctor : R.drawable.ic_feature_doctor)
                .placeholder(R.drawable.ic_feature_doctor)
                .into(holder.binding.ivDoctorImage);
        holder.binding.layoutChamberActions.btnManageChamber.setOnClickListener(v -> onManageChamberClicked(doctor, v));
        holder.binding.btnVisit.setOnClickListener(v -> onVisitClicked(doctor, v));
        holder.binding.btnPrescription.setOnClickListener(v -> onPrescriptionClicked(doctor, v));
        // Applies the bound values at once, so the row's visibility flags are correct before it is
        // drawn while scrolling.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> onItemClicked(doctor, v));
    }

    @Override
    public DoctorListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        DoctorListItemBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.doctor_list_item, parent, false);
        return new DoctorListViewHolder(binding);
    }

    /**
     * Shows the whole list again and drops any current filter result; null is stored as an empty
     * list.
     */
    public void setAllItems(List<SiteItems> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        setItems(this.allItems);
    }

    public static class DoctorListViewHolder extends RecyclerView.ViewHolder {
        DoctorListItemBinding binding;

        public DoctorListViewHolder(DoctorListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only publishResults changes what the adapter shows.
     */
    public class DoctorFilter extends Filter {

        // Matches the doctor's own fields first, then those of each of the doctor's chambers.
        private boolean matchesFilter(SiteItems siteItems, String filterPattern) {
            if (siteItems != null) {
                Doctor doctor = siteItems.getSite();
                if (doctor != null) {
                    if (StringUtils.containsIgnoreCase(doctor.getName(), filterPattern)) return true;
                    if (StringUtils.containsIgnoreCase(doctor.getCode(), filterPattern)) return true;
                    if (StringUtils.containsIgnoreCase(doctor.getDegree(), filterPattern)) return true;
                    if (StringUtils.containsIgnoreCase(doctor.getCategory(), filterPattern)) return true;
                    if (StringUtils.containsIgnoreCase(doctor.getInstitute(), filterPattern)) return true;
                }
                List<Chamber> chambers = siteItems.getItems();
                if (StringUtils.isNotEmpty(chambers)) {
                    for (Chamber chamber : chambers) {
                        if (chamber != null) {
                            if (StringUtils.containsIgnoreCase(chamber.getName(), filterPattern)) return true;
                            if (StringUtils.containsIgnoreCase(chamber.getAddress(), filterPattern)) return true;
                            if (StringUtils.containsIgnoreCase(chamber.getContactNo(), filterPattern)) return true;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty query returns the allItems list itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                // A new list is built on each pass, so allItems is never changed by filtering.
                List<SiteItems> items2 = new ArrayList<>();
                // The pattern is passed as typed. How it matches depends on
                // StringUtils.containsIgnoreCase.
                String filterPattern = constraint.toString();
                for (SiteItems item : allItems) {
                    if (matchesFilter(item, filterPattern)) items2.add(item);
                }
                results.values = items2;
                results.count = items2.size();
            }
            return results;
        }

        @SuppressWarnings({"unchecked", "IgnoreWarnings"})
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only values is used; setItems turns a null result into an empty list.
            setItems((List<SiteItems>) results.values);
        }
    }

    /**
     * Only mode 1 uses this listener.
     */
    public void setClickListener(DoctorListDialogFragment.DoctorSelectListener clickListener) {
        this.clickListener = clickListener;
    }
}
