package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for a loaded banner (express) ad: rendering it succeeds at once with a plain View of
 * the slot's accepted express size, in dp.
 */
public class TTNativeExpressAd {
    public ExpressAdInteractionListener listener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public boolean destroyed;
    private final Context mContext;
    private final AdSlot mSlot;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Ignored here; in the real SDK this sets how often a carousel banner switches.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener adListener) {
        listener = adListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        float density = mContext.getResources().getDisplayMetrics().density;
        View view = new View(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (mSlot.expressWidth * density), (int) (mSlot.expressHeight * density)));
        listener.onRenderSuccess(view, mSlot.expressWidth, mSlot.expressHeight);
    }

    /**
     * Only sets a flag here; the real destroy releases the ad's view and resources.
     */
    public void destroy() {
        destroyed = true;
    }
}
