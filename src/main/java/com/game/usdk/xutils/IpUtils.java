/*
 * Finds a non-loopback IPv4 address by walking each network interface's addresses in the order the
 * system lists them.
 */
package com.game.usdk.xutils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpUtils {

    /**
     * This device's first IPv4 address outside loopback, or "" without one.
     */
    public static String getIpAddressString() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Four address bytes means IPv4, while IPv6 addresses have sixteen, so a
                    // device with only IPv6 and loopback addresses falls through to "".
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
