/*
 * Runs the app's launch screen: on the first open it shows a three-page onboarding pager, and on
 * later opens it shows a splash ad or moves straight on. A value stored under FIRST_OPEN links the
 * two paths. onCreate reads it, and the pager's finish callback writes 1 to it. Every path ends in
 * goOn, which opens home or login depending on isLogin and then closes this activity. The pager
 * composables share one PagerState, so the page shown, the dots and the button label stay in step.
 */
package com.zalrelia.jy.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrelia.common.utils.getMmkvInt
import com.zalrelia.common.utils.putMmkvInt
import com.zalrelia.jy.R
import com.zalrelia.jy.ad.AdConfig
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.ad.SplashLoader
import com.zalrelia.jy.ad.interfaces.SplashListener
import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.common.ext.isLogin
import com.zalrelia.jy.common.ext.navigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The launcher: the onboarding pages on the first open, then (and on every later open at once)
 * home when logged in, else login.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the splash theme is in force before the
        // base class sets up the window.
        setTheme(R.style.Theme_AppTheme_Splash)
        super.onCreate(savedInstanceState)
        // A nonzero value means the onboarding was finished before, because onFinish stores 1.
        // When the value is zero, onCreate does nothing more, and the screen is left only through
        // the onboarding's finish or skip.
        if (getMmkvInt(MmkvConstant.FIRST_OPEN) != 0) {
            if (AdUtils.isCanShow(AdConfig.SPLASH_POSITION)) showSplashAd() else goOn()
        }
    }

    /** The splash ad over the screen; it goes on once the ad is dismissed or none comes. */
    private fun showSplashAd() {
        // The full-size container is added with addContentView, so it sits on top of the existing
        // content rather than replacing it.
        val container = FrameLayout(this)
        addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The loader gets this activity, the container, the splash position and that position's
        // space id, and request starts the load.
        SplashLoader.create().setActivity(this).setAdContainer(container)
            .setPosition(AdConfig.SPLASH_POSITION)
            .setSpaceId(AdUtils.getSpaceIdForPosition(AdConfig.SPLASH_POSITION))
            .setAdCallback(object : SplashListener {
                override fun onAdLoaded() {}
                override fun onAdShow() {}
                // Dismissal, timeout and no-ad are the only callbacks that leave the screen. Load,
                // show and click do nothing, so the ad stays up until one of these three arrives.
                override fun onAdDismiss() = goOn()
                override fun onAdClick() {}
                override fun onAdLoadTimeout() = goOn()
                override fun onNoAdError() = goOn()
            })
            .request()
    }

    @Composable
    override fun ContentView() {
        // The flag is written before goOn, so the next launch takes the early path in onCreate.
        OnboardingScreenPager(onFinish = {
            putMmkvInt(MmkvConstant.FIRST_OPEN, 1)
            goOn()
        })
    }

    /**
     * The activity navigates first and then finishes, so pressing back from the next screen does
     * not return here.
     */
    private fun goOn() {
        navigation(if (isLogin()) "/app/home" else "/app/login")
        finish()
    }
}

/**
 * OnboardingPageContent draws only backgroundImageId from this class.
 */
data class OnboardingPageData(val title: String, val description: String, val backgroundImageId: Int)

// 配色
val OrangePrimary = Color(0xFFFF5252)

// 背景图集合
val backgroundImages = listOf(
    R.drawable.ic_drama_guide_page1,
    R.drawable.ic_drama_guide_page2,
    R.drawable.ic_drama_guide_page3
)

/**
 * The three entries take their backgrounds from backgroundImages by index. The pager's page count,
 * the dots and the last-page check all follow pages.size, which is 3.
 */
val pages = listOf(
    OnboardingPageData(
        title = "边看边赚",
        description = "看剧赚现金，刷剧赚不停",
        backgroundImageId = backgroundImages[0]
    ),
    OnboardingPageData(
        title = "轻松提现",
        description = "奖励秒到账，无套路提现",
        backgroundImageId = backgroundImages[1]
    ),
    OnboardingPageData(
        title = "立即体验",
        description = "海量好剧，尽在掌握",
        backgroundImageId = backgroundImages[2]
    )
)

// 3. 主屏幕入口
@Composable
fun OnboardingScreenPager(
    onFinish: () -> Unit,
) {
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val coroutineScope = rememberCoroutineScope()
    /**
     * Reading currentPage during composition recomposes this function whenever the page changes,
     * so isLastPage and onNextClick are rebuilt with the new value. For example, currentPage 2
     * equals 3 - 1, which makes it the last page.
     */
    val currentPage = pagerState.currentPage
    val isLastPage = currentPage == pages.size - 1

    // 跳过按钮显示逻辑
    val showSkipButton = remember { mutableStateOf(false) }
    /**
     * With Unit as the key, this runs once when the composable enters the composition. The skip
     * button appears after 1000 ms and then stays visible.
     */
    LaunchedEffect(Unit) {
        delay(1000)
        showSkipButton.value = true
    }

    /**
     * On the last page this finishes the onboarding. Otherwise it animates to the next page, for
     * example from 0 to 1. It runs in the composition's coroutine scope because
     * animateScrollToPage suspends.
     */
    val onNextClick: () -> Unit = {
        if (isLastPage) {
            onFinish()
        } else {
            coroutineScope.launch {
                pagerState.animateScrollToPage(currentPage + 1)
            }
        }
    }

    /**
     * With zero content insets the content is not padded for system bars. The Box ignores
     * paddingValues, so the images fill the whole screen, including the area under the bottom bar.
     */
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        bottomBar = {
            BottomControls(
                pagerState = pagerState,
                pageCount = pages.size,
                isLastPage = isLastPage,
                onNextClicked = onNextClick
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { pageIndex ->
                OnboardingPageContent(
                    pageData = pages[pageIndex],
                    pageIndex = pageIndex
                )
            }

            // 跳过按钮
            if (showSkipButton.value) {
                // fillMaxWidth plus wrapContentSize(TopEnd) pins the text to the top-right corner.
                // It sits below the system bars, with another 20 dp from the top and 16 dp from
                // the end.
                SkipButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.systemBars)
                        .wrapContentSize(Alignment.TopEnd)
                        .padding(start = 0.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                    onClick = onFinish
                )
            }
        }
    }
}

// 4. 单页内容 (适配 ic_drama_guide 背景)
@Composable
fun OnboardingPageContent(
    pageData: OnboardingPageData,
    pageIndex: Int
) {
    // Crop fills the screen while keeping the image's aspect ratio and cuts off whatever
    // overflows.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = pageData.backgroundImageId),
            contentDescription = null, // 背景图一般不需要描述
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

// 5. 底部控制区
@Composable
fun BottomControls(
    pagerState: PagerState,
    pageCount: Int,
    isLastPage: Boolean,
    onNextClicked: () -> Unit
) {
    // The transparent background lets the page image show through behind the dots and the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 指示点
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Spacers go only between dots. With 3 pages the row is 3 × 8 dp of dots plus 2 × 8 dp
            // of gaps, which is 40 dp wide.
            for (index in 0 until pageCount) {
                // currentPage comes from the shared pager state, so the highlighted dot follows
                // both swipes and button-driven scrolls.
                DotIndicator(isSelected = pagerState.currentPage == index)
                if (index < pageCount - 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }

        // 底部大按钮
        Button(
            onClick = onNextClicked,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 32.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = OrangePrimary)
        ) {
            // The label changes on the last page, where the same click calls onFinish instead of
            // scrolling. The button's corner radius of 28 dp is half its 56 dp height, which gives
            // fully rounded ends.
            Text(
                text = if (isLastPage) "开始体验" else "下一步",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

// 6. 跳过按钮组件
@Composable
fun SkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Clipping and background come before the padding, so the 30% black rounded chip also covers
    // the 10 dp by 5 dp padding around the text.
    Text(
        text = "跳过",
        modifier = modifier
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Black.copy(alpha = 0.3f))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = Color.White,
        fontSize = 16.sp
    )
}

// 7. 指示点组件
@Composable
fun DotIndicator(isSelected: Boolean) {
    // The dot is an 8 dp circle: orange when selected, half-transparent gray otherwise.
    Box(
        modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(if (isSelected) OrangePrimary else Color.Gray.copy(alpha = 0.5f))
    )
}

// 8. 预览
@Preview(showBackground = true)
@Composable
fun PreviewOnboardingScreenPager() {
    // The empty onFinish means tapping finish or skip in the preview does nothing.
    MaterialTheme {
        OnboardingScreenPager(onFinish = {})
    }
}
