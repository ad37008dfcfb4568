/*
 * Turns a list of TabSpec entries into ListView rows, each showing a title and an icon. A tap on a
 * row that has a target class starts that activity with the entry's extras. The list activities in
 * this package all feed it their own item lists.
 */
package com.dalveno.generic.ui.report;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.TabSpec;

public class ReportItemAdapter extends BaseAdapter {

    private Context context;
    private List<TabSpec> items;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing.
     */
    ReportItemAdapter(Context context, List<TabSpec> items) {
        this.context = context;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    private void onItemClick(TabSpec item, View view) {
        startTargetActivity(item.getTargetClass(), item.getExtras());
    }

    /**
     * No target means no navigation. The extras bundle is copied into the intent only when
     * present.
     */
    private void startTargetActivity(Class<?> targetClass, Bundle args) {
        if (targetClass == null) return;
        Intent intent = new Intent(context, targetClass);
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    @Override
    public TabSpec getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the entries have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused; a new row is inflated only when none is passed in.
        if (view == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) view = layoutInflater.inflate(R.layout.listitem_report, null);
        }
        // Returns null only if the inflater service was unavailable.
        if (view == null) return null;
        final TextView titleTextView = view.findViewById(R.id.tv_title);
        final ImageView iconView = view.findViewById(R.id.iv_report);
        TabSpec item = getItem(position);
        if (item == null) return view;
        // A row without a title leaves the text as it was.
        if (item.getTag() != null) titleTextView.setText(item.getTag());
        // A missing drawable resource is ignored, leaving the icon unchanged.
        try {
            iconView.setImageDrawable(context.getResources().getDrawable(item.getIconRes()));
        } catch (Resources.NotFoundException ignored) {

        }
        // Only rows with a target get a click handler.
        if (item.getTargetClass() != null) view.setOnClickListener(v -> onItemClick(item, v));
        return view;
    }
}
