/*
 * Checks the screens that lead out of the app: the list of other apps with its search, the
 * other-apps row on the main screen, sharing, policy links and the launch prompt. Robolectric
 * records started intents instead of opening them, so each test reads the next started intent.
 * Where a test needs the next screen, it builds that activity from the intent itself. Store links
 * are checked against package manager entries the test installs, and the launch prompt against
 * shared preferences edited before each launch.
 */
package com.pelvolix.best.songAkonBananza2020new14;

import static com.pelvolix.best.songAkonBananza2020new14.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.best.songAkonBananza2020new14.activities.AdsAdapter;
import com.pelvolix.best.songAkonBananza2020new14.activities.AppEntry;
import com.pelvolix.best.songAkonBananza2020new14.activities.AppCatalog;
import com.pelvolix.best.songAkonBananza2020new14.activities.more_centers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsAndLinksTest extends AppHost {
    /**
     * loadApps refills and returns the shared static list, here when the test instance is made,
     * before the app launches; later refills keep the same entries, so indexes here match the
     * screens.
     */
    private final List<AppEntry> catalog = AppCatalog.loadApps();

    /**
     * Robolectric only records startActivity, so after tapping the link this asserts the recorded
     * target and then creates and sets up the more-apps screen from that same intent.
     */
    private more_centers openMoreApps() {
        activity.findViewById(R.id.txtMore_centers).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(more_centers.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(more_centers.class, intent).setup().get();
    }

    /** An app on the device that views links of the scheme. */
    private void install(String scheme) {
        // Registers an activity in a package named after the scheme, with a VIEW filter in the
        // default category, which an implicit view intent for that scheme must match to resolve.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(viewer, filter);
    }

    /** Taps the entry twice: with only a browser it opens the web page, with a store app the store page. */
    private void assertOpensStorePage(Activity screen, View entry, String packageName) {
        // With activity checks on, starting an intent that nothing resolves fails, so a tap only
        // passes if the app picks a link some installed activity can view. Installing https first
        // and market second covers both branches: once a market viewer exists, the app must prefer
        // it over the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("https");
        entry.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + packageName, shadowOf(screen).getNextStartedActivity().getDataString());
        install("market");
        entry.performClick();
        assertEquals("market://details?id=" + packageName, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsScreenListsTheCatalogAndOpensStorePages() {
        more_centers screen = openMoreApps();

        assertEquals(screen.getString(R.string.list_of_apps), screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.recycle_more_sections);
        // The adapter holds every catalog entry, and the row at position 1 shows the entry at
        // index 1.
        assertEquals(catalog.size(), list.getAdapter().getItemCount());
        assertEquals(catalog.get(1).getName(), text(list.getChildAt(1), R.id.title_ads_in_row));
        assertOpensStorePage(screen, list.getChildAt(1), catalog.get(1).getPackageName());
    }

    @Test
    public void aRowReusedForAnOrdinaryEntryShowsNoAd() {
        more_centers screen = openMoreApps();
        RecyclerView list = screen.findViewById(R.id.recycle_more_sections);
        // A separate adapter over a fresh catalog lets one view holder be bound to several
        // positions in turn, as RecyclerView does when it reuses a row while scrolling.
        AdsAdapter adapter = new AdsAdapter(screen, AppCatalog.loadApps());
        AdsAdapter.AdViewHolder row = adapter.onCreateViewHolder(list, 0);

        // Position 8 turns an ad view on; binding the same holder to position 9 afterwards must
        // turn all four ad views off, or the ad from the earlier position would stay in an
        // ordinary row.
        adapter.onBindViewHolder(row, 4);
        adapter.onBindViewHolder(row, 8);
        assertEquals(View.VISIBLE, row.adView1.getVisibility());
        adapter.onBindViewHolder(row, 9);
        for (View ad : new View[] {row.adViewInline, row.adView1, row.adView2, row.adView3}) {
            assertEquals(View.GONE, ad.getVisibility());
        }
    }

    @Test
    public void searchNarrowsTheListAndClearingOrClosingShowsAllAgain() {
        more_centers screen = openMoreApps();
        Toolbar toolbar = screen.findViewById(R.id.toolbar_mor_center);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search_in_centers).getActionView();
        RecyclerView list = screen.findViewById(R.id.recycle_more_sections);

        // setQuery without submitting fires the text-change callback, which matches by substring:
        // three catalog names contain this word, one of them not at its start. The longer query
        // keeps two, since the third such name ends before the added letters.
        search.setQuery("زوامل", false);
        assertEquals(3, list.getAdapter().getItemCount());
        // Idling the main looper lets the RecyclerView lay out rows for the filtered adapter
        // before a child is read.
        ShadowLooper.idleMainLooper();
        assertTrue(text(list.getChildAt(0), R.id.title_ads_in_row).contains("زوامل"));
        search.setQuery("زوامل عيسى الليث الج", false);
        assertEquals(2, list.getAdapter().getItemCount());
        search.setQuery("زوامل", false);   // deleting characters widens the results again
        assertEquals(3, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        search.setQuery("no such app", false);
        ShadowLooper.idleMainLooper();
        // With no match the adapter is empty, so after layout the list holds no child views.
        assertEquals(0, list.getChildCount());
        search.setQuery("", false);
        assertEquals(catalog.size(), list.getAdapter().getItemCount());
        search.setQuery("زوامل", false);
        // Closing the search view clears its query, which must bring back the full list just as an
        // empty query does.
        search.setIconified(true);
        assertEquals(catalog.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void otherAppsRowOpensStorePages() {
        RecyclerView others = activity.findViewById(R.id.recycl_ceatgoriz);

        // The main screen's other-apps row takes the same store path as the more-apps list, here
        // for the first catalog entry.
        assertOpensStorePage(activity, others.getChildAt(0), catalog.get(0).getPackageName());
    }

    @Test
    public void shareSendsTheAppsNameAndStoreLink() {
        activity.findViewById(R.id.fab_share).performClick();

        // The share button wraps a SEND intent in a chooser; the shared text is the app name, two
        // spaces, then the web store address for the app's own package.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String name = activity.getString(R.string.app_name);
        assertEquals(name + "  https://play.google.com/store/apps/details?id=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void policyLinksOpenThePolicyPage() {
        // Both the main screen's policy link and the more-apps screen's link must open the same
        // address from resources.
        String policy = activity.getString(R.string.policy_url);

        activity.findViewById(R.id.text_police).performClick();
        assertEquals(policy, shadowOf(activity).getNextStartedActivity().getDataString());
        more_centers screen = openMoreApps();
        screen.findViewById(R.id.text2).performClick();
        assertEquals(policy, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void launchPromptShowsOnceDueAndNotAfterAnAnswer() throws Exception {
        // The launch made before this test is the app's first, and it shows no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SharedPreferences prefs = activity.getSharedPreferences("launch_prompt", Context.MODE_PRIVATE);
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        String[] toasts = {"Yes event", "No event", "Cancel event"};
        AlertDialog prompt = null;
        for (int i = 0; i < buttons.length; i++) {
            // first launched three days ago, not answered yet
            prefs.edit().putLong("first_launch", prefs.getLong("first_launch", 0) - 3 * 24 * 3600 * 1000L).remove("answered").commit();
            AppHost.launch();
            prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());
            // Each of the three buttons answers the prompt and shows its own toast; idling the
            // main looper runs the work the click posts.
            prompt.getButton(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // The answered flag is not removed after the last round, so this launch shows no new
        // dialog and the latest dialog is still the one answered.
        AppHost.launch();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
