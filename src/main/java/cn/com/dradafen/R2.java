package cn.com.dradafen;

/**
 * Holds only compile-time int constants. Each initializer is a constant expression, so javac
 * copies the number into every class that reads it. A changed value here has no effect on
 * already-compiled users until they are recompiled as well.
 */
public  final class R2 {
    /**
     * Each name is a group prefix, an underscore, then the attribute name, as in
     * CardView_cardElevation. Within a group, the values usually run consecutively in name order.
     * For example, the thirteen CardView entries take 6602 through 6614.
     */
    public static final class styleable {
        /**
         * Values must stay distinct across the whole class. These constants can be used as switch
         * case labels and as annotation arguments, and two equal values in one switch do not
         * compile.
         */
        public static final int Capability_shortcutMatchRequired = 6601;
        public static final int CardView_android_minHeight = 6602;
        public static final int CardView_android_minWidth = 6603;
        public static final int CardView_cardBackgroundColor = 6604;
        public static final int CardView_cardCornerRadius = 6605;
        public static final int CardView_cardElevation = 6606;
        public static final int CardView_cardMaxElevation = 6607;
        public static final int CardView_cardPreventCornerOverlap = 6608;
        public static final int CardView_cardUseCompatPadding = 6609;
        public static final int CardView_contentPadding = 6610;
        public static final int CardView_contentPaddingBottom = 6611;
        public static final int CardView_contentPaddingLeft = 6612;
        public static final int CardView_contentPaddingRight = 6613;
        public static final int CardView_contentPaddingTop = 6614;
        public static final int ChangeBounds_resizeClip = 6615;
        public static final int ChangeTransform_reparent = 6616;
        public static final int ChangeTransform_reparentWithOverlay = 6617;
        /**
         * The Chip entries that contain android_ come first and are still numbered in sequence
         * with the rest of the group. The run goes from 6618 at Chip_android_checkable to 6658 at
         * Chip_textStartPadding, which is 41 entries.
         */
        public static final int Chip_android_checkable = 6618;
        public static final int Chip_android_ellipsize = 6619;
        public static final int Chip_android_maxWidth = 6620;
        public static final int Chip_android_text = 6621;
        public static final int Chip_android_textAppearance = 6622;
        public static final int Chip_android_textColor = 6623;
        public static final int Chip_checkedIcon = 6624;
        public static final int Chip_checkedIconEnabled = 6625;
        public static final int Chip_checkedIconTint = 6626;
        public static final int Chip_checkedIconVisible = 6627;
        public static final int Chip_chipBackgroundColor = 6628;
        public static final int Chip_chipCornerRadius = 6629;
        public static final int Chip_chipEndPadding = 6630;
        public static final int Chip_chipIcon = 6631;
        public static final int Chip_chipIconEnabled = 6632;
        public static final int Chip_chipIconSize = 6633;
        public static final int Chip_chipIconTint = 6634;
        public static final int Chip_chipIconVisible = 6635;
        public static final int Chip_chipMinHeight = 6636;
        public static final int Chip_chipMinTouchTargetSize = 6637;
        public static final int Chip_chipStartPadding = 6638;
        public static final int Chip_chipStrokeColor = 6639;
        public static final int Chip_chipStrokeWidth = 6640;
        public static final int Chip_chipSurfaceColor = 6641;
        public static final int Chip_closeIcon = 6642;
        public static final int Chip_closeIconEnabled = 6643;
        public static final int Chip_closeIconEndPadding = 6644;
        public static final int Chip_closeIconSize = 6645;
        public static final int Chip_closeIconStartPadding = 6646;
        public static final int Chip_closeIconTint = 6647;
        public static final int Chip_closeIconVisible = 6648;
        public static final int Chip_ensureMinTouchTargetSize = 6649;
        public static final int Chip_hideMotionSpec = 6650;
        public static final int Chip_iconEndPadding = 6651;
        public static final int Chip_iconStartPadding = 6652;
        public static final int Chip_rippleColor = 6653;
        public static final int Chip_shapeAppearance = 6654;
        public static final int Chip_shapeAppearanceOverlay = 6655;
        public static final int Chip_showMotionSpec = 6656;
        public static final int Chip_textEndPadding = 6657;
        public static final int Chip_textStartPadding = 6658;
        /**
         * ChipGroup begins immediately after the last Chip value. A new Chip entry numbered 6659
         * would collide with ChipGroup_checkedChip.
         */
        public static final int ChipGroup_checkedChip = 6659;
        public static final int ChipGroup_chipSpacing = 6660;
        public static final int ChipGroup_chipSpacingHorizontal = 6661;
        public static final int ChipGroup_chipSpacingVertical = 6662;
        public static final int ChipGroup_selectionRequired = 6663;
        public static final int ChipGroup_singleLine = 6664;
        public static final int ChipGroup_singleSelection = 6665;
        public static final int CircleImageView_civ_border_color = 6666;
        public static final int CircleImageView_civ_border_overlay = 6667;
        public static final int CircleImageView_civ_border_width = 6668;
        public static final int CircleImageView_civ_circle_background_color = 6669;
        public static final int CircleProgressView_cpv_innerBackgroundColor = 6670;
        public static final int CircleProgressView_cpv_innerPadding = 6671;
        public static final int CircleProgressView_cpv_innerProgressColor = 6672;
        public static final int CircleProgressView_cpv_outerColor = 6673;
        public static final int CircleProgressView_cpv_outerSize = 6674;
        public static final int CircleProgressView_cpv_progressNormalColor = 6675;
        public static final int CircleProgressView_cpv_progressNormalSize = 6676;
        public static final int CircleProgressView_cpv_progressReachColor = 6677;
        public static final int CircleProgressView_cpv_progressReachSize = 6678;
        public static final int CircleProgressView_cpv_progressStartArc = 6679;
        public static final int CircleProgressView_cpv_progressStyle = 6680;
        public static final int CircleProgressView_cpv_progressTextColor = 6681;
        public static final int CircleProgressView_cpv_progressTextOffset = 6682;
        public static final int CircleProgressView_cpv_progressTextPrefix = 6683;
        public static final int CircleProgressView_cpv_progressTextSize = 6684;
        public static final int CircleProgressView_cpv_progressTextSkewX = 6685;
        public static final int CircleProgressView_cpv_progressTextSuffix = 6686;
        public static final int CircleProgressView_cpv_progressTextVisible = 6687;
        public static final int CircleProgressView_cpv_radius = 6688;
        public static final int CircleProgressView_cpv_reachCapRound = 6689;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 6690;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 6691;
        public static final int CollapsingToolbarLayout_contentScrim = 6692;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 6693;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 6694;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 6695;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 6696;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 6697;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 6698;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6699;
        public static final int CollapsingToolbarLayout_maxLines = 6700;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 6701;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 6702;
        public static final int CollapsingToolbarLayout_statusBarScrim = 6703;
        public static final int CollapsingToolbarLayout_title = 6704;
        public static final int CollapsingToolbarLayout_titleEnabled = 6705;
        public static final int CollapsingToolbarLayout_toolbarId = 6706;
        /**
         * CollapsingToolbarLayout_Layout is its own group, even though its prefix starts with
         * CollapsingToolbarLayout. Its two values, 6707 and 6708, continue straight after
         * CollapsingToolbarLayout_toolbarId at 6706.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 6707;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6708;
        /**
         * The group has both alpha (6709) and android_alpha (6710). They are two constants with
         * different values, so one cannot replace the other.
         */
        public static final int ColorStateListItem_alpha = 6709;
        public static final int ColorStateListItem_android_alpha = 6710;
        public static final int ColorStateListItem_android_color = 6711;
        /**
         * CommonTabLayout's 32 entries take 6712 through 6743 without a gap. The next group
         * continues at 6744.
         */
        public static final int CommonTabLayout_tl_divider_color = 6712;
        public static final int CommonTabLayout_tl_divider_padding = 6713;
        public static final int CommonTabLayout_tl_divider_width = 6714;
        public static final int CommonTabLayout_tl_iconGravity = 6715;
        public static final int CommonTabLayout_tl_iconHeight = 6716;
        public static final int CommonTabLayout_tl_iconMargin = 6717;
        public static final int CommonTabLayout_tl_iconVisible = 6718;
        public static final int CommonTabLayout_tl_iconWidth = 6719;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 6720;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 6721;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 6722;
        public static final int CommonTabLayout_tl_indicator_color = 6723;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 6724;
        public static final int CommonTabLayout_tl_indicator_gravity = 6725;
        public static final int CommonTabLayout_tl_indicator_height = 6726;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 6727;
        public static final int CommonTabLayout_tl_indicator_margin_left = 6728;
        public static final int CommonTabLayout_tl_indicator_margin_right = 6729;
        public static final int CommonTabLayout_tl_indicator_margin_top = 6730;
        public static final int CommonTabLayout_tl_indicator_style = 6731;
        public static final int CommonTabLayout_tl_indicator_width = 6732;
        public static final int CommonTabLayout_tl_tab_padding = 6733;
        public static final int CommonTabLayout_tl_tab_space_equal = 6734;
        public static final int CommonTabLayout_tl_tab_width = 6735;
        public static final int CommonTabLayout_tl_textAllCaps = 6736;
        public static final int CommonTabLayout_tl_textBold = 6737;
        public static final int CommonTabLayout_tl_textSelectColor = 6738;
        public static final int CommonTabLayout_tl_textUnselectColor = 6739;
        public static final int CommonTabLayout_tl_textsize = 6740;
        public static final int CommonTabLayout_tl_underline_color = 6741;
        public static final int CommonTabLayout_tl_underline_gravity = 6742;
        public static final int CommonTabLayout_tl_underline_height = 6743;
        /**
         * The numbering does not carry on from CompoundButton_buttonTintMode (6747) into the next
         * lines, which start at 6949 and then drop to 6858. Adjacent lines are not adjacent values
         * across this boundary.
         */
        public static final int CompoundButton_android_button = 6744;
        public static final int CompoundButton_buttonCompat = 6745;
        public static final int CompoundButton_buttonTint = 6746;
        public static final int CompoundButton_buttonTintMode = 6747;
        /**
         * These three placeholder entries are not numbered in the order they appear. Their values,
         * 6949 to 6951, come after ConstraintLayout_Layout's last value of 6948 and before
         * ConstraintSet's first value of 6952. Code that assumes values grow line by line, or
         * derives one entry's value from the entry above it, would go wrong here.
         */
        public static final int ConstraintLayout_placeholder_content = 6949;
        /**
         * placeholder_emptyVisibility (6950) and placeholder_placeholder_emptyVisibility (6951)
         * are separate entries with separate values, although their names overlap.
         */
        public static final int ConstraintLayout_placeholder_emptyVisibility = 6950;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 6951;
        /**
         * From here through layout_optimizationLevel the values run 6858 to 6948 without a gap,
         * which gives 6948 - 6858 + 1 = 91 entries. An entry inserted in the middle shifts every
         * later value in this run.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 6858;
        public static final int ConstraintLayout_Layout_android_maxHeight = 6859;
        public static final int ConstraintLayout_Layout_android_maxWidth = 6860;
        public static final int ConstraintLayout_Layout_android_minHeight = 6861;
        public static final int ConstraintLayout_Layout_android_minWidth = 6862;
        public static final int ConstraintLayout_Layout_android_orientation = 6863;
        public static final int ConstraintLayout_Layout_android_padding = 6864;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 6865;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 6866;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 6867;
        public static final int ConstraintLayout_Layout_android_paddingRight = 6868;
        public static final int ConstraintLayout_Layout_android_paddingStart = 6869;
        public static final int ConstraintLayout_Layout_android_paddingTop = 6870;
        public static final int ConstraintLayout_Layout_android_visibility = 6871;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 6872;
        public static final int ConstraintLayout_Layout_barrierDirection = 6873;
        public static final int ConstraintLayout_Layout_barrierMargin = 6874;
        public static final int ConstraintLayout_Layout_chainUseRtl = 6875;
        public static final int ConstraintLayout_Layout_constraintSet = 6876;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 6877;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 6878;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 6879;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 6880;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 6881;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 6882;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 6883;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 6884;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 6885;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 6886;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 6887;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 6888;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 6889;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 6890;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 6891;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 6892;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 6893;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 6894;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 6895;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 6896;
        public static final int ConstraintLayout_Layout_layoutDescription = 6897;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 6898;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 6899;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 6900;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 6901;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 6902;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 6903;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 6904;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 6905;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 6906;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 6907;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 6908;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 6909;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 6910;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 6911;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 6912;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 6913;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 6914;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 6915;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 6916;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 6917;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 6918;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 6919;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 6920;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 6921;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 6922;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 6923;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 6924;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 6925;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 6926;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 6927;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 6928;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 6929;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 6930;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 6931;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 6932;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 6933;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 6934;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 6935;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 6936;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 6937;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 6938;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 6939;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 6940;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 6941;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 6942;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 6943;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 6944;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 6945;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 6946;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 6947;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 6948;
        /**
         * ConstraintSet repeats many attribute names from ConstraintLayout_Layout but gives them
         * its own numbers. For example, flow_wrapMode is 7007 here and 6896 there. A value from
         * one group cannot stand in for the same-named entry of the other.
         */
        public static final int ConstraintSet_android_alpha = 6952;
        public static final int ConstraintSet_android_elevation = 6953;
        public static final int ConstraintSet_android_id = 6954;
        public static final int ConstraintSet_android_layout_height = 6955;
        public static final int ConstraintSet_android_layout_marginBottom = 6956;
        public static final int ConstraintSet_android_layout_marginEnd = 6957;
        public static final int ConstraintSet_android_layout_marginLeft = 6958;
        public static final int ConstraintSet_android_layout_marginRight = 6959;
        public static final int ConstraintSet_android_layout_marginStart = 6960;
        public static final int ConstraintSet_android_layout_marginTop = 6961;
        public static final int ConstraintSet_android_layout_width = 6962;
        public static final int ConstraintSet_android_maxHeight = 6963;
        public static final int ConstraintSet_android_maxWidth = 6964;
        public static final int ConstraintSet_android_minHeight = 6965;
        public static final int ConstraintSet_android_minWidth = 6966;
        public static final int ConstraintSet_android_orientation = 6967;
        public static final int ConstraintSet_android_pivotX = 6968;
        public static final int ConstraintSet_android_pivotY = 6969;
        public static final int ConstraintSet_android_rotation = 6970;
        public static final int ConstraintSet_android_rotationX = 6971;
        public static final int ConstraintSet_android_rotationY = 6972;
        public static final int ConstraintSet_android_scaleX = 6973;
        public static final int ConstraintSet_android_scaleY = 6974;
        public static final int ConstraintSet_android_transformPivotX = 6975;
        public static final int ConstraintSet_android_transformPivotY = 6976;
        public static final int ConstraintSet_android_translationX = 6977;
        public static final int ConstraintSet_android_translationY = 6978;
        public static final int ConstraintSet_android_translationZ = 6979;
        public static final int ConstraintSet_android_visibility = 6980;
        public static final int ConstraintSet_animate_relativeTo = 6981;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 6982;
        public static final int ConstraintSet_barrierDirection = 6983;
        public static final int ConstraintSet_barrierMargin = 6984;
        public static final int ConstraintSet_chainUseRtl = 6985;
        public static final int ConstraintSet_constraint_referenced_ids = 6986;
        public static final int ConstraintSet_constraint_referenced_tags = 6987;
        public static final int ConstraintSet_deriveConstraintsFrom = 6988;
        public static final int ConstraintSet_drawPath = 6989;
        public static final int ConstraintSet_flow_firstHorizontalBias = 6990;
        public static final int ConstraintSet_flow_firstHorizontalStyle = 6991;
        public static final int ConstraintSet_flow_firstVerticalBias = 6992;
        public static final int ConstraintSet_flow_firstVerticalStyle = 6993;
        public static final int ConstraintSet_flow_horizontalAlign = 6994;
        public static final int ConstraintSet_flow_horizontalBias = 6995;
        public static final int ConstraintSet_flow_horizontalGap = 6996;
        public static final int ConstraintSet_flow_horizontalStyle = 6997;
        public static final int ConstraintSet_flow_lastHorizontalBias = 6998;
        public static final int ConstraintSet_flow_lastHorizontalStyle = 6999;
        public static final int ConstraintSet_flow_lastVerticalBias = 7000;
        public static final int ConstraintSet_flow_lastVerticalStyle = 7001;
        public static final int ConstraintSet_flow_maxElementsWrap = 7002;
        public static final int ConstraintSet_flow_verticalAlign = 7003;
        public static final int ConstraintSet_flow_verticalBias = 7004;
        public static final int ConstraintSet_flow_verticalGap = 7005;
        public static final int ConstraintSet_flow_verticalStyle = 7006;
        public static final int ConstraintSet_flow_wrapMode = 7007;
        public static final int ConstraintSet_layout_constrainedHeight = 7008;
        public static final int ConstraintSet_layout_constrainedWidth = 7009;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 7010;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 7011;
        public static final int ConstraintSet_layout_constraintBottom_creator = 7012;
    }
}
