/*
 * Tests the tasks dialog, the settings dialog, the avatar picker and the web pages, using helpers
 * from TableExtrasSocialTest and a new DgTestSupport per test. Dialogs are taken from
 * ShadowDialog.getLatestDialog, and list rows are rendered straight from their adapters. Saved
 * settings are checked both in SPManager's SharedPreferences and in AppVariable statics. Chip
 * choices are indexes into one chip list, and tableWithFreshChips resets the shared VisiableChips
 * because it outlives a single test.
 */
package com.ca.dg.activity;

import static com.ca.dg.activity.TableExtrasSocialTest.betOnce;
import static com.ca.dg.activity.TableExtrasSocialTest.enter;
import static com.ca.dg.activity.TableExtrasSocialTest.heard;
import static com.ca.dg.activity.TableExtrasSocialTest.table;
import static com.ca.dg.activity.TableExtrasSocialTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.SPManager;
import com.ca.dg.view.custom.other.CheckedImageView;
import com.ca.dg.view.custom.other.SetHeadView;
import com.ca.dg.view.custom.other.SetOtherView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** Tasks, the settings dialog, the avatar picker and the rules page. */
@RunWith(RobolectricTestRunner.class)
public class TableExtrasSettingsTest {
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        dg = new DgTestSupport();
    }

    @After
    public void tearDown() {
        dg.close();
    }

    /** A table of the lobby with the chips of a fresh install (the process keeps one VisiableChips, tests share it). */
    static BaccaratActivity tableWithFreshChips(MainDGActivity lobby) {
        BaccaratActivity table = enter(lobby, BaccaratActivity.class);
        // Reset after the table opens and before the settings dialog, which reads the current
        // chips when it is shown.
        AppVariable.getVisiableChips().setChips(new Integer[]{2, 3, 4, 5, 6});
        return table;
    }

    /** Row position of a list as its adapter draws it. */
    static View row(ListView list, int position) {
        // With a null convertView each call builds a new row, so a row read after a change
        // reflects the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void tasksListByRangeAndClaimTheReward() throws Exception {
        BaccaratActivity table = table(dg, 1, BaccaratActivity.class);
        table.baseOnClick(table.findViewById(R.id.task_player));
        Dialog tasks = ShadowDialog.getLatestDialog();
        assertTrue(tasks.isShowing());
        ListView list = tasks.findViewById(R.id.list);
        // The Today range lists two tasks once the server's reply arrives.
        DgTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("投注1局", text(row(list, 0), R.id.content));
        assertEquals("0/1", text(row(list, 0), R.id.jindu));
        RadioGroup ranges = tasks.findViewById(R.id.radio_group);
        tasks.findViewById(R.id.week).performClick();
        DgTestSupport.waitFor(() -> "投注20局".equals(text(row(list, 0), R.id.content)));
        // closed on Week and opened again: Today is checked with its list, and Week still switches
        tasks.findViewById(R.id.cancle).performClick();
        // The dialog was closed while Week was selected; reopening it resets the range to Today.
        table.baseOnClick(table.findViewById(R.id.task_player));
        assertEquals(R.id.today, ranges.getCheckedRadioButtonId());
        DgTestSupport.waitFor(() -> "投注1局".equals(text(row(list, 0), R.id.content)));
        tasks.findViewById(R.id.week).performClick();
        DgTestSupport.waitFor(() -> "投注20局".equals(text(row(list, 0), R.id.content)));

        // The listener is registered before the bet so that the 1007 settlement cannot arrive
        // unseen.
        AtomicBoolean settled = heard(b -> b.getCmd() == 1007);
        betOnce(table);
        DgTestSupport.waitFor(settled::get);
        tasks.findViewById(R.id.today).performClick();
        // The claim button appears once the settled bet completes the Today task.
        DgTestSupport.waitFor(() -> row(list, 0).findViewById(R.id.get_btn).getVisibility() == View.VISIBLE);
        double balance = AppVariable.getMemberInit().getMember().getBalance();
        row(list, 0).findViewById(R.id.get_btn).performClick();
        View reward = tasks.findViewById(R.id.get_layout);
        DgTestSupport.waitFor(() -> reward.getVisibility() == View.VISIBLE);
        assertEquals("2", text(tasks, R.id.get_count));
        // The balance rises by the reward shown in get_count.
        assertEquals(balance + 2, AppVariable.getMemberInit().getMember().getBalance(), 0.001);
        DgTestSupport.waitFor(() -> row(list, 0).findViewById(R.id.result_img).getVisibility() == View.VISIBLE);
        tasks.findViewById(R.id.get_sure_btn).performClick();
        assertEquals(View.INVISIBLE, reward.getVisibility());
    }

    @Test
    public void settingsKeepFiveChipsSoundMusicAndVideo() throws Exception {
        BaccaratActivity table = tableWithFreshChips(dg.lobby(1));
        table.baseOnClick(table.findViewById(R.id.set));
        Dialog set = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, set.findViewById(R.id.chip_view).getVisibility());
        // The fresh indexes are {2,3,4,5,6}. chip_10 is index 2, so clicking it deselects that
        // chip, and chip_1k adds index 7, giving {3,4,5,6,7}.
        set.findViewById(R.id.chip_10).performClick();
        set.findViewById(R.id.chip_1k).performClick();
        set.findViewById(R.id.bt).performClick();
        assertEquals(table.getString(R.string.set_chip_suc), DgTestSupport.lastToast());
        assertArrayEquals(new Integer[]{3, 4, 5, 6, 7}, AppVariable.getVisiableChips().getChips());
        // The first chip index is 3, which confirms the list is kept sorted after the change.
        assertEquals(Integer.valueOf(3), AppVariable.getVisiableChips().getChipIndexs().get(0));
        SharedPreferences sp = SPManager.getInstance().getSp();
        // The fifth saved index, 7, is stored under chip4.
        assertEquals(7, sp.getInt("chip4", 0));

        ((RadioGroup) set.findViewById(R.id.set_group)).check(R.id.system_set);
        // Switching to the system tab shows the other view and hides the chip grid.
        SetOtherView system = set.findViewById(R.id.other_view);
        assertEquals(View.VISIBLE, system.getVisibility());
        assertEquals(View.INVISIBLE, set.findViewById(R.id.chip_view).getVisibility());
        ((ToggleButton) system.findViewById(R.id.music_bt)).setChecked(false);
        // Each toggle saves to preferences when it changes; video also updates
        // AppVariable.isVideoOn.
        assertFalse(sp.getBoolean("isMusicOn", true));
        ((ToggleButton) system.findViewById(R.id.video_bt)).setChecked(false);
        assertFalse(sp.getBoolean("isVideoOn", true));
        assertFalse(AppVariable.isVideoOn);
        SeekBar sound = system.findViewById(R.id.sound_seekbar);
        sound.setProgress(0);
        // setProgress alone does not save, so onStopTrackingTouch is called as a finished drag
        // would call it. A sound level of 0 turns the sound toggle off.
        system.onStopTrackingTouch(sound);
        assertFalse(((ToggleButton) system.findViewById(R.id.sound_bt)).isChecked());
        assertFalse(sp.getBoolean("isSoundOn", true));
        SeekBar music = system.findViewById(R.id.music_seekbar);
        // Music at 80 is saved as the level 0.8 and turns music on.
        music.setProgress(80);
        system.onStopTrackingTouch(music);
        assertTrue(((ToggleButton) system.findViewById(R.id.music_bt)).isChecked());
        assertEquals(0.8f, sp.getFloat("musicLevel", 0), 0.001);
    }

    @Test
    public void onlyFiveChipsAreSavedAndTheNextTableShowsThem() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        BaccaratActivity table = tableWithFreshChips(lobby);
        table.baseOnClick(table.findViewById(R.id.set));
        Dialog set = ShadowDialog.getLatestDialog();
        set.findViewById(R.id.chip_10).performClick();
        set.findViewById(R.id.bt).performClick();
        assertEquals(table.getString(R.string.select_chips), DgTestSupport.lastToast());
        assertArrayEquals(new Integer[]{2, 3, 4, 5, 6}, AppVariable.getVisiableChips().getChips());
        set.findViewById(R.id.chip_5).performClick();
        set.findViewById(R.id.chip_5k).performClick();
        set.findViewById(R.id.bt).performClick();
        assertEquals(table.getString(R.string.select_chips), DgTestSupport.lastToast());
        set.findViewById(R.id.chip_5k).performClick();
        set.findViewById(R.id.bt).performClick();
        assertEquals(table.getString(R.string.set_chip_suc), DgTestSupport.lastToast());
        assertArrayEquals(new Integer[]{1, 3, 4, 5, 6}, AppVariable.getVisiableChips().getChips());
        table.finish();

        BaccaratActivity next = enter(lobby, BaccaratActivity.class);
        next.baseOnClick(next.findViewById(R.id.set));
        Dialog again = ShadowDialog.getLatestDialog();
        String[] shown = {"chip_1", "chip_5", "chip_10", "chip_25", "chip_50", "chip_100", "chip_500"};
        boolean[] checked = {false, true, false, true, true, true, true};
        // chip_1 through chip_500 are indexes 0 to 6, so the saved {1,3,4,5,6} checks chip_5,
        // chip_25, chip_50, chip_100 and chip_500. Clicking chip_10 alone leaves four chips
        // selected, and adding chip_5 and chip_5k makes six; both are refused until exactly five
        // remain.
        for (int i = 0; i < shown.length; i++)
            assertEquals(shown[i], checked[i], ((CheckedImageView) again.findViewById(next.getResources().getIdentifier(shown[i], "id", next.getPackageName()))).isChecked);
    }

    @Test
    public void avatarPickerSendsThePortraitAndTheLobbyConfirms() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        SetHeadView picker = new SetHeadView(lobby, null);
        ((ViewGroup) lobby.findViewById(R.id.frag_container)).addView(picker);
        // Idling the main looper lets the picker lay out its grid before the adapter is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView grid = picker.findViewById(R.id.grid);
        // the member's own avatar (image "1") is the one marked
        assertEquals(R.drawable.portrait_ok, shadowOf(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable()).getCreatedFromResId());
        // Only position 0 shows the marked image, and unmarked positions show no drawable.
        assertEquals(null, ((ImageView) grid.getAdapter().getView(1, null, grid)).getDrawable());
        // Picking position 4 and confirming sends it, and the member's image becomes "4" once the
        // lobby's toast confirms it.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        picker.findViewById(R.id.bt).performClick();
        DgTestSupport.waitFor(() -> lobby.getString(R.string.set_head_suc).equals(DgTestSupport.lastToast()));
        // the member keeps its portrait as a grid position
        assertEquals("4", AppVariable.getMemberInit().getMember().getImage());
    }

    @Test
    public void rulesFeedbackAndSpeedTestPagesOpenInTheWebView() throws Exception {
        dg.lobby(1);
        // The stored user name is added to the feedback link as the username query parameter.
        SPManager.getInstance().put("mUserNameStr", "player1");
        String[][] pages = {{"0", "game_rule", "https://static.site-one.example/dgnew/rule/cn/index.html"},
                {"1", "feedback", "https://static.site-one.example/dgnew/feedback/cn/index.html?username=player1"},
                {"2", "net_test", "http://speedtest-one.example/"}};
        for (String[] page : pages) {
            // linkState 0, 1 and 2 pick the rule, feedback and speed-test pages. Each must show
            // its title string, load its link, ask for landscape, and finish on ruleBack.
            Intent intent = new Intent(dg.host, GameRuleActivity.class).putExtra("linkState", Integer.parseInt(page[0]));
            GameRuleActivity rules = Robolectric.buildActivity(GameRuleActivity.class, intent).setup().get();
            int title = rules.getResources().getIdentifier(page[1], "string", rules.getPackageName());
            assertEquals(rules.getString(title), text(rules, R.id.tittleTv));
            assertEquals(page[2], shadowOf((android.webkit.WebView) rules.findViewById(R.id.web)).getLastLoadedUrl());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, rules.getRequestedOrientation());
            rules.ruleBack(null);
            assertTrue(rules.isFinishing());
        }
        // Given a url extra instead, the page loads that address and asks for portrait.
        Intent intent = new Intent(dg.host, GameRuleActivity.class).putExtra("url", "https://page.example/a");
        GameRuleActivity page = Robolectric.buildActivity(GameRuleActivity.class, intent).setup().get();
        assertEquals("https://page.example/a", shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    }
}
