package com.zalrelia.jy

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.webkit.WebView

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ProcessUtils
import com.google.gson.Gson
import com.byted.live.lite.Activity_bytelive_singleInstance1
import com.byted.live.lite.Activity_bytelive_singleTask1
import com.byted.live.lite.Activity_bytelive_singleTask2
import com.byted.live.lite.Activity_bytelive_singleTask3
import com.byted.live.lite.Activity_bytelive_singleTask4
import com.byted.live.lite.Activity_bytelive_singleTop1
import com.byted.live.lite.Activity_bytelive_singleTop2
import com.byted.live.lite.Activity_bytelive_singleTop3
import com.byted.live.lite.Activity_bytelive_singleTop4
import com.byted.live.lite.Activity_bytelive_singleTop5
import com.byted.live.lite.Activity_bytelive_singleTop6
import com.byted.live.lite.Activity_bytelive_standard
import com.byted.live.lite.Activity_main_singleInstance1
import com.byted.live.lite.Activity_main_singleTask1
import com.byted.live.lite.Activity_main_singleTask2
import com.byted.live.lite.Activity_main_singleTask3
import com.byted.live.lite.Activity_main_singleTask4
import com.byted.live.lite.Activity_main_singleTop1
import com.byted.live.lite.Activity_main_singleTop2
import com.byted.live.lite.Activity_main_singleTop3
import com.byted.live.lite.Activity_main_singleTop4
import com.byted.live.lite.Activity_main_singleTop5
import com.byted.live.lite.Activity_main_singleTop6
import com.byted.live.lite.Activity_main_standard
import com.bytedance.android.openliveplugin.stub.activity.DouyinAuthorizeActivityLiveProcessProxy
import com.bytedance.android.openliveplugin.stub.activity.DouyinAuthorizeActivityProxy
import com.bytedance.android.openliveplugin.stub.activity.StubActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.hjq.toast.Toaster
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.tencent.mmkv.MMKV
import com.zalrelia.common.BaseApp
import com.zalrelia.common.ext.util.getScreenHeight
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.common.AppStateTracker
import com.zalrelia.jy.common.event.AppViewModel
import com.zalrelia.jy.common.event.EventViewModel
import com.zalrelia.jy.common.weight.refresh.MyRefreshLottieHeader
import com.zalrelia.jy.data.model.bean.AdRule

import java.util.Locale

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.AutoSizeLog
import me.jessyan.autosize.utils.ScreenUtils

class SkitApplication : BaseApp() {

    /**
     * All three are set only in onCreate of the main process. They must not be read before that.
     */
    companion object {
        lateinit var instance: SkitApplication
        lateinit var eventViewModelInstance: EventViewModel
        lateinit var appViewModelInstance: AppViewModel
    }

    private var backToFrontTime: Long = 0L
    private var frontToBackTime: Long = 0L

    override fun onCreate() {
        super.onCreate()
        // Everything below runs only in the main process. In other processes the companion
        // lateinit fields stay unset, and reading them there throws
        // UninitializedPropertyAccessException.
        if (ProcessUtils.isMainProcess()) {
            // Assigned first, so that anything reached from the following init calls can already
            // read instance through app.
            instance = this
            eventViewModelInstance = appViewModelProvider[EventViewModel::class.java]
            appViewModelInstance = appViewModelProvider[AppViewModel::class.java]

            // ALog.init runs before the first ALog.eToFile call below.
            initXlog()
            initNavigation()

            ALog.eToFile("SkitApplication","app Launch")

            initToast()
            initRefreshLayout()
            initAutoSize()
            // The stored ad rule, else the one the app ships: parse saves it and starts TopOn, then
            // CSJ, whose success starts the DJX drama SDK that the skit pages need.
            AdUtils.parse(AdUtils.getAdRule() ?: resources.openRawResource(R.raw.ad_rule).reader().use {
                Gson().fromJson(it, AdRule::class.java)
            })
            AppStateTracker.track(this, object : AppStateTracker.AppStateChangeListener {
                override fun appTurnIntoForeground(activity: Activity) {
                    ALog.eToFile("SkitApplication","appTurnIntoForeground isShotLeaveApp: ${isShotLeaveApp}")

                }

                override fun appTurnIntoBackground(activity: Activity) {
                    ALog.eToFile("SkitApplication","appTurnIntoBackground activity: ${activity.javaClass.name}")
                    // Wall-clock milliseconds at the moment the app goes to the background.
                    frontToBackTime = System.currentTimeMillis()
                    isShotLeaveApp
                }
            })
        }
    }

    private fun setWebViewProcessDir() {
        // WebView.setDataDirectorySuffix exists only from API 28. On older devices every process
        // keeps the default WebView directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val processName = ProcessUtils.getCurrentProcessName()
                Log.d("SkitApplication", "app Launch processName: $processName")
                // Only processes whose name has a ':' part get a suffix, so the main process keeps
                // the default directory. For example, "pkg:live" gives the suffix "live".
                if (processName?.contains(":")==true) {
                    val suffix = processName.substring(processName.indexOf(":") + 1)
                    WebView.setDataDirectorySuffix(suffix)
                    Log.d("SkitApplication", "app Launch suffix: $suffix")
                }
            } catch (e: Exception) {
                Log.e("SkitApplication", "setWebViewProcessDir: ", e)
            }
        }

    }

    private fun initXlog() {
        ALog.init()
    }

    /**
     * 初始化AutoSize
     */
    private fun initAutoSize() {


        // Layouts are scaled by width against a 375 x 667 dp design. For example, on a screen 1080
        // px wide, one design dp becomes 1080 / 375 = 2.88 px.
        AutoSizeConfig.getInstance()
            .setBaseOnWidth(true)
            .setDesignWidthInDp(375)
            .setDesignHeightInDp(667)
            .setOnAdaptListener(object : onAdaptListener {
                // Runs before each adaptation. It re-reads the real screen size so that a rotated
                // activity is not scaled with the old width.
                override fun onAdaptBefore(target: Any?, activity: Activity) {
                    //使用以下代码, 可以解决横竖屏切换时的屏幕适配问题
                    AutoSizeConfig.getInstance()
                        .setScreenWidth(ScreenUtils.getScreenSize(activity)[0]) //屏幕宽度
                    AutoSizeConfig.getInstance()
                        .setScreenHeight(ScreenUtils.getScreenSize(activity)[1]) //屏幕高度
                    // In landscape the design size is swapped to 667 x 375. Width-based scaling
                    // then measures against the long side, and the portrait values are restored on
                    // the next portrait adaptation.
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        //横屏
                        AutoSizeConfig.getInstance()
                            .setDesignWidthInDp(667)
                            .setDesignHeightInDp(375)
                    } else {
                        //竖屏
                        AutoSizeConfig.getInstance()
                            .setDesignWidthInDp(375)
                            .setDesignHeightInDp(667)
                    }
                }

                // Only logs which target was adapted.
                override fun onAdaptAfter(target: Any, activity: Activity?) {
                    AutoSizeLog.d(
                        String.format(
                            Locale.ENGLISH,
                            "%s onAdaptAfter!",
                            target.javaClass.name
                        )
                    )
                }
            })

        // These activities are left out of AutoSize scaling and keep the system density.
        AutoSizeConfig.getInstance().externalAdaptManager
            .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(com.ss.android.downloadlib.activity.TTDelegateActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(JumpKllkActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(TTNativePageActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(TTWebPageActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(TTVideoWebPageActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(TTVideoScrollWebPageActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(TTDelegateActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoLandscapeActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoLandscapeActivity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(Stub_Activity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(DouyinAuthorizeActivityProxy::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(DouyinAuthorizeActivityLiveProcessProxy::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(StubActivity.Activity_Portrait::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(StubActivity.Activity_Portrait2::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(StubActivity.Activity_Portrait3::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(StubActivity.Activity_Portrait4::class.java) //使某个 Activity 不进行适配
            .addCancelAdaptOfActivity(StubActivity.Activity_Portrait5::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTask4::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTop3::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTop2::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTop5::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTop4::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_standard::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTop1::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTask1::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTop6::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTask2::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleTask3::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTask1::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTask2::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTask3::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTask4::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_standard::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTop1::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTop2::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleInstance1::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTop5::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTop6::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTop3::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_main_singleTop4::class.java) //使某个 Activity不进行适配
            .addCancelAdaptOfActivity(Activity_bytelive_singleInstance1::class.java) //使某个 Activity不进行适配

    }

    /**
     * 初始化刷新布局，下拉刷新
     */
    private fun initRefreshLayout() {
        // Used by every SmartRefreshLayout that has no header of its own. It also sets the theme
        // colours on that layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.purple_700, android.R.color.white)
            // Each layout gets its own new header instance.
            return@setDefaultRefreshHeaderCreator MyRefreshLottieHeader(context)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * Toaster must be initialised with the application before setView and setGravity are called.
     */
    private fun initToast() {
        // 初始化 Toast 请求框架
        Toaster.init(this)
        // 设置 Toast 布局
        Toaster.setView(R.layout.view_toast)
        // 消息显示的位置
        Toaster.setGravity(
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, getScreenHeight() / 4
        )
    }

    override fun attachBaseContext(base: Context) {
        // Runs before super.attachBaseContext so the WebView data directory suffix is set before
        // anything can create a WebView. After a WebView exists in this process, the suffix can no
        // longer be changed.
        setWebViewProcessDir()
        super.attachBaseContext(base)
        // MMKV is set up after super.attachBaseContext because filesDir needs the base context. It
        // runs in every process and stores its data under files/mmkv.
        MMKV.initialize(this, filesDir.absolutePath+"/mmkv")
    }




    private fun initNavigation() {
        // ARouter finds its route tables by scanning dex files, which not every runtime has (a host
        // JVM has none): register them as the arouter-register plugin does, before init needs them.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")
            .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
        ARouter.init(this)
    }


    /**
     * Only passes the change on to the superclass.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
