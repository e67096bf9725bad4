package com.ixmerio.zhenhuibao;

/**
 * Attribute IDs all use type byte 0x01. They are inlined as static final int into any class that
 * reads them, so a changed value needs a full recompile of every user.
 */
public final class R$attr {
    //这里取得全局属性值valustextColor
    public static final int valustextColor=0x7f010002;

    //这个属性定义在attrs中
    public static final int visibleItems=0x7f010001;

  //这里取得全局属性值itemtextColor
    public static final int itemtextColor=0x7f010003;

  //这里取得全局属性值itemtextsize
    public static final int itemtextsize=0x7f010004;
    /**
     * ohandle, ohandleindicator and ocontent are separate attributes from handle and content
     * (0x7f010028 and 0x7f010029). Each has its own entry index.
     */
    public static final int ohandleindicator=0x7f010034;
    public static final int ohandle=0x7f010033;
    public static final int leftHolderWidth=0x7f010031;
     public static final int dividerWidth=0x7f010032;
      public static final int childSize=0x7f010030;
      public static final int toDegrees=0x7f01002f;
      public static final int fromDegrees=0x7f01002e;
      public static final int closedHandle=0x7f01002d;
      public static final int openedHandle=0x7f01002c;
      public static final int linearFlying=0x7f01002a;
      public static final int content=0x7f010029;
      public static final int handle=0x7f010028;
      public static final int position=0x7f010027;
      public static final int animationDuration=0x7f010026;
      public static final int fadeEnabled=0x7f010022;
      public static final int fadeDegree=0x7f010023;
      public static final int selectorEnabled=0x7f010024;
      public static final int selectorDrawable=0x7f010025;
      /**
       * shadowDrawable and shadowWidth (0x20 and 0x21) are distinct from shadow_drawable and
       * shadow_width (0x42 and 0x43). The names differ only in case and underscore, so check which
       * one a layout declares.
       */
      public static final int shadowDrawable=0x7f010020;
      public static final int shadowWidth=0x7f010021;
      /**
	 * Edge of the screen to use for dragging (sliding).
	 */
      public static final int mode = 0x7f010018;//这里取得全局属性值mode引用到attrs.xml
    /**
	 * Resource ID that specifies what fading the actions content view should have.
	 */
      public static final int  fade_type = 0x7f01003c;//这里取得全局属性值fade_type引用到attrs.xml
   /**
	 * Resource ID that specifies what spacing the actions content view should have.
	 */
      public static final int spacing_type = 0x7f01003b;//这里取得全局属性值spacing_type引用到attrs.xml
    /**
	 * Indicating the spacing between the actions and the content in the actions layout.
	 */
        public static final int spacing = 0x7f01003e;//这里取得全局属性值spacing引用到attrs.xml
        /**
         * content_layout and actions_layout are the only attrs in this run without a doc comment.
         * The entry indices 0x41 and 0x40 run opposite to the declaration order.
         */
        public static final int content_layout = 0x7f010041;//这里取得全局属性值content_layout引用到attrs.xml
        public static final int actions_layout = 0x7f010040;//这里取得全局属性值actions_layout引用到attrs.xml
    /**
	 * Indicating the drawable of the shadow.
	 */
        public static final int shadow_drawable = 0x7f010042;//这里取得全局属性值shadow_drawable引用到attrs.xml
    /**
	 * Indicating the width of the shadow.
	 */
        public static final int shadow_width = 0x7f010043;//这里取得全局属性值shadow_width引用到attrs.xml
    /**
	 * Indicating the width of the area where the user needs to touch to slide the handle.
	 */
        public static final int swiping_edge_width = 0x7f010046;//这里取得全局属性值swiping_edge_width引用到attrs.xml
    /**
	 * Indicating the maximum value for this view's fade range.
	 */
        public static final int fade_max_value = 0x7f010044;//这里取得全局属性值fade_max_value引用到attrs.xml
    /**
	 * Indicating the duration of a fling.
	 */
        public static final int fling_duration = 0x7f010045;//这里取得全局属性值fling_duration引用到attrs.xml
        /**
	 * Indicating the style of TitlePageIndicator.
	 */
        public static final int vpiTitlePageIndicatorStyle = 0x7f01004a;//这里取得全局属性值vpiTitlePageIndicatorStyle引用到attrs.xml
        /**
	 * Indicating the style of IconPageIndicator.
	 */
        public static final int vpiIconPageIndicatorStyle = 0x7f010048;//这里取得全局属性值vpiIconPageIndicatorStyle引用到attrs.xml
        /**
	 * Indicating the style of LinePageIndicator.
	 */
        public static final int vpiLinePageIndicatorStyle = 0x7f010049;//这里取得全局属性值vpiLinePageIndicatorStyle引用到attrs.xml
        /**
	 * Indicating the style of UnderlinePageIndicator.
	 */
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f01004c;//这里取得全局属性值vpiUnderlinePageIndicatorStyle引用到attrs.xml
        /**
	 * Indicating the style of TabPageIndicator.
	 */
        public static final int vpiTabPageIndicatorStyle = 0x7f01004b;//这里取得全局属性值vpiTabPageIndicatorStyle引用到attrs.xml
        /**
	 * Indicating the style of CirclePageIndicator.
	 */
        public static final int vpiCirclePageIndicatorStyle = 0x7f010047;//这里取得全局属性值vpiCirclePageIndicatorStyle引用到attrs.xml
        /**
	 * Indicating the style of vpiTabFixedPageIndicatorStyle.
	 */
        public static final int vpiTabFixedPageIndicatorStyle = 0x7f01004d;//这里取得全局属性值vpiTabFixedPageIndicatorStyle引用到attrs.xml
        /**
	 * Indicating the style of vpiTabBgSelectIndicatorStyle.
	 */
        public static final int vpiTabBgSelectIndicatorStyle = 0x7f01004e;//这里取得全局属性值vpiTabBgSelectIndicatorStyle引用到attrs.xml
    /**
	 * The color of this indicator.
	 */
        public static final int selectedColor = 0x7f010050;//这里取得全局属性值selectedColor引用到attrs.xml
    /**
	 * The stroke width of the indicator outline in pixels.
	 */
        public static final int strokeWidth = 0x7f010051;//这里取得全局属性值strokeWidth引用到attrs.xml
    /**
	 * The color of the middle circle.
	 */
        public static final int fillColor = 0x7f010053;//这里取得全局属性值fillColor引用到attrs.xml
    /**
	 * The color of the page indicators.
	 */
        public static final int pageColor = 0x7f010054;//这里取得全局属性值pageColor引用到attrs.xml
        /**
         * unselectedColor (0x52) is declared after pageColor (0x54), so the entries here are not
         * in ID order.
         */
        public static final int unselectedColor = 0x7f010052;//这里取得全局属性值unselectedColor引用到attrs.xml
        public static final int lineWidth = 0x7f010058;//这里取得全局属性值lineWidth引用到attrs.xml
        public static final int gapWidth = 0x7f010059;//这里取得全局属性值gapWidth引用到attrs.xml
        public static final int strokeColor = 0x7f010057;//这里取得全局属性值strokeColor引用到attrs.xml
        public static final int snap = 0x7f010056;//这里取得全局属性值snap引用到attrs.xml
     
        /**
         * The value is an attribute ID, not an orientation; the orientation value itself comes
         * from the styled attributes at runtime.
         */
        public static final int orientation = 0x7f010036;//这里取得全局属性值orientation引用到attrs.xml
        public static final int footerColor = 0x7f01005b;//这里取得全局属性值footerColor引用到attrs.xml
        public static final int footerLineHeight = 0x7f01005c;//这里取得全局属性值footerLineHeight引用到attrs.xml
    /**
	 * The indicator style for this view.
	 */
        public static final int footerIndicatorStyle = 0x7f01005d;//这里取得全局属性值footerIndicatorStyle引用到attrs.xml
     /**
	 * The style of this lines position. "top", "bottom"
	 */
        public static final int linePosition = 0x7f010061;//这里取得全局属性值linePosition引用到attrs.xml
        /**
         * footerIndicatorHeight is entry 0x5e, between footerIndicatorStyle (0x5d) and
         * footerIndicatorUnderlinePadding (0x5f).
         */
        public static final int footerIndicatorHeight = 0x7f01005e;//这里取得全局属性值footerIndicatorHeight引用到attrs.xml
    /**
	 * The horizontal padding of the footer indicator in pixels.
	 */
        public static final int footerIndicatorUnderlinePadding = 0x7f01005f;//这里取得全局属性值footerIndicatorUnderlinePadding引用到attrs.xml
    /**
	 * Padding alone the footer line in pixels.
	 */
        public static final int footerPadding = 0x7f010060;//这里取得全局属性值footerPadding引用到attrs.xml
    /**
	 * Padding inside the title view in pixels.
	 */
        public static final int titlePadding = 0x7f010063;//这里取得全局属性值titlePadding引用到attrs.xml
        /**
         * selectedBold (0x62) holds only the attribute ID. Its default lives in
         * R$bool.default_title_indicator_selected_bold.
         */
        public static final int selectedBold = 0x7f010062;//这里取得全局属性值selectedBold引用到attrs.xml
        public static final int topPadding = 0x7f010064;//这里取得全局属性值topPadding引用到attrs.xml
    /**
	 * Interpolates the fade out animation.
	 */
        public static final int fadeLength = 0x7f010067;//这里取得全局属性值fadeLength引用到attrs.xml
    /**
	 * Delays the fade out of the indicator.
	 */
        public static final int fadeDelay = 0x7f010066;//这里取得全局属性值fadeDelay引用到attrs.xml
    /**
	 * Whether the indicator fades out or not.
	 */
        public static final int fades = 0x7f010065;//这里取得全局属性值fades引用到attrs.xml
    /**
	 * Whether to show dividers between items
	 */
        public static final int showDividers = 0x7f010068;//这里取得全局属性值showDividers引用到attrs.xml
        /**
         * dividerPadding is entry 0x69, right after showDividers (0x68).
         */
        public static final int dividerPadding = 0x7f010069;//这里取得全局属性值dividerPadding引用到attrs.xml
    /**
	 * The radius of the middle circle and page indicator circles in pixels.
	 */
        public static final int radius = 0x7f010055;//这里取得全局属性值radius引用到attrs.xml	

    /**
     * textSize, textColor, titles and value occupy the highest entries, 0x6a through 0x6d.
     */
    public static final int textSize = 0x7f01006c;

    /**
     * OFwheelviewdefalut is entry 0x0000, the first attribute in the table.
     */
    public static final int OFwheelviewdefalut = 0x7f010000;
    public static final int actions_spacing = 0x7f01003f;
    public static final int allowSingleTap = 0x7f010039;
    public static final int animateOnClick = 0x7f01003a;
    public static final int behindOffset = 0x7f01001b;
    public static final int behindScrollScale = 0x7f01001d;
    public static final int behindWidth = 0x7f01001c;
    public static final int bottomOffset = 0x7f010037;
    public static final int centered = 0x7f01004f;
    public static final int clipPadding = 0x7f01005a;
    public static final int ocontent = 0x7f010035;
    public static final int ptrAdapterViewBackground = 0x7f010015;
    public static final int ptrAnimationStyle = 0x7f010011;
    public static final int ptrDrawable = 0x7f01000b;
    public static final int ptrDrawableBottom = 0x7f010017;
    public static final int ptrDrawableEnd = 0x7f01000d;
    public static final int ptrDrawableStart = 0x7f01000c;
    public static final int ptrDrawableTop = 0x7f010016;
    public static final int ptrHeaderBackground = 0x7f010006;
    public static final int ptrHeaderSubTextColor = 0x7f010008;
    public static final int ptrHeaderTextAppearance = 0x7f01000f;
    public static final int ptrHeaderTextColor = 0x7f010007;
    public static final int ptrListViewExtrasEnabled = 0x7f010013;
    public static final int ptrMode = 0x7f010009;
    public static final int ptrOverScroll = 0x7f01000e;
    public static final int ptrRefreshableViewBackground = 0x7f010005;
    public static final int ptrRotateDrawableWhilePulling = 0x7f010014;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010012;
    public static final int ptrShowIndicator = 0x7f01000a;
    public static final int ptrSubHeaderTextAppearance = 0x7f010010;
    /**
     * swiping_type (0x3d) sits between spacing_type (0x3b) and spacing (0x3e).
     */
    public static final int swiping_type = 0x7f01003d;
    public static final int textColor = 0x7f01006b;
    public static final int titles = 0x7f01006d;
    public static final int topOffset = 0x7f010038;
    public static final int touchModeAbove = 0x7f01001e;
    public static final int touchModeBehind = 0x7f01001f;
    public static final int value = 0x7f01006a;
    public static final int viewAbove = 0x7f010019;
    public static final int viewBehind = 0x7f01001a;
    /**
     * weight is entry 0x2b, between linearFlying (0x2a) and openedHandle (0x2c).
     */
    public static final int weight = 0x7f01002b;
}
