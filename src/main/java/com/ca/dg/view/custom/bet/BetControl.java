/*
 * Turns taps on a chip table into chip records and keeps four things in step: the chip stack, the
 * drawn chips, the running total and the button states. It reports whether undo, cancel, commit,
 * repeat and double are available to the listener. Each tap goes through BetChipStack and is split
 * into denominations. Every resulting chip is animated and kept in bets, and the tap's chip count
 * goes into roundSizes so undo can remove a whole tap. Committing moves bets into onceCommitBets,
 * and they wait there until keepBets accepts them or commitNoResult, discardBets or resetRound
 * drops them. The listener must be set before any state setter runs.
 */
package com.ca.dg.view.custom.bet;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.UIHelper;

import java.util.ArrayList;
import java.util.Map;

public class BetControl {
    private boolean canUndo;    //撤消
    private boolean canCancel;  //清空按钮
    /**
     * Holds the last result passed to endRound, and isBettable reports it.
     */
    private boolean commitSuccess = false;  //投注是否成功
    private boolean canRepeat;  //重复
    private boolean canCommit;
    /**
     * True after a tap that placed chips and false after a refused one; isChipHit reads it.
     */
    private boolean sendPending = false;
    public BetBaseView view;   //表示一个赌注的图像
    private BetAnimator animator; //筹码的赌注动画
    private BetChipStack chipStack;
    /**
     * bets holds uncommitted chip records in placement order. canceledBets holds records drawn
     * without being placed, plus accepted ones. onceCommitBets holds committed records that are
     * waiting for an outcome.
     */
    private ArrayList<BetRecord> bets, canceledBets, onceCommitBets;
    public ArrayList<BetRecord> cancelChips;
    private ArrayList<Integer> roundSizes;  //待处理的投注（点击一个投注区域时数值大于1, 多次下注会将每次下注的个数多次记录在此, 但总数记录在 BetChipStack中, 事后回退处理此记录, 而BetChipStack记录直接可以用一次性的总数操作
    /**
     * Holds records accepted by keepBets. While any exist, repeat stays disabled and keepBets
     * skips clearSent.
     */
    private ArrayList<BetRecord> committedBets;
    /**
     * Sum of chip values placed and not yet accepted, passed to each spot's placeChip.
     */
    private int currentTotal;
    /**
     * Counts the chips created by the current tap and is reset to 0 once pushed to roundSizes.
     */
    private int roundChipCount = 0;
    private BetControlListener listener;
    private RelativeLayout followBetView;
    /**
     * Listed largest first, so the greedy split uses the fewest chips.
     */
    private int[] chipDenominations = new int[]{1000000, 500000, 100000, 50000, 10000, 5000, 1000, 500, 100, 50, 25, 10, 5, 1};
    /**
     * False between a commit and its outcome. While it is false, placing chips leaves the buttons
     * untouched.
     */
    private boolean isBack = true;

    public BetControl(BetBaseView view, BetChipStack chipStack) {
        this.view = view;
        this.chipStack = chipStack;
        // Registers this controller on the view. The default animator scatters chips at random
        // inside each spot.
        view.setControl(this);
        roundSizes = new ArrayList<Integer>();
        this.bets = new ArrayList<BetRecord>();
        this.canceledBets = new ArrayList<BetRecord>();
        this.onceCommitBets = new ArrayList<BetRecord>();
        this.animator = new RandomChipAnimator(view);
        this.cancelChips = new ArrayList<BetRecord>();
        committedBets = new ArrayList<BetRecord>();
    }

    /**
     * @param betRecord 当前点击的
     */
    public void placeBet(BetRecord betRecord) {
        int balance = AppVariable.getMemberInit().getMember().getBalance().intValue();
        // When the minimum is non-zero, a balance at or below it blocks betting before the chip
        // stack is touched. A minimum of 0 skips this check.
        if (0 != AppVariable.minBetLimit && balance <= AppVariable.minBetLimit) {
            ((BaseActivity) view.getContext()).baseControl.showMessage(AppVariable.minBetLimit + AppVariable.getContext().getResources().getString(R.string.not_over_min_limit));
            return;
        }
        // Returns the same object that was passed in, with its amount overwritten by the spot's
        // answer; that answer selects the branch below.
        BetRecord data = chipStack.placeChip(betRecord, currentTotal);
        if (data != null && data.amount > 0) {
            if (followBetView != null) {
                LogUtil.i("controlControl", "followBetSend.getWidth() = " + followBetView.getWidth() + "  followBetSend.getHeight() = " + followBetView.getHeight());
                // Places the follow-bet panel above the table. It is centred on the spot's label
                // when it fits, pinned to the table's left edge when centring would go negative,
                // and pulled in from the right edge when it would overflow.
                if ((data.area.labelImage.x + followBetView.getWidth()) <= (view.getX() + view.mImgWidth)) {
                    if (data.area.labelImage.x - followBetView.getWidth() / 2 < 0) {
                        followBetView.setX(view.getX());
                        followBetView.setY(view.getY() - followBetView.getHeight());
                        LogUtil.i("controlControl", "ONE followBetSend.X = " + followBetView.getX() + "  followBetSend.Y = " + followBetView.getY());
                    } else {
                        followBetView.setX(view.getX() + data.area.labelImage.x - followBetView.getWidth() / 2);
                        followBetView.setY(view.getY() - followBetView.getHeight());
                        LogUtil.i("controlControl", "TWO followBetSend.X = " + followBetView.getX() + "  followBetSend.Y = " + followBetView.getY());
                    }
                } else {
                    // For example, a panel 120 wide is placed 160 left of the table's right edge,
                    // because integer division makes 120/3*4 exactly 160.
                    followBetView.setX(view.getX() + view.mImgWidth - followBetView.getWidth() / 3 * 4);
                    followBetView.setY(view.getY() - followBetView.getHeight());
                    LogUtil.i("controlControl", "THREE followBetSend.X = " + followBetView.getX() + "  followBetSend.Y = " + followBetView.getY());
                }
            }
            view.addChipArea(data.area);
            // An amount equal to the selected chip is drawn as that single chip. Any other amount
            // is split greedily; for example, 1300 becomes 1000, 100, 100 and 100.
            if (data.amount == view.mCheckChipNum) {
                addChip(data);
                roundChipCount++;
                currentTotal += view.mCheckChipNum;
            } else {
                int tempBitAmount = data.amount;
                for (int i = 0; i < chipDenominations.length; i++) {
                    while (tempBitAmount / chipDenominations[i] > 0) {
                        addChip(new BetRecord(data.area, chipDenominations[i]));
                        roundChipCount++;
                        currentTotal += chipDenominations[i];
                        tempBitAmount -= chipDenominations[i];
                    }
                }
            }
            setSendPending(true);
            // Stores how many chips this tap drew, so undo can pop them together.
            roundSizes.add(roundChipCount);
            roundChipCount = 0;
            LogUtil.i("controlControl", "isBack = " + isBack + "  time = " + System.currentTimeMillis());
            if (isBack) {
                setCanUndo(true);
                setCanCancel(true);
                setCanCommit(true);
                setCanDouble(true);
                // Repeat is offered only when nothing has been accepted yet and a list of sent
                // bets exists.
                setCanRepeat(committedBets.size() <= 0 && !chipStack.isSentEmpty());
            }
        } else {
            //投注失败
            setSendPending(false);
            // Only a null record returns early. Amounts of 0, -1 and -2 each show their own
            // message, and any other non-positive amount is ignored without a message.
            if (data == null) { //超限
                ((BaseActivity) view.getContext()).baseControl.showMessage(AppVariable.res.getString(R.string.over_big_limit));
                MusicController.sendFrontMusicStateIf(FrontMuzicService.betLimitRes, view.getContext(), ((BaseActivity) view.getContext()).isOnFront);
                return;
            } else if (data.amount == 0) { //游戏开始
                ((BaseActivity) view.getContext()).baseControl.showMessage(AppVariable.res.getString(R.string.gamestartedeal));
            } else if (data.amount == -1) { //余额不足
                if (UIHelper.isSingle2()) {
                    ((BaseActivity) view.getContext()).baseControl.showMessage(AppVariable.res.getString(R.string.nobalance));
                    MusicController.sendFrontMusicOperationIf(FrontMuzicService.balanceSoundId, view.getContext(), ((BaseActivity) view.getContext()).isOnFront);
                }
            } else if (data.amount == -2) {
                ((BaseActivity) view.getContext()).baseControl.showMessage(AppVariable.res.getString(R.string.over_big_limit));
                MusicController.sendFrontMusicStateIf(FrontMuzicService.betLimitRes, view.getContext(), ((BaseActivity) view.getContext()).isOnFront);
            }
        }
    }

    /**
     * 添加投注
     */
    public void rebuildBet(BetRecord data) {
        // Draws an existing bet without touching the chip stack or the total. The record goes to
        // canceledBets rather than bets, so undo and rollback never remove it.
        if (data != null) {
            view.addChipArea(data.area);
            addBet(data, false);
        }
    }


    public void placeInitialBet(BetRecord data) {
        boolean canRepeat = false;
        // The record is stored before the stack may change its amount or refuse it, so it stays in
        // onceCommitBets even when refused.
        onceCommitBets.add(data);
        data = chipStack.placeInitialChip(data);

        LogUtil.i("controlControl", "data != null");
        if (data != null) {
            LogUtil.i("controlControl", "data == null");
            view.addChipArea(data.area);
            // Uses the same single-chip or greedy split as placeBet, and every chip ends up in
            // bets.
            if (data.amount == view.mCheckChipNum) {
                addChip(data);
                roundChipCount++;
                currentTotal += view.mCheckChipNum;
            } else {
                int tempBitAmount = data.amount;
                for (int i = 0; i < chipDenominations.length; i++) {
                    while (tempBitAmount / chipDenominations[i] > 0) {
                        addBet(new BetRecord(data.area, chipDenominations[i]), true);
                        roundChipCount++;
                        currentTotal += chipDenominations[i];
                        tempBitAmount -= chipDenominations[i];
                    }
                }
            }
            setSendPending(true);
            roundSizes.add(roundChipCount);
            roundChipCount = 0;
            if (isBack) {
                setCanUndo(true);
                setCanCancel(true);
                setCanCommit(true);
                setCanDouble(true);
                if (committedBets.size() > 0 || chipStack.isSentEmpty()) {
                    canRepeat = false;
                } else {
                    canRepeat = true;       //是否还有可用的 投注缓存
                }
                setCanRepeat(canRepeat);
            }
        }
    }

    /**
     * 撤销上一次
     */
    public boolean undo() {
        // Returns false only when the last tap was removed while accepted bets remain. Otherwise
        // it returns true, including when undo is disabled.
        if (canUndo) {
            BetRecord data = null;
            if (roundSizes.size() > 0) {
                int roundSize = roundSizes.remove(roundSizes.size() - 1);
                // The stack holds one record per tap, while bets holds one per chip. For example,
                // a 1300 tap left one stack record and four chips, so roundSize is 4 and
                // currentTotal drops by 1300.
                data = chipStack.undoChip();
                currentTotal -= data.amount;
                while (roundSize > 0) {
                    data = bets.remove(bets.size() - 1);
                    if (data != null) {
                        animator.animateRemove(data);
                    }
                    roundSize--;
                }
            }
            // Once no taps remain, the undo, cancel and commit buttons are switched off.
            if (roundSizes.size() == 0) {
                setCanUndo(false);
                setCanCancel(false);
                setCanCommit(false);
                view.commitAll();
                if (committedBets.size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 取消
     */

    public boolean rollbackAll() {
        return rollback(true);
    }

    /**
     * With single false, view.commitAll is skipped, which is how repeatLastBets calls it before
     * replaying the sent bets.
     */
    public boolean rollback(boolean single) {
        if (canCancel) {
            // Undoes every pending stack record, animates away every chip in bets, then zeroes the
            // tap counters and the total.
            chipStack.undoAll();
            animator.animateAll(bets);
            bets.clear();
            roundSizes.clear();
            currentTotal = 0;
            setCanCancel(false);
            setCanUndo(false);
            setCanCommit(false);
            if (single) {
                view.commitAll();
            }
            setCanRepeat(committedBets.size() <= 0 && !chipStack.isSentEmpty());
            // Returns false when accepted bets remain, matching undo.
            if (committedBets.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike rollback, this also takes back committed records from redo, animates away chips
     * waiting for an outcome, and leaves every button state unchanged.
     */
    public void clearState() {
        chipStack.undoAll();
        chipStack.redoAll();
        LogUtil.e("bitch", "datas.size = " + bets.size() + "   onceCommit.size = " + onceCommitBets.size());
        animator.animateAll(bets);
        animator.animateAll(onceCommitBets);
        onceCommitBets.clear();
        bets.clear();
        roundSizes.clear();
        currentTotal = 0;
    }

    /**
     * 提交
     */

    public Map<BetSpot, Integer> commitBets() {
        // Returns null when commit is disabled or nothing is pending, and otherwise the stack's
        // per-spot totals. currentTotal is kept, so later taps still count the committed amount
        // until keepBets subtracts it.
        LogUtil.e("bitch", "commit canCommit = " + canCommit);
        if (canCommit) {
            setCanCommit(false);
            view.commitAll();
            setCanUndo(false);
            setCanCancel(false);
            setCanRepeat(false);
            setIsBack(false);
            onceCommitBets.addAll(bets);
            bets.clear();
            roundSizes.clear();
            return chipStack.commitChips();
        }
        return null;
    }

    /**
     * Stashes pending straight into redo and history without building totals, then drops the local
     * records. isBack ends up true through clearOnceCommit.
     */
    public void commitNoResult() {
        chipStack.stashPending();
        setCanCommit(false);
        view.commitAll();
        setCanUndo(false);
        setCanCancel(false);
        setCanRepeat(false);
        setIsBack(false);
        onceCommitBets.addAll(bets);
        bets.clear();
        roundSizes.clear();
        currentTotal = 0;
        clearOnceCommit();
    }

    /**
     * Drops the local records and the total but leaves the chip stack as it is.
     */
    public void discardBets() {
        setCanCommit(false);
        view.commitAll();
        setCanUndo(false);
        setCanCancel(false);
        setCanRepeat(false);
        setIsBack(false);
        bets.clear();
        roundSizes.clear();
        currentTotal = 0;
        clearOnceCommit();
    }

    public void keepBets() {
        // sent is cleared only on the first acceptance, so later acceptances append to it until
        // clearAllBets, and repeat replays them all.
        if (committedBets.size() == 0) {
            chipStack.clearSent();
        }
        canceledBets.addAll(onceCommitBets);
        committedBets.addAll(onceCommitBets);
        // redo holds the just-committed records. Moving them into history makes them count in
        // getAreaTotal.
        chipStack.moveRedoToSent();
        // The balance has already dropped by the accepted chips; chips placed since the commit
        // stay counted.
        for (BetRecord record : onceCommitBets) {
            // For example, a total of 1500 with 1000 accepted leaves 500, which comes from chips
            // placed after the commit.
            currentTotal -= record.amount;
        }
        onceCommitBets.clear();
        setIsBack(true);
    }

    /**
     * Behaves like clearState, plus setIsBack(true). Because bets is already empty at that point,
     * that call enables no buttons.
     */
    public void resetRound() {
        chipStack.undoAll();
        chipStack.redoAll();
        animator.animateAll(bets);
        animator.animateAll(onceCommitBets);
        bets.clear();
        onceCommitBets.clear();
        roundSizes.clear();
        currentTotal = 0;
        setIsBack(true);
    }

    public void clearOnceCommit() {
        onceCommitBets.clear();
        setIsBack(true);
    }

    /**
     * Turning isBack on re-enables commit, cancel and undo only if both the stack and bets still
     * hold uncommitted chips, such as taps made while a commit was waiting for its outcome.
     */
    private synchronized void setIsBack(boolean isBack) {
        LogUtil.i("controlControl", "SetisBack = " + isBack + "  time = " + System.currentTimeMillis());
        this.isBack = isBack;
        if (isBack) {
            if (!chipStack.isPendingEmpty() && bets.size() > 0) {
                setCanCommit(true);
                setCanCancel(true);
                setCanUndo(true);
            }
        }
    }

    public void repeatLastBets() {
        if (canRepeat) {
            // Clears uncommitted chips first without view.commitAll. Each sent record then goes
            // through placeBet, so balance checks apply again and the spot's answer overwrites the
            // record's amount.
            if (!chipStack.isPendingEmpty()) {
                rollback(false);
            }
            for (BetRecord data : chipStack.getSent()) {
                data.area.setSelected(false);
                placeBet(data);
                LogUtil.i("control", data.area.name + ":" + data.amount);
            }
            setCanCommit(true);
            setCanDouble(true);
        }
    }

    /**
     * Full reset: every drawn chip is animated away, every list and the total are emptied, and the
     * stack resets its spots while keeping sent.
     */
    public void clearAllBets() {
        animator.animateAll(bets);
        animator.animateAll(onceCommitBets);
        animator.animateAll(canceledBets);
        bets.clear();
        onceCommitBets.clear();
        roundSizes.clear();
        currentTotal = 0;
        canceledBets.clear();
        chipStack.clearAll();
        cancelChips.clear();
        committedBets.clear();
        refresh();
    }


    public void addChip(BetRecord data) {
        addBet(data, true);
    }

    /**
     * 添加下注记录
     * @param data 下注信息
     * @param isAdd 加入？ ， 如果欲加入但是又不成功，则归为撤消
     */
    public void addBet(BetRecord data, boolean isAdd) {
        // With isAdd false, the record goes to canceledBets, so it is drawn but never undone. The
        // amount reaches setCurrentBitIndex before animating, because both animators copy
        // view.currentBitIndex into the new position.
        if (isAdd) {
            bets.add(data);
        } else {
            canceledBets.add(data);
        }
        view.setCurrentBitIndex(data.amount);
        animator.animateAdd(data);
        refresh();
    }

    /** 赢的筹码返回---动画 */
    public void playWinAnimations() {

        for (BetSpot data : view.mAllAreas) {
            for (int i = 0; i < data.chipImages.size(); i++) {
                data.count = 0;
                ImgsLocal startP = data.chipImages.get(i);
                // Each chip image moves itself to mWinPoint, because the start point and the
                // target are the same object.
                animator.createMoveAnimator(startP, view.mWinPoint, startP).start();
                data.setChips(0);
            }
        }
    }

    /** 输了的筹码返回---动画 ---*/
    public void playLoseAnimations() {
        for (BetSpot data : view.mAllAreas) {
            for (int i = 0; i < data.chipImages.size(); i++) {
                data.count = 0;
                ImgsLocal startP = data.chipImages.get(i);
                // Mirrors the win path but heads toward mLosePoint.
                animator.createMoveAnimator(startP, view.mLosePoint, startP).start();
                data.setChips(0);
            }
        }
    }

    public void refresh() {
        view.invalidate();
    }

    public boolean endRound(boolean success) {
        commitSuccess = success;
        setCanCancel(false);
        setCanUndo(false);
        setCanCommit(false);
        view.commitAll();
        setCanDouble(false);     //回合结束 ,这还是应该重新计时呢,还是在服务器返回成功取消倒计时呢？
        // True only when the round succeeded, nothing has been accepted yet and sent bets exist,
        // which are the same conditions under which repeat is offered.
        return success && committedBets.size() <= 0 && !chipStack.isSentEmpty();
    }

    public boolean isCommitSuccess() {
        return commitSuccess;
    }

    public int getAreaTotal(String area) {
        int total = 0;
        // Sums history records whose spot name matches, and TextUtils.equals treats two nulls as
        // equal. Pending chips and committed but unaccepted chips are not counted.
        for (int i = 0; i < chipStack.getHistory().size(); i++) {
            if (TextUtils.equals(chipStack.getHistory().get(i).area.name, area)) {
                total += chipStack.getHistory().get(i).amount;
            }
        }
        return total;
    }

    public void setSendPending(boolean sendPending) {
        this.sendPending = sendPending;
    }

    public boolean isSendPending() {
        return this.sendPending;
    }

    public void setAnimator(BetAnimator animator) {
        this.animator = animator;
    }

    public synchronized void setCanCommit(boolean val) {
        canCommit = val;
        listener.updateCommit(val);
    }

    public void setCanDouble(boolean val) {
        // No field backs this flag; only the listener sees it.
        listener.updateDouble(val);
    }

    public void setCanUndo(boolean val) {
        canUndo = val;
        listener.updateUndo(val);
    }

    public void setCanCancel(boolean val) {
        // Disabling cancel prints the first ten stack frames to standard output, showing which
        // path switched it off.
        if (!val) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            for (int i = 0; i < trace.length && i < 10; i++) {
                StackTraceElement s = trace[i];
                String className = s.getClassName();
                String methodName = s.getMethodName();
                String fileName = s.getFileName();
                int lineNumber = s.getLineNumber();
                System.out.println("StackTraceElement数组下标 i=" + i
                        + ",fileName=" + fileName
                        + ",className=" + className
                        + ",methodName=" + methodName
                        + ",lineNumber=" + lineNumber
                );
            }
        }
        canCancel = val;
        listener.updateCancel(val);
    }

    public void setCanRepeat(boolean val) {
        canRepeat = val;
        listener.updateRepeat(val);
    }

    public void setListener(BetControlListener listener) {
        this.listener = listener;
    }

    public void setFollowBetView(RelativeLayout followBetView) {
        this.followBetView = followBetView;
    }

    // Names the bet views and BullBetFragment call these methods by.
    public void addBet(BetRecord data) { placeBet(data); }
    public void addInitBet(BetRecord data) { placeInitialBet(data); }
    public void restoreBet(BetRecord data) { placeInitialBet(data); }
    public void addPoolChip(BetRecord data) { rebuildBet(data); }
    /**
     * isBettable reports the last endRound result, and isChipHit reports whether the last tap
     * placed chips.
     */
    public boolean isBettable() { return isCommitSuccess(); }
    public boolean isChipHit() { return isSendPending(); }
    public void setChipAnimator(BetAnimator animator) { setAnimator(animator); }
    public void setBetFragment(BetControlListener listener) { setListener(listener); }
    public void setSendView(RelativeLayout followBetView) { setFollowBetView(followBetView); }

}
