/*
 * Keeps the teen flag in MmkvStore, false when never set, and calls each registered listener with
 * the new value whenever it is set.
 */
package com.zalveren.kid.teen;

import com.zalveren.miaolive.util.MmkvStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Teen (minor) mode: whether it is on, kept across starts, and the screens told when it changes.
 */
public class TeenModeManager {
    private static final String KEY_TEEN_MODE = "teen_mode";
    private static final List<Function1<Boolean, Unit>> listeners = new ArrayList<>();

    public static boolean isTeenMode() {
        return MmkvStore.getBoolean(KEY_TEEN_MODE, false);
    }

    public static void setTeenMode(boolean on) {
        MmkvStore.putBoolean(KEY_TEEN_MODE, on);
        // Iterates a copy so a listener may register or unregister during the call without
        // breaking the loop.
        for (Function1<Boolean, Unit> listener : new ArrayList<>(listeners)) {
            listener.invoke(on);
        }
    }

    public static void register(Function1<Boolean, Unit> listener) {
        // A listener already in the list, compared by equals, is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Function1<Boolean, Unit> listener) {
        listeners.remove(listener);
    }
}
