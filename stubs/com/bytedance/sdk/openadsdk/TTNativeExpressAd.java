// Stand-in for the ad SDK, which no registry serves; it has only what this project calls.
// render() draws a placeholder banner: a solid blue box with the word AD, sized as the slot asked,
// and a grey Close button that selects the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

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

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    // A single placeholder has nothing to slide to, and no download listener is ever called.
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (mListener == null) {
                return;
            }
            float density = mContext.getResources().getDisplayMetrics().density;
            FrameLayout view = new FrameLayout(mContext);
            TextView word = new TextView(mContext);
            word.setText("AD");
            word.setTextColor(Color.WHITE);
            word.setBackgroundColor(Color.rgb(21, 101, 192));
            word.setGravity(Gravity.CENTER);
            view.addView(word, new FrameLayout.LayoutParams(
                    (int) (mSlot.expressViewWidth * density), (int) (mSlot.expressViewHeight * density)));
            Button close = new Button(mContext);
            close.setText("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(v -> {
                if (mDislikeCallback != null) {
                    mDislikeCallback.onSelected(0, "Close");
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            mListener.onRenderSuccess(view, mSlot.expressViewWidth, mSlot.expressViewHeight);
        });
    }

    public void destroy() {
        Log.i("TTAdSdk", "banner ad destroyed");
        mListener = null;
        mDislikeCallback = null;
    }
}
