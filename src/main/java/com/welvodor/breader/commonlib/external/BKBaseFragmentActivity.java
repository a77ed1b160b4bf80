package com.welvodor.breader.commonlib.external;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.R;

/**
 * Base of the app's screens: the content is the view from {@link #getLayoutView()}, or else the
 * layout {@link #getLayoutId()} names; then the status bar is set up and {@link #initView()} runs.
 */
public abstract class BKBaseFragmentActivity extends AppCompatActivity {
    /** A second back press within this time leaves the screen. */
    private static final long EXIT_INTERVAL_MS = 2000;
    private long exitDeadline;

    protected abstract int getLayoutId();

    /** A ready-made content view, or null to inflate {@link #getLayoutId()}. */
    protected abstract View getLayoutView();

    /** True when the screen draws under a transparent status bar. */
    protected abstract boolean isInmmersiveWindows();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layoutView = getLayoutView();
        if (layoutView != null) {
            setContentView(layoutView);
        } else {
            setContentView(getLayoutId());
        }
        handleImmersionBar();
        initView();
    }

    protected void handleImmersionBar() {
        if (isInmmersiveWindows()) {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
    }

    /**
     * The first back press only shows a hint and returns false; a second one within two seconds
     * returns true, so the caller lets the screen close.
     */
    protected boolean pressAgainToExit() {
        long now = SystemClock.uptimeMillis();
        if (now < exitDeadline) {
            return true;
        }
        exitDeadline = now + EXIT_INTERVAL_MS;
        CommonUtils.showToast(getString(R.string.press_again_to_exit));
        return false;
    }
}
