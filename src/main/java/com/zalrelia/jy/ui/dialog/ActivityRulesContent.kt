/*
 * Renders a dialog body with a bold centred title above a left-aligned numbered list, one styled
 * text row per entry of activityRules.
 */
package com.zalrelia.jy.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActivityRulesContent() {
    // The outer column centres the title, while the inner column below sets start alignment so
    // rule rows stay left-aligned.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "活动规则",
            modifier = Modifier.padding(bottom = 12.dp),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Numbering is one-based, so index 0 shows as "1. " and index 2 as "3. ". An empty
            // activityRules leaves only the title.
            activityRules.forEachIndexed { index, rule ->
                val annotated = buildAnnotatedString {
                    // Both spans use 15.sp, so the number and the rule text differ only in colour
                    // and weight.
                    withStyle(SpanStyle(color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Bold)) {
                        append("${index + 1}. ")
                    }
                    withStyle(SpanStyle(color = Color.DarkGray, fontSize = 15.sp, fontWeight = FontWeight.Normal)) {
                        append(rule)
                    }
                }
                // This is the same material3 Text imported above, and lineHeight 24.sp spaces
                // wrapped rule lines evenly.
                androidx.compose.material3.Text(
                    text = annotated,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    lineHeight = 24.sp
                )
            }
        }
    }
}
