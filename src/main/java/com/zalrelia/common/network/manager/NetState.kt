/*
 * Connectivity state posted by NetworkStateManager: whether a network is available.
 */
package com.zalrelia.common.network.manager

data class NetState(val isSuccess: Boolean = true)
