/*
 * Checks how GameCodeConverter maps table codes to game ids: 10101 gives baccarat, 10301 dragon
 * tiger, and 12345 gives -1. It then checks the English names from GameId.getGameName, where -1
 * yields "unknow". AppVariable.initUserInfo runs before the first name lookup.
 */
package com.ca.dg;

import static org.junit.Assert.assertEquals;

import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameCodeConverter;
import com.ca.dg.constant.GameId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCodeConverterTest {
    @Test
    public void mapsCodesToGamesAndNames() {
        assertEquals(GameId.BACCARAT, GameCodeConverter.toGameType(10101));
        assertEquals(GameId.DRAGON, GameCodeConverter.toGameType(10301));
        assertEquals(-1, GameCodeConverter.toGameType(12345));
        AppVariable.initUserInfo(RuntimeEnvironment.getApplication());
        assertEquals("Dragon Tiger", GameId.getGameName(GameCodeConverter.toGameType(10301)));
        assertEquals("Fan Tan", GameId.getGameName(GameId.FANTAN));
        assertEquals("unknow", GameId.getGameName(GameCodeConverter.toGameType(12345)));
    }
}
