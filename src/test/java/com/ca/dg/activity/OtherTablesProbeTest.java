package com.ca.dg.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.viewModel.TableViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OtherTablesProbeTest {
    static void tap(View v, int x, int y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static BetSpot spot(BetBaseView view, String name) throws Exception {
        Field f = BetBaseView.class.getDeclaredField("mAll");
        f.setAccessible(true);
        for (BetSpot s : (BetSpot[]) f.get(view)) if (s.name.equals(name)) return s;
        StringBuilder all = new StringBuilder();
        for (BetSpot s : (BetSpot[]) f.get(view)) all.append(s.name).append(' ');
        throw new AssertionError("no " + name + " in " + all);
    }

    static void tapSpot(BetBaseView view, String name) throws Exception {
        BetSpot s = spot(view, name);
        int x = s.triLeft != 0 ? (s.left + s.right + s.triLeft + s.triRight) / 4 : (s.left + s.right) / 2;
        int y = s.triLeft != 0 ? (s.top + s.bottom + s.triTop + s.triBottom) / 4 : (s.top + s.bottom) / 2;
        System.out.println("PROBE tap " + name + " at " + x + "," + y + " view " + view.getWidth() + "x" + view.getHeight());
        tap(view, x, y);
    }

    void run(int gameId, int tableId, Class<? extends GameBaseActivity> type, String spotName) throws Exception {
        try (DgTestSupport dg = new DgTestSupport()) {
            MainDGActivity lobby = dg.lobby(gameId);
            GameBaseActivity table;
            if (tableId == 0) {
                UIHelper.reset();
                DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
                table = DgTestSupport.next(type);
                tableId = AppVariable.getUserInTable();
            } else {
                AppVariable.setUserInTable(tableId);
                lobby.startActivity(new android.content.Intent(lobby, type));
                table = DgTestSupport.next(type);
            }
            DgTestSupport.last.windowFocusChanged(true);
            TableViewModel t = AppVariable.getTableMap().get(tableId);
            GameBaseActivity tb = table;
            DgTestSupport.waitFor(() -> t.getState() == 1 && t.getCountDown() >= 8 && tb.betFragment.control.isCommitSuccess());
            BetBaseView view = tb.betFragment.control.view;
            System.out.println("PROBE limit=" + ((android.widget.TextView) table.findViewById(R.id.table_limit)).getText());
            tapSpot(view, spotName);
            System.out.println("PROBE canCommit=" + table.betFragment.canCommit);
            table.betCommit(null);
            DgTestSupport.waitFor(() -> DgTestSupport.lastToast() != null);
            System.out.println("PROBE toast=" + DgTestSupport.lastToast() + " bal=" + AppVariable.getMemberInit().getMember().getBalance());
            long end = System.currentTimeMillis() + 5000;
            int last = -1;
            while (System.currentTimeMillis() < end) {
                DgTestSupport.waitFor(() -> true);
                if (t.getState() != last) {
                    last = t.getState();
                    System.out.println("PROBE state=" + last + " result=" + t.getResult() + " poker=" + t.getPoker() + " toast=" + DgTestSupport.lastToast()
                            + " bal=" + AppVariable.getMemberInit().getMember().getBalance() + " luzi=" + t.getLuzi());
                }
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void bull() throws Exception {
        run(7, 0, BullActivity.class, "player1Equal");
    }

    @Test
    public void sicbo() throws Exception {
        run(5, 0, BelsaTorActivity.class, "big");
    }

    @Test
    public void roulette() throws Exception {
        run(4, 0, RouletteActivity.class, "red");
    }

    @Test
    public void three() throws Exception {
        run(1, 11101, ThreeCardActivity.class, "black");
    }

    @Test
    public void fast() throws Exception {
        run(1, 11201, JiSuBelsaTorActivity.class, "big");
    }

    @Test
    public void sedie() throws Exception {
        run(1, 71401, SeDieActivity.class, "even");
    }
}
