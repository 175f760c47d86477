// Stand-in for the Facebook SDK (a share service: it starts only with the app's Facebook app id, which
// this build has none of): what a screen hands its activity results to, for the callbacks that wait on them.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            return new Registry();
        }
    }

    /** The callbacks waiting for a result, by request code. */
    final class Registry implements CallbackManager {
        private final Map<Integer, Callback> callbacks = new HashMap<>();

        public interface Callback {
            boolean onActivityResult(int resultCode, Intent data);
        }

        public void register(int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            return callback != null && callback.onActivityResult(resultCode, data);
        }
    }
}
