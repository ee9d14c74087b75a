/*
 * Plain holder that pairs a game id with its list of LimitBean entries. limit stays null until
 * setLimit is called.
 */
package com.ca.dg.model;

import java.util.List;

/**
 * The bet limits offered for one game id (MemberInit.gameLimits).
 */
public class GameLimit {
    private int gameId;
    private List<LimitBean> limit;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public List<LimitBean> getLimit() {
        return limit;
    }

    public void setLimit(List<LimitBean> limit) {
        this.limit = limit;
    }
}
