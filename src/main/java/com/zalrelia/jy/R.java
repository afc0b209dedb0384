package com.zalrelia.jy;

/** Flat helper class providing access to resources (ids, layouts, strings, ...). */
public final class R {
	private R (){
		
	}
  public static final class color {
    public static int ff999999 = 2131034316;
    public static int purple_200 = 2131034918;
    public static int purple_500 = 2131034919;
    public static int purple_700 = 2131034920;
    public static int teal_200 = 2131034958;
    public static int teal_700 = 2131034959;
    public static int white = 2131035045;
    public static int black = 2131034174;
    public static int transparent = 2131034962;
    public static int dialog_button_line = 2131034241;
    public static int dialogButtonNegative = 2131034239;
    public static int dialogTitle = 2131034240;
    public static int login_button_line = 2131034369;

    private color() {}
  }
  public static final class drawable {
    public static int ic_alipay = 2131165658;
    public static int ic_bankpay = 2131165660;
    public static int ic_cooperate = 2131165669;
    public static int ic_drama_guide_page1 = 2131165670;
    public static int ic_drama_guide_page2 = 2131165671;
    public static int ic_drama_guide_page3 = 2131165672;
    public static int ic_go_drama_detail_gold = 2131165673;
    public static int ic_launcher = 2131165675;
    public static int ic_launcher_background = 2131165676;
    public static int ic_launcher_foreground = 2131165677;
    public static int ic_make_money_selected = 2131165681;
    public static int ic_mine_selected = 2131165682;
    public static int ic_recruit = 2131165687;
    public static int ic_red_envelope = 2131165688;
    public static int ic_red_envelope_open = 2131165689;
    public static int ic_service = 2131165691;
    public static int ic_skit_selected = 2131165692;
    public static int ic_splash_bg = 2131165693;
    public static int ic_theatre_selected = 2131165695;
    public static int ic_wechat = 2131165696;
    public static int icon_custom_ad_logo = 2131165697;
    public static int icon_custom_information_flow_ad_close = 2131165698;
    public static int icon_dialog_loading = 2131165699;
    public static int progressbar_loading = 2131166181;
    public static int window = 2131166508;

    private drawable() {}
  }
  public static final class id {

    public static int native_ad_desc = 2131232641;
    public static int adLayout = 2131230805;
    public static int bottomLayout = 2131231091;
    public static int button_creative = 2131231106;
    public static int fragment_container_in_compose = 2131231510;
    public static int icon_view = 2131231539;
    public static int layoutAdLogo = 2131232301;
    public static int layoutBottom = 2131232302;
    public static int line = 2131232322;
    public static int ll_native_ad_install = 2131232334;
    public static int loading_tips = 2131232347;
    public static int native_ad_close = 2131232639;
    public static int native_ad_content_image_area = 2131232640;
    public static int native_ad_from = 2131232642;
    public static int native_ad_image = 2131232643;
    public static int native_ad_install_btn = 2131232644;
    public static int native_ad_logo = 2131232645;
    public static int native_ad_logo_container = 2131232646;
    public static int native_ad_title = 2131232659;
    public static int native_draw_ad_view = 2131232670;
    public static int native_draw_main_image_area = 2131232671;
    public static int native_draw_selfrender_view = 2131232672;
    public static int native_self_adlogo = 2131232673;
    public static int progressBar = 2131232724;
    public static int tvBtn = 2131233316;
    public static int tvContent = 2131233317;
    public static int tvNegative = 2131233318;
    public static int tvPositive = 2131233319;
    public static int tv_desc = 2131233335;
    public static int tv_title = 2131233374;

    private id() {}
  }
  public static final class layout {
    public static int dialog_ad = 2131427450;
    public static int fragment_host_layout = 2131427517;
    public static int layout_refresh_head = 2131427747;
    public static int native_ad_item = 2131427838;
    public static int native_ad_item_vertical = 2131427839;
    public static int native_draw_ad_item = 2131427840;
    public static int view_dialog_loading = 2131428046;
    public static int view_dialog_small_loading = 2131428047;
    public static int view_toast = 2131428048;

    private layout() {}
  }
  public static final class mipmap {
    public static int ic_launcher = 2131558417;
    public static int ic_launcher_round = 2131558418;

    private mipmap() {}
  }
  public static final class raw {
    public static int ad_rule = 2131689473;
    public static int keep = 2131689472;

    private raw() {}
  }
  public static final class string {
    public static int app_name = 2131755103;
    public static int button_ok = 2131755149;
    public static int dialog_cancel = 2131755187;
    public static int dialog_content_loading = 2131755188;
    public static int dialog_content_token_expired = 2131755189;
    public static int dialog_ok = 2131755190;
    public static int dialog_title = 2131755191;
    public static int need_update_wechat_client_version = 2131755658;
    public static int no_wechat_client_installed = 2131755682;
    public static int str_main_title_make_money = 2131755937;
    public static int str_main_title_mine = 2131755938;
    public static int str_main_title_skit = 2131755939;
    public static int str_main_title_theatre = 2131755940;

    private string() {}
  }
  public static final class style {
    public static int DialogButton = 2131820842;
    public static int DialogButtonAbandon = 2131820843;
    public static int DialogContent = 2131820844;
    public static int DialogTitle = 2131820851;
    public static int Theme_AppTheme = 2131821139;
    public static int Theme_AppTheme_Splash = 2131821140;

    private style() {}
  }
  public static final class xml {
    public static int anythink_bk_tt_file_path = 2131951617;
    public static int backup_rules = 2131951618;
    public static int beizi_file_path = 2131951620;
    public static int data_extraction_rules = 2131951622;
    public static int network_security_config = 2131951626;

    private xml() {}
  }
}
