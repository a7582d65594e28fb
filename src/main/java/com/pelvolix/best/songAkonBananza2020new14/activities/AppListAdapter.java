/*
 * Shows a list of app entries as rows with a name and a round icon, and opens each entry's store
 * page when a row is tapped. The RecyclerView asks createSectionHolder for a row built from the
 * top_sections layout. bindSection then fills that row from the entry at its position, loads the
 * icon through loadImage and attaches one click listener to the row, its button and its text.
 * Icons load only while isContextAlive reports the adapter's context as usable.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.adapters.CircleTransformation;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, so the item count and the bound rows follow whatever
     * that list holds.
     */
    private ArrayList<AppEntry> apps;
    private Context context;

    public AppListAdapter(Context context, ArrayList<AppEntry> apps) {


        this.apps = apps;
        this.context = context;

    }

    @Override

    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        return createSectionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds its holder through
        // createSectionHolder, which returns a SectionHolder.
        bindSection((SectionHolder) holder, position);

    }

    public void bindSection(SectionHolder holder, final int position) {
        holder.commentText.setText(apps.get(position).getName());
        loadImage(holder.imageButton, apps.get(position).getImageUrl());
        // One listener is shared by the row, the button and the text, so a tap anywhere on the row
        // does the same thing. It reads the entry at the position captured when the row was bound.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Animation startAnimation = SharedState.loadMilkshakeAnimation(context);
                startAnimation.setInterpolator(SharedState.interpolator);
                v.startAnimation(SharedState.loadMilkshakeAnimation(context));

                // open the store page, falling back to the web page without a store app
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position).getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getPackageName())));
                }

            }
        };

        holder.itemView.setOnClickListener(listener);
        holder.imageButton.setOnClickListener(listener);
        holder.commentText.setOnClickListener(listener);
    }

    public SectionHolder createSectionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_sections, parent, false);
        SectionHolder holder = new SectionHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        return holder;
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        ImageButton imageButton;
        TextView commentText;

        public SectionHolder(View itemView) {
            super(itemView);
            imageButton = (ImageButton) itemView.findViewById(R.id.imageButton_section);
            commentText = (TextView) itemView.findViewById(R.id.txt_coment_categories);


        }
    }

    /**
     * Glide shows the logo drawable while loading and on failure, decodes the image at 480 by 480
     * and crops it to a circle. It caches both the source and the result on disk. The liveness
     * check comes first because Glide rejects a destroyed Activity with IllegalArgumentException,
     * which the catch also absorbs.
     */
    private void loadImage(ImageButton imageView, String image_url) {
        try {
            if (isContextAlive(context)) {
                    Glide.with(context).load(image_url).placeholder(R.drawable.mylogo).error(R.drawable.mylogo).override(480, 480).transform(new Transformation[] { new CircleTransformation(context)}).diskCacheStrategy(DiskCacheStrategy.ALL).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        } catch (IllegalArgumentException ex) {
            // the image is simply left unloaded
        }
    }


    /**
     * Null counts as not alive. An Activity counts as not alive once it is destroyed or finishing,
     * but that check needs API 17, so below that level any Activity counts as alive. Every
     * non-Activity context also counts as alive.
     */
    public static boolean isContextAlive(Context ctx) {
        if (ctx == null) {
            return false;
        }
        if (ctx instanceof Activity) {
            final Activity act = ((Activity) ctx);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(act.isDestroyed() || act.isFinishing());
            }
        }
        return true;
    }
}
