/*
 * Rings an alarm sound on the alarm stream with optional fade-in, looping and vibration, which the
 * setters configure before play. play saves the stream level and raises it to maximum, then
 * prepares the first usable source asynchronously; onPrepared takes audio focus and starts
 * playback and the fade timer. While ringing, an observer holds the stream at maximum, and a focus
 * loss pauses playback until focus returns. stop and release undo all of this under the object
 * lock.
 */
package app.alarm;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import com.ralroza.alarmclock.R;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmPlayer implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    public final Context context;
    public final AudioManager audioManager;
    public final Vibrator vibrator;
    public String currentUri;
    public MediaPlayer mediaPlayer;
    public boolean fadeIn;
    /**
     * Set only when a focus loss paused a playing player, so a later focus gain resumes only that
     * kind of pause.
     */
    public boolean pausedByFocusLoss;
    public boolean loop = true;
    public boolean vibrate;
    /**
     * Player volume on a 0 to 1 scale, set from a percent; currentVolume is the level the player
     * was last given.
     */
    public float targetVolume;
    public float currentVolume;
    /**
     * Saved by the first play and written back once by the next releaseOrStop; -1 when nothing
     * is saved.
     */
    public int originalVolume = -1;
    public Timer fadeTimer;
    /**
     * Non-null while registered; play registers it once, and releaseOrStop unregisters and clears
     * it.
     */
    public ContentObserver volumeObserver;

    public AlarmPlayer(Context context) {
        this.context = context;
        audioManager = context.getSystemService(AudioManager.class);
        vibrator = context.getSystemService(Vibrator.class);
        createPlayer();
    }

    public final void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false when setDataSource or prepareAsync throws; on success playback itself begins
     * later, in onPrepared.
     */
    public final boolean tryPlay(Uri uri) {
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void release() {
        releaseOrStop(true);
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setLooping(boolean loop) {
        this.loop = loop;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * Maps a percent to the player's scale; for example, 80 becomes 0.8.
     */
    public void setTargetVolume(int percent) {
        this.targetVolume = percent / 100f;
    }

    public void play(String path) {
        // save original volume, unless a play before this one already raised it
        if (originalVolume < 0) {
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        try {
            // reset readies the player for a new source; if it throws, as it does on a released
            // player, a fresh player replaces it.
            mediaPlayer.reset();
        } catch (Exception e) {
            createPlayer();
        }
        currentVolume = fadeIn ? 0f : targetVolume;
        mediaPlayer.setVolume(currentVolume, currentVolume);
        // Sources are tried in order: the given path, the default ringtone, the default alarm
        // alert, then the bundled raw ringtone. Evaluation stops at the first source whose prepare
        // starts.
        if (!tryPlay(Uri.parse(path)) &&
                !tryPlay(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)) &&
                !tryPlay(Settings.System.DEFAULT_ALARM_ALERT_URI) &&
                !tryPlay(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ringtone))
        ) {
            // save path so an error can retry it
            currentUri = path;
        }
        vibrate(true);

        if (volumeObserver == null) {
            // watch for volume changed
            volumeObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                    // Any drop below maximum is pushed back up to maximum; when the stream is
                    // already at maximum, nothing is written.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) < max) {
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, max, 0);
                    }
                }
            };
            context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                    true, volumeObserver);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus-loss constants are negative and gains are positive, so zero or below counts as any
        // kind of loss, transient or permanent.
        if (focusChange <= 0) {
            //LOSS -> PAUSE
            if (mediaPlayer.isPlaying()) {
                pausedByFocusLoss = true;
                mediaPlayer.pause();
                stopFadeTimer();
                vibrate(false);
            }
        } else if (pausedByFocusLoss) {// is the app being regaining focus because of a previous transitory loss?
            pausedByFocusLoss = false;
            //GAIN -> PLAY
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                startFadeIn();
                vibrate(true);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With looping on, the finished track restarts from the beginning; otherwise stop restores
        // volume, focus and vibration.
        if (loop) {
            mp.start();
        } else {
            stop();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // currentUri is set only when all four sources failed to start preparing, and onPrepared
        // clears it, so only that case retries the path.
        if (currentUri != null) {
            play(currentUri);
        }
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // afterwards.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        currentUri = null;
        // Focus is requested each time playback starts; later losses and gains arrive in
        // onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN);
        pausedByFocusLoss = false;
        mediaPlayer.start();
        startFadeIn();
    }

    public final void startFadeIn() {
        // set the alarm stream to max volume again
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        if (fadeIn && !(currentVolume >= targetVolume)) {
            stopFadeTimer();
            final int period = 500;
            // The step is sized so a ramp from 0 takes about 60 seconds at 500 ms ticks: a target
            // of 0.6 gives 0.6 * 500 / 60000 = 0.005 per tick, which reaches the target in 120
            // ticks.
            final float step = targetVolume * period / 60000;
            fadeTimer = new Timer();
            fadeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread and stops its own timer once the target is reached.
                    // It holds the player's lock, so releaseOrStop waits for a running tick, and a
                    // tick after it finds the timer cleared.
                    synchronized (AlarmPlayer.this) {
                        if (fadeTimer == null || currentVolume >= targetVolume) {
                            stopFadeTimer();
                            return;
                        }
                        currentVolume += step;
                        mediaPlayer.setVolume(currentVolume, currentVolume);
                    }
                }
            }, 0, period);
        }
    }

    public void stop() {
        releaseOrStop(false);
    }

    /**
     * Synchronized with the fade ticks. The observer is removed before the saved volume is written
     * back; otherwise its onChange would raise the stream to maximum again.
     */
    public final synchronized void releaseOrStop(boolean release) {
        if (volumeObserver != null) {
            context.getContentResolver().unregisterContentObserver(volumeObserver);
            volumeObserver = null;
        }
        stopFadeTimer();
        audioManager.abandonAudioFocus(this);
        if (originalVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
            originalVolume = -1;
        }
        pausedByFocusLoss = false;
        // A released player is unusable; the next play replaces it through createPlayer when reset
        // throws.
        if (release) {
            mediaPlayer.release();
        } else {
            mediaPlayer.stop();
        }
        vibrate(false);
    }

    public final void stopFadeTimer() {
        if (fadeTimer != null) {
            fadeTimer.cancel();
            fadeTimer.purge();
            fadeTimer = null;
        }
    }

    public final void vibrate(boolean start) {
        if (!this.vibrate) {
            return;
        }
        if (!start) {
            vibrator.cancel();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index 0 loops the whole pattern, waiting 1000 ms and then vibrating 1000 ms,
            // until cancel is called.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{1000, 1000}, 0));
        } else {
            vibrator.vibrate(new long[]{1000, 1000}, 0);
        }
    }
}
