/*
 * Keeps the index of the shown fragment and builds one transaction per switch that hides it and
 * shows or adds the target. Each fragment therefore keeps its view and state between switches.
 * release ends use by clearing the list and dropping the activity.
 */
package happy.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one of a screen's fragments in its container; each is added on first show and hidden,
 * not destroyed, when another is shown.
 */
public class FragmentSwitcher {
    private FragmentActivity activity;
    private final int containerId;
    private final List<Fragment> fragments;
    private int current = -1;

    public FragmentSwitcher(FragmentActivity activity, int containerId, List<Fragment> fragments) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void switchTo(int position) {
        // Ignores a repeat of the shown index, an out-of-range index, and any call made after
        // release.
        if (activity == null || position == current || position < 0 || position >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        Fragment next = fragments.get(position);
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            // The fragment's tag is its index as text, e.g. "2".
            transaction.add(containerId, next, String.valueOf(position));
        }
        // Allows the commit after the activity has saved its state, where commit would throw.
        transaction.commitAllowingStateLoss();
        current = position;
    }

    public void release() {
        // This is the caller's own list, because the constructor keeps it as given.
        fragments.clear();
        activity = null;
    }
}
