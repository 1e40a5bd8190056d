/*
 * Base for screens whose content comes from Compose. It marks the content view as set manually and
 * gives 0 as the layout id.
 */
package com.rallavex.pawfit.common.base;

import androidx.compose.runtime.internal.StabilityInferred;

@SuppressWarnings("WeakerAccess")
@StabilityInferred(parameters = 1)
public abstract class BaseComposeActivity extends BaseSimpleActivity {


    @Override
    protected boolean isContentViewManual() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        // 内容由 Compose 设置，不使用布局资源
        return 0;
    }
}
