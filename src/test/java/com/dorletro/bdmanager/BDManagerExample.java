/*
 * Drives one session in Robolectric: Init, then load and show a full-screen video, a reward video
 * and a banner, and finally print, in order, every message the UnityPlayer stub logged under
 * "Unity".
 */
package com.dorletro.bdmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity game's part, launching BDManager and calling it as the game's C#
 * would, then prints what "GameManager" received. Run it with: mvn -q test -Dtest=BDManagerExample
 */
@RunWith(RobolectricTestRunner.class)
public class BDManagerExample {
    @Test
    public void run() {
        BDManager manager = Robolectric.buildActivity(BDManager.class).setup().get();
        manager.Init("example-app", "Homework", true);
        manager.LoadInteractionAd("full-screen-video", 1);
        manager.ShowInterVideo("full-screen-video");
        manager.LoadRewardVideoAd("reward-video", 1);
        manager.ShowRewardVideo("reward-video");
        // Codes 0 and -1 put the banner at the bottom, centred horizontally, as BDManagerTest
        // checks.
        manager.LoadBanner("banner", 600, 90, 0, -1);
        System.out.println("ShowBanner: " + manager.ShowBanner("banner"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println(item.msg);
        }
    }
}
