package com.pelririx.android.ads;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int background_disabled_red = 2131099707;
        public static final int background_enabled_green = 2131099708;
        public static final int cdo_ac_ad_bg_color = 2131099732;
        public static final int cdo_ac_ad_text_color = 2131099733;
        public static final int cdo_ac_text_color = 2131099734;
        public static final int cdo_aftercall_ad_bg_color = 2131099736;
        public static final int cdo_aftercall_ad_container_color = 2131099737;
        public static final int cdo_aftercall_ad_text_color = 2131099738;
        public static final int cdo_aftercall_text_color = 2131099739;
        public static final int config_mode_custom = 2131099834;
        public static final int config_mode_default = 2131099835;
        public static final int config_mode_normal = 2131099836;
        public static final int debugBackground = 2131099837;
        public static final int gnt_ad_green = 2131099895;
        public static final int gnt_black = 2131099896;
        public static final int gnt_blue = 2131099897;
        public static final int gnt_gray = 2131099898;
        public static final int gnt_green = 2131099899;
        public static final int gnt_outline = 2131099900;
        public static final int gnt_red = 2131099901;
        public static final int gnt_test_background_color = 2131099902;
        public static final int gnt_test_background_color_2 = 2131099903;
        public static final int gnt_white = 2131099904;
        public static final int gray = 2131099905;
        public static final int green = 2131099906;
        public static final int item_ripple = 2131099917;
        public static final int loadBackground = 2131099920;
        public static final int loadedAdAppOpenAdBackground = 2131099921;
        public static final int loadedAdBannerBackground = 2131099922;
        public static final int loadedAdInterstitialBackground = 2131099923;
        public static final int loadedAdNativeBackground = 2131099924;
        public static final int preselection_item_background = 2131100584;
        public static final int preselection_item_outline = 2131100585;
        public static final int settings_background_item_1 = 2131100601;
        public static final int settings_background_item_2 = 2131100602;
        public static final int white = 2131100626;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ad_indicator_height = 2131166030;
        public static final int ad_indicator_text_size = 2131166031;
        public static final int ad_indicator_width = 2131166032;
        public static final int no_margin = 2131166853;
        public static final int text_size_small = 2131166881;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_btn_bg = 2131230894;
        public static final int ad_label_bg = 2131230896;
        public static final int cdo_ad_box_rounded_corner = 2131231045;
        public static final int cdo_ad_install_button_bg = 2131231046;
        public static final int gnt_rounded_corners_shape = 2131231323;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adNotificationView = 2131361882;
        public static final int adTitle = 2131361883;
        public static final int ad_options_view = 2131361896;
        public static final int advertiserNameTv = 2131361907;
        public static final int advertiser_textView = 2131361908;
        public static final int background = 2131362003;
        public static final int body = 2131362026;
        public static final int bodyTv = 2131362027;
        public static final int body_text_view = 2131362031;
        public static final int cta = 2131362268;
        public static final int cta_button = 2131362269;
        public static final int example_view = 2131362379;
        public static final int guideline = 2131362480;
        public static final int icon_image_view = 2131362525;
        public static final int mediaView = 2131362653;
        public static final int media_view_container = 2131362656;
        public static final int mediationAds_tv_callToAction = 2131362657;
        public static final int nativeAdView = 2131362706;
        public static final int native_ad_privacy_information_icon_image = 2131362707;
        public static final int native_ad_text = 2131362708;
        public static final int native_ad_title = 2131362709;
        public static final int native_ad_view_container = 2131362710;
        public static final int ratingBar = 2131362835;
        public static final int starRatingCl = 2131362946;
        public static final int starRatingFl = 2131362947;
        public static final int starRatingTv = 2131362948;
        public static final int title_text_view = 2131363052;

        private id() {
        }
    }

    public static final class layout {
        public static final int ad_banner_apl_template_1 = 2131558432;
        public static final int ad_banner_apl_template_1_91 = 2131558433;
        public static final int ad_cdo_apl_template_0_5 = 2131558434;
        public static final int ad_cdo_apl_template_1 = 2131558435;
        public static final int ad_cdo_apl_template_1_3 = 2131558436;
        public static final int ad_cdo_apl_template_1_91 = 2131558437;
        public static final int ad_cdo_gam_template_0_5 = 2131558438;
        public static final int ad_cdo_gam_template_1 = 2131558439;
        public static final int ad_cdo_gam_template_1_3 = 2131558440;
        public static final int ad_cdo_gam_template_1_91 = 2131558441;
        public static final int gam_template_1 = 2131558602;
        public static final int gam_template_1_91 = 2131558603;

        private layout() {
        }
    }
}
