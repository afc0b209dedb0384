/*
 * Holds the server ad rule and answers whether a given position may show an ad. parse indexes the
 * rule's space rules by position, persists the rule as JSON in MMKV and starts the SDKs, and
 * getAdRule serves the in-memory copy or reloads it from MMKV. The show checks combine the global
 * status, the space rule's isEnable flag and its closing time windows. Per-date close counters in
 * MMKV cap how often four positions may appear.
 */
package com.zalrelia.jy.ad

import android.app.Activity
import com.google.gson.Gson
import com.zalrelia.common.ext.util.duringTime
import com.zalrelia.common.ext.util.getDp
import com.zalrelia.common.ext.util.getScreenWidth
import com.zalrelia.common.ext.util.millis2String
import com.zalrelia.common.ext.util.toJson
import com.zalrelia.common.log.ALog
import com.zalrelia.common.utils.getMmkvInt
import com.zalrelia.common.utils.getMmkvString
import com.zalrelia.common.utils.putMmkvInt
import com.zalrelia.common.utils.putMmkvString
import com.zalrelia.jy.app
import com.zalrelia.jy.data.model.bean.AdRule

object AdUtils {
    const val TAG = "AdUtils"
    /**
     * Null until parse runs or getAdRule reads a stored rule back.
     */
    private var mAdRule: AdRule? = null

    private fun setAdRule(adRule: AdRule) {
        mAdRule = adRule
        putMmkvString("adRule", toJson(adRule))
        ALog.dToFile(TAG, "setAdRule=${toJson(adRule)}")
    }

    /**
     * The date suffix gives each position a separate counter for each yyyy-MM-dd date string, for
     * example adCloseCounty_4_ followed by the date for the interstitial position.
     */
    private fun getCloseAdKey(positionId: Int): String {
        return "adCloseCounty_" + positionId + "_" + millis2String(
            pattern = "yyyy-MM-dd"
        )
    }

    /**
     * When nothing is stored the cache stays null, so every call reads MMKV again until a rule is
     * parsed.
     */
    fun getAdRule(): AdRule? {
        if (mAdRule == null) {
            val mmkvString = getMmkvString("adRule")
            if (mmkvString.isNotEmpty()) {
                mAdRule = Gson().fromJson(mmkvString, AdRule::class.java)
            }
            ALog.dToFile(TAG, "getAdRule=$mmkvString")
        }
        return mAdRule
    }

    /**
     * A null rule is ignored. If ruleList holds two entries for one position, the later one wins.
     * Indexing runs before setAdRule, so the saved JSON already contains spaceRuleList and a rule
     * reloaded from MMKV can be looked up by position without parse.
     */
    fun parse(adRule: AdRule?) {
        if (adRule != null) {
            adRule.ruleList.forEach {
                adRule.spaceRuleList[it.position] = it
            }
            setAdRule(adRule)
            AdSdkManager.initSdk(app)
        }
    }

    /**
     * Having no rule at all counts as not removed. Only a stored status of 0 removes ads.
     */
    fun isRemoveAd(): Boolean {
        var isRemoved = false
        val adRule = getAdRule()
        //status 1开启，0关闭
        if (adRule != null && adRule.status == 0) {
            isRemoved = true
        }
        if (isRemoved) {
            ALog.eToFile(TAG, "isRemoveAd result true. status: ${getAdRule()?.status ?: "null"}}")
        }
        return isRemoved
    }

    /**
     * All of these must hold: ads are not removed, a space rule exists for the position and is
     * enabled, and no closing window covers the current time.
     */
    fun isCanShow(position: Int): Boolean {
        val adRule = getAdRuleForPosition(position)
        val isCanShow = !isRemoveAd() && adRule != null && adRule.isEnable
        val isClosingTime = isClosingTime(adRule?.closingTime)
        if (!isCanShow || isClosingTime) {
            ALog.eToFile(
                TAG,
                "isCanShow result false. isCanShow: $isCanShow, isClosingTime: $isClosingTime, adRule: $adRule"
            )
        }
        return isCanShow && !isClosingTime
    }

    /**
     * Runs the same checks as isCanShow but hands the space rule to onSuccess. On any failure the
     * callback is simply not called.
     */
    fun checkAdSpace(position: Int, onSuccess: (AdRule.SpaceRule) -> Unit) {
        val adRule = getAdRuleForPosition(position)
        val isCanShow = !isRemoveAd() && adRule != null && adRule.isEnable
        val isClosingTime = isClosingTime(adRule?.closingTime)
        if (adRule == null || !isCanShow || isClosingTime) {
            ALog.eToFile(
                TAG,
                "checkAdSpace-$position result false, isCanShow: $isCanShow, isClosingTime: $isClosingTime, adRule: $adRule}"
            )
            return
        }
        onSuccess(adRule)
    }

    private fun isClosingTime(closingTime: ArrayList<AdRule.ClosingTime>?): Boolean {
        // With no windows, the position is never in a closing time.
        if (closingTime.isNullOrEmpty()) {
            return false
        }
        // Returns on the first window for which duringTime reports true.
        closingTime.forEach {
            it.apply {
                val duringTime = duringTime(startTime, endTime)
                if (duringTime) {
                    ALog.eToFile(TAG, "isClosingTime result true, $it")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks only the space rule's flag. It ignores the global status and the closing windows that
     * isCanShow also applies.
     */
    fun isEnabledForSpace(position: Int): Boolean {
        val adRule = getAdRuleForPosition(position)
        return if (adRule != null) {
            adRule.isEnable
        } else false
    }

    fun getAdRuleForPosition(position: Int): AdRule.SpaceRule? {
        val spaceRule = getAdRule()?.spaceRuleList?.get(position)
        if (spaceRule == null) {
            ALog.eToFile(TAG, "getAdRuleForPosition return null, positionId:$position")
        }
        return spaceRule
    }

    fun getToponAppId(): String {
        return getAdRule()?.toponAppId ?: ""
    }

    fun getGromoreAppId(): String {
        return getAdRule()?.gromoreAppId ?: ""
    }

    fun getToponAppKey(): String {
        return getAdRule()?.toponAppKey ?: ""
    }

    fun getGromoreAppKey(): String {
        return getAdRule()?.gromoreAppKey ?: ""
    }

    fun getSpaceIdForPosition(position: Int): String {
        return getAdRule()?.spaceRuleList?.get(position)?.spaceId ?: ""
    }

    fun getSceneIdForPosition(position: Int): String {
        return getAdRule()?.spaceRuleList?.get(position)?.sceneId ?: ""
    }

    fun saveCloseAdCount(positionId: Int) {
        // Counts under the key for the current date string, so the value that isNotMaxCount reads
        // grows by one with each call.
        val key = getCloseAdKey(positionId)
        var count = getMmkvInt(key)
        count += 1
        ALog.dToFile(TAG, "saveCloseAdCountToSp positionId: $positionId, adCount: $count")
        putMmkvInt(key, count)
    }

    fun getCloseAdCount(positionId: Int): Int {
        return getMmkvInt(getCloseAdKey(positionId))
    }

    fun isNotMaxCount(positionId: Int): Boolean {
        // Only these four positions are capped, and every other position passes.
        val isConstraint =
            positionId == AdConfig.INTERSTITIAL_POSITION || positionId == AdConfig.DISCOVER_VIDEO_DRAW_POSITION || positionId == AdConfig.SUNSHINE_BABY_NOT_OPEN_POSITION || positionId == AdConfig.SUNSHINE_BABY_OPENED_POSITION
        val adCount = getMmkvInt(getCloseAdKey(positionId))
        val maxCount = getAdRule()?.clickCloseNum ?: 0
        ALog.eToFile(
            TAG,
            "isNotMaxCount positionId: $positionId, isConstraint: $isConstraint, adCount: $adCount, maxCount: $maxCount"
        )
        // A cap of 0 or less, which includes the case of no rule, means unlimited. With
        // clickCloseNum 3, counts 0 to 2 return true and 3 returns false.
        return !isConstraint || maxCount <= 0 || adCount < maxCount
    }

    fun preLoadAds(activity:Activity){
        // Both of these feed slots are sized to the screen width minus 68dp. The recommend-center
        // feed and the reward video set no width.
        FeedLoader.create().setActivity(activity).setAdWidth(getScreenWidth() - getDp(68)).preloadAds(AdConfig.DAILY_CHECK_IN_POP_UP_POSITION)
        FeedLoader.create().setActivity(activity).setAdWidth(getScreenWidth() - getDp(68)).preloadAds(AdConfig.FLOWER_INFORMATION_FLOW_POSITION)
        FeedLoader.create().setActivity(activity).preloadAds(AdConfig.MY_RECOMMEND_CENTER_POSITION)
        RewardVideoLoader.create().setActivity(activity).preloadAds(AdConfig.FLOWER_REWARD_VIDEO_POSITION)
    }
}
