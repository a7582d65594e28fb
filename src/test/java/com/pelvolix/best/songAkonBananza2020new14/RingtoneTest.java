/*
 * Checks the song menu's actions that set a bundled song as ringtone, notification or alarm sound.
 * The app copies the song to external storage, inserts a row for it into the media provider and
 * writes the returned address to the matching system setting. A provider class here takes the
 * media authority, so inserted rows can be read back. The other tests cover what stops that path:
 * a copy that cannot be written, storage permission not yet granted, and no leave to write system
 * settings.
 */
package com.pelvolix.best.songAkonBananza2020new14;

import static com.pelvolix.best.songAkonBananza2020new14.AppHost.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest extends AppHost {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The three system settings, in the same order as the menu buttons and the media flags in the
     * first test.
     */
    private static final String[] SETTINGS = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};

    private ContentResolver resolver;
    private final LegacyMediaStore mediaStore = new LegacyMediaStore();

    /** The device's MediaStore as it answers an app with legacy storage: it keeps each row and names it. */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Rows in insert order; a row's id is its position counted from 1, so the first insert
         * gets id 1.
         */
        final List<ContentValues> rows = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /**
         * Queries return no cursor; the tests read only the stored rows.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        resolver = activity.getContentResolver();
        // Registered after launch under the media authority, so the app's inserts reach this
        // provider and can be checked.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
    }

    /**
     * Taps the row's menu icon and returns the most recently opened dialog, which is the menu when
     * the tap opened one.
     */
    private Dialog openMenu(int index) {
        row(activity, index).findViewById(R.id.ib_play_circle_menu).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuSetsTheSongAsRingtoneNotificationOrAlarm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] buttons = {R.id.btn_set_call, R.id.btn_set_notify, R.id.btn_set_clock};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};
        File copy = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/" + AppHost.SONGS[1]);

        for (int i = 0; i < buttons.length; i++) {
            Dialog menu = openMenu(1);
            assertTrue(menu.isShowing());
            menu.findViewById(buttons[i]).performClick();
            for (int j = 0; j < SETTINGS.length; j++) {
                String uri = Settings.System.getString(resolver, SETTINGS[j]);
                // Settings build up over the loop: after button i, it and each earlier setting
                // hold a value, and the later ones are still empty.
                assertEquals(SETTINGS[j], j <= i, uri != null);
            }
            // The i-th insert gets id i + 1, so the setting must hold the media address for the
            // copy's path with that id.
            Uri inserted = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()), i + 1);
            assertEquals(inserted.toString(), Settings.System.getString(resolver, SETTINGS[i]));
            ContentValues row = mediaStore.rows.get(i);
            assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
            for (int j = 0; j < flags.length; j++) {
                // Each inserted row flags only the sound its button chose.
                assertEquals(flags[j], i == j, row.getAsBoolean(flags[j]));
            }
            assertEquals("تم بنجاح", ShadowToast.getTextOfLatestToast());
            // This button must close the menu, so the next round opens a new one.
            menu.findViewById(R.id.btn_set_all).performClick();
            assertFalse(menu.isShowing());
        }
        // The copy must hold the whole asset: its length equals the asset's length.
        assertEquals(activity.getAssets().openFd("mp/" + AppHost.SONGS[1]).getLength(), copy.length());
    }

    @Test
    public void aCopyThatCannotBeWrittenIsNotSetAsASound() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // a folder already stands where the copy goes
        assertTrue(new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/" + AppHost.SONGS[0]).mkdirs());

        // With a folder where the file should go, the copy cannot be written, so nothing is
        // inserted, no setting changes and no toast appears.
        openMenu(0).findViewById(R.id.btn_set_call).performClick();
        assertEquals(0, mediaStore.rows.size());
        assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionItAsksSetsNothingAndTheMenuComesBackOnceGranted() {
        Dialog menu = openMenu(0);
        menu.findViewById(R.id.btn_set_call).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Without the permission the app first shows an explanation dialog; its positive button
        // makes the request.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertArrayEquals(new String[] {STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
        // Reporting the grant for request code 1 must open the menu again as a new dialog.
        activity.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(menu, again);
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.btn_set_call));
    }

    @Test
    public void withoutLeaveToWriteSettingsItOpensTheSystemScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // With the write-settings operation refused, the app cannot write system settings, so it
        // must send the user to the system screen for this package and set nothing.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        openMenu(0).findViewById(R.id.btn_set_call).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
        assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
    }
}
