/*
 * Lists the withdrawal channels, each pairing a display label with a drawable icon resource id.
 */
package com.zalrelia.jy.ui.main.activity

import com.zalrelia.jy.R

enum class WithdrawType(val displayName: String, val icon: Int) {
    WECHAT("微信", R.drawable.ic_wechat),
    ALIPAY("支付宝", R.drawable.ic_alipay),
    BANK("银行卡", R.drawable.ic_bankpay)
}
