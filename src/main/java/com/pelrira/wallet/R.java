package com.pelrira.wallet;

/**
 * Master class for project's resources.
 */

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int slide_in_bottom = 0x7f010032;
        public static final int slide_out_bottom = 0x7f010033;

        private anim() {
        }
    }

    public static final class attr {

        public static final int border_color = 0x7f04005d;
        public static final int count = 0x7f04014d;
        public static final int describe = 0x7f040187;
        public static final int dot_color = 0x7f040190;
        public static final int hint = 0x7f04020a;
        public static final int isSelect = 0x7f040315;
        public static final int required = 0x7f04043a;
        public static final int setting_isShowRightText = 0x7f04045f;
        public static final int setting_isShowUnderLine = 0x7f040460;
        public static final int setting_leftIcon = 0x7f040467;
        public static final int setting_leftIconSize = 0x7f040468;
        public static final int setting_leftText = 0x7f040469;
        public static final int setting_leftTextMarginLeft = 0x7f04046a;
        public static final int setting_rightIcon = 0x7f04046d;
        public static final int setting_rightIconSize = 0x7f04046e;
        public static final int setting_rightStyle = 0x7f04046f;
        public static final int setting_rightText = 0x7f040470;
        public static final int setting_rightTextColor = 0x7f040471;
        public static final int setting_rightTextSize = 0x7f040472;
        public static final int setting_textColor = 0x7f040473;
        public static final int setting_textSize = 0x7f040474;
        public static final int showRequired = 0x7f040481;
        public static final int title = 0x7f040546;

        private attr() {
        }
    }

    public static final class color {

        public static final int bill_color = 0x7f060025;
        public static final int black = 0x7f060026;
        public static final int color_333333 = 0x7f06009a;
        public static final int gray_bg = 0x7f060176;
        public static final int line = 0x7f060181;
        public static final int purple_200 = 0x7f0601f3;
        public static final int purple_500 = 0x7f0601f4;
        public static final int purple_700 = 0x7f0601f5;
        public static final int recharge_item_text = 0x7f0601f8;
        public static final int teal_200 = 0x7f060218;
        public static final int teal_700 = 0x7f060219;
        public static final int text_1 = 0x7f06021e;
        public static final int text_2 = 0x7f06021f;
        public static final int text_3 = 0x7f060220;
        public static final int text_4 = 0x7f060221;
        public static final int theme_main = 0x7f06022c;
        public static final int theme_second = 0x7f06022d;
        public static final int transparent = 0x7f060232;
        public static final int white = 0x7f060238;

        private color() {
        }
    }

    public static final class dimen {

        public static final int bg_radius_1 = 0x7f070054;
        public static final int bg_radius_2 = 0x7f070055;
        public static final int bg_radius_3 = 0x7f070056;
        public static final int common_button_height = 0x7f070081;
        public static final int common_button_margin = 0x7f070082;
        public static final int common_margin_left = 0x7f070083;
        public static final int common_margin_right = 0x7f070085;
        public static final int dimen_100_dp = 0x7f07011c;
        public static final int dimen_10_dp = 0x7f07011d;
        public static final int dimen_115_dp = 0x7f07011e;
        public static final int dimen_118_dp = 0x7f07011f;
        public static final int dimen_12_dp = 0x7f070123;
        public static final int dimen_13_dp = 0x7f070124;
        public static final int dimen_14_dp = 0x7f070125;
        public static final int dimen_15_dp = 0x7f070126;
        public static final int dimen_16_dp = 0x7f070127;
        public static final int dimen_18_dp = 0x7f07012a;
        public static final int dimen_1_dp = 0x7f07012b;
        public static final int dimen_20_dp = 0x7f07012c;
        public static final int dimen_23_dp = 0x7f07012f;
        public static final int dimen_25_dp = 0x7f070130;
        public static final int dimen_26_dp = 0x7f070131;
        public static final int dimen_28_dp = 0x7f070132;
        public static final int dimen_30_dp = 0x7f070133;
        public static final int dimen_32_dp = 0x7f070135;
        public static final int dimen_3_dp = 0x7f070136;
        public static final int dimen_42_dp = 0x7f070137;
        public static final int dimen_46_dp = 0x7f070138;
        public static final int dimen_4_dp = 0x7f070139;
        public static final int dimen_50_dp = 0x7f07013a;
        public static final int dimen_52_dp = 0x7f07013b;
        public static final int dimen_55_dp = 0x7f07013c;
        public static final int dimen_5_dp = 0x7f07013d;
        public static final int dimen_60_dp = 0x7f07013e;
        public static final int dimen_6_dp = 0x7f07013f;
        public static final int dimen_7_dp = 0x7f070140;
        public static final int dimen_8_dp = 0x7f070142;
        public static final int dimen_9_dp = 0x7f070143;
        public static final int fragment_horizontal_margin = 0x7f07014b;
        public static final int fragment_vertical_margin = 0x7f07014c;
        public static final int image_contact_width_height = 0x7f070160;
        public static final int image_head_width_height = 0x7f070161;
        public static final int image_operate_margin = 0x7f070162;
        public static final int image_operate_width_height = 0x7f070163;
        public static final int line_height = 0x7f07016a;
        public static final int page_margin_left_right = 0x7f070262;
        public static final int page_title_bar_height = 0x7f070263;
        public static final int page_title_size = 0x7f070265;
        public static final int text_size_12 = 0x7f070295;
        public static final int text_size_13 = 0x7f070296;
        public static final int text_size_14 = 0x7f070297;
        public static final int text_size_16 = 0x7f070298;
        public static final int text_size_22 = 0x7f070299;
        public static final int text_size_8 = 0x7f07029a;
        public static final int verify_action_max_len = 0x7f0702be;
        public static final int verify_name_max_len = 0x7f0702bf;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int app_white_round_bg = 0x7f08005d;
        public static final int bg_background_round = 0x7f080065;
        public static final int bg_bill_title = 0x7f080066;
        public static final int bg_bill_type = 0x7f080067;
        public static final int bg_cancel_button_round = 0x7f08006a;
        public static final int bg_common_button = 0x7f08006c;
        public static final int bg_common_button_cancel = 0x7f08006d;
        public static final int bg_common_button_r4 = 0x7f08006e;
        public static final int bg_common_button_round = 0x7f08006f;
        public static final int bg_common_button_tint = 0x7f080070;
        public static final int bg_gradient_theme = 0x7f080073;
        public static final int bg_gray = 0x7f080074;
        public static final int bg_gray_10 = 0x7f080075;
        public static final int bg_gray_r4 = 0x7f080076;
        public static final int bg_graydark_r4 = 0x7f080078;
        public static final int bg_input = 0x7f080079;
        public static final int bg_line_gray = 0x7f08007b;
        public static final int bg_login_input = 0x7f08007d;
        public static final int bg_ping = 0x7f080080;
        public static final int bg_pink_r5 = 0x7f080081;
        public static final int bg_recharge_button = 0x7f080083;
        public static final int bg_recharge_item = 0x7f080084;
        public static final int bg_recharge_item_0 = 0x7f080085;
        public static final int bg_recharge_item_1 = 0x7f080086;
        public static final int bg_rp_send_button = 0x7f080089;
        public static final int bg_setting_item = 0x7f08008b;
        public static final int bg_white_6 = 0x7f080091;
        public static final int bg_white_a01_round = 0x7f080092;
        public static final int bg_white_line_theme_r8_button = 0x7f080094;
        public static final int bg_white_round = 0x7f080097;
        public static final int bg_white_top_r3 = 0x7f080099;
        public static final int bg_withdraw_button_tint = 0x7f08009a;
        public static final int ic_back = 0x7f080264;
        public static final int ic_back_white = 0x7f080265;
        public static final int ic_launcher_background = 0x7f080270;
        public static final int ic_launcher_foreground = 0x7f080271;
        public static final int selector_item_pressed = 0x7f080304;
        public static final int shape_et_suggest = 0x7f08030c;

        private drawable() {
        }
    }

    public static final class id {

        public static final int appBar = 0x7f0a0076;
        public static final int app_bar_layout = 0x7f0a0077;
        public static final int bg = 0x7f0a0092;
        public static final int bgTop = 0x7f0a0093;
        public static final int bg_content = 0x7f0a0094;
        public static final int bottom_line = 0x7f0a009c;
        public static final int btnSale = 0x7f0a00a3;
        public static final int btn_0 = 0x7f0a00a6;
        public static final int btn_1 = 0x7f0a00a7;
        public static final int btn_2 = 0x7f0a00a8;
        public static final int btn_3 = 0x7f0a00a9;
        public static final int btn_4 = 0x7f0a00aa;
        public static final int btn_5 = 0x7f0a00ab;
        public static final int btn_6 = 0x7f0a00ac;
        public static final int btn_7 = 0x7f0a00ad;
        public static final int btn_8 = 0x7f0a00ae;
        public static final int btn_9 = 0x7f0a00af;
        public static final int btn_cancel = 0x7f0a00b1;
        public static final int btn_del = 0x7f0a00b3;
        public static final int btn_send = 0x7f0a00be;
        public static final int btn_submit = 0x7f0a00bf;
        public static final int cancel = 0x7f0a00c7;
        public static final int change_verify_code = 0x7f0a00da;
        public static final int confirm = 0x7f0a011b;
        public static final int container = 0x7f0a0126;
        public static final int edInput = 0x7f0a01a0;
        public static final int ed_address = 0x7f0a01a1;
        public static final int ed_id = 0x7f0a01a2;
        public static final int ed_money = 0x7f0a01a3;
        public static final int ed_name = 0x7f0a01a4;
        public static final int ed_phone = 0x7f0a01a5;
        public static final int edit_amount = 0x7f0a01a6;
        public static final int edit_content = 0x7f0a01a9;
        public static final int edit_count = 0x7f0a01ab;
        public static final int edit_memo = 0x7f0a01b2;
        public static final int edit_sms_code = 0x7f0a01be;
        public static final int etAddress = 0x7f0a01cd;
        public static final int etAmount = 0x7f0a01ce;
        public static final int etCnyCount = 0x7f0a01cf;
        public static final int etCount = 0x7f0a01d0;
        public static final int etMaxCount = 0x7f0a01d1;
        public static final int etMinCount = 0x7f0a01d2;
        public static final int etUsdtCount = 0x7f0a01d3;
        public static final int et_code = 0x7f0a01d4;
        public static final int fivAccount = 0x7f0a0208;
        public static final int fivBankName = 0x7f0a0209;
        public static final int fivBankNameSub = 0x7f0a020a;
        public static final int fivCardNumber = 0x7f0a020b;
        public static final int fivNickName = 0x7f0a020c;
        public static final int icon = 0x7f0a02a3;
        public static final int iconCheck = 0x7f0a02a4;
        public static final int iconHide = 0x7f0a02a5;
        public static final int iconShow = 0x7f0a02a6;
        public static final int iconSwitch = 0x7f0a02a7;
        public static final int iconUSDT = 0x7f0a02a8;
        public static final int iivCheck = 0x7f0a02b2;
        public static final int iivRefresh = 0x7f0a02b4;
        public static final int iiv_refresh = 0x7f0a02b5;
        public static final int img_qr_code = 0x7f0a02c5;
        public static final int inputMethodView = 0x7f0a02ce;
        public static final int ivBack = 0x7f0a02eb;
        public static final int ivPhoto = 0x7f0a02ef;
        public static final int iv_close = 0x7f0a02f2;
        public static final int iv_icon = 0x7f0a02f5;
        public static final int iv_label = 0x7f0a02f6;
        public static final int iv_lefticon = 0x7f0a02f7;
        public static final int iv_lucky = 0x7f0a02fa;
        public static final int iv_qr_code = 0x7f0a02fb;
        public static final int iv_right = 0x7f0a02fc;
        public static final int iv_righticon = 0x7f0a02fd;
        public static final int iv_righttext_icon = 0x7f0a02fe;
        public static final int iv_type = 0x7f0a0301;
        public static final int layout_hide = 0x7f0a0316;
        public static final int left = 0x7f0a0317;
        public static final int line = 0x7f0a031f;
        public static final int llAccount = 0x7f0a032d;
        public static final int llAction = 0x7f0a032e;
        public static final int llBank = 0x7f0a0330;
        public static final int llBill = 0x7f0a0331;
        public static final int llBottom = 0x7f0a0332;
        public static final int llCancelTime = 0x7f0a0333;
        public static final int llFinishTime = 0x7f0a0335;
        public static final int llMain = 0x7f0a0336;
        public static final int llMyPaymentMethodList = 0x7f0a0337;
        public static final int llNoPayment = 0x7f0a0338;
        public static final int llPaste = 0x7f0a0339;
        public static final int llRecharge = 0x7f0a033a;
        public static final int llScan = 0x7f0a033f;
        public static final int llSeeDetail = 0x7f0a0340;
        public static final int llSelect = 0x7f0a0341;
        public static final int llSmsCode = 0x7f0a0342;
        public static final int llTop = 0x7f0a0343;
        public static final int llTransaction = 0x7f0a0344;
        public static final int llWithdraw = 0x7f0a0345;
        public static final int maxRedpacketAmount = 0x7f0a0373;
        public static final int name = 0x7f0a03ea;
        public static final int payPwdView = 0x7f0a0434;
        public static final int rcv = 0x7f0a0463;
        public static final int rcvMoments = 0x7f0a0464;
        public static final int rcvPaymentMethod = 0x7f0a0465;
        public static final int rcv_pay_type = 0x7f0a0466;
        public static final int rcv_payment_method = 0x7f0a0467;
        public static final int rcv_transfer_order = 0x7f0a0468;
        public static final int refreshLayout = 0x7f0a047e;
        public static final int right = 0x7f0a049a;
        public static final int rightcheck = 0x7f0a04a2;
        public static final int rightlayout = 0x7f0a04a3;
        public static final int rightswitch = 0x7f0a04a4;
        public static final int rlSwitch = 0x7f0a04a6;
        public static final int root = 0x7f0a04aa;
        public static final int rootLayout = 0x7f0a04ab;
        public static final int setting_bill = 0x7f0a0500;
        public static final int setting_change_password = 0x7f0a0501;
        public static final int setting_forget_password = 0x7f0a0502;
        public static final int setting_pay_type = 0x7f0a0503;
        public static final int setting_recharge_type = 0x7f0a0504;
        public static final int setting_set_password = 0x7f0a0505;
        public static final int table_num = 0x7f0a054a;
        public static final int title = 0x7f0a058d;
        public static final int title_bar = 0x7f0a058f;
        public static final int toolbarLayout = 0x7f0a0596;
        public static final int topBg = 0x7f0a0598;
        public static final int tvAccountName = 0x7f0a05b7;
        public static final int tvAmount = 0x7f0a05b8;
        public static final int tvApplyChangeAccountName = 0x7f0a05b9;
        public static final int tvBalance = 0x7f0a05bb;
        public static final int tvBottomHint = 0x7f0a05bc;
        public static final int tvBuy = 0x7f0a05be;
        public static final int tvBuyAmount = 0x7f0a05bf;
        public static final int tvBuyLimit = 0x7f0a05c0;
        public static final int tvBuyTitle = 0x7f0a05c1;
        public static final int tvCancel = 0x7f0a05c2;
        public static final int tvCancelTime = 0x7f0a05c3;
        public static final int tvConfirmPay = 0x7f0a05c5;
        public static final int tvCopyAddress = 0x7f0a05c6;
        public static final int tvCreateTime = 0x7f0a05c9;
        public static final int tvCreator = 0x7f0a05ca;
        public static final int tvDelete = 0x7f0a05cd;
        public static final int tvDescribe = 0x7f0a05ce;
        public static final int tvExchangeLimit = 0x7f0a05d2;
        public static final int tvFee = 0x7f0a05d4;
        public static final int tvFinishTime = 0x7f0a05d5;
        public static final int tvGroupCount = 0x7f0a05d6;
        public static final int tvLimit = 0x7f0a05dc;
        public static final int tvLoanStatus = 0x7f0a05de;
        public static final int tvLoanTime = 0x7f0a05df;
        public static final int tvMaxBalance = 0x7f0a05e1;
        public static final int tvMessage = 0x7f0a05e2;
        public static final int tvMinBalance = 0x7f0a05e3;
        public static final int tvMinCharge = 0x7f0a05e4;
        public static final int tvMinWithdraw = 0x7f0a05e5;
        public static final int tvMyOrderList = 0x7f0a05e6;
        public static final int tvOrderNo = 0x7f0a05ea;
        public static final int tvPayStatus = 0x7f0a05eb;
        public static final int tvPayTime = 0x7f0a05ec;
        public static final int tvPaymentAli = 0x7f0a05ed;
        public static final int tvPaymentBankCard = 0x7f0a05ee;
        public static final int tvPaymentInfo = 0x7f0a05ef;
        public static final int tvPaymentWechat = 0x7f0a05f0;
        public static final int tvPrice = 0x7f0a05f1;
        public static final int tvRate = 0x7f0a05f3;
        public static final int tvRequired = 0x7f0a05f6;
        public static final int tvSaleOrderNo = 0x7f0a05f7;
        public static final int tvSaveQRPicture = 0x7f0a05f8;
        public static final int tvSelectContent = 0x7f0a05f9;
        public static final int tvSetAll = 0x7f0a05fb;
        public static final int tvSetTotalLimit = 0x7f0a05fc;
        public static final int tvStatus = 0x7f0a05fd;
        public static final int tvSubmit = 0x7f0a05ff;
        public static final int tvTakeCount = 0x7f0a0600;
        public static final int tvTimeLimit = 0x7f0a0601;
        public static final int tvTitle = 0x7f0a0602;
        public static final int tvTitle1 = 0x7f0a0603;
        public static final int tvTitle2 = 0x7f0a0604;
        public static final int tvTopHint = 0x7f0a0605;
        public static final int tvTotalAmount = 0x7f0a0606;
        public static final int tvType = 0x7f0a0607;
        public static final int tvTypeIn = 0x7f0a0608;
        public static final int tvTypeOut = 0x7f0a0609;
        public static final int tvTypeWithdraw = 0x7f0a060a;
        public static final int tvWaitLoan = 0x7f0a060c;
        public static final int tv_afterRate = 0x7f0a060d;
        public static final int tv_balance = 0x7f0a060e;
        public static final int tv_content = 0x7f0a0612;
        public static final int tv_delete = 0x7f0a0613;
        public static final int tv_get_code = 0x7f0a0619;
        public static final int tv_id = 0x7f0a061e;
        public static final int tv_lefttext = 0x7f0a061f;
        public static final int tv_lucky = 0x7f0a0621;
        public static final int tv_message = 0x7f0a0622;
        public static final int tv_money = 0x7f0a0623;
        public static final int tv_money_describe = 0x7f0a0624;
        public static final int tv_money_frozen = 0x7f0a0625;
        public static final int tv_money_label = 0x7f0a0626;
        public static final int tv_name = 0x7f0a0627;
        public static final int tv_next = 0x7f0a0628;
        public static final int tv_rate = 0x7f0a062e;
        public static final int tv_recharge = 0x7f0a062f;
        public static final int tv_righttext = 0x7f0a0630;
        public static final int tv_save = 0x7f0a0631;
        public static final int tv_set_all = 0x7f0a0633;
        public static final int tv_show_amount = 0x7f0a0634;
        public static final int tv_submit = 0x7f0a0637;
        public static final int tv_tag = 0x7f0a0639;
        public static final int tv_time = 0x7f0a063a;
        public static final int tv_title = 0x7f0a063b;
        public static final int tv_title_price = 0x7f0a063c;
        public static final int tv_total_money = 0x7f0a063d;
        public static final int tv_total_money_label = 0x7f0a063e;
        public static final int tv_total_title = 0x7f0a063f;
        public static final int tv_wallet_address = 0x7f0a0643;
        public static final int tv_withdraw = 0x7f0a0644;
        public static final int tv_zdy = 0x7f0a0645;
        public static final int underline = 0x7f0a0647;
        public static final int verify_code_image = 0x7f0a066a;
        public static final int view_pager = 0x7f0a0683;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_add_payment_method = 0x7f0d001e;
        public static final int activity_bill = 0x7f0d001f;
        public static final int activity_bill2 = 0x7f0d0020;
        public static final int activity_bill_detail = 0x7f0d0021;
        public static final int activity_buy_cny = 0x7f0d0022;
        public static final int activity_cn_sale_order_detail = 0x7f0d0025;
        public static final int activity_main = 0x7f0d002c;
        public static final int activity_my_payment_method_list = 0x7f0d002e;
        public static final int activity_my_transaction_order_list = 0x7f0d002f;
        public static final int activity_my_wallet = 0x7f0d0030;
        public static final int activity_my_wallet2 = 0x7f0d0031;
        public static final int activity_operation_succeed = 0x7f0d0032;
        public static final int activity_pay_center = 0x7f0d0033;
        public static final int activity_phone_recharge = 0x7f0d0034;
        public static final int activity_real_name_authentication = 0x7f0d0035;
        public static final int activity_recharge = 0x7f0d0036;
        public static final int activity_recharge_usdt = 0x7f0d0037;
        public static final int activity_red_detail = 0x7f0d0038;
        public static final int activity_sale_cny = 0x7f0d003b;
        public static final int activity_send_red = 0x7f0d003e;
        public static final int activity_send_red_group = 0x7f0d003f;
        public static final int activity_send_red_packet = 0x7f0d0040;
        public static final int activity_send_transfer = 0x7f0d0041;
        public static final int activity_set_pay_password = 0x7f0d0047;
        public static final int activity_transaction_main = 0x7f0d004c;
        public static final int activity_transaction_order_detail = 0x7f0d004d;
        public static final int activity_withdraw = 0x7f0d004f;
        public static final int activity_withdraw_usdt = 0x7f0d0050;
        public static final int dialog_edit_layout = 0x7f0d00f9;
        public static final int dialog_verify_code = 0x7f0d0101;
        public static final int fragment_exchange = 0x7f0d010f;
        public static final int fragment_optional = 0x7f0d0111;
        public static final int item_bill = 0x7f0d013b;
        public static final int item_cny_order = 0x7f0d013c;
        public static final int item_my_coin_balance = 0x7f0d013f;
        public static final int item_my_transaction_order = 0x7f0d0140;
        public static final int item_pay_type = 0x7f0d0141;
        public static final int item_payment_method = 0x7f0d0142;
        public static final int item_recharge_money = 0x7f0d0143;
        public static final int item_red_receiver = 0x7f0d0144;
        public static final int item_select_payment_method = 0x7f0d0145;
        public static final int view_form_input = 0x7f0d0218;
        public static final int view_password_input = 0x7f0d0219;
        public static final int view_pay_method = 0x7f0d021a;
        public static final int view_pay_password_dialog = 0x7f0d021b;
        public static final int view_pay_type = 0x7f0d021c;
        public static final int view_setting_item = 0x7f0d021e;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int arrow_down_black = 0x7f0e0001;
        public static final int arrow_down_white = 0x7f0e0002;
        public static final int arrow_right = 0x7f0e0003;
        public static final int close_icon_black = 0x7f0e0006;
        public static final int huangguan = 0x7f0e0009;
        public static final int ic_ali = 0x7f0e000a;
        public static final int ic_arrow__password_down = 0x7f0e000b;
        public static final int ic_bill_icon = 0x7f0e000c;
        public static final int ic_bill_picture = 0x7f0e000d;
        public static final int ic_input_del_2 = 0x7f0e0013;

        /**
         * The launcher icon.
         */
        public static final int ic_launcher = 0x7f0e0014;

        /**
         * The round launcher icon.
         */
        public static final int ic_launcher_round = 0x7f0e0015;
        public static final int ic_operation_succeed = 0x7f0e001a;
        public static final int ic_pay_center_bill = 0x7f0e001b;
        public static final int ic_pay_center_change_password = 0x7f0e001c;
        public static final int ic_pay_center_set_password = 0x7f0e001d;
        public static final int ic_recharge_money_check = 0x7f0e001e;
        public static final int ic_recharge_phone = 0x7f0e001f;
        public static final int invoice_by_money = 0x7f0e002b;
        public static final int pay_alipay = 0x7f0e002d;
        public static final int pay_bank_card = 0x7f0e002e;
        public static final int pay_money = 0x7f0e002f;
        public static final int pay_wxpay = 0x7f0e0030;
        public static final int ping = 0x7f0e0031;
        public static final int rp_detail_top_bg = 0x7f0e0034;
        public static final int rp_head_icon = 0x7f0e0036;
        public static final int wallet_bg = 0x7f0e0039;
        public static final int wallet_usdt_icon = 0x7f0e003a;
        public static final int withdraw_copy = 0x7f0e003b;
        public static final int withdraw_switch = 0x7f0e003c;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int action_sign_in = 0x7f110140;
        public static final int action_sign_in_short = 0x7f110141;
        public static final int app_name = 0x7f110157;
        public static final int invalid_password = 0x7f1103e1;
        public static final int invalid_username = 0x7f1103e2;
        public static final int login_failed = 0x7f11042d;
        public static final int prompt_email = 0x7f1104e8;
        public static final int prompt_password = 0x7f1104e9;
        public static final int welcome = 0x7f1105d1;

        private string() {
        }
    }

    public static final class style {

        public static final int Theme_SuxuntxIM = 0x7f12020e;
        public static final int bottom_dialog_anim_style = 0x7f120310;
        public static final int btn_input_num_style = 0x7f120311;
        public static final int layout_input_amount_style = 0x7f120314;
        public static final int style_separate_line = 0x7f12031a;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] FormInputView = {0x7f040187, 0x7f04020a, 0x7f040315,
                0x7f04043a, 0x7f040481, 0x7f040546};
        public static final int FormInputView_describe = 0x00000000;
        public static final int FormInputView_hint = 0x00000001;
        public static final int FormInputView_isSelect = 0x00000002;
        public static final int FormInputView_required = 0x00000003;
        public static final int FormInputView_showRequired = 0x00000004;
        public static final int FormInputView_title = 0x00000005;
        public static final int[] PayPwdView = {0x7f04005d, 0x7f04014d, 0x7f040190};
        public static final int PayPwdView_border_color = 0x00000000;
        public static final int PayPwdView_count = 0x00000001;
        public static final int PayPwdView_dot_color = 0x00000002;
        public static final int[] SettingView = {0x7f04045f, 0x7f040460, 0x7f040467,
                0x7f040468, 0x7f040469, 0x7f04046a, 0x7f04046d, 0x7f04046e, 0x7f04046f,
                0x7f040470, 0x7f040471, 0x7f040472, 0x7f040473, 0x7f040474};
        public static final int SettingView_setting_isShowRightText = 0x00000000;
        public static final int SettingView_setting_isShowUnderLine = 0x00000001;
        public static final int SettingView_setting_leftIcon = 0x00000002;
        public static final int SettingView_setting_leftIconSize = 0x00000003;
        public static final int SettingView_setting_leftText = 0x00000004;
        public static final int SettingView_setting_leftTextMarginLeft = 0x00000005;
        public static final int SettingView_setting_rightIcon = 0x00000006;
        public static final int SettingView_setting_rightIconSize = 0x00000007;
        public static final int SettingView_setting_rightStyle = 0x00000008;
        public static final int SettingView_setting_rightText = 0x00000009;
        public static final int SettingView_setting_rightTextColor = 0x0000000a;
        public static final int SettingView_setting_rightTextSize = 0x0000000b;
        public static final int SettingView_setting_textColor = 0x0000000c;
        public static final int SettingView_setting_textSize = 0x0000000d;

        private styleable() {
        }
    }
}
