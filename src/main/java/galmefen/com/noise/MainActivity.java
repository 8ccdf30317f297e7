/*
 * Plays up to twelve looping ambient sound streams at once, each with its own toggle button,
 * volume bar and player. onCreate checks network permissions, loads a banner ad, wires each bar to
 * a logarithmic volume curve, registers prepared and error callbacks on each player through
 * kanal(), and then sets the button listeners. A tap toggles one channel: it gives the player the
 * stream's URL and prepares it asynchronously so the prepared callback starts looping playback,
 * and it records the state in that channel's one-element flag array; the next tap resets the
 * player. arkaplan() changes the root layout's background as channels are toggled, and sustur()
 * stops every channel at once.
 */
package galmefen.com.noise;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Twelve players, one per sound. Each starts in the idle state, gets its URL only when its
     * button turns the channel on, and goes back to idle through reset() so it can take a data
     * source again. They live as long as the activity and are released only in onDestroy().
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer mediaPlayer2 = new MediaPlayer();
    MediaPlayer mediaPlayer3 = new MediaPlayer();
    MediaPlayer mediaPlayer4 = new MediaPlayer();
    MediaPlayer mediaPlayer5 = new MediaPlayer();
    MediaPlayer mediaPlayer6 = new MediaPlayer();
    MediaPlayer mediaPlayer7 = new MediaPlayer();
    MediaPlayer mediaPlayer8 = new MediaPlayer();
    MediaPlayer mediaPlayer9 = new MediaPlayer();
    MediaPlayer mediaPlayer10 = new MediaPlayer();
    MediaPlayer mediaPlayer11 = new MediaPlayer();
    MediaPlayer mediaPlayer12 = new MediaPlayer();

    /**
     * Volume bars, paired one-to-one with the players in declaration order; a bar is made visible
     * when its channel is turned on and hidden when it is turned off or fails.
     */
    SeekBar seekaksam,seekyagmur,seeksimsek,seekruzgar,seekates,seekkalabalik,seektren,seekorman,seeksudamlasi,seekdenizkiyisi,seeksusesi,seekhafifcisi;

    /**
     * Per-channel on/off flags: 0 means idle, 1 means a stream was opened and prepareAsync()
     * requested. Each is a final one-element array so kanal() can take it as a parameter and its
     * error listener can write 0 into the same cell the button listener reads.
     */
    final int[] eveningPlaying = {0};
    final int[] rainPlaying = {0};
    final int[] thunderPlaying = {0};
    final int[] windPlaying = {0};
    final int[] firePlaying = {0};
    final int[] crowdPlaying = {0};
    final int[] trainPlaying = {0};
    final int[] forestPlaying = {0};
    final int[] waterDropPlaying = {0};
    final int[] seashorePlaying = {0};
    final int[] waterSoundPlaying = {0};
    final int[] lightSoundPlaying = {0};

    /**
     * Toggle buttons, one per channel, in the same order as the players and bars.
     */
    private Button btn_aksam;
    private Button btn_yagmur;
    private Button btn_simsek;
    private  Button btn_ruzgar;
    private  Button btn_ates;
    private  Button btn_kalabalik;
    private  Button btn_tren;
    private  Button btn_orman;
    private  Button btn_sudamlasi;
    private  Button btn_denizkiyisi;
    private  Button btn_susesi;
    private  Button btn_hafifcisi;

    private AdView mAdView;
    private AdView mAdView2;


    /**
     * Colour components refilled on every arkaplan() call, each drawn from 0 to 254 because
     * nextInt(255) excludes 255.
     */
    int randomAlpha = 0;
    int randomRed = 0;
    int randomGreen = 0;
    int randomBlue = 0;

    /**
     * One generator shared by the colour values and the background choice in arkaplan().
     */
    Random random = new Random();



    @Override
    protected void onPause() {
        // Only the superclass runs here, so every started player keeps playing while the activity
        // is paused or in the background.
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The players hold native decoders and streams, so all twelve are released with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer2.release();
        mediaPlayer3.release();
        mediaPlayer4.release();
        mediaPlayer5.release();
        mediaPlayer6.release();
        mediaPlayer7.release();
        mediaPlayer8.release();
        mediaPlayer9.release();
        mediaPlayer10.release();
        mediaPlayer11.release();
        mediaPlayer12.release();
    }

    /**
     * Request code handed to requestPermissions(); the system returns it with the permission
     * result so that reply can be matched to this request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1905;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // If any permission has to be requested, onCreate stops here: the layout is shown, but no
        // ad is loaded, the screen-on flag is not set and no bar or button gets a listener during
        // this creation.
        if (!checkAndRequestPermissions()) {
            return;
        }


        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        // The banner is looked up in the layout inflated above, so setContentView() has to run
        // first or findViewById would return null.
        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // All twelve bars have to exist in activity_main; a missing id would make the listener
        // calls below throw.
        seekaksam = (SeekBar)findViewById(R.id.seekaksam);
        seekyagmur = (SeekBar)findViewById(R.id.seekyagmur);
        seeksimsek = (SeekBar)findViewById(R.id.seeksimsek);
        seekruzgar = (SeekBar)findViewById(R.id.seekruzgar);
        seekates = (SeekBar)findViewById(R.id.seekates);
        seekkalabalik = (SeekBar)findViewById(R.id.seekkalabalik);
        seektren=(SeekBar)findViewById(R.id.seektren);
        seekorman = (SeekBar)findViewById(R.id.seekorman);
        seeksudamlasi = (SeekBar)findViewById(R.id.seeksudamlasi);
        seekdenizkiyisi = (SeekBar)findViewById(R.id.seekdenizkiyisi);
        seeksusesi = (SeekBar)findViewById(R.id.seeksusesi);
        seekhafifcisi = (SeekBar)findViewById(R.id.seekhafifcisi);

        // Each seek bar maps its progress to a logarithmic volume for its player
        seekaksam.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // Volume is 1 - log(100 - p) / log(100). For p = 0 that is 1 - 1 = 0 (silent); for
                // p = 40 it is 1 - 4.094 / 4.605 = 1 - 0.889, about 0.11; for p = 99 log 1 is 0,
                // so the volume is 1. The result is finite only for p below 100, and max is a
                // fixed local, not the bar's getMax().
                final int max = 100;

                float y;

                   y = (float)(Math.log(max - progress) / Math.log(max));

                    // The same gain goes to the left and right channels, so the sound stays
                    // centred.
                    mediaPlayer.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekyagmur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                   y = (float)(Math.log(max - progress) / Math.log(max));
                    // Same curve as the first bar. The starting progress of 30 works out to 1 -
                    // log 70 / log 100 = 1 - 0.922, a volume near 0.08.
                    mediaPlayer2.setVolume(1 - y,1-y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seeksimsek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));

                    // At the starting progress of 50 the volume is 1 - log 50 / log 100 = 1 -
                    // 0.849, about 0.15.
                    mediaPlayer3.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekruzgar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer4.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekates.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer5.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekkalabalik.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer6.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seektren.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer7.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekorman.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer8.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seeksudamlasi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer9.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekdenizkiyisi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                   y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer10.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seeksusesi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                    y = (float)(Math.log(max - progress) / Math.log(max));
                    mediaPlayer11.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekhafifcisi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                final int max = 100;

                float y;

                  y = (float)(Math.log(max - progress) / Math.log(max));
                    // On this curve, progress 50 gives about 0.15 and progress 90 gives 1 - log 10
                    // / log 100 = 0.5, so the top tenth of the bar covers half the volume range.
                    mediaPlayer12.setVolume(1 - y,1 - y);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The starting progress values are set once the listeners are attached, so each player
        // starts at the volume its bar shows, and keeps it across reset().
        seekaksam.setProgress(40);
        seekyagmur.setProgress(30);
        seeksimsek.setProgress(50);
        seekruzgar.setProgress(50);
        seekates.setProgress(40);
        seekkalabalik.setProgress(30);
        seektren.setProgress(50);
        seekorman.setProgress(50);
        seeksudamlasi.setProgress(40);
        seekdenizkiyisi.setProgress(30);
        seeksusesi.setProgress(50);
        seekhafifcisi.setProgress(50);

        // kanal() runs for every channel before any button has a listener, so each player already
        // has its prepared and error callbacks when its first prepareAsync() is called.
        kanal(mediaPlayer, seekaksam, eveningPlaying);
        kanal(mediaPlayer2, seekyagmur, rainPlaying);
        kanal(mediaPlayer3, seeksimsek, thunderPlaying);
        kanal(mediaPlayer4, seekruzgar, windPlaying);
        kanal(mediaPlayer5, seekates, firePlaying);
        kanal(mediaPlayer6, seekkalabalik, crowdPlaying);
        kanal(mediaPlayer7, seektren, trainPlaying);
        kanal(mediaPlayer8, seekorman, forestPlaying);
        kanal(mediaPlayer9, seeksudamlasi, waterDropPlaying);
        kanal(mediaPlayer10, seekdenizkiyisi, seashorePlaying);
        kanal(mediaPlayer11, seeksusesi, waterSoundPlaying);
        kanal(mediaPlayer12, seekhafifcisi, lightSoundPlaying);

        btn_aksam = (Button) findViewById(R.id.btnaksam);
        btn_yagmur = (Button) findViewById(R.id.btnyagmur);
        btn_simsek = (Button) findViewById(R.id.btnsimsek);
        btn_ruzgar = (Button) findViewById(R.id.btnruzgar);
        btn_ates = (Button) findViewById(R.id.btnates);
        btn_kalabalik = (Button) findViewById(R.id.btnkalabalik);
        btn_tren = (Button) findViewById(R.id.btntren);
        btn_orman = (Button) findViewById(R.id.btnorman);
        btn_sudamlasi = (Button) findViewById(R.id.btnsudamlasi);
        btn_denizkiyisi = (Button) findViewById(R.id.btndenizkiyisi);
        btn_susesi = (Button) findViewById(R.id.btnsusesi);
        btn_hafifcisi = (Button) findViewById(R.id.btnhafifcisi);

        // Each button toggles its channel. When the flag is 0, the button shows the bar, loads the
        // stream, prepares it to start once ready and sets the flag to 1. Otherwise it hides the bar,
        // resets the player and sets the flag to 0. Every tap also sends a screen-view hit named
        // after the sound.
        btn_aksam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tracker comes from the application object, which has to be a MyApp for this
                // cast to work. The hit is sent before the toggle, so it is recorded whether the
                // channel turns on or off.
                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("aksam");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                // Flag 0 takes the start path and any other value takes the stop path.
                if (eveningPlaying[0] == 0) {

                    // Here the background changes before the stream is opened, so it changes even
                    // when setDataSource() fails.
                    arkaplan();
                    seekaksam.setVisibility(View.VISIBLE);
                        try {
                            mediaPlayer.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/aksam.mp3"));
                        } catch (IOException e) {
                            // A stream that can't be opened leaves the channel idle: its bar is
                            // hidden again and its flag stays 0.
                            e.printStackTrace();
                            seekaksam.setVisibility(View.INVISIBLE);
                            return;
                        }

                    // prepareAsync() buffers the stream off the UI thread. The listener that
                    // kanal() sets starts it once it is ready.
                    mediaPlayer.prepareAsync();

                    // The flag becomes 1 as soon as preparation is requested, before the stream
                    // has buffered. A second tap during buffering takes the stop branch, and
                    // reset() abandons the pending preparation.
                    eveningPlaying[0] = 1;
                }
                else {
                    seekaksam.setVisibility(View.INVISIBLE);
                    // reset() returns the player to idle, so the next start tap can call
                    // setDataSource() without an illegal-state error.
                    mediaPlayer.reset();
                    arkaplan();

                    eveningPlaying[0] = 0;
                }
            }
        });
        btn_yagmur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("yağmur");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                if (rainPlaying[0] == 0) {

                    arkaplan();
                    seekyagmur.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer2.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/yagmur.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seekyagmur.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer2.prepareAsync();
                    rainPlaying[0] = 1;
                }
                else {
                    // Besides the steps the other stop branches take, this one also sets the
                    // button's background to the rain drawable.
                    btn_yagmur.setBackgroundResource(R.drawable.yagmur);
                    seekyagmur.setVisibility(View.INVISIBLE);
                    mediaPlayer2.reset();
                    arkaplan();
                    rainPlaying[0] = 0;
                }
            }
        });
        btn_simsek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("şimşek");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                if (thunderPlaying[0] == 0) {

                    // Unlike the first two channels, this one calls arkaplan() after prepareAsync()
                    // on the way in, so the background changes only once the stream is opened.
                    seeksimsek.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer3.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/simsek.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seeksimsek.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer3.prepareAsync();

                    arkaplan();
                    thunderPlaying[0] = 1;
                }
                else {
                    seeksimsek.setVisibility(View.INVISIBLE);
                    mediaPlayer3.reset();
                    arkaplan();
                    thunderPlaying[0] = 0;
                }
            }
        });
        btn_ruzgar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("rüzgar");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                if (windPlaying[0] == 0) {
                    // arkaplan() runs here and again after prepareAsync(), so one successful start
                    // tap picks a background twice and the second pick is the one left showing; a
                    // failed open leaves the first pick.
                    arkaplan();
                    seekruzgar.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer4.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/ruzgar.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seekruzgar.setVisibility(View.INVISIBLE);
                            return;

                        }

                    mediaPlayer4.prepareAsync();

                    arkaplan();
                    windPlaying[0] = 1;
                }
                else {
                    seekruzgar.setVisibility(View.INVISIBLE);
                    mediaPlayer4.reset();
                    arkaplan();
                    windPlaying[0] = 0;
                }
            }
        });
        btn_ates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("ateş");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                if (firePlaying[0] == 0) {
                    // As on the wind channel, the background is picked both before and after the
                    // stream is opened.
                    arkaplan();
                    seekates.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer5.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/ates.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seekates.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer5.prepareAsync();

                    arkaplan();
                    firePlaying[0] = 1;
                }
                else {
                    seekates.setVisibility(View.INVISIBLE);
                    mediaPlayer5.reset();
                    arkaplan();
                    firePlaying[0] = 0;
                }
            }
        });
        btn_kalabalik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("kalabalık");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if (crowdPlaying[0] == 0) {
                    // This start path changes the background only before opening the stream, not
                    // after prepareAsync().
                    arkaplan();
                    seekkalabalik.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer6.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/kalabalik.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seekkalabalik.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer6.prepareAsync();

                    crowdPlaying[0] = 1;
                }
                else {
                    seekkalabalik.setVisibility(View.INVISIBLE);
                    mediaPlayer6.reset();
                    arkaplan();
                    crowdPlaying[0] = 0;
                }
            }
        });
        btn_tren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("tren");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if (trainPlaying[0] == 0) {
                    // Here the bar is shown first and arkaplan() runs only after prepareAsync(),
                    // so a failed open hides the bar again and leaves the background as it was.
                    seektren.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer7.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/tren.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seektren.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer7.prepareAsync();

                    arkaplan();
                    trainPlaying[0] = 1;
                }
                else {
                    seektren.setVisibility(View.INVISIBLE);
                    mediaPlayer7.reset();
                    arkaplan();
                    trainPlaying[0] = 0;
                }
            }
        });
        btn_orman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("orman");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if (forestPlaying[0] == 0) {
                    // Same order as the train channel: bar first, then the background only once
                    // the stream is opened.
                    seekorman.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer8.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/orman.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seekorman.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer8.prepareAsync();

                    arkaplan();
                    forestPlaying[0] = 1;
                }
                else {
                    seekorman.setVisibility(View.INVISIBLE);
                    mediaPlayer8.reset();
                    arkaplan();
                    forestPlaying[0] = 0;
                }
            }
        });
        btn_sudamlasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("su damlası");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if (waterDropPlaying[0] == 0) {
                    seeksudamlasi.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer9.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/sudamlasi.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seeksudamlasi.setVisibility(View.INVISIBLE);
                            return;
                        }

                    // prepareAsync() requires a data source, which is why it comes after the try
                    // block. The catch returns before this line, so a failed open never requests
                    // preparation.
                    mediaPlayer9.prepareAsync();

                    arkaplan();
                    waterDropPlaying[0] = 1;
                }
                else {
                    seeksudamlasi.setVisibility(View.INVISIBLE);

                    mediaPlayer9.reset();
                    arkaplan();
                    waterDropPlaying[0] = 0;
                }
            }
        });
        btn_denizkiyisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("deniz kayısı");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if (seashorePlaying[0] == 0) {
                    seekdenizkiyisi.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer10.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/denizkiyisi.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seekdenizkiyisi.setVisibility(View.INVISIBLE);
                            return;
                        }

                    // If buffering or playback fails later, the error listener from kanal() hides
                    // this channel's bar, resets mediaPlayer10 and writes 0 into seashorePlaying,
                    // so the next tap starts the channel again.
                    mediaPlayer10.prepareAsync();

                    arkaplan();
                    seashorePlaying[0] = 1;
                }
                else {
                    seekdenizkiyisi.setVisibility(View.INVISIBLE);
                    mediaPlayer10.reset();
                    arkaplan();
                    seashorePlaying[0] = 0;
                }
            }
        });
        btn_susesi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("su sesi");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if (waterSoundPlaying[0] == 0) {
                    // The background is picked before and after opening, as on the wind and fire
                    // channels.
                    arkaplan();
                    seeksusesi.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer11.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/susesi.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seeksusesi.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer11.prepareAsync();

                    arkaplan();
                    waterSoundPlaying[0] = 1;
                }
                else {
                    seeksusesi.setVisibility(View.INVISIBLE);
                    mediaPlayer11.reset();
                    arkaplan();
                    waterSoundPlaying[0] = 0;
                }
            }
        });
        btn_hafifcisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName("hafif cisi");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if (lightSoundPlaying[0] == 0) {
                    arkaplan();
                    seekhafifcisi.setVisibility(View.VISIBLE);

                        try {
                            mediaPlayer12.setDataSource(getApplicationContext(),
                                    Uri.parse("http://www.sounds.example/gurultu/hafifcisi.mp3"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            seekhafifcisi.setVisibility(View.INVISIBLE);
                            return;
                        }

                    mediaPlayer12.prepareAsync();

                    arkaplan();
                    lightSoundPlaying[0] = 1;
                }
                else {
                    seekhafifcisi.setVisibility(View.INVISIBLE);
                    mediaPlayer12.reset();
                    arkaplan();
                    lightSoundPlaying[0] = 0;
                }
            }
        });

    }
    /**
     * Sets a channel's player to start, looping, once prepareAsync() has buffered its stream. If
     * the stream fails to load, the channel goes back to idle: bar hidden, player reset, flag 0.
     */
    public void kanal(MediaPlayer player, final SeekBar seekBar, final int[] playing){
        // mp is the player that finished preparing, so the same listener code serves each channel
        // without needing to know which one fired.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set here on every preparation, so it applies to each new stream the
                // player is given.
                mp.setLooping(true);
                mp.start();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // seekBar and playing are the bar and flag passed in the kanal() call, so an error
                // on one player changes only that channel's state.
                seekBar.setVisibility(View.INVISIBLE);
                mp.reset();
                playing[0] = 0;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener.
                return true;
            }
        });
    }

    public void arkaplan(){

        randomAlpha = random.nextInt(255);
        randomRed = random.nextInt(255);
        randomGreen = random.nextInt(255);
        randomBlue = random.nextInt(255);

        // Pick a random background image for the root layout
        int backgroundPicNo = random.nextInt(3);
        // The root layout is looked up on every call rather than kept in a field, so arkaplan()
        // can run from any listener.
        ConstraintLayout topParent = (ConstraintLayout)findViewById(R.id.arkaplanlayout);

        // nextInt(3) returns 0, 1 or 2. A 1 selects b1, a 2 selects b2, and a 0 falls through to
        // the final else and selects b3, so each image has a one-in-three chance.
        if (backgroundPicNo == 1){

            topParent.setBackground(getResources().getDrawable(R.drawable.b1));
        }
        else
        if (backgroundPicNo == 2){

            topParent.setBackground(getResources().getDrawable(R.drawable.b2));
        }
        else
        if (backgroundPicNo == 3){

            topParent.setBackground(getResources().getDrawable(R.drawable.b3));
        }
        else
            topParent.setBackground(getResources().getDrawable(R.drawable.b3));

    }

    /**
     * Collects each listed permission that is not yet granted. If none is missing it returns true
     * and requests nothing; otherwise it asks for all missing ones in one request and returns
     * false at once, without waiting for the answer.
     */
    private  boolean checkAndRequestPermissions() {
        int INTERNET = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int NETWORK_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (INTERNET != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (NETWORK_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // toArray() with a presized array fills and returns that array, giving the String[]
            // that requestPermissions() takes.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return  false;
        }
        return  true;
    }

    /**
     * Stops all twelve channels at once: each player goes back to idle, each bar is hidden and
     * each flag returns to 0, so the next tap on any button takes its start path. The View
     * parameter is not read, and the background is left as it is.
     */
    public void sustur(View v){
        mediaPlayer.reset();
        mediaPlayer2.reset();
        mediaPlayer3.reset();
        mediaPlayer4.reset();
        mediaPlayer5.reset();
        mediaPlayer6.reset();
        mediaPlayer7.reset();
        mediaPlayer8.reset();
        mediaPlayer9.reset();
        mediaPlayer10.reset();
        mediaPlayer11.reset();
        mediaPlayer12.reset();

        seekaksam.setVisibility(View.INVISIBLE);
        seekyagmur.setVisibility(View.INVISIBLE);
        seeksimsek.setVisibility(View.INVISIBLE);
        seekruzgar.setVisibility(View.INVISIBLE);
        seekates.setVisibility(View.INVISIBLE);
        seekkalabalik.setVisibility(View.INVISIBLE);
        seektren.setVisibility(View.INVISIBLE);
        seekorman.setVisibility(View.INVISIBLE);
        seeksudamlasi.setVisibility(View.INVISIBLE);
        seekdenizkiyisi.setVisibility(View.INVISIBLE);
        seeksusesi.setVisibility(View.INVISIBLE);
        seekhafifcisi.setVisibility(View.INVISIBLE);


        // The flags are zeroed to match the players reset above; a flag left at 1 would send that
        // channel's next tap to the stop branch instead of starting the sound.
        eveningPlaying[0] = 0;
        rainPlaying[0] = 0;
        thunderPlaying[0] = 0;
        windPlaying[0] = 0;
        firePlaying[0] = 0;
        crowdPlaying[0] = 0;
        trainPlaying[0] = 0;
        forestPlaying[0] = 0;
        waterDropPlaying[0] = 0;
        seashorePlaying[0] = 0;
        waterSoundPlaying[0] = 0;
        lightSoundPlaying[0] = 0;
    }
}
