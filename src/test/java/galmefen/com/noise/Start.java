/*
 * Starts the app under Robolectric with permissions granted, streams accepted without fetching and
 * the log on standard output, applies the taps named in the taps property, prints each playing
 * stream with its volume and renders the window to a PNG. A create listener gathers every player
 * the activity makes so they can be read after the taps.
 */
package galmefen.com.noise;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host, Robolectric, as a user would: mvn -q test -Dtest=Start -Dtaps=btnyagmur,seekyagmur=70
 * It does the host's part (permissions granted at install, a media player that accepts the streams and
 * fetches nothing, the log on standard output), performs the taps, then prints the playing streams and
 * writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowLog.stream = System.out;
        final List<MediaPlayer> players = new ArrayList<>();
        // Installed before the activity is built so players made during setup are captured too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String taps = System.getProperty("taps", "");
        // An empty property would split into one empty name, so it becomes no taps.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            // An entry such as seekyagmur=70 splits into a view name and a progress set on that
            // seek bar; a bare name such as btnyagmur is clicked.
            String[] nameAndValue = tap.split("=");
            View view = activity.findViewById(activity.getResources()
                    .getIdentifier(nameAndValue[0], "id", activity.getPackageName()));
            if (nameAndValue.length == 2) {
                ((SeekBar) view).setProgress(Integer.parseInt(nameAndValue[1]));
            } else {
                view.performClick();
            }
        }
        // One idle after all taps lets posted preparation and start work run before the players
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            if (player.isPlaying()) {
                System.out.println("playing " + shadow.getSourceUri() + " volume " + shadow.getLeftVolume());
            }
        }
        View screen = activity.getWindow().getDecorView();
        // Native graphics mode makes the decor view draw real pixels into this full-size ARGB
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
