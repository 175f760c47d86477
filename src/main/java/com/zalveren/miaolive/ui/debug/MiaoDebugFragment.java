package com.zalveren.miaolive.ui.debug;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.util.MmkvStore;

/**
 * The debug settings; the room reads whether picture-in-picture is switched on.
 */
public class MiaoDebugFragment extends Fragment {

    public static boolean isPipEnabled() {
        return MmkvStore.getBoolean("debug_pip_enabled", false);
    }
}
