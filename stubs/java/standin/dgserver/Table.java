/*
 * Stand-in for the casino's game server (not the real one): one game table. It runs its own round
 * cycle on the server's timer (betting, dealing, squeeze, result, payout, road, shuffle), keeps its
 * shoe, card record, roads and the bets of the round, and pushes each change to the players.
 */
package standin.dgserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.model.protoBean.PublicBeanProto;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Table {
    static final String[] DEALERS = {"Anna", "Bella", "Cindy", "Daisy", "Emma", "Fiona"};
    static final String[] SLOTS = {"bacPlayer1", "banker1", "bacPlayer2", "banker2", "bacPlayer3", "banker3"};
    static final int SHUFFLE = 5, RESULT = 4, SQUEEZE = 12;

    final DgServer server;
    final int id;
    final String name;
    final Rules.Game game;
    long shoeId, playId;
    String gameNo = "", result = "", poker = "";
    int state, dealer, head;
    long deadline;
    List<String> ext = new ArrayList<>();
    final List<String> roads = new ArrayList<>();
    final int[] record = new int[53];
    Deque<Integer> shoe;
    Rules.Round round;
    final Map<DgServer.Member, JSONObject> bets = new LinkedHashMap<>();
    final DgServer.Member[] squeezers = new DgServer.Member[2];
    final int[] opened = new int[6], angles = new int[6];

    Table(DgServer server, int id, String name, Rules.Game game) {
        this.server = server;
        this.id = id;
        this.name = name;
        this.game = game;
        dealer = id % DEALERS.length;
        if (game.decks == 8) fillShoe();
        else shoeId = 1;
        newRound(1 + server.random.nextInt(game.betSeconds));
    }

    private void fillShoe() {
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < game.decks * 52; i++) cards.add(i % 52 + 1);
        Collections.shuffle(cards, server.random);
        shoe = new ArrayDeque<>(cards);
        shoeId++;
        playId = 0;
        roads.clear();
        Arrays.fill(record, 0);
    }

    private void newRound(int seconds) {
        if (game.decks == 8 && shoe.size() < 60) {
            state = 8;
            result = poker = "";
            fillShoe();
            dealer = (dealer + 1) % DEALERS.length;
            countdown(SHUFFLE);
            server.toAll(push(1002));
            server.toAll(PublicBeanProto.PublicBean.newBuilder().setCmd(1005).setTableId(id)
                    .addTable(PublicBeanProto.Table.newBuilder().setTableId(id).setDealer(dealerProto())).build());
            server.later(SHUFFLE, () -> newRound(game.betSeconds));
            return;
        }
        playId++;
        gameNo = name + "-" + shoeId + "-" + playId;
        state = 1;
        result = poker = "";
        if (game != Rules.Game.ROULETTE) ext = new ArrayList<>();
        bets.clear();
        Arrays.fill(squeezers, null);
        Arrays.fill(opened, 0);
        Arrays.fill(angles, 0);
        if (game.decks == 1) {
            List<Integer> deck = new ArrayList<>();
            for (int i = 1; i <= 52; i++) deck.add(i);
            Collections.shuffle(deck, server.random);
            shoe = new ArrayDeque<>(deck);
            if (game == Rules.Game.BULL) {
                head = shoe.poll();
                poker = "{\"firstcard\":" + head + "}";
            }
        }
        countdown(seconds);
        server.toAll(push(1002));
        server.toTable(id, bean(208).setObject(pool()).build());
        server.later(seconds, this::close);
    }

    private void close() {
        state = 2;
        countdown(0);
        round = Rules.deal(game, shoe, server.random, head);
        poker = game == Rules.Game.BULL ? "{\"firstcard\":" + head + "}" : game.decks > 0 ? "{}" : "";
        server.toAll(push(1002));
        if (game == Rules.Game.MIPAI) {
            server.later(1, this::squeeze);
        } else {
            deal(0, round.pushes.size());
        }
    }

    /** Pushes the cards from..to one a second (cmd 1003), then shows the result. */
    private void deal(int from, int to) {
        for (int i = from; i < to; i++) {
            String cards = round.pushes.get(i);
            server.later(i - from + 1, () -> {
                poker = cards;
                server.toTable(id, bean(1003).setObject(cards).build());
            });
        }
        server.later(game.decks > 0 ? to - from + 1 : 3, this::reveal);
    }

    /** MiPai: squeeze rights go to the biggest banker and player bets, then players squeeze. */
    private void squeeze() {
        for (Map.Entry<DgServer.Member, JSONObject> e : bets.entrySet()) {
            for (int side = 0; side < 2; side++) {
                if (stake(e.getValue(), side) > 0 && (squeezers[side] == null || stake(e.getValue(), side) > stake(bets.get(squeezers[side]), side)))
                    squeezers[side] = e.getKey();
            }
        }
        server.toTable(id, bean(201).addAllList(rights()).build());
        state = 4;
        poker = round.pushes.get(3);
        updateExt();
        int seconds = squeezers[0] != null || squeezers[1] != null ? SQUEEZE : 3;
        countdown(seconds);
        server.toAll(push(1002));
        server.later(seconds, () -> {
            for (int i = 0; i < 4; i++) opened[i] = round.cards.getIntValue(SLOTS[i]);
            updateExt();
            server.toTable(id, bean(1009).addList(ext.get(0)).build());
            deal(4, round.pushes.size());
        });
    }

    private static int stake(JSONObject bet, int side) {
        return side == 0 ? bet.getIntValue("banker") + bet.getIntValue("banker6") : bet.getIntValue("player");
    }

    /** [banker squeezer id, player squeezer id, their names, their stakes], 0 and "" when nobody. */
    List<String> rights() {
        List<String> list = new ArrayList<>(Arrays.asList("0", "0", "", "", "0", "0"));
        for (int side = 0; side < 2; side++) {
            DgServer.Member m = squeezers[side];
            if (m == null) continue;
            list.set(side, "" + m.id);
            list.set(2 + side, m.nickname);
            list.set(4 + side, "" + stake(bets.get(m), side));
        }
        return list;
    }

    private void updateExt() {
        StringBuilder open = new StringBuilder(), angle = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            open.append(i > 0 ? "-" : "").append(opened[i]);
            angle.append(i > 0 ? "-" : "").append(angles[i]);
        }
        ext = Arrays.asList(open.toString(), angle.toString());
    }

    /** cmd 5: a squeeze move by the holder of that side, relayed to the other players (cmd 109). */
    int squeezeReport(DgServer.Session from, List<String> list) {
        int slot, angle;
        try {
            slot = Integer.parseInt(list.get(0));
            angle = Integer.parseInt(list.get(2));
            list.get(3);
        } catch (RuntimeException e) {
            return 1;
        }
        if (state != 4 || slot < 0 || slot > 3 || squeezers[slot % 2 == 1 ? 0 : 1] != from.member) return 252;
        angles[slot] = Math.max(angles[slot], angle);
        server.toTable(id, bean(109).setObject(JSONArray.toJSONString(list)).build(), from);
        boolean opens = "true".equals(list.get(1)) && opened[slot] == 0;
        if (opens) opened[slot] = round.cards.getIntValue(SLOTS[slot]);
        updateExt();
        if (opens) server.toTable(id, bean(1009).addList(ext.get(0)).build());
        return 0;
    }

    private void reveal() {
        state = 5;
        result = round.result;
        poker = round.poker;
        if (game == Rules.Game.MIPAI) {
            for (int i = 0; i < 6; i++) opened[i] = round.cards.getIntValue(SLOTS[i]);
            updateExt();
        }
        for (int c : round.dealt) if (game.decks == 8) record[c]++;
        roads.add(0, gameNo + "#" + round.road);
        if (game.decks != 8 && roads.size() > 72) roads.remove(72);
        if (game == Rules.Game.ROULETTE) ext = Collections.singletonList(hits());
        server.toAll(push(1002));
        settle();
        server.toAll(bean(1004).addAllList(roads).build());
        if (goodRoad()) server.toAll(bean(1015).setType(8).build());
        server.later(RESULT, () -> newRound(game.betSeconds));
    }

    /** Pays each bettor (cmd 1007 [balance, net win]) and announces the winners (cmd 1015 type 7). */
    private void settle() {
        for (Map.Entry<DgServer.Member, JSONObject> e : bets.entrySet()) {
            double staked = 0, held = 0, back = 0;
            for (Object[] s : spots(e.getValue())) {
                int amount = ((Number) s[2]).intValue();
                staked += amount;
                held += amount * Rules.reserve((String) s[0]);
                back += amount * round.pays((String) s[0], (String) s[1]);
            }
            DgServer.Member m = e.getKey();
            double net = DgServer.cents(back - held);
            m.balance = DgServer.cents(m.balance + back);
            m.rounds++;
            if (net > 0) m.wins++;
            if (net < 0) m.losses++;
            m.betTotal += staked;
            m.payout += net;
            server.toMember(m, bean(1007).addDList(m.balance).addDList(net).build());
            if (net > 0) {
                JSONObject rank = new JSONObject(true);
                rank.put("tableId", id);
                rank.put("userName", m.username);
                rank.put("netWinLoss", net);
                server.toTable(id, bean(1015).setType(7).setObject(rank.toJSONString()).build());
            }
        }
    }

    /** Roulette hot and cold numbers: how often each number 0..36 came up on the road, "[n0,..,n36]". */
    private String hits() {
        int[] hits = new int[37];
        for (String entry : roads) hits[Integer.parseInt(entry.substring(entry.indexOf('#') + 1))]++;
        return JSONArray.toJSONString(hits);
    }

    /** Four or more wins of one side in a row (ties left out) on a baccarat or dragon-tiger road. */
    boolean goodRoad() {
        if (game.decks != 8) return false;
        int side = 0, run = 0;
        for (String entry : roads) {
            int s = side(entry);
            if (s == 0) continue;
            if (side != 0 && s != side) break;
            side = s;
            run++;
        }
        return run >= 4;
    }

    /** The winning side of a road entry: 1 banker or dragon, 2 player or tiger, 0 tie. */
    private int side(String entry) {
        int code = Integer.parseInt(entry.substring(entry.indexOf('#') + 1));
        return game == Rules.Game.DT ? (code == 3 ? 0 : code) : (code >= 9 ? 0 : code <= 4 ? 1 : 2);
    }

    /** Per run length 4..9+ of one side in this shoe: {times the next result went on with it, times it stood}. */
    int[][] goodBets() {
        int[][] out = new int[6][2];
        int side = 0, run = 0;
        for (int i = roads.size() - 1; i >= 0; i--) {
            int s = side(roads.get(i));
            if (s == 0) continue;
            if (run >= 4) {
                out[Math.min(run, 9) - 4][1]++;
                if (s == side) out[Math.min(run, 9) - 4][0]++;
            }
            run = s == side ? run + 1 : 1;
            side = s;
        }
        return out;
    }

    /** cmd 6: checks a bet against the round, the spots, the limits and the balance, then books it. */
    int bet(DgServer.Member m, String no, JSONObject add, int min, int max) {
        if (state != 1 || !gameNo.equals(no)) return 201;
        int total = 0;
        for (Object[] s : spots(add)) {
            Number n = (Number) s[2];
            if (!Rules.accepts(game, (String) s[0], (String) s[1]) || n.intValue() <= 0 || n.doubleValue() != n.intValue()) return 1;
            total += n.intValue() * Rules.reserve((String) s[0]);
        }
        if (total == 0) return 1;
        JSONObject sum = merge(bets.containsKey(m) ? bets.get(m) : new JSONObject(true), add);
        for (Object[] s : spots(sum)) {
            int amount = ((Number) s[2]).intValue();
            if (amount < min || amount > max) return 212;
        }
        if ((game == Rules.Game.BACCARAT || game == Rules.Game.MIPAI) && roads.size() >= 30 && (sum.containsKey("big") || sum.containsKey("small")))
            return 214;
        for (String hand : new String[]{"dragon", "tiger"})
            if (sum.containsKey(hand + "Red") && sum.containsKey(hand + "Black") || sum.containsKey(hand + "Odd") && sum.containsKey(hand + "Even"))
                return 214;
        if (total > m.balance) return 120;
        m.balance = DgServer.cents(m.balance - total);
        bets.put(m, sum);
        server.toTable(id, bean(208).setObject(pool()).build());
        return 0;
    }

    private static JSONObject merge(JSONObject into, JSONObject add) {
        JSONObject out = new JSONObject(true);
        out.putAll(into);
        for (Map.Entry<String, Object> e : add.entrySet()) {
            if (e.getKey().equals("allBetNum")) continue;
            Object had = out.get(e.getKey());
            if (e.getValue() instanceof JSONObject) {
                out.put(e.getKey(), merge(had instanceof JSONObject ? (JSONObject) had : new JSONObject(true), (JSONObject) e.getValue()));
            } else if (e.getValue() instanceof Number) {
                out.put(e.getKey(), (had instanceof Number ? ((Number) had).intValue() : 0) + ((Number) e.getValue()).intValue());
            }
        }
        return out;
    }

    /** The stakes of a bet JSON as {group, key or null, amount}; "allBetNum" is the client's own total. */
    static List<Object[]> spots(JSONObject bet) {
        List<Object[]> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : bet.entrySet()) {
            if (e.getKey().equals("allBetNum") || e.getValue() == null) continue;
            if (e.getValue() instanceof JSONObject) {
                for (Map.Entry<String, Object> n : ((JSONObject) e.getValue()).entrySet())
                    out.add(new Object[]{e.getKey(), n.getKey(), n.getValue() instanceof Number ? n.getValue() : 0});
            } else {
                out.add(new Object[]{e.getKey(), null, e.getValue() instanceof Number ? e.getValue() : 0});
            }
        }
        return out;
    }

    /** Pool of the round (cmd 208): total and number of bettors of each single spot. */
    private String pool() {
        JSONObject pool = new JSONObject(true);
        for (JSONObject bet : bets.values()) {
            for (Object[] s : spots(bet)) {
                if (s[1] != null) continue;
                // the no-commission banker stake joins the banker pool, the only one the client draws
                String spot = "banker6".equals(s[0]) ? "banker" : (String) s[0];
                pool.put(spot, pool.getLongValue(spot) + ((Number) s[2]).longValue());
                pool.put(spot + "Num", pool.getIntValue(spot + "Num") + 1);
            }
        }
        return pool.toJSONString();
    }

    /** Cards dealt from this shoe so far, {"1":"n",..,"52":"n"}. */
    String cardRecord() {
        JSONObject rec = new JSONObject(true);
        for (int c = 1; c <= 52; c++) rec.put("" + c, "" + record[c]);
        return rec.toJSONString();
    }

    private void countdown(int seconds) {
        deadline = System.currentTimeMillis() + seconds * server.second;
    }

    PublicBeanProto.Dealer dealerProto() {
        return PublicBeanProto.Dealer.newBuilder().setId(1001 + dealer).setName(DEALERS[dealer]).setPhoto("dealer" + (dealer + 1) + ".png").build();
    }

    PublicBeanProto.Table proto(boolean withRoads) {
        long left = deadline - System.currentTimeMillis();
        PublicBeanProto.Table.Builder t = PublicBeanProto.Table.newBuilder().setTableId(id).setTableName(name)
                .setShoeId(shoeId).setPlayId(playId).setGameNo(gameNo).setState(state)
                .setCountDown(left > 0 ? (int) ((left + server.second - 1) / server.second) : 0)
                .setResult(result).setPoker(poker).addAllExt(ext).setDealer(dealerProto()).setOnlineCount(server.online(id));
        if (withRoads) t.addAllRoads(roads);
        return t.build();
    }

    private PublicBeanProto.PublicBean push(int cmd) {
        return bean(cmd).addTable(proto(false)).build();
    }

    PublicBeanProto.PublicBean.Builder bean(int cmd) {
        return PublicBeanProto.PublicBean.newBuilder().setCmd(cmd).setTableId(id);
    }
}
