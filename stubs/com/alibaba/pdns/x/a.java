// Stand-in for the HTTP-DNS SDK's cache look-up interface that x.b implements.
package com.alibaba.pdns.x;

public interface a {
    com.alibaba.pdns.model.a a(String accountId, String sid, String hostName, boolean aNotExist, boolean aServerHasError);

    com.alibaba.pdns.model.a a(String accountId, String sid, String hostName, boolean aNotExist);
}
