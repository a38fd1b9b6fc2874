package com.sample.recorder.io;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int colorAccent = 2131099744;

    public static final int colorAccentButtonText = 2131099751;

    public static final int colorAccentTrans = 2131099753;

    public static final int colorAccentTransExtra = 2131099754;

    public static final int colorBackground = 2131099755;

    public static final int colorBackgroundExtraTransparent = 2131099756;

    public static final int colorBackgroundMinTransparent = 2131099757;

    public static final int colorBackgroundSubTransparent = 2131099758;

    public static final int colorBackgroundTransparent = 2131099759;

    public static final int colorBase = 2131099760;

    public static final int colorBlack = 2131099761;

    public static final int colorBlackSubTransparent = 2131099765;

    public static final int colorBlackSubTransparentExtra = 2131099766;

    public static final int colorBlackTransparent = 2131099767;

    public static final int colorBlue = 2131099768;

    public static final int colorCheckerDark = 2131099772;

    public static final int colorCheckerLight = 2131099773;

    public static final int colorGreen = 2131099774;

    public static final int colorHighLight = 2131099775;

    public static final int colorIcon = 2131099776;

    public static final int colorIconOpacity = 2131099777;

    public static final int colorLightCard = 2131099778;

    public static final int colorLightCardTrans = 2131099779;

    public static final int colorMatBlack = 2131099780;

    public static final int colorNativeBg = 2131099781;

    public static final int colorPrimary = 2131099782;

    public static final int colorPrimaryDark = 2131099783;

    public static final int colorPrimaryTransparent = 2131099784;

    public static final int colorRed = 2131099785;

    public static final int colorSampleFrame = 2131099786;

    public static final int colorSampleShadow = 2131099787;

    public static final int colorTabSelectedText = 2131099789;

    public static final int colorTabText = 2131099790;

    public static final int colorText = 2131099791;

    public static final int colorTextInverse = 2131099792;

    public static final int colorTextOpacity = 2131099793;

    public static final int colorTransparent = 2131099795;

    public static final int colorWhite = 2131099796;

    public static final int colorWhiteHint = 2131099801;

    public static final int colorWhiteSubTransparent = 2131099802;

    public static final int colorWhiteTransparent = 2131099803;

    public static final int colorYellow = 2131099804;

    public static final int ic_launcher_background = 2131099913;

    public static final int ic_premium_selector = 2131099915;

    public static final int ic_premium_stroke_selector = 2131099916;

    public static final int line_color = 2131099919;

    public static final int shadow_color = 2131100603;

    public static final int shortcuts = 2131100604;

    public static final int windowBackground = 2131100628;
  }

  public static final class dimen {
    private dimen() {}

    public static final int _0sdp = 2131165188;

    public static final int native_120dp = 2131166847;

    public static final int native_262dp = 2131166848;

    public static final int native_65dp = 2131166849;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_card = 2131231033;

    public static final int bg_card_top_radius = 2131231034;

    public static final int bg_strok = 2131231035;

    public static final int blob = 2131231036;

    public static final int ic_ad_label_background = 2131231326;

    public static final int ic_audio = 2131231329;

    public static final int ic_bg_circle = 2131231330;

    public static final int ic_bg_premium_screen = 2131231331;

    public static final int ic_bg_premium_wave = 2131231332;

    public static final int ic_bg_rounded_8sdp = 2131231335;

    public static final int ic_button_checked = 2131231339;

    public static final int ic_button_selector = 2131231340;

    public static final int ic_button_unchecked = 2131231341;

    public static final int ic_eraser_black_24dp = 2131231351;

    public static final int ic_intro_1 = 2131231352;

    public static final int ic_intro_2 = 2131231353;

    public static final int ic_intro_3 = 2131231354;

    public static final int ic_language_chinese = 2131231358;

    public static final int ic_language_english = 2131231359;

    public static final int ic_language_french = 2131231361;

    public static final int ic_language_german = 2131231362;

    public static final int ic_language_hindi = 2131231363;

    public static final int ic_language_italian = 2131231366;

    public static final int ic_language_japanese = 2131231368;

    public static final int ic_language_russian = 2131231370;

    public static final int ic_language_spanish = 2131231371;

    public static final int ic_language_thai = 2131231372;

    public static final int ic_language_turkey = 2131231373;

    public static final int ic_language_ukrainian = 2131231374;

    public static final int ic_language_vietnamese = 2131231375;

    public static final int ic_launcher_monochrome = 2131231376;

    public static final int ic_menu_about_caller_id = 2131231380;

    public static final int ic_menu_manage_consent = 2131231381;

    public static final int ic_mic = 2131231383;

    public static final int ic_music_place_holder = 2131231388;

    public static final int ic_nav_library = 2131231389;

    public static final int ic_nav_screen = 2131231390;

    public static final int ic_nav_voice = 2131231391;

    public static final int ic_navigation_close = 2131231392;

    public static final int ic_notification = 2131231393;

    public static final int ic_permission_phone_declaration_1 = 2131231394;

    public static final int ic_permission_phone_declaration_2 = 2131231395;

    public static final int ic_permission_phone_declaration_3 = 2131231396;

    public static final int ic_premium_cap = 2131231397;

    public static final int ic_premium_sound_wave = 2131231398;

    public static final int ic_radio_checked = 2131231399;

    public static final int ic_radio_unchecked = 2131231400;

    public static final int ic_recording_pause = 2131231401;

    public static final int ic_recording_play = 2131231402;

    public static final int ic_recording_stop = 2131231403;

    public static final int ic_screen = 2131231404;

    public static final int ic_screen_record = 2131231405;

    public static final int ic_shimmer_label_background = 2131231408;

    public static final int ic_splash_icon = 2131231409;

    public static final int ic_trimmer = 2131231410;

    public static final int ic_video_place_holder = 2131231411;
  }

  public static final class font {
    private font() {}

    public static final int bold = 2131296280;

    public static final int medium = 2131296326;

    public static final int regular = 2131296338;
  }

  public static final class id {
    private id() {}

    public static final int ad_advertiser = 2131361884;

    public static final int ad_app_icon = 2131361885;

    public static final int ad_body = 2131361886;

    public static final int ad_call_to_action = 2131361887;

    public static final int ad_headline = 2131361892;

    public static final int ad_image = 2131361893;

    public static final int ad_label = 2131361894;

    public static final int ad_media = 2131361895;

    public static final int ad_price = 2131361898;

    public static final int ad_stars = 2131361900;

    public static final int ad_store = 2131361901;

    public static final int body_overlay = 2131362029;

    public static final int body_phone_state = 2131362030;

    public static final int btn_got_it = 2131362047;

    public static final int button_action = 2131362052;

    public static final int button_buy = 2131362053;

    public static final int button_close = 2131362056;

    public static final int button_collection = 2131362057;

    public static final int button_continue = 2131362059;

    public static final int button_pause = 2131362063;

    public static final int button_restore = 2131362064;

    public static final int button_resume = 2131362065;

    public static final int button_screen = 2131362066;

    public static final int button_stop = 2131362068;

    public static final int button_voice = 2131362069;

    public static final int card_monthly = 2131362091;

    public static final int card_weekly = 2131362092;

    public static final int card_yearly = 2131362093;

    public static final int declaration_image_1 = 2131362325;

    public static final int declaration_image_2 = 2131362326;

    public static final int declaration_image_3 = 2131362327;

    public static final int icon_app = 2131362522;

    public static final int icon_wave = 2131362528;

    public static final int is_overlay = 2131362559;

    public static final int is_phone_state = 2131362560;

    public static final int is_terms_agree = 2131362562;

    public static final int layout_details = 2131362589;

    public static final int layout_parent = 2131362590;

    public static final int native_card = 2131362712;

    public static final int premium_layout = 2131362823;

    public static final int progress_circular = 2131362829;

    public static final int root_layout = 2131362868;

    public static final int text_app_title = 2131363001;

    public static final int text_best_value = 2131363002;

    public static final int text_choose_plan = 2131363003;

    public static final int text_info_1 = 2131363004;

    public static final int text_monthly = 2131363008;

    public static final int text_monthly_price = 2131363009;

    public static final int text_note = 2131363010;

    public static final int text_overlay = 2131363011;

    public static final int text_permission = 2131363013;

    public static final int text_permission_body = 2131363014;

    public static final int text_permission_step_1 = 2131363015;

    public static final int text_permission_step_2 = 2131363016;

    public static final int text_permission_step_3 = 2131363017;

    public static final int text_phone_state = 2131363018;

    public static final int text_state = 2131363019;

    public static final int text_title = 2131363021;

    public static final int text_title2 = 2131363022;

    public static final int text_week = 2131363023;

    public static final int text_weekly_price = 2131363024;

    public static final int text_yearly = 2131363025;

    public static final int text_yearly_price = 2131363026;

    public static final int tv_prompt_msg = 2131363080;

    public static final int tv_prompt_title = 2131363081;

    public static final int unified = 2131363084;

    public static final int vector_permission = 2131363099;

    public static final int view_divider_1 = 2131363110;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_app_permission = 2131558428;

    public static final int activity_premium = 2131558430;

    public static final int activity_prompt = 2131558431;

    public static final int ad_unified_200 = 2131558442;

    public static final int ad_unified_200_loading = 2131558443;

    public static final int ad_unified_65 = 2131558444;

    public static final int ad_unified_65_loading = 2131558445;

    public static final int ad_unified_banner = 2131558446;

    public static final int ad_unified_banner_loading = 2131558447;

    public static final int ad_unified_small = 2131558449;

    public static final int ad_unified_small_loading = 2131558450;

    public static final int layout_aftercall_native = 2131558607;

    public static final int layout_floating_widget = 2131558608;

    public static final int layout_sheet_permission_other = 2131558609;

    public static final int screen_progress = 2131558718;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_foreground = 2131755009;

    public static final int ic_launcher_round = 2131755010;
  }

  public static final class raw {
    private raw() {}

    public static final int ic_anim_switch = 2131886090;
  }

  public static final class string {
    private string() {}

    public static final int about = 2131951643;

    public static final int active_recording = 2131951644;

    public static final int alphabetic = 2131951699;

    public static final int alphabetic_rev = 2131951700;

    public static final int amoled_dark = 2131951701;

    public static final int app_name = 2131951703;

    public static final int app_name_main = 2131951704;

    public static final int audio = 2131951717;

    public static final int audio_format = 2131951718;

    public static final int audio_visualizer_timestamps = 2131951719;

    public static final int audio_visualizer_timestamps_description = 2131951720;

    public static final int author = 2131951721;

    public static final int auto = 2131951722;

    public static final int back = 2131951723;

    public static final int bitrate = 2131951724;

    public static final int body_display_over_other_apps = 2131951725;

    public static final int body_permission_required = 2131951726;

    public static final int body_phone_state = 2131951727;

    public static final int button_allow_and_continue = 2131951734;

    public static final int button_buy_now = 2131951735;

    public static final int button_done = 2131951736;

    public static final int button_next = 2131951737;

    public static final int button_restore = 2131951738;

    public static final int camcorder = 2131951746;

    public static final int cancel = 2131951747;

    public static final int cant_access_selected_folder = 2131951748;

    public static final int choose_dir = 2131951754;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951758;

    public static final int dark = 2131951802;

    public static final int default_audio = 2131951803;

    public static final int default_sort = 2131951806;

    public static final int delete = 2131951807;

    public static final int delete_all = 2131951808;

    public static final int directory = 2131951809;

    public static final int draw_mode = 2131951810;

    public static final int erase_mode = 2131951812;

    public static final int file_name = 2131951876;

    public static final int gcm_defaultSenderId = 2131951877;

    public static final int google_api_key = 2131951878;

    public static final int google_app_id = 2131951879;

    public static final int google_crash_reporting_api_key = 2131951880;

    public static final int google_storage_bucket = 2131951881;

    public static final int internal_audio = 2131951887;

    public static final int intro_1 = 2131951888;

    public static final int intro_2 = 2131951889;

    public static final int intro_3 = 2131951890;

    public static final int intro_desc_1 = 2131951891;

    public static final int intro_desc_2 = 2131951892;

    public static final int intro_desc_3 = 2131951893;

    public static final int irreversible = 2131951894;

    public static final int label_app_language = 2131951896;

    public static final int label_best_value = 2131951897;

    public static final int light = 2131951898;

    public static final int lossless_audio = 2131951899;

    public static final int lossless_audio_desc = 2131951900;

    public static final int menu_about_caller_id = 2131951996;

    public static final int menu_manage_consent = 2131951997;

    public static final int menu_other = 2131951998;

    public static final int message_please_wait = 2131951999;

    public static final int message_policy = 2131952000;

    public static final int microphone = 2131952002;

    public static final int modified = 2131952003;

    public static final int modified_rev = 2131952004;

    public static final int mono = 2131952005;

    public static final int naming_pattern = 2131952068;

    public static final int naming_pattern_desc = 2131952069;

    public static final int nav_library = 2131952073;

    public static final int nav_screen_record = 2131952074;

    public static final int nav_sound_record = 2131952075;

    public static final int no_audio = 2131952077;

    public static final int no_sufficient_permissions = 2131952078;

    public static final int not_set = 2131952080;

    public static final int nothing_here = 2131952081;

    public static final int okay = 2131952093;

    public static final int open = 2131952094;

    public static final int options = 2131952095;

    public static final int pause = 2131952101;

    public static final int plan_monthly = 2131952102;

    public static final int plan_weekly = 2131952103;

    public static final int plan_yearly = 2131952104;

    public static final int play = 2131952105;

    public static final int project_id = 2131952107;

    public static final int purchase_failed = 2131952173;

    public static final int record = 2131952111;

    public static final int recording_audio = 2131952112;

    public static final int recording_finished = 2131952113;

    public static final int recording_screen = 2131952114;

    public static final int recordings = 2131952115;

    public static final int rename = 2131952116;

    public static final int resume = 2131952117;

    public static final int sample_rate = 2131952125;

    public static final int screen_recorder = 2131952126;

    public static final int screen_recorder_annotation = 2131952127;

    public static final int screen_recorder_annotation_desc = 2131952128;

    public static final int select_trim_range = 2131952133;

    public static final int settings = 2131952135;

    public static final int share = 2131952136;

    public static final int size = 2131952139;

    public static final int size_rev = 2131952140;

    public static final int sort = 2131952141;

    public static final int source_code = 2131952142;

    public static final int start_timestamp = 2131952143;

    public static final int start_trimming = 2131952144;

    public static final int stereo = 2131952149;

    public static final int stop = 2131952150;

    public static final int stop_timestamp = 2131952151;

    public static final int system = 2131952154;

    public static final int theme = 2131952157;

    public static final int title_display_over_other_apps = 2131952159;

    public static final int title_permission_required = 2131952160;

    public static final int title_phone_state = 2131952161;

    public static final int translation = 2131952164;

    public static final int trim = 2131952165;

    public static final int trim_failed = 2131952166;

    public static final int trim_successful = 2131952167;

    public static final int trimming = 2131952168;

    public static final int unprocessed = 2131952169;

    public static final int video = 2131952172;
  }

  public static final class style {
    private style() {}

    public static final int MaterialButtonAccent = 2132017549;

    public static final int PromptActivityTheme = 2132017614;

    public static final int TextBold = 2132017822;

    public static final int TextMedium = 2132017825;

    public static final int TextRegular = 2132017826;

    public static final int Theme_RecordYou = 2132017935;

    public static final int Theme_RecordYou2 = 2132017936;

    public static final int Theme_Space_Dialog = 2132017947;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132148225;

    public static final int data_extraction_rules = 2132148230;

    public static final int locales_config = 2132148233;

    public static final int provider_paths = 2132148234;
  }
}
