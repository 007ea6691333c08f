/*
 * Checks that JinShanMap.JSchannel maps channel names to channel numbers, that two names share one
 * number, and that it holds exactly 35 entries.
 */
package com.ym.sdk.jinshan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JinShanMapTest {
    @Test
    public void mapsChannelNamesToNumbers() {
        assertEquals("8160126", JinShanMap.JSchannel.get("小米渠道"));
        assertEquals("8160105", JinShanMap.JSchannel.get("华为"));
        assertEquals(JinShanMap.JSchannel.get("爱奇艺"), JinShanMap.JSchannel.get("matrix"));
        assertEquals(35, JinShanMap.JSchannel.size());
    }
}
