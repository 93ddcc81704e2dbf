/*
 * Reads host data only through the cache given to the constructor, since the four-argument a just
 * forwards to cache.a. On a cache hit it counts the hit; on a miss with aServerHasError set it
 * fetches from the DNSResolver singleton and stores the result back. With a null cache every path
 * returns null.
 */
package com.alibaba.pdns.x;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.t.e;

public class b implements a {

    private e cache;

    public b(e cache) {
        this.cache = cache;
    }

    @Override
    public com.alibaba.pdns.model.a a(String accountId, String sid, String hostName, boolean aNotExist, boolean aServerHasError) {
        try {
            com.alibaba.pdns.model.a pDnsData = a(accountId, sid, hostName, aNotExist);
            // On a hit, the counter i in a_3 is raised and logged before returning; a hit whose
            // a_3 is null falls through to null.
            if (!a(pDnsData)) {
                com.alibaba.pdns.model.b resolveResponse = pDnsData.a_3;
                if (resolveResponse != null) {
                    resolveResponse.i.incrementAndGet();
                    com.alibaba.pdns.w.a.a("命中缓存的次数" + resolveResponse.i.longValue());
                    return pDnsData;
                }
            } else {
                if (aServerHasError) {
                    // Reached only on a miss with aServerHasError true; the fetched data is
                    // returned only after cache.b has stored it.
                    pDnsData = DNSResolver.getInstance().getPDnsData(sid, hostName);
                    if (cache != null) {
                        cache.b(pDnsData);
                        return pDnsData;
                    }
                }
            }
        } catch (Exception | Error e) {
            // Any Exception or Error, including those from the resolver, ends in null; the stack
            // trace prints only while w.a.a is true.
            if (com.alibaba.pdns.w.a.a) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Cached data without a value in n counts as a miss.
    private boolean a(com.alibaba.pdns.model.a data) {
        return data == null || data.n == null;
    }

    @Override
    public com.alibaba.pdns.model.a a(String accountId, String sid, String hostName, boolean aNotExist) {
        if (cache != null) {
            return cache.a(accountId, sid, hostName, aNotExist);
        }
        return null;
    }
}
