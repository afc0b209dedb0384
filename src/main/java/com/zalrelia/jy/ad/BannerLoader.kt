/*
 * Creates banner loaders and runs one shared retry loop for failed banners. Activities register a
 * reload function, and a coroutine on Dispatchers.Default posts a main-thread task every 30
 * seconds that calls each function whose activity is not finishing or destroyed. Entries leave the
 * weak-keyed map through cancelRetryLoad, which the lifecycle observer calls on destroy, or
 * through cancelAllRetryLoad. Only cancelAllRetryLoad stops the loop, and a later retryLoad starts
 * a new one.
 */
package com.zalrelia.jy.ad

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.base.BaseBannerLoader
import com.zalrelia.jy.ad.topon.ToponBannerLoader
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BannerLoader {
    private val tag = "BannerLoader-${AdUtils.TAG}"
    /**
     * Holds at most one reload function per activity, with weak keys.
     */
    internal val bannerLoaders = WeakHashMap<AppCompatActivity, () -> Unit>()
    internal var isCountdownActive = false
    private var countdownJob: Job? = null

    fun create(): BaseBannerLoader {
        return when (AdConfig.adPlatform) {
            AdPlatform.GROMORE -> ToponBannerLoader()
            AdPlatform.TOPON -> ToponBannerLoader()
            else -> ToponBannerLoader()
        }
    }

    // 重试加载广告
    fun retryLoad(activity: AppCompatActivity, reloadAdFunction: () -> Unit) {
        // A second call for the same activity keeps the first function and only logs.
        if (bannerLoaders[activity] == null) {
            bannerLoaders[activity] = reloadAdFunction
            // 如果定时器未启动，启动定时器
            startCountdown()

            registerLifecycle(activity)
        } else {
            ALog.eToFile(tag , "retryLoad 重复添加 activity: ${activity.javaClass.simpleName}")
        }

    }

    // 取消特定 Activity 的重试
    fun cancelRetryLoad(activity: AppCompatActivity) {
        bannerLoaders.remove(activity)
    }

    // 取消所有重试
    fun cancelAllRetryLoad() {
        // The loop is cancelled at once. Callbacks already posted then iterate an empty map.
        isCountdownActive = false
        countdownJob?.cancel()
        bannerLoaders.clear()
    }

    private fun startCountdown() {
        // Keeps the loop single. The flag is cleared only by cancelAllRetryLoad, so the loop keeps
        // running after every activity has been removed.
        if (isCountdownActive) {
            ALog.eToFile(tag, "startCountdown 定时器已经开启")
            return
        }
        isCountdownActive = true
        // Each start builds a new scope, and countdownJob keeps the job so that cancelAllRetryLoad
        // can stop it.
        val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        countdownJob = coroutineScope.launch {
            while (isCountdownActive) {

                // Each round posts one main-thread task delayed by 30 seconds and then waits 30
                // seconds. Reloads therefore run about every 30 seconds, the first about 30
                // seconds after the start.
                ThreadUtils.runOnUiThreadDelayed({
                    bannerLoaders.forEach {
                        if (!it.key.isFinishing && !it.key.isDestroyed) {
                            it.value()
                        }

                    }
                }, 30000)
                // 每轮间隔 30 秒，避免不断向主线程投递任务
                delay(30000)

            }
        }
    }

    private fun registerLifecycle(activity: AppCompatActivity) {
        // The activity's retry ends when it is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = cancelRetryLoad(activity)
        })
    }
}
