package com.ca.dg;

import static org.junit.Assert.assertEquals;

import com.ca.dg.constant.GameCodeConverter;
import com.ca.dg.constant.GameId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCodeConverterTest {
    @Test
    public void mapsCodesToGames() {
        assertEquals(GameId.BACCARAT, GameCodeConverter.toGameType(10101));
        assertEquals(GameId.DRAGON, GameCodeConverter.toGameType(10301));
        assertEquals(-1, GameCodeConverter.toGameType(12345));
    }
}
