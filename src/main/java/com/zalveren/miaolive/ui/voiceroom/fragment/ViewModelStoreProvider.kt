/*
 * Supplies the hosting activity's ViewModelStore, so ViewModels looked up through it are shared at
 * activity scope.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
