package com.zalrelia.jy.data.model.bean

/**
 * The ad rule the server sends (Gson): ruleList holds one SpaceRule per ad position; AdUtils.parse
 * indexes it into spaceRuleList by position. status 1 shows ads, 0 removes them all.
 * clickCloseNum caps the daily closes of the capped positions (missing or <= 0: no cap).
 */
data class AdRule(
    val ruleList: ArrayList<SpaceRule> = arrayListOf(),
    val spaceRuleList: HashMap<Int, SpaceRule> = hashMapOf(),
    val status: Int = 0,
    val toponAppId: String? = null,
    val toponAppKey: String? = null,
    val gromoreAppId: String? = null,
    val gromoreAppKey: String? = null,
    val clickCloseNum: Int? = null
) {
    /** One ad position: whether it is on, when it is off (closingTime, "HH:mm"), its ids. */
    data class SpaceRule(
        val position: Int = 0,
        val isEnable: Boolean = false,
        val closingTime: ArrayList<ClosingTime>? = null,
        val spaceId: String? = null,
        val sceneId: String? = null
    )

    data class ClosingTime(val startTime: String = "", val endTime: String = "")
}
