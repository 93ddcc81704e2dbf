/*
 * Resolves hostnames for OkHttp with the shared DNSResolver: its IPv4 cache first, then a resolver
 * lookup, then the system resolver if neither gives an address. getInstance lazily creates one
 * shared instance under double-checked locking.
 */
package com.chen.apilibrary.http;

import android.util.Log;

import com.alibaba.pdns.DNSResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
    private static final String OKHTTP_SHOW_CONSOLE = "OKHTTP_SHOW_CONSOLE_TEXT";
    private static final int OKHTTP_SHOW_CONSOLE_TEXT = 1000000;
    private static volatile OkHttpDns instance;
    private DNSResolver mDNSResolver;
    private static final String TAG = OkHttpDns.class.getSimpleName();
    private static Object lock=new Object();

    private OkHttpDns() {
        // 初始化DNSResolver
        mDNSResolver = DNSResolver.getInstance();
    }

    public static OkHttpDns getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second check stops two threads that both passed the first from each creating
                // an instance; volatile publishes it fully built.
                if (instance == null) {
                    instance = new OkHttpDns();
                }
            }
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        // 先从缓存取IPv4，缓存没有再通过HTTPDNS解析
        String[] ips = mDNSResolver.getIpv4ByHostFromCache(hostname, true);
        if (ips == null || ips.length == 0) {
            ips = mDNSResolver.getIPsV4ByHost(hostname);
        }

        if (ips != null && ips.length > 0) {

            List<InetAddress> inetAddresses = new ArrayList<>();
            for (String ip : ips) {
                Log.d(TAG, "mDnsCache IP: "+hostname + ip);
                // For an IP literal getByName only parses the text; an UnknownHostException thrown
                // here leaves lookup at once, without trying the system fallback.
                inetAddresses.add(InetAddress.getByName(ip));
            }
            if (!inetAddresses.isEmpty()) {
                return inetAddresses;
            }
        }

        // 如果没有通过httpdns解析成功，走系统默认解析
        return Dns.SYSTEM.lookup(hostname);
    }


}
