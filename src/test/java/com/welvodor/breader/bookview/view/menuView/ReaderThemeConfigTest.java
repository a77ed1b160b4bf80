/*
 * Stores reader preferences one after another and reads the resulting appearance through
 * ReaderThemeConfig's static getters. Each stored value persists for the rest of the test, so
 * later assertions depend on earlier ones.
 */
package com.welvodor.breader.bookview.view.menuView;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.bookview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvodor.breader.bookview.view.menuView.ReaderThemeConfig.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 7: the reader's appearance from the stored settings and the theme tables. */
@RunWith(RobolectricTestRunner.class)
public class ReaderThemeConfigTest {

    @Test
    public void settingsComeFromThePreferencesAndTheThemeTables() {
        // With no stored index the font size is 24; index 0 maps to 13.
        assertEquals(24f, getFontSizeScale(), 0);
        PreferenceUtils.setPreferences("KeyFontSizeIndex", 0);
        assertEquals(13f, getFontSizeScale(), 0);
        PreferenceUtils.setPreferences("KeyFontSizeIndex", 19);
        // Once KEY_FONT_SIZE_SCALE is stored, its 30 is the size even though index 19 is stored
        // too.
        PreferenceUtils.setPreferences("KEY_FONT_SIZE_SCALE", 30);
        assertEquals(30f, getFontSizeScale(), 0);
        PreferenceUtils.setPreferences("KeyLineSpaceIndex", 0);
        assertEquals(1.2f, getLineHightScale(), 0);
        assertEquals(fontColor[1], getFontColor());
        assertEquals(1, getFilePageMode());

        assertFalse(isNightMode());
        PreferenceUtils.setPreferences("KeyThemeIndex", 3);
        assertEquals(R.mipmap.reader_bg_three, getBgId());
        assertEquals(bottomADDesTxtColor[3], getFontBottomAdDesColor());
        // Storing the first background colour turns night mode on while SettingThemeNight is still
        // unset.
        PreferenceUtils.setPreferences("KeyBgColor1", bgColor[0]);
        assertTrue(isNightMode());
        assertEquals(bottomADDesTxtTransparentColor[0], getFontBottomAdTransparentDesColor());
        PreferenceUtils.setPreferences("SettingThemeNight", true);
        assertEquals(R.mipmap.reader_bg_night, getBgId());
        // The night background id must resolve to a real drawable.
        assertNotNull(CommonApp.globalContext.getDrawable(getBgId()));
    }
}
