/*
 * Schedules one alarm for the next time an "HH:mm" clock time comes round, and keeps it in a
 * shared static slot. scheduleAlarm turns the text into an absolute instant through
 * parseTimeToMillis, cancels whatever alarm is already stored, then starts a new countdown that
 * rings when it reaches zero. cancelAlarm stops the stored alarm and empties the slot.
 */
package app.util;

import android.content.Context;

import java.util.Calendar;

public class AlarmScheduler {
    // 当前运行中的倒计时闹钟
    public static AlarmTimer alarmTimer;

    /**
     * 取消已设置的定时闹钟
     */
    public static void cancelAlarm() {
        // Both calls are needed. cancelAlarm silences a ringtone and vibration that are already
        // running, and cancel stops the countdown so onFinish never fires.
        if (alarmTimer != null) {
            alarmTimer.cancelAlarm();
            alarmTimer.cancel();
            alarmTimer = null;
        }
    }

    public static long parseTimeToMillis(String timeStr) throws IllegalArgumentException {
        String[] timeParts = timeStr.split(":");
        // split drops trailing empty parts, so "07:30:" still yields two parts. Parts need not be
        // two digits, so "7:5" means 07:05.
        if (timeParts.length != 2) {
            throw new IllegalArgumentException("Invalid time format. Use HH:mm");
        }

        int hour, minute;
        try {
            hour = Integer.parseInt(timeParts[0]);
            minute = Integer.parseInt(timeParts[1]);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid number format");
        }

        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Hour must be 0-23");
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Minute must be 0-59");
        }

        Calendar now = Calendar.getInstance();
        Calendar target = (Calendar) now.clone();
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);

        // 如果目标时间已过，设置为明天
        if (target.before(now)) {
            // Example: at 08:00, "07:30" first gives 07:30 today, which is earlier than now, so it
            // moves to 07:30 tomorrow.
            target.add(Calendar.DAY_OF_YEAR, 1);
        }

        return target.getTimeInMillis();
    }

    public static void scheduleAlarm(Context context, String timeStr) throws IllegalArgumentException {
        long targetTime = parseTimeToMillis(timeStr);
        long delay = targetTime - System.currentTimeMillis();

        // The delay is measured again after parsing. It is zero or less only when the target is
        // not later than the current millisecond, e.g. "08:00" parsed at exactly 08:00:00.000.
        if (delay <= 0) {
            throw new IllegalArgumentException("Target time must be in the future");
        }

        // An alarm set earlier is cancelled, so only the new one rings.
        cancelAlarm();
        alarmTimer = new AlarmTimer(delay, 1000, context);
        alarmTimer.start();
    }
}
