package com.rallavex.pawfit.mvp.ui.view;

/**
 * @ClassName IThemeExclude
 * @Description 主题适配时排除的标记接口
 */
public interface IThemeExclude {
}
