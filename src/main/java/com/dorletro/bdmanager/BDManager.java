/*
 * Hosts the Unity player and connects it to the ByteDance ad SDK for full-screen video, rewarded
 * video and banner express ads. Init must run before any Load or Show call, since every one of
 * them uses the ad-native object and banner container that Init sets up. Unity code calls the
 * public methods and gets results back as UnitySendMessage events to the "GameManager" object,
 * each carrying the codeId. Show methods return false and start a load when no ad is ready, so
 * callers retry later. Video ads reload themselves after closing, and banners keep per-codeId
 * state in three maps.
 */
package com.dorletro.bdmanager;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.game.plugin.protocol;
import com.dorletro.bdmanager.service.AppDownloadStatusListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.List;

import utils.gamebox.req.ProtocolBase;

/**
 * Unity calls these methods from its own thread, so every view change is posted through
 * runOnUiThread.
 */
public class BDManager extends UnityPlayerActivity {
    /**
     * Set in onCreate; Init's UI runnable uses it to attach the banner container.
     */
    public static BDManager mInstance;
    public static TTAdManager mManager;
    /**
     * Created in Init and bound to this activity; every load request goes through it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Stays null from the start of a load until its load callback, so ShowInterVideo can use null
     * to mean "not ready".
     */
    private TTFullScreenVideoAd mFullScreenVideoAd;
    /**
     * Follows the same null-until-loaded rule as the full-screen ad, checked by ShowRewardVideo.
     */
    private TTRewardVideoAd mRewardVideoAd;
    private Context mContext;
    /**
     * Full-screen overlay above the Unity view that holds at most one banner layout at a time.
     */
    private RelativeLayout mBannerContainer;
    /**
     * Keyed by codeId, like the two maps below: the last loaded ad, which is destroyed before that
     * codeId loads again.
     */
    private HashMap<String, TTNativeExpressAd> mBannerMap;
    /**
     * An entry exists only between a successful banner load and the next reload of that codeId, so
     * ShowBanner treats its presence as "ready".
     */
    private HashMap<String, RelativeLayout> mBannerLayoutMap;
    /**
     * Holds {width, height, horizontal gravity code, vertical gravity code} per codeId. An entry
     * is added on the first LoadBanner call and never replaced or removed, so later reloads reuse
     * the first call's gravity codes.
     */
    private HashMap<String, int[]> mBannerValue;
    /**
     * Set by each video load and used when a Show call must load first; defaults to 1.
     */
    private int mOrientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(this);
        super.onCreate(savedInstanceState);
        mInstance = this;
        // The application context is used for the layouts and the SDK, so they do not depend on
        // this activity's context.
        mContext = getApplicationContext();
        mBannerContainer = new RelativeLayout(mContext);
        mBannerMap = new HashMap<String, TTNativeExpressAd>();
        mBannerLayoutMap = new HashMap<String, RelativeLayout>();
        mBannerValue = new HashMap<String, int[]>();
        mOrientation = 1;
    }

    public void Init(String AppId, String AppName, boolean IsDebug){
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(IsDebug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .globalDownloadListener(new AppDownloadStatusListener(mContext))
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();

        TTAdSdk.init(mContext, config);
        mManager = TTAdSdk.getAdManager();
        // The ad-native object gets this activity rather than the application context.
        mTTAdNative = mManager.createAdNative(this);
        mManager.requestPermissionIfNecessary(mContext);

        // Views may only be changed on the UI thread, so the container is attached from a posted
        // runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container fills the parent, so gravity inside each banner layout can place a
                // banner anywhere on screen.
                mInstance.addContentView(mBannerContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void LoadInteractionAd(final String codeId,final int orientation){
        // Clearing the old ad first makes ShowInterVideo return false until the new one is loaded.
        mFullScreenVideoAd = null;
        mOrientation = orientation;
        final AdSlot FullAdSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        // An error leaves the ad null, so the next ShowInterVideo call starts another load.
        mTTAdNative.loadFullScreenVideoAd(FullAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                mFullScreenVideoAd = ttFullScreenVideoAd;
                mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        UnityPlayer.UnitySendMessage("GameManager","OnByteDanceVideoStart",codeId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        UnityPlayer.UnitySendMessage("GameManager","OnByteDanceVideoClose",codeId);
                        // Reloading on close with the same codeId and orientation readies the next
                        // ad before Unity asks for it.
                        LoadInteractionAd(codeId,orientation);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    public void LoadRewardVideoAd(final String codeId,final int orientation){
        // Cleared for the same reason as in LoadInteractionAd, so ShowRewardVideo waits for the
        // new ad.
        mRewardVideoAd = null;
        mOrientation = orientation;
        final AdSlot rewardVideoAdSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadRewardVideoAd(rewardVideoAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mRewardVideoAd = ttRewardVideoAd;
                mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        UnityPlayer.UnitySendMessage("GameManager","OnByteDanceVideoStart",codeId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        UnityPlayer.UnitySendMessage("GameManager","OnByteDanceVideoClose",codeId);
                        // As with full-screen video, closing starts the next load at once.
                        LoadRewardVideoAd(codeId,orientation);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Sent only when the SDK verified the reward.
                        if(rewardVerify)
                            UnityPlayer.UnitySendMessage("GameManager","OnByteDanceReward",codeId);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skip is reported separately from close; both may reach Unity for the
                        // same viewing.
                        UnityPlayer.UnitySendMessage("GameManager","OnByteDanceVideoSkip",codeId);
                    }
                });
            }
        });
    }

    public void LoadBanner(final String codeId,int Width, int Height, int Gravity_H, int Gravity_V){
        // A known codeId keeps its stored values; only new codeIds record this call's arguments.
        if (mBannerValue.containsKey(codeId)){
            // The previous ad for this codeId is destroyed and its layout unregistered, so
            // ShowBanner loads again until the new ad is in.
            if (mBannerMap.containsKey(codeId))
                mBannerMap.get(codeId).destroy();
            mBannerLayoutMap.remove(codeId);
        }else{
            // Order matters: the gravity switch below reads index 2 and 3, and reloads read all
            // four.
            int[] Value = {Width,Height,Gravity_H,Gravity_V};
            mBannerValue.put(codeId,Value);
        }

        // Up to three ads may come back, but only the first is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(Width, Height) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad, nothing is registered, so ShowBanner keeps returning false and
                // loading again.
                if(ads == null || ads.size() == 0)
                    return;
                TTNativeExpressAd bannerAd = ads.get(0);
                // Slide interval in milliseconds, here 30 seconds.
                bannerAd.setSlideIntervalTime(30*1000);
                mBannerMap.put(codeId, bannerAd);

                // A full-screen wrapper per codeId; its gravity, not the banner view, decides
                // where the banner sits.
                RelativeLayout Layout = new RelativeLayout(mContext);
                Layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Horizontal code -1 means left, 1 means right, any other value centers. For
                // example, codes (0, -1) give a banner centered at the bottom.
                if(mBannerValue.get(codeId)[2] == -1){
                    Layout.setHorizontalGravity(Gravity.LEFT);
                }else if(mBannerValue.get(codeId)[2] == 1){
                    Layout.setHorizontalGravity(Gravity.RIGHT);
                }else{
                    Layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
                }

                // Vertical code -1 means bottom, 1 means top, any other value centers.
                if(mBannerValue.get(codeId)[3] == -1){
                    Layout.setVerticalGravity(Gravity.BOTTOM);
                }else if(mBannerValue.get(codeId)[3] == 1){
                    Layout.setVerticalGravity(Gravity.TOP);
                }else{
                    Layout.setVerticalGravity(Gravity.CENTER_VERTICAL);
                }

                // The layout is registered before rendering ends, so ShowBanner may show it empty;
                // the banner view appears once onRenderSuccess adds it.
                mBannerLayoutMap.put(codeId,Layout);

                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // A failed render leaves the layout empty but still registered.
                        mBannerLayoutMap.get(codeId).addView(view);
                    }
                });
                //dislike设置
                bannerAd.setDislikeCallback(BDManager.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Removes the disliked banner from screen, then reloads with the stored
                        // values; that reload destroys this ad and unregisters its layout.
                        HideBanner(codeId);
                        int[] Value = mBannerValue.get(codeId);
                        LoadBanner(codeId,Value[0],Value[1],Value[2],Value[3]);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                //调用render开始渲染广告
                bannerAd.render();
            }
        });
    }

    /**
     * Returns true only when a layout for codeId is registered. An unknown codeId with no stored
     * values returns false and starts no load.
     */
    public boolean ShowBanner(String codeId){
        if(!mBannerLayoutMap.containsKey(codeId)){
            if(mBannerValue.containsKey(codeId)){
                int[] Value = mBannerValue.get(codeId);
                LoadBanner(codeId,Value[0],Value[1],Value[2],Value[3]);
            }
            return false;
        }else{
            // Taken now, as a reload from this thread may unregister it before the post runs.
            final RelativeLayout Layout = mBannerLayoutMap.get(codeId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing the container first keeps one banner on screen; showing a second
                    // codeId replaces the first.
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(Layout);
                }
            });
            return true;
        }
    }

    /**
     * Only removes the layout from the container; the ad and layout stay registered, so ShowBanner
     * can show them again without a new load.
     */
    public void HideBanner(String codeId){
        if(mBannerLayoutMap.containsKey(codeId)){
            final RelativeLayout Layout = mBannerLayoutMap.get(codeId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerContainer.removeView(Layout);
                }
            });
        }
    }

    /**
     * With no loaded ad, loads with the last orientation used by any video load and returns false;
     * the caller should retry.
     */
    public boolean ShowRewardVideo(String codeId){
        if(mRewardVideoAd == null){
            LoadRewardVideoAd(codeId,mOrientation);
            return false;
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the runnable runs; the ad is cleared only when the
                    // close callback starts the next load.
                    mRewardVideoAd.showRewardVideoAd(BDManager.this);
                }
            });
            return true;
        }
    }

    /**
     * Follows the same load-or-show rule as ShowRewardVideo, using the full-screen ad and its
     * loader.
     */
    public boolean ShowInterVideo(String codeId){
        if(mFullScreenVideoAd == null){
            LoadInteractionAd(codeId,mOrientation);
            return false;
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFullScreenVideoAd.showFullScreenVideoAd(BDManager.this);
                }
            });
            return true;
        }
    }

    /**
     * onStart runs on every start of the activity, so this request is posted each time, before
     * super.onStart.
     */
    @Override
    protected void onStart() {
        ProtocolBase.postRequest(this);
        super.onStart();
    }
}
