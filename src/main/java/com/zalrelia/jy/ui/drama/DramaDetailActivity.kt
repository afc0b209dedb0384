package com.zalrelia.jy.ui.drama

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity

import com.zalrelia.common.log.ALog
import com.zalrelia.jy.R
import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.databinding.FragmentHostLayoutBinding
import com.zalrelia.jy.skit.DJXHolder

class DramaDetailActivity : BaseActivity() {
    // Filled from the intent extra "dramaId" by DramaDetailActivity$$ARouter$$Autowired
    @JvmField
    var dramaId: Long = 0L

    @Composable
    override fun ContentView() {
        DramaDetailPage()
    }

    @Composable
    fun DramaDetailPage() {
        ALog.eToFile("dddd","DjxDramaDrawSkit")
        // 1. 获取 FragmentActivity 上下文，Fragment 的宿主
        val activity = LocalContext.current as? FragmentActivity
        // Fragment transactions need a FragmentActivity's supportFragmentManager; any other host
        // shows an error text instead.
        if (activity == null) {
            Text("Error: Cannot host Fragment without FragmentActivity context.")
            return
        }

            // Remembered for this composition, so the SDK is called once and later changes to
            // dramaId do not reload it.
            val djxWidget =  remember { DJXHolder.loadDramaDetail(dramaId, null, null, null) }
            if (djxWidget == null) {
                Text("Error: 短剧SDK加载失败")
                return
            } else {
                // 3. 管理 Fragment 生命周期
                // 当 Composable 销毁时，安全地移除 Fragment
                DisposableEffect(Unit) {
                    onDispose {
                        // A destroyed activity's FragmentManager rejects new transactions, so
                        // removal is skipped then.
                        if (!activity.isDestroyed) {
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            transaction.remove(djxWidget.getFragment())
                            transaction.commitAllowingStateLoss()
                        }
                    }
                }
            }

        // 4. 使用 AndroidViewBinding 进行集成
        // Saved with the activity's state, so a fragment restored after a rotation finds its container
        // again and is replaced there.
        val fragmentContainerId = rememberSaveable { View.generateViewId() }
        AndroidViewBinding(
            factory = FragmentHostLayoutBinding::inflate,
            modifier = Modifier.fillMaxSize()
        ) {
            // 我们将布局文件中的 <View> 的 ID 动态地设置为我们生成的唯一ID
            // 将Fragment添加到该View中
            // When this block runs again the swap is already done.
            root.findViewById<View>(R.id.fragment_container_in_compose)?.id = fragmentContainerId
            val fragment = djxWidget.getFragment()
            val transaction = activity.supportFragmentManager.beginTransaction()
            // A fragment already attached elsewhere is removed in the same transaction before
            // being placed in this container.
            if (fragment.isAdded) {
                transaction.remove(fragment)
            }
            transaction.replace(fragmentContainerId, fragment)
            // Runs synchronously so the fragment is in place before this update returns, and is
            // allowed even after state is saved.
            transaction.commitNowAllowingStateLoss()


        }
    }
}
