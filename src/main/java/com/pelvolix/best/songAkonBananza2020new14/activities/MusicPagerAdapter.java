/*
 * Builds one ViewPager page per song, showing its cleaned title, its artist, its duration and a
 * play or pause icon, and turns taps into play or pause requests. A tap flips the song's playing
 * flag in the shared list and records the track and its index in SharedState. It then calls the
 * ItemActionListener with the position and asks for a refresh. Because getItemPosition always
 * answers POSITION_NONE, each refresh makes the pager rebuild its pages, so instantiateItem is
 * where the playing or idle look is applied from the current flags.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.skyfishjy.library.RippleBackground;
import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;
import com.pelvolix.best.songAkonBananza2020new14.music.SongData.Song;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.List;

class MusicPagerAdapter extends PagerAdapter {

      private LayoutInflater inflater;
    /**
     * This is the caller's list itself, so the setPlaying calls below change the caller's Song
     * objects.
     */
    List<Song> items;
    Context context;
    ItemActionListener listener;
    int selectedPosition=-1;

    //Constructor
    public MusicPagerAdapter( List<Song> items, Context context, ItemActionListener listener) {
        super();
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.listener=listener;
        this.items = items;
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as the page key, so comparing identity is
        // enough.
        return view == object;
    }
    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE makes the pager rebuild its pages on notifyDataSetChanged, which
        // is how a toggled playing flag reaches the screen.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        final View pageView = inflater.inflate(R.layout.content_list_item, view, false);

        TextView titleText = (TextView) pageView.findViewById(R.id.title);
        TextView artistText = (TextView) pageView.findViewById(R.id.artist);
        TextView durationText = (TextView) pageView.findViewById(R.id.duration);
        ImageView artView = (ImageView) pageView.findViewById(R.id.imageView);

        // song here and track below are the same element, items.get(position).
        final Song song = items.get(position);


        final LinearLayout liner_background = (LinearLayout) pageView.findViewById(R.id.liner_mucis_view);
        final ImageView ib_play_circle = (ImageView) pageView.findViewById(R.id.ib_play_circle);
        final RippleBackground rippleBackground = (RippleBackground) pageView.findViewById(R.id.content);

        final VuMeterView vumeter = (VuMeterView) pageView.findViewById(R.id.vumeter);

        // Tapping the background strip toggles playback of this page's song. The icon changes at
        // once, and the refresh at the end rebuilds the page from the updated flag.
        liner_background.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SharedState.trackIndex =position;
                if(song.isPlaying()){
                    ib_play_circle.setImageDrawable(context.getResources().getDrawable(R.drawable.music_icons));
                    items.get(position).setPlaying(false);
                    SharedState.currentTrack = items.get(position);
                    listener.pause(position);


                }else{
                    ib_play_circle.setImageDrawable(context.getResources().getDrawable(R.drawable.pausee));
                    items.get(position).setPlaying(true);
                    notifyDataSetChanged();
                    SharedState.currentTrack = items.get(position);
                    listener.play(position);
                }


                notifyDataSetChanged();

            }
        });



        // A playing song gets dark title text and a running ripple, while an idle one gets a
        // transparent strip and white title text.
        if(items.get(position).isPlaying()) {



            titleText.setTextColor(Color.parseColor("#000000"));
            rippleBackground.startRippleAnimation();

            vumeter.setVisibility(View.VISIBLE);
        }
        else {

            vumeter.setVisibility(View.INVISIBLE);
            liner_background.setBackgroundColor(Color.TRANSPARENT);
            titleText.setTextColor(Color.parseColor("#ffffff"));
        }
        vumeter.setVisibility(View.VISIBLE);




        final Song track = items.get(position);

        // Every digit is removed first, then the last dot and everything after it. For example,
        // "01 Track.mp3" becomes " Track.mp" and then " Track".
        titleText.setText(track.getTitle().replaceAll("[0-9]","").replaceFirst("[.][^.]+$", ""));
        artistText.setText(track.getArtist());
        // The duration is formatted as seconds, so a value of 215 shows as 03:35.
        durationText.setText(DateUtils.formatElapsedTime(track.getDuration()));

        if(track.isPlaying())
            ib_play_circle.setImageDrawable(context.getResources().getDrawable(R.drawable.pausee));
        else
            ib_play_circle.setImageDrawable(context.getResources().getDrawable(R.drawable.music_icons));
        artView.setVisibility(View.VISIBLE);

        liner_background.setBackgroundColor(Color.TRANSPARENT);
        titleText.setTextColor(Color.parseColor("#ffffff"));
        // A tap elsewhere on the page plays a shake animation and then toggles playback the same
        // way the strip does, keyed on the same song's flag.
        pageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                vumeter.setVisibility(View.VISIBLE);
                Animation startAnimation = SharedState.loadMilkshakeAnimation(context);
                startAnimation.setInterpolator(SharedState.interpolator);
                v.startAnimation(SharedState.loadMilkshakeAnimation(context));
                SharedState.trackIndex =position;
                if(track.isPlaying()){
                    ib_play_circle.setImageDrawable(context.getResources().getDrawable(R.drawable.music_icons));
                    items.get(position).setPlaying(false);
                    notifyDataSetChanged();
                    SharedState.currentTrack = items.get(position);
                    listener.pause(position);

                }else{
                    ib_play_circle.setImageDrawable(context.getResources().getDrawable(R.drawable.pausee));
                    items.get(position).setPlaying(true);
                    notifyDataSetChanged();
                    SharedState.currentTrack = items.get(position);
                    listener.play(position);
                }

            }
        });

        // Index 0 puts the new page first among the container's children, and the view is also
        // returned as the page key.
        view.addView(pageView, 0);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }





}
