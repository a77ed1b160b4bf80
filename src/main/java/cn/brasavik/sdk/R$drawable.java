/*
 * Maps drawable names to fixed integer identifiers, one public constant per name, grouped by name
 * prefix (abc_, adsail_, ksad_, jad_, mimo_, tt_ and others) and listed in ascending name order.
 * The values also rise strictly from the first constant to the last, so no two names share an
 * identifier. Nothing here runs at load time except the constant assignments, and there is no
 * shared mutable state. Callers read the fields directly; the class cannot be instantiated, so
 * there is no call order to keep.
 */
package cn.brasavik.sdk;

/**
 * The dollar sign is an ordinary legal identifier character here, so the class name is exactly
 * R$drawable. Every field is static final int with a literal initializer, which makes each one a
 * compile-time constant. Java copies such values into the class files that use them, so editing a
 * number here does not change already-compiled callers until they are rebuilt. Renaming a field
 * breaks both source references and any lookup of the field by its name string.
 */
public final class R$drawable {
    /**
     * The lowest value in the class, 2131230728. Within an unbroken run the next name gets the
     * next integer: abc_action_bar_item_background_material below is 2131230729, one higher. Code
     * must use the names rather than arithmetic on these numbers, because later runs are not
     * contiguous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    /**
     * The trailing digits in a name are part of the name and not an offset.
     * abc_btn_check_to_on_mtrl_000 is 2131230733 and abc_btn_check_to_on_mtrl_015 is 2131230734,
     * only one apart, although the suffixes differ by 15.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    /**
     * The same holds for these two switch names: the suffixes 00001 and 00012 differ by 11, but
     * the values 2131230741 and 2131230742 differ by 1. Selecting a frame by computing a name
     * suffix and then adding to a value would land on the wrong constant.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    public static final int abc_list_divider_material = 2131230764;
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    /**
     * The first break in the sequence is here. abc_spinner_textfield_background_material above is
     * 2131230790, and this constant is 2131230793, a step of 3. The values 2131230791 and
     * 2131230792 belong to no field in this class, so looking up the neighbour of a value by
     * adding 1 can produce an integer with no name.
     */
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    /**
     * A second break: abc_text_cursor_material is 2131230797 and this name is 2131230801, a step
     * of 4. abc_text_cursor_material sorts before abc_textfield_activated_mtrl_alpha because the
     * underscore character sorts before the letter f, which keeps value order and name order
     * aligned.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    /**
     * The last abc_ constant, 2131230806. The next prefix group starts at 2131230838, so the
     * values jump by 32 between the abc_ and adsail_ groups.
     */
    public static final int abc_vector_test = 2131230806;
    /**
     * The adsail_ group runs from 2131230838 to 2131230888 without a break, giving 51 consecutive
     * values across the 51 names on these lines. Within this group only, each value equals
     * 2131230838 plus the position of the name in the group, counting from zero.
     */
    public static final int adsail_ad = 2131230838;
    public static final int adsail_ad_background_left_top_round = 2131230839;
    public static final int adsail_ad_background_right_top_round = 2131230840;
    public static final int adsail_bg_alpha_oval = 2131230841;
    public static final int adsail_bg_button_blue = 2131230842;
    public static final int adsail_bg_button_border_blue = 2131230843;
    public static final int adsail_bg_button_gray = 2131230844;
    public static final int adsail_bg_button_green = 2131230845;
    public static final int adsail_bg_button_shake_cancel = 2131230846;
    public static final int adsail_bg_button_shake_open = 2131230847;
    public static final int adsail_bg_button_white = 2131230848;
    public static final int adsail_bg_draw_botton = 2131230849;
    public static final int adsail_bg_gray = 2131230850;
    public static final int adsail_bg_logo_shape = 2131230851;
    public static final int adsail_bg_oval_blue = 2131230852;
    public static final int adsail_bg_oval_gray = 2131230853;
    public static final int adsail_bg_splash_download = 2131230854;
    public static final int adsail_bg_white = 2131230855;
    public static final int adsail_black_oval_gray = 2131230856;
    public static final int adsail_close = 2131230857;
    public static final int adsail_close_btn = 2131230858;
    public static final int adsail_detail_background = 2131230859;
    /**
     * These three names share their endings with the unprefixed download_confirm_background_ names
     * further down, but the identifiers differ. The confirm variant here is 2131230860, and the
     * unprefixed confirm variant is 2131231429. Dropping or adding the adsail_ prefix when
     * referring to one of them therefore selects a different drawable id.
     */
    public static final int adsail_download_confirm_background_confirm = 2131230860;
    public static final int adsail_download_confirm_background_landscape = 2131230861;
    public static final int adsail_download_confirm_background_portrait = 2131230862;
    public static final int adsail_download_round = 2131230863;
    public static final int adsail_ic_back = 2131230864;
    public static final int adsail_ic_download_confirm_close = 2131230865;
    public static final int adsail_ic_express_close = 2131230866;
    public static final int adsail_ic_express_close_big = 2131230867;
    /**
     * The plain, _btn_style and _pressed forms of pause, and the matching play names below, are
     * three separate constants each (2131230868, 2131230869 and 2131230870 for pause). Nothing in
     * this class links them, so a caller that needs both the normal and the pressed id must name
     * both.
     */
    public static final int adsail_pause = 2131230868;
    public static final int adsail_pause_btn_style = 2131230869;
    public static final int adsail_pause_pressed = 2131230870;
    public static final int adsail_play = 2131230871;
    public static final int adsail_play_btn_style = 2131230872;
    public static final int adsail_play_pressed = 2131230873;
    public static final int adsail_player_center_play = 2131230874;
    public static final int adsail_reward_close = 2131230875;
    public static final int adsail_reward_video_bar_shape = 2131230876;
    public static final int adsail_reward_video_creative_button_shape = 2131230877;
    public static final int adsail_rock_btn = 2131230878;
    public static final int adsail_score = 2131230879;
    public static final int adsail_shake_bottom = 2131230880;
    public static final int adsail_shape_alpha_white_round_bg = 2131230881;
    public static final int adsail_shape_download_alertdialog = 2131230882;
    public static final int adsail_shape_skip_btn = 2131230883;
    public static final int adsail_video_player_chevron_left_white_36dp_new = 2131230884;
    public static final int adsail_video_player_icon_audio_vol_mute_new = 2131230885;
    public static final int adsail_video_player_icon_audio_vol_new = 2131230886;
    public static final int adsail_voice_closed = 2131230887;
    public static final int adsail_voice_open = 2131230888;
    /**
     * The two avd_ names are consecutive (2131230911 and 2131230912). They sit 23 above the last
     * adsail_ value, 2131230888, so the groups are ordered by name but are not packed against each
     * other.
     */
    public static final int avd_hide_password = 2131230911;
    public static final int avd_show_password = 2131230912;
    /**
     * The bd_ names are sparse: 2131230924, then 2131230927, then 2131231002, a jump of 75.
     * 2131231002 through 2131231004 are consecutive again.
     */
    public static final int bd_bg_blur_white = 2131230924;
    public static final int bd_bg_square_round_corner_blue = 2131230927;
    public static final int bd_progress_bar_horizontal_blue = 2131231002;
    public static final int bd_rsp_big_red_heart = 2131231003;
    public static final int bd_rsp_small_red_heart = 2131231004;
    /**
     * The btn_ group skips one value between the unchecked-to-checked animation (2131231239) and
     * btn_radio_off_mtrl (2131231241). The checkbox and radio names each come as checked and
     * unchecked constants plus two transition constants, all separate integers.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231236;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231237;
    public static final int btn_checkbox_unchecked_mtrl = 2131231238;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231239;
    public static final int btn_radio_off_mtrl = 2131231241;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231242;
    public static final int btn_radio_on_mtrl = 2131231243;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231244;
    /**
     * The six design_ names are consecutive from 2131231325 to 2131231330. design_password_eye and
     * the two design_ic_visibility names are independent constants even though their names suggest
     * they are related.
     */
    public static final int design_bottom_navigation_item_background = 2131231325;
    public static final int design_fab_background = 2131231326;
    public static final int design_ic_visibility = 2131231327;
    public static final int design_ic_visibility_off = 2131231328;
    public static final int design_password_eye = 2131231329;
    public static final int design_snackbar_background = 2131231330;
    /**
     * These unprefixed names repeat the endings used under adsail_ above but have their own
     * values, 2131231429 to 2131231431. Their values are far higher only because d sorts after a
     * in the name order that the values follow.
     */
    public static final int download_confirm_background_confirm = 2131231429;
    public static final int download_confirm_background_landscape = 2131231430;
    public static final int download_confirm_background_portrait = 2131231431;
    /**
     * The two gdt_ names are adjacent, 2131231533 and 2131231534. ic_launcher below is a single
     * name at 2131231549, 15 higher.
     */
    public static final int gdt_ic_express_pause = 2131231533;
    public static final int gdt_ic_express_play = 2131231534;
    public static final int ic_launcher = 2131231549;
    /**
     * The three ic_mtrl_chip_ names are consecutive, 2131231554 to 2131231556.
     * ic_stat_bd_notif_download follows at 2131231560, four higher, and it sorts here rather than
     * with the bd_ group because its name begins with ic_.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231554;
    public static final int ic_mtrl_chip_checked_circle = 2131231555;
    public static final int ic_mtrl_chip_close_circle = 2131231556;
    public static final int ic_stat_bd_notif_download = 2131231560;
    /**
     * The jad_ group is not contiguous. jad_feed_border_view is 2131231619 and
     * jad_feed_logo_default is 2131231622, a step of 3. jad_interstitial_logo_default is
     * 2131231624 and jad_logo_no_ic is 2131231626, a step of 2. The other jad_ names step by 1.
     */
    public static final int jad_back_close = 2131231614;
    public static final int jad_back_ic = 2131231615;
    public static final int jad_banner_logo_default = 2131231616;
    public static final int jad_btn_skip_background = 2131231617;
    public static final int jad_feed_border_download_btn = 2131231618;
    public static final int jad_feed_border_view = 2131231619;
    public static final int jad_feed_logo_default = 2131231622;
    public static final int jad_interstitial_close_view = 2131231623;
    public static final int jad_interstitial_logo_default = 2131231624;
    public static final int jad_logo_no_ic = 2131231626;
    public static final int jad_logo_normal = 2131231627;
    public static final int jad_shake_background = 2131231628;
    public static final int jad_shake_template = 2131231629;
    public static final int jad_splash_click_area_arrow = 2131231630;
    public static final int jad_splash_logo_default = 2131231631;
    public static final int jad_swipe = 2131231632;
    public static final int jad_swipe_background = 2131231633;
    /**
     * The ksad_ group is the largest in the class. It starts here at 2131231703 and ends with
     * ksad_web_tip_bar_close_button at 2131231909, a span of 207 possible values holding 193
     * names. The first break is right after this name: ksad_ad_hand is 2131231705 and
     * ksad_ad_live_end is 2131231707.
     */
    public static final int ksad_ad_dislike_bottom = 2131231703;
    public static final int ksad_ad_dislike_gray = 2131231704;
    public static final int ksad_ad_hand = 2131231705;
    public static final int ksad_ad_live_end = 2131231707;
    public static final int ksad_api_default_app_icon = 2131231708;
    public static final int ksad_arrow_left = 2131231709;
    public static final int ksad_author_icon_bg = 2131231710;
    public static final int ksad_click_wave_bg = 2131231712;
    public static final int ksad_compliance_view_bg = 2131231714;
    public static final int ksad_compliance_white_bg = 2131231715;
    public static final int ksad_coupon_dialog_action_btn_bg = 2131231716;
    public static final int ksad_coupon_dialog_bg = 2131231717;
    public static final int ksad_default_app_icon = 2131231718;
    public static final int ksad_download_progress_mask_bg = 2131231719;
    public static final int ksad_draw_bottom_bg = 2131231720;
    public static final int ksad_draw_card_close = 2131231721;
    public static final int ksad_draw_card_white_bg = 2131231722;
    public static final int ksad_draw_concert_light_bg = 2131231723;
    public static final int ksad_draw_convert_light_press = 2131231724;
    public static final int ksad_draw_convert_light_unpress = 2131231725;
    public static final int ksad_draw_convert_normal_bg = 2131231726;
    public static final int ksad_draw_download_progress = 2131231727;
    public static final int ksad_feed_app_download_before_bg = 2131231728;
    public static final int ksad_feed_download_progress = 2131231729;
    public static final int ksad_feed_immerse_image_bg = 2131231730;
    public static final int ksad_feed_immerse_video_bg = 2131231731;
    public static final int ksad_feed_shake_bg = 2131231732;
    public static final int ksad_feed_webview_bg = 2131231733;
    public static final int ksad_ic_arrow_right = 2131231734;
    public static final int ksad_ic_arrow_right_main_color = 2131231735;
    public static final int ksad_ic_clock = 2131231736;
    public static final int ksad_ic_clock_grey = 2131231737;
    public static final int ksad_ic_default_user_avatar = 2131231738;
    public static final int ksad_ic_fire = 2131231739;
    public static final int ksad_ic_reflux_recommend = 2131231740;
    public static final int ksad_ic_rotate_line = 2131231741;
    public static final int ksad_ic_rotate_phone = 2131231742;
    public static final int ksad_ic_shake_hand = 2131231743;
    public static final int ksad_ic_shake_phone = 2131231744;
    public static final int ksad_icon_auto_close = 2131231745;
    public static final int ksad_install_dialog_bg = 2131231748;
    public static final int ksad_install_tips_bg = 2131231749;
    public static final int ksad_install_tips_bottom_bg = 2131231750;
    public static final int ksad_install_tips_btn_install_bg = 2131231751;
    public static final int ksad_install_tips_btn_install_bottom_bg = 2131231752;
    public static final int ksad_install_tips_ic_close = 2131231753;
    public static final int ksad_interstitial_actionbar_app_progress = 2131231754;
    public static final int ksad_interstitial_btn_bg = 2131231755;
    public static final int ksad_interstitial_btn_voice = 2131231756;
    public static final int ksad_interstitial_btn_watch_continue_bg = 2131231757;
    public static final int ksad_interstitial_close = 2131231758;
    public static final int ksad_interstitial_intercept_dialog_bg = 2131231759;
    public static final int ksad_interstitial_left_arrow = 2131231760;
    public static final int ksad_interstitial_left_slide_bg = 2131231761;
    public static final int ksad_interstitial_mute = 2131231762;
    public static final int ksad_interstitial_playable_timer_bg = 2131231763;
    public static final int ksad_interstitial_right_arrow = 2131231764;
    public static final int ksad_interstitial_right_slide_bg = 2131231765;
    public static final int ksad_interstitial_toast_bg = 2131231766;
    public static final int ksad_interstitial_toast_logo = 2131231767;
    public static final int ksad_interstitial_unmute = 2131231768;
    public static final int ksad_interstitial_video_play = 2131231769;
    public static final int ksad_jinniu_light_sweep = 2131231770;
    /**
     * The doubled ksad_ksad_ prefix is part of the field name. A reference or a name-string lookup
     * must include it in full, and it sorts after ksad_jinniu_light_sweep because the letter k
     * follows j.
     */
    public static final int ksad_ksad_reward_btn_blue_bg = 2131231771;
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131231772;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131231773;
    public static final int ksad_live_icon_corner_badge_bg = 2131231774;
    public static final int ksad_live_top_back = 2131231775;
    public static final int ksad_logo_bg_big_radius = 2131231776;
    public static final int ksad_logo_gray = 2131231777;
    public static final int ksad_logo_white = 2131231778;
    public static final int ksad_main_color_card_bg = 2131231779;
    public static final int ksad_message_toast_2_bg = 2131231780;
    public static final int ksad_message_toast_bg = 2131231781;
    public static final int ksad_native_video_duration_bg = 2131231782;
    public static final int ksad_navi_back_selector = 2131231783;
    public static final int ksad_navi_close_selector = 2131231784;
    public static final int ksad_navigation_back = 2131231785;
    public static final int ksad_navigation_back_pressed = 2131231786;
    public static final int ksad_navigation_close = 2131231787;
    public static final int ksad_navigation_close_pressed = 2131231788;
    public static final int ksad_notification_control_btn_bg_checked = 2131231789;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131231790;
    public static final int ksad_notification_default_icon = 2131231791;
    public static final int ksad_notification_install_bg = 2131231792;
    public static final int ksad_notification_progress = 2131231793;
    public static final int ksad_notification_small_icon = 2131231794;
    public static final int ksad_page_close = 2131231795;
    public static final int ksad_photo_video_play_icon_2 = 2131231796;
    public static final int ksad_play_again_dialog_img = 2131231797;
    public static final int ksad_play_again_dialog_img_bg = 2131231798;
    public static final int ksad_playable_pre_tips_bg = 2131231799;
    public static final int ksad_reward_apk_stars_divider = 2131231800;
    public static final int ksad_reward_apk_tags_divider = 2131231801;
    public static final int ksad_reward_call_bg = 2131231802;
    public static final int ksad_reward_card_bg = 2131231803;
    public static final int ksad_reward_card_close = 2131231804;
    public static final int ksad_reward_card_tag_bg = 2131231805;
    public static final int ksad_reward_card_tag_white_bg = 2131231806;
    public static final int ksad_reward_deep_task_icon_bg = 2131231807;
    public static final int ksad_reward_deep_task_view_bg = 2131231808;
    public static final int ksad_reward_follow_add = 2131231809;
    public static final int ksad_reward_follow_arrow_down = 2131231810;
    public static final int ksad_reward_gift = 2131231811;
    public static final int ksad_reward_install_btn_bg = 2131231812;
    public static final int ksad_reward_jinniu_close = 2131231813;
    public static final int ksad_reward_live_action_bottom_bg = 2131231814;
    public static final int ksad_reward_live_app_download_bg = 2131231815;
    public static final int ksad_reward_live_download_progress = 2131231816;
    public static final int ksad_reward_live_end_bottom_action_btn_bg = 2131231817;
    public static final int ksad_reward_live_end_bottom_bg = 2131231818;
    public static final int ksad_reward_live_end_bottom_des_btn_bg = 2131231819;
    public static final int ksad_reward_open_land_page_time_bg = 2131231820;
    public static final int ksad_reward_order_card_coupon_divider = 2131231821;
    public static final int ksad_reward_origrin_live_actionbar_bg = 2131231822;
    public static final int ksad_reward_origrin_live_button_bg = 2131231823;
    /**
     * Here the ksad_ run jumps by 5: ksad_reward_origrin_live_button_bg is 2131231823 and
     * ksad_reward_red_right_arrow is 2131231828. The spelling origrin and the step names below are
     * used exactly as written, because they are the field names.
     */
    public static final int ksad_reward_red_right_arrow = 2131231828;
    public static final int ksad_reward_reflux_recommand = 2131231829;
    public static final int ksad_reward_reflux_title_close = 2131231830;
    public static final int ksad_reward_step_big_icon_forground = 2131231831;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131231832;
    public static final int ksad_reward_step_icon_checked = 2131231833;
    public static final int ksad_reward_task_dialog_bg = 2131231834;
    public static final int ksad_sdk_logo = 2131231835;
    public static final int ksad_seekbar_btn_slider = 2131231837;
    public static final int ksad_seekbar_btn_slider_gray = 2131231838;
    public static final int ksad_shake_center_bg = 2131231839;
    public static final int ksad_shake_layout_bg = 2131231840;
    public static final int ksad_shake_tips_bg = 2131231841;
    public static final int ksad_shake_tips_icon_bg = 2131231842;
    public static final int ksad_skip_view_bg = 2131231843;
    /**
     * Another break: ksad_skip_view_bg is 2131231843 and ksad_splash_actionbar_bg is 2131231846.
     * ksad_splash_bg_slide (2131231847) is followed by ksad_splash_endcard_btn_bg at 2131231850, a
     * further step of 3.
     */
    public static final int ksad_splash_actionbar_bg = 2131231846;
    public static final int ksad_splash_bg_slide = 2131231847;
    public static final int ksad_splash_endcard_btn_bg = 2131231850;
    public static final int ksad_splash_endcard_close = 2131231851;
    public static final int ksad_splash_endcard_close_bg = 2131231852;
    public static final int ksad_splash_endcard_giftbox = 2131231853;
    public static final int ksad_splash_endcard_title = 2131231854;
    public static final int ksad_splash_float_white_bg = 2131231855;
    public static final int ksad_splash_hand = 2131231856;
    public static final int ksad_splash_hand_lb = 2131231857;
    public static final int ksad_splash_hand_lt = 2131231858;
    public static final int ksad_splash_hand_rb = 2131231859;
    public static final int ksad_splash_hand_rt = 2131231860;
    public static final int ksad_splash_logo = 2131231861;
    public static final int ksad_splash_logo_bg = 2131231862;
    public static final int ksad_splash_mute = 2131231863;
    public static final int ksad_splash_mute_pressed = 2131231864;
    public static final int ksad_splash_side_bg = 2131231865;
    public static final int ksad_splash_sound_selector = 2131231866;
    public static final int ksad_splash_unmute = 2131231867;
    public static final int ksad_splash_unmute_pressed = 2131231868;
    public static final int ksad_splash_vplus_close = 2131231869;
    public static final int ksad_split_mini_video_close_btn = 2131231870;
    public static final int ksad_star_checked = 2131231871;
    public static final int ksad_star_half = 2131231872;
    public static final int ksad_star_unchecked = 2131231873;
    public static final int ksad_tips_card_bg = 2131231874;
    public static final int ksad_toast_corner_bg = 2131231875;
    public static final int ksad_toast_text = 2131231876;
    public static final int ksad_video_actionbar_app_progress = 2131231877;
    public static final int ksad_video_actionbar_cover_bg = 2131231878;
    public static final int ksad_video_actionbar_cover_normal = 2131231879;
    public static final int ksad_video_actionbar_cover_pressed = 2131231880;
    public static final int ksad_video_actionbar_h5_bg = 2131231881;
    public static final int ksad_video_app_12_bg = 2131231882;
    public static final int ksad_video_app_16_bg = 2131231883;
    public static final int ksad_video_app_20_bg = 2131231884;
    public static final int ksad_video_btn_bg = 2131231885;
    public static final int ksad_video_closedialog_bg = 2131231886;
    public static final int ksad_video_install_bg = 2131231887;
    /**
     * The numbers 165 and 176 are name text only. These two constants are 2131231888 and
     * 2131231889, adjacent values. ksad_video_play_165 sorts before ksad_video_player_back_btn
     * because the underscore sorts before the letter e.
     */
    public static final int ksad_video_play_165 = 2131231888;
    public static final int ksad_video_play_176 = 2131231889;
    public static final int ksad_video_player_back_btn = 2131231890;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131231891;
    public static final int ksad_video_player_fullscreen_btn = 2131231892;
    public static final int ksad_video_player_pause_btn = 2131231893;
    public static final int ksad_video_player_pause_center = 2131231894;
    public static final int ksad_video_player_play_btn = 2131231895;
    public static final int ksad_video_progress = 2131231896;
    public static final int ksad_video_progress_normal = 2131231897;
    public static final int ksad_video_reward_deep_task_icon = 2131231898;
    public static final int ksad_video_reward_icon = 2131231899;
    public static final int ksad_video_skip_icon = 2131231900;
    public static final int ksad_video_sound_close = 2131231901;
    public static final int ksad_video_sound_open = 2131231902;
    /**
     * The sound selector (2131231903) is a separate id from the open and close drawables just
     * above it (2131231902 and 2131231901). Swapping a selector id for one of its states changes
     * which single constant a caller passes.
     */
    public static final int ksad_video_sound_selector = 2131231903;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131231904;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231905;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231906;
    public static final int ksad_web_reward_task_img = 2131231907;
    public static final int ksad_web_reward_task_text_bg = 2131231908;
    public static final int ksad_web_tip_bar_close_button = 2131231909;
    /**
     * The mimo_ group starts at 2131232091, 182 above the last ksad_ value. Its values are sparse
     * after the first six: for example, mimo_banner_download_stroke_bg is 2131232096, while
     * mimo_dsp_background is 2131232100 and mimo_internal_webview_back is 2131232119.
     */
    public static final int mimo_activate_popup_bg = 2131232091;
    public static final int mimo_activate_popup_cancel_btn_selector = 2131232092;
    public static final int mimo_activate_popup_close = 2131232093;
    public static final int mimo_activate_popup_open_btn_selector = 2131232094;
    public static final int mimo_banner_download_solid_bg = 2131232095;
    public static final int mimo_banner_download_stroke_bg = 2131232096;
    public static final int mimo_dsp_background = 2131232100;
    public static final int mimo_internal_webview_back = 2131232119;
    public static final int mimo_internal_webview_close = 2131232120;
    public static final int mimo_interstitial_count_down_bg = 2131232122;
    public static final int mimo_interstitial_dsp_bg = 2131232123;
    public static final int mimo_interstitial_video_bottom_bg = 2131232130;
    public static final int mimo_reward_banner_btn_bg = 2131232140;
    public static final int mimo_reward_end_bg = 2131232141;
    public static final int mimo_reward_round_btn_small = 2131232146;
    public static final int mimo_reward_video_tips_abandon_btn_selector = 2131232149;
    public static final int mimo_reward_video_tips_bg = 2131232150;
    public static final int mimo_reward_video_tips_continue_btn_selector = 2131232151;
    public static final int mimo_skip_background = 2131232156;
    public static final int mimo_start_download_btn_bg = 2131232161;
    /**
     * The two mtrl_ names (2131232222 and 2131232223) are consecutive. navigation_empty_icon
     * follows at 2131232225, a step of 2.
     */
    public static final int mtrl_snackbar_background = 2131232222;
    public static final int mtrl_tabs_default_indicator = 2131232223;
    public static final int navigation_empty_icon = 2131232225;
    /**
     * The notification_ names are consecutive from 2131232244 to 2131232251.
     * notification_template_icon_bg then jumps to 2131232254. notify_panel_notification_icon_bg
     * sorts after all notification_ names because notify diverges from notification at its fifth
     * letter, y.
     */
    public static final int notification_action_background = 2131232244;
    public static final int notification_bg = 2131232245;
    public static final int notification_bg_low = 2131232246;
    public static final int notification_bg_low_normal = 2131232247;
    public static final int notification_bg_low_pressed = 2131232248;
    public static final int notification_bg_normal = 2131232249;
    public static final int notification_bg_normal_pressed = 2131232250;
    public static final int notification_icon_background = 2131232251;
    public static final int notification_template_icon_bg = 2131232254;
    public static final int notification_template_icon_low_bg = 2131232255;
    public static final int notification_tile_bg = 2131232256;
    public static final int notify_panel_notification_icon_bg = 2131232257;
    /**
     * This name has no prefix, so a lookup of the bare string progress resolves to this constant,
     * 2131232282, and not to any of the prefixed progress names such as ksad_video_progress.
     */
    public static final int progress = 2131232282;
    public static final int tooltip_frame_dark = 2131232495;
    public static final int tooltip_frame_light = 2131232496;
    /**
     * The tt_appdownloader_ names come before the ttdownloader_ names because the underscore sorts
     * before the letter d. The two groups are consecutive with each other: 2131232498 to
     * 2131232504, then 2131232505 onward.
     */
    public static final int tt_appdownloader_action_bg = 2131232498;
    public static final int tt_appdownloader_action_new_bg = 2131232499;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131232500;
    public static final int tt_appdownloader_detail_download_success_bg = 2131232501;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131232502;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131232503;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131232504;
    public static final int ttdownloader_bg_appinfo_btn = 2131232505;
    public static final int ttdownloader_bg_appinfo_dialog = 2131232506;
    public static final int ttdownloader_bg_button_blue_corner = 2131232507;
    public static final int ttdownloader_bg_kllk_btn1 = 2131232508;
    public static final int ttdownloader_bg_kllk_btn2 = 2131232509;
    public static final int ttdownloader_bg_transparent = 2131232510;
    public static final int ttdownloader_bg_white_corner = 2131232511;
    public static final int ttdownloader_dash_line = 2131232512;
    public static final int ttdownloader_icon_back_arrow = 2131232513;
    public static final int ttdownloader_icon_download = 2131232514;
    /**
     * The highest value in the class, 2131232515. It is 16251132 below Integer.MAX_VALUE
     * (2147483647), so every constant here is a positive int.
     */
    public static final int ttdownloader_icon_yes = 2131232515;

    /**
     * A private constructor with no other constructor means no instance can be created from
     * outside the class. All access goes through the static fields, which need no instance.
     */
    private R$drawable() {
    }
}
