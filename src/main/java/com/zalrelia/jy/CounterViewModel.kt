/*
 * Counter kept in LiveData, starting at 0, with increment and reset.
 */
package com.zalrelia.jy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CounterViewModel : ViewModel() {
    val _count = MutableLiveData<Int>(0)
    
    fun increment() {
        // A null value counts as 0, so the result is at least 1.
        _count.value = (_count.value ?: 0) + 1
    }
    
    fun reset() {
        _count.value = 0
    }
}
