/*
 * Checks how AdUtils parses an AdRule, what survives when its in-memory rule is cleared, which
 * positions may show, and daily close counts. space() and adRule() build rules with defaults, and
 * forgetAdRule() clears AdUtils' static mAdRule by reflection so later reads must come from MMKV;
 * tearDown calls it after each test.
 */
package com.zalrelia.jy.ad

import com.zalrelia.common.ext.util.millis2String
import com.zalrelia.common.utils.getMmkvInt
import com.zalrelia.common.utils.getMmkvString
import com.zalrelia.jy.data.model.bean.AdRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Defaults follow the position: space(13) has space id s13 and scene13; each closing pair becomes
 * one ClosingTime.
 */
fun space(position: Int, spaceId: String? = "s$position", enable: Boolean = true, vararg closing: Pair<String, String>) =
    AdRule.SpaceRule(position, enable, ArrayList(closing.map { AdRule.ClosingTime(it.first, it.second) }), spaceId, "scene$position")

/**
 * Status defaults to 1, TopOn app id and key to "app" and "key", and clickCloseNum to null.
 */
fun adRule(vararg spaces: AdRule.SpaceRule, status: Int = 1, clickCloseNum: Int? = null) =
    AdRule(ruleList = arrayListOf(*spaces), status = status, toponAppId = "app", toponAppKey = "key", clickCloseNum = clickCloseNum)

/** What a restart does to AdUtils: its in-memory rule is gone, MMKV stays. */
fun forgetAdRule() = AdUtils::class.java.getDeclaredField("mAdRule").run { isAccessible = true; set(null, null) }

@RunWith(RobolectricTestRunner::class)
class AdUtilsTest {
    @After
    fun tearDown() = forgetAdRule()

    @Test
    fun startParsesShippedRuleAndParsedRuleSurvivesRestart() {
        // The start parsed the rule the app ships (res/raw/ad_rule.json).
        assertEquals("YOUR_TOPON_APP_KEY", AdUtils.getToponAppKey())
        // Under the shipped rule both splash and banner positions may show.
        assertTrue(AdUtils.isCanShow(AdConfig.SPLASH_POSITION) && AdUtils.isCanShow(AdConfig.BANNER_POSITION))

        AdUtils.parse(adRule(space(1, "splash"), space(34, null)))
        // Parsing stores the rule's JSON in MMKV under "adRule" and initialises both SDKs, as the
        // logs show.
        assertTrue(getMmkvString("adRule").contains("splash"))
        assertTrue(ShadowLog.getLogsForTag(AdUtils.TAG).any { it.msg == "initCSJ success" })
        assertTrue(ShadowLog.getLogsForTag(AdUtils.TAG).any { it.msg == "initToponSdk: appId=app" })

        forgetAdRule()
        // After the in-memory rule is cleared, these values are read back from MMKV.
        assertEquals("key", AdUtils.getToponAppKey())
        assertEquals("splash", AdUtils.getSpaceIdForPosition(AdConfig.SPLASH_POSITION))
        assertEquals("scene1", AdUtils.getSceneIdForPosition(AdConfig.SPLASH_POSITION))
        // BANNER_POSITION has no space id in this rule and reads as an empty string, as does the
        // GroMore app id, which adRule never sets.
        assertEquals("", AdUtils.getSpaceIdForPosition(AdConfig.BANNER_POSITION))
        assertEquals("", AdUtils.getGromoreAppId())
    }

    @Test
    fun showingFollowsStatusEnableAndClosingTimes() {
        // No window can hold the minutes 00:00 and 23:59 (both ends are exclusive): wait them out.
        while (millis2String(pattern = "HH:mm") in setOf("00:00", "23:59")) Thread.sleep(1000)
        // A one-hour window in the other half of the day, so now lies outside it: before noon
        // 13:00–14:00, otherwise 01:00–02:00.
        val elsewhere = if (millis2String(pattern = "HH").toInt() < 12) "13:00" to "14:00" else "01:00" to "02:00"
        AdUtils.parse(adRule(space(1), space(4, enable = false), space(13, "s13", true, elsewhere), space(34, "s34", true, elsewhere, "00:00" to "23:59")))
        // 1 has no windows and shows; 13 shows since now is outside its window; 4 is disabled; 34
        // is blocked as now falls inside 00:00–23:59; 9 is not in the rule.
        assertTrue(AdUtils.isCanShow(1))
        assertTrue(AdUtils.isCanShow(13))
        assertFalse(AdUtils.isCanShow(4))
        assertFalse(AdUtils.isCanShow(34))
        assertFalse(AdUtils.isCanShow(9))
        // isEnabledForSpace reads only the enable flag, so 34 counts as enabled despite its
        // window.
        assertTrue(AdUtils.isEnabledForSpace(34))
        assertFalse(AdUtils.isEnabledForSpace(4))
        val passed = mutableListOf<String?>()
        // The block runs only for positions that may show, in call order: s1 and s13.
        listOf(1, 4, 9, 13, 34).forEach { AdUtils.checkAdSpace(it) { rule -> passed += rule.spaceId } }
        assertEquals(listOf("s1", "s13"), passed)

        forgetAdRule()
        // Status 0 removes ads: position 1 may not show though its enable flag stays true.
        AdUtils.parse(adRule(space(1), status = 0))
        assertTrue(AdUtils.isRemoveAd())
        assertFalse(AdUtils.isCanShow(1))
        assertTrue(AdUtils.isEnabledForSpace(1))
    }

    @Test
    fun closesAreCountedPerPositionAndDayAgainstClickCloseNum() {
        AdUtils.parse(adRule(space(4), space(9), clickCloseNum = 2))
        // Two closes at position 4 are stored under a key of position and today's date, e.g.
        // "adCloseCounty_4_" plus yyyy-MM-dd.
        repeat(2) { AdUtils.saveCloseAdCount(AdConfig.INTERSTITIAL_POSITION) }
        AdUtils.saveCloseAdCount(AdConfig.FLOWER_REWARD_VIDEO_POSITION)
        AdUtils.saveCloseAdCount(AdConfig.FLOWER_REWARD_VIDEO_POSITION)
        assertEquals(2, getMmkvInt("adCloseCounty_4_" + millis2String(pattern = "yyyy-MM-dd")))
        // Two closes reach clickCloseNum 2, so position 4 is capped; a position with no closes is
        // not.
        assertFalse(AdUtils.isNotMaxCount(AdConfig.INTERSTITIAL_POSITION))
        assertTrue(AdUtils.isNotMaxCount(AdConfig.DISCOVER_VIDEO_DRAW_POSITION))
        // Position 9 is not capped.
        assertTrue(AdUtils.isNotMaxCount(AdConfig.FLOWER_REWARD_VIDEO_POSITION))

        forgetAdRule()
        // Without clickCloseNum the same two closes, still in MMKV for today, cap nothing.
        AdUtils.parse(adRule(space(4)))
        assertTrue(AdUtils.isNotMaxCount(AdConfig.INTERSTITIAL_POSITION))
    }
}
