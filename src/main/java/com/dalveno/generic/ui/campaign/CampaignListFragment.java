/*
 * Shows the campaigns that CampaignListLoader returns, narrowed to one chemist when the arguments
 * carry "CHEMIST_ID". onViewCreated connects the RecyclerView to the adapter and starts the loader
 * with this fragment as its listener. onResult takes only a list reply under the loader's tag and
 * hands it to the adapter, which redraws every row. Each row shows the campaign name, its
 * condition text and its offer texts, one per line.
 */
package com.dalveno.generic.ui.campaign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CampaignListFragmentBinding;
import app.binding.CampaignListItemBinding;
import app.campaign.CampaignListLoader;
import app.support.CampaignTextFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;

/**
 * The campaigns active today (dest_campaign_list), for the chemist of an order when "CHEMIST_ID" is given: each with
 * its condition and its offers.
 */
public class CampaignListFragment extends Fragment implements ResultListener {
    private CampaignListFragmentBinding binding;
    /**
     * Created with the fragment, so it exists before the view does; it holds an empty list until
     * the first result arrives, so the list starts with no rows.
     */
    private final CampaignAdapter adapter = new CampaignAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.campaign_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.campaignList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.campaignList.setAdapter(adapter);
        CampaignListLoader loader = new CampaignListLoader(requireContext(), this);
        Bundle args = getArguments();
        // getLong returns 0 when the key is absent, so the key is checked first; without the check
        // the loader would always get a chemist id, 0 when none was passed.
        if (args != null && args.containsKey("CHEMIST_ID")) loader.setChemistId(args.getLong("CHEMIST_ID"));
        loader.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.menu_campaign);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        // The tag check drops replies to any other request. The instanceof check only proves a
        // List, so the elements are taken as CampaignDTO unchecked, which is why the method
        // carries the suppressed warning.
        if (response != null && StringUtils.isEqual(response.getTag(), CampaignListLoader.requestCode)
                && response.getData() instanceof List) {
            adapter.setCampaigns((List<CampaignDTO>) response.getData());
        }
    }

    private static class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.Holder> {
        private List<CampaignDTO> campaigns = new ArrayList<>();

        /**
         * Keeps the given list itself rather than a copy and redraws all rows. The list must not
         * be null, because getItemCount calls size on it.
         */
        void setCampaigns(List<CampaignDTO> campaigns) {
            this.campaigns = campaigns;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.campaign_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CampaignDTO campaign = campaigns.get(position);
            Context context = holder.itemView.getContext();
            holder.binding.name.setText(campaign.getName());
            holder.binding.condition.setText(CampaignTextFormatter.getCampaignConditionText(context, campaign));
            // Offers whose text comes back null are skipped: three offers with one null text give
            // two lines. A null or empty offer list leaves the offer view with an empty string.
            List<String> offers = new ArrayList<>();
            if (campaign.getOfferList() != null) {
                for (CampaignOfferDTO offer : campaign.getOfferList()) {
                    String text = CampaignTextFormatter.getCampaignOfferText(context, offer);
                    if (text != null) offers.add(text);
                }
            }
            holder.binding.offer.setText(android.text.TextUtils.join("\n", offers));
        }

        @Override
        public int getItemCount() {
            return campaigns.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final CampaignListItemBinding binding;

            Holder(CampaignListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
