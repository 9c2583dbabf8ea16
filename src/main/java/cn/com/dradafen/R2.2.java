package cn.com.dradafen;

/**
 * Every field here is a compile-time int constant, so javac copies the number into each class that
 * reads it. After a value changes, every dependent class must be recompiled, or it keeps using the
 * old number.
 */
public final class R2 {

    /**
     * Entries are listed by name but numbered group by group, so listing order and numeric order
     * differ. Look a value up by its full name, never by its position or by a neighbour's value
     * plus one.
     */
    public static final class styleable {
        /**
         * The same attribute suffix gets a different number in each group. For example,
         * layout_constraintBottom_toBottomOf is 7013 here and 6806 under Constraint, so a value
         * from one group cannot stand in for another.
         */
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 7013;

        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 7014;

        public static final int ConstraintSet_layout_constraintCircle = 7015;

        public static final int ConstraintSet_layout_constraintCircleAngle = 7016;

        public static final int ConstraintSet_layout_constraintCircleRadius = 7017;

        public static final int ConstraintSet_layout_constraintDimensionRatio = 7018;

        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 7019;

        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 7020;

        public static final int ConstraintSet_layout_constraintGuide_begin = 7021;

        public static final int ConstraintSet_layout_constraintGuide_end = 7022;

        public static final int ConstraintSet_layout_constraintGuide_percent = 7023;

        public static final int ConstraintSet_layout_constraintHeight_default = 7024;

        public static final int ConstraintSet_layout_constraintHeight_max = 7025;

        public static final int ConstraintSet_layout_constraintHeight_min = 7026;

        public static final int ConstraintSet_layout_constraintHeight_percent = 7027;

        public static final int ConstraintSet_layout_constraintHorizontal_bias = 7028;

        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 7029;

        public static final int ConstraintSet_layout_constraintHorizontal_weight = 7030;

        public static final int ConstraintSet_layout_constraintLeft_creator = 7031;

        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 7032;

        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 7033;

        public static final int ConstraintSet_layout_constraintRight_creator = 7034;

        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 7035;

        public static final int ConstraintSet_layout_constraintRight_toRightOf = 7036;

        public static final int ConstraintSet_layout_constraintStart_toEndOf = 7037;

        public static final int ConstraintSet_layout_constraintStart_toStartOf = 7038;

        public static final int ConstraintSet_layout_constraintTag = 7039;

        public static final int ConstraintSet_layout_constraintTop_creator = 7040;

        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 7041;

        public static final int ConstraintSet_layout_constraintTop_toTopOf = 7042;

        public static final int ConstraintSet_layout_constraintVertical_bias = 7043;

        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 7044;

        public static final int ConstraintSet_layout_constraintVertical_weight = 7045;

        public static final int ConstraintSet_layout_constraintWidth_default = 7046;

        public static final int ConstraintSet_layout_constraintWidth_max = 7047;

        public static final int ConstraintSet_layout_constraintWidth_min = 7048;

        public static final int ConstraintSet_layout_constraintWidth_percent = 7049;

        public static final int ConstraintSet_layout_editor_absoluteX = 7050;

        public static final int ConstraintSet_layout_editor_absoluteY = 7051;

        public static final int ConstraintSet_layout_goneMarginBottom = 7052;

        public static final int ConstraintSet_layout_goneMarginEnd = 7053;

        public static final int ConstraintSet_layout_goneMarginLeft = 7054;

        public static final int ConstraintSet_layout_goneMarginRight = 7055;

        public static final int ConstraintSet_layout_goneMarginStart = 7056;

        public static final int ConstraintSet_layout_goneMarginTop = 7057;

        /**
         * The four motion entries, motionProgress through pivotAnchor, are 7058 to 7061 here and
         * 6851 to 6854 under Constraint: the same offset of 207 applies across these shared names.
         */
        public static final int ConstraintSet_motionProgress = 7058;

        public static final int ConstraintSet_motionStagger = 7059;

        public static final int ConstraintSet_pathMotionArc = 7060;

        public static final int ConstraintSet_pivotAnchor = 7061;

        public static final int ConstraintSet_transitionEasing = 7062;

        public static final int ConstraintSet_transitionPathRotate = 7063;

        /**
         * The Constraint group runs from 6748 to 6857 in listing order, 110 entries. It is
         * numbered below ConstraintSet even though it is listed after it.
         */
        public static final int Constraint_android_alpha = 6748;

        public static final int Constraint_android_elevation = 6749;

        public static final int Constraint_android_id = 6750;

        public static final int Constraint_android_layout_height = 6751;

        public static final int Constraint_android_layout_marginBottom = 6752;

        public static final int Constraint_android_layout_marginEnd = 6753;

        public static final int Constraint_android_layout_marginLeft = 6754;

        public static final int Constraint_android_layout_marginRight = 6755;

        public static final int Constraint_android_layout_marginStart = 6756;

        public static final int Constraint_android_layout_marginTop = 6757;

        public static final int Constraint_android_layout_width = 6758;

        public static final int Constraint_android_maxHeight = 6759;

        public static final int Constraint_android_maxWidth = 6760;

        public static final int Constraint_android_minHeight = 6761;

        public static final int Constraint_android_minWidth = 6762;

        public static final int Constraint_android_orientation = 6763;

        public static final int Constraint_android_rotation = 6764;

        public static final int Constraint_android_rotationX = 6765;

        public static final int Constraint_android_rotationY = 6766;

        public static final int Constraint_android_scaleX = 6767;

        public static final int Constraint_android_scaleY = 6768;

        public static final int Constraint_android_transformPivotX = 6769;

        public static final int Constraint_android_transformPivotY = 6770;

        public static final int Constraint_android_translationX = 6771;

        public static final int Constraint_android_translationY = 6772;

        public static final int Constraint_android_translationZ = 6773;

        public static final int Constraint_android_visibility = 6774;

        public static final int Constraint_animate_relativeTo = 6775;

        public static final int Constraint_barrierAllowsGoneWidgets = 6776;

        public static final int Constraint_barrierDirection = 6777;

        public static final int Constraint_barrierMargin = 6778;

        public static final int Constraint_chainUseRtl = 6779;

        public static final int Constraint_constraint_referenced_ids = 6780;

        public static final int Constraint_constraint_referenced_tags = 6781;

        public static final int Constraint_drawPath = 6782;

        public static final int Constraint_flow_firstHorizontalBias = 6783;

        public static final int Constraint_flow_firstHorizontalStyle = 6784;

        public static final int Constraint_flow_firstVerticalBias = 6785;

        public static final int Constraint_flow_firstVerticalStyle = 6786;

        public static final int Constraint_flow_horizontalAlign = 6787;

        public static final int Constraint_flow_horizontalBias = 6788;

        public static final int Constraint_flow_horizontalGap = 6789;

        public static final int Constraint_flow_horizontalStyle = 6790;

        public static final int Constraint_flow_lastHorizontalBias = 6791;

        public static final int Constraint_flow_lastHorizontalStyle = 6792;

        public static final int Constraint_flow_lastVerticalBias = 6793;

        public static final int Constraint_flow_lastVerticalStyle = 6794;

        public static final int Constraint_flow_maxElementsWrap = 6795;

        public static final int Constraint_flow_verticalAlign = 6796;

        public static final int Constraint_flow_verticalBias = 6797;

        public static final int Constraint_flow_verticalGap = 6798;

        public static final int Constraint_flow_verticalStyle = 6799;

        public static final int Constraint_flow_wrapMode = 6800;

        public static final int Constraint_layout_constrainedHeight = 6801;

        public static final int Constraint_layout_constrainedWidth = 6802;

        public static final int Constraint_layout_constraintBaseline_creator = 6803;

        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 6804;

        public static final int Constraint_layout_constraintBottom_creator = 6805;

        public static final int Constraint_layout_constraintBottom_toBottomOf = 6806;

        public static final int Constraint_layout_constraintBottom_toTopOf = 6807;

        public static final int Constraint_layout_constraintCircle = 6808;

        public static final int Constraint_layout_constraintCircleAngle = 6809;

        public static final int Constraint_layout_constraintCircleRadius = 6810;

        public static final int Constraint_layout_constraintDimensionRatio = 6811;

        public static final int Constraint_layout_constraintEnd_toEndOf = 6812;

        public static final int Constraint_layout_constraintEnd_toStartOf = 6813;

        public static final int Constraint_layout_constraintGuide_begin = 6814;

        public static final int Constraint_layout_constraintGuide_end = 6815;

        public static final int Constraint_layout_constraintGuide_percent = 6816;

        public static final int Constraint_layout_constraintHeight_default = 6817;

        public static final int Constraint_layout_constraintHeight_max = 6818;

        public static final int Constraint_layout_constraintHeight_min = 6819;

        public static final int Constraint_layout_constraintHeight_percent = 6820;

        public static final int Constraint_layout_constraintHorizontal_bias = 6821;

        public static final int Constraint_layout_constraintHorizontal_chainStyle = 6822;

        public static final int Constraint_layout_constraintHorizontal_weight = 6823;

        public static final int Constraint_layout_constraintLeft_creator = 6824;

        public static final int Constraint_layout_constraintLeft_toLeftOf = 6825;

        public static final int Constraint_layout_constraintLeft_toRightOf = 6826;

        public static final int Constraint_layout_constraintRight_creator = 6827;

        public static final int Constraint_layout_constraintRight_toLeftOf = 6828;

        public static final int Constraint_layout_constraintRight_toRightOf = 6829;

        public static final int Constraint_layout_constraintStart_toEndOf = 6830;

        public static final int Constraint_layout_constraintStart_toStartOf = 6831;

        public static final int Constraint_layout_constraintTag = 6832;

        public static final int Constraint_layout_constraintTop_creator = 6833;

        public static final int Constraint_layout_constraintTop_toBottomOf = 6834;

        public static final int Constraint_layout_constraintTop_toTopOf = 6835;

        public static final int Constraint_layout_constraintVertical_bias = 6836;

        public static final int Constraint_layout_constraintVertical_chainStyle = 6837;

        public static final int Constraint_layout_constraintVertical_weight = 6838;

        public static final int Constraint_layout_constraintWidth_default = 6839;

        public static final int Constraint_layout_constraintWidth_max = 6840;

        public static final int Constraint_layout_constraintWidth_min = 6841;

        public static final int Constraint_layout_constraintWidth_percent = 6842;

        public static final int Constraint_layout_editor_absoluteX = 6843;

        public static final int Constraint_layout_editor_absoluteY = 6844;

        public static final int Constraint_layout_goneMarginBottom = 6845;

        public static final int Constraint_layout_goneMarginEnd = 6846;

        public static final int Constraint_layout_goneMarginLeft = 6847;

        public static final int Constraint_layout_goneMarginRight = 6848;

        public static final int Constraint_layout_goneMarginStart = 6849;

        public static final int Constraint_layout_goneMarginTop = 6850;

        public static final int Constraint_motionProgress = 6851;

        public static final int Constraint_motionStagger = 6852;

        public static final int Constraint_pathMotionArc = 6853;

        public static final int Constraint_pivotAnchor = 6854;

        public static final int Constraint_transitionEasing = 6855;

        public static final int Constraint_transitionPathRotate = 6856;

        public static final int Constraint_visibilityMode = 6857;

        /**
         * CoordinatorLayout numbers its own attributes first: keylines is 7064 and
         * statusBarBackground is 7065. These Layout entries follow at 7066 to 7072, even though
         * they are listed above the other two.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 7066;

        public static final int CoordinatorLayout_Layout_layout_anchor = 7067;

        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 7068;

        public static final int CoordinatorLayout_Layout_layout_behavior = 7069;

        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 7070;

        public static final int CoordinatorLayout_Layout_layout_insetEdge = 7071;

        public static final int CoordinatorLayout_Layout_layout_keyline = 7072;

        /**
         * This group is numbered from here, 7064, although it appears after the Layout entries.
         */
        public static final int CoordinatorLayout_keylines = 7064;

        public static final int CoordinatorLayout_statusBarBackground = 7065;

        /**
         * The CountDownView group runs from 7073 to 7078 in listing order, right after
         * CoordinatorLayout ends at 7072.
         */
        public static final int CountDownView_cirColor = 7073;

        public static final int CountDownView_countdownTime = 7074;

        public static final int CountDownView_progressTextColor = 7075;

        public static final int CountDownView_progressTextSize = 7076;

        public static final int CountDownView_ringColor = 7077;

        public static final int CountDownView_ringWidth = 7078;

        /**
         * The CustomAttribute group runs from 7079 to 7087. The single-entry groups
         * CustomBottomSheetBehavior and CustomRoundAngleImageView follow at 7088 and 7089.
         */
        public static final int CustomAttribute_attributeName = 7079;

        public static final int CustomAttribute_customBoolean = 7080;

        public static final int CustomAttribute_customColorDrawableValue = 7081;

        public static final int CustomAttribute_customColorValue = 7082;

        public static final int CustomAttribute_customDimension = 7083;

        public static final int CustomAttribute_customFloatValue = 7084;

        public static final int CustomAttribute_customIntegerValue = 7085;

        public static final int CustomAttribute_customPixelDimension = 7086;

        public static final int CustomAttribute_customStringValue = 7087;

        public static final int CustomBottomSheetBehavior_anchorPoint = 7088;

        public static final int CustomRoundAngleImageView_radius = 7089;

        public static final int DrawerArrowToggle_arrowHeadLength = 7090;

        public static final int DrawerArrowToggle_arrowShaftLength = 7091;

        public static final int DrawerArrowToggle_barLength = 7092;

        public static final int DrawerArrowToggle_color = 7093;

        public static final int DrawerArrowToggle_drawableSize = 7094;

        public static final int DrawerArrowToggle_gapBetweenBars = 7095;

        public static final int DrawerArrowToggle_spinBars = 7096;

        public static final int DrawerArrowToggle_thickness = 7097;

        public static final int DropDownMenuBar_item_bottom = 7098;

        public static final int DropDownMenuBar_item_top = 7099;

        public static final int DropDownMenuBar_show_top_line = 7100;

        public static final int EllipsizeTextView_IMEllipsizeIndex = 7101;

        public static final int EllipsizeTextView_IMEllipsizeText = 7102;

        public static final int ExpandableTextView_etv_EllipsisHint = 7103;

        public static final int ExpandableTextView_etv_EnableToggle = 7104;

        public static final int ExpandableTextView_etv_GapToExpandHint = 7105;

        public static final int ExpandableTextView_etv_GapToShrinkHint = 7106;

        public static final int ExpandableTextView_etv_InitState = 7107;

        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 7108;

        public static final int ExpandableTextView_etv_ToExpandHint = 7109;

        public static final int ExpandableTextView_etv_ToExpandHintColor = 7110;

        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 7111;

        public static final int ExpandableTextView_etv_ToExpandHintShow = 7112;

        public static final int ExpandableTextView_etv_ToShrinkHint = 7113;

        public static final int ExpandableTextView_etv_ToShrinkHintColor = 7114;

        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 7115;

        public static final int ExpandableTextView_etv_ToShrinkHintShow = 7116;

        /**
         * In value, the two Behavior_Layout entries (7122 and 7123) come after elevation through
         * shrinkMotionSpec (7117 to 7121), although they are listed before them.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 7122;

        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 7123;

        /**
         * Here elevation is 7117, while FloatingActionButton_elevation is 7129. Take the value
         * from the group that matches where the attribute is read.
         */
        public static final int ExtendedFloatingActionButton_elevation = 7117;

        public static final int ExtendedFloatingActionButton_extendMotionSpec = 7118;

        public static final int ExtendedFloatingActionButton_hideMotionSpec = 7119;

        public static final int ExtendedFloatingActionButton_showMotionSpec = 7120;

        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 7121;

        public static final int Fade_fadingMode = 7124;

        /**
         * This entry is listed first but numbered last in its group: 7142, one past
         * useCompatPadding at 7141.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 7142;

        /**
         * The FloatingActionButton group spans 7125 to 7142, 18 entries, the largest range between
         * Fade (7124) and FlowLayout (7143).
         */
        public static final int FloatingActionButton_android_enabled = 7125;

        public static final int FloatingActionButton_backgroundTint = 7126;

        public static final int FloatingActionButton_backgroundTintMode = 7127;

        public static final int FloatingActionButton_borderWidth = 7128;

        public static final int FloatingActionButton_elevation = 7129;

        public static final int FloatingActionButton_ensureMinTouchTargetSize = 7130;

        public static final int FloatingActionButton_fabCustomSize = 7131;

        public static final int FloatingActionButton_fabSize = 7132;

        public static final int FloatingActionButton_hideMotionSpec = 7133;

        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 7134;

        public static final int FloatingActionButton_maxImageSize = 7135;

        public static final int FloatingActionButton_pressedTranslationZ = 7136;

        public static final int FloatingActionButton_rippleColor = 7137;

        public static final int FloatingActionButton_shapeAppearance = 7138;

        public static final int FloatingActionButton_shapeAppearanceOverlay = 7139;

        public static final int FloatingActionButton_showMotionSpec = 7140;

        public static final int FloatingActionButton_useCompatPadding = 7141;

        public static final int FlowLayout_itemSpacing = 7143;

        public static final int FlowLayout_lineSpacing = 7144;

        /**
         * FontFamilyFont runs from 7152 to 7161, directly after the FontFamily range of 7145 to
         * 7151, which is listed below it.
         */
        public static final int FontFamilyFont_android_font = 7152;

        public static final int FontFamilyFont_android_fontStyle = 7153;

        /**
         * The android_-prefixed entries and their unprefixed twins (such as fontVariationSettings
         * at 7159) each have their own number, 5 apart in this group.
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 7154;

        public static final int FontFamilyFont_android_fontWeight = 7155;

        public static final int FontFamilyFont_android_ttcIndex = 7156;

        public static final int FontFamilyFont_font = 7157;

        public static final int FontFamilyFont_fontStyle = 7158;

        public static final int FontFamilyFont_fontVariationSettings = 7159;

        public static final int FontFamilyFont_fontWeight = 7160;

        public static final int FontFamilyFont_ttcIndex = 7161;

        public static final int FontFamily_fontProviderAuthority = 7145;

        public static final int FontFamily_fontProviderCerts = 7146;

        public static final int FontFamily_fontProviderFetchStrategy = 7147;

        public static final int FontFamily_fontProviderFetchTimeout = 7148;

        public static final int FontFamily_fontProviderPackage = 7149;

        public static final int FontFamily_fontProviderQuery = 7150;

        public static final int FontFamily_fontProviderSystemFontFamily = 7151;

        public static final int ForegroundLinearLayout_android_foreground = 7162;

        public static final int ForegroundLinearLayout_android_foregroundGravity = 7163;

        public static final int ForegroundLinearLayout_foregroundInsidePadding = 7164;

        /**
         * Fragment_android_name is 7166 and FragmentContainerView_android_name is 7168. The two
         * groups sit next to each other but never share values.
         */
        public static final int Fragment_android_id = 7165;

        public static final int Fragment_android_name = 7166;

        public static final int Fragment_android_tag = 7167;

        public static final int FragmentContainerView_android_name = 7168;

        public static final int FragmentContainerView_android_tag = 7169;

        public static final int GPUImageView_gpuimage_show_loading = 7170;

        public static final int GPUImageView_gpuimage_surface_type = 7171;

        /**
         * The GradientColor group runs from 7172 to 7183 in listing order. GradientColorItem
         * follows at 7184 and 7185.
         */
        public static final int GradientColor_android_centerColor = 7172;

        public static final int GradientColor_android_centerX = 7173;

        public static final int GradientColor_android_centerY = 7174;

        public static final int GradientColor_android_endColor = 7175;

        public static final int GradientColor_android_endX = 7176;

        public static final int GradientColor_android_endY = 7177;

        public static final int GradientColor_android_gradientRadius = 7178;

        public static final int GradientColor_android_startColor = 7179;

        public static final int GradientColor_android_startX = 7180;

        public static final int GradientColor_android_startY = 7181;

        public static final int GradientColor_android_tileMode = 7182;

        public static final int GradientColor_android_type = 7183;

        public static final int GradientColorItem_android_color = 7184;

        public static final int GradientColorItem_android_offset = 7185;

        /**
         * The HomeViewPagerIndicator group occupies 7186 to 7189, four consecutive values in
         * listing order.
         */
        public static final int HomeViewPagerIndicator_IndicatorColor = 7186;

        public static final int HomeViewPagerIndicator_IndicatorDiaDimension = 7187;

        public static final int HomeViewPagerIndicator_IndicatorSelectedWidthDimension = 7188;

        public static final int HomeViewPagerIndicator_IndicatorSpaceDimension = 7189;

        public static final int ImageFilterView_altSrc = 7190;

        public static final int ImageFilterView_brightness = 7191;

        public static final int ImageFilterView_contrast = 7192;

        public static final int ImageFilterView_crossfade = 7193;

        public static final int ImageFilterView_overlay = 7194;

        public static final int ImageFilterView_round = 7195;

        public static final int ImageFilterView_roundPercent = 7196;

        public static final int ImageFilterView_saturation = 7197;

        public static final int ImageFilterView_warmth = 7198;

        public static final int Insets_paddingBottomSystemWindowInsets = 7199;

        public static final int Insets_paddingLeftSystemWindowInsets = 7200;

        public static final int Insets_paddingRightSystemWindowInsets = 7201;

        /**
         * The KeyAttribute group spans 7202 to 7219, 18 entries. Its android_ entries come first
         * (7202 to 7213), then the unprefixed ones (7214 to 7219).
         */
        public static final int KeyAttribute_android_alpha = 7202;

        public static final int KeyAttribute_android_elevation = 7203;

        public static final int KeyAttribute_android_rotation = 7204;

        public static final int KeyAttribute_android_rotationX = 7205;

        public static final int KeyAttribute_android_rotationY = 7206;

        public static final int KeyAttribute_android_scaleX = 7207;

        public static final int KeyAttribute_android_scaleY = 7208;

        public static final int KeyAttribute_android_transformPivotX = 7209;

        public static final int KeyAttribute_android_transformPivotY = 7210;

        public static final int KeyAttribute_android_translationX = 7211;

        public static final int KeyAttribute_android_translationY = 7212;

        public static final int KeyAttribute_android_translationZ = 7213;

        public static final int KeyAttribute_curveFit = 7214;

        public static final int KeyAttribute_framePosition = 7215;

        public static final int KeyAttribute_motionProgress = 7216;

        public static final int KeyAttribute_motionTarget = 7217;

        public static final int KeyAttribute_transitionEasing = 7218;

        public static final int KeyAttribute_transitionPathRotate = 7219;

        /**
         * KeyCycle starts at 7220, one past KeyAttribute_transitionPathRotate at 7219. Its entries
         * shown run consecutively to 7228.
         */
        public static final int KeyCycle_android_alpha = 7220;

        public static final int KeyCycle_android_elevation = 7221;

        public static final int KeyCycle_android_rotation = 7222;

        public static final int KeyCycle_android_rotationX = 7223;

        public static final int KeyCycle_android_rotationY = 7224;

        public static final int KeyCycle_android_scaleX = 7225;

        public static final int KeyCycle_android_scaleY = 7226;

        public static final int KeyCycle_android_translationX = 7227;

        public static final int KeyCycle_android_translationY = 7228;
    }
}
