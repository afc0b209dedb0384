package com.zalrelia.jy.ui.main.activity

/**
 * 加群页面数据模型
 * @param title 页面标题
 * @param description 描述文字
 * @param qrCodeUrl 二维码图片URL
 */
data class JoinGroupData(
    val title: String = "加群享福利",
    val description: String = "加入官方群，获取更多福利",
    val qrCodeUrl: String = "https://cdn.example/production/app/member/qiweiQrCode.jpeg",
)
