package com.rallavex.pawfit.mvp.ui.view;

/**
 * @ClassName ISafetyZoneTouchView
 * @Description 安全区触摸view的标记接口
 */
public interface ISafetyZoneTouchView {
}
