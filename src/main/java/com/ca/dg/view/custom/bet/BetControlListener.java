/*
 * Five callbacks, each passing a boolean enable flag for one named bet control.
 */
package com.ca.dg.view.custom.bet;

public interface BetControlListener {
    void updateDouble(boolean enable);

    void updateCancel(boolean enable);

    void updateUndo(boolean enable);

    void updateCommit(boolean enable);

    void updateRepeat(boolean enable);
}
