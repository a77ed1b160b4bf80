// Stand-in for the Baidu Mobads SDK, older API: the landing page screen's colour theme.
package com.baidu.mobads;

public class AppActivity {
    public enum ActionBarColorTheme { ACTION_BAR_WHITE_THEME }

    private static ActionBarColorTheme theme;

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        AppActivity.theme = theme;
    }
}
