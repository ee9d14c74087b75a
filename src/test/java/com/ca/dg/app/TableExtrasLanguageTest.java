/*
 * Tests how AppVariable picks and keeps the module's language. changeLanguage sets the host's
 * choice, and setLanguage maps codes 1 to 8 to locales. The first test checks that a host choice
 * reaches the lobby and table screens and is restored from SharedPreferences on the next load. The
 * second walks every code and checks the fallback for an unknown one. tearDown resets the host
 * choice so later tests start without it.
 */
package com.ca.dg.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.MainDGActivity;
import com.ca.dg.util.LangUtils;
import com.ca.dg.util.SPManager;
import com.ca.dg.util.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The module's language: the host's choice, the kept one, and the locale of each code. */
@RunWith(RobolectricTestRunner.class)
public class TableExtrasLanguageTest {
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        dg = new DgTestSupport();
    }

    @After
    public void tearDown() {
        // -1 drops the host choice, so later tests are not forced into Korean.
        AppVariable.changeLanguage(-1);
        dg.close();
    }

    @Test
    public void hostChoiceIsAppliedToEveryScreenAndKept() throws Exception {
        AppVariable.changeLanguage(AppVariable.KO);
        MainDGActivity lobby = dg.lobby(1);
        assertEquals(AppVariable.KO, AppVariable.language);
        assertEquals(Locale.KOREAN, lobby.getResources().getConfiguration().getLocales().get(0));
        UIHelper.reset();
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        BaccaratActivity table = DgTestSupport.next(BaccaratActivity.class);
        assertEquals(Locale.KOREAN, table.getResources().getConfiguration().getLocales().get(0));
        table.finish();
        lobby.finish();

        // without a choice from the host, the next start keeps the language
        AppVariable.changeLanguage(-1);
        // Clearing the in-memory code means the value after load can only come from the stored
        // "language" entry.
        AppVariable.language = 0;
        dg.load(DgTestSupport.TOKEN, 1);
        DgTestSupport.next(MainDGActivity.class);
        assertEquals(AppVariable.KO, AppVariable.language);
        assertEquals(AppVariable.KO, (int) SPManager.getInstance().get("language", 0));
    }

    @Test
    public void eachCodeHasItsLocaleAndUnknownCodesFallBack() throws Exception {
        dg.lobby(1);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Indexed by code - 1: code 1 is simplified Chinese and code 8 is Vietnamese.
        Locale[] locales = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH, Locale.KOREAN,
                new Locale("in", "ID"), new Locale("th", "TH"), new Locale("my"), new Locale("vi", "VN")};
        for (int code = 1; code <= 8; code++) {
            AppVariable.setLanguage(code, res);
            assertEquals(locales[code - 1], res.getConfiguration().getLocales().get(0));
            // The JVM default locale follows the chosen code as well.
            assertEquals(locales[code - 1], Locale.getDefault());
            assertEquals(locales[code - 1], LangUtils.getAttachBaseContext(AppVariable.getContext(), code)
                    .getResources().getConfiguration().getLocales().get(0));
            // The one-argument form records the code in AppVariable.language.
            AppVariable.setLanguage(code);
            assertEquals(code, AppVariable.language);
        }
        // an unknown code is Chinese for the module and its wrapped screens, English for setLanguage(code, res)
        AppVariable.setLanguage(9);
        assertEquals(AppVariable.CN, AppVariable.language);
        // The raw code 9 is what gets stored, even though the module falls back to CN.
        assertEquals(9, (int) SPManager.getInstance().get("language", 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, LangUtils.getAttachBaseContext(AppVariable.getContext(), 9).getResources().getConfiguration().getLocales().get(0));
        AppVariable.setLanguage(9, res);
        assertEquals(Locale.ENGLISH, res.getConfiguration().getLocales().get(0));
        // With the resources form, the code stays 9 while the locale falls back to English.
        assertEquals(9, AppVariable.language);
    }
}
