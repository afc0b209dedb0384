/*
 * Empty open ViewModel base that the app's view models can extend.
 */
package com.zalrelia.common.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {


}
