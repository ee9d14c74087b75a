package com.ca.dg.model;

import java.util.List;

/**
 * Reply of game/saveIp: list[0] is the game server host, object the CDN base URL.
 */
public class LoginBean {
    /**
     * Check that the list is non-empty before reading list[0], the game server host.
     */
    private List<String> list;
    private String object;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
