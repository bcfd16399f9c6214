package com.example.zuibazi;

public final class R {
	public static final class styleable {
		public static final int AsyncImageView_defDrawable = 1;

		public static final int AsyncImageView_shape = 0;

		public static final int[] AsyncImageView = { 0x7f010000,
				0x7f010001 };

		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int CircleFlowIndicator_centered = 3;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_activeRadius = 8;
		public static final int[] CircleFlowIndicator = { 0x7f01000d,
				0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015 };

		public static final int CircleImageView_border_width = 0;

		public static final int CircleImageView_border_color = 1;

		public static final int[] CircleImageView = {
				0x7f010047,
				0x7f010048
		};

		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_centered_ = 2;
		public static final int CirclePageIndicator_strokeWidth_ = 3;
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius_ = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int[] CirclePageIndicator = { 0x010100c4,
				0x010100d4, 0x7f01002e, 0x7f010030,
				0x7f010032, 0x7f010033, 0x7f010034,
				0x7f010035, 0x7f010036 };

		public static final int CoverFrameLayout_coverView = 0;
		public static final int CoverFrameLayout_triggerView = 1;
		public static final int CoverFrameLayout_triggerLimit = 2;
		public static final int[] CoverFrameLayout = { 0x7f010025,
				0x7f010026, 0x7f010027 };

		public static final int InputView_style = 0;

		public static final int[] InputView = { 0x7f010002 };

		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered_ = 1;
		public static final int LinePageIndicator_selectedColor_ = 2;
		public static final int LinePageIndicator_strokeWidth_ = 3;
		public static final int LinePageIndicator_unselectedColor_ = 4;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_gapWidth = 6;
		public static final int[] LinePageIndicator = { 0x010100d4,
				0x7f01002e, 0x7f01002f, 0x7f010030,
				0x7f010031, 0x7f010037, 0x7f010038 };

		public static final int MyGridView_verticalSpace = 0;
		public static final int MyGridView_horizontalSpace = 1;
		public static final int MyGridView_rows = 2;
		public static final int MyGridView_columns = 3;

		public static final int[] MyGridView = { 0x7f010017,
				0x7f010018, 0x7f010019, 0x7f01001a };

		public static final int PullLayout_pull_limit = 0;
		public static final int PullLayout_support_over = 1;
		public static final int PullLayout_hold_adjust_type = 2;
		public static final int[] PullLayout = { 0x7f01001f,
				0x7f010020, 0x7f010021 };

		public static final int RCCircleFlowIndicator_RCActiveColor = 0;
		public static final int RCCircleFlowIndicator_RCInactiveColor = 1;
		public static final int RCCircleFlowIndicator_RCRadius = 2;
		public static final int RCCircleFlowIndicator_RCSpacing = 3;
		public static final int RCCircleFlowIndicator_RCCentered = 4;
		public static final int RCCircleFlowIndicator_RCFadeOut = 5;
		public static final int RCCircleFlowIndicator_RCInactiveType = 6;
		public static final int RCCircleFlowIndicator_RCActiveType = 7;
		public static final int RCCircleFlowIndicator_RCSnap = 8;
		public static final int[] RCCircleFlowIndicator = { 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a,
			0x7f01000b, 0x7f01000c };
		public static final int RCViewFlow_RCSideBuffer = 0;

		public static final int[] RCViewFlow = { 0x7f010003 };

		public static final int SlipButton_slipButtonBG = 0;
		public static final int SlipButton_slipButtonOff = 1;
		public static final int SlipButton_slipButtonOn = 2;
		public static final int[] SlipButton = { 0x7f010022,
				0x7f010023, 0x7f010024 };

		public static final int SwipeListView_swipeOpenOnLongPress = 0;
		public static final int SwipeListView_swipeAnimationTime = 1;
		public static final int SwipeListView_swipeOffsetLeft = 2;
		public static final int SwipeListView_swipeOffsetRight = 3;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
		public static final int SwipeListView_swipeFrontView = 5;
		public static final int SwipeListView_swipeBackView = 6;
		public static final int SwipeListView_swipeMode = 7;
		public static final int SwipeListView_swipeActionLeft = 8;
		public static final int SwipeListView_swipeActionRight = 9;
		public static final int SwipeListView_swipeDrawableChecked = 10;
		public static final int SwipeListView_swipeDrawableUnchecked = 11;
		public static final int[] SwipeListView = { 0x7f010049,
				0x7f01004a, 0x7f01004b,
				0x7f01004c,
				0x7f01004d, 0x7f01004e,
				0x7f01004f, 0x7f010050, 0x7f010051,
				0x7f010052, 0x7f010053,
				0x7f010054 };

		public static final int SwitchGroup_orientation = 0;
		public static final int SwitchGroup_pinned_view = 1;
		public static final int SwitchGroup_pinned_item = 2;
		public static final int SwitchGroup_pinned_item_array = 3;
		public static final int[] SwitchGroup = { 0x7f01001b,
				0x7f01001c, 0x7f01001d,
				0x7f01001e

		};

		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_selectedColor_ = 3;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;
		public static final int[] TitlePageIndicator = { android.R.attr.textSize,
				android.R.attr.textColor, android.R.attr.background,
				0x7f01002f, 0x7f010039, 0x7f01003a,
				0x7f01003b, 0x7f01003c,
				0x7f01003d,
				0x7f01003e, 0x7f01003f,
				0x7f010040, 0x7f010041,
				0x7f010042, 0x7f010043

		};

		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_selectedColor_ = 1;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;
		public static final int[] UnderlinePageIndicator = {
				android.R.attr.background, 0x7f01002f,
				0x7f010044, 0x7f010045, 0x7f010046

		};

		public static final int ViewFlow_sidebuffer = 0;
		public static final int[] ViewFlow = { 0x7f010016 };

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		public static final int[] ViewPagerIndicator = {
				0x7f010028,
				0x7f010029,
				0x7f01002a,
				0x7f01002b,
				0x7f01002c,
				0x7f01002d };
	};

	public static final class style {

		public static final int custom_checkbox = 0x7f0d0000;
		public static final int preview_checkbox = 0x7f0d0001;

		public static final int RCTheme = 0x7f0d0002;

		public static final int RCTheme_TextView = 0x7f0d0003;
		public static final int RCTheme_TextView_Small = 0x7f0d0004;
		public static final int RCTheme_TextView_Large = 0x7f0d0005;
		public static final int RCTheme_TextView_Medium = 0x7f0d0006;
		public static final int RCTheme_TextView_New = 0x7f0d0008;
		public static final int RCTheme_TextView_Large_Inverse = 0x7f0d0007;
		public static final int RcDialog = 0x7f0d0009;
		public static final int RCTheme_Notification = 0x7f0d000a;
		public static final int RCTheme_Message_TextView = 0x7f0d000b;
		public static final int RCTheme_Message_Username_TextView = 0x7f0d000c;
		public static final int RCTheme_Message_RichContent_TextView = 0x7f0d000d;
		public static final int AppBaseTheme = 0x7f0d000e;
		public static final int AppTheme = 0x7f0d000f;
		public static final int AlertDialog = 0x7f0d0010;
		public static final int dialog = 0x7f0d0011;
		public static final int RcTheme = 0x7f0d0012;
		public static final int RcTheme_ActionBar = 0x7f0d0013;
		public static final int RcTheme_ActionBar_Button = 0x7f0d0014;
		public static final int RcTheme_ActionBar_Title = 0x7f0d0015;
		public static final int RcTheme_ActionBar_Logo = 0x7f0d0016;
		public static final int RcTheme_ActionBar_Back = 0x7f0d0017;
		public static final int RcTheme_Setting = 0x7f0d0018;
		public static final int RcTheme_Setting_Submit = 0x7f0d0019;
		public static final int RcTheme_Setting_HighLight = 0x7f0d001a;
		public static final int RcTheme_Toolbar = 0x7f0d001b;
		public static final int dot_style = 0x7f0d001c;
		public static final int dodo_topBar = 0x7f0d001d;
		public static final int dodo_bar_text = 0x7f0d001f;
		public static final int dodo_content_text = 0x7f0d001e;
		public static final int dodo_topbar_iv_back = 0x7f0d0020;
		public static final int main_tab_bottom = 0x7f0d0021;
	}

}
