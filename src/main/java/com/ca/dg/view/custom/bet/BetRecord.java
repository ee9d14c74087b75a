package com.ca.dg.view.custom.bet;

/**
 * One chip placement: the spot and its amount. The amount is overwritten in place by the spot's
 * placement result.
 */
public class BetRecord {
    BetSpot area;
    int amount; //赌注

    /**
     * @param tag 当前点击的 筹码spot
     * @param moneyValue 当前点击筹码的面值
     */
    public BetRecord(BetSpot tag, int moneyValue) {
        this.area = tag;
        this.amount = moneyValue;
    }

}
