/*
 * Shows a list of AdModel entries as RecyclerView rows, each with the entry's name and a thumbnail
 * that Glide loads as a bitmap. A tap on the thumbnail asks the platform to view the entry's app
 * link. The list handed to the constructor is kept by reference, so getItemCount and each bind
 * read its current contents; it must not be null.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {

    List<AdModel> ads = new ArrayList<>();
    Context context;

    /**
     * Stores both arguments as given; context is used later for Glide and for starting the link
     * activity.
     */
    public AdAdapter(Context context, List<AdModel> ads) {
        this.context = context;
        this.ads = ads;
    }


    /**
     * Caches the row's views, looked up once per inflated row from splash_row_ad_data, so binding
     * does not search the view tree again.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ProgressBar progressBar;
        TextView title;
        LinearLayout container;

        public AdViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_ad_image);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            title = (TextView) view.findViewById(R.id.tv_app_name);
            container = (LinearLayout) view.findViewById(R.id.sfl_main);
        }
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root's layout params be built for it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.splash_row_ad_data, parent, false);

        return new AdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdViewHolder holder, final int position) {
        // A non-recyclable holder is not rebound to another position, so a Glide callback that
        // arrives after scrolling still writes into the row it was started for.
        holder.setIsRecyclable(false);
        holder.title.setText(ads.get(position).getName());

        // The thumbnail from getThumbImage() arrives later through the callback below. The
        // progress bar is hidden and the title shown once the bitmap is delivered or fails.
        Glide.with(context)
                .load(ads.get(position).getThumbImage())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> cVar) {
                        Log.e("bmp size"," Height => "+bmp.getHeight()+" Width => "+bmp.getWidth());
                        holder.image.setImageBitmap(bmp);
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.title.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        // On failure the image view is left untouched, but the title is still
                        // revealed.
                        super.onLoadFailed(e, drawable);
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.title.setVisibility(View.VISIBLE);
                    }
                });
        // position is fixed at bind time. A link that no activity accepts for ACTION_VIEW leaves
        // the tap without effect.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only ActivityNotFoundException is caught; the link string is parsed as is,
                    // with no check on its scheme.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(position).getAppLink())));
                } catch (ActivityNotFoundException e) {
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }


}
