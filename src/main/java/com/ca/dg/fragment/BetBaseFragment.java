/*
 * Shared base for bet panels: it forwards user actions and round events to up to two BetControl
 * instances, control and control1, which subclasses create along with their chip stacks and
 * buttons, and every forward skips a null control. As the BetControlListener it restyles the
 * cancel, undo, repeat, commit and double buttons and records the public can* flags. Methods with
 * empty bodies, such as setTable, showResult and initBetNum, are hooks for subclasses. getBetInfo
 * packs the committed amounts of control into a BetInfo built from TAG.
 */
package com.ca.dg.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.view.custom.bet.BetControlListener;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Map;

public class BetBaseFragment extends MainBaseFragment implements BetControlListener{
    public String TAG = "BetBaseFragment";
    protected BetChipStack  modle1,modle;
    public BetControl control1,control;

    protected RelativeLayout betSend;
    protected ImageButton cancelBt;
    protected ImageButton doubleBt;
    protected ImageButton undoBt;
    protected ImageButton repeatBt;
    protected ImageButton commitBt;
    public CustomChipsView customChipsView;

    public void setTable(int tableId) {

    }

    /**
     * 设置是否可以下注
     */
    public void setCanBet(boolean canBet) {
        // A missing control counts as true. With both present, repeat is enabled on both if either
        // endRound returned true: result1 false and result2 true still enables repeat on both.
        // With only one present, its own result decides.
        boolean result1 = true, result2 = true;
        if (control != null) result1 = control.endRound(canBet);
        if (control1 != null) result2 = control1.endRound(canBet);
        if (control != null && control1 != null) {
            if (result1 || result2) {
                if(control!=null)
                 control.setCanRepeat(true);
                if(control1!=null)
                 control1.setCanRepeat(true);
            }else{
                control.setCanRepeat(false);
                control1.setCanRepeat(false);

            }
        } else if (control != null) {
            if (result1) {
                control.setCanRepeat(true);
            }else{
                control.setCanRepeat(false);
            }
        } else {
            if (result2) {
                control1.setCanRepeat(true);
            }else{
                control1.setCanRepeat(false);
            }
        }
    }

    public void initBetAreas() {

    }

    /**
     * 显示投注结果
     */
    public void showResult(PublicBeanProto.Table results) {

    }

    /**
     * 显示已投注
     */
    public void initBetNum(BetInfo betInfo) {
    }

    /**
     * 退一步
     */
    public void undo() {
        // A missing control leaves its state true, so double is disabled only when both controls
        // exist and both undo calls returned false.
        boolean state = true, state1 = true;
        if (control != null) state = control.undo();
        if (control1 != null) state1 = control1.undo();
        if (!state && !state1) {
            control.setCanDouble(false);
        }
    }

    /**
     * 还原
     */
    public void cancel() {
        // Same rule as undo, applied to rollbackAll.
        boolean state = true, state1 = true;
        if (control != null) state = control.rollbackAll();
        if (control1 != null) state1 = control1.rollbackAll();
        if (!state && !state1) {
            control.setCanDouble(false);
        }
    }

    /**
     * 清除未投注筹码
     */
    public void clearUnCommit() {
        if (control != null) control.clearState();
        if (control1 != null) control1.clearState();
    }


    /**
     * 清除所有投注
     */
    public void clearAll() {
        // Besides clearing bets, the stored bet money on each control's view is zeroed; only
        // control1's spots also drop their saved chips through clearSaved.
        if (control != null) {
            control.clearAllBets();
            control.view.initBetedMoney = 0;
        }
        if (control1 != null) {
            control1.clearAllBets();
            control1.view.initBetedMoney = 0;
            for (BetSpot spot:control1.view.mAllAreas){
                spot.clearSaved();
            }
        }
    }

    /**
     * 重复投注
     */
    public void betRepeat() {
        if (control != null) control.repeatLastBets();
        if (control1 != null) control1.repeatLastBets();
    }

    /**
     * 设置已投注金额
     */
    public void setBetedMoney(int betedMoney) {
        if (control != null) control.view.initBetedMoney = betedMoney;
        if (control1 != null) control1.view.initBetedMoney = betedMoney;
    }

    public int getBetedMoney() {
        return 0;
    }

    /**
     * 显示可投注区域
     */
    public void showBetBid() {

    }

    /**
     * 投注成功
     */
    public void commitSuc() {
        if (control != null) {
            // Each spot saves its chips before keepBets runs; clearAll drops these saved chips
            // only for control1's spots.
            for (BetSpot betSpot : control.view.mAllAreas) {
                betSpot.saveChips();
            }
            control.keepBets();
        }
        if (control1 != null) {
            for (BetSpot betSpot : control1.view.mAllAreas) {
                betSpot.saveChips();
            }
            control1.keepBets();
        }
    }


    public void commitSucAndNotRepeat() {
        if (control != null) control.clearOnceCommit();
        if (control1 != null) control1.clearOnceCommit();
    }

    public void commitFail() {
        if (control != null) control.resetRound();
        if (control1 != null) control1.resetRound();
    }

    /**
     * 设置textview显示筹码数
     */
    public void setTipView(TextView textView) {

    }

    public void win() {
        if (control != null) control.playWinAnimations();
        if (control1 != null) control1.playWinAnimations();
    }

    public void lose() {
        if (control != null) control.playLoseAnimations();
        if (control1 != null) control1.playLoseAnimations();
    }

    public void setBjlBg(boolean isGray) {

    }

    public void setMiPaiBg(boolean isMipai) {
    }

    public BetInfo getBetInfo() {
        // Only control is read, so control1's bets are not included. When commitBets returns null
        // this returns null; otherwise the spot-to-amount map is set on a BetInfo created from
        // TAG.
        BetInfo betInfo = null;
        LogUtil.i("我的信息","tag:"+TAG);
        Map<BetSpot, Integer> betNum = control.commitBets();
        if (betNum != null) {
            betInfo = BetInfoFactory.createBetInfo(TAG);
            betInfo.setBetNum(betNum);
        }
        return betInfo;
    }

    public int getCommitBetNum(String name) {
        // Reads the named area's total from control only.
        return  control.getAreaTotal(name);
    }

    @Override
    public void updateCancel(boolean enable) {
        // Cancel and commit both show or hide betSend, so whichever of the two is called later
        // decides its visibility.
        canCancel = enable;
        if (enable) {
            cancelBt.setBackgroundResource(R.drawable.bet_cancel_selector);
            if (betSend != null) {
                betSend.setVisibility(View.VISIBLE);
            }
        } else {
            cancelBt.setBackgroundResource(R.drawable.bet_cancel_cant);
            if (betSend != null) {
                betSend.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void updateUndo(boolean enable) {
        // undoBt and doubleBt may be left unassigned by a subclass, as BaccaratBetFragment does,
        // so both are null-checked; canUndo then stays unchanged.
        if (undoBt != null) {
            canUndo = enable;
            if (enable) {
                undoBt.setBackgroundResource(R.drawable.bet_undo_selector);
            } else {
                undoBt.setBackgroundResource(R.drawable.bet_undo_cant);
            }
        }
    }

    @Override
    public void updateRepeat(boolean enable) {
        // repeatBt is not null-checked, so a subclass must assign it before the control reports a
        // change.
        canRepeat = enable;
        if (enable) {
            repeatBt.setBackgroundResource(R.drawable.bet_rebet_selector);
        } else {
            repeatBt.setBackgroundResource(R.drawable.bet_rebet_cant);
        }
    }

    @Override
    public void updateCommit(boolean enable) {
        canCommit = enable;
        if (enable) {
            commitBt.setBackgroundResource(R.drawable.bet_commit_selector);
            // Clickability follows the enabled state, so a disabled commit button ignores taps as
            // well as looking disabled.
            commitBt.setClickable(true);
            if (betSend != null) {
                betSend.setVisibility(View.VISIBLE);
            }
        } else {
            commitBt.setBackgroundResource(R.drawable.bet_commit_cant);
            commitBt.setClickable(false);
            if (betSend != null) {
                betSend.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void updateDouble(boolean enable) {
        if(doubleBt != null){
            doubleBt.setEnabled(enable);
        }
    }

    /**
     * Public flags holding the last enabled state reported for each button.
     */
    public boolean canCancel, canUndo, canRepeat, canCommit;

    @Override
    public void hide() {
        // Toggles the chip view between visible and invisible on each call.
        if (customChipsView.getVisibility() == View.VISIBLE) {
            customChipsView.setVisibility(View.INVISIBLE);
        } else {
            customChipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the controls, chip stacks, chip view and buttons; after this the null checks
        // make the forwarding methods do nothing for the controls.
        modle = null;
        modle1 = null;
        control = null;
        control1 = null;

        if (customChipsView != null) {
            customChipsView.destroy();
            customChipsView = null;
        }
        cancelBt = null;
        undoBt = null;
        repeatBt = null;
        commitBt = null;
        betSend = null;
        doubleBt = null;
    }
}
