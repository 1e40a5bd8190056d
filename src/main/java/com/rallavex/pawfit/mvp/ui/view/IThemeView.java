package com.rallavex.pawfit.mvp.ui.view;

/**
 * @ClassName IThemeView
 */
public interface IThemeView {
    /**
     * 设定黑暗模式
     */
    void setDarkMode(boolean darkMode);
}
