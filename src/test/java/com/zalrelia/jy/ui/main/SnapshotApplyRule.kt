package com.zalrelia.jy.ui.main

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.rules.ExternalResource

/**
 * Sends the global snapshot's apply notifications after each state write made outside
 * composition (callbacks, view model calls), as Compose's own GlobalSnapshotManager does on a
 * device. Under Robolectric that manager's dispatcher is a static of the first test, and it stops
 * for good when a test ends with a dispatch pending; later tests would then never go idle.
 */
class SnapshotApplyRule : ExternalResource() {
    private var observer: ObserverHandle? = null

    override fun before() {
        val main = Handler(Looper.getMainLooper())
        observer = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
    }

    override fun after() {
        observer?.dispose()
    }
}
