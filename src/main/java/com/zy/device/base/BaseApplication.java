/*
 * Keeps app-wide state in static fields: a shared list of selected files, the count of started
 * activities with a background flag, and a local-only hotspot reservation. onCreate stores the
 * context, initialises the SDK and ad layers, and registers lifecycle callbacks that track
 * foreground state. It creates the file list as its last step. The static list helpers all work on
 * that one list, so they need onCreate to have run first; until then selectedFiles is null, and
 * only clearFiles checks for that. The lifecycle callbacks open SplashActivity when a page comes
 * back from the background, and they report foreground changes to SdkConfig.
 */
package com.zy.device.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.page.SplashActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import sdk.SdkConfig;

import core.AdSdkInitializer;
import core.ContextHolder;

public class BaseApplication extends Application implements ContextHolder {
    public static Context appContext;
    /**
     * Copy-on-write, so reads and iteration from any thread see a snapshot while each add or
     * remove copies the backing array. The helpers below keep duplicates out with contains checks,
     * which compare by equals.
     */
    public static CopyOnWriteArrayList<BaseFileInfo> selectedFiles;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; once it reaches 0 or below, it
     * is reset to 0 and isBackground is set.
     */
    public static int activityCount;
    public static boolean isBackground;
    public static WifiManager.LocalOnlyHotspotReservation hotspotReservation;

    public static void addFile(BaseFileInfo fileInfo) {
        if (fileInfo != null && !selectedFiles.contains(fileInfo)) {
            selectedFiles.add(fileInfo);
        }
    }

    public static void addFiles(List<BaseFileInfo> fileInfoList) {
        if (fileInfoList != null) {
            for (BaseFileInfo item : fileInfoList) {
                if (!selectedFiles.contains(item))
                    selectedFiles.add(item);
            }
        }

    }

    public static void clearFiles() {
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
    }

    public static void closeHotspot() {
        // Runs only on API 26 and up, where LocalOnlyHotspotReservation exists; the field still
        // holds the reservation after it is closed.
        if (hotspotReservation != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hotspotReservation.close();
        }
    }

    public static void removeFile(BaseFileInfo fileInfo) {
        if (fileInfo != null && selectedFiles.contains(fileInfo)) {
            selectedFiles.remove(fileInfo);
        }
    }

    public static void removeFileByPath(String path) {
        // A null or empty path does nothing; otherwise only the first entry whose getPath matches
        // is removed, even if several entries share that path.
        if (path == null || "".equals(path)) {
            return;
        }
        for (int i = 0; i < selectedFiles.size(); i++) {
            if (TextUtils.equals(path, selectedFiles.get(i).getPath())) {
                selectedFiles.remove(i);
                break;
            }
        }
    }

    public static void removeFiles(List<BaseFileInfo> fileInfoList) {
        if (fileInfoList != null) {
            for (BaseFileInfo item : fileInfoList) {
                if (selectedFiles.contains(item))
                    selectedFiles.remove(item);
            }
        }

    }

    public static void resetFiles() {
        // Calls reset on every entry and marks only the final one with setIsLast(1); with three
        // files, index 2 gets the mark, and an empty list changes nothing.
        for (int i = 0; i < selectedFiles.size(); i++) {
            BaseFileInfo fileInfo = selectedFiles.get(i);
            fileInfo.reset();
            if (i == selectedFiles.size() - 1) {
                fileInfo.setIsLast(1);
            }
        }
    }

    public static int getActivityCount() {
        return activityCount;
    }

    public static void setActivityCount(int activityCount) {
        BaseApplication.activityCount = activityCount;
    }

    public static boolean isBackground() {
        return isBackground;
    }

    public static void setBackground(boolean background) {
        isBackground = background;
    }

    public static WifiManager.LocalOnlyHotspotReservation getHotspotReservation() {
        return hotspotReservation;
    }

    public static void setHotspotReservation(WifiManager.LocalOnlyHotspotReservation hotspotReservation) {
        BaseApplication.hotspotReservation = hotspotReservation;
    }

    public static List<BaseFileInfo> getFiles() {
        // Returns the shared list itself rather than a copy, so a caller's changes alter the
        // selection that every other caller sees.
        return selectedFiles;
    }

    public static boolean containsFile(BaseFileInfo fileInfo) {
        return selectedFiles.contains(fileInfo);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Map<String, Object> options = new HashMap<>();
        options.put(SdkConfig.KEY_CHANNEL, "vivo");
        options.put(SdkConfig.KEY_DEBUG, false);
        SdkConfig.init(this, options);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                BaseApplication.activityCount++;
                // Runs before the background flag is cleared below. When a page returns from the
                // background and the splash switch is on, it opens SplashActivity as a new task
                // without animation, marked isFromAwake. The instanceof test keeps
                // SplashActivity's own start from launching it again.
                if (BaseApplication.isBackground() && !(activity instanceof SplashActivity) && SdkConfig.isSplashEnabled()) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isFromAwake", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
                // Only BasicBaseActivity pages clear the background state, both here and in
                // SdkConfig.
                if (activity instanceof BasicBaseActivity) {
                    BaseApplication.setBackground(false);
                    SdkConfig.setBackground(false);

                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof BasicBaseActivity) {
                    SdkConfig.showPage(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                BaseApplication.activityCount--;
                // When the last started activity stops, the app counts as being in the background;
                // the count is forced back to 0 so that a value below zero does not carry into the
                // next start.
                if (BaseApplication.activityCount <= 0) {
                    BaseApplication.setBackground(true);
                    BaseApplication.setActivityCount(0);
                    SdkConfig.setBackground(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
        AdSdkInitializer.init(this);
        // Screen adaptation also covers fragments and ignores the system font scale; both adapt
        // listener methods do nothing.
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setExcludeFontScale(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });
        selectedFiles = new CopyOnWriteArrayList<>();
    }

    @Override
    public Context getContext() {
        // Serves ContextHolder with the context stored in onCreate; the value is null before
        // onCreate runs.
        return appContext;
    }


}
