/*
 * Callbacks for one int-valued bet event and four argument-less notifications.
 */
package com.ca.dg.view.custom.bet;

public interface BetChipListener {
    void singleBet(int value);

    void belowAngle();

    void upAngle();

    void upZero();

    void upSingle();
}
