/*
 * Binds the song list into RecyclerView rows that show title, artist and duration, toggle play or
 * pause on a tap, and open a menu through ItemActionListener. Each tap flips the song's playing
 * flag, records the track in SharedState, redraws that row, and calls play or pause on the
 * listener with the position. Rows whose position is a multiple of 4 above 1 can also show one of
 * four AdView slots. The shared adSlot counter picks the slot, and shownAdPositions records each
 * position so it gets an ad only once per adapter.
 */
package com.pelvolix.best.songAkonBananza2020new14.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.skyfishjy.library.RippleBackground;
import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.activities.ItemActionListener;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;
import com.pelvolix.best.songAkonBananza2020new14.music.SongData.Song;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.SongViewHolder> {
     /**
      * Next ad slot to use, from 1 to 4. It advances with each ad shown and wraps after 4, so the
      * slot follows bind order rather than position.
      */
     int adSlot = 1;
     Context context;
     ItemActionListener listener;
     /**
      * Row last tapped through rowLayout, and -1 until then; the item-view listener does not
      * update it.
      */
     public int selectedPosition = -1;
    private final List<Song> songs;
    /**
     * Positions that have already had an ad; binding such a position again shows no ad and leaves
     * adSlot unchanged.
     */
    ArrayList<Integer> shownAdPositions;

    /**
     * Looks up the child views once per inflated row; song holds the item bound last, which the
     * click listeners read to choose between play and pause.
     */
    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public Song song;
        public final View itemView;
        ImageView image;

        ImageView menuButton;

        public AdView adViewMain, adView1, adView2, adView3;
        VuMeterView vuMeter;
        public LinearLayout rowLayout;
        public final TextView title;
        public final TextView artist;
        public final TextView duration;
        public ImageView playButton;
        RippleBackground ripple;


        public SongViewHolder(View view) {
            super(view);
            this.itemView = view;
            image = (ImageView) view.findViewById(R.id.imageView);
            menuButton = (ImageView) view.findViewById(R.id.ib_play_circle_menu);
            vuMeter = (VuMeterView) view.findViewById(R.id.vumeter);
            rowLayout = (LinearLayout) view.findViewById(R.id.liner_mucis_view);
            adViewMain = (AdView) view.findViewById(R.id.ads_in_adapter);
            adView1 = (AdView) view.findViewById(R.id.adView1);
            adView2 = (AdView) view.findViewById(R.id.adView2);
            adView3 = (AdView) view.findViewById(R.id.adView3);
            this.title = (TextView) view.findViewById(R.id.title);
            this.artist = (TextView) view.findViewById(R.id.artist);
            this.duration = (TextView) view.findViewById(R.id.duration);
            this.playButton = (ImageView) view.findViewById(R.id.ib_play_circle);
            this.ripple = (RippleBackground) view.findViewById(R.id.content);

        }
    }

    public MusicAdapter(List<Song> songs, Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.songs = songs;
        shownAdPositions = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SongViewHolder viewHolder, int position) {
        bindSong(viewHolder, position);
    }

    /**
     * The position itself is the id, so ids move with their rows when items are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Builds a new request per call and loads only when SharedState.isKnownAdUnit accepts the
     * view's ad unit id.
     */
    void loadAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (SharedState.isKnownAdUnit(adView.getAdUnitId())) {
            adView.loadAd(adRequest);
        }
    }

    /**
     * Fills one row and installs its listeners; each listener captures position, so it acts on the
     * index the row had at bind time.
     */
    public void bindSong(final SongViewHolder holder, final int position) {
        // Holders are kept out of RecyclerView's recycled pool, so this holder's views are not
        // handed to another position.
        holder.setIsRecyclable(false);
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedState.loadMilkshakeAnimation(MusicAdapter.this.context).setInterpolator(SharedState.interpolator);
                v.startAnimation(SharedState.loadMilkshakeAnimation(MusicAdapter.this.context));
                // The index here and the song set below are both stored in SharedState before
                // listener.pause or listener.play is called.
                SharedState.trackIndex = position;
                // Both holder.song and songs.get(position) come from the same list entry, so the
                // flag read here is the one flipped below.
                if (holder.song.isPlaying()) {
                    holder.playButton.setImageDrawable(MusicAdapter.this.context.getResources().getDrawable(R.drawable.music_icons));
                    MusicAdapter.this.songs.get(position).setPlaying(false);

                    // notifyItemChanged rebinds the row, which reapplies the icon, title colour,
                    // ripple and meter from the new flag.
                    MusicAdapter.this.notifyItemChanged(position);
                    SharedState.currentTrack = MusicAdapter.this.songs.get(position);
                    MusicAdapter.this.listener.pause(position);
                } else {
                    holder.playButton.setImageDrawable(MusicAdapter.this.context.getResources().getDrawable(R.drawable.pausee));
                    //  Change playing state of selected item to true and notify
                    MusicAdapter.this.songs.get(position).setPlaying(true);

                    MusicAdapter.this.notifyItemChanged(position);
                    SharedState.currentTrack = MusicAdapter.this.songs.get(position);
                    MusicAdapter.this.listener.play(position);
                }
                // Only this rowLayout listener records selectedPosition.
                MusicAdapter.this.selectedPosition = position;
            }
        });
        // A playing row gets the pause icon, a black title, a running ripple and a visible meter.
        // Any other row gets a transparent background, a white title, a stopped ripple, a hidden
        // meter and the play icon.
        if (this.songs.get(position).isPlaying()) {
            holder.playButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pausee));
            holder.title.setTextColor(Color.parseColor("#000000"));
            //Start animation

            holder.ripple.startRippleAnimation();
            holder.vuMeter.setVisibility(View.VISIBLE);
        } else {
            //Stop Animation
            holder.vuMeter.setVisibility(View.INVISIBLE);
            holder.rowLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.title.setTextColor(Color.parseColor("#ffffff"));

            holder.ripple.stopRippleAnimation();


            holder.playButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.music_icons));
        }
        holder.adViewMain.setVisibility(View.GONE);
        holder.song = this.songs.get(position);
        // Strips every digit, then the last dot and what follows it; "01 Song.mp3" becomes "
        // Song.mp" and then " Song".
        holder.title.setText(holder.song.getTitle().replaceAll("[0-9]", "").replaceFirst("[.][^.]+$", ""));
        holder.artist.setText(holder.song.getArtist());
        // formatElapsedTime takes seconds and prints MM:SS or H:MM:SS, so a duration of 245 shows
        // as 04:05.
        holder.duration.setText(DateUtils.formatElapsedTime(holder.song.getDuration()));
        holder.playButton.setImageDrawable(holder.song.isPlaying() ? this.context.getResources().getDrawable(R.drawable.pausee) : this.context.getResources().getDrawable(R.drawable.music_icons));
        // Returning true consumes the long press, so it does nothing and does not go on to fire
        // the click.
        holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {

                return true;
            }
        });
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedState.loadMilkshakeAnimation(MusicAdapter.this.context).setInterpolator(SharedState.interpolator);
                v.startAnimation(SharedState.loadMilkshakeAnimation(MusicAdapter.this.context));
                // Menu taps only pass the bound position to showMenu; the playing flag is left
                // alone.
                MusicAdapter.this.listener.showMenu(position);
            }
        });
        // Toggles play the same way as the rowLayout listener but leaves selectedPosition
        // unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedState.loadMilkshakeAnimation(MusicAdapter.this.context).setInterpolator(SharedState.interpolator);
                v.startAnimation(SharedState.loadMilkshakeAnimation(MusicAdapter.this.context));
                SharedState.trackIndex = position;
                if (holder.song.isPlaying()) {
                    holder.playButton.setImageDrawable(MusicAdapter.this.context.getResources().getDrawable(R.drawable.music_icons));
                    MusicAdapter.this.songs.get(position).setPlaying(false);

                    MusicAdapter.this.notifyItemChanged(position);
                    SharedState.currentTrack = MusicAdapter.this.songs.get(position);
                    MusicAdapter.this.listener.pause(position);
                } else {
                    holder.playButton.setImageDrawable(MusicAdapter.this.context.getResources().getDrawable(R.drawable.pausee));
                    //  Change playing state of selected item to true and notify
                    MusicAdapter.this.songs.get(position).setPlaying(true);

                    MusicAdapter.this.notifyItemChanged(position);
                    SharedState.currentTrack = MusicAdapter.this.songs.get(position);
                    MusicAdapter.this.listener.play(position);
                }

            }
        });


        // On every fourth row show one of the four ad slots in turn, once per position
        if (position > 1  && position % 4 == 0) {
            // Each slot branch shows its own AdView, destroys and hides the other three, loads the
            // one shown, and records the position. Example: with adSlot 3 and position 12 not yet
            // recorded, adView2 loads, 12 is added to shownAdPositions and adSlot becomes 4.
            if (adSlot == 1 && !shownAdPositions.contains(Integer.valueOf(position))) {
                 holder.adViewMain.setVisibility(View.VISIBLE);
                 holder.adView1.destroy();
                 holder.adView2.destroy();
                 holder.adView3.destroy();
                 holder.adView1.setVisibility(View.GONE);
                 holder.adView2.setVisibility(View.GONE);
                 holder.adView3.setVisibility(View.GONE);
                 loadAd(holder.adViewMain);
                 shownAdPositions.add(Integer.valueOf(position));
             } else if (adSlot == 2 && !shownAdPositions.contains(Integer.valueOf(position))) {
                 holder.adView1.setVisibility(View.VISIBLE);
                 holder.adViewMain.destroy();
                 holder.adView2.destroy();
                 holder.adView3.destroy();
                 holder.adViewMain.setVisibility(View.GONE);
                 holder.adView2.setVisibility(View.GONE);
                 holder.adView3.setVisibility(View.GONE);
                 loadAd(holder.adView1);
                 shownAdPositions.add(Integer.valueOf(position));
             } else if (adSlot == 3 && !shownAdPositions.contains(Integer.valueOf(position))) {
                 holder.adView2.setVisibility(View.VISIBLE);
                 holder.adViewMain.destroy();
                 holder.adView1.destroy();
                 holder.adView3.destroy();
                 holder.adViewMain.setVisibility(View.GONE);
                 holder.adView1.setVisibility(View.GONE);
                 holder.adView3.setVisibility(View.GONE);
                 loadAd(holder.adView2);
                 shownAdPositions.add(Integer.valueOf(position));
             } else if (adSlot == 4 && !shownAdPositions.contains(Integer.valueOf(position))) {
                 holder.adView3.setVisibility(View.VISIBLE);
                 holder.adViewMain.destroy();
                 holder.adView2.destroy();
                 holder.adView1.destroy();
                 holder.adViewMain.setVisibility(View.GONE);
                 holder.adView2.setVisibility(View.GONE);
                 holder.adView1.setVisibility(View.GONE);
                 loadAd(holder.adView3);
                 shownAdPositions.add(Integer.valueOf(position));
                 // Slot 4 wraps the counter to 1 and returns, skipping the increment below.
                 adSlot = 1;
                 return;
             } else {
                 // A position already recorded, or an adSlot outside 1 to 4, returns without
                 // showing an ad or advancing adSlot; only adViewMain was hidden earlier in the
                 // bind.
                 return;
             }
             // Reached only from slots 1 to 3; moves on to the next slot for the next ad row.
             adSlot++;
         } else {
             return;
         }
    }


    //  Redraws the rows after their playing flags change
    public void refresh() {
        // Rebinds every row, which reapplies icons and animations after playing flags change
        // outside a tap.
        notifyDataSetChanged();
    }

    /**
     * Inflates the row layout into a new SongViewHolder.
     */
    public SongViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item, parent, false));
    }
}
