/*
 * Keeps the bookkeeping for chips placed on bet spots during a round. Placed chips enter pending.
 * Committing or stashing copies pending into redo, and moveRedoToSent later moves redo into sent
 * and history. undoChip takes the newest record from pending and redoChip takes it from redo; both
 * let the spot adjust the amount through takeChips. areas remembers each spot that accepted chips
 * so that clearAll can reset those spots.
 */
package com.ca.dg.view.custom.bet;

import com.ca.dg.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BetChipStack {
    /**
     * Holds every spot that accepted a positive amount, so clearAll resets exactly those spots.
     */
    private Set<BetSpot> areas;
    private ArrayList<BetRecord> pending; //待处理的下注
    private ArrayList<BetRecord> history; //所有的下注记录
    /**
     * Holds records from accepted commits, and repeatLastBets replays this list.
     */
    private ArrayList<BetRecord> sent;
    /**
     * Holds records that were committed or stashed but not yet moved to sent.
     */
    private ArrayList<BetRecord> redo;

    public BetChipStack() {
        areas = new HashSet<>();
        pending = new ArrayList<>();
        sent = new ArrayList<>();
        redo = new ArrayList<>();
        history = new ArrayList<>();
    }

    /**
     * @param data        为当前点击Chip分配给BetSpot的数据记录
     * @param currentTotal 之前累计下注的值
     */
    public BetRecord placeChip(BetRecord data, int currentTotal) {
        if (data != null) {
            // The spot decides the real amount from the running total. The caller treats 0 and
            // negative results as refusals, so only a positive amount is recorded.
            data.amount = data.area.placeChip(data.amount, currentTotal);
            LogUtil.e("chipNum", "chipnum = " + data.amount);
            if (data.amount > 0) {
                pending.add(data);
                areas.add(data.area);
            }
        }
        return data;
    }

    public BetRecord placeInitialChip(BetRecord data) {
        if (data != null) {
            // Unlike placeChip, a refused initial chip comes back as null so the caller skips it.
            data.amount = data.area.addChips(data.amount);
            LogUtil.e("initChipNum", "chipnum = " + data.amount);
            if (data.amount > 0) {
                pending.add(data);
                areas.add(data.area);
            } else {
                data = null;
            }
        }
        return data;
    }

    public BetRecord undoChip() {
        BetRecord data = null;
        if (pending.size() > 0) {
            // Works last in, first out: only the newest pending record is undone, and its amount
            // is replaced by what the spot hands back.
            data = pending.remove(pending.size() - 1);
            data.amount = data.area.takeChips(data.amount);
        }
        return data;
    }

    public BetRecord redoChip() {
        BetRecord data = null;
        if (redo.size() > 0) {
            data = redo.remove(redo.size() - 1);
            data.amount = data.area.takeChips(data.amount);
        }
        return data;
    }

    public Map<BetSpot, Integer> commitChips() {
        int num = pending.size();
        // Pending records are copied into redo before pending is cleared, so they can still be
        // moved to sent or taken back by redoChip.
        redo.addAll(pending);
        Map<BetSpot, Integer> bets = null;
        if (num > 0) {
            bets = new HashMap<>();
            // Sums amounts per spot from newest to oldest. For example, pending [A:100, B:50,
            // A:10] yields {A:110, B:50}. With nothing pending the result is null, not an empty
            // map.
            while (num > 0) {
                BetRecord data = pending.get(num - 1);
                if (bets.containsKey(data.area)) {
                    bets.put(data.area, bets.get(data.area) + data.amount);
                } else {
                    bets.put(data.area, data.amount);
                }
                num--;
            }
        }
        pending.clear();
        return bets;
    }

    public void stashPending() {
        redo.addAll(pending);
        // Unlike commitChips, this sends records straight into history as well and builds no
        // totals.
        history.addAll(pending);
        pending.clear();
    }

    public void undoAll() {
        // The loop body is empty because undoChip returns null once pending is empty.
        while (undoChip() != null) {
        }
    }

    public void redoAll() {
        while (redoChip() != null) {
        }
    }

    public boolean isPendingEmpty() {
        return (pending.size() <= 0);
    }

    public void moveRedoToSent() {
        sent.addAll(redo);
        history.addAll(redo);
        redo.clear();//此操作清空redo, 因为redo存在之前的投注值
    }

    public void clearSent() {
        sent.clear();
    }

    public ArrayList<BetRecord> getSent() {
        return sent;
    }

    public boolean isSentEmpty() {
        return sent.size() <= 0;
    }

    public void clearAll() {
        // sent is left intact, so getSent still returns the last accepted bets after a clear.
        for (BetSpot data : areas) {
            data.reset();
        }

        pending.clear();
        areas.clear();
        redo.clear();
        history.clear();
        LogUtil.i("我的信息", "getOneceCommitStack" + redo.size());
    }

    /**
     * Returns the live list, so callers see later additions.
     */
    public ArrayList<BetRecord> getHistory() {
        return history;
    }
}
