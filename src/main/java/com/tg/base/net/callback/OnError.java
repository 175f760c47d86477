package com.tg.base.net.callback;

import com.tg.base.util.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The error consumer of a request: onError handles the failure and returns true when it did;
 * when it returns false the error's own message is shown.
 */
public interface OnError extends Consumer<Throwable> {

    boolean onError(Throwable throwable) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        if (!onError(throwable)) {
            ToastUtils.show(throwable.getMessage());
        }
    }
}
