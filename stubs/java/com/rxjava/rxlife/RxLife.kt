// Part of the RxLife stand-in (see RxLife.java): the Kotlin forms.
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

/** Bound to the owner's lifecycle, delivering on the thread the source uses. */
fun <T : Any> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = ObservableLife(this, owner, false)

/** Bound to the owner's lifecycle, delivering on the main thread. */
fun <T : Any> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = ObservableLife(this, owner, true)
