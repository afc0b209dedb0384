package com.zalrelia.jy.common.base

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrelia.jy.theme.SkitTheme

/**
 * An AppCompatActivity (pages host fragments) whose content is ContentView inside SkitTheme; the
 * route's extras fill the @Autowired fields before it is shown.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContent {
            SkitTheme {
                ContentView()
            }
        }
    }

    @Composable
    abstract fun ContentView()
}
