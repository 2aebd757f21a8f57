/*
 * Checks two helpers. ZodiacUtil builds its twelve-animal list from an activity's resources and
 * maps years to animals on a twelve-year cycle. AlarmScheduler keeps one static AlarmTimer:
 * scheduling again replaces the old timer, and only the newest one rings at its time. Cancelling
 * stops the tone and the vibration, gives up audio focus and clears the static timer.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.zy.device.bean.SxBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ZodiacAlarmTest {

    @Test
    public void zodiacListHasTwelveAnimalsAndAYearGivesItsAnimal() {
        // A set-up activity supplies the resources that the list's names and images come from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SxBean> list = ZodiacUtil.getZodiacList(activity);
        assertEquals(12, list.size());
        assertEquals("鼠", list.get(0).name);
        assertEquals("猪", list.get(11).name);
        // The last entry's image resource is looked up by entry name, which ties list order to the
        // image files.
        assertEquals("sx12", activity.getResources().getResourceEntryName(list.get(11).img));
        assertEquals("龙", ZodiacUtil.getYearZodiac(2024));
        // The search range is inclusive and the cycle is twelve years, so a 21-year range holds
        // two matches of one animal.
        assertEquals(Arrays.asList(2012, 2024), ZodiacUtil.findYearsOfZodiac("龙", 2010, 2030));
    }

    @Test
    public void alarmRingsAtItsTimeAndStopsOnCancel() {
        Application app = RuntimeEnvironment.getApplication();
        // AlarmTimer's last fallback sound, R.raw.alarm, at its pinned id 2131755009
        assertEquals("alarm", app.getResources().getResourceEntryName(0x7f100001));

        // the default alarm tone, an hour long, for Robolectric's media player
        Uri tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Robolectric's media player needs media info for a source before it can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);  // ring stream audible: a second tone would sound
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the code creates is collected, so the number playing can be counted later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        // Hour and minute are joined without zero padding; 9:05, for example, becomes "9:5".
        // Calendar.add carries a minute overflow into the hour.
        String time = at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE);
        AlarmScheduler.scheduleAlarm(app, time);
        // The first timer is kept to check that it never rings after being replaced.
        AlarmTimer replaced = AlarmScheduler.alarmTimer;
        AlarmScheduler.scheduleAlarm(app, time);                // set again: only this one rings
        AlarmTimer timer = AlarmScheduler.alarmTimer;
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // Looper time moves only by idleFor; 50 s is short of the two minutes, so nothing has rung
        // yet.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.SECONDS);
        assertNull(timer.ringtone);
        // Three more minutes pass the alarm time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.MINUTES);
        assertTrue(timer.ringtone.isPlaying());
        assertNull(replaced.ringtone);
        assertEquals(1, players.stream().filter(MediaPlayer::isPlaying).count());   // one tone
        assertTrue(Shadows.shadowOf(vibrator).isVibrating());

        AlarmScheduler.cancelAlarm();
        assertEquals(0, players.stream().filter(MediaPlayer::isPlaying).count());
        assertFalse(Shadows.shadowOf(vibrator).isVibrating());
        // The listener passed when focus is abandoned is the timer's own, so the same focus
        // request is released.
        assertSame(timer.focusChangeListener, Shadows.shadowOf(audio).getLastAbandonedAudioFocusListener());
        assertNull(AlarmScheduler.alarmTimer);
    }
}
