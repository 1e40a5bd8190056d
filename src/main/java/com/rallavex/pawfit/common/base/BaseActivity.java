package com.rallavex.pawfit.common.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rallavex.pawfit.App;
import com.rallavex.pawfit.common.util.LangUtils;

/**
 * Base activity that makes the status bar transparent, sets the content view and calls the refresh
 * hooks when dark mode changes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public App app;
    /**
     * Static, so it holds the class name of whichever activity last ran onCreate, not necessarily
     * the visible one.
     */
    protected static String currentActivityName;

    // cached theme state,
    // value is initiated at first time of Activity `onCreate` call
    private boolean cachedState = false;

    /**
     * With isInit the current mode is only recorded. Later calls refresh only when the mode
     * differs from the recorded one.
     */
    private void refreshIfChanged(boolean isInit) {
        boolean newState = app.getDarkUtils().getDark();

        // set the cached state at first time
        if (isInit) {
            cachedState = newState;
            return;
        }

        // compare the cached state, then update it
        if (cachedState != newState) {
            cachedState = newState;
            refreshForThemeChange();
        }
    }

    // refresh operations
    protected void onRefreshData(boolean isInit) {

    }

    protected void refreshAll(boolean isInit) {
        // Data is refreshed before the UI, so UI hooks see the new data.
        onRefreshData(isInit);
        onRefreshUi(isInit);
    }

    /** refreshAll as some screens call it. */
    protected void refreshUI(boolean isInit) {
        refreshAll(isInit);
    }

    public abstract int getLayoutId();

    /**
     * @return application instance of this activity,
     * which is {@link App} object
     */
    public App getApp() {
        return app;
    }

    /**
     * @return layout contentView of this activity
     */
    public View getContentView() {
        // A non-null view returned here is used instead of getLayoutId.
        return null;
    }

    /**
     * Return true to skip setContentView in onCreate and set the content yourself.
     */
    protected boolean isContentViewManual() {
        return false;
    }

    protected void initViews(Bundle savedInstanceState) {

    }

    protected void refreshForThemeChange() {
        // Records the current mode first, so the next onStart does not refresh a second time.
        cachedState = app.getDarkUtils().getDark();
        refreshAll(false);
    }

    protected void onRefreshUi(boolean isInit) {

    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes at once while running instead of waiting for the next onStart.
        if (app.getDarkUtils().onConfigurationChanged(newConfig)) {
            refreshForThemeChange();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and before any view is set.
        LangUtils.applyLanguage(this);
        super.onCreate(savedInstanceState);

        // set up class properties
        app = (App) getApplication();
        currentActivityName = this.getClass().getName();

        // transparent status bar, content laid out behind it
        final Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final View view = win.getDecorView();
        // Lays content out behind the status bar, so screens must handle the top inset themselves.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Required for setStatusBarColor to take effect.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(Color.TRANSPARENT);

        if (!isContentViewManual()) {
            final View contentView = getContentView();
            if (contentView != null) {
                setContentView(contentView);
            } else {
                setContentView(getLayoutId());
            }
        }


        // call init views
        initViews(savedInstanceState);
        // Runs after initViews, so the first pass only records the mode and does not refresh.
        refreshIfChanged(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Picks up mode changes made while the activity was stopped.
        refreshIfChanged(false);
    }


}
