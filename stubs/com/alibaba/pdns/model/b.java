// Stand-in for the HTTP-DNS SDK's answer stats: how often the cache served it.
package com.alibaba.pdns.model;

import java.util.concurrent.atomic.AtomicLong;

public class b {
    public final AtomicLong i = new AtomicLong();
}
