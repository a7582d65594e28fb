/*
 * Launches the app as Android would and checks what its first screen shows: the three bundled
 * songs in the track list, the horizontal list and the cycling pager, in AppHost's title order,
 * and the full catalog of other apps.
 */
package com.pelvolix.best.songAkonBananza2020new14;

import static com.pelvolix.best.songAkonBananza2020new14.AppHost.TITLES;
import static com.pelvolix.best.songAkonBananza2020new14.AppHost.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.pelvolix.best.songAkonBananza2020new14.activities.AppCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHost {

    @Test
    public void launcherShowsBundledSongsAndOtherApps() throws Exception {
        RecyclerView tracks = activity.findViewById(R.id.tracks);
        assertEquals(TITLES.length, tracks.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], text(tracks.getChildAt(i), R.id.title));
        }
        RecyclerView horizontal = activity.findViewById(R.id.recycl_horizontal);
        assertEquals(TITLES[0], text(horizontal.getChildAt(0), R.id.title));
        HorizontalInfiniteCycleViewPager pager = activity.findViewById(R.id.hicvp);
        assertEquals(TITLES.length, pager.getAdapter().getCount());
        // The pager's last child view shows the first song's title.
        assertEquals(TITLES[0], text(pager.getChildAt(pager.getChildCount() - 1), R.id.title));

        RecyclerView others = activity.findViewById(R.id.recycl_ceatgoriz);
        // The other-apps list shows every catalog entry, named in catalog order from the first.
        assertEquals(AppCatalog.loadApps().size(), others.getAdapter().getItemCount());
        assertEquals(AppCatalog.loadApps().get(0).getName(), text(others.getChildAt(0), R.id.txt_coment_categories));
    }
}
