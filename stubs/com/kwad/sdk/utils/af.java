// Stand-in for the Kwad (Kuaishou) ad SDK: local IP address.
package com.kwad.sdk.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class af {
    public static String Pv() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a.getAddress().length == 4) return a.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
