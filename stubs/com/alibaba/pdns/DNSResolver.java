// Stand-in for the HTTP-DNS SDK's resolver: no HTTP-DNS service here, so it answers from the host
// table of the setting "pdns.hosts" (a system property: "host=ip,host2=ip2"), through the SDK's
// cache (x.b over t.e), and leaves any other name to the system resolver.
package com.alibaba.pdns;

import com.alibaba.pdns.model.a;
import com.alibaba.pdns.t.e;
import com.alibaba.pdns.x.b;

public class DNSResolver {
    private static final DNSResolver INSTANCE = new DNSResolver();
    private b cacheLookup = new b(new e());
    private String cachedTable = "";

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    /**
     * isAllowExp is not read here, and answers expire only when pdns.hosts changes; in the SDK the
     * flag decides whether an expired cached answer may be returned.
     */
    public String[] getIpv4ByHostFromCache(String host, boolean isAllowExp) {
        // A changed host table is a new setting: the answers cached from the old one expire.
        String table = System.getProperty("pdns.hosts", "");
        if (!table.equals(cachedTable)) {
            cacheLookup = new b(new e());
            cachedTable = table;
        }
        a data = cacheLookup.a("", "", host, false, true);
        return data == null ? null : data.n;
    }

    public String[] getIPsV4ByHost(String host) {
        return getPDnsData("", host).n;
    }

    public a getPDnsData(String sid, String host) {
        a data = new a();
        data.m = host;
        for (String entry : System.getProperty("pdns.hosts", "").split(",")) {
            String[] pair = entry.trim().split("=");
            if (pair.length == 2 && pair[0].equalsIgnoreCase(host)) {
                data.n = new String[]{pair[1]};
                data.a_3 = new com.alibaba.pdns.model.b();
            }
        }
        return data;
    }
}
