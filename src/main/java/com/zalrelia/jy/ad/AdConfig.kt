/*
 * Holds the numeric ad position IDs that AdUtils uses as keys into the server's space rules, a
 * display timeout, and the platform switch that the loader factories read in create(). The
 * position constants are fixed, and only adPlatform changes at run time, through setAdPlatform.
 */
package com.zalrelia.jy.ad

/**
 * 广告配置
 */
object AdConfig {
    //开屏广告
    const val SPLASH_POSITION = 1
    //开屏广告-热启动
    const val HOT_START_SPLASH_POSITION = 2
    //插屏广告
    const val INTERSTITIAL_POSITION = 4
    //退出应用前的插屏广告-热启动
    const val HOT_START_INTERSTITIAL_POSITION = 5
    //新增签到引导-激励视频广告位
    const val ADD_SIGN_IN_REWARD_VIDEO_POSITION = 8
    //关注页激励视频广告位
    const val FLOWER_REWARD_VIDEO_POSITION = 9
    //新增签到引导-信息流
    const val ADD_SIGN_IN_INFORMATION_FLOW_POSITION = 12
    //关注页-信息流
    const val FLOWER_INFORMATION_FLOW_POSITION = 13
    //没打开阳光宝贝用户总-激励视频
    const val SUNSHINE_BABY_NOT_OPEN_POSITION = 14
    //打开了阳光宝贝的初中高年级总-激励视频
    const val SUNSHINE_BABY_OPENED_POSITION = 15
    //阳光宝贝挽留弹窗-激励视频
    const val SUNSHINE_BABY_RETENTION_DIALOG_POSITION = 16
    //发现页视频竖划
    const val DISCOVER_VIDEO_DRAW_POSITION = 17
    //发现详情页底部竖划加载失败
    const val DISCOVER_VERTICAL_POSITION = 18
    //发现页详情页底部
    const val DISCOVER_DETAIL_PAGE_BOTTOM_POSITION = 19
    //班级圈列表
    const val CLASS_MOMENT_LIST_POSITION = 20
    //大西瓜信息流
    const val BIG_WATERMELON_POSITION = 21
    //乐教云视频语文成语
    const val LEJUYUN_VIDEO_IDIOM_POSITION = 22
    //乐教云视频底部
    const val LEJUYUN_BOTTOM_POSITION = 23
    //乐教云视频暂停弹窗
    const val LEJUYUN_DIALOG_POSITION = 24
    //乐教云视频-答题部分导出激励视频
    const val LEJUYUN_DIALOG_ANSWER_POSITION = 25
    //打卡工具-校园打卡-信息流
    const val CAMPUS_CHECK_IN_POSITION = 26
    //每日签到弹窗
    const val DAILY_CHECK_IN_POP_UP_POSITION = 27
    //阳光宝贝专用界面顶部
    const val SUNSHINE_BABY_TOP_POSITION = 29
    //我的推荐中心
    const val MY_RECOMMEND_CENTER_POSITION = 30
    //Banner广告
    const val BANNER_POSITION = 34
    //通用插屏广告
    const val GENERAL_INTERSTITIAL_POSITION = 35
    //广告展示超时时间
    const val SHOWED_TIMEOUT = 6000L

    /**
     * Starts as TOPON and stays so until setAdPlatform runs. BannerLoader, FeedLoader and
     * InterstitialLoader read it on each create() call.
     */
    var adPlatform: AdPlatform = AdPlatform.TOPON
    fun setAdPlatform(adPlatform: Int) {
        // Only the exact value 2 selects GROMORE. 1, 0 or any unknown number falls back to TOPON,
        // so setAdPlatform(7) gives TOPON.
        AdConfig.adPlatform = if (adPlatform == AdPlatform.GROMORE.platform) {
            AdPlatform.GROMORE
        } else {
            AdPlatform.TOPON
        }
    }
}
