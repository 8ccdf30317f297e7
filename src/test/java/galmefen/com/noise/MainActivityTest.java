/*
 * Drives MainActivity under Robolectric as a user would: each test builds the activity, taps
 * channel buttons or moves seek bars, then checks the shadowed MediaPlayers, the bars' visibility,
 * the window flags and the log lines written under the tag Tracker. The built activity lives in
 * one shared field that the tap and visibility helpers read, so each test must set it first. Most
 * tests use start(), which grants the two network permissions; one test skips it to check the
 * request path.
 */
package galmefen.com.noise;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Robolectric's player refuses a data source with no media info, so every source gets
        // default info and streams load without fetching; later tests replace the provider or add
        // exceptions.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Permissions must be granted before building, because without them the activity only requests
     * them and leaves the buttons without listeners, as the next-but-one test shows.
     */
    private MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main thread, such as preparation callbacks, so the
        // caller sees the settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int barVisibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Position 0 gives 1 - log 100 / log 100 = 0; position 30 gives 1 - log 70 / log 100, about 1
     * - 0.9225 = 0.0775.
     */
    private static float volumeAt(int progress) {
        return (float) (1 - Math.log(100 - progress) / Math.log(100));
    }

    @Test
    public void startOpensTheMixerWithBarsHiddenAndTheScreenKeptOn() {
        activity = start();

        assertTrue(activity.getApplication() instanceof MyApp);
        assertEquals(View.INVISIBLE, barVisibility(R.id.seekaksam));
        assertEquals(View.INVISIBLE, barVisibility(R.id.seekhafifcisi));
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void withoutPermissionsBothAreAskedForOnceAndNothingIsWired() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.REQUEST_ID_MULTIPLE_PERMISSIONS, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE},
                request.requestedPermissions);
        assertFalse(activity.findViewById(R.id.btnaksam).hasOnClickListeners());
    }

    @Test
    public void aTapPlaysTheChannelAtItsBarsVolumeAndTheNextTapStopsIt() {
        activity = start();
        MediaPlayer player = activity.mediaPlayer6;

        tap(R.id.btnkalabalik);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(player.isPlaying());
        assertEquals("http://www.sounds.example/gurultu/kalabalik.mp3", shadowOf(player).getSourceUri().toString());
        assertEquals(volumeAt(30), shadowOf(player).getLeftVolume(), 1e-6);
        assertEquals(View.VISIBLE, barVisibility(R.id.seekkalabalik));
        // The tracker logs each hit under this tag ending in the screen name set before sending,
        // so the last entry shows which screen the tap reported.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        assertTrue(hits.get(hits.size() - 1).msg.endsWith("screen=kalabalık"));

        tap(R.id.btnkalabalik);
        // A second tap is expected to return the player to IDLE, not pause it, and hide its bar.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
        assertEquals(View.INVISIBLE, barVisibility(R.id.seekkalabalik));

        tap(R.id.btnkalabalik);
        assertTrue(player.isPlaying());
        assertEquals(volumeAt(30), shadowOf(player).getLeftVolume(), 1e-6);
    }

    @Test
    public void aSlowStreamIsBufferedWithoutHoldingUpTheScreen() {
        activity = start();
        // Set after start(), so only sources set from here on change: each reports 1000 ms
        // duration and needs 3000 ms of looper time to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 3000));
        long tapped = SystemClock.uptimeMillis();

        activity.findViewById(R.id.btnruzgar).performClick();
        // Had the click prepared synchronously, the clock would have advanced by the 3000 ms delay
        // before it returned.
        assertTrue(SystemClock.uptimeMillis() - tapped < 3000);
        assertFalse(activity.mediaPlayer4.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.mediaPlayer4.isPlaying());
    }

    @Test
    public void aStreamThatFailsToLoadLeavesItsChannelIdle() {
        activity = start();
        // Setting this exact stream as data source now throws IOException, so the forest channel
        // fails before preparing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity.getApplicationContext(),
                Uri.parse("http://www.sounds.example/gurultu/orman.mp3")), new IOException());

        tap(R.id.btnorman);
        assertEquals(0, activity.forestPlaying[0]);
        assertEquals(View.INVISIBLE, barVisibility(R.id.seekorman));

        activity.findViewById(R.id.btntren).performClick();
        // The train stream loads, and the failure arrives later through the error listener with an
        // I/O extra, which must also clear the flag and hide the bar.
        shadowOf(activity.mediaPlayer7).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(0, activity.trainPlaying[0]);
        assertEquals(View.INVISIBLE, barVisibility(R.id.seektren));
        tap(R.id.btntren);
        assertTrue(activity.mediaPlayer7.isPlaying());
    }

    @Test
    public void closingTheActivityReleasesEveryPlayer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tap(R.id.btnyagmur);

        controller.pause().stop().destroy();
        // END is the state after release(); player 12's channel was never tapped, so release must
        // cover idle players as well.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer2).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer12).getState());
    }

    @Test
    public void aBarSetsItsPlayersVolumeFromSilenceToFull() {
        activity = start();
        SeekBar bar = activity.findViewById(R.id.seekaksam);

        // setProgress calls the change listener even with no user touch, so the volume updates
        // without idling the looper.
        bar.setProgress(0);
        assertEquals(0f, shadowOf(activity.mediaPlayer).getLeftVolume(), 1e-6);
        bar.setProgress(bar.getMax());
        assertEquals(1f, shadowOf(activity.mediaPlayer).getLeftVolume(), 1e-6);
    }

    @Test
    public void channelsPlayTogetherAndMuteAllStopsThemUntilTheNextTap() {
        activity = start();

        tap(R.id.btnyagmur);
        tap(R.id.btnates);
        assertTrue(activity.mediaPlayer2.isPlaying());
        assertTrue(activity.mediaPlayer5.isPlaying());

        tap(R.id.btnsustur);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.mediaPlayer2).getState());
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.mediaPlayer5).getState());
        assertEquals(View.INVISIBLE, barVisibility(R.id.seekyagmur));
        assertEquals(View.INVISIBLE, barVisibility(R.id.seekates));

        tap(R.id.btnates);
        assertTrue(activity.mediaPlayer5.isPlaying());
        assertEquals(View.VISIBLE, barVisibility(R.id.seekates));
    }

    @Test
    public void aTapSetsOneOfTheThreeBackgrounds() {
        activity = start();

        tap(R.id.btnorman);
        // Drawables loaded from the same resource share a ConstantState, so comparing them
        // identifies the background image without comparing pixels.
        Drawable.ConstantState shown = activity.findViewById(R.id.arkaplanlayout).getBackground().getConstantState();
        boolean known = false;
        for (int image : new int[] {R.drawable.b1, R.drawable.b2, R.drawable.b3}) {
            known |= shown == activity.getResources().getDrawable(image).getConstantState();
        }
        assertTrue(known);
    }
}
