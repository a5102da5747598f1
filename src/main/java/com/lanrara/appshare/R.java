package com.lanrara.appshare;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771979;
        public static final int color = 2130771972;
        public static final int drawable = 2130771971;
        public static final int imageAspectRatio = 2130771978;
        public static final int imageAspectRatioAdjust = 2130771977;
        public static final int shadowColor = 2130771976;
        public static final int shadowDx = 2130771974;
        public static final int shadowDy = 2130771975;
        public static final int shadowRadius = 2130771973;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }
    public static final class drawable {
        public static final int arrow = 2130837504;
        public static final int gradient_bg = 2130837505;
        public static final int gradient_bg_hover = 2130837506;
        public static final int ic_action_browsing_folder = 2130837507;
        public static final int ic_action_direction = 2130837508;
        public static final int ic_action_download = 2130837509;
        public static final int ic_action_download_confirm = 2130837510;
        public static final int ic_action_help = 2130837511;
        public static final int ic_action_location_found = 2130837512;
        public static final int ic_action_place = 2130837513;
        public static final int ic_action_refresh = 2130837514;
        public static final int ic_action_search = 2130837515;
        public static final int ic_action_settings = 2130837516;
        public static final int ic_action_share = 2130837517;
        public static final int ic_checkin = 2130837518;
        public static final int ic_content_discard = 2130837519;
        public static final int ic_latitude = 2130837520;
        public static final int ic_launcher = 2130837521;
        public static final int ic_location = 2130837522;
        public static final int ic_my_places = 2130837523;
        public static final int ico_actionbar = 2130837524;
        public static final int image_bg = 2130837525;
        public static final int list_selector = 2130837526;
    }
    public static final class id {
        public static final int action_browse_output = 2131361815;
        public static final int action_check = 2131361805;
        public static final int action_download = 2131361814;
        public static final int action_search = 2131361813;
        public static final int action_setting = 2131361816;
        public static final int action_settings = 2131361817;
        public static final int adjust_height = 2131361792;
        public static final int adjust_width = 2131361793;
        public static final int appDes = 2131361801;
        public static final int appId = 2131361799;
        public static final int appList = 2131361806;
        public static final int appName = 2131361803;
        public static final int applicationList = 2131361796;
        public static final int artist = 2131361810;
        public static final int backup = 2131361802;
        public static final int cbEnable = 2131361804;
        public static final int duration = 2131361811;
        public static final int fabbutton = 2131361798;
        public static final int icon = 2131361800;
        public static final int linearLayout1 = 2131361797;
        public static final int list_image = 2131361808;
        public static final int main_menu_adView = 2131361795;
        public static final int none = 2131361794;
        public static final int ratingBar = 2131361812;
        public static final int thumbnail = 2131361807;
        public static final int title = 2131361809;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int application_item = 2130903041;
        public static final int checkbox = 2130903042;
        public static final int confirm_layout = 2130903043;
        public static final int demo = 2130903044;
        public static final int export_layout = 2130903045;
        public static final int list_row = 2130903046;
    }
    public static final class menu {
        public static final int activity_main_actions = 2131296256;
        public static final int main = 2131296257;
    }
    public static final class string {
        public static final int accept = 2131034113;
        public static final int action_browsing_folder = 2131034114;
        public static final int action_check_updates = 2131034115;
        public static final int action_contacts = 2131034116;
        public static final int action_download = 2131034117;
        public static final int action_help = 2131034118;
        public static final int action_refresh = 2131034119;
        public static final int action_search = 2131034120;
        public static final int action_setting = 2131034121;
        public static final int action_settings = 2131034122;
        public static final int action_share = 2131034123;
        public static final int activity_location_found = 2131034124;
        public static final int app_name = 2131034125;
        public static final int auth_google_play_services_client_facebook_display_name = 2131034126;
        public static final int auth_google_play_services_client_google_display_name = 2131034127;
        public static final int common_google_play_services_unknown_issue = 2131034112;
        public static final int create_calendar_message = 2131034128;
        public static final int create_calendar_title = 2131034129;
        public static final int decline = 2131034130;
        public static final int hello_world = 2131034131;
        public static final int nobackup = 2131034132;
        public static final int pref_auto_backup = 2131034133;
        public static final int pref_auto_backup_summary = 2131034134;
        public static final int pref_clear_summary = 2131034135;
        public static final int pref_clear_title = 2131034136;
        public static final int pref_other_app = 2131034137;
        public static final int pref_user_setting = 2131034138;
        public static final int search_hint = 2131034139;
        public static final int store_picture_message = 2131034140;
        public static final int store_picture_title = 2131034141;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int MyActionBar = 2131099650;
        public static final int Theme_IAPTheme = 2131099651;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FloatingActionButton = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
        public static final int FloatingActionButton_color = 1;
        public static final int FloatingActionButton_drawable = 0;
        public static final int FloatingActionButton_shadowColor = 5;
        public static final int FloatingActionButton_shadowDx = 3;
        public static final int FloatingActionButton_shadowDy = 4;
        public static final int FloatingActionButton_shadowRadius = 2;
        public static final int[] LoadingImageView = {2130771977, 2130771978, 2130771979};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
    public static final class xml {
        public static final int searchable = 2130968576;
        public static final int setting = 2130968577;
    }
}
