/*
 * Checks which stream paths the test server reports as open while a table shows live video, with
 * video stored as on before each test starts. playing holds only when exactly that one path is
 * open and the loading overlay is invisible, and the tests poll it through DgTestSupport.waitFor.
 * The first test covers the line picker, which moves the path from line one to line two, then
 * turning video off and on, then stopping and restarting the activity. The second opens the tables
 * of game ids 4 and 5 in turn and checks each one's own stream path.
 */
package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Live video on a table: the player follows the screen, the video switch and the line switch. */
@RunWith(RobolectricTestRunner.class)
public class MediaVideoTest {
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        dg = new DgTestSupport();
        // Stored before any activity starts, so the table reads video as on when it is created.
        SPManager.getInstance(RuntimeEnvironment.getApplication()).put("isVideoOn", true);
    }

    @After
    public void tearDown() {
        dg.close();
    }

    private boolean playing(GameBaseActivity table, String path) {
        // Comparing with a singleton set fails if any other stream is still open, for example the
        // old line after a switch.
        return dg.server.streams().equals(Collections.singleton(path))
                && table.videoFragment.getView().findViewById(R.id.loading_rl).getVisibility() == View.INVISIBLE;
    }

    @Test
    public void videoFollowsTheScreenTheSwitchAndTheLine() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        BaccaratActivity table = DgTestSupport.next(BaccaratActivity.class);
        DgTestSupport.waitFor(() -> playing(table, "/live1/table10101/stream10101s"));

        table.findViewById(R.id.signal_state).performClick();
        View lines = table.findViewById(R.id.lineSwitchView);
        assertEquals(View.VISIBLE, lines.getVisibility());
        ((RadioButton) lines.findViewById(R.id.line2)).setChecked(true);
        // Checking the second radio button stores line index 1 and closes the picker.
        assertEquals(1, AppVariable.getMemberInit().getVideoLine());
        assertEquals(View.GONE, lines.getVisibility());
        DgTestSupport.waitFor(() -> playing(table, "/live2/table10101/stream10101s"));

        table.findViewById(R.id.video_state).performClick();
        // Turning video off must close every stream and bring the loading overlay back.
        DgTestSupport.waitFor(() -> dg.server.streams().isEmpty()
                && table.videoFragment.getView().findViewById(R.id.loading_rl).getVisibility() == View.VISIBLE);
        table.findViewById(R.id.video_state).performClick();
        DgTestSupport.waitFor(() -> playing(table, "/live2/table10101/stream10101s"));

        // Stopping the activity releases the stream, and restarting reopens it on line two, so the
        // line choice survives the restart.
        DgTestSupport.last.pause().stop();
        DgTestSupport.waitFor(() -> dg.server.streams().isEmpty());
        DgTestSupport.last.restart().start().resume();
        DgTestSupport.waitFor(() -> playing(table, "/live2/table10101/stream10101s"));
    }

    @Test
    public void rouletteAndSicBoPlayInTheirOwnVideoFragments() throws Exception {
        Object[][] tables = {{4, RouletteActivity.class, 10401}, {5, BelsaTorActivity.class, 10501}};
        for (Object[] t : tables) {
            MainDGActivity lobby = dg.lobby((Integer) t[0]);
            DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
            GameBaseActivity table = (GameBaseActivity) DgTestSupport.next((Class<? extends GameBaseActivity>) t[1]);
            DgTestSupport.waitFor(() -> playing(table, "/live1/table" + t[2] + "/stream" + t[2] + "s"));
            // Each table and its lobby are finished, and the table destroyed, before the next game
            // id, so only one stream is expected at a time.
            table.finish();
            DgTestSupport.last.pause().stop().destroy();
            lobby.finish();
        }
    }
}
