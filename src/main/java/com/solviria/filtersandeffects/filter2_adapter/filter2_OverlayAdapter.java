/*
 * Fills a RecyclerView with overlay thumbnails listed from the assets folder overlay/thumb, each
 * row showing a rounded thumbnail and the file name without its extension. One selected position
 * is tracked: that row gets a visible marker and purple text. Tapping a row reports its index and
 * the matching full-size asset path to the listener, then moves the highlight and rebinds every
 * row. setSelected lets the owner move the highlight from outside.
 */
package com.solviria.filtersandeffects.filter2_adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviria.filtersandeffects.R;
import com.solviria.filtersandeffects.filter2_utils.filter2_MethodUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class filter2_OverlayAdapter extends RecyclerView.Adapter<filter2_OverlayAdapter.ViewHolder> {

    private Context filter2_context;
    private ArrayList<String> filter2_listOverlay;
    private filter2_OverlayAdapter.OnClickListener filter2_listener;
    private int filter2_selected;

    public filter2_OverlayAdapter(Context filter2_context, OnClickListener filter2_listener) {
        this.filter2_context = filter2_context;
        this.filter2_listener = filter2_listener;
        // These thumbnail file names are the whole data set; the same names build both the
        // thumbnail URI and the full overlay path.
        this.filter2_listOverlay = filter2_MethodUtils.filter2_getAllFileAssets(filter2_context, "overlay/thumb");
        // -1 matches no position, so nothing is highlighted until a tap or setSelected.
        this.filter2_selected = -1;
    }

    public void setSelected(int index) {
        this.filter2_selected = index;
        // Rebinds all rows so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }

    @Override
    public filter2_OverlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(filter2_context).inflate(R.layout.filter2_item_overlay, parent, false);
        return new filter2_OverlayAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(filter2_OverlayAdapter.ViewHolder holder, int position) {
        String name = filter2_listOverlay.get(position);
        Glide.with(filter2_context)
                .load(Uri.parse("file:///android_asset/overlay/thumb/" + name))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves a failed load to Glide's normal handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Takes the decoded bitmap and wraps it so its corners can be rounded by 2
                        // dp, converted to pixels for this screen.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(filter2_context.getResources(), bitmap);
                        rbd.setCornerRadius((filter2_MethodUtils.filter2_dpToPx(filter2_context, 2)));
                        holder.filter2_imgScratch.setImageDrawable(rbd);
                        // Returning true tells Glide the image is already set, so it does not also
                        // put the plain drawable into the view.
                        return true;
                    }
                }).into(holder.filter2_imgScratch);

        // Asset names must contain a dot; the label ends at the first one, so "film.png" shows
        // "film" and "a.b.png" shows "a".
        holder.filter2_tvName.setText(name.substring(0, name.indexOf(".")));
        if (position == filter2_selected) {
            holder.imgSelected.setVisibility(View.VISIBLE);
            holder.filter2_tvName.setTextColor(Color.parseColor("#72006a"));
        } else {
            holder.imgSelected.setVisibility(View.GONE);
            holder.filter2_tvName.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-size overlay sits under overlay/overlay with the same file name as its
                // thumbnail, e.g. overlay/overlay/film.png; the index passed is the position this
                // row was bound with.
                filter2_listener.onClickItemOverlay(position, "overlay/overlay/" + name);
                filter2_selected = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filter2_listOverlay.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView filter2_imgScratch, imgSelected;
        TextView filter2_tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgSelected = itemView.findViewById(R.id.imgSelected);
            filter2_imgScratch = itemView.findViewById(R.id.filter2_imgScratch);
            filter2_tvName = itemView.findViewById(R.id.filter2_tvName);
        }
    }

    public interface OnClickListener {
        void onClickItemOverlay(int index, String namePath);
    }
}
