package com.pelvolix.best.songAkonBananza2020new14;

import static com.pelvolix.best.songAkonBananza2020new14.AppHost.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.pelvolix.best.songAkonBananza2020new14.activities.MainActivity;
import com.pelvolix.best.songAkonBananza2020new14.activities.SongCatalog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    @After
    public void tearDown() {
        AppHost.release();
    }

    @Test
    public void launcherShowsBundledSongsAndOtherApps() throws Exception {
        MainActivity activity = AppHost.<MainActivity>launch().get();

        String[] titles = {"Bananza", "Smack That", "Lonely"};
        RecyclerView tracks = activity.findViewById(R.id.tracks);
        assertEquals(titles.length, tracks.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(tracks.getChildAt(i), R.id.title));
        }
        RecyclerView horizontal = activity.findViewById(R.id.recycl_horizontal);
        assertEquals(titles[0], text(horizontal.getChildAt(0), R.id.title));
        HorizontalInfiniteCycleViewPager pager = activity.findViewById(R.id.hicvp);
        assertEquals(titles.length, pager.getAdapter().getCount());
        assertEquals(titles[0], text(pager.getChildAt(pager.getChildCount() - 1), R.id.title));

        RecyclerView others = activity.findViewById(R.id.recycl_ceatgoriz);
        assertEquals(SongCatalog.loadSongs().size(), others.getAdapter().getItemCount());
        assertEquals(SongCatalog.loadSongs().get(0).getName(), text(others.getChildAt(0), R.id.txt_coment_categories));
    }
}
