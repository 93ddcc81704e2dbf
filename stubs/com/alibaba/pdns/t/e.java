// Stand-in for the HTTP-DNS SDK's answer cache: answers by host name, in memory.
package com.alibaba.pdns.t;

import com.alibaba.pdns.model.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e {
    private final Map<String, a> entries = new ConcurrentHashMap<>();

    public a a(String accountId, String sid, String host, boolean aNotExist) {
        return entries.get(host);
    }

    public void b(a data) {
        if (data.n != null) {
            entries.put(data.m, data);
        }
    }
}
