package com.zalrelia.jy.common.pay

/**
 * 描述：支付宝支付
 */
object AliPayHelper
