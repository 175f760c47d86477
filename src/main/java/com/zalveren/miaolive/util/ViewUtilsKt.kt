/*
 * Kotlin extension helpers for converting values to bytes or rounded ints, copying collections,
 * lenient string-to-int parsing, view visibility, placeholder-aware image loading, and coroutine
 * launching that catches failures. launchWithViewModel only forwards to launchInScope on
 * viewModelScope, so both share the same error handling.
 */
package com.zalveren.miaolive.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.request.RequestOptions
import com.tg.base.util.ToastUtils
import com.tg.base.view.ImageLoader
import com.zalveren.hz.paopao8.R
import com.zalveren.struct.PacketEncoder
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

fun Any.toBytes(): ByteArray = PacketEncoder.encode(this)

val Number.toIntFloor: Int get() = DensityUtil.floorToInt(toFloat())

val Number.toIntCeil: Int get() = DensityUtil.ceilToInt(toFloat())

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * Null, "" and non-numeric text such as "12a" all return defaultValue. " 42" also returns it,
 * because toInt does not trim.
 */
fun String?.parseIntOrDefault(defaultValue: Int): Int {
    if (isNullOrEmpty()) return defaultValue
    runCatching {
        // This return exits the whole function with the parsed value. A NumberFormatException is
        // caught by runCatching and falls through to the default.
        return toInt()
    }.onFailure { }
    return defaultValue
}

fun View.setVisible(value: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (value) View.VISIBLE else View.GONE
}

fun ImageView.loadImage(
    url: String, needPlaceHolder: Boolean = true, placeHolder: Int = R.drawable.default_head,
    option: RequestOptions.() -> Unit = {}
    ) {
    val op = if (needPlaceHolder) {
        ImageLoader.defaultOptions().placeholder(placeHolder)
    } else {
        RequestOptions()
    }
    // option runs after the placeholder is chosen, so it can override the placeholder or add
    // further settings.
    op.option()
    ImageLoader.load(url, this, op)
}

fun ViewModel.launchWithViewModel(
    toastException: Boolean = true, @StringRes message: Int? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit) = viewModelScope.launchInScope(toastException, message, context, start, block)

/**
 * Launches [block] in this scope; a failure is either shown as a toast or printed.
 */
fun CoroutineScope.launchInScope(
    toastException: Boolean = true, @StringRes message: Int? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit) {
    launch(context, start) {
        try {
            block()
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // If message is given, that string resource is shown instead of the exception text.
            // With toastException false, the error is only printed.
            if (toastException) if (message != null) ToastUtils.showResource(message) else ToastUtils.show(e.message) else e.printStackTrace()
        }
    }
}
