/*
 * Binds a list of AppEntry rows into a RecyclerView. Each row shows a name and a Glide-loaded
 * image, and tapping it opens that app's store listing. onBindViewHolder hands off to bindSection,
 * which first hides all four AdView slots. On rows whose position is a multiple of 4 above 1, it
 * then shows and loads one of them. The adSlot field is shared by every binding and steps through
 * the slots in the order rows are bound. Ads are requested through loadAd, which loads only when
 * SharedState accepts the view's ad unit id.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;

import java.util.ArrayList;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdViewHolder> {
    /**
     * Next ad slot to use, from 1 to 4. It advances once per ad row bound and wraps from 4 back to
     * 1, so the slot a row gets follows bind order, not position.
     */
    int adSlot=1;
    /**
     * Same list object the caller passed in; it is read by position and not copied, so the
     * caller's in-place changes show here after a notify call.
     */
    private ArrayList<AppEntry> apps;
    private Context context;

    public AdsAdapter(Context ctx, ArrayList<AppEntry> apps) {
        this.apps = apps;
        this.context = ctx;
    }

    /**
     * Loads only while the context is usable, with the app logo as placeholder and error image and
     * a 480x480 size override; an IllegalArgumentException from Glide is caught and ignored, so
     * binding goes on without the image.
     */
    private void loadImage(ImageView target, String resource) {
        try {
            if (isContextAlive(this.context)) {
                Glide.with(this.context).load(resource).placeholder(R.drawable.mylogo).error(R.drawable.mylogo).override(480, 480).diskCacheStrategy(DiskCacheStrategy.ALL).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Null gives false and any non-Activity context gives true. An Activity counts only when it is
     * neither destroyed nor finishing. Below API 17 the short-circuit returns true before
     * isDestroyed, which that level lacks, is ever called.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT < 17 || (!activity.isDestroyed() && !activity.isFinishing())) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AdViewHolder viewHolder, int position) {
        bindSection(viewHolder, position);
    }

    /**
     * Builds a fresh request each call and loads only if SharedState.isKnownAdUnit accepts the
     * view's ad unit id; otherwise the view is left without an ad.
     */
    void loadAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (SharedState.isKnownAdUnit(adView.getAdUnitId())) {
            adView.loadAd(adRequest);
        }
    }

    public void bindSection(final AdViewHolder holder, int position) {
        holder.title.setText(this.apps.get(position).getName());
        loadImage(holder.image, this.apps.get(position).getImageUrl());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                SharedState.loadMilkshakeAnimation(AdsAdapter.this.context).setInterpolator(SharedState.interpolator);
                v.startAnimation(SharedState.loadMilkshakeAnimation(AdsAdapter.this.context));
                try {
                    // Tries the store app's URI for the package name first; if no activity can
                    // handle it, the catch opens the web store page for the same package instead.
                    AdsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdsAdapter.this.apps.get(position).getPackageName())));
                } catch (ActivityNotFoundException e) {
                    AdsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AdsAdapter.this.apps.get(position).getPackageName())));
                }
            }
        };
        // Holders are reused, so every ad view is hidden first; only an ad row below turns one
        // back on.
        holder.adViewInline.setVisibility(View.GONE);
        holder.adView1.setVisibility(View.GONE);
        holder.adView2.setVisibility(View.GONE);
        holder.adView3.setVisibility(View.GONE);
        // The same listener goes on the row and each child view, so a tap anywhere on the row
        // opens the store listing.
        holder.itemView.setOnClickListener(onClickListener);
        holder.image.setOnClickListener(onClickListener);
        holder.title.setOnClickListener(onClickListener);
        holder.details.setOnClickListener(onClickListener);
        //Ads..
        if (position > 1 &&  position % 4 == 0) {
            // Ad rows are positions divisible by 4 and above 1, that is 4, 8, 12 and so on;
            // position 0 passes the modulo test but is excluded. Example: with adSlot at 2 when
            // position 8 binds, adView1 is shown and loaded and adSlot becomes 3.
            holder.adViewInline.setVisibility(View.VISIBLE);
            loadAd(holder.adViewInline);
            if (adSlot == 1) {
                holder.adViewInline.setVisibility(View.VISIBLE);
                loadAd(holder.adViewInline);
                Log.e("Add_index=", "" + adSlot);
            } else if (adSlot == 2) {
                holder.adView1.setVisibility(View.VISIBLE);
                loadAd(holder.adView1);
                Log.e("Add_index=", "" + adSlot);
            } else if (adSlot == 3) {
                holder.adView2.setVisibility(View.VISIBLE);
                loadAd(holder.adView2);
                Log.e("Add_index=", "" + adSlot);
            } else if (adSlot == 4) {
                holder.adView3.setVisibility(View.VISIBLE);
                loadAd(holder.adView3);
                Log.e("Add_index=", "" + adSlot);
                // Slot 4 wraps the counter back to 1 and returns early, skipping the increment
                // below.
                adSlot=1;
                return;
            } else {
                // An adSlot outside 1 to 4 returns without showing a slot or advancing the
                // counter.
                return;
            }
            // Reached only from slots 1 to 3; moves on to the next slot for the next ad row bound.
            adSlot++;
        }
    }

    /**
     * Inflates the row layout; the empty click listener set here is replaced on every bind,
     * because bindSection sets the item view's listener again.
     */
    public AdViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ads_view_pager, parent, false);
        AdViewHolder holder = new AdViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        return holder;
    }

    /**
     * Looks up the row's child views once per inflated layout. The four AdView fields are the
     * slots bindSection chooses between.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        //Ads..
        public AdView adView1;
        public AdView adView2;
        public AdView adView3;



        ImageView image;
        public AdView adViewInline;
        TextView title, details  ;

        public AdViewHolder(View v) {
            super(v);
            //Ads..
            adView1 = (AdView) v.findViewById(R.id.adView1_apps);
            adView2 = (AdView) v.findViewById(R.id.adView2_apps);
            adView3 = (AdView) v.findViewById(R.id.adView3_apps);

            image = (ImageView) v.findViewById(R.id.img_ads_in_row);
            adViewInline = (AdView) v.findViewById(R.id.ads_in_adapter_apps);
            title = (TextView) v.findViewById(R.id.title_ads_in_row);
            details = (TextView) v.findViewById(R.id.details_ads_in_row);
        }
    }

}
