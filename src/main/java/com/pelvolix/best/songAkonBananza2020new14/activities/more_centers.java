/*
 * Shows a searchable list of AppEntry rows through AdsAdapter, plus a text view that opens the
 * policy URL. onCreate fills visibleApps from AppCatalog.loadApps, binds it to the adapter, then
 * copies it into SharedState.appCatalog through saveCatalog. As the user types, allApps is
 * refilled from that shared catalog and filtered by name into visibleApps. Clearing the text or
 * closing the search view restores the full catalog. visibleApps is the adapter's own list, so
 * every change is made in place and followed by notifyDataSetChanged.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;

import java.util.ArrayList;
import java.util.Iterator;

public class more_centers extends AppCompatActivity {
    AdsAdapter adapter;
    /**
     * Working copy of the full catalog, refilled before each non-empty query is filtered.
     */
    ArrayList<AppEntry> allApps;
    /**
     * The list AdsAdapter holds; it has to be changed in place, not replaced, for the adapter to
     * see the changes.
     */
    ArrayList<AppEntry> visibleApps;
    RecyclerView recyclerView;
    int pageSize = 10;

    /**
     * Opens the policy URL from the string resources in whatever activity views it.
     */
    class PolicyLinkClickListener implements View.OnClickListener {
        PolicyLinkClickListener() {
        }

        public void onClick(View v) {
            try {
                more_centers.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(more_centers.this.getString(R.string.policy_url))));
            } catch (ActivityNotFoundException e) {
                more_centers.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(more_centers.this.getString(R.string.policy_url))));
            }
        }
    }

    class SearchCloseListener implements SearchView.OnCloseListener {
        SearchCloseListener() {
        }

        /**
         * Puts the full catalog back into visibleApps; returning false lets the SearchView do its
         * default close handling as well.
         */
        public boolean onClose() {
            more_centers.this.visibleApps.clear();
            more_centers.this.visibleApps.addAll(SharedState.appCatalog);
            more_centers.this.adapter.notifyDataSetChanged();
            return false;
        }
    }

    class SearchQueryListener implements SearchView.OnQueryTextListener {
        SearchQueryListener() {
        }

        /**
         * Returns false so the SearchView keeps its default submit handling; filtering happens
         * only as the text changes.
         */
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        public boolean onQueryTextChange(String newText) {
            // Empty text shows the whole catalog without filtering. Any other text filters from a
            // fresh full copy, so typing "ab" and deleting back to "a" filters the full list
            // again, not the "ab" result.
            if (newText.equals("")) {
                more_centers.this.visibleApps.clear();
                more_centers.this.visibleApps.addAll(SharedState.appCatalog);
                more_centers.this.adapter.notifyDataSetChanged();
            } else {
                more_centers.this.allApps.clear();
                more_centers.this.allApps.addAll(SharedState.appCatalog);
                more_centers.this.filterApps(newText);
            }
            return false;
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_centers);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_mor_center));
        TextView textView = (TextView) findViewById(R.id.text2);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnClickListener(new PolicyLinkClickListener());
        getSupportActionBar().setTitle(getString(R.string.list_of_apps));
        this.visibleApps = new ArrayList();
        // visibleApps is seeded here; allApps stays empty until the first non-empty query.
        this.visibleApps.addAll(AppCatalog.loadApps());
        this.allApps = new ArrayList();
        this.adapter = new AdsAdapter(this, this.visibleApps);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_more_sections);
        this.recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views ready to reattach without rebinding.
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setDrawingCacheEnabled(true);
        // Turns off nested scrolling, so the list does not pass its scroll deltas to a
        // nested-scrolling parent.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // Must run after visibleApps is filled, because the search listeners rebuild from
        // SharedState.appCatalog and would find nothing there otherwise.
        saveCatalog();
    }

    void saveCatalog() {
        SharedState.appCatalog.clear();
        SharedState.appCatalog.addAll(this.visibleApps);
    }

    /**
     * Keeps catalog order and uses a case-sensitive String.contains on the name, so the query "Mu"
     * keeps "Music Box" but not "music box". If allApps is empty, nothing is cleared and the
     * adapter is not notified.
     */
    void filterApps(String query) {
        if (this.allApps.size() > 0) {
            this.visibleApps.clear();
            Iterator<AppEntry> it = this.allApps.iterator();
            while (it.hasNext()) {
                AppEntry app = it.next();
                if (app.getName().contains(query)) {
                    this.visibleApps.add(app);
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_more_centers, menu);
        // Wires the search action's SearchView to this activity's searchable configuration and
        // attaches the close and query listeners that drive filtering.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_in_centers).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        searchView.setOnCloseListener(new SearchCloseListener());
        searchView.setOnQueryTextListener(new SearchQueryListener());
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
