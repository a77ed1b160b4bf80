/*
 * Holds the reader's theme tables and reads the current reading settings through PreferenceUtils.
 * Parallel static arrays of colors and resource ids are indexed by theme number, with eight
 * entries for most and seven for the settingsThemeBg tables. Font size and line spacing come from
 * their own small tables, chosen by a stored index. The font size and line spacing getters map
 * that stored index into their table, catch and report any exception, and otherwise fall back to a
 * separately stored value; the other getters read one key and pass the theme-1 entry as the
 * default. Night state is read two ways: isNightMode compares the stored background color with
 * bgColor[0], while getBgId checks a stored boolean flag.
 */
package com.welvodor.breader.bookview.view.menuView;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;

/**
 * Has only static members, so every caller shares the same tables. fontSizeArray is the one table
 * that is not final, so a replacement array assigned to it is what every later getter call reads.
 */
public class ReaderThemeConfig {
    /**
     * Index into fontSizeArray used when no index is stored: index 7 holds 22 and index 8 holds
     * 24, so the default size is 24.
     */
    public static final int fontSizeIndexDefault = 8;
    /**
     * Nineteen sizes in ascending order, so valid indices run from 0 to 18. getFontSizeScale
     * returns one of these entries itself, such as 24, and not a ratio.
     */
    static public int fontSizeArray[] = new int[]{13, 14, 15, 16, 17, 18, 19, 22, 24, 26, 28, 30, 32, 34, 36, 38, 39, 40, 41};
    /**
     * Three spacing factors in descending order, so a higher index gives a smaller factor: index 0
     * gives 1.2 and index 2 gives 0.9. Valid indices are 0 to 2.
     */
    public static final float lineSpaceArray[] = new float[]{1.2f, 1.0f, 0.9f};
    /**
     * Picks 1.0f, the middle entry, as the default for getLineHightScale, both for the index read
     * and for the fallback value.
     */
    public static final int lineSpaceIndexDefault = 1;
    // Per-theme tables are indexed by theme; index 0 is the night theme.
    public static final int progressColor[] = new int[]{-12368054, -7834019, -7571370, -9339534, -8882066, -8816263, -10524301, -9475223};
    public static final int fontColor[] = new int[]{-9998733, -12506866, -12572404, -13487566, -13619158, -13487566, -15065565, -6974577};
    /**
     * Entry 0 is the value isNightMode compares the stored background color against, so changing
     * it changes which stored colors count as night. Entry 1 is the default for both isNightMode
     * and getBgColor.
     */
    public static final int bgColor[] = new int[]{-15132391, -1252917, -2240328, -3348274, -2105394, -2302500, -3943196, -13554642};
    public static final int settingsBgColor[] = new int[]{-15132391, -1252917, -2240328, -3216435, -2169907, -2302500, -3943196, -13488847};
    public static final int pushBooksLableColor[] = new int[]{-11578022, -10337245, -9351646, -11053225, -10592674, -11053225, -12300711, -8685196};
    public static final int floatADBgColor[] = new int[]{-15527149, -1977157, -1254991, -4005948, -2500153, -2828844, -4797732, -13225934};
    public static final int chapterEndBooksBgColor[] = new int[]{-15395563, -1779262, -1057099, -3940923, -2697532, -2697514, -4666662, -12896966};
    public static final int floatADTxtColor[] = new int[]{-9998733, -12506866, -12572404, -13487566, -13619158, -13487566, -15065565, -6974577};
    public static final int floatADLineColor[] = new int[]{-15527149, -2372175, 868134540, -4532035, -2828844, -3158065, -5192749, -13554642};
    public static final int bottomADDesTxtColor[] = new int[]{-12368054, -7834019, -7571370, -9339534, -8882066, -8816263, -10524301, -9475223};
    /**
     * Read at the same theme index as bottomADDesTxtColor, by getFontBottomAdTransparentDesColor,
     * so both tables must keep the same theme order and length.
     */
    public static final int bottomADDesTxtTransparentColor[] = new int[]{-1941747894, -1937213859, -1936951210, -1938719374, -1938261906, -1938196103, -1939904141, -1938855063};
    public static final int bottomADBgColor[] = new int[]{-15395563, -1779262, -1057099, -4005948, -2828093, -2697514, -4666662, -12699590};
    /**
     * Holds resource ids rather than color values, in the same eight-theme order as the color
     * tables.
     */
    public static final int bottomADBg[] = new int[]{R.mipmap.book_view_bottom_ad_bg0, R.mipmap.book_view_bottom_ad_bg1, R.mipmap.book_view_bottom_ad_bg2, R.mipmap.book_view_bottom_ad_bg3, R.mipmap.book_view_bottom_ad_bg4, R.mipmap.book_view_bottom_ad_bg5, R.mipmap.book_view_bottom_ad_bg6, R.mipmap.book_view_bottom_ad_bg7};
    public static final int selectColor[] = new int[]{-14671840, 1306637196, 1305122362, 1307611537, 1300675914, 1298249969, 1298249969, 1298249969};
    public static final int seekBarBgColor[] = new int[]{-14211289, -1976900, -1715286, -4403010, -2960702, -2960686, -4469540, -12568774};
    public static final int settingsDefaultTextColor[] = new int[]{-1976900, -3359590, -2636390, -1976900, -1976900, -1976900, -1976900, -1976900};
    /**
     * Read by getBgId, which takes entry 0 when the night flag is set, otherwise the stored theme
     * index, and entry 1 when that index is past the end.
     */
    public static final int bgId[] = new int[]{R.mipmap.reader_bg_night, R.mipmap.reader_bg_one, R.mipmap.reader_bg_two, R.mipmap.reader_bg_three, R.mipmap.reader_bg_four, R.mipmap.reader_bg_five, R.mipmap.reader_bg_six, R.mipmap.reader_bg_seven};
    /**
     * Default theme for every getter that returns a per-theme value, and the fallback slot in
     * getBgId. It is 1, so the night entry at index 0 is never chosen as a default.
     */
    public static final int themeIndexDefault = 1;
    public static final int settingsBackId[] = new int[]{R.mipmap.settings_back_night, R.mipmap.settings_back_default, R.mipmap.settings_back_cow, R.mipmap.settings_back_green, R.mipmap.settings_back_yellow, R.mipmap.settings_back_gray, R.mipmap.settings_back_blue, R.mipmap.settings_back_brown};
    public static final int settingsCommendId[] = new int[]{R.mipmap.settings_commends_night, R.mipmap.settings_commends_default, R.mipmap.settings_commends_cow, R.mipmap.settings_commends_green, R.mipmap.settings_commends_yellow, R.mipmap.settings_commends_gray, R.mipmap.settings_commends_blue, R.mipmap.settings_commends_brown};
    public static final int settingsFeedsId[] = new int[]{R.mipmap.settings_feeds_night, R.mipmap.settings_feeds_default, R.mipmap.settings_feeds_cow, R.mipmap.settings_feeds_green, R.mipmap.settings_feeds_yellow, R.mipmap.settings_feeds_gray, R.mipmap.settings_feeds_blue, R.mipmap.settings_feeds_brown};
    public static final int settingsADId[] = new int[]{R.mipmap.settings_ad_night, R.mipmap.settings_ad_default, R.mipmap.settings_ad_cow, R.mipmap.settings_ad_green, R.mipmap.settings_ad_yellow, R.mipmap.settings_ad_gray, R.mipmap.settings_ad_blue, R.mipmap.settings_ad_brown};
    public static final int settingsMoreId[] = new int[]{R.mipmap.settings_more_night, R.mipmap.settings_more_default, R.mipmap.settings_more_cow, R.mipmap.settings_more_green, R.mipmap.settings_more_yellow, R.mipmap.settings_more_gray, R.mipmap.settings_more_blue, R.mipmap.settings_more_brown};
    public static final int settingsCatalogId[] = new int[]{R.mipmap.settings_catelog_night, R.mipmap.settings_catelog_default, R.mipmap.settings_catelog_cow, R.mipmap.settings_catelog_green, R.mipmap.settings_catelog_yellow, R.mipmap.settings_catelog_gray, R.mipmap.settings_catelog_blue, R.mipmap.settings_catelog_brown};
    /**
     * Index 0 holds the day icon rather than a night-named icon, unlike the other settings icon
     * tables.
     */
    public static final int settingsNightId[] = new int[]{R.mipmap.settings_day_icon, R.mipmap.settings_night_default, R.mipmap.settings_night_cow, R.mipmap.settings_night_green, R.mipmap.settings_night_yellow, R.mipmap.settings_night_gray, R.mipmap.settings_night_blue, R.mipmap.settings_night_brown};
    public static final int settingsListenId[] = new int[]{R.mipmap.settings_listen_night, R.mipmap.settings_listen_default, R.mipmap.settings_listen_cow, R.mipmap.settings_listen_green, R.mipmap.settings_listen_yellow, R.mipmap.settings_listen_gray, R.mipmap.settings_listen_blue, R.mipmap.settings_listen_brown};
    public static final int settingsIconId[] = new int[]{R.mipmap.settings_icon_night, R.mipmap.settings_icon_default, R.mipmap.settings_icon_cow, R.mipmap.settings_icon_green, R.mipmap.settings_icon_yellow, R.mipmap.settings_icon_gray, R.mipmap.settings_icon_blue, R.mipmap.settings_icon_brown};
    public static final int settingsMoneyId[] = new int[]{R.mipmap.settings_vip_night, R.mipmap.settings_vip_default, R.mipmap.settings_vip_cow, R.mipmap.settings_vip_green, R.mipmap.settings_vip_yellow, R.mipmap.settings_vip_gray, R.mipmap.settings_vip_blue, R.mipmap.settings_vip_brown};
    /**
     * This table, the other settingsThemeBg tables and settingsThemeBgSelected have seven entries
     * rather than eight, so only indices 0 to 6 are valid for them.
     */
    public static final int settingsThemeBg1[] = new int[]{R.mipmap.settings_theme1_1, R.mipmap.settings_theme2_1, R.mipmap.settings_theme3_1, R.mipmap.settings_theme4_1, R.mipmap.settings_theme5_1, R.mipmap.settings_theme6_1, R.mipmap.settings_theme7_1};
    /**
     * Indices 2 to 6 all repeat settings_theme1_2; only indices 0 and 1 hold distinct resources.
     */
    public static final int settingsThemeBg2[] = new int[]{R.mipmap.settings_theme1_2, R.mipmap.settings_theme2_2, R.mipmap.settings_theme1_2, R.mipmap.settings_theme1_2, R.mipmap.settings_theme1_2, R.mipmap.settings_theme1_2, R.mipmap.settings_theme1_2};
    public static final int settingsThemeBg3[] = new int[]{R.mipmap.settings_theme1_3, R.mipmap.settings_theme2_3, R.mipmap.settings_theme3_3, R.mipmap.settings_theme4_3, R.mipmap.settings_theme5_3, R.mipmap.settings_theme6_3, R.mipmap.settings_theme7_3};
    public static final int settingsThemeBg4[] = new int[]{R.mipmap.settings_theme1_4, R.mipmap.settings_theme2_4, R.mipmap.settings_theme3_4, R.mipmap.settings_theme4_4, R.mipmap.settings_theme5_4, R.mipmap.settings_theme6_4, R.mipmap.settings_theme7_4};
    public static final int settingsThemeBg5[] = new int[]{R.mipmap.settings_theme1_5, R.mipmap.settings_theme2_5, R.mipmap.settings_theme3_5, R.mipmap.settings_theme4_5, R.mipmap.settings_theme5_5, R.mipmap.settings_theme6_5, R.mipmap.settings_theme7_5};
    public static final int settingsThemeBg6[] = new int[]{R.mipmap.settings_theme1_6, R.mipmap.settings_theme2_6, R.mipmap.settings_theme3_6, R.mipmap.settings_theme4_6, R.mipmap.settings_theme5_6, R.mipmap.settings_theme6_6, R.mipmap.settings_theme7_6};
    public static final int settingsThemeBg7[] = new int[]{R.mipmap.settings_theme1_7, R.mipmap.settings_theme2_7, R.mipmap.settings_theme3_7, R.mipmap.settings_theme4_7, R.mipmap.settings_theme5_7, R.mipmap.settings_theme6_7, R.mipmap.settings_theme7_7};
    public static final int settingsLineSmall[] = new int[]{R.mipmap.settings_line_small_0, R.mipmap.settings_line_small_1, R.mipmap.settings_line_small_2, R.mipmap.settings_line_small_3, R.mipmap.settings_line_small_4, R.mipmap.settings_line_small_5, R.mipmap.settings_line_small_6, R.mipmap.settings_line_small_7};
    public static final int settingsLineMid[] = new int[]{R.mipmap.settings_line_mid_0, R.mipmap.settings_line_mid_1, R.mipmap.settings_line_mid_2, R.mipmap.settings_line_mid_3, R.mipmap.settings_line_mid_4, R.mipmap.settings_line_mid_5, R.mipmap.settings_line_mid_6, R.mipmap.settings_line_mid_7};
    public static final int settingsLineMax[] = new int[]{R.mipmap.settings_line_max_0, R.mipmap.settings_line_max_1, R.mipmap.settings_line_max_2, R.mipmap.settings_line_max_3, R.mipmap.settings_line_max_4, R.mipmap.settings_line_max_5, R.mipmap.settings_line_max_6, R.mipmap.settings_line_max_7};
    public static final int themeMenu[] = new int[]{R.mipmap.settings_menu_0, R.mipmap.settings_menu_1, R.mipmap.settings_menu_2, R.mipmap.settings_menu_3, R.mipmap.settings_menu_4, R.mipmap.settings_menu_5, R.mipmap.settings_menu_6, R.mipmap.settings_menu_7};
    public static final int themeAddBook[] = new int[]{R.mipmap.settings_addbook_0, R.mipmap.settings_addbook_1, R.mipmap.settings_addbook_2, R.mipmap.settings_addbook_3, R.mipmap.settings_addbook_4, R.mipmap.settings_addbook_5, R.mipmap.settings_addbook_6, R.mipmap.settings_addbook_7};
    public static final int readTaskTheme[] = new int[]{R.mipmap.bk_read_task_default_0, R.mipmap.bk_read_task_default_1, R.mipmap.bk_read_task_default_2, R.mipmap.bk_read_task_default_3, R.mipmap.bk_read_task_default_4, R.mipmap.bk_read_task_default_5, R.mipmap.bk_read_task_default_6, R.mipmap.bk_read_task_default_7,};
    public static final int readTaskProgressTheme[] = new int[]{R.mipmap.bk_read_task_progress_0, R.mipmap.bk_read_task_progress_1, R.mipmap.bk_read_task_progress_2, R.mipmap.bk_read_task_progress_3, R.mipmap.bk_read_task_progress_4, R.mipmap.bk_read_task_progress_5, R.mipmap.bk_read_task_progress_6, R.mipmap.bk_read_task_progress_7,};
    public static final int settingsEyes[] = new int[]{R.mipmap.settings_eyes_close0, R.mipmap.settings_eyes_close1, R.mipmap.settings_eyes_close2, R.mipmap.settings_eyes_close3, R.mipmap.settings_eyes_close4, R.mipmap.settings_eyes_close5, R.mipmap.settings_eyes_close6, R.mipmap.settings_eyes_close7};
    public static final int settingsEyesChecked[] = new int[]{R.mipmap.settings_eyes_open0, R.mipmap.settings_eyes_open1, R.mipmap.settings_eyes_open2, R.mipmap.settings_eyes_open3, R.mipmap.settings_eyes_open4, R.mipmap.settings_eyes_open5, R.mipmap.settings_eyes_open6, R.mipmap.settings_eyes_open7};
    public static final int settingsSystem[] = new int[]{R.mipmap.settings_system_0, R.mipmap.settings_system_1, R.mipmap.settings_system_2, R.mipmap.settings_system_3, R.mipmap.settings_system_4, R.mipmap.settings_system_5, R.mipmap.settings_system_6, R.mipmap.settings_system_7};
    public static final int settingsSystemChecked[] = new int[]{R.mipmap.settings_system_checked_0, R.mipmap.settings_system_checked_1, R.mipmap.settings_system_checked_2, R.mipmap.settings_system_checked_3, R.mipmap.settings_system_checked_4, R.mipmap.settings_system_checked_5, R.mipmap.settings_system_checked_6, R.mipmap.settings_system_checked_7};
    public static final int settingsTextDes[] = new int[]{R.mipmap.settings_textsize_des0, R.mipmap.settings_textsize_des1, R.mipmap.settings_textsize_des2, R.mipmap.settings_textsize_des3, R.mipmap.settings_textsize_des4, R.mipmap.settings_textsize_des5, R.mipmap.settings_textsize_des6, R.mipmap.settings_textsize_des7};
    public static final int settingsTextInc[] = new int[]{R.mipmap.settings_textsize_inc0, R.mipmap.settings_textsize_inc1, R.mipmap.settings_textsize_inc2, R.mipmap.settings_textsize_inc3, R.mipmap.settings_textsize_inc4, R.mipmap.settings_textsize_inc5, R.mipmap.settings_textsize_inc6, R.mipmap.settings_textsize_inc7};
    /**
     * Index 0 holds the same resource as settingsTextDes[0], so the pressed and normal images
     * match in the night slot. settingsTextIncPress follows the same pattern with settingsTextInc.
     */
    public static final int settingsTextDesPress[] = new int[]{R.mipmap.settings_textsize_des0, R.mipmap.settings_textsize_des1_pressed, R.mipmap.settings_textsize_des2_pressed, R.mipmap.settings_textsize_des3_pressed, R.mipmap.settings_textsize_des4_pressed, R.mipmap.settings_textsize_des5_pressed, R.mipmap.settings_textsize_des6_pressed, R.mipmap.settings_textsize_des7_pressed};
    public static final int settingsTextIncPress[] = new int[]{R.mipmap.settings_textsize_inc0, R.mipmap.settings_textsize_inc1_pressed, R.mipmap.settings_textsize_inc2_pressed, R.mipmap.settings_textsize_inc3_pressed, R.mipmap.settings_textsize_inc4_pressed, R.mipmap.settings_textsize_inc5_pressed, R.mipmap.settings_textsize_inc6_pressed, R.mipmap.settings_textsize_inc7_pressed};
    public static final int settingsMoveMode[] = new int[]{R.mipmap.settings_move_0, R.mipmap.settings_move_1, R.mipmap.settings_move_2, R.mipmap.settings_move_3, R.mipmap.settings_move_4, R.mipmap.settings_move_5, R.mipmap.settings_move_6, R.mipmap.settings_move_7};
    public static final int settingsFlipMode[] = new int[]{R.mipmap.settings_flip_0, R.mipmap.settings_flip_1, R.mipmap.settings_flip_2, R.mipmap.settings_flip_3, R.mipmap.settings_flip_4, R.mipmap.settings_flip_5, R.mipmap.settings_flip_6, R.mipmap.settings_flip_7};
    public static final int settingsMoveCheckedMode[] = new int[]{R.mipmap.settings_move_checked_0, R.mipmap.settings_move_checked_1, R.mipmap.settings_move_checked_2, R.mipmap.settings_move_checked_3, R.mipmap.settings_move_checked_4, R.mipmap.settings_move_checked_5, R.mipmap.settings_move_checked_6, R.mipmap.settings_move_checked_7};
    public static final int settingsFlipCheckedMode[] = new int[]{R.mipmap.settings_flip_checked_0, R.mipmap.settings_flip_checked_1, R.mipmap.settings_flip_checked_2, R.mipmap.settings_flip_checked_3, R.mipmap.settings_flip_checked_4, R.mipmap.settings_flip_checked_5, R.mipmap.settings_flip_checked_6, R.mipmap.settings_flip_checked_7};
    public static final int settingsThemeBgSelected[] = new int[]{R.mipmap.settings_theme1_selected, R.mipmap.settings_theme2_selected, R.mipmap.settings_theme3_selected, R.mipmap.settings_theme4_selected, R.mipmap.settings_theme5_selected, R.mipmap.settings_theme6_selected, R.mipmap.settings_theme7_selected,};
    public static final int settingsLineSmallUnSelected[] = new int[]{R.mipmap.settings_line_small_unselected0, R.mipmap.settings_line_small_unselected1, R.mipmap.settings_line_small_unselected2, R.mipmap.settings_line_small_unselected3, R.mipmap.settings_line_small_unselected4, R.mipmap.settings_line_small_unselected5, R.mipmap.settings_line_small_unselected6, R.mipmap.settings_line_small_unselected7};
    public static final int settingsLineMidUnSelected[] = new int[]{R.mipmap.settings_line_mid_unselected0, R.mipmap.settings_line_mid_unselected1, R.mipmap.settings_line_mid_unselected2, R.mipmap.settings_line_mid_unselected3, R.mipmap.settings_line_mid_unselected4, R.mipmap.settings_line_mid_unselected5, R.mipmap.settings_line_mid_unselected6, R.mipmap.settings_line_mid_unselected7};
    public static final int settingsLineMaxUnSelected[] = new int[]{R.mipmap.settings_line_max_unselected0, R.mipmap.settings_line_max_unselected1, R.mipmap.settings_line_max_unselected2, R.mipmap.settings_line_max_unselected3, R.mipmap.settings_line_max_unselected4, R.mipmap.settings_line_max_unselected5, R.mipmap.settings_line_max_unselected6, R.mipmap.settings_line_max_unselected7};
    public static final int floatADIcon[] = new int[]{R.mipmap.bk_float_ad_icon_0, R.mipmap.bk_float_ad_icon_1, R.mipmap.bk_float_ad_icon_2, R.mipmap.bk_float_ad_icon_3, R.mipmap.bk_float_ad_icon_4, R.mipmap.bk_float_ad_icon_5, R.mipmap.bk_float_ad_icon_6, R.mipmap.bk_float_ad_icon_7,};
    public static final int chapterADTips[] = new int[]{R.mipmap.chapter_end_tips_0, R.mipmap.chapter_end_tips_1, R.mipmap.chapter_end_tips_2, R.mipmap.chapter_end_tips_3, R.mipmap.chapter_end_tips_4, R.mipmap.chapter_end_tips_5, R.mipmap.chapter_end_tips_6, R.mipmap.chapter_end_tips_7,};
    public static final int catalogueTopColor[] = new int[]{-15527149, -1582398, -1254991, -4005948, -2500153, -2828844, -4797732, -13225934};
    public static final int catalogueBtmColor[] = new int[]{-14935012, -792624, -5442, -3018541, -1776430, -1907998, -3613974, -12239296};
    /**
     * Index 0 points at the resource numbered 8, while indices 1 to 7 match their own slot.
     * catalogueOffBgId, bookCoverArrowBgId and bookCoverRankArrowId use the same layout.
     */
    public static final int catalogueOnBgId[] = new int[]{R.mipmap.order_on_8, R.mipmap.order_on_1, R.mipmap.order_on_2, R.mipmap.order_on_3, R.mipmap.order_on_4, R.mipmap.order_on_5, R.mipmap.order_on_6, R.mipmap.order_on_7};
    public static final int catalogueOffBgId[] = new int[]{R.mipmap.order_off_8, R.mipmap.order_off_1, R.mipmap.order_off_2, R.mipmap.order_off_3, R.mipmap.order_off_4, R.mipmap.order_off_5, R.mipmap.order_off_6, R.mipmap.order_off_7};
    public static final int bookCoverDesTxtColor[] = new int[]{-9998733, -12506866, -12506866, -13487566, -13619158, -13487566, -15065565, -6974577};
    public static final int bookCoverDesTxtColor85[] = new int[]{-647532941, -650041074, -650041074, -651021774, -651153366, -651021774, -652599773, -644508785};
    public static final int bookCoverDesTxtColor1[] = new int[]{-9998733, -7834019, -7834019, -8289919, -8289919, -8289919, -9470066, -8488328};
    public static final int bookCoverDesBgColor[] = new int[]{-14342616, -1779262, -1649748, -4269888, -2828092, -3092786, -4996142, -12305088};
    public static final int bookCoverDesLabelBgColor[] = new int[]{-14474461, -1779262, -1188944, -3940923, -2697532, -2894893, -5192489, -12305088};
    /**
     * Holds drawable resources, not mipmaps like most id tables here, in the same theme order with
     * the resource numbered 8 at index 0.
     */
    public static final int bookCoverArrowBgId[] = new int[]{R.drawable.book_view_read_cover_arrow_right_icon8, R.drawable.book_view_read_cover_arrow_right_icon1, R.drawable.book_view_read_cover_arrow_right_icon2, R.drawable.book_view_read_cover_arrow_right_icon3, R.drawable.book_view_read_cover_arrow_right_icon4, R.drawable.book_view_read_cover_arrow_right_icon5, R.drawable.book_view_read_cover_arrow_right_icon6, R.drawable.book_view_read_cover_arrow_right_icon7};
    public static final int bookCoverRankArrowId[] = new int[]{R.drawable.book_cover_arrow_rank_right_icon8, R.drawable.book_cover_arrow_rank_right_icon1, R.drawable.book_cover_arrow_rank_right_icon2, R.drawable.book_cover_arrow_rank_right_icon3, R.drawable.book_cover_arrow_rank_right_icon4, R.drawable.book_cover_arrow_rank_right_icon5, R.drawable.book_cover_arrow_rank_right_icon6, R.drawable.book_cover_arrow_rank_right_icon7};
    public static final int brightnessNightValues = 10;

    /**
     * Returns a font size taken from fontSizeArray, not a ratio. It tries the stored index first
     * and falls back to a separately stored size when the index is out of range or reading it
     * throws.
     */
    public static float getFontSizeScale() {
        try {
            // If reading or indexing throws, the catch block below runs and the method continues
            // to the fallback read.
            int index = PreferenceUtils.getPreferences("KeyFontSizeIndex", fontSizeIndexDefault);
            // Both bounds are checked, so a stored index of -1 or 19 skips to the fallback, while
            // index 3 returns 16.
            if (index >= 0 && index < fontSizeArray.length) {
                return fontSizeArray[index];
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Appending an empty string turns a null message into the text "null", so the report
            // call always gets a non-null string.
            AdExceptionReporter.commonExceptionEvent("fontSizeScale", e.getMessage() + "");
        }
        // Reached on an out-of-range index or after an exception. It passes fontSizeArray[8],
        // which is 24, as the default. This read sits outside the try block, so an exception here
        // reaches the caller.
        return PreferenceUtils.getPreferences("KEY_FONT_SIZE_SCALE", fontSizeArray[fontSizeIndexDefault]);
    }

    /**
     * Returns the stored value under its own key, with the theme-1 entry as the default. It is not
     * derived from the stored theme index.
     */
    public static int getFontColor() {
        return PreferenceUtils.getPreferences("KeyFontColor", fontColor[themeIndexDefault]);
    }

    /**
     * Passes 1 as the default mode. This class does not define what each mode value means.
     */
    public static int getFilePageMode() {
        return PreferenceUtils.getPreferences("KeyFlipPageMode", 1);
    }

    /**
     * Decides night by color equality alone: it returns true only when the stored background color
     * equals bgColor[0]. When the default bgColor[1] comes back, the result is false.
     */
    public static boolean isNightMode() {
        int bgColor = PreferenceUtils.getPreferences("KeyBgColor1", ReaderThemeConfig.bgColor[themeIndexDefault]);
        if (ReaderThemeConfig.bgColor[0] == bgColor) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same key and default as isNightMode, so the value returned here is exactly the one
     * that check compares.
     */
    public static int getBgColor() {
        return PreferenceUtils.getPreferences("KeyBgColor1", bgColor[themeIndexDefault]);
    }

    /**
     * In night mode it returns entry 0 whatever the stored theme index is. Otherwise the index is
     * used without a bounds check, so it must lie in 0 to 7; a stored 8 would throw
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public static int getFontBottomAdDesColor() {
        int index = PreferenceUtils.getPreferences("KeyThemeIndex", themeIndexDefault);
        if (isNightMode()) {
            return bottomADDesTxtColor[0];
        }
        return bottomADDesTxtColor[index];
    }
    /**
     * Makes the same choice as getFontBottomAdDesColor on the transparent table, so for any theme
     * the two getters return entries from the same slot.
     */
    public static int getFontBottomAdTransparentDesColor() {
        int index = PreferenceUtils.getPreferences("KeyThemeIndex", themeIndexDefault);
        if (isNightMode()) {
            return bottomADDesTxtTransparentColor[0];
        }
        return bottomADDesTxtTransparentColor[index];
    }

    /**
     * The night decision here comes from the boolean SettingThemeNight, not from the background
     * color isNightMode compares. The two reads are independent and can disagree.
     */
    public static int getBgId() {
        if (PreferenceUtils.getPreferences("SettingThemeNight", false)) {
            return bgId[0];
        }
        int index = PreferenceUtils.getPreferences("KeyThemeIndex", themeIndexDefault);
        // Only the upper bound is checked: a stored index of 9 falls back to bgId[1], but a
        // negative index would throw.
        if (index < bgId.length) {
            return bgId[index];
        }
        return bgId[themeIndexDefault];
    }

    /**
     * Works like getFontSizeScale for line spacing. A stored index in 0 to 2 returns that entry;
     * for example, index 0 gives 1.2. Any other index, or an exception, falls through to a
     * separately stored factor.
     */
    public static float getLineHightScale() {
        try {
            int index = PreferenceUtils.getPreferences("KeyLineSpaceIndex", lineSpaceIndexDefault);
            if (index >= 0 && index < lineSpaceArray.length) {
                return lineSpaceArray[index];
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Sends the same report as the font size getter, but under the tag lineIndex, with the
            // message made non-null the same way.
            AdExceptionReporter.commonExceptionEvent("lineIndex", e.getMessage() + "");
        }
        // Fallback read outside the try block, with lineSpaceArray[1], which is 1.0f, as the
        // default. An exception here goes to the caller.
        return PreferenceUtils.getPreferences("KeyLineSpaceScale", lineSpaceArray[lineSpaceIndexDefault]);

    }

    /**
     * Returns the value stored under this key directly, with the theme-1 entry as the default.
     * Like the catalogue getters below, it never looks up the stored theme index.
     */
    public static int getProgressColor() {
        return PreferenceUtils.getPreferences("ProgressColor", progressColor[themeIndexDefault]);
    }

    /**
     * Same pattern as getProgressColor, using catalogueTopColor[1] as the default.
     */
    public static int getCatalogueTopColor() {
        return PreferenceUtils.getPreferences("catalogueTopColor", catalogueTopColor[themeIndexDefault]);
    }

    /**
     * Same pattern, using catalogueBtmColor[1] as the default.
     */
    public static int getCatalogueBtmColor() {
        return PreferenceUtils.getPreferences("catalogueBtmColor", catalogueBtmColor[themeIndexDefault]);
    }

    /**
     * The stored value is used directly as a resource id, not as an index into catalogueOnBgId;
     * the table only supplies the default entry at index 1.
     */
    public static int getCatalogueOnBgId() {
        return PreferenceUtils.getPreferences("catalogueOnBgId", ReaderThemeConfig.catalogueOnBgId[themeIndexDefault]);
    }

    /**
     * Same as getCatalogueOnBgId, with catalogueOffBgId[1] as the default resource id.
     */
    public static int getCatalogueOffBgId() {
        return PreferenceUtils.getPreferences("catalogueOffBgId", catalogueOffBgId[themeIndexDefault]);
    }


}
