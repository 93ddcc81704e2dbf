// Stand-in for the HTTP-DNS SDK's answer: the host (m), its IPv4 addresses (n) and its stats (a_3).
package com.alibaba.pdns.model;

public class a {
    public String m;
    public String[] n;
    public b a_3;
}
