/*
 * Feeds a RecyclerView with filter entries, binding each entry's preview bitmap and name, and
 * marks the row at the selected index with a visible check image and a coloured name. The selected
 * index is the adapter's only selection state. setSelected and taps both rewrite it and redraw
 * every row through notifyDataSetChanged. A tap on an unselected row moves the selection and
 * passes the entry to onClickItem, while a tap on the selected row calls onClick2Item with just
 * the position.
 */
package com.solviria.filtersandeffects.filter2_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviria.filtersandeffects.R;
import com.solviria.filtersandeffects.filter2_model.filter2_FilterItem;

import java.util.ArrayList;

/**
 * Lists the filter previews. A tap on another item selects it and reports onClickItem; a tap on
 * the item already selected reports onClick2Item.
 */
public class filter2_FilterItemAdapter extends RecyclerView.Adapter<filter2_FilterItemAdapter.ViewHolder> {

    private Context filter2_context;
    /**
     * Starts empty, so getItemCount is 0 until a list is set; the setter keeps the caller's list
     * itself rather than a copy.
     */
    private ArrayList<filter2_FilterItem> filter2_listFilterItem = new ArrayList<>();
    private onListenerFilterItem filter2_listener;
    /**
     * Defaults to 0, the first row, and is never checked against the list size, so an index
     * outside the list marks no row.
     */
    private int filter2_selected = 0;

    public filter2_FilterItemAdapter(Context filter2_context, onListenerFilterItem filter2_listener) {
        this.filter2_context = filter2_context;
        this.filter2_listener = filter2_listener;
    }

    public void setListAnalogjapan1FilterItem(ArrayList<filter2_FilterItem> list) {
        this.filter2_listFilterItem = list;
        notifyDataSetChanged();
    }

    public void setSelected(int index) {
        this.filter2_selected = index;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return filter2_selected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(filter2_context).inflate(R.layout.filter2_item_filter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        filter2_FilterItem item = filter2_listFilterItem.get(position);
        holder.filter2_imgFilterItem.setImageBitmap(item.getBitmap());
        holder.filter2_tvName.setText(item.getName());
        if (position == filter2_selected) {
            holder.imgSelected.setVisibility(View.VISIBLE);
            holder.filter2_tvName.setTextColor(Color.parseColor("#72006a"));
        } else {
            holder.imgSelected.setVisibility(View.GONE);
            holder.filter2_tvName.setTextColor(Color.BLACK);
        }
        // A new listener is set on each bind and replaces the one left from the row's earlier
        // position, so the captured position and item are always those the row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == filter2_selected) {
                    filter2_listener.onClick2Item(position);
                } else {
                    // The selection is updated and redrawn before the listener runs, so inside
                    // onClickItem getSelected already returns the tapped position.
                    filter2_selected = position;
                    notifyDataSetChanged();
                    filter2_listener.onClickItem(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filter2_listFilterItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView filter2_imgFilterItem, imgSelected;
        TextView filter2_tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgSelected = itemView.findViewById(R.id.imgSelected);
            filter2_imgFilterItem = itemView.findViewById(R.id.filter2_imgFilterItem);
            filter2_tvName = itemView.findViewById(R.id.filter2_tvName);
        }
    }

    public interface onListenerFilterItem {
        void onClickItem(int position, filter2_FilterItem item);

        void onClick2Item(int position);
    }
}
