/*
 * Serves the web-page bridge request named getDeviceInfo. Each call builds a new DeviceInfo
 * snapshot and passes it straight to the supplied callback. DeviceInfo.create gathers fixed SDK
 * constants, values from the service registered under f, the host component h and several device
 * utility classes. The handler keeps no state, so calls may repeat in any order and onDestroy has
 * nothing to release.
 */
package com.kwad.sdk.core.webview.device;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.components.d;
import com.kwad.sdk.components.h;
import com.kwad.sdk.core.webview.c.c;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.a.f;
import com.kwad.sdk.utils.af;
import com.kwad.sdk.utils.an;
import com.kwad.sdk.utils.bd_2;
import com.kwad.sdk.utils.br;
import com.kwad.sdk.utils.m_2;

public final class DeviceInfoHandler implements com.kwad.sdk.core.webview.c.a {

    /**
     * The request string is ignored. Every call runs DeviceInfo.create again, so nothing is cached
     * between calls.
     */
    @Override
    public final void a(String str, @NonNull c jsCallback) {
        jsCallback.a(DeviceInfo.create());
    }

    @NonNull
    @Override
    public final String getKey() {
        // This key names the bridge method the handler answers, so page scripts must ask for
        // exactly getDeviceInfo.
        return "getDeviceInfo";
    }

    /**
     * Left empty because the handler holds no resources or cached state.
     */
    @Override
    public final void onDestroy() {

    }

    @KsJson
    public static final class DeviceInfo extends com.kwad.sdk.core.response.a.a {
        public String appVersion;  //app版本号
        public String appName;  //应用名称
        public String appId;  //应用id
        public String sdkVersion;  //sdk版本号
        public int sdkVersionCode;
        public String kernelVersion;  //sdk内核版本号
        public String buildId;
        public String ipAddress;  //ip地址
        public String userAgent;  //ua
        public String networkType;  //网络类型
        public String manufacturer;  //设备制造商
        public String model;  //设备型号
        public String brand;  //品牌
        public int platform;  //手机平台
        public String osVersion;
        public int cpuCount;  // cpu个数
        public String language;  //语言
        public String locale;  //地域
        public boolean isDebugMode;  //是否测试模式
        public String protocolVersion;  //桥接协议的版本号
        public String deviceId;
        public int screenWidth; // 屏幕宽度(单位px)
        public int screenHeight; // 屏幕高度(单位px)
        public String imei;
        public String oaid;
        public String imsi;
        public String androidId;
        public String apiVersion; //api版本号
        public int apiVersionCode;
        /**
         * sdk类型
         */
        public int sdkType;
        /**
         * 状态栏高度
         */
        public int statusBarHeight;
        public int titleBarHeight;

        public static DeviceInfo create() {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.sdkVersion = "3.3.76.5";
            deviceInfo.sdkVersionCode = 3037605;
            deviceInfo.kernelVersion = "6.1.7";
            deviceInfo.protocolVersion = "1.3";
            deviceInfo.apiVersion = ServiceProvider.get(f.class).getApiVersion();
            deviceInfo.apiVersionCode = ServiceProvider.get(f.class).getApiVersionCode();
            deviceInfo.sdkType = 1;
            // The context is fetched once from the service and reused for every context-based
            // lookup below, including screen size, imei, imsi, androidId and bar heights.
            Context context =  ServiceProvider.get(f.class).getContext();
            deviceInfo.appVersion = m_2.cb(context);
            deviceInfo.appName = ServiceProvider.get(f.class).getAppName();
            deviceInfo.appId = ServiceProvider.get(f.class).getAppId();

            // buildId is always the empty string here rather than left null.
            deviceInfo.buildId = "";
            deviceInfo.ipAddress = af.Pv();

            h ksHostInfoComponent =
                    d.f(h.class);
            // d.f may hand back null, and this check then leaves userAgent null instead of
            // throwing.
            if (ksHostInfoComponent != null) {
                deviceInfo.userAgent = ksHostInfoComponent.ps();
            }
            // String.valueOf converts the result to text so it fits the String networkType field.
            deviceInfo.networkType = String.valueOf(an.cA(context));
            deviceInfo.manufacturer = br.Rh();
            deviceInfo.model = br.QX();
            deviceInfo.brand = br.QZ();
            deviceInfo.platform = 1;
            deviceInfo.osVersion = br.getOsVersion();
            deviceInfo.cpuCount = br.Rk();
            deviceInfo.language = br.getLanguage();
            deviceInfo.locale = br.getLocale();
            deviceInfo.isDebugMode = ServiceProvider.get(f.class).Ax();

            deviceInfo.deviceId = bd_2.getDeviceId();
            deviceInfo.screenWidth = br.getScreenWidth(context);
            deviceInfo.screenHeight = br.getScreenHeight(context);
            deviceInfo.imei = bd_2.cL(context);
            deviceInfo.oaid = bd_2.getOaid();
            deviceInfo.imsi = bd_2.cM(context);
            deviceInfo.androidId = bd_2.cN(context);
            deviceInfo.statusBarHeight = com.kwad.sdk.c.a.a.getStatusBarHeight(context);
            // titleBarHeight is the result of passing 50f with the context to
            // com.kwad.sdk.c.a.a.a, not a measurement of any real title bar.
            deviceInfo.titleBarHeight = com.kwad.sdk.c.a.a.a(context,50f);
            return deviceInfo;
        }
    }
}
