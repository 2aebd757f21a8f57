/*
 * Counts down to an alarm and, at zero, rings and vibrates until cancelled. The constructor keeps
 * the application context and fetches the vibrator and audio services. onFinish calls
 * triggerAlarm, which raises the alarm stream to full volume, asks for transient audio focus,
 * plays a looping ringtone on the alarm stream and starts a repeating vibration. If no ringtone
 * was started, a default tone is played without focus. cancelAlarm undoes vibration, ringtone and
 * focus through the shared fields, abandoning focus with the same listener instance that requested
 * it.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;

import com.zy.device.R;

public class AlarmTimer extends CountDownTimer {
    public Context context;
    public Ringtone ringtone;
    public AudioManager audioManager;
    public Vibrator vibrator;
    // The one listener that requestAudioFocus registers and cancelAlarm abandons.
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener =
            focusChange -> onAudioFocusChange(focusChange);

    public AlarmTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        // The application context is kept rather than the caller's, so a pending alarm holds no
        // Activity.
        this.context = context.getApplicationContext();
        initServices();
    }

    public final void initServices() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void stopRingtone() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    public final void maximizeAlarmVolume() {
        if (audioManager != null) {
            // The stream is unmuted first because a muted stream stays silent even at maximum
            // volume. FLAG_SHOW_UI shows the volume panel when the level is set.
            audioManager.adjustStreamVolume(
                    AudioManager.STREAM_ALARM,
                    AudioManager.ADJUST_UNMUTE,
                    0
            );
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
            audioManager.setStreamVolume(
                    AudioManager.STREAM_ALARM,
                    maxVolume,
                    AudioManager.FLAG_SHOW_UI
            );
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 倒计时过程中不做处理
    }

    @Override
    public void onFinish() {
        triggerAlarm();
    }


    /**
     * 取消闹钟相关所有操作
     */
    public void cancelAlarm() {
        // This can run before the alarm fires or more than once. Each step is null-guarded, or has
        // no effect when nothing is active.
        try {
            // 停止震动
            if (vibrator != null) {
                vibrator.cancel();
            }

            // 停止铃声
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }

            // 释放音频焦点
            if (audioManager != null) {
                audioManager.abandonAudioFocus(focusChangeListener);
            }

        } catch (Exception e) {
            new StringBuilder().append("Cancel alarm error: ").append(e.getMessage());
        }
    }

    /**
     * 播放系统闹钟铃声
     */
    public final void playRingtone() {
        try {
            // 依次尝试闹钟铃声、通知铃声
            Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (alarmUri == null) {
                alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (alarmUri == null) {
                    // 如果无法获取默认铃声，使用应用内资源
                    alarmUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
                }
            }

            // 提升音量
            maximizeAlarmVolume();

            // 请求音频焦点
            if (requestAudioFocus()) {
                ringtone = RingtoneManager.getRingtone(context, alarmUri);
                if (ringtone != null) {
                    // 设置音频流为闹钟
                    ringtone.setStreamType(AudioManager.STREAM_ALARM);

                    // 循环播放
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // setLooping exists only from API 28, so on older versions the tone is not
                        // set to loop.
                        ringtone.setLooping(true);
                    }

                    ringtone.play();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求音频焦点
     */
    public final boolean requestAudioFocus() {
        if (audioManager == null) return false;

        // AUDIOFOCUS_GAIN_TRANSIENT asks other players to pause for a while instead of stopping
        // for good.
        int result = audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_ALARM,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        );

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public final void triggerAlarm() {
        // 播放系统提示音
        playRingtone();

        // 震动提醒
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null && v.hasVibrator()) {
            long[] pattern = {0, 1000, 1000}; // 震动模式：延迟0ms，震动1秒，暂停1秒
            // With repeat index 0 the pattern restarts at element 0 after each 1 s on and 1 s off.
            // Vibration therefore goes on until vibrator.cancel is called.
            v.vibrate(pattern, 0); // 循环震动
        }

        // 播放提示铃声: only if playRingtone got none (no focus), kept in ringtone so that
        // cancelAlarm stops it and two tones never play at once.
        if (ringtone != null) return;
        try {
            // This fallback tone is not set to the alarm stream or to loop.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (notification == null) {
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            ringtone = RingtoneManager.getRingtone(context, notification);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method is static and empty, so gaining or losing focus changes nothing and the ringtone
     * keeps playing.
     */
    public static void onAudioFocusChange(int focusChange) {
        // 音频焦点变化时不做处理
    }


    public final void stopRingtoneDelayed() {
        // This stops only the ringtone, 15 s after the call; vibration goes on. new Handler()
        // binds to the calling thread's Looper, so the call must come from a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(() -> stopRingtone(), 15000);
    }
}
