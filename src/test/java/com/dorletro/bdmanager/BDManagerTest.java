/*
 * Checks BDManager, the Unity-facing activity, against the stub ad SDK. Every test launches the
 * activity and calls Init first, then drives loads and shows and reads back from the "Unity" log
 * what the game object would have received. The stub loads answer synchronously, so a show right
 * after a load finds the ad ready. The stub manager's ads list counts every ad handed out, which
 * is how the tests tell whether a reload happened. The banner tests find the container that
 * BDManager adds as the only child of the content view.
 */
package com.dorletro.bdmanager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.PendingBannerAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorletro.dohomework.resources.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDManagerTest {
    private BDManager activity;

    @Before
    public void launchAndInit() {
        // setup() takes the activity through create, start and resume; Init then adds the banner
        // container that bannerContainer() looks for.
        activity = Robolectric.buildActivity(BDManager.class).setup().get();
        activity.Init("app", "Homework", false);
    }

    /** What "GameManager" received, one "GameManager.Method(codeId)" line a message. */
    private static List<String> received() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ViewGroup bannerContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Fails unless exactly one child sits under content, so a second container being added
        // would also be caught.
        assertEquals(1, content.getChildCount());
        return (ViewGroup) content.getChildAt(0);
    }

    @Test
    public void launchCallsThePlugInAndInitPutsTheBannerContainerOnScreen() {
        // The plug-in stubs log two GameBox lines during launch.
        assertEquals(2, ShadowLog.getLogsForTag("GameBox").size());
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void fullScreenVideoReportsStartAndCloseThenLoadsTheNext() {
        activity.LoadInteractionAd("full", 1);
        assertTrue(activity.ShowInterVideo("full"));
        assertEquals(asList("GameManager.OnByteDanceVideoStart(full)", "GameManager.OnByteDanceVideoClose(full)"), received());
        // Two ads in the stub's list: the one just shown, plus the next one BDManager loaded after
        // the close.
        assertEquals(2, BDManager.mManager.ads.size());
        // The second show uses that preloaded ad and adds another start and close pair, making 4
        // messages.
        assertTrue(activity.ShowInterVideo("full"));
        assertEquals(4, received().size());
    }

    @Test
    public void rewardVideoReportsStartRewardAndCloseThenLoadsTheNext() {
        activity.LoadRewardVideoAd("reward", 1);
        assertTrue(activity.ShowRewardVideo("reward"));
        assertEquals(asList("GameManager.OnByteDanceVideoStart(reward)", "GameManager.OnByteDanceReward(reward)",
                "GameManager.OnByteDanceVideoClose(reward)"), received());
        assertEquals(2, BDManager.mManager.ads.size());
    }

    @Test
    public void skippedRewardVideoReportsTheSkipButNoUnverifiedReward() {
        activity.LoadRewardVideoAd("reward", 1);
        // Takes the listener that BDManager registered on the loaded ad, so the test can fire the
        // callbacks in its own order.
        TTRewardVideoAd.RewardAdInteractionListener listener = ((TTRewardVideoAd) BDManager.mManager.ads.get(0)).listener;
        listener.onAdShow();
        listener.onSkippedVideo();
        // A reward verify of false must give no OnByteDanceReward message; only the skip shows.
        listener.onRewardVerify(false, 1, "金币");
        listener.onAdClose();
        assertEquals(asList("GameManager.OnByteDanceVideoStart(reward)", "GameManager.OnByteDanceVideoSkip(reward)",
                "GameManager.OnByteDanceVideoClose(reward)"), received());
    }

    @Test
    public void bannerIsPlacedByItsGravityCodesOneAtATimeAndHidden() {
        ViewGroup container = bannerContainer();
        String[] codeIds = {"left-top", "right-bottom", "center"};
        // Each pair is horizontal then vertical: first code -1 left, 1 right, 0 centre; second
        // code 1 top, -1 bottom, 0 centre. For example, {1, -1} gives RIGHT | BOTTOM.
        int[][] codes = {{-1, 1}, {1, -1}, {0, 0}};
        int[] gravities = {Gravity.LEFT | Gravity.TOP, Gravity.RIGHT | Gravity.BOTTOM, Gravity.CENTER};
        for (int i = 0; i < codeIds.length; i++) {
            activity.LoadBanner(codeIds[i], 320, 50, codes[i][0], codes[i][1]);
            assertTrue(activity.ShowBanner(codeIds[i]));
            // Still one child after every show: a new banner replaces the previous one instead of
            // stacking.
            assertEquals(1, container.getChildCount());
            RelativeLayout layout = (RelativeLayout) container.getChildAt(0);
            assertEquals(gravities[i], layout.getGravity());
            assertEquals(1, layout.getChildCount());
        }
        // Hiding by the last shown id empties the container.
        activity.HideBanner("center");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void dislikedBannerIsHiddenAndReloaded() {
        ViewGroup container = bannerContainer();
        activity.LoadBanner("banner", 320, 50, 0, -1);
        activity.ShowBanner("banner");
        View shown = container.getChildAt(0);
        TTNativeExpressAd disliked = (TTNativeExpressAd) BDManager.mManager.ads.get(0);
        // Fires the dislike as the SDK would when the user picks a reason.
        disliked.dislikeCallback.onSelected(0, "not interested");
        assertEquals(0, container.getChildCount());
        assertTrue(disliked.destroyed);
        // The disliked ad was destroyed and a replacement loaded, so the next show succeeds with a
        // new layout at the same gravity.
        assertTrue(activity.ShowBanner("banner"));
        RelativeLayout layout = (RelativeLayout) container.getChildAt(0);
        assertNotSame(shown, layout);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, layout.getGravity());
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void dislikedBannerWhoseReloadIsPendingIsNotShown() {
        activity.LoadBanner("banner", 320, 50, 0, -1);
        // Swaps in the loader whose banner loads never answer, so the reload that the dislike
        // starts stays pending.
        ReflectionHelpers.setField(activity, "mTTAdNative", new PendingBannerAdNative());
        ((TTNativeExpressAd) BDManager.mManager.ads.get(0)).dislikeCallback.onSelected(0, "not interested");
        // With the old ad gone and no new one arrived, ShowBanner reports false and puts nothing
        // on screen.
        assertFalse(activity.ShowBanner("banner"));
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void showBeforeAnyLoadReturnsFalseAndItsLoadMakesTheNextShowWork() {
        // A show with nothing loaded returns false but starts a load, which the synchronous stub
        // finishes at once, so the next show succeeds.
        assertFalse(activity.ShowInterVideo("full"));
        assertTrue(activity.ShowInterVideo("full"));
        assertFalse(activity.ShowRewardVideo("reward"));
        assertTrue(activity.ShowRewardVideo("reward"));
    }

    @Test
    public void emptyCodeIdLeavesNothingLoaded() {
        // The stub answers an empty code id with an error, so no ad is ever stored.
        activity.LoadInteractionAd("", 1);
        activity.LoadRewardVideoAd("", 1);
        activity.LoadBanner("", 320, 50, 0, 0);
        // The second pass checks that the failed shows left no loaded ad behind either.
        for (int i = 0; i < 2; i++) {
            assertFalse(activity.ShowInterVideo(""));
            assertFalse(activity.ShowRewardVideo(""));
            assertFalse(activity.ShowBanner(""));
        }
        assertTrue(BDManager.mManager.ads.isEmpty());
        assertTrue(received().isEmpty());
    }

    @Test
    public void showBannerOfAnIdNeverLoadedReturnsFalseAndLoadsNothing() {
        // Unlike the video shows, a banner show for an unknown id starts no load.
        assertFalse(activity.ShowBanner("never"));
        assertTrue(BDManager.mManager.ads.isEmpty());
    }

    @Test
    public void appDownloadsPostOneNotificationEachUpdatedInPlace() {
        // This is the listener BDManager handed to TTAdSdk.init during Init.
        TTGlobalAppDownloadListener listener = TTAdSdk.config.globalDownloadListener;
        listener.onDownloadActive(1, "Puzzle", 1000, 4000);
        listener.onDownloadPaused(2, "Racer", 0, 2000);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // One notification per download id, here ids 1 and 2.
        assertEquals(2, shadowOf(notifications).size());
        // contentView is inflated against the activity so the texts the listener set can be read
        // back.
        View view = shadowOf(notifications).getNotification(1).contentView.apply(activity, null);
        assertEquals("Puzzle", text(view, R.id.desc));
        // 1000 and 4000 bytes format as 1.00 kB and 4.00 kB.
        assertEquals("1.00 kB / 4.00 kB", text(view, R.id.download_size));
        assertEquals("Downloading", text(view, R.id.download_status));
        assertEquals(View.GONE, view.findViewById(R.id.download_success).getVisibility());

        listener.onDownloadFinished(1, "Puzzle", 4000, 4000);
        // Still two: finishing id 1 replaced its notification rather than adding another.
        assertEquals(2, shadowOf(notifications).size());
        view = shadowOf(notifications).getNotification(1).contentView.apply(activity, null);
        assertEquals(View.GONE, view.findViewById(R.id.download_text).getVisibility());
        assertEquals("4.00 kB", text(view, R.id.download_success_size));
        assertEquals("Finished", text(view, R.id.download_success_status));
    }
}
