/*
 * Copies the intent extra "dramaId" into a DramaDetailActivity passed to inject, after fetching a
 * SerializationService through ARouter.
 */
package com.zalrelia.jy.ui.drama

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DramaDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)
        val substitute: DramaDetailActivity = `object` as DramaDetailActivity
        // A missing extra returns the field's current value as the default, so dramaId stays
        // unchanged (0 unless set earlier).
        substitute.dramaId =
            substitute.getIntent()
                .getLongExtra("dramaId", substitute.dramaId)
    }
}
