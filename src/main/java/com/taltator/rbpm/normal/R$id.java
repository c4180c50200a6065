/*
 * Gives each view ID and other id-type resource an int, type byte 0x0b, for lookups such as
 * findViewById and for comparing against View.getId(). The 417 constants cover entries 0x000 to
 * 0x1a0. Unlike R$drawable, the entries do not follow the listed names: names such as auto_focus
 * and decode take the lowest entries, and the view IDs after them follow an order of their own, so
 * neighbours in this list are often far apart in value.
 */
package com.taltator.rbpm.normal;

/**
 * Because every field is a compile-time constant, these values can serve as case labels in a
 * switch over View.getId(). It also means callers hold copies of the numbers and must be rebuilt
 * after any change here.
 */
public final class R$id {
    /**
     * AlipayTitle is listed first because uppercase letters come before lowercase ones in ASCII;
     * its entry is 0x18.
     */
    public static final int AlipayTitle=0x7f0b0018;
    public static final int aboutUSBackBtn=0x7f0b0129;
    public static final int aboutUsRL=0x7f0b018f;
    public static final int about_version_code=0x7f0b000e;
    public static final int addDrugAlertBtn=0x7f0b0069;
    public static final int addDrugAlertTitleTV=0x7f0b006a;
    public static final int addDrugTimesLL=0x7f0b0094;
    public static final int addNewDrugAlertET=0x7f0b006f;
    public static final int addNewDrugDayNumberSP=0x7f0b0072;
    public static final int alertTitle=0x7f0b0044;
    public static final int appVersionNumberTV=0x7f0b018a;
    public static final int app_picker_list_item_icon=0x7f0b001a;
    public static final int app_picker_list_item_label=0x7f0b001b;
    public static final int applinearlayout=0x7f0b0127;
    /**
     * auto_focus is entry 0. Together with decode through search_book_contents_succeeded it fills
     * entries 0x00 to 0x0b, and these twelve are the lowest IDs in the class.
     */
    public static final int auto_focus=0x7f0b0000;
    public static final int backBtn=0x7f0b00c1;
    public static final int bloodPressTopTimeLL=0x7f0b00b2;
    public static final int bloodPressTopTimeTV=0x7f0b00b3;
    /**
     * bpAlertAddRL, at 0x3f, is the entry right after slot 6's DeleteIV at 0x3e.
     */
    public static final int bpAlertAddRL=0x7f0b003f;
    /**
     * The bpAlertTime* views come in six slots of five IDs each, stored slot by slot in the order
     * RL, LL, TV, AMPMTV, DeleteIV. Slot n therefore starts at 0x21 + 5(n−1): slot 4 gives 0x21 +
     * 15 = 0x30 = bpAlertTimeRL4, and its DeleteIV is 0x34. Sorting by name groups them by kind
     * instead.
     */
    public static final int bpAlertTimeAMPMTV1=0x7f0b0024;
    public static final int bpAlertTimeAMPMTV2=0x7f0b0029;
    public static final int bpAlertTimeAMPMTV3=0x7f0b002e;
    public static final int bpAlertTimeAMPMTV4=0x7f0b0033;
    public static final int bpAlertTimeAMPMTV5=0x7f0b0038;
    public static final int bpAlertTimeAMPMTV6=0x7f0b003d;
    public static final int bpAlertTimeDeleteIV1=0x7f0b0025;
    public static final int bpAlertTimeDeleteIV2=0x7f0b002a;
    public static final int bpAlertTimeDeleteIV3=0x7f0b002f;
    public static final int bpAlertTimeDeleteIV4=0x7f0b0034;
    public static final int bpAlertTimeDeleteIV5=0x7f0b0039;
    public static final int bpAlertTimeDeleteIV6=0x7f0b003e;
    public static final int bpAlertTimeLL1=0x7f0b0022;
    public static final int bpAlertTimeLL2=0x7f0b0027;
    public static final int bpAlertTimeLL3=0x7f0b002c;
    public static final int bpAlertTimeLL4=0x7f0b0031;
    public static final int bpAlertTimeLL5=0x7f0b0036;
    public static final int bpAlertTimeLL6=0x7f0b003b;
    public static final int bpAlertTimeRL1=0x7f0b0021;
    public static final int bpAlertTimeRL2=0x7f0b0026;
    public static final int bpAlertTimeRL3=0x7f0b002b;
    public static final int bpAlertTimeRL4=0x7f0b0030;
    public static final int bpAlertTimeRL5=0x7f0b0035;
    public static final int bpAlertTimeRL6=0x7f0b003a;
    public static final int bpAlertTimeTV1=0x7f0b0023;
    public static final int bpAlertTimeTV2=0x7f0b0028;
    public static final int bpAlertTimeTV3=0x7f0b002d;
    public static final int bpAlertTimeTV4=0x7f0b0032;
    public static final int bpAlertTimeTV5=0x7f0b0037;
    public static final int bpAlertTimeTV6=0x7f0b003c;
    /**
     * bpAlertTitleLL (0x1c), bpTestTitleTV (0x1d), yesTV2 (0x1e), isBpTestIV (0x1f) and
     * bpTestAlertLL (0x20) are consecutive and lead straight into slot 1 of the bpAlertTime views.
     */
    public static final int bpAlertTitleLL=0x7f0b001c;
    public static final int bpPluseBtn=0x7f0b0043;
    public static final int bpPluseTV=0x7f0b0042;
    public static final int bpTestAlertBackBtn=0x7f0b0040;
    public static final int bpTestAlertLL=0x7f0b0020;
    public static final int bpTestAlertNotifOkBtn=0x7f0b0046;
    public static final int bpTestAlertNotifTV=0x7f0b0045;
    public static final int bpTestTitleTV=0x7f0b001d;
    public static final int btn_refresh=0x7f0b0019;
    public static final int button_back=0x7f0b0014;
    public static final int cancelIV=0x7f0b00cf;
    public static final int cancelRoundIV=0x7f0b0048;
    public static final int changImageLoactionButton=0x7f0b004a;
    public static final int changImageOkButton=0x7f0b004c;
    public static final int changeAcountTV=0x7f0b0175;
    public static final int changeImageCameraButton=0x7f0b004b;
    public static final int changeImageCancelButton=0x7f0b004d;
    public static final int changeImageTxtLL=0x7f0b0047;
    public static final int changeUserDXIV=0x7f0b004e;
    public static final int changeUserFamilyLL=0x7f0b00af;
    public static final int changeUserIdRL=0x7f0b0167;
    public static final int child_text1=0x7f0b0089;
    public static final int clickChangeDXTV=0x7f0b0165;
    public static final int colorDefinBackBtn=0x7f0b005c;
    /**
     * colorKindTopIV is 0x4f, and six colorKindXIV/XIV1 pairs follow in the order A, B1, B2, C1,
     * C2, C3, with each IV directly before its IV1; for example, colorKindC1IV is 0x56 and
     * colorKindC1IV1 is 0x57.
     */
    public static final int colorKindAIV=0x7f0b0050;
    public static final int colorKindAIV1=0x7f0b0051;
    public static final int colorKindB1IV=0x7f0b0052;
    public static final int colorKindB1IV1=0x7f0b0053;
    public static final int colorKindB2IV=0x7f0b0054;
    public static final int colorKindB2IV1=0x7f0b0055;
    public static final int colorKindC1IV=0x7f0b0056;
    public static final int colorKindC1IV1=0x7f0b0057;
    public static final int colorKindC2IV=0x7f0b0058;
    public static final int colorKindC2IV1=0x7f0b0059;
    public static final int colorKindC3IV=0x7f0b005a;
    public static final int colorKindC3IV1=0x7f0b005b;
    public static final int colorKindTopIV=0x7f0b004f;
    public static final int contactLeftIV=0x7f0b0146;
    public static final int daButtomArrow=0x7f0b0068;
    public static final int daUpArrow=0x7f0b0066;
    /**
     * The numbered daoSJIV IDs do not rise with their digit: daoSJIV2 is 0x6d, daoSJIV3 0x71,
     * daoSJIV6 0x74 and daoSJIV4 0x77, while plain daoSJIV is 0x168.
     */
    public static final int daoSJIV=0x7f0b0168;
    public static final int daoSJIV2=0x7f0b006d;
    public static final int daoSJIV3=0x7f0b0071;
    public static final int daoSJIV4=0x7f0b0077;
    public static final int daoSJIV6=0x7f0b0074;
    public static final int dataAnalyButton=0x7f0b0195;
    public static final int dateLayout=0x7f0b0096;
    public static final int dateListViewTV=0x7f0b015f;
    public static final int dateText=0x7f0b010c;
    public static final int dayNumberRL=0x7f0b0070;
    public static final int decode=0x7f0b0001;
    public static final int decode_failed=0x7f0b0002;
    public static final int decode_succeeded=0x7f0b0003;
    public static final int delteDrugAlertBtn=0x7f0b0087;
    public static final int diaListViewTV=0x7f0b015d;
    public static final int diaNumbeTV=0x7f0b00b5;
    /**
     * dialog is 0x7f0b00aa here and 0x7f020037 in R$drawable; only the value taken from this class
     * names a view.
     */
    public static final int dialog=0x7f0b00aa;
    /**
     * The dialog_* IDs span 0x5d to 0x64, with left_button (0x62) and right_button (0x64)
     * interleaved, in the order title, divider, message, content_view, button_group, left_button,
     * split_v, right_button.
     */
    public static final int dialog_button_group=0x7f0b0061;
    public static final int dialog_content_view=0x7f0b0060;
    public static final int dialog_divider=0x7f0b005e;
    public static final int dialog_message=0x7f0b005f;
    public static final int dialog_split_v=0x7f0b0063;
    public static final int dialog_title=0x7f0b005d;
    public static final int diastolicText=0x7f0b010f;
    public static final int diffBPNumbeTV=0x7f0b00b6;
    public static final int dimeCodeBtn=0x7f0b017c;
    public static final int doneButton=0x7f0b0196;
    public static final int drugALertTypeLL=0x7f0b017f;
    /**
     * drugAlertImageIV through delteDrugAlertBtn fill 0x7e to 0x87 in the order image, state,
     * drugNameItemTV, day-times LL, drugAlertAlockV, day-times TV, begin date, time, detail,
     * delete.
     */
    public static final int drugAlertAlockV=0x7f0b0082;
    public static final int drugAlertBeginDateItemTV=0x7f0b0084;
    public static final int drugAlertDayTimesItemLL=0x7f0b0081;
    public static final int drugAlertDayTimesItemTV=0x7f0b0083;
    public static final int drugAlertDetailIV=0x7f0b0086;
    public static final int drugAlertImageIV=0x7f0b007e;
    public static final int drugAlertLV=0x7f0b0067;
    public static final int drugAlertNotifOkBtn=0x7f0b007d;
    public static final int drugAlertNotifTV=0x7f0b007c;
    public static final int drugAlertRL=0x7f0b0065;
    public static final int drugAlertSP=0x7f0b0180;
    public static final int drugAlertStateIV=0x7f0b007f;
    public static final int drugAlertTimeItemTV=0x7f0b0085;
    public static final int drugBeginDateRL=0x7f0b0076;
    public static final int drugBeginDateShowTV=0x7f0b0078;
    public static final int drugClassBackBtn=0x7f0b008c;
    public static final int drugDetailTV=0x7f0b0091;
    public static final int drugIsAlertIV=0x7f0b007a;
    public static final int drugNameItemTV=0x7f0b0080;
    public static final int drugSelectDetailBackBtn=0x7f0b008e;
    public static final int drugSelectDetailTitleTV=0x7f0b008f;
    public static final int drugTimeJiaIV=0x7f0b0092;
    public static final int drugTimeJieIV=0x7f0b0093;
    public static final int drugTimesRL=0x7f0b0073;
    public static final int drugTimesShowTV=0x7f0b0075;
    public static final int durgExpandLV=0x7f0b008d;
    public static final int encode_failed=0x7f0b0004;
    public static final int encode_succeeded=0x7f0b0005;
    public static final int familyUrgentPhoneET=0x7f0b016e;
    public static final int feedbackRL=0x7f0b018c;
    public static final int frameLayout=0x7f0b0197;
    public static final int getNewApkVersionLL=0x7f0b0188;
    public static final int getNewVersionIV=0x7f0b0189;
    public static final int graphAreaLayout=0x7f0b009d;
    /**
     * graphButton, statButton, dataAnalyButton, doneButton and frameLayout take 0x193 to 0x197,
     * just below the xlistview_* IDs.
     */
    public static final int graphButton=0x7f0b0193;
    public static final int graphLeftReadingLayout=0x7f0b00a2;
    public static final int graphPlotLayout=0x7f0b00a3;
    /**
     * graphViewPluIV is 0x9c, one above graphViewPluLL at 0x9b, while the All, Sys and Dia IVs are
     * 0x98 to 0x9a.
     */
    public static final int graphViewAllIV=0x7f0b0098;
    public static final int graphViewDiaIV=0x7f0b009a;
    public static final int graphViewPluIV=0x7f0b009c;
    public static final int graphViewPluLL=0x7f0b009b;
    public static final int graphViewSysIV=0x7f0b0099;
    public static final int gridview=0x7f0b000c;
    public static final int group_icon=0x7f0b008b;
    public static final int group_text=0x7f0b008a;
    public static final int idSelectIV=0x7f0b0185;
    public static final int imageTextJanGeTV=0x7f0b00c9;
    public static final int include1=0x7f0b0012;
    public static final int isBpTestIV=0x7f0b001f;
    public static final int isCloseBluetoothIV=0x7f0b0187;
    /**
     * In the is* answer groups each RL precedes its TV by one: isSmokingYes is 0xd5/0xd6 and
     * isSmokingNo 0xd7/0xd8, isDrinkYes 0xd9/0xda and isDrinkNo 0xdb/0xdc. The food answers One to
     * Three follow at 0xdd to 0xe2 and the family answers at 0xe3 to 0xe8.
     */
    public static final int isDrinkNoRL=0x7f0b00db;
    public static final int isDrinkNoTV=0x7f0b00dc;
    public static final int isDrinkYesRL=0x7f0b00d9;
    public static final int isDrinkYesTV=0x7f0b00da;
    public static final int isFamilyAnswerOneRL=0x7f0b00e3;
    public static final int isFamilyAnswerOneTV=0x7f0b00e4;
    public static final int isFamilyAnswerThreeRL=0x7f0b00e7;
    public static final int isFamilyAnswerThreeTV=0x7f0b00e8;
    public static final int isFamilyAnswerTwoRL=0x7f0b00e5;
    public static final int isFamilyAnswerTwoTV=0x7f0b00e6;
    public static final int isFoodAnswerOneRL=0x7f0b00dd;
    public static final int isFoodAnswerOneTV=0x7f0b00de;
    public static final int isFoodAnswerThreeRL=0x7f0b00e1;
    public static final int isFoodAnswerThreeTV=0x7f0b00e2;
    public static final int isFoodAnswerTwoRL=0x7f0b00df;
    public static final int isFoodAnswerTwoTV=0x7f0b00e0;
    public static final int isMidHighBPAlertIV=0x7f0b0184;
    public static final int isSmokingNoRL=0x7f0b00d7;
    public static final int isSmokingNoTV=0x7f0b00d8;
    public static final int isSmokingYesRL=0x7f0b00d5;
    public static final int isSmokingYesTV=0x7f0b00d6;
    public static final int isVoiceIV=0x7f0b0182;
    public static final int jyklCpjsBackBtn=0x7f0b0128;
    public static final int jyklFatherIV=0x7f0b00a4;
    public static final int jyklMotherIV=0x7f0b00a5;
    public static final int jyklMyselfeIV=0x7f0b00a6;
    /**
     * kindColorA to kindColorC3 are 0xb9 to 0xbd and include a single kindColorB, unlike the B1/B2
     * split in the colorKind* IDs.
     */
    public static final int kindColorA=0x7f0b00b9;
    public static final int kindColorB=0x7f0b00ba;
    public static final int kindColorC1=0x7f0b00bb;
    public static final int kindColorC2=0x7f0b00bc;
    public static final int kindColorC3=0x7f0b00bd;
    public static final int kindDrugAlertTV=0x7f0b006e;
    public static final int kindDrugAlertTVLab=0x7f0b006c;
    public static final int kindDrugRL=0x7f0b006b;
    /**
     * last4Months* take 0xff to 0x101 and last2Months* take 0x102 to 0x104, each in Systolic,
     * Diastolic, Pulse order, so the 4-month row comes first numerically even though it sorts
     * second.
     */
    public static final int last2MonthsDiastolicText=0x7f0b0103;
    public static final int last2MonthsPulseText=0x7f0b0104;
    public static final int last2MonthsSystolicText=0x7f0b0102;
    public static final int last4MonthsDiastolicText=0x7f0b0100;
    public static final int last4MonthsPulseText=0x7f0b0101;
    public static final int last4MonthsSystolicText=0x7f0b00ff;
    /**
     * The thisMonth* and lastMonth* IDs form two 3×3 grids, filled row by row as Avg, Min, Max
     * with Sys, Dia, Plu inside each row. thisMonth starts at 0xed and lastMonth at 0xf6, so
     * lastMonth X = thisMonth X + 9; for example, thisMonthDiaMin 0xf1 + 9 = 0xfa =
     * lastMonthDiaMin.
     */
    public static final int lastMonthDiaAvg=0x7f0b00f7;
    public static final int lastMonthDiaMax=0x7f0b00fd;
    public static final int lastMonthDiaMin=0x7f0b00fa;
    public static final int lastMonthPluAvg=0x7f0b00f8;
    public static final int lastMonthPluMax=0x7f0b00fe;
    public static final int lastMonthPluMin=0x7f0b00fb;
    public static final int lastMonthSysAvg=0x7f0b00f6;
    public static final int lastMonthSysMax=0x7f0b00fc;
    public static final int lastMonthSysMin=0x7f0b00f9;
    public static final int lastMonthText=0x7f0b00a1;
    public static final int launch_product_query=0x7f0b0006;
    public static final int layout_root=0x7f0b0041;
    public static final int left_button=0x7f0b0062;
    public static final int legalNagationRL=0x7f0b00a7;
    public static final int legalNoticeBackBtn=0x7f0b00a8;
    public static final int legalNoticeWebView=0x7f0b00a9;
    public static final int legalNoticesRL=0x7f0b018e;
    public static final int linearlayout_child=0x7f0b0088;
    public static final int localCamerLL=0x7f0b0049;
    public static final int loginBtn=0x7f0b017b;
    public static final int loginDiaXiangIV=0x7f0b0174;
    public static final int loginOutRL=0x7f0b0190;
    public static final int loginPhoneContactPicker=0x7f0b0177;
    public static final int loginUserNameTV=0x7f0b0176;
    public static final int mainTrangeIV=0x7f0b00b1;
    public static final int mainView=0x7f0b0016;
    /**
     * The minimums* IDs, including minumumsPulseText spelt as it stands, are 0x105 to 0x107, and
     * the maximums* IDs are 0x108 to 0x10a, each in Systolic, Diastolic, Pulse order.
     */
    public static final int maximumsDiastolicText=0x7f0b0109;
    public static final int maximumsPulseText=0x7f0b010a;
    public static final int maximumsSystolicText=0x7f0b0108;
    public static final int minimumsDiastolicText=0x7f0b0106;
    public static final int minimumsSystolicText=0x7f0b0105;
    public static final int minumumsPulseText=0x7f0b0107;
    public static final int monthReportLV=0x7f0b00c4;
    /**
     * monthTextLayout, monthText and lastMonthText are consecutive at 0x9f to 0xa1, between
     * graphAreaLayout (0x9d) and topBarLayout (0x9e) on one side and graphLeftReadingLayout (0xa2)
     * on the other.
     */
    public static final int monthText=0x7f0b00a0;
    public static final int monthTextLayout=0x7f0b009f;
    public static final int mothReportDetailTV=0x7f0b00ce;
    /**
     * mothReportMonthYearLL (0xca), mothReportMonthTV (0xcb), mothReportYearTV (0xcc),
     * rightArrowBtn (0xcd) and mothReportDetailTV (0xce) are consecutive; code must use the
     * mothReport spelling exactly as written.
     */
    public static final int mothReportMonthTV=0x7f0b00cb;
    public static final int mothReportMonthYearLL=0x7f0b00ca;
    public static final int mothReportYearTV=0x7f0b00cc;
    public static final int myTabHost=0x7f0b0013;
    public static final int pageControl=0x7f0b0161;
    public static final int passwordDialogET=0x7f0b00ae;
    public static final int passwordDialogTV=0x7f0b00ad;
    public static final int passwordET=0x7f0b017a;
    public static final int passwordLeftImage=0x7f0b0179;
    public static final int pluNumbeTV=0x7f0b00b7;
    public static final int preview_view=0x7f0b0010;
    public static final int productRL=0x7f0b018d;
    public static final int pulsListViewTV=0x7f0b015e;
    public static final int pulseText=0x7f0b0110;
    public static final int quit=0x7f0b0007;
    public static final int readingLayout=0x7f0b010d;
    /**
     * The reg* views run from 0x111 to 0x118 with each TV directly before its ET: user name is
     * 0x111/0x112, password 0x113/0x114, and confirm 0x115 with regCconfirmPasswordET at 0x116,
     * followed by regOkButton and regCancelButton.
     */
    public static final int regCancelButton=0x7f0b0118;
    public static final int regCconfirmPasswordET=0x7f0b0116;
    public static final int regConfirmPasswordTV=0x7f0b0115;
    public static final int regOkButton=0x7f0b0117;
    public static final int regPasswordET=0x7f0b0114;
    public static final int regPasswordTV=0x7f0b0113;
    public static final int regUserNameET=0x7f0b0112;
    public static final int regUserNameTV=0x7f0b0111;
    public static final int reportImageView=0x7f0b00c5;
    public static final int reportNotifOkBtn=0x7f0b00c7;
    public static final int reportNotifTV=0x7f0b00c6;
    public static final int reportSearchBtn=0x7f0b00c2;
    public static final int reportSurveyBtn=0x7f0b00c3;
    public static final int reprotMonthIV=0x7f0b00c8;
    public static final int restart_preview=0x7f0b0008;
    public static final int return_scan_result=0x7f0b0009;
    public static final int rightArrowBtn=0x7f0b00cd;
    public static final int right_button=0x7f0b0064;
    public static final int saveAddDrugAlertBtn=0x7f0b007b;
    public static final int saveAddDrugTiemsBtn=0x7f0b0095;
    public static final int saveInfoOkBtn=0x7f0b0173;
    public static final int scrollView=0x7f0b0090;
    public static final int scrollViewGroup=0x7f0b0160;
    public static final int search_book_contents_failed=0x7f0b000a;
    public static final int search_book_contents_succeeded=0x7f0b000b;
    public static final int setingTitleTV=0x7f0b017e;
    public static final int settingTitleLL=0x7f0b017d;
    public static final int showBPLevelIV=0x7f0b0164;
    public static final int showKindColorBtn=0x7f0b00be;
    public static final int showKindColorLL=0x7f0b00b8;
    public static final int showLocalBPBtn=0x7f0b00bf;
    public static final int sideBar=0x7f0b0097;
    public static final int splashRL=0x7f0b011a;
    public static final int split=0x7f0b000f;
    public static final int startMainAcbutton=0x7f0b0162;
    public static final int statButton=0x7f0b0194;
    public static final int statLayout=0x7f0b00ec;
    public static final int staticlistView=0x7f0b010b;
    public static final int surveryOkRL=0x7f0b00e9;
    public static final int surveryTitleTV=0x7f0b00d0;
    public static final int synDataBtn=0x7f0b00c0;
    public static final int synNewDataLL=0x7f0b018b;
    public static final int sysListViewTV=0x7f0b015c;
    public static final int sysNumbeTV=0x7f0b00b4;
    public static final int systolicText=0x7f0b010e;
    public static final int tabBg=0x7f0b0192;
    public static final int tabIconIV=0x7f0b011b;
    /**
     * tabTitleTV, splashRL and tabIconIV are the consecutive entries 0x119, 0x11a and 0x11b.
     */
    public static final int tabTitleTV=0x7f0b0119;
    public static final int textview_title=0x7f0b0015;
    public static final int thisMonthDiaAvg=0x7f0b00ee;
    public static final int thisMonthDiaMax=0x7f0b00f4;
    public static final int thisMonthDiaMin=0x7f0b00f1;
    public static final int thisMonthPluAvg=0x7f0b00ef;
    public static final int thisMonthPluMax=0x7f0b00f5;
    public static final int thisMonthPluMin=0x7f0b00f2;
    public static final int thisMonthSysAvg=0x7f0b00ed;
    public static final int thisMonthSysMax=0x7f0b00f3;
    public static final int thisMonthSysMin=0x7f0b00f0;
    public static final int topBarLayout=0x7f0b009e;
    public static final int topicClassLL=0x7f0b0124;
    public static final int topicDateTV=0x7f0b0122;
    public static final int topicDetailBackBtn=0x7f0b011c;
    public static final int topicDetailTitleTV=0x7f0b011d;
    public static final int topicIV=0x7f0b011f;
    public static final int topicListView=0x7f0b0126;
    public static final int topicMainBackBtn=0x7f0b0123;
    public static final int topicSummuryTV=0x7f0b0121;
    public static final int topicTitleEmptyTV=0x7f0b0125;
    public static final int topicTitleTV=0x7f0b0120;
    public static final int topicWebView=0x7f0b011e;
    /**
     * The uc* icons and labels sit in two triples. The IVs for UserInfo, CallEcpect and UserGuide
     * are 0x150 to 0x152, with their TVs at 0x153 to 0x155; the IVs for AboutUs, MonthReport and
     * Setting are 0x156 to 0x158, with their TVs at 0x159 to 0x15b. Each TV is therefore its IV
     * plus 3.
     */
    public static final int ucAboutUsIV=0x7f0b0156;
    public static final int ucAboutUsTV=0x7f0b0159;
    public static final int ucCallEcpectIV=0x7f0b0151;
    public static final int ucCallEcpectTV=0x7f0b0154;
    public static final int ucMonthReportIV=0x7f0b0157;
    public static final int ucMonthReportTV=0x7f0b015a;
    public static final int ucSettingIV=0x7f0b0158;
    public static final int ucSettingTV=0x7f0b015b;
    public static final int ucUserGuideIV=0x7f0b0152;
    public static final int ucUserGuideTV=0x7f0b0155;
    public static final int ucUserInfoIV=0x7f0b0150;
    public static final int ucUserInfoTV=0x7f0b0153;
    /**
     * The umeng_* IDs occupy 0x12a to 0x145 and are not in name order; umeng_update_id_ignore, at
     * 0x145, is the highest of them.
     */
    public static final int umeng_common_notification=0x7f0b012e;
    public static final int umeng_common_notification_controller=0x7f0b012b;
    public static final int umeng_common_progress_bar=0x7f0b0130;
    public static final int umeng_common_progress_text=0x7f0b012a;
    public static final int umeng_common_rich_notification_cancel=0x7f0b012d;
    public static final int umeng_common_rich_notification_continue=0x7f0b012c;
    public static final int umeng_common_title=0x7f0b012f;
    public static final int umeng_fb_back=0x7f0b0132;
    public static final int umeng_fb_contact_header=0x7f0b0131;
    public static final int umeng_fb_contact_info=0x7f0b0134;
    public static final int umeng_fb_contact_update_at=0x7f0b0135;
    public static final int umeng_fb_conversation_contact_entry=0x7f0b0137;
    public static final int umeng_fb_conversation_header=0x7f0b0136;
    public static final int umeng_fb_conversation_list_wrapper=0x7f0b0138;
    public static final int umeng_fb_conversation_umeng_logo=0x7f0b013d;
    public static final int umeng_fb_list_reply_header=0x7f0b013e;
    public static final int umeng_fb_reply_content=0x7f0b013c;
    public static final int umeng_fb_reply_content_wrapper=0x7f0b013a;
    public static final int umeng_fb_reply_date=0x7f0b013f;
    public static final int umeng_fb_reply_list=0x7f0b0139;
    public static final int umeng_fb_save=0x7f0b0133;
    public static final int umeng_fb_send=0x7f0b013b;
    public static final int umeng_update_content=0x7f0b0142;
    public static final int umeng_update_id_cancel=0x7f0b0144;
    public static final int umeng_update_id_close=0x7f0b0141;
    public static final int umeng_update_id_ignore=0x7f0b0145;
    public static final int umeng_update_id_ok=0x7f0b0143;
    public static final int umeng_update_wifi_indicator=0x7f0b0140;
    /**
     * contactLeftIV (0x146) is followed by urgentContactPicker, urgentContactET, urgentContactOk
     * and urgentContactNext at 0x147 to 0x14a.
     */
    public static final int urgentContactET=0x7f0b0148;
    public static final int urgentContactNext=0x7f0b014a;
    public static final int urgentContactOk=0x7f0b0149;
    public static final int urgentContactPicker=0x7f0b0147;
    public static final int userCentBackBtn=0x7f0b0191;
    public static final int userCentDCTitleTV=0x7f0b014f;
    public static final int userCentVF=0x7f0b014c;
    public static final int userCenterDXIV=0x7f0b014d;
    public static final int userFamilyChangeSP=0x7f0b00b0;
    public static final int userInfoBirthdayLL=0x7f0b016a;
    public static final int userInfoDXIV=0x7f0b0163;
    public static final int userInfoFamilyBirthdayTV=0x7f0b016b;
    public static final int userInfoFamilyChangeSP=0x7f0b0169;
    public static final int userInfoFamilyNameTV=0x7f0b016c;
    public static final int userInfoFamilyTeleTV=0x7f0b0171;
    public static final int userInfoLeftIV=0x7f0b014b;
    public static final int userInfoPhonePicker=0x7f0b0172;
    public static final int userInfoRightIV=0x7f0b014e;
    public static final int userInfoTitleTV=0x7f0b0166;
    public static final int userInfoUCPicker=0x7f0b016f;
    public static final int userNameET=0x7f0b0178;
    public static final int userOneIV=0x7f0b00ea;
    public static final int userPhoneLL=0x7f0b0170;
    public static final int userTwoIV=0x7f0b00eb;
    public static final int userUrgentPhoneLL=0x7f0b016d;
    /**
     * usrnameDialogTV (0xab) and usernameDialogET (0xac) differ in spelling as well as suffix, and
     * each must be named exactly as written.
     */
    public static final int usernameDialogET=0x7f0b00ac;
    public static final int usrnameDialogTV=0x7f0b00ab;
    public static final int viewfinder_view=0x7f0b0011;
    /**
     * webView (0x17) and webview (0x0d) differ only in case. Java names are case-sensitive, so
     * they are two fields with two IDs, and mixing them up finds a different view or none.
     */
    public static final int webView=0x7f0b0017;
    public static final int webview=0x7f0b000d;
    /**
     * The xlistview_* IDs sit at the top of the range: footer content, progressbar and hint at
     * 0x198 to 0x19a, then header content, text, hint, time, arrow and progressbar at 0x19b to
     * 0x1a0. xlistview_header_progressbar, 0x7f0b01a0, is the largest value in the class.
     */
    public static final int xlistview_footer_content=0x7f0b0198;
    public static final int xlistview_footer_hint_textview=0x7f0b019a;
    public static final int xlistview_footer_progressbar=0x7f0b0199;
    public static final int xlistview_header_arrow=0x7f0b019f;
    public static final int xlistview_header_content=0x7f0b019b;
    public static final int xlistview_header_hint_textview=0x7f0b019d;
    public static final int xlistview_header_progressbar=0x7f0b01a0;
    public static final int xlistview_header_text=0x7f0b019c;
    public static final int xlistview_header_time=0x7f0b019e;
    /**
     * yesBluetoothTV is 0x186, yesLowBPAlertTV 0x183, yesTV 0x79, yesTV2 0x1e and yesVoicTV 0x181;
     * the digit in yesTV2 says nothing about its entry.
     */
    public static final int yesBluetoothTV=0x7f0b0186;
    public static final int yesLowBPAlertTV=0x7f0b0183;
    public static final int yesTV=0x7f0b0079;
    public static final int yesTV2=0x7f0b001e;
    public static final int yesVoicTV=0x7f0b0181;
    /**
     * yourSexET, yourHeightET, yourWeightET and yourWaistlineET are 0xd1 to 0xd4 in that order,
     * right after surveryTitleTV at 0xd0.
     */
    public static final int yourHeightET=0x7f0b00d2;
    public static final int yourSexET=0x7f0b00d1;
    public static final int yourWaistlineET=0x7f0b00d4;
    public static final int yourWeightET=0x7f0b00d3;
  }
