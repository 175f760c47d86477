// Stand-in for the Cocos2d-x engine view that Cocos2dxUtils drives; the engine (a native renderer)
// is not rebuilt here. It gives an empty, see-through overlay frame, and it has no GL thread, so the
// engine work queued through updateView/runOnGLThread (Cocos2dxUtils' native calls) is not run.
package org.cocos2dx.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

class Cocos2dxView {
    private FrameLayout frameLayout;

    void init(Context context, int mode, Handler uiHandler) {
        frameLayout = new FrameLayout(context);
    }

    FrameLayout getFrameLayout() {
        return frameLayout;
    }

    /** Queues work for the engine's GL thread, which only the native engine starts. */
    void updateView(Runnable event) {
    }

    void runOnGLThread(Runnable event) {
    }
}
