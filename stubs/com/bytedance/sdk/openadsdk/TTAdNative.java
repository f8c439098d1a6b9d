// Stand-in for the ad SDK, which no registry serves; it has only what this project calls.
// Loads answer on the main thread: an empty code id gets onError, otherwise the ads from the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_EMPTY_CODE_ID = 1;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * Unlike the real SDK, which requests ads over the network, this stub builds adCount ads from
     * the slot in a main-looper post, failing only on an empty code id.
     */
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_EMPTY_CODE_ID, "empty code id");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(mContext, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_EMPTY_CODE_ID, "empty code id");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }
}
