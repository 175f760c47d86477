// Part of the RxLife stand-in (see RxLife.java).
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * An Observable whose subscription is disposed when its owner's lifecycle reaches ON_DESTROY (at
 * once when it is already destroyed). Subscribe on the main thread.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    public ObservableLife(Observable<T> upstream, LifecycleOwner owner, boolean onMain) {
        this.upstream = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        this.owner = owner;
    }

    public Disposable subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        Lifecycle lifecycle = owner.getLifecycle();
        Disposable disposable = upstream.subscribe(onNext, onError, onComplete);
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            disposable.dispose();
            return disposable;
        }
        // This observer stays registered after the stream ends or is disposed, whereas RxLife
        // removes its lifecycle observer when the scope ends.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        });
        return disposable;
    }
}
