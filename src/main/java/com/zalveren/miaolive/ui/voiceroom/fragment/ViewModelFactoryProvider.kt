/*
 * Hands the fragment's ViewModel lookup the hosting activity's default factory. requireActivity
 * throws if the fragment is not attached.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
