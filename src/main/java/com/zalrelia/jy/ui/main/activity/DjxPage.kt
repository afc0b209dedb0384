/*
 * Hosts a fragment from DJXHolder inside Compose, either the drama draw feed or the home theatre.
 * Each composable needs a FragmentActivity and remembers the loaded wrapper. It inflates a host
 * layout, gives its container a generated id and commits the fragment into it synchronously. When
 * the composable leaves, it removes the fragment with a lenient commit unless the activity is
 * already destroyed. The draw variant also passes isPaused into the fragment's lifecycle
 * callbacks.
 */
package com.zalrelia.jy.ui.main.activity

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.R
import com.zalrelia.jy.databinding.FragmentHostLayoutBinding
import com.zalrelia.jy.skit.DJXHolder

private const val TAG = "dddd"

@Composable
fun DjxDramaDrawSkit(isPaused: Boolean = false) {
    ALog.eToFile(TAG, "DjxDramaDrawSkit isPaused: $isPaused")
    val context = LocalContext.current
    // Hosting needs the supportFragmentManager of a FragmentActivity, so any other context type
    // gives null and shows error text instead.
    val activity = context as? FragmentActivity

    if (activity == null) {
        Text("Error: Cannot host Fragment without FragmentActivity context.")
        return
    }

    // 加载短剧组件，只在首次组合时创建
    val djxFragmentWrapper = remember {
        // The same fragment instance is reattached on every recomposition. A null result is
        // remembered too, so loading is not retried until this composable leaves composition.
        DJXHolder.loadDramaDraw(null, null, null)
    }
    if (djxFragmentWrapper == null) {
        Text("Error: 短剧SDK加载失败")
        return
    }

    // isPaused 变化时处理 Fragment 的暂停/恢复
    LaunchedEffect(isPaused) {
        ALog.eToFile(TAG, "LaunchedEffect isPaused: $isPaused")
        if (isPaused) {
            djxFragmentWrapper.fragment.onPause()
            djxFragmentWrapper.fragment.onHiddenChanged(true)
            djxFragmentWrapper.fragment.userVisibleHint = false
        } else {
            djxFragmentWrapper.fragment.onResume()
            djxFragmentWrapper.fragment.onHiddenChanged(false)
            djxFragmentWrapper.fragment.userVisibleHint = true
        }
    }

    // 在 Composable 被销毁时，移除 Fragment
    DisposableEffect(Unit) {
        onDispose {
            if (!activity.isDestroyed) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.remove(djxFragmentWrapper.fragment)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    // Remembered so the container id stays stable across recompositions, and saved with the
    // activity's state, so a fragment restored after a rotation is replaced in its container.
    val fragmentContainerId = rememberSaveable { View.generateViewId() }

    AndroidViewBinding(
        factory = FragmentHostLayoutBinding::inflate,
        modifier = Modifier.fillMaxSize()
    ) {
        // Swaps the layout's fixed container id for a generated one, so two hosts on screen never
        // share a container id in the activity's fragment manager. When this block runs again the
        // swap is already done.
        this.root.findViewById<android.view.View>(R.id.fragment_container_in_compose)?.id =
            fragmentContainerId
        val fragment = djxFragmentWrapper.fragment
        val transaction = activity.supportFragmentManager.beginTransaction()
        // If the fragment is still attached to an earlier container, removing it and replacing it
        // in one transaction moves it into the current container.
        if (fragment.isAdded) {
            transaction.remove(fragment)
        }
        transaction.replace(fragmentContainerId, fragment)
        // Commits synchronously, so the fragment's view is in place before this update returns.
        // This form also avoids throwing after state has been saved.
        transaction.commitNowAllowingStateLoss()
    }
}


@Composable
fun DjxDramaHomeTheatre() {
    val context = LocalContext.current
    val activity = context as? FragmentActivity

    if (activity == null) {
        Text("Error: Cannot host Fragment without FragmentActivity context.")
        return
    }

    // 加载短剧组件，只在首次组合时创建
    val djxFragmentWrapper = remember {
        // Loaded lazily as in the draw variant. With no pause handling, this fragment's lifecycle
        // follows the activity and the commits here.
        DJXHolder.loadDramaHome(null)
    }
    if (djxFragmentWrapper == null) {
        Text("Error: 短剧SDK加载失败")
        return
    }
    // 在 Composable 被销毁时，移除 Fragment
    DisposableEffect(Unit) {
        onDispose {
            if (!activity.isDestroyed) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.remove(djxFragmentWrapper.fragment)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    // As in DjxDramaDrawSkit, the saved generated id keeps each host's container id unique and
    // stable across rotation.
    val fragmentContainerId = rememberSaveable { View.generateViewId() }

    AndroidViewBinding(
        factory = FragmentHostLayoutBinding::inflate,
        modifier = Modifier.fillMaxSize()
    ) {
        this.root.findViewById<android.view.View>(R.id.fragment_container_in_compose)?.id =
            fragmentContainerId
        val fragment = djxFragmentWrapper.fragment
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.remove(fragment)
        }
        transaction.replace(fragmentContainerId, fragment)
        transaction.commitNowAllowingStateLoss()
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewDJPage() {
    SkitPage()
}
