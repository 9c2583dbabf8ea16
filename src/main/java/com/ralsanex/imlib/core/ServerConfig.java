/*
 * Builder-style server settings; the factory from createConnectionTask builds a new LongLinkAuth
 * profile on every newTask call. Each build reads host, ports and short-link port as they stand at
 * that moment.
 */
package com.ralsanex.imlib.core;

import android.content.Context;

import com.ralsanex.imlib.util.LinkUtils;
import com.ralsanex.imservice.wrapper.service.ConnectionProfile;
import com.ralsanex.imservice.wrapper.service.ConnectionProfileFactory;

import java.io.Serializable;

public class ServerConfig implements Serializable {
    private String host = "";
    private String ip = "";
    /**
     * Defaults to an empty array and an empty host, so an unconfigured instance yields a profile
     * with no long-link ports.
     */
    private int[] longLinkPorts = new int[0];
    private int shortLinkPort;

    public static ServerConfig create() {
        return new ServerConfig();
    }

    private ConnectionProfile buildAuthTask(Context context) {
        // The cmd is fetched from LinkUtils on every build rather than stored here. The port array
        // is shared by reference, so later changes to its elements show in existing profiles.
        return new LongLinkAuth(host, longLinkPorts, shortLinkPort, LinkUtils.getCmd(context));
    }

    public ConnectionProfileFactory createConnectionTask(final Context context) {
        return new ConnectionProfileFactory() {
            @Override
            public ConnectionProfile newTask() {
                // Captures context and calls back into this instance, so setters applied after the
                // factory was created still affect later tasks.
                return buildAuthTask(context);
            }
        };
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public int[] getLongLinkPorts() {
        return longLinkPorts;
    }

    public ServerConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public ServerConfig setLongLinkPorts(int[] longLinkPorts) {
        this.longLinkPorts = longLinkPorts;
        return this;
    }

    public ServerConfig setShortLinkPort(int shortLinkPort) {
        this.shortLinkPort = shortLinkPort;
        return this;
    }
}
