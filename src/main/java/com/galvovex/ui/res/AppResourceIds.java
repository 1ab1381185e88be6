/*
 * Holds named int constants, split into eleven static nested classes by category, so other code
 * can name a value as AppResourceIds.StyleResIds.AppTheme instead of writing the bare number. No
 * type here has methods, instance fields or mutable state, so nothing is shared at run time and no
 * call order applies. Every field is a compile-time constant, so javac copies its value into each
 * class that reads it. Editing a number here leaves already-compiled callers on the old value
 * until they are rebuilt too. No value appears in two of the nested classes, but nothing in the
 * code enforces this.
 */
package com.galvovex.ui.res;

/**
 * Being final, the outer class cannot be subclassed. It declares no constructor, so Java gives it
 * a public no-argument one, but an instance carries nothing because every member is static. The
 * nested classes are static too, so each constant is reached through the class names alone, with
 * no enclosing object.
 */
public  final  class AppResourceIds{

	/**
	 * Holds 38 constants whose values rise by one in declaration order, from 2131427328 for
	 * AppBaseTheme to 2131427365 for notitle. An entry's value is therefore 2131427328 plus its
	 * zero-based position. CusToast is at position 6, so its value is 2131427328 + 6 = 2131427334.
	 * This pattern describes the numbers as they stand; no code computes or checks it.
	 */
	public static final class StyleResIds{
		/**
		 * Each field is public static final with a literal initializer, which makes it a constant
		 * variable in Java. That lets it appear as a switch case label or an annotation element
		 * value. If two constants with equal values ever label cases in one switch, compilation
		 * fails with a duplicate case label error.
		 */
		public static final  int AppBaseTheme=2131427328;
		/**
		 * AppTheme is exactly AppBaseTheme + 1 only because of the current numbers. Code that
		 * compares or stores these values should use the names, since adding one to a neighbour
		 * gives the right entry only while every value stays unchanged.
		 */
		public static final  int AppTheme=2131427329;
		public static final  int wid_hei_fill=2131427330;
		public static final  int wid_hei_wrap=2131427331;
		public static final  int wid_fill_hei_wrap=2131427332;
		public static final  int wid_wrap_hei_fill=2131427333;
		/**
		 * CusToast (2131427334) and the dialog styles that follow are plain ints. The type system
		 * does not stop a caller from passing a value from this class where one from ColorResIds
		 * or StringResIds is expected, so the qualifier written at each use site is the only thing
		 * that keeps the categories apart.
		 */
		public static final  int CusToast=2131427334;
		/**
		 * MyDialog (2131427335) and MyDialog2 (2131427336) are independent constants. The shared
		 * prefix creates no link in code, and a caller gets whichever value the name it writes is
		 * bound to.
		 */
		public static final  int MyDialog=2131427335;
		public static final  int MyDialog2=2131427336;
		public static final  int checkin_wid_hei=2131427337;
		public static final  int checkincomplete_wid_hei=2131427338;
		public static final  int public_title=2131427339;
		public static final  int CustomCheckboxTheme=2131427340;
		public static final  int login_btn_text=2131427341;
		public static final  int login_wid_hei=2131427342;
		public static final  int scrollview_style=2131427343;
		public static final  int keyboard_font=2131427344;
		public static final  int setting_rela=2131427345;
		public static final  int setting_custome=2131427346;
		public static final  int setting_line=2131427347;
		public static final  int setting_textView=2131427348;
		/**
		 * TextView_Big, TextView_Normal and TextView_Hint take 2131427349, 2131427350 and
		 * 2131427351. Adjacency here is a fact about the present numbers, not a contract the
		 * declarations promise.
		 */
		public static final  int TextView_Big=2131427349;
		public static final  int TextView_Normal=2131427350;
		public static final  int TextView_Hint=2131427351;
		public static final  int ListView_Nomal=2131427352;
		public static final  int ListView_Transparent=2131427353;
		public static final  int EditTextStyle=2131427354;
		public static final  int CusTheme=2131427355;
		public static final  int noAnimation=2131427356;
		public static final  int updateDialog=2131427357;
		/**
		 * CustomDialogFragment (2131427358) and CustomDialogFragment_refesh (2131427359) differ
		 * only by a suffix, but they are separate values. The exact identifier written at the call
		 * site decides which number is compiled in.
		 */
		public static final  int CustomDialogFragment=2131427358;
		public static final  int CustomDialogFragment_refesh=2131427359;
		public static final  int PopupAnimation=2131427360;
		public static final  int Common_ListViewBase=2131427361;
		public static final  int Common_ListViewBase_Divider=2131427362;
		public static final  int FullHeightDialog=2131427363;
		public static final  int EditText=2131427364;
		public static final  int notitle=2131427365;
	}
	/**
	 * Holds 215 constants whose values rise by one in declaration order, from 2130837654 for
	 * founder to 2130837868 for founder_xlistview_arrow. For example, founder_bg_tran_half is at
	 * position 46, so its value is 2130837654 + 46 = 2130837700. Inserting an entry in the middle
	 * with a new number would not renumber its neighbours; each value is a separate literal.
	 */
	public static final class DrawableResIds {
		public static final int founder = 2130837654;
		public static final int founder_app_name = 2130837655;
		public static final int founder_back_top = 2130837656;
		public static final int founder_back_top_focus = 2130837657;
		public static final int founder_back_top_normal = 2130837658;
		/**
		 * Triplets such as founder_bg_button_bottom_rectangle (2130837659) with its _d
		 * (2130837660) and _f (2130837661) forms hold three unrelated constants as far as Java is
		 * concerned. Code that wants a suffixed form must name that constant, because deriving it
		 * as base + 1 or base + 2 holds only while the current numbers stay put.
		 */
		public static final int founder_bg_button_bottom_rectangle = 2130837659;
		public static final int founder_bg_button_bottom_rectangle_d = 2130837660;
		public static final int founder_bg_button_bottom_rectangle_f = 2130837661;
		public static final int founder_bg_button_choose_place = 2130837662;
		public static final int founder_bg_button_dialog_cancle = 2130837663;
		public static final int founder_bg_button_dialog_cancle_d = 2130837664;
		public static final int founder_bg_button_dialog_cancle_f = 2130837665;
		public static final int founder_bg_button_dialog_sure = 2130837666;
		public static final int founder_bg_button_dialog_sure_d = 2130837667;
		public static final int founder_bg_button_dialog_sure_f = 2130837668;
		public static final int founder_bg_button_left_rectangle = 2130837669;
		public static final int founder_bg_button_left_rectangle_d = 2130837670;
		public static final int founder_bg_button_left_rectangle_f = 2130837671;
		public static final int founder_bg_button_left_refersh_rectangle = 2130837672;
		public static final int founder_bg_button_left_refersh_rectangle_d = 2130837673;
		public static final int founder_bg_button_left_refersh_rectangle_f = 2130837674;
		public static final int founder_bg_button_login_sure = 2130837675;
		public static final int founder_bg_button_login_sure_d = 2130837676;
		public static final int founder_bg_button_login_sure_f = 2130837677;
		public static final int founder_bg_button_right_rectangle = 2130837678;
		public static final int founder_bg_button_right_rectangle_d = 2130837679;
		public static final int founder_bg_button_right_rectangle_f = 2130837680;
		public static final int founder_bg_button_sure = 2130837681;
		public static final int founder_bg_button_sure_d = 2130837682;
		public static final int founder_bg_button_sure_f = 2130837683;
		public static final int founder_bg_button_titlebar_d = 2130837684;
		public static final int founder_bg_button_titlebar_no_stroke_f = 2130837685;
		public static final int founder_bg_button_titleclick = 2130837686;
		public static final int founder_bg_comment_edit = 2130837687;
		public static final int founder_bg_dialog = 2130837688;
		public static final int founder_bg_dialog_two_button = 2130837689;
		public static final int founder_bg_input_no_focus = 2130837690;
		public static final int founder_bg_iv_order_result_success = 2130837691;
		public static final int founder_bg_pay_success = 2130837692;
		public static final int founder_bg_peotry_type_spinner = 2130837693;
		public static final int founder_bg_print_count_defalut = 2130837694;
		public static final int founder_bg_print_count_focus = 2130837695;
		public static final int founder_bg_progressbar_backgroud = 2130837696;
		public static final int founder_bg_runwater_check_type = 2130837697;
		public static final int founder_bg_runwater_choose = 2130837698;
		public static final int founder_bg_tran = 2130837699;
		public static final int founder_bg_tran_half = 2130837700;
		public static final int founder_bg_type_choose = 2130837701;
		public static final int founder_bg_type_choose_d = 2130837702;
		public static final int founder_bg_type_choose_f = 2130837703;
		public static final int founder_bg_type_search_layout = 2130837704;
		public static final int founder_bg_white_rectangle_gray_line = 2130837705;
		public static final int founder_btn_back = 2130837706;
		public static final int founder_btn_back_normal = 2130837707;
		public static final int founder_btn_disabled = 2130837708;
		public static final int founder_btn_dropdown_normal = 2130837709;
		public static final int founder_btn_dropdown_pressed = 2130837710;
		public static final int founder_btn_index_normal = 2130837711;
		/**
		 * Each _land form gets its own value, such as founder_btn_index_normal_land at 2130837712
		 * next to founder_btn_index_normal at 2130837711. Choosing between the two is left
		 * entirely to the code that references them.
		 */
		public static final int founder_btn_index_normal_land = 2130837712;
		public static final int founder_btn_index_pressed = 2130837713;
		public static final int founder_btn_index_pressed_land = 2130837714;
		public static final int founder_btn_input_code = 2130837715;
		public static final int founder_btn_input_code_land = 2130837716;
		public static final int founder_btn_input_code_pressed = 2130837717;
		public static final int founder_btn_input_code_pressed_land = 2130837718;
		public static final int founder_btn_keyboard_blue = 2130837719;
		public static final int founder_btn_keyboard_del = 2130837720;
		public static final int founder_btn_keyboard_gray = 2130837721;
		public static final int founder_btn_keyboard_gren = 2130837722;
		public static final int founder_btn_keyboard_num_selector = 2130837723;
		public static final int founder_btn_keyboard_ok = 2130837724;
		public static final int founder_btn_keyboard_ok_selector = 2130837725;
		public static final int founder_btn_light_disable = 2130837726;
		public static final int founder_btn_light_enable = 2130837727;
		public static final int founder_btn_light_selector = 2130837728;
		public static final int founder_btn_login = 2130837729;
		public static final int founder_btn_login_click = 2130837730;
		public static final int founder_btn_login_normal = 2130837731;
		public static final int founder_btn_login_pressed = 2130837732;
		public static final int founder_btn_login_selector = 2130837733;
		public static final int founder_btn_ring_disable = 2130837734;
		public static final int founder_btn_ring_enable = 2130837735;
		public static final int founder_btn_ring_selector = 2130837736;
		public static final int founder_btn_search_normal = 2130837737;
		public static final int founder_btn_search_press = 2130837738;
		public static final int founder_btn_setting = 2130837739;
		public static final int founder_btn_setting_defalut = 2130837740;
		public static final int founder_btn_vibrate_disable = 2130837741;
		public static final int founder_btn_vibrate_enable = 2130837742;
		public static final int founder_btn_vibrate_selector = 2130837743;
		public static final int founder_capture_history_selector = 2130837744;
		public static final int founder_capture_input_selector = 2130837745;
		public static final int founder_capture_pop_choose = 2130837746;
		/**
		 * founder_checkbox_normal, founder_checkbox_pressed and founder_checkbox_style are three
		 * distinct ints, 2130837747 through 2130837749. Nothing groups them beyond the name
		 * prefix.
		 */
		public static final int founder_checkbox_normal = 2130837747;
		public static final int founder_checkbox_pressed = 2130837748;
		public static final int founder_checkbox_style = 2130837749;
		public static final int founder_checkin_loading = 2130837750;
		public static final int founder_checkin_prodraw = 2130837751;
		public static final int founder_checkswitch_bottom = 2130837752;
		public static final int founder_checkswitch_btn_pressed = 2130837753;
		public static final int founder_checkswitch_btn_unpressed = 2130837754;
		public static final int founder_checkswitch_frame = 2130837755;
		public static final int founder_checkswitch_mask = 2130837756;
		public static final int founder_choose_info_iv = 2130837757;
		public static final int founder_choose_info_iv_press = 2130837758;
		public static final int founder_clear_normal = 2130837759;
		public static final int founder_clear_pressed = 2130837760;
		public static final int founder_clear_selector = 2130837761;
		public static final int founder_close = 2130837762;
		public static final int founder_date = 2130837763;
		public static final int founder_day_runwater_summary_title = 2130837764;
		public static final int founder_day_summary_info_bg = 2130837765;
		public static final int founder_del_normal = 2130837766;
		public static final int founder_del_pressed = 2130837767;
		public static final int founder_desktop_bg = 2130837768;
		public static final int founder_dialog_btn_frame = 2130837769;
		public static final int founder_dialog_frame = 2130837770;
		public static final int founder_dialog_loading = 2130837771;
		public static final int founder_diver_line = 2130837772;
		public static final int founder_edit_input = 2130837773;
		public static final int founder_edit_input_over = 2130837774;
		public static final int founder_effect_seekbar_style = 2130837775;
		public static final int founder_et_bg = 2130837776;
		public static final int founder_exit = 2130837777;
		public static final int founder_head_btn_normalt = 2130837778;
		public static final int founder_head_btn_pressed = 2130837779;
		public static final int founder_history_left = 2130837780;
		public static final int founder_history_right = 2130837781;
		public static final int founder_ic_launcher = 2130837782;
		public static final int founder_icon_ok = 2130837783;
		public static final int founder_icon_pwd = 2130837784;
		public static final int founder_icon_username = 2130837785;
		public static final int founder_input_bg = 2130837786;
		public static final int founder_input_icon = 2130837787;
		public static final int founder_input_mycapture = 2130837788;
		public static final int founder_item_del = 2130837789;
		public static final int founder_item_list_normal = 2130837790;
		public static final int founder_item_list_pressed = 2130837791;
		public static final int founder_item_list_useresp = 2130837792;
		public static final int founder_layout_head_btn = 2130837793;
		public static final int founder_layout_head_scan = 2130837794;
		public static final int founder_list_title = 2130837795;
		public static final int founder_listview_selector_bg = 2130837796;
		public static final int founder_lock = 2130837797;
		public static final int founder_login_btn_login = 2130837798;
		public static final int founder_login_edittext = 2130837799;
		public static final int founder_login_frame = 2130837800;
		public static final int founder_login_icon = 2130837801;
		public static final int founder_login_last = 2130837802;
		public static final int founder_login_mobile_logo = 2130837803;
		public static final int founder_login_panel = 2130837804;
		public static final int founder_login_prodraw = 2130837805;
		public static final int founder_login_pull_down = 2130837806;
		public static final int founder_message = 2130837807;
		public static final int founder_mmtitle_bg_alpha = 2130837808;
		public static final int founder_money = 2130837809;
		public static final int founder_must = 2130837810;
		public static final int founder_no_data_image = 2130837811;
		public static final int founder_open = 2130837812;
		public static final int founder_paymoeny_edittext = 2130837813;
		public static final int founder_popwindow_check = 2130837814;
		public static final int founder_potal_decorate = 2130837815;
		public static final int founder_print_progress_dialog = 2130837816;
		public static final int founder_print_progress_dialog_bg = 2130837817;
		public static final int founder_refesh_dialog_bg = 2130837818;
		public static final int founder_rember_pwd_choose = 2130837819;
		public static final int founder_rember_pwd_no_choose = 2130837820;
		public static final int founder_runwater_search_normal = 2130837821;
		public static final int founder_runwater_search_press = 2130837822;
		public static final int founder_select_button_bg = 2130837823;
		public static final int founder_setting_btn_down_focus = 2130837824;
		public static final int founder_setting_btn_down_numor = 2130837825;
		public static final int founder_setting_normal = 2130837826;
		public static final int founder_setting_pressed = 2130837827;
		public static final int founder_setting_print_number = 2130837828;
		public static final int founder_setting_pull_down = 2130837829;
		public static final int founder_setting_time = 2130837830;
		public static final int founder_setting_time_bg = 2130837831;
		public static final int founder_setting_time_bga = 2130837832;
		public static final int founder_setting_time_bgv = 2130837833;
		public static final int founder_setting_time_line = 2130837834;
		public static final int founder_setting_time_warning = 2130837835;
		public static final int founder_spinner_btn_down = 2130837836;
		public static final int founder_spinner_btn_normal = 2130837837;
		public static final int founder_spinner_btn_over = 2130837838;
		public static final int founder_sure_btn_bg = 2130837839;
		/**
		 * The _holo_dark and _holo_light pairs alternate, dark first, from 2130837840 to
		 * 2130837853. Within each pair the light value is therefore the dark value plus one, for
		 * example 2130837840 and 2130837841. That holds only for these numbers as written.
		 */
		public static final int founder_switch_bg_disabled_holo_dark = 2130837840;
		public static final int founder_switch_bg_disabled_holo_light = 2130837841;
		public static final int founder_switch_bg_focused_holo_dark = 2130837842;
		public static final int founder_switch_bg_focused_holo_light = 2130837843;
		public static final int founder_switch_bg_holo_dark = 2130837844;
		public static final int founder_switch_bg_holo_light = 2130837845;
		public static final int founder_switch_thumb_activated_holo_dark = 2130837846;
		public static final int founder_switch_thumb_activated_holo_light = 2130837847;
		public static final int founder_switch_thumb_disabled_holo_dark = 2130837848;
		public static final int founder_switch_thumb_disabled_holo_light = 2130837849;
		public static final int founder_switch_thumb_holo_dark = 2130837850;
		public static final int founder_switch_thumb_holo_light = 2130837851;
		public static final int founder_switch_thumb_pressed_holo_dark = 2130837852;
		public static final int founder_switch_thumb_pressed_holo_light = 2130837853;
		public static final int founder_times = 2130837854;
		public static final int founder_toast_frame = 2130837855;
		public static final int founder_tongji_icon = 2130837856;
		public static final int founder_type_choose_bg = 2130837857;
		public static final int founder_update_download_progressbar_first = 2130837858;
		public static final int founder_update_download_progressbar_sencond = 2130837859;
		public static final int founder_versions = 2130837860;
		public static final int founder_warning = 2130837861;
		/**
		 * The wheel entries use three suffixes. founder_wheel_bg, founder_wheel_bg_holo and
		 * founder_wheel_bg_y are 2130837862 to 2130837864, and the _val forms follow at 2130837865
		 * to 2130837867.
		 */
		public static final int founder_wheel_bg = 2130837862;
		public static final int founder_wheel_bg_holo = 2130837863;
		public static final int founder_wheel_bg_y = 2130837864;
		public static final int founder_wheel_val = 2130837865;
		public static final int founder_wheel_val_holo = 2130837866;
		public static final int founder_wheel_val_y = 2130837867;
		/**
		 * founder_xlistview_arrow is the highest value in this class at 2130837868. The lowest
		 * value in AnimResIds is 2130968586, which is 130718 above it, so the two classes do not
		 * collide in the values shown.
		 */
		public static final int founder_xlistview_arrow = 2130837868;
	}
	/**
	 * Holds 14 constants from 2130968586 to 2130968599, rising by one in declaration order. The
	 * slide entries list both _in forms before both _out forms. So founder_anim_slide_in_left
	 * (2130968586) and founder_anim_slide_out_left (2130968588) differ by 2, not 1, and no in/out
	 * pairing can be computed by adding one.
	 */
	public static final  class AnimResIds{
		public static final int founder_anim_slide_in_left = 2130968586;
		public static final int founder_anim_slide_in_right = 2130968587;
		public static final int founder_anim_slide_out_left = 2130968588;
		public static final int founder_anim_slide_out_right = 2130968589;
		/**
		 * founder_fade_in and founder_fade_out, 2130968590 and 2130968591, are adjacent. The flip,
		 * popup and unzoom entries follow the same in-then-out order, so in those pairs the _out
		 * or _exit value is the _in or _enter value plus one.
		 */
		public static final int founder_fade_in = 2130968590;
		public static final int founder_fade_out = 2130968591;
		public static final int founder_flip_horizontal_in = 2130968592;
		public static final int founder_flip_horizontal_out = 2130968593;
		public static final int founder_flip_vertical_in = 2130968594;
		public static final int founder_flip_vertical_out = 2130968595;
		/**
		 * founder_popup_enter (2130968596) and founder_popup_exit (2130968597) are separate
		 * constants. Code that wants both must name both.
		 */
		public static final int founder_popup_enter = 2130968596;
		public static final int founder_popup_exit = 2130968597;
		public static final int founder_unzoom_in = 2130968598;
		public static final int founder_unzoom_out = 2130968599;
	}
	
	
  /**
   * Holds 73 constants. Seventy-one of them cover every value from 2130903040 to 2130903110
   * exactly once, and zactivity_main and zfragment_main sit apart at 2130903315 and 2130903316.
   * Declaration order does not follow value order: the first entry, aafounderactivity_main, is
   * 2130903051, while the lowest value, 2130903040, belongs to aacusdialog_conn_baseactivity
   * further down.
   */
  public  final static class LayoutResIds {
	   public  final static int aafounderactivity_main=2130903051;
       /**
        * aafounderctivity_login is declared second but holds 2130903058, above
        * aafounderctivity_checkin at 2130903052 on the next line. Only the literal fixes each
        * value, so reordering these declarations changes nothing.
        */
       public  final static int aafounderctivity_login=2130903058;
       public  final static int aafounderctivity_checkin=2130903052;
       public final static int aafounderctivity_checkincomplete=2130903053;
       public final static int aafounderlist_loginactivity=2130903094;
       public final static int aafoundercusdialog_baseactivity=2130903070;
       public final static int aafoundercusdialog_load_baseactivity=2130903071;
       public final static int aafoundertop_include=2130903105;
       public final static int aafounderctivity_input=2130903057;
       public final static int aafounderinputcode_mycapture=2130903086;
       public final static int aafounderctivity_objects=2130903059;
       public final static int aafounderitem_list_loginactivity=2130903089;
       public final static int aafounderctivity_history=2130903056;
       public final static int aafounderhistory_mycapture=2130903085;
       public final static int aafounderctivity_order=2130903060;
       public final static int aafounderpopwin_history_decoder=2130903100;
       public final static int aafoundercustoast__baseactivity=2130903072;
       public final static int aafounderitem_settingactivity=2130903091;
       /**
        * aacusdialog_conn_baseactivity holds 2130903040, the lowest value in this class, even
        * though it is declared partway through. Code that sorts or ranges over layout values must
        * not assume it comes from the top of the list.
        */
       public final static int aacusdialog_conn_baseactivity=2130903040;
       public final static int aafounderlayout_head_include=2130903092;
       public final static int aafounderload_more_layout=2130903096;
       public final static int aafounderpopwindow_load_more=2130903101;
       public final static int aafoundersummarystatistics_info=2130903104;
       /**
        * aafounder_setting_mycapture (2130903043) and aafounder_widget_popwindow (2130903045, two
        * entries down) both fall in the low end of the range. This confirms that the order of the
        * entries in the source carries no numeric meaning.
        */
       public final static int aafounder_setting_mycapture=2130903043;
       public final static int aafounderfragment_pinned_header_footer_listview=2130903084;
       public final static int aafounder_widget_popwindow=2130903045;
       public final static int aafounderobject_item_layout=2130903097;
       public final static int aafounderorder_info_item=2130903099;
       public final static int aafounderdialog_cursoumer_datepicker_fragment=2130903075;
       public final static int aafounderdialog_datepicker=2130903076;
       public final static int aafounderquery_popwin_type_choose=2130903102;
       public final static int aafounderspiner_type_layout_item=2130903103;
       public final static int aafounderorder_cousumer_history_item=2130903098;
       public final static int aafounderitem_list_daysummary=2130903088;
       public final static int aafounderdialog_progress_fragment=2130903079;
       public final static int aafounderlist_area_info=2130903093;
       public final static int aafounderload_more=2130903095;
       public final static int aafounder_dialog_update_check_fragment=2130903041;
       public final static int aafounderupdate_dialog_layout=2130903107;
       public final static int aafounderdialog_update_2_button=2130903081;
       public final static int aafounderdialog_msg_1_button=2130903077;
       public final static int aafounderdialog_msg_2_button=2130903078;
       public final static int aafounderdialog_refesh_type_msg_2_button=2130903080;
       /**
        * The xlistview footer and header layouts hold 2130903049 and 2130903050. IdResIds and
        * StringResIds also declare xlistview_* names with entirely different values, so the nested
        * class written before the name decides which number is read.
        */
       public final static int aafounder_xlistview_footer=2130903049;
       public final static int aafounder_xlistview_header=2130903050;
       public final static int aafounderitem_list_daystatsummary=2130903087;
       public final static int aafounder_downloaddialog=2130903042;
       public final static int aafounder_updatepsw=2130903044;
       /**
        * aafounderctivity_update holds 2130903068. aafounderupdate_dialog_layout (2130903107) and
        * aafounder_dialog_update_check_fragment (2130903041) are unrelated values despite the
        * shared word in their names.
        */
       public final static int aafounderctivity_update=2130903068;
       public final static int aafounderfooter_order_history_check_manager=2130903082;
       public final static int aafounderwidget_order_history_check_manager=2130903110;
       public final static int aafounderwidget_order_history=2130903109;
       public final static int aafounderwidget_day_order_item=2130903108;
       public final static int aafounderday_holo_layout=2130903073;
       public final static int aafounderdayorder_content_listview=2130903074;
       public final static int aafounder_widget_statistics_order=2130903046;
       public final static int aafounder_widget_statistics_order_head=2130903047;
       public final static int aafounder_widget_statistics_order_item=2130903048;
       public final static int aafounderctivity_order_history_check_manager=2130903061;
       public final static int aafounderctivity_order_result=2130903063;
       public final static int aafounderctivity_texture=2130903067;
       public final static int aafounderctivity_paycount=2130903064;
       public final static int aafoundertransparent_mycapture=2130903106;
       public final static int aafounderctivity_paymoney=2130903065;
       public final static int aafounderctivity_result=2130903066;
       public final static int aafounderctivity_useresp=2130903069;
       public final static int aafounderctivity_consumer_queries=2130903054;
       public final static int aafounderctivity_dayodercheck=2130903055;
       public final static int aafounderfragment_day_summarystatistics=2130903083;
       public final static int aafounderctivity_order_history_statistics=2130903062;
       public final static int aafounderitem_list_usestat=2130903090;
       /**
        * zfragment_main (2130903316) is declared before zactivity_main (2130903315) although its
        * value is higher. Both are at least 205 above the 2130903110 that ends the contiguous run,
        * so loops over that run do not reach them.
        */
       public  final  static  int zfragment_main=2130903316;
	  public  final  static  int zactivity_main=2130903315;
	}
  
  
  /**
   * Holds the largest group in the file. Most values run upward from 2131230720, with gaps, and a
   * short tail sits near 2131232132. auto_focus (2131230721) is declared before restart_preview
   * (2131230720), so the lowest value is not the first entry. All values shown are distinct, so
   * any subset can label cases of one switch.
   */
  public  final  static class IdResIds{
	   	public     final  static  int  auto_focus=2131230721;
	    public     final  static  int  restart_preview=2131230720;
	   	/**
	   	 * decode_succeeded through quit take the consecutive values 2131230722 to 2131230727.
	   	 * Because they are compile-time constants, a switch on an int can branch on them directly,
	   	 * and a changed value here takes effect in callers only after those callers are
	   	 * recompiled.
	   	 */
	   	public     final  static  int  decode_succeeded=2131230722;
	   	public     final  static  int  decode_failed=2131230723;
	   	public     final  static  int  return_scan_result=2131230724;
	   	public    final   static  int launch_product_query=2131230725;
	   	public    final   static  int decode=2131230726;
	   	public   final   static  int quit=2131230727;
	    /**
	     * btn_ring through capture_history take 2131230728 to 2131230732. The next value in this
	     * class is login_proID at 2131230745, so no constant here holds 2131230733 through
	     * 2131230744, a span of 12 numbers.
	     */
	    public   final     static  int  btn_ring=2131230728;
	    public   final     static  int  btn_vibrate=2131230729;
	    public   final     static  int  btn_light=2131230730;
	    public   final     static  int  capture_input=2131230731;
	    public   final     static  int  capture_history=2131230732;
	    public   final     static  int  login_proID=2131230745;
	    public   final     static  int  progress_text=2131230746;
	    public   final     static  int  progressbar_update=2131230747;
	    /**
	     * download_layout (2131230750) is declared before progress_layout (2131230748) and
	     * updateApk_seekbar (2131230749). Order in the source has no effect on the values, which
	     * are fixed by their literals alone.
	     */
	    public   final     static  int  download_layout=2131230750;
	    public   final     static  int  progress_layout=2131230748;
	    public   final     static  int  updateApk_seekbar=2131230749;
	    public   final     static  int  progress_tip_tv=2131230751;
	    public   final     static  int  progress_tv=2131230752;
	    public   final     static  int  dialog_line_2=2131230753;
	    public   final     static  int  dialog_button_ok=2131230754;
	    public   final     static  int  setting_top_include=2131230755;
	    public   final     static  int  sound_iv=2131230756;
	    public   final     static  int  scroll_sound=2131230757;
	    public   final     static  int  layout_change_pwd=2131230758;
	    public   final     static  int  password_iv=2131230759;
	    public   final     static  int  layout_update=2131230760;
	    public   final     static  int  update_iv=2131230761;
	    public   final     static  int  layout_logout=2131230762;
	    public   final     static  int  logout_iv=2131230763;
	    public   final     static  int  input2_top_include=2131230764;
	    public   final     static  int  template_container=2131230765;
	    public   final     static  int  tv_user_name=2131230766;
	    public   final     static  int  et_old_psw=2131230767;
	    public   final     static  int  et_one_psw=2131230768;
	    public   final     static  int  tv_psw_info=2131230769;
	    public   final     static  int  et_two_psw=2131230770;
	    /**
	     * btn_rember_pwd_layout, btn_rember_pwd and rember_pwd hold 2131230771, 2131230772 and
	     * 2131230773. The three similar names are three distinct values, and the caller's exact
	     * identifier chooses among them.
	     */
	    public   final     static  int  btn_rember_pwd_layout=2131230771;
	    public   final     static  int  btn_rember_pwd=2131230772;
	    public   final     static  int  rember_pwd=2131230773;
	    public   final     static  int  btn_ok=2131230774;
	    /**
	     * listview2 (2131230775) and listview (2131230807, declared further down) are separate
	     * constants, as are list (2131230950) and lv_objects (2131230827). Similar names never
	     * share a value here.
	     */
	    public   final     static  int  listview2=2131230775;
	    public   final     static  int  tv_action_name=2131230776;
	    public   final     static  int  center_line=2131230777;
	    public   final     static  int  tv_valiadate_counts=2131230778;
	    public   final     static  int  tv_valiadate_amount=2131230779;
	    public   final     static  int  tv_valiadate_times=2131230780;
	    /**
	     * The xlistview_* ids run from 2131230781 to 2131230789, with loading_tv (2131230782)
	     * between the two footer entries. That is why xlistview_footer_hint_textview is 2131230783
	     * rather than one above the footer progress-bar id.
	     */
	    public   final     static  int  xlistview_footer_progressbar_layout=2131230781;
	    public   final     static  int  loading_tv=2131230782;
	    public   final     static  int  xlistview_footer_hint_textview=2131230783;
	    public   final     static  int  xlistview_header_content=2131230784;
	    public   final     static  int  xlistview_header_text=2131230785;
	    public   final     static  int  xlistview_header_hint_textview=2131230786;
	    public   final     static  int  xlistview_header_time=2131230787;
	    public   final     static  int  xlistview_header_arrow=2131230788;
	    public   final     static  int  xlistview_header_progressbar=2131230789;
	    public   final     static  int  login=2131230790;
	    public   final     static  int  et_username=2131230791;
	    public   final     static  int  et_key=2131230792;
	    public   final     static  int  et_userid=2131230793;
	    public   final     static  int  about_text=2131230794;
	    public   final     static  int  checkin_proID=2131230795;
	    public   final     static  int  checkin_stopShowID=2131230796;
	    public   final     static  int  checkin_textView=2131230797;
	    public   final     static  int  titlebar_includeID=2131230798;
	    /**
	     * bt_pick_begin_data (2131230799) and bt_pick_end_date (2131230800) sit next to each
	     * other. bt_pick_end_data (2131230839) and bt_pick_data (2131230831) appear later with
	     * other values. bt_pick_end_date and bt_pick_end_data differ only in their last letter,
	     * yet both compile and hold different numbers, so the exact spelling decides which one a
	     * caller gets.
	     */
	    public   final     static  int  bt_pick_begin_data=2131230799;
	    public   final     static  int  bt_pick_end_date=2131230800;
	    public   final     static  int  terminal_layout=2131230801;
	    public   final     static  int  et_mobile=2131230802;
	    public   final     static  int  iv_terminal=2131230803;
	    public   final     static  int  et_shop_name=2131230804;
	    public   final     static  int  select_bt=2131230805;
	    public   final     static  int  contentlayout_id=2131230806;
	    public   final     static  int  listview=2131230807;
	    public   final     static  int  empty_layout=2131230808;
	    public   final     static  int  title_content_info=2131230809;
	    public   final     static  int  accounts_type_layout=2131230810;
	    public   final     static  int  iv_accounts_type=2131230811;
	    public   final     static  int  tv_accounts_type=2131230812;
	    public   final     static  int  tv_terminal=2131230813;
	    public   final     static  int  names_layout=2131230814;
	    public   final     static  int  iv_name=2131230815;
	    public   final     static  int  tv_name=2131230816;
	    public   final     static  int  content_info=2131230817;
	    public   final     static  int  input2_edit_code=2131230818;
	    public   final     static  int  input2_login=2131230819;
	    public   final     static  int  login_content_layout=2131230820;
	    public   final     static  int  iv_icon1=2131230821;
	    public   final     static  int  iv_icon2=2131230822;
	    public   final     static  int  et_login_username=2131230823;
	    public   final     static  int  et_login_password=2131230824;
	    public   final     static  int  btn_login_submit=2131230825;
	    public   final     static  int  order_top_includeID=2131230826;
	    public   final     static  int  lv_objects=2131230827;
	    public   final     static  int  fragment=2131230828;
	    public   final     static  int  pannel_data=2131230829;
	    public   final     static  int  tv_label=2131230830;
	    public   final     static  int  bt_pick_data=2131230831;
	    public   final     static  int  pannel_buttons=2131230832;
	    public   final     static  int  bt_query=2131230833;
	    public   final     static  int  content=2131230834;
	    public   final     static  int  pannel_begin_data=2131230835;
	    public   final     static  int  start_layout=2131230836;
	    public   final     static  int  pannel_end_data=2131230837;
	    public   final     static  int  end_layout=2131230838;
	    public   final     static  int  bt_pick_end_data=2131230839;
	    public   final     static  int  report_layout=2131230840;
	    public   final     static  int  report_info_layout=2131230841;
	    public   final     static  int  iv_report=2131230842;
	    public   final     static  int  tv_report=2131230843;
	    public   final     static  int  statistical_layout=2131230844;
	    public   final     static  int  statistical_info_layout=2131230845;
	    public   final     static  int  iv_statistical=2131230846;
	    public   final     static  int  tv_statistical=2131230847;
	    public   final     static  int  summary_title_one=2131230848;
	    /**
	     * type_one_column_one through type_one_column_four take 2131230849 to 2131230852. The
	     * type_two_column_* entries further down take 2131230916 to 2131230918, so the two
	     * families do not overlap.
	     */
	    public   final     static  int  type_one_column_one=2131230849;
	    public   final     static  int  type_one_column_two=2131230850;
	    public   final     static  int  type_one_column_three=2131230851;
	    public   final     static  int  type_one_column_four=2131230852;
	    public   final     static  int  rl_order_result_content=2131230853;
	    public   final     static  int  iv_order_result=2131230854;
	    public   final     static  int  tv_order_result=2131230855;
	    public   final     static  int  ll_order_result=2131230856;
	    public   final     static  int  tv_order_name=2131230857;
	    public   final     static  int  tv_balance=2131230858;
	    public   final     static  int  tv_endline_name=2131230859;
	    public   final     static  int  paycount_top_includeID=2131230860;
	    public   final     static  int  paycount_show_count=2131230861;
	    public   final     static  int  ll_paycount_edit_pwd=2131230862;
	    public   final     static  int  paycount_edit_pwd=2131230863;
	    public   final     static  int  paycount_btn_pay=2131230864;
	    public   final     static  int  paymoney_top_includeID=2131230865;
	    public   final     static  int  paymoney_show_money=2131230866;
	    public   final     static  int  money_type=2131230867;
	    public   final     static  int  paymoney_edit_moeny=2131230868;
	    public   final     static  int  ll_psw=2131230869;
	    public   final     static  int  paymoney_edit_pwd=2131230870;
	    public   final     static  int  btn_pay=2131230871;
	    public   final     static  int  result_top_include=2131230872;
	    public   final     static  int  tv_remain=2131230873;
	    public   final     static  int  layout_camera=2131230874;
	    public   final     static  int  texure_view=2131230875;
	    public   final     static  int  capture_tip_tv=2131230876;
	    public   final     static  int  viewfinder_view=2131230877;
	    public   final     static  int  bottom_choose_layout=2131230878;
	    public   final     static  int  input_iv=2131230879;
	    public   final     static  int  input_tv=2131230880;
	    public   final     static  int  history_iv=2131230881;
	    public   final     static  int  history_tv=2131230882;
	    public   final     static  int  capture_header=2131230883;
	    public   final     static  int  top_includeID=2131230884;
	    public   final     static  int  cur_verson_tv=2131230885;
	    public   final     static  int  last_verson_tv=2131230886;
	    public   final     static  int  server_verson_tv=2131230887;
	    public   final     static  int  update_btn=2131230888;
	    public   final     static  int  useresp_top_include=2131230889;
	    public   final     static  int  useresp_item_name=2131230890;
	    public   final     static  int  useresp_item_content=2131230891;
	    public   final     static  int  useresp_item_iamgeView=2131230892;
	    public   final     static  int  dialog_title=2131230893;
	    public   final     static  int  dialog_content=2131230894;
	    /**
	     * cusdialog_button_ok (2131230895) differs from dialog_button_ok (2131230754) and
	     * dialog_button_ok_download (2131230981). In the same way, dialog_button_cancel
	     * (2131230903) and dialog_button_cancle (2131230980) differ by spelling and also hold
	     * different values.
	     */
	    public   final     static  int  cusdialog_button_ok=2131230895;
	    public   final     static  int  message=2131230896;
	    public   final     static  int  city_name=2131230897;
	    public   final     static  int  title_info_layout=2131230898;
	    public   final     static  int  tv_runwater_number=2131230899;
	    public   final     static  int  tv_shop_name=2131230900;
	    public   final     static  int  dialog_title_tv=2131230901;
	    public   final     static  int  year_numberpicker=2131230902;
	    public   final     static  int  dialog_button_cancel=2131230903;
	    public   final     static  int  datePicker=2131230904;
	    public   final     static  int  dialog_msg_scrollview=2131230905;
	    public   final     static  int  dialog_msg=2131230906;
	    public   final     static  int  dialog_line=2131230907;
	    public   final     static  int  contentinfo=2131230908;
	    public   final     static  int  accounts_date_tv=2131230909;
	    public   final     static  int  accounts_type_tv=2131230910;
	    public   final     static  int  accounts_terminal_tv=2131230911;
	    public   final     static  int  shop_name_tv=2131230912;
	    public   final     static  int  summary_bt=2131230913;
	    public   final     static  int  listview_title=2131230914;
	    public   final     static  int  summary_title_type_two=2131230915;
	    public   final     static  int  type_two_column_one=2131230916;
	    public   final     static  int  type_two_column_two=2131230917;
	    public   final     static  int  type_two_column_three=2131230918;
	    public   final     static  int  back_top_iv=2131230919;
	    public   final     static  int  stub_header=2131230920;
	    public   final     static  int  stub_footer=2131230921;
	    public   final     static  int  history_top_includeID=2131230922;
	    public   final     static  int  history_listViewId=2131230923;
	    public   final     static  int  input_top_includeID=2131230924;
	    public   final     static  int  input_editText=2131230925;
	    /**
	     * The keypad ids follow declaration order, seven-eight-nine, then four-five-six, then
	     * one-two-three, then zero and del. They do not follow digit order. For example, btn_one
	     * is 2131230932 and btn_zero is 2131230935, and btn_zero + 1 gives btn_del (2131230936).
	     * So a digit cannot be computed from an id by subtracting a base.
	     */
	    public   final     static  int  btn_seven=2131230926;
	    public   final     static  int  btn_eight=2131230927;
	    public   final     static  int  btn_nine=2131230928;
	    public   final     static  int  btn_four=2131230929;
	    public   final     static  int  btn_five=2131230930;
	    public   final     static  int  btn_six=2131230931;
	    public   final     static  int  btn_one=2131230932;
	    public   final     static  int  btn_two=2131230933;
	    public   final     static  int  btn_three=2131230934;
	    /**
	     * btn_zero (2131230935) and btn_del (2131230936) end the keypad run. summary_content_one
	     * follows at 2131230937, so arithmetic past btn_del lands on an unrelated constant.
	     */
	    public   final     static  int  btn_zero=2131230935;
	    public   final     static  int  btn_del=2131230936;
	    public   final     static  int  summary_content_one=2131230937;
	    public   final     static  int  summary_content_two=2131230938;
	    public   final     static  int  item_text=2131230939;
	    public   final     static  int  item_delImage=2131230940;
	    public   final     static  int  content_layout_id=2131230941;
	    public   final     static  int  item_setting_text=2131230942;
	    public   final     static  int  head_layout=2131230943;
	    public   final     static  int  head_btn_back=2131230944;
	    public   final     static  int  btn_setting=2131230945;
	    public   final     static  int  head_scan_go=2131230946;
	    public   final     static  int  title=2131230947;
	    public   final     static  int  title_logo=2131230948;
	    public   final     static  int  tv_area_name=2131230949;
	    public   final     static  int  list=2131230950;
	    public   final     static  int  pull_to_refresh_progress=2131230951;
	    public   final     static  int  load_tip_tv=2131230952;
	    public   final     static  int  line_bottom=2131230953;
	    public   final     static  int  detail_iv=2131230954;
	    public   final     static  int  count_tv=2131230955;
	    public   final     static  int  tv_FirmName=2131230956;
	    public   final     static  int  tv_OutletName=2131230957;
	    public   final     static  int  tv_TerminalValue=2131230958;
	    public   final     static  int  tv_OldTransactionID=2131230959;
	    public   final     static  int  tv_Mobile=2131230960;
	    public   final     static  int  tv_AssistNumber=2131230961;
	    public   final     static  int  tv_ProductName=2131230962;
	    public   final     static  int  tv_Use_Date=2131230963;
	    public   final     static  int  tv_Use_Way=2131230964;
	    public   final     static  int  tv_Use_Amt=2131230965;
	    public   final     static  int  line=2131230966;
	    public   final     static  int  tv_content_info=2131230967;
	    public   final     static  int  print_bt=2131230968;
	    public   final     static  int  check_layout_id=2131230969;
	    public   final     static  int  day_order_tv=2131230970;
	    public   final     static  int  order_manager_tv=2131230971;
	    public   final     static  int  content_id=2131230972;
	    public   final     static  int  text1=2131230973;
	    public   final     static  int  total_fee_info=2131230974;
	    public   final     static  int  summary_title_two=2131230975;
	    public   final     static  int  btn_setting_layout=2131230976;
	    public   final     static  int  tspanTextView=2131230977;
	    public   final     static  int  tranView=2131230978;
	    public   final     static  int  two_button_layout=2131230979;
	    public   final     static  int  dialog_button_cancle=2131230980;
	    public   final     static  int  dialog_button_ok_download=2131230981;
	    public   final     static  int  tv_time=2131230982;
	    public   final     static  int  tv_transaction=2131230983;
	    /**
	     * container (2131232132), test (2131232133) and action_settings (2131232135) sit 1149
	     * above tv_transaction (2131230983), and no constant here holds 2131232134. StringResIds
	     * also declares action_settings, with value 2131361795. If both classes are brought in by
	     * static-import-on-demand, using the bare name action_settings is an ambiguity error at
	     * compile time.
	     */
	    public   final     static  int  container=2131232132;
	    public   final     static  int  test=2131232133;
	    public   final     static  int  action_settings=2131232135;
	  
	  
	  
	}
   
  
  /**
   * Holds string-category constants from 2131361792 upward, with several entries declared out of
   * value order. action_name (2131361915) is declared first, apart from its numeric neighbours
   * cursumer_phone_number (2131361914) and not_have_data (2131361916) further down.
   */
  public  final  static  class StringResIds{
	  
	  	public static final int action_name=2131361915;
	  
	    /**
	     * app_name and net_error take 2131361792 and 2131361793. The next three are declared in
	     * the order 2131361796, 2131361795, 2131361794, so checking_in, last in the source, has
	     * the lowest of the three values.
	     */
	    public  final  static  int  app_name=2131361792;
	    public  final  static  int  net_error=2131361793;
	    public  final  static  int  activity_login=2131361796;
	    public  final  static  int  action_settings=2131361795;
	    public  final  static  int  checking_in=2131361794;
	    
	    /**
	     * cusdialog_fail through cusdialog_fail_device_no_user take 2131361797 to 2131361801 in
	     * order. The blank lines between them carry no meaning to Java.
	     */
	    public  final  static  int  cusdialog_fail=2131361797;
	    public  final  static  int  cusdialog_no_response=2131361798;
	    
	    public  final  static  int  cusdialog_back=2131361799;
	    public  final  static  int  cusdialog_fail_device_stop_user=2131361800;
	    public  final  static  int  cusdialog_fail_device_no_user=2131361801;
	    
	    
	    
	    public  final  static  int  checkin_checking=2131361802;
	    public  final  static  int  checkin_company_info=2131361803;
	    public  final  static  int  checkin_fail=2131361804;
	    public  final  static  int  checkin_network_error=2131361805;
	    public  final  static  int  exit_app=2131361806;
	    public  final   static  int check_in_canot_getinfo=2131361807;
	    public final  static  int  checkincomplete_success=2131361808;
	    /**
	     * login_username is 2131361810 and login_password is 2131361809, one below it even though
	     * declared later. code_verify (2131361820) and useresp (2131361819) further down show the
	     * same swap.
	     */
	    public final  static  int  login_username=2131361810;
	    public final  static  int  login_password=2131361809;
	    public final  static  int  login_loging=2131361813;
	    public final  static  int  login_self_login=2131361811;
	    public final  static  int  login_accept=2131361812;
	    public final  static  int  login_login=2131361815;
	    public final  static  int  loading=2131361814;
	    public final  static  int  codekeyboard_inputbox_hint_barcode=2131361816;
	    public final  static  int  codekeyboard_btn_ok=2131361817;
	    public final  static  int  setting_sound=2131361818;
	    public final  static  int  code_verify=2131361820;
	    public final  static  int  useresp=2131361819;
	    public final  static  int  history=2131361821;
	    public final  static  int  setting_title=2131361822;
	    public final  static  int  day_order_detal=2131361823;
	    public final  static  int  change_date=2131361824;
	    public final  static  int  paymoeny_balance=2131361825;
	    public final  static  int  paymoeny_count=2131361826;
	    public final  static  int  paymoney_input=2131361827;
	    public final  static  int  paymoney_math=2131361828;
	    public final  static  int  paymoney_money=2131361829;
	    public final  static  int  paymoney_inputpass=2131361830;
	    public final  static  int  input_psw_length_err6=2131361831;
	    public final  static  int  input_code=2131361832;
	    public final  static  int  input_code_title=2131361833;
	    public final  static  int  resut_success=2131361834;
	    public final  static  int  paymoney=2131361835;
	    public final  static  int  input_sure=2131361836;
	    public final  static  int  pay=2131361837;
	    public final  static  int  pay_result=2131361838;
	    public final  static  int  pay_money_err=2131361839;
	    public final  static  int  pay_money_mini=2131361840;
	    public final  static  int  pay_money_than_remain=2131361841;
	    public final  static  int  pay_money_point_than3=2131361842;
	    /**
	     * pay_money_point_big_999999 is only an identifier. Its value is 2131361843, and the
	     * digits in its name take no part in any value or comparison in this class.
	     */
	    public final  static  int  pay_money_point_big_999999=2131361843;
	    public final  static  int  pay_times_int=2131361844;
	    public  final static int order_result_title=2131361845;
	    public final static int order_result_success=2131361846;
	    public  final static int order_result_action_name_format=2131361847;
	    public  final  static int order_result_order_name_format=2131361848;
	    public  final  static   int order_result_balance_format=2131361849;
	    public  final  static  int  order_result_endline_format=2131361850;
	    public final static  int order_result_hint=2131361851;
	    public final static  int order_result_no_cmcc_code=2131361852;
	    public final static int order_result_5_err=2131361853;
	    public final static int order_history_title=2131361854;
	    public final static  int order_history_action_name_format=2131361855;
	    public  final static int   order_history_order_name_format=2131361856;
	    public final static int order_history_balance_cash_format=2131361857;
	    public final  static  int order_history_balance_times_format=2131361858;
	    public final  static int order_history_time_format=2131361859;
	    public final  static   int order_history_transaction=2131361860;
	    public final  static  int consumer_query=2131361861;
	    public final  static   int  order_histoey_statistics=2131361862;
	    public final  static  int order_histoey_statistics_begin_date=2131361863;
	    public final  static int order_histoey_statistics_end_date=2131361864;
	    public final  static  int order_histoey_statistics_order_title=2131361865;
	    public final  static  int order_histoey_statistics_order_counts=2131361866;
	    public final  static  int order_histoey_statistics_order_money=2131361867;
	    public final  static  int order_histoey_statistics_order_times=2131361868;
	    public final static int   order_histoey_check_manager=2131361869;
	    public final static int order_histoey_check_manager_data_label=2131361870;
	    public final static  int order_histoey_check_manager_data_hint=2131361871;
	    public final static  int order_histoey_check_manager_query=2131361872;
	    public final static int order_histoey_check_manager_order_title=2131361873;
	    public final static int order_histoey_check_manager_order_money=2131361874;
	    public final static  int order_histoey_check_manager_order_times=2131361875;
	    public final static  int order_histoey_check_manager_order_total=2131361876;
	    /**
	     * network_connect_timeout_exceptionn (2131361878) is declared before
	     * network_connect_exception (2131361877). network_sockettimeout_reverse continues at
	     * 2131361879, so these three values are consecutive even though the first two are declared
	     * in reverse.
	     */
	    public final  static int network_connect_timeout_exceptionn=2131361878;
	    public final  static  int  network_connect_exception=2131361877;
	    public final static  int network_sockettimeout_reverse=2131361879;
	  public final  static  int  network_exception_title=2131361880;
	    public final  static   int  network_exception=2131361881;
	  
	    public final static  int  nerwork_exception_check_in=2131361882;
	    public  final static  int  content_err_re_sacn=2131361883;
	   	public final static  int downloading=2131361884;
	    public final  static   int  no_room_sdcard=2131361885;
	    public final  static  int check_update=2131361886;
	    /**
	     * dialog_ok (2131361887) and dialog_cancel (2131361888) are separate from btn_ok_txt
	     * (2131361937) and btn_cancel_txt (2131361938). Code wanting one of these pairs must name
	     * it, because the values are unrelated.
	     */
	    public final static int dialog_ok=2131361887;
	    public final  static   int dialog_cancel=2131361888;
	    public final  static   int database_del=2131361889;
	    public final  static  int database_del2=2131361890;
	    public final static  int database_del_successs=2131361891;
	    public final static  int load_all_data=2131361892;
	    public final static int getupdate_info_error=2131361893;
	    public final static int no_need_update=2131361894;
	    public final static int need_update=2131361895;
	    public final static  int update=2131361896;
	    public final static int next_update=2131361897;
	    public final static int exit=2131361898;
	    public final static   int finish_download=2131361899;
	    public final static int update_type_info=2131361900;
	    public final static  int download_unline=2131361901;
	    public final static int download_cancle=2131361902;
	    public final static int no_sdcard=2131361903;
	    public final static  int  no_room=2131361904;
	    public final static  int update_fail=2131361905;
	    public final static  int data_loading=2131361906;
	    /**
	     * force_update (2131361908) is declared before upate_check_text (2131361907). As
	     * elsewhere, declaration order and value order differ, and only the literal on each line
	     * counts.
	     */
	    public final static  int  force_update=2131361908;
	    public final static  int upate_check_text=2131361907;
	    public final static   int update_data_error=2131361909;
	    public final static  int stat_input_conent_empty=2131361910;
	    public final static   int sate_input_phone_numer_err=2131361911;
	    public final static int runwater_check=2131361912;
	    public final static  int document_number=2131361913;
	    public final static   int cursumer_phone_number=2131361914;
	    public final static  int  not_have_data=2131361916;
	    public final static  int  choose_date=2131361917;
	    public final static  int cur_time_value=2131361918;
	    public final static int cur_print_time_value=2131361919;
	    public final  static  int no_dayorder_date=2131361920;
	    public final static  int begin_more_end=2131361921;
	    public final static  int not_have_data_runwater_number=2131361922;
	    public final  static   int not_have_data_phone_number=2131361923;
	    public final static  int not_have_data_action_name=2131361924;
	    public final static  int choose_start_time=2131361925;
	    public  final static  int choose_end_time=2131361926;
	    public final static  int text_login_autologin=2131361927;
	    public final static  int text_login_save=2131361928;
	    public final static  int text_login_submit=2131361929;
	    public final static  int procode=2131361930;
	    public final static   int barcode=2131361931;
	    public final static  int open_barcode_type_img=2131361932;
	    public final static  int open_barcode_type_file=2131361933;
	    /**
	     * msg_camera_framework_bug is 2131361934, image_err 2131361936 and decode_img_err
	     * 2131361935. The last two are declared in reverse of their values.
	     */
	    public final  static   int msg_camera_framework_bug=2131361934;
	    public final  static   int image_err=2131361936;
	    public final  static  int  decode_img_err=2131361935;
	    public final  static  int btn_ok_txt=2131361937;
	    public final  static  int btn_cancel_txt=2131361938;
	    public final static int scan=2131361939;
	    public final  static  int switch_on=2131361940;
	    public final  static int  switch_off=2131361941;
	    public final  static int sure_exit=2131361942;
	    public final static  int update_psw_title=2131361943;
	    public final static int cur_verson=2131361944;
	    public final  static  int last_verson=2131361945;
	    public final static int server_info=2131361946;
	    public final static int verson_info=2131361947;
	    public final static int server_name=2131361948;
	    public final static int tip_clear_suc=2131361949;
	    /**
	     * The xlistview header and footer hint strings take 2131361950 through 2131361956, with
	     * 2131361953 used by xlistview_header_last_time between the two groups.
	     */
	    public final  static  int xlistview_header_hint_normal=2131361950;
	    public final  static   int xlistview_header_hint_ready=2131361951;
	    public final  static  int xlistview_header_hint_loading=2131361952;
	    public final static  int xlistview_header_last_time=2131361953;
	   
	    public final static  int xlistview_footer_hint_normal=2131361954;
	    public final  static  int xlistview_footer_hint_ready=2131361955;
	   
	    public final static   int xlistview_footer_hint_finsh=2131361956;
	    
	    /**
	     * set_userid through set_UserName take 2131361957 to 2131361960, the highest values in
	     * this class. The mixed capitals are part of the identifiers and must be written exactly.
	     */
	    public final  static  int set_userid=2131361957;
	    public final static   int set_businessID=2131361958;
	    public final  static  int set_Key=2131361959;
	    public final static int set_UserName=2131361960;
	    
	  }
  
  
  /**
   * Holds 85 constants that cover every value from 2131165184 to 2131165268 exactly once, but not
   * in declaration order. header_height (2131165191) comes first, header_item_height and
   * header_item_width (2131165188 and 2131165189) follow, and the five lowest or odd values appear
   * only at the end of the class.
   */
  public  final  static  class DimenResIds{
	   public  final  static  int  header_height=2131165191;
	   public  final  static  int  header_item_height=2131165188;
	    public  final  static  int  header_item_width=2131165189;
	   public  final  static  int  btn_width=2131165192;
	   public  final  static int  btn_back_height=2131165193;
	   public  final  static  int  btn_back_width=2131165194;
	   
	   public  final  static  int  text_size=2131165195;
	   public final  static  int  login_edt_paddingleft=2131165196;
	   public  final static int  encodeeditor_encodebtn_margintop=2131165197;
	   public  final static int  encodeeditor_textsize=2131165198;
	   public final static  int  encodeeditor_textsize2=2131165199;
	   public  final static int  encodeeditor_edit_height=2131165200;
	   public  final static int encodeeditor_frame_padding=2131165201;
	   public  final static  int  encodeeditor_edit_padding=2131165202;
	   public final  static  int encodeeditor_edit_marginbottom=2131165203;
	   public final static int codekeyboard_numbox_height=2131165204;
	   public  final  static  int codekeyboard_numbox_fontsize=2131165205;
	   public final  static  int  codekeyboard_button_height=2131165206;
	   public final  static int  codekeyboard_button_fontsize=2131165207;
	   public final  static  int codekeyboard_head_marginright=2131165208;
	   public   final  static  int codekeyboard_slipe_width=2131165209;
	   public final   static  int codekeyboard_slipe_height=2131165210;
	   public final static  int  codekeyboard_myswitch_space=2131165211;
	   public final  static int codekeyboard_btn_space=2131165212;
	   public  final  static  int  codekeyboard_edit_margin=2131165213;
	   public  final  static  int  codekeyboard_edit_paddingleft=2131165214;
	   public final  static int  item_radius=2131165215;
	    public  final   static  int  item_border=2131165216;
	    public final  static  int  item_padding=2131165217;
	     public final  static  int txt_size=2131165218;
	     public final  static   int   ts_dialog_msg=2131165219;
	      public final   static  int   lv_sel_query_type=2131165220;
           public final static  int  width_numberpicker=2131165221;
             public final  static  int set_ui_txt_size=2131165222;
             /**
              * set_print_number_windth (2131165224) is declared before set_print_number_heigth
              * (2131165223). The two values are swapped relative to their source order.
              */
             public final  static int set_print_number_windth=2131165224;
             public final static int set_print_number_heigth=2131165223;
             public final static   int set_print_number_textsize=2131165225;
             public final static int set_print_number_minHeigth=2131165226;
             public final   static  int   input_button_text_size=2131165227;
             public  final static   int  check_popwindow_width=2131165228;
             public final  static int  check_popwindow_paddinleft=2131165229;
             public final  static  int  check_popwindow_paddinrigth=2131165230;
             public final static int check_popwindow_paddinbottom=2131165231;
             public final static  int  check_popwindow_paddintop=2131165232;
             public final   static  int check_popwindow_text_size=2131165233;
             public final  static  int  day_order_check_button_width=2131165234;
             public   final  static int  day_order_check_input_heigth=2131165235;
             public final static int check_info_button_heigth=2131165236;
             public final static int  runwater_type_height=2131165237;
     	     /**
     	      * toast_size (2131165238) and toast_text_size (2131165252) are distinct constants.
     	      * Picking one for the other compiles without complaint and yields a different number.
     	      */
     	     public final static  int  toast_size=2131165238;
     	    public final static int dilog_progress_text_size=2131165239;
     	    public  final  static  int  dilog_progress_margin_left=2131165240;
     	    public final  static  int  dilog_progress_margin_layout=2131165241;
    	    public final  static  int  dilog_progress_margin_layout_botton=2131165242;
    	    public final static int dilog_progress_width=2131165243;
    	    public final static  int  dilog_progress_text_margin=2131165244;
    	    public final  static  int  dilog_progress_layout_margin_top=2131165245;
    	    public  final  static int history_println_textsize=2131165246;
    	    public final static  int orderResult_textSize=2131165247;
    	    public final  static  int orderResult_hint_textSize=2131165248;
    	    public final static  int orderResult_margin=2131165249;
    	    public final static  int orderResult_image_width=2131165250;
    	    public final static int orderResult_image_margin_top=2131165251;
    	    public final  static int toast_text_size=2131165252;
    	    public final  static  int  statistics_order_textsize=2131165253;
    	    public final  static  int  paycount_last_count=2131165254;
    	    public  final  static   int paycount_last_margin=2131165255;
    	     public  final static  int  paycount_text_size=2131165256;
    	    public final static  int paycount_et_margin_top=2131165257;
    	    public final  static  int capture_margin_top=2131165258;
    	    public final  static  int login_bottom_margin_top=2131165259;
    	    public  final  static  int  et_input_height=2131165260;
    	    public final  static  int  popwindow_list_min_width=2131165261;
    	    public final static int popwindow_bottom_margin=2131165262;
    	    public final static int  popwindow_list_max_higet=2131165263;
    	   public final  static  int   query_popwindow_list_max_higet=2131165264;
    	    public final static int type_popwindow_bottom_margin=2131165265;
    	   public final static  int  type_query_margin=2131165266;
    	    public final static int choose_imange_width=2131165267;
    	    public final static   int login_margin_top=2131165268;
    	    
    	    
    	    
    	    
	    /**
	     * capture_button_padding, capture_button_text_size, capture_title_text_size, set_bt_width
	     * and popwindow_spiner_list_min_width take 2131165184, 2131165185, 2131165186, 2131165187
	     * and 2131165190. These are the lowest values of the class, declared last.
	     */
	    public  final static  int capture_button_padding=2131165184;
	    public  final static  int capture_button_text_size=2131165185;
	     public final static  int capture_title_text_size=2131165186;
	     public final static   int set_bt_width=2131165187;
	    public final   static  int popwindow_spiner_list_min_width=2131165190;
	  
  }
  /**
   * Holds 44 constants whose values rise by one in declaration order, from 2131099648 for
   * custoast_textcolor to 2131099691 for head_title_shadow_color. For example, white is at
   * position 32, so its value is 2131099648 + 32 = 2131099680.
   */
  public final  static  class  ColorResIds{
	  public final static int custoast_textcolor=2131099648 ;
      public final  static  int translucent_background=2131099649;
      public  final  static  int inc_top_bg=2131099650;
      public final  static  int page_bg=2131099651;
      public  final static  int txt_color=2131099652;
      public  final static int app_all=2131099653;
      public  final static int  tip_bg=2131099654;
      public  final static   int item_news_title=2131099655;
      public final  static   int item_news_subtitle=2131099656;
      public  final static   int item_bg=2131099657;
      public final  static   int  item_bg_focus=2131099658;
      public final  static  int  item_border_line=2131099659;
      public  final  static  int  bg=2131099660;
      public final  static   int dialog_msg_666666=2131099661;
      public final  static   int  line_E5E5E=2131099662;
      public final  static  int form_gray=2131099663;
      public  final  static int input_choose_color=2131099664;
      public  final  static  int  input_normal_color=2131099665;
      /**
       * transparent (2131099666), alphatransparent (2131099667) and none (2131099668) are three
       * distinct values. A caller comparing by value can always tell them apart.
       */
      public  final  static  int  transparent=2131099666;
      public final static  int alphatransparent=2131099667;
      public  final  static  int none=2131099668;
      public final  static   int viewfinder_mask=2131099669;
      public final static  int result_view=2131099670;
      public final  static int  viewfinder_frame=2131099671;
      public  final  static  int  viewfinder_laser=2131099672;
      public final  static   int viewfinder_laser_white=2131099673;
      public final static  int possible_result_points=2131099674;
      public final  static  int blue=2131099675;
      public final static  int gray=2131099676;
      public final static int lessblue=2131099677;
      /**
       * deepblue declares its modifiers as static final while its neighbours use final static.
       * Java treats any order of these modifiers the same, so the field behaves like every other
       * constant here.
       */
      public static final  int deepblue=2131099678;
      public final   static  int darkblue=2131099679;
      public final  static  int white=2131099680;
      public final  static   int black=2131099681;
      public final   static int red=2131099682;
      public final   static int chart_margin_color=2131099683;
      public final  static  int green_text_color=2131099684;
      public final   static  int bg_text_color=2131099685;
      public final   static  int bg_title_text_color=2131099686;
      public final   static  int bg_todolist_blue=2131099687;
      public final   static  int bg_todolist_red=2131099688;
      /**
       * hint_text_color also uses the static final order. It holds 2131099689, directly between
       * bg_todolist_red and head_title_color.
       */
      public static  final  int hint_text_color=2131099689;
      public final static  int  head_title_color=2131099690;
      public final static int head_title_shadow_color=2131099691;
      
      
      
  }
  
  
  /**
   * Holds two constants, history_zxing (2131296256) and yeararr (2131296257). The class name does
   * not limit what a field may represent; both values are reached the same way, through the class
   * qualifier.
   */
  public final  static class HistoryArrayResIds{
	    public final  static int  history_zxing=2131296256;
	
	   public final  static  int  yeararr=2131296257;
  }
  
  
  /**
   * aafounder_beep (2131034112) and aafounder_scan_beep (2131034113) are two distinct values, one
   * apart. Callers choose between them by name only.
   */
  public final  static  class RawResIds{
	  public final static  int  aafounder_beep=2131034112;
	  public final static  int  aafounder_scan_beep=2131034113;
  }
  
  /**
   * Holds one constant, aafounder_check_inactivtiy, at 2131492864. That is the largest value
   * anywhere in the file, so no range check over the other classes can include it by accident.
   */
  public final static  class XmlResIds{
	  public final static int  aafounder_check_inactivtiy=2131492864;
	   
  }
}
