package coder.apps.space.library;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int slide_down = 2130772022;
        public static final int slide_up = 2130772023;

        private anim() {
        }
    }

    public static final class attr {
        public static final int shimmer_preview_layout = 2130969787;

        private attr() {
        }
    }

    public static final class bool {
        public static final int isStatusBarLight = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099744;
        public static final int colorAccent12 = 2131099745;
        public static final int colorAccent34 = 2131099746;
        public static final int colorAccent50 = 2131099747;
        public static final int colorAccent64 = 2131099748;
        public static final int colorAccent8 = 2131099749;
        public static final int colorAccent80 = 2131099750;
        public static final int colorAccentTool = 2131099752;
        public static final int colorBackground = 2131099755;
        public static final int colorBlack = 2131099761;
        public static final int colorBlack24 = 2131099762;
        public static final int colorBlack34 = 2131099763;
        public static final int colorBlack80 = 2131099764;
        public static final int colorCardBackground = 2131099769;
        public static final int colorCardBackground34 = 2131099770;
        public static final int colorCardBackground50 = 2131099771;
        public static final int colorGreen = 2131099774;
        public static final int colorIcon = 2131099776;
        public static final int colorIconOpacity = 2131099777;
        public static final int colorPrimary = 2131099782;
        public static final int colorPrimaryDark = 2131099783;
        public static final int colorSecondaryBackground = 2131099788;
        public static final int colorText = 2131099791;
        public static final int colorTextOpacity = 2131099793;
        public static final int colorTextOpacity24 = 2131099794;
        public static final int colorTransparent = 2131099795;
        public static final int colorWhite = 2131099796;
        public static final int colorWhite16 = 2131099797;
        public static final int colorWhite25 = 2131099798;
        public static final int colorWhite34 = 2131099799;
        public static final int colorWhite80 = 2131099800;
        public static final int ic_input_field_tint = 2131099912;
        public static final int ic_navigation_selector = 2131099914;

        private color() {
        }
    }

    public static final class dimen {
        public static final int _0sdp = 2131165188;
        public static final int native_banner = 2131166850;
        public static final int native_medium = 2131166851;
        public static final int native_small = 2131166852;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_label_background = 2131230895;
        public static final int ic_bg_rounded = 2131231333;
        public static final int ic_bg_rounded_4sdp = 2131231334;
        public static final int ic_bg_rounded_8sdp = 2131231335;
        public static final int ic_bg_rounded_bottom_right = 2131231336;
        public static final int ic_bg_rounded_sheet = 2131231337;
        public static final int ic_bg_rounded_top_left = 2131231338;
        public static final int ic_button_checked = 2131231339;
        public static final int ic_button_selector = 2131231340;
        public static final int ic_button_unchecked = 2131231341;
        public static final int ic_language_african = 2131231356;
        public static final int ic_language_arab = 2131231357;
        public static final int ic_language_english = 2131231359;
        public static final int ic_language_france = 2131231360;
        public static final int ic_language_german = 2131231362;
        public static final int ic_language_india = 2131231364;
        public static final int ic_language_indonesian = 2131231365;
        public static final int ic_language_japan = 2131231367;
        public static final int ic_language_portugal = 2131231369;
        public static final int ic_language_spanish = 2131231371;
        public static final int ic_menu_options = 2131231382;
        public static final int ic_shimmer_background = 2131231407;

        private drawable() {
        }
    }

    public static final class font {
        public static final int bold = 2131296280;
        public static final int extra_bold = 2131296318;
        public static final int medium = 2131296326;
        public static final int regular = 2131296338;
        public static final int semi_bold = 2131296341;

        private font() {
        }
    }

    public static final class id {
        public static final int adAttribute = 2131361878;
        public static final int adContainerBanner = 2131361879;
        public static final int adDescription = 2131361880;
        public static final int adIcon = 2131361881;
        public static final int adTitle = 2131361883;
        public static final int ad_app_icon = 2131361885;
        public static final int ad_body = 2131361886;
        public static final int ad_call_to_action = 2131361887;
        public static final int ad_container = 2131361888;
        public static final int ad_headline = 2131361892;
        public static final int ad_stars = 2131361900;
        public static final int ad_view = 2131361902;
        public static final int callToAction = 2131362073;
        public static final int cardIcon = 2131362082;
        public static final int middle = 2131362665;
        public static final int shimmerLay = 2131362909;
        public static final int textView2 = 2131362990;
        public static final int unified = 2131363084;

        private id() {
        }
    }

    public static final class layout {
        public static final int ad_unified_banner_loading = 2131558447;
        public static final int ad_unified_medium_loading = 2131558448;
        public static final int ad_unified_small_loading = 2131558450;

        private layout() {
        }
    }

    public static final class style {
        public static final int DialogAnimation = 2132017490;
        public static final int MaterialButtonAccent = 2132017549;
        public static final int MaterialButtonTransparent = 2132017550;
        public static final int TextAppearance_Space_TitleSmall = 2132017818;
        public static final int TextBold = 2132017822;
        public static final int TextExtraBold = 2132017823;
        public static final int TextInputLayout = 2132017824;
        public static final int TextMedium = 2132017825;
        public static final int TextRegular = 2132017826;
        public static final int TextSemiBold = 2132017827;
        public static final int Theme_Space = 2132017937;
        public static final int Theme_Space_ActionButtonOverflow = 2132017938;
        public static final int Theme_Space_AppBarOverlay = 2132017939;
        public static final int Theme_Space_BaseBottomSheetDialog = 2132017940;
        public static final int Theme_Space_BottomNavigationView = 2132017941;
        public static final int Theme_Space_BottomNavigationView_Active = 2132017942;
        public static final int Theme_Space_BottomNavigationView_InActive = 2132017943;
        public static final int Theme_Space_BottomSheet = 2132017944;
        public static final int Theme_Space_BottomSheetDialogTheme = 2132017945;
        public static final int Theme_Space_CheckBox = 2132017946;
        public static final int Theme_Space_Dialog = 2132017947;
        public static final int Theme_Space_FullScreenDialogStyle = 2132017948;
        public static final int Theme_Space_Indicator = 2132017949;
        public static final int Theme_Space_Indicator_Shape = 2132017950;
        public static final int Theme_Space_NavigationView = 2132017951;
        public static final int Theme_Space_NoActionBar = 2132017952;
        public static final int Theme_Space_PopupMenu = 2132017953;
        public static final int Theme_Space_PopupOverlay = 2132017954;
        public static final int Theme_Space_Prompt = 2132017955;
        public static final int Theme_Space_Rounded = 2132017956;
        public static final int Theme_Space_TabText = 2132017957;
        public static final int Theme_Space_TabTextAppearance = 2132017958;
        public static final int Widget_Space_NavigationView = 2132018462;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a AdsView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #AdsView_shimmer_preview_layout coder.apps.space.library:shimmer_preview_layout}</code></td><td></td></tr>
         * </table>
         *
         * @see #AdsView_shimmer_preview_layout
         */
        public static final int[] AdsView = {
                2130969787
        };
        /**
         * <p>This symbol is the offset where the {@link coder.apps.space.library.R.attr#shimmer_preview_layout}
         * attribute's value can be found in the {@link #AdsView} array.
         *
         * @attr name coder.apps.space.library:shimmer_preview_layout
         */
        public static final int AdsView_shimmer_preview_layout = 0;

        private styleable() {
        }
    }
}
