/*
 * Holds app-wide fixed values: relative page paths, full web and media addresses, an SDK settings
 * file name, a React Native module name and key names for routing and push extras.
 */
package com.zalrelia.jy.common.constant

object Constant {
    /**
     * A getter rather than a const, so the string is produced on each access instead of being
     * inlined at compile time.
     */
    val WX_APPID_ID: String
        get() = "YOUR_WX_APP_ID"

    /**
     * Relative paths like this one have no scheme or host, so they only form a page address once
     * joined to a base.
     */
    const val URL_OPEN_VIP = "member"  // 开通会员
    /**
     * Ends with the _xdoc= query key, so a document address is appended directly after this
     * string.
     */
    const val URL_DOC_PREVIEW = "http://www.xdocin.com/xdoc?_func=to&_format=html&_cache=true&_xdoc="  //  doc，ppt等文件预览地址
    const val URL_AGREEMENT = "https://mobile.example/content/privacyAgreement" //  用户协议
    const val URL_PRIVACY = "https://mobile.example/content/privacyAgreement" //  隐私政策
    const val URL_GAME_WATERMELON = "https://h5.58wanwan.com/bigwatermelon/zxbb-h5/index.html"
    const val URL_PARENT_AI_ASSISTANT = "echoIsleIndex?hideTitleBar=1&isImmersive=1"  // Echo Isle智能生活家
    const val URL_CLOUD_DETAIL = "cloudDesk/detail"  // 云桌面详情
    /**
     * Starts with '?', so it is a bare query string with no path, unlike the other relative
     * entries.
     */
    const val URL_TEACHER_AI_SERVICE = "?appId=99&hideTitleBar=1"  // 智教社区
    const val URL_MONITOR_REPORT = "live/weeklyReport?hideTitleBar=true&isImmersive=true"  // 上课专注力报告
    const val PARENT_BABY_ONLINE_COVER = "https://file.example/public/app/babyonline/parents.png"  // babyonline家长封面图
    const val TEACHER_BABY_ONLINE_COVER = "https://file.example/public/app/babyonline/teacher.png"  // babyonline老师封面图
    const val URL_PARENT_AI_ASSISTANT_GIF = "https://media.example/production/app/aiAssistant/entrance.gif"  // Echo Isle智能生活家入口动图
    const val URL_VIDEO_BABY_ONLINE_INTRODUCTION = "https://video.example/prod/babyonline/introduction.mp4"  // babyonline宣传视频
    const val URL_VIP_CENTER = "member/userCenter"  // 会员中心
    const val URL_FEDERATION_VIP = "member/federationMembers"  // 联盟会员权益
    const val URL_DEL_ACCOUNT = "content/deactivate"  // 注销账户
    const val SDK_SETTINGS_CONFIG = "SDK_Setting_5759483.json"
    const val RN_MODULE_NAME = "ReactNativeApp"
    const val KEY_ROUTER_PATH = "routerPath"
    const val KEY_PUSH_EXTRAS = "pushExtras"
    const val KEY_PUSH_EXTRAS_IM_SESSION_ID = "sessionId"
    const val KEY_PUSH_EXTRAS_IM_CONVERSATION_TYPE = "conversationType"
}
