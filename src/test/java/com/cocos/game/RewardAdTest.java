/*
 * Tests reward ads that the script requests through AppActivity.getRewardAD, with a JSON naming
 * typeName and idx. It also tests the preloading manager started by initRewardAdManager. v0.AdSdk
 * logs each load as "loadRewardVideoAd codeId=…", and its static switches make chosen code IDs
 * fail or set how the next show ends. Each result goes back to the script as success, skip or
 * fail, carrying the request's JSON. Without the manager, each request loads its slot's own code
 * ID. With it, one ad is kept preloaded and code IDs are tried in order.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import v0.AdSdk;

public class RewardAdTest extends AppTestBase {
    private static final String BUY_BOOK = "{\"typeName\":\"BuyBook\",\"idx\":\"2\"}";
    private static final String STUDY = "{\"typeName\":\"Study\",\"idx\":\"1\"}";

    @Before
    public void start() {
        startApp();
    }

    /** The code IDs loaded so far, in order. */
    private static List<String> loads() {
        // Keeps only load lines and strips the prefix, e.g. "loadRewardVideoAd codeId=974496792"
        // becomes "974496792".
        return logs("AdSdk").stream().filter(line -> line.startsWith("loadRewardVideoAd codeId="))
                .map(line -> line.substring("loadRewardVideoAd codeId=".length())).collect(Collectors.toList());
    }

    @Test
    public void rewardAdLoadsFromItsSlotShowsAndSendsSuccessWithTheSameJson() {
        AppActivity.getRewardAD(BUY_BOOK);
        AppActivity.getRewardAD(STUDY);

        // BuyBook with idx 2 and Study with idx 1 load different code IDs, in call order.
        assertEquals(Arrays.asList("974496792", "973742957"), loads());
        assertEquals(Arrays.asList("success " + BUY_BOOK, "success " + STUDY), script());
        // containsAll ignores order. The per-slot event name is typeName followed by idx, e.g.
        // "BuyBook2".
        assertTrue(logs("TapTapEvent").containsAll(Arrays.asList("onAdShow {}", "onVideoComplete {}", "BuyBook2 {}",
                "onRewardArrived {}", "onAdClose {}", "Study1 {}")));
    }

    @Test
    public void rewardAdWithoutTypeNameSendsNothingAndLogsTheError() {
        AppActivity.getRewardAD("{\"idx\":\"1\"}");

        // A request without typeName loads nothing and sends nothing; the only trace is an error
        // line logged under AppActivity.
        assertEquals(Collections.emptyList(), script());
        assertEquals(Collections.emptyList(), loads());
        assertTrue(logged("AppActivity", "getRewardAD"));
    }

    @Test
    public void skippedAndFailedVideosSendSkipAndFailWithTheSameJson() {
        // nextShow is set before each request because it steers only the next show.
        AdSdk.nextShow = "skip";
        AppActivity.getRewardAD(BUY_BOOK);
        AdSdk.nextShow = "error";
        AppActivity.getRewardAD(STUDY);

        assertEquals(Arrays.asList("skip " + BUY_BOOK, "fail " + STUDY), script());
    }

    @Test
    public void managerShowsItsPreloadedAdAndPreloadsTheNextAfterClose() {
        AppActivity.initRewardAdManager();
        // Starting the manager preloads the first code ID at once.
        assertEquals(Collections.singletonList("YOUR_CODE_ID_1"), loads());

        AppActivity.getRewardAD(STUDY);

        assertEquals(Collections.singletonList("success " + STUDY), script());
        // The second load of the same ID is the preload made after the ad closed.
        assertEquals(Arrays.asList("YOUR_CODE_ID_1", "YOUR_CODE_ID_1"), loads());
    }

    @Test
    public void managerWaterfallMovesToTheNextCodeIdOnALoadFailure() {
        AdSdk.failingCodeIds.add("YOUR_CODE_ID_1");
        AppActivity.initRewardAdManager();
        // YOUR_CODE_ID_1 fails, so the manager moves on to YOUR_CODE_ID_2, which loads and is the
        // ad later shown.
        assertEquals(Arrays.asList("YOUR_CODE_ID_1", "YOUR_CODE_ID_2"), loads());

        AdSdk.nextShow = "skip";
        AppActivity.getRewardAD(BUY_BOOK);
        assertEquals(Collections.singletonList("skip " + BUY_BOOK), script());
    }

    @Test
    public void managerStopsAfterTheLastCodeIdAndWithNothingLoadedSendsFailAtOnceAndPreloads() {
        AdSdk.failingCodeIds.addAll(Arrays.asList("YOUR_CODE_ID_1", "YOUR_CODE_ID_2", "YOUR_CODE_ID_3"));
        AppActivity.initRewardAdManager();
        assertEquals(Arrays.asList("YOUR_CODE_ID_1", "YOUR_CODE_ID_2", "YOUR_CODE_ID_3"), loads());

        AdSdk.failingCodeIds.clear();
        AppActivity.getRewardAD(BUY_BOOK);

        // With all three IDs failed nothing is loaded, so fail is sent at once with empty data
        // instead of the request's JSON. A new preload then starts again from YOUR_CODE_ID_1,
        // which now loads because the failures were cleared.
        assertEquals(Collections.singletonList("fail "), script());
        assertEquals(Arrays.asList("YOUR_CODE_ID_1", "YOUR_CODE_ID_2", "YOUR_CODE_ID_3", "YOUR_CODE_ID_1"), loads());
    }
}
