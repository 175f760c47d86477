/*
 * A stateless, shared OnError callback for failed follow requests, such as the one in
 * LotteryDialogCallback.onLotteryShare; it shows the followedError string through
 * ToastUtils.showError and returns that call's boolean result.
 */
package com.zalveren.miaolive.live;

import com.tg.base.util.ToastUtils;
import com.tg.base.net.callback.OnError;
import com.zalveren.hz.paopao8.R;

public final class FollowErrorHandler implements OnError {
    public static final FollowErrorHandler instance = new FollowErrorHandler();

    private FollowErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {

        try {
            return ToastUtils.showError(R.string.followedError);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // 原样抛出受检异常，无需在签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write throw rethrow(e), so the
        // compiler sees the catch branch end the method; this method never returns normally.
        throw (T) thrown;
    }
}
