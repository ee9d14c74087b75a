/*
 * Holds one video line of a hall: the stream server address, the hall id, and per-table path and
 * stream-name maps. compareTo lets a list of lines be sorted by their priority text.
 */
package com.ca.dg.model;

import java.util.Map;

/**
 * One video line of a hall: stream server and per-table path and stream names. Lines sort by
 * priority, which is also their label.
 */
public class Video implements Comparable<Video> {
    private String ip;
    private int lobbyId;
    /**
     * A String, so ordering is by text, not by number.
     */
    private String priority;
    /**
     * Both maps hold strings on both sides; this class only stores them and does no lookup.
     */
    private Map<String, String> tablePath;
    private Map<String, String> tableStream;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getLobbyId() {
        return lobbyId;
    }

    public void setLobbyId(int lobbyId) {
        this.lobbyId = lobbyId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Map<String, String> getTablePath() {
        return tablePath;
    }

    public void setTablePath(Map<String, String> tablePath) {
        this.tablePath = tablePath;
    }

    public Map<String, String> getTableStream() {
        return tableStream;
    }

    public void setTableStream(Map<String, String> tableStream) {
        this.tableStream = tableStream;
    }

    @Override
    public int compareTo(Video other) {
        // String.valueOf turns a null priority into the text "null", so sorting never throws on a
        // missing priority. The comparison is lexicographic: "10" sorts before "2" because '1' <
        // '2'.
        return String.valueOf(priority).compareTo(String.valueOf(other.priority));
    }

    @Override
    public String toString() {
        return "Video{ip='" + ip + "', lobbyId=" + lobbyId + ", priority='" + priority + "'}";
    }
}
