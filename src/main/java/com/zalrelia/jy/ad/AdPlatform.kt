/*
 * Maps each ad platform to the integer code that setAdPlatform compares against.
 */
package com.zalrelia.jy.ad

enum class AdPlatform(val platform: Int) {
    TOPON(1),
    GROMORE(2)
}
