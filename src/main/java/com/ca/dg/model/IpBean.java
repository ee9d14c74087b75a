package com.ca.dg.model;

/**
 * HTTP-DNS reply: the addresses of the looked-up host.
 */
public class IpBean {
    /**
     * Addresses of one host, to be used in place of its name.
     */
    private String[] ips;

    public String[] getIps() {
        return ips;
    }

    public void setIps(String[] ips) {
        this.ips = ips;
    }
}
