/*
 * Pull-to-refresh header for SmartRefreshLayout whose content is the layout_refresh_head layout
 * inflated into the header itself. The header moves with the content as it is pulled, ignores
 * colour updates and horizontal drag, and does nothing in the drag, release or state callbacks, so
 * whatever the layout shows runs on its own. When a refresh finishes it asks the refresh layout to
 * wait 500 ms before springing back, and it returns false for auto-open requests.
 */
package com.zalrelia.jy.common.weight.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.zalrelia.jy.R;

public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {
    /**
     * Delegates to the two-argument form, so both constructors inflate the same layout.
     */
    public MyRefreshLottieHeader(Context context) {
        this(context,null);
    }
    public MyRefreshLottieHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this; //真实的视图就是自己，不能返回null
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * LinearLayout, which is why getView can return the header itself.
     */
    private void initView(Context context){
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_refresh_head,this);
    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(final RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public boolean autoOpen(int duration, final float dragRate, final boolean manualOperation) {
        return false;
    }
}
