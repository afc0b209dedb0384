/*
 * Defines the integer error codes the YT adapters report, each a fixed step above a shared base
 * value.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

/**
 * Describe : 错误码
 */
public class YtErrorType {
    //初始化和通用基础错误码
    public static final int ERROR_TYPE_BASE = 393216;
    public static final int ERROR_TYPE_PARAMS = ERROR_TYPE_BASE + 1;
    public static final int ERROR_TYPE_LOAD = ERROR_TYPE_BASE + 2;
    public static final int ERROR_TYPE_VIDEO = ERROR_TYPE_BASE + 3;
}
