/*
 * Holds process-wide state in static fields, so every class that reads SharedState sees the same
 * track list, current track, media players, counters, catalog and ad-unit list. releasePlayer
 * tears down the main player and sets the field to null, so later playback code has to assign a
 * new MediaPlayer before using it. isKnownAdUnit checks an ID against a list that loadAdUnits
 * fills only when it is found empty. loadMilkshakeAnimation inflates one animation resource, and
 * interpolator holds one preset DampedOscillationInterpolator.
 */
package com.pelvolix.best.songAkonBananza2020new14.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.activities.AppEntry;
import com.pelvolix.best.songAkonBananza2020new14.music.SongData;

import java.util.ArrayList;
import java.util.List;

public class SharedState {
    /**
     * Starts as an empty Song rather than null, so readers can touch it before any track is
     * chosen; other code replaces the whole object instead of the field being rebuilt here.
     */
    public static SongData.Song currentTrack = new SongData.Song();
    /**
     * Starts empty; this class never adds to it, so its contents depend entirely on callers that
     * fill it.
     */
    public static List<SongData.Song> tracks = new ArrayList<SongData.Song>();
    /**
     * Created when the class is first loaded and shared by every caller. After releasePlayer
     * succeeds, it holds null until something assigns a fresh MediaPlayer.
     */
    public static MediaPlayer player = new MediaPlayer();
    /**
     * A second, independent player; releasePlayer leaves it untouched, so it survives teardown of
     * the main player.
     */
    public static MediaPlayer effectPlayer = new MediaPlayer();
    /**
     * Filled lazily by loadAdUnits the first time isKnownAdUnit finds it empty; it is never
     * cleared here, so entries persist for the life of the process.
     */
    public static ArrayList<String> adUnitIds = new ArrayList<>();
    /**
     * Starts empty and is only held here; nothing in this class reads or fills it.
     */
    public static ArrayList<AppEntry> appCatalog = new ArrayList();
    /**
     * Static ints with no initializer, so all start at 0 and keep whatever value the last writer
     * stored.
     */
    public static int indexA, positionSeconds, trackIndex;
    public static int elapsedSeconds;
    /**
     * With damping 0.2 and frequency 10, the output is 1 - e^(-5t)·cos(10t). At t=0.1 it gives 1 -
     * 0.607·0.540 ≈ 0.67. At t=0.3, 1 - 0.223·(-0.990) ≈ 1.22, an overshoot. At t=1 it gives about
     * 1.006, nearly settled.
     */
    public static DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.2,10);


    /**
     * The resource lives under R.animator but is loaded as a view Animation, which is why the
     * ResourceType lint check is suppressed.
     */
    @SuppressLint("ResourceType")
    public static Animation loadMilkshakeAnimation(Context context) {
        // AnimationUtils inflates a new Animation on each call, so callers get their own instance;
        // a missing resource throws Resources.NotFoundException.
        return AnimationUtils.loadAnimation(context, R.animator.milkshake);
    }

    /**
     * Runs pause, stop, reset and release in that order inside one try, and silently swallows any
     * exception. If an early step throws, for example pause on a player in the wrong state, the
     * remaining steps are skipped and player keeps its old reference.
     */
    public static void releasePlayer() {
        try {
            player.pause();
            player.stop();
            // reset returns the player to its idle state before release frees its native
            // resources; after release the object must not be used again.
            player.reset();
            player.release();
            // Nulling the field makes a second call hit a NullPointerException on pause, which the
            // catch swallows, so repeated calls do nothing.
            player = null;
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when the exact string is in adUnitIds, using equals. A null argument returns
     * false, because the list never holds a null entry.
     */
    public static boolean isKnownAdUnit(String adUnitId) {
        // Lazy fill: only an empty list triggers loadAdUnits, so the hard-coded entries are added
        // once on the first check and later checks just search.
        if (adUnitIds.size() == 0) {
            loadAdUnits();
        }
        // A linear scan of the list on every call; the order of entries does not affect the
        // result.
        if (adUnitIds.contains(adUnitId))
            return true;
        return false;
    }


    /**
     * Appends every hard-coded ID without clearing first. Calling it directly on a non-empty list
     * doubles the entries, though isKnownAdUnit still returns the same answers.
     */
    public static void loadAdUnits() {
        adUnitIds.add("YOUR_AD_UNIT_ID_001");
        adUnitIds.add("YOUR_AD_UNIT_ID_002");
        adUnitIds.add("YOUR_AD_UNIT_ID_003");
        adUnitIds.add("YOUR_AD_UNIT_ID_004");
        adUnitIds.add("YOUR_AD_UNIT_ID_005");
        adUnitIds.add("YOUR_AD_UNIT_ID_006");
        adUnitIds.add("YOUR_AD_UNIT_ID_007");
        adUnitIds.add("YOUR_AD_UNIT_ID_008");
        adUnitIds.add("YOUR_AD_UNIT_ID_009");
        adUnitIds.add("YOUR_AD_UNIT_ID_010");
        adUnitIds.add("YOUR_AD_UNIT_ID_011");
        adUnitIds.add("YOUR_AD_UNIT_ID_012");
        adUnitIds.add("YOUR_AD_UNIT_ID_013");
        adUnitIds.add("YOUR_AD_UNIT_ID_014");
        adUnitIds.add("YOUR_AD_UNIT_ID_015");
        adUnitIds.add("YOUR_AD_UNIT_ID_016");
        adUnitIds.add("YOUR_AD_UNIT_ID_017");
        adUnitIds.add("YOUR_AD_UNIT_ID_018");
        adUnitIds.add("YOUR_AD_UNIT_ID_019");
        adUnitIds.add("YOUR_AD_UNIT_ID_020");
        adUnitIds.add("YOUR_AD_UNIT_ID_021");
        adUnitIds.add("YOUR_AD_UNIT_ID_022");
        adUnitIds.add("YOUR_AD_UNIT_ID_023");
        adUnitIds.add("YOUR_AD_UNIT_ID_024");
        adUnitIds.add("YOUR_AD_UNIT_ID_025");
        adUnitIds.add("YOUR_AD_UNIT_ID_026");
        adUnitIds.add("YOUR_AD_UNIT_ID_027");
        adUnitIds.add("YOUR_AD_UNIT_ID_028");
        adUnitIds.add("YOUR_AD_UNIT_ID_029");
        adUnitIds.add("YOUR_AD_UNIT_ID_030");
        adUnitIds.add("YOUR_AD_UNIT_ID_031");
        adUnitIds.add("YOUR_AD_UNIT_ID_032");
        adUnitIds.add("YOUR_AD_UNIT_ID_033");
        adUnitIds.add("YOUR_AD_UNIT_ID_034");
        adUnitIds.add("YOUR_AD_UNIT_ID_035");
        adUnitIds.add("YOUR_AD_UNIT_ID_036");
        adUnitIds.add("YOUR_AD_UNIT_ID_037");
        adUnitIds.add("YOUR_AD_UNIT_ID_038");
        adUnitIds.add("YOUR_AD_UNIT_ID_039");
        adUnitIds.add("YOUR_AD_UNIT_ID_040");
        adUnitIds.add("YOUR_AD_UNIT_ID_041");
        adUnitIds.add("YOUR_AD_UNIT_ID_042");
        adUnitIds.add("YOUR_AD_UNIT_ID_043");
        adUnitIds.add("YOUR_AD_UNIT_ID_044");
        adUnitIds.add("YOUR_AD_UNIT_ID_045");
        adUnitIds.add("YOUR_AD_UNIT_ID_046");
        adUnitIds.add("YOUR_AD_UNIT_ID_047");
        adUnitIds.add("YOUR_AD_UNIT_ID_048");
        adUnitIds.add("YOUR_AD_UNIT_ID_049");
        adUnitIds.add("YOUR_AD_UNIT_ID_050");
        adUnitIds.add("YOUR_AD_UNIT_ID_051");
        adUnitIds.add("YOUR_AD_UNIT_ID_052");
        adUnitIds.add("YOUR_AD_UNIT_ID_053");
        adUnitIds.add("YOUR_AD_UNIT_ID_054");
        adUnitIds.add("YOUR_AD_UNIT_ID_055");
        adUnitIds.add("YOUR_AD_UNIT_ID_056");
        adUnitIds.add("YOUR_AD_UNIT_ID_057");
        adUnitIds.add("YOUR_AD_UNIT_ID_058");
        adUnitIds.add("YOUR_AD_UNIT_ID_059");
        adUnitIds.add("YOUR_AD_UNIT_ID_060");
        adUnitIds.add("YOUR_AD_UNIT_ID_061");
        adUnitIds.add("YOUR_AD_UNIT_ID_062");
        adUnitIds.add("YOUR_AD_UNIT_ID_063");
        adUnitIds.add("YOUR_AD_UNIT_ID_064");
        adUnitIds.add("YOUR_AD_UNIT_ID_065");
        adUnitIds.add("YOUR_AD_UNIT_ID_066");
        adUnitIds.add("YOUR_AD_UNIT_ID_067");
        adUnitIds.add("YOUR_AD_UNIT_ID_068");
        adUnitIds.add("YOUR_AD_UNIT_ID_069");
        adUnitIds.add("YOUR_AD_UNIT_ID_070");
        adUnitIds.add("YOUR_AD_UNIT_ID_071");
        adUnitIds.add("YOUR_AD_UNIT_ID_072");
        adUnitIds.add("YOUR_AD_UNIT_ID_073");
        adUnitIds.add("YOUR_AD_UNIT_ID_074");
        adUnitIds.add("YOUR_AD_UNIT_ID_075");
        adUnitIds.add("YOUR_AD_UNIT_ID_076");
        adUnitIds.add("YOUR_AD_UNIT_ID_077");
        adUnitIds.add("YOUR_AD_UNIT_ID_078");
        adUnitIds.add("YOUR_AD_UNIT_ID_079");
        adUnitIds.add("YOUR_AD_UNIT_ID_080");
        adUnitIds.add("YOUR_AD_UNIT_ID_081");
        adUnitIds.add("YOUR_AD_UNIT_ID_082");
        adUnitIds.add("YOUR_AD_UNIT_ID_083");
        adUnitIds.add("YOUR_AD_UNIT_ID_084");
        adUnitIds.add("YOUR_AD_UNIT_ID_085");
        adUnitIds.add("YOUR_AD_UNIT_ID_086");
        adUnitIds.add("YOUR_AD_UNIT_ID_087");
        adUnitIds.add("YOUR_AD_UNIT_ID_088");
        adUnitIds.add("YOUR_AD_UNIT_ID_089");
        adUnitIds.add("YOUR_AD_UNIT_ID_090");
        adUnitIds.add("YOUR_AD_UNIT_ID_091");
        adUnitIds.add("YOUR_AD_UNIT_ID_092");
        adUnitIds.add("YOUR_AD_UNIT_ID_093");
        adUnitIds.add("YOUR_AD_UNIT_ID_094");
        adUnitIds.add("YOUR_AD_UNIT_ID_095");
        adUnitIds.add("YOUR_AD_UNIT_ID_096");
        adUnitIds.add("YOUR_AD_UNIT_ID_097");
        adUnitIds.add("YOUR_AD_UNIT_ID_098");
        adUnitIds.add("YOUR_AD_UNIT_ID_099");
        adUnitIds.add("YOUR_AD_UNIT_ID_100");
        adUnitIds.add("YOUR_AD_UNIT_ID_101");
        adUnitIds.add("YOUR_AD_UNIT_ID_102");
        adUnitIds.add("YOUR_AD_UNIT_ID_103");
        adUnitIds.add("YOUR_AD_UNIT_ID_104");
        adUnitIds.add("YOUR_AD_UNIT_ID_105");
        adUnitIds.add("YOUR_AD_UNIT_ID_106");
        adUnitIds.add("YOUR_AD_UNIT_ID_107");
        adUnitIds.add("YOUR_AD_UNIT_ID_108");
        adUnitIds.add("YOUR_AD_UNIT_ID_109");
        adUnitIds.add("YOUR_AD_UNIT_ID_110");
        adUnitIds.add("YOUR_AD_UNIT_ID_111");
        adUnitIds.add("YOUR_AD_UNIT_ID_112");
        adUnitIds.add("YOUR_AD_UNIT_ID_113");
        adUnitIds.add("YOUR_AD_UNIT_ID_114");
        adUnitIds.add("YOUR_AD_UNIT_ID_115");
        adUnitIds.add("YOUR_AD_UNIT_ID_116");
        adUnitIds.add("YOUR_AD_UNIT_ID_117");
        adUnitIds.add("YOUR_AD_UNIT_ID_118");
        adUnitIds.add("YOUR_AD_UNIT_ID_119");
        adUnitIds.add("YOUR_AD_UNIT_ID_120");
        adUnitIds.add("YOUR_AD_UNIT_ID_121");
        adUnitIds.add("YOUR_AD_UNIT_ID_122");
        adUnitIds.add("YOUR_AD_UNIT_ID_123");
        adUnitIds.add("YOUR_AD_UNIT_ID_124");
        adUnitIds.add("YOUR_AD_UNIT_ID_125");
        adUnitIds.add("YOUR_AD_UNIT_ID_126");
        adUnitIds.add("YOUR_AD_UNIT_ID_127");
        adUnitIds.add("YOUR_AD_UNIT_ID_128");
        adUnitIds.add("YOUR_AD_UNIT_ID_129");
        adUnitIds.add("YOUR_AD_UNIT_ID_130");
        adUnitIds.add("YOUR_AD_UNIT_ID_131");
        adUnitIds.add("YOUR_AD_UNIT_ID_132");
        adUnitIds.add("YOUR_AD_UNIT_ID_133");
        adUnitIds.add("YOUR_AD_UNIT_ID_132");
        adUnitIds.add("YOUR_AD_UNIT_ID_134");
        adUnitIds.add("YOUR_AD_UNIT_ID_135");
        adUnitIds.add("YOUR_AD_UNIT_ID_136");
        adUnitIds.add("YOUR_AD_UNIT_ID_137");
        adUnitIds.add("YOUR_AD_UNIT_ID_138");
        adUnitIds.add("YOUR_AD_UNIT_ID_139");
        adUnitIds.add("YOUR_AD_UNIT_ID_140");
        adUnitIds.add("YOUR_AD_UNIT_ID_141");
        adUnitIds.add("YOUR_AD_UNIT_ID_142");
        adUnitIds.add("YOUR_AD_UNIT_ID_143");
        adUnitIds.add("YOUR_AD_UNIT_ID_144");
        adUnitIds.add("YOUR_AD_UNIT_ID_145");
        adUnitIds.add("YOUR_AD_UNIT_ID_146");
        adUnitIds.add("YOUR_AD_UNIT_ID_147");
        adUnitIds.add("YOUR_AD_UNIT_ID_148");
        adUnitIds.add("YOUR_AD_UNIT_ID_149");
        adUnitIds.add("YOUR_AD_UNIT_ID_150");
        adUnitIds.add("YOUR_AD_UNIT_ID_151");
        adUnitIds.add("YOUR_AD_UNIT_ID_152");
        adUnitIds.add("YOUR_AD_UNIT_ID_153");
        adUnitIds.add("YOUR_AD_UNIT_ID_154");
        adUnitIds.add("YOUR_AD_UNIT_ID_155");
        //test id's
        adUnitIds.add("ca-app-pub-3940256099942544/6300978111");
        adUnitIds.add("ca-app-pub-3940256099942544/1033173712");
        // Entries after the two test IDs continue the placeholder sequence; where an ID sits in
        // the list makes no difference to the membership check.
        adUnitIds.add("YOUR_AD_UNIT_ID_156");
        adUnitIds.add("YOUR_AD_UNIT_ID_157");
        adUnitIds.add("YOUR_AD_UNIT_ID_158");
        adUnitIds.add("YOUR_AD_UNIT_ID_159");
        adUnitIds.add("YOUR_AD_UNIT_ID_160");
        adUnitIds.add("YOUR_AD_UNIT_ID_161");
        adUnitIds.add("YOUR_AD_UNIT_ID_162");
        adUnitIds.add("YOUR_AD_UNIT_ID_163");
        adUnitIds.add("YOUR_AD_UNIT_ID_164");
        adUnitIds.add("YOUR_AD_UNIT_ID_165");
        adUnitIds.add("YOUR_AD_UNIT_ID_166");
        adUnitIds.add("YOUR_AD_UNIT_ID_167");
        adUnitIds.add("YOUR_AD_UNIT_ID_168");
        adUnitIds.add("YOUR_AD_UNIT_ID_169");
        adUnitIds.add("YOUR_AD_UNIT_ID_170");
        adUnitIds.add("YOUR_AD_UNIT_ID_171");
        adUnitIds.add("YOUR_AD_UNIT_ID_172");
        adUnitIds.add("YOUR_AD_UNIT_ID_173");
        adUnitIds.add("YOUR_AD_UNIT_ID_174");
        adUnitIds.add("YOUR_AD_UNIT_ID_175");
        adUnitIds.add("YOUR_AD_UNIT_ID_176");
        adUnitIds.add("YOUR_AD_UNIT_ID_177");
        adUnitIds.add("YOUR_AD_UNIT_ID_178");
        adUnitIds.add("YOUR_AD_UNIT_ID_179");
        adUnitIds.add("YOUR_AD_UNIT_ID_180");
        adUnitIds.add("YOUR_AD_UNIT_ID_181");
        adUnitIds.add("YOUR_AD_UNIT_ID_182");
        adUnitIds.add("YOUR_AD_UNIT_ID_183");
        adUnitIds.add("YOUR_AD_UNIT_ID_184");
        adUnitIds.add("YOUR_AD_UNIT_ID_185");
        adUnitIds.add("YOUR_AD_UNIT_ID_186");
        adUnitIds.add("YOUR_AD_UNIT_ID_187");
        adUnitIds.add("YOUR_AD_UNIT_ID_188");
        adUnitIds.add("YOUR_AD_UNIT_ID_189");
        adUnitIds.add("YOUR_AD_UNIT_ID_190");
        adUnitIds.add("YOUR_AD_UNIT_ID_191");
        adUnitIds.add("YOUR_AD_UNIT_ID_192");
        adUnitIds.add("YOUR_AD_UNIT_ID_193");
        adUnitIds.add("YOUR_AD_UNIT_ID_194");
        adUnitIds.add("YOUR_AD_UNIT_ID_195");
        adUnitIds.add("YOUR_AD_UNIT_ID_196");
        adUnitIds.add("YOUR_AD_UNIT_ID_197");
        adUnitIds.add("YOUR_AD_UNIT_ID_198");
        adUnitIds.add("YOUR_AD_UNIT_ID_199");
        // Once this last add runs, the list is non-empty, so later isKnownAdUnit calls skip
        // reloading.
        adUnitIds.add("YOUR_AD_UNIT_ID_200");
    }

}
