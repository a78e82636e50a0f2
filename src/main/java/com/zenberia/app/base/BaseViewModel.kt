package com.zenberia.app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: work runs in [launch] on the view model's scope, and each task posts its
 * outcome (a Result or Result2: Empty when it starts, then Success or Failure) to [result].
 */
open class BaseViewModel : ViewModel() {

    val result = MutableLiveData<Any>()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
