package com.fensanix.sdk.support.vm

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** Hands out the view model its provider builds, as the class the screen asks for. */
class ViewModelFactory<T : ViewModel>(private val viewModelProvider: Provider<T>) {
    fun <VM : ViewModel> create(modelClass: Class<VM>): VM = modelClass.cast(viewModelProvider.get())
}
