package com.app.ui.fragment;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * The base of the room family's fragments: requests it ends with the fragment, the EventBus
 * registration it drops with the view, its own view models, dialogs found by tag, a plain
 * confirm dialog and the sign-in prompt for tourists.
 */
public class BaseFragment extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The request is disposed when the fragment is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Registers this fragment's @Subscribe methods once; sticky events are delivered now.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * Both buttons go to the listener; it tells them apart by DialogInterface.BUTTON_POSITIVE.
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener)
                .show();
    }

    /**
     * The dialog shown under this tag by the host (the parent fragment manager), or null.
     */
    public BaseDialogFragment findDialog(String tag) {
        return findDialog(getParentFragmentManager(), tag);
    }

    /**
     * The dialog shown under this tag by this fragment, or null.
     */
    public BaseDialogFragment findChildDialog(String tag) {
        return findDialog(getChildFragmentManager(), tag);
    }

    private static BaseDialogFragment findDialog(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof BaseDialogFragment ? (BaseDialogFragment) fragment : null;
    }

    /**
     * A tourist is asked to sign in (bind an account) first.
     */
    public void showLogin() {
        TouristBindDialogFragment.showDialog(requireActivity(), true);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        disposables.clear();
    }
}
