/*
 * Reads the device call log into a list of CallLogBean values, one per row and newest first.
 * queryCallLogs queries the call log provider with a fixed projection and puts "未知" in place of a
 * missing cached name. formatDuration turns the seconds count into a minutes-and-seconds string,
 * and getContactLookupUri resolves the cached lookup URI. No exception leaves queryCallLogs: a
 * denied permission or any other failure ends the query, and the rows read so far are returned.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.zy.device.bean.CallLogBean;

import java.util.ArrayList;
import java.util.List;

public class CallLogUtil {

    /**
     * 格式化通话时长
     * @param duration 原始时长字符串
     * @return 格式化后的时长字符串
     */
    public static String formatDuration(String duration) {
        // Examples: "125" gives "2分5秒", "45" gives "45秒", and null or "" gives "0秒". Text that is
        // not an integer is passed through with "秒" appended, so "abc" gives "abc秒".
        if (duration == null || duration.isEmpty()) return "0秒";
        try {
            int totalSeconds = Integer.parseInt(duration);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            return minutes > 0
                    ? String.format("%d分%d秒", minutes, seconds)
                    : seconds + "秒";
        } catch (NumberFormatException e) {
            return duration + "秒";
        }
    }


    public static List<CallLogBean> queryCallLogs(Context context) {
        List<CallLogBean> callLogs = new ArrayList<>();

        try {
            Uri uri = CallLog.Calls.CONTENT_URI;
            String[] projection = {
                    CallLog.Calls.CACHED_NAME,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION,
                    CallLog.Calls.TYPE,
                    CallLog.Calls.CACHED_LOOKUP_URI
            };

            // CallLog.Calls.DEFAULT_SORT_ORDER is "date DESC". With no selection, every row the
            // provider exposes is read. try-with-resources closes the cursor even when an
            // exception ends the loop.
            try (Cursor cursor = context.getContentResolver().query(
                    uri,
                    projection,
                    null,
                    null,
                    CallLog.Calls.DEFAULT_SORT_ORDER)) {

                // The query can return null, in which case the empty list is returned.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // 获取联系人姓名
                        String contactName = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
                        if (contactName == null) {
                            contactName = "未知";
                        }

                        // 获取电话号码
                        String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));

                        // 获取通话时间
                        long callDate = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));

                        // 获取通话时长并格式化
                        String callDuration = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION));
                        // The provider returns the duration in seconds as text, which
                        // formatDuration parses.
                        String formattedDuration = formatDuration(callDuration);

                        // 获取通话类型
                        int callType = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));

                        // 获取联系人URI
                        Uri contactUri = null;
                        // The inner try keeps a bad lookup URI from ending the whole query; only
                        // that row's contactUri stays null.
                        try {
                            String lookupUriString = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_LOOKUP_URI));
                            if (lookupUriString != null) {
                                contactUri = getContactLookupUri(context, lookupUriString);
                            }
                        } catch (Exception e) {
                            // 忽略联系人URI获取错误
                        }

                        // 创建 Bean 对象
                        CallLogBean callLog = new CallLogBean(
                                contactName,
                                phoneNumber,
                                callDate,
                                formattedDuration,
                                callType,
                                contactUri
                        );

                        callLogs.add(callLog);
                    }

                    new StringBuilder().append("获取到 ").append(callLogs.size()).append(" 条通话记录");
                }
            }

        } catch (SecurityException e) {
            // This is reached when the app lacks permission to read the call log; the list,
            // possibly empty, is still returned.
            new StringBuilder().append("权限不足: ").append(e.getMessage());
        } catch (Exception e) {
            new StringBuilder().append("查询失败: ").append(e.getMessage());
        }

        return callLogs;
    }

    /**
     * Parses the cached lookup text and asks ContactsContract for the contact's current lookup
     * URI. A parse or lookup exception gives null, and a null from getLookupUri passes through as
     * well.
     */
    public static Uri getContactLookupUri(Context context, String lookupUriString) {
        try {
            Uri lookupUri = Uri.parse(lookupUriString);
            return ContactsContract.Contacts.getLookupUri(context.getContentResolver(), lookupUri);
        } catch (Exception e) {
            new StringBuilder().append("获取头像失败: ").append(e.getMessage());
            return null;
        }
    }
}
