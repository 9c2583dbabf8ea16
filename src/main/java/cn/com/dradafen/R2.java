/*
 * Supplies named int constants, grouped into nested classes by resource kind (styleable, style,
 * string, plurals, menu, layout, attr, bool, color), for other code to reference by name. Nothing
 * here runs or holds mutable state; each field is a static final int set from a literal, so javac
 * copies its value into every class that reads it, and a renumbering here reaches a caller only
 * once that caller is recompiled. The number ranges of the nested classes do not overlap and rise
 * with the class names in alphabetical order: attr 105–107, bool 1202–1207, color 1208–1616,
 * layout 4621–5030, menu 5122, plurals 5123, string 5124–5533, style 5534–6289 and styleable
 * 6601–7999.
 */
package cn.com.dradafen;

/**
 * Final with no instance fields, so it cannot be subclassed and serves only as a namespace, as in
 * R2.style.AppTheme. Every nested field is a constant expression, so it can be a switch case label
 * or an annotation element value. Two fields with equal values cannot label cases in the same
 * switch, which is one reason a changed number must not collide with one already used in the same
 * class.
 */
public  final class R2 {
    /**
     * Each name is a group prefix joined to an attribute name by an underscore. Values run from
     * 6601 to 7999 and are ordered first by group and then by attribute, each compared by
     * character code. That is why declaration order and value order part ways. For example,
     * CoordinatorLayout_Layout_android_layout_gravity is declared before
     * CoordinatorLayout_keylines yet gets 7066 against 7064, because the group CoordinatorLayout
     * sorts before CoordinatorLayout_Layout.
     */
    public static final class styleable {
        /**
         * Lowest value in this class, and 6601 lies above the highest style value, 6289.
         * Capability is a single-entry group, and CardView starts at the next number.
         */
        public static final int Capability_shortcutMatchRequired = 6601;
        /**
         * CardView covers 6602–6614. Its android_minHeight and android_minWidth take the first two
         * numbers because, inside a group, attribute names are compared by character, and
         * "android_" sorts before "card" and "content".
         */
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
        /**
         * ChangeBounds (6615) and ChangeTransform (6616–6617) sit between CardView and Chip, since
         * "Cha" sorts after "Car" and before "Chi". Inside ChangeTransform, reparent (6616)
         * precedes reparentWithOverlay (6617) because a name sorts before any longer name that
         * starts with it.
         */
        public static final int ChangeBounds_resizeClip = 6615;
        public static final int ChangeTransform_reparent = 6616;
        public static final int ChangeTransform_reparentWithOverlay = 6617;
        /**
         * Chip spans 41 values, 6618–6658, one per line through Chip_textStartPadding. The six
         * android_ attributes come first, then the rest in character order, so Chip_checkedIcon
         * (6624) precedes Chip_chipBackgroundColor (6628).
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
        /**
         * The closeIcon entries run 6642–6648, with closeIcon (6642) ahead of closeIconEnabled
         * (6643) under the shorter-prefix-first rule that orders all names here.
         */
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
         * ChipGroup (6659–6665) directly follows the whole Chip group, because the group name Chip
         * sorts before ChipGroup. All Chip attributes are therefore numbered before any ChipGroup
         * attribute.
         */
        public static final int ChipGroup_checkedChip = 6659;
        public static final int ChipGroup_chipSpacing = 6660;
        public static final int ChipGroup_chipSpacingHorizontal = 6661;
        public static final int ChipGroup_chipSpacingVertical = 6662;
        public static final int ChipGroup_selectionRequired = 6663;
        public static final int ChipGroup_singleLine = 6664;
        public static final int ChipGroup_singleSelection = 6665;
        /**
         * CircleImageView takes 6666–6669. The civ_ prefix is part of each attribute name, so it
         * does not affect ordering against other groups.
         */
        public static final int CircleImageView_civ_border_color = 6666;
        public static final int CircleImageView_civ_border_overlay = 6667;
        public static final int CircleImageView_civ_border_width = 6668;
        public static final int CircleImageView_civ_circle_background_color = 6669;
        /**
         * CircleProgressView takes 20 values, 6670–6689. Every attribute carries the cpv_ prefix,
         * so order is decided by what follows it: cpv_innerBackgroundColor (6670) through
         * cpv_reachCapRound (6689).
         */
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
        /**
         * cpv_progressTextSize (6684) precedes cpv_progressTextSkewX (6685) because "Si" sorts
         * before "Sk". The values depend only on spelling, not on meaning.
         */
        public static final int CircleProgressView_cpv_progressTextSize = 6684;
        public static final int CircleProgressView_cpv_progressTextSkewX = 6685;
        public static final int CircleProgressView_cpv_progressTextSuffix = 6686;
        public static final int CircleProgressView_cpv_progressTextVisible = 6687;
        public static final int CircleProgressView_cpv_radius = 6688;
        public static final int CircleProgressView_cpv_reachCapRound = 6689;
        /**
         * CollapsingToolbarLayout takes 17 values, 6690–6706, ending at toolbarId. Its Layout
         * subgroup gets the two numbers that follow.
         */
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
         * CollapsingToolbarLayout_Layout (6707–6708) is numbered after every plain
         * CollapsingToolbarLayout entry, because the longer group name sorts after the shorter one
         * it begins with.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 6707;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6708;
        /**
         * ColorStateListItem_alpha (6709) comes before ColorStateListItem_android_alpha (6710)
         * because "al" sorts before "an". The two names are separate fields with separate numbers
         * and are not interchangeable.
         */
        public static final int ColorStateListItem_alpha = 6709;
        public static final int ColorStateListItem_android_alpha = 6710;
        public static final int ColorStateListItem_android_color = 6711;
        /**
         * CommonTabLayout spans 32 values, 6712–6743. Every attribute begins with tl_, so the
         * order is set by the rest of the name.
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
        /**
         * tl_textsize (6740) follows tl_textUnselectColor (6739) because uppercase letters have
         * lower character codes than lowercase ones. A case-insensitive sort would place it
         * elsewhere and shift every later number.
         */
        public static final int CommonTabLayout_tl_textsize = 6740;
        /**
         * The three tl_underline_ entries (6741–6743) end the group, since "u" sorts after "t".
         */
        public static final int CommonTabLayout_tl_underline_color = 6741;
        public static final int CommonTabLayout_tl_underline_gravity = 6742;
        public static final int CommonTabLayout_tl_underline_height = 6743;
        /**
         * CompoundButton takes 6744–6747. The next number, 6748, belongs to
         * Constraint_android_alpha, which is declared much further down.
         */
        public static final int CompoundButton_android_button = 6744;
        public static final int CompoundButton_buttonCompat = 6745;
        public static final int CompoundButton_buttonTint = 6746;
        public static final int CompoundButton_buttonTintMode = 6747;
        /**
         * ConstraintLayout_placeholder (6949–6951) is declared ahead of ConstraintLayout_Layout
         * but numbered after it, because the group ConstraintLayout_Layout sorts before
         * ConstraintLayout_placeholder ("L" before "p"). Its values fit between the
         * ConstraintLayout_Layout run ending at 6948 and ConstraintSet starting at 6952.
         */
        public static final int ConstraintLayout_placeholder_content = 6949;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 6950;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 6951;
        /**
         * ConstraintLayout_Layout holds 91 values, 6858–6948. It starts one above
         * Constraint_visibilityMode (6857), the last entry of the Constraint group, which sorts
         * first among these groups.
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
        /**
         * Each edge has a _creator entry that sorts before its _to... entries, so
         * layout_constraintBaseline_creator (6900) precedes layout_constraintBaseline_toBaselineOf
         * (6901).
         */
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
        /**
         * layout_optimizationLevel (6948) closes the ConstraintLayout_Layout run. Value 6949
         * continues with the placeholder entries declared near the top of the constraint section.
         */
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 6948;
        /**
         * ConstraintSet holds 112 values, 6952–7063. It shares most attribute names with the
         * Constraint group (6748–6857), but the two are numbered independently:
         * ConstraintSet_android_alpha is 6952 while Constraint_android_alpha is 6748. Code
         * handling both groups must use the constant of the matching group.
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
        /**
         * android_pivotX and android_pivotY exist in ConstraintSet but not in Constraint, which
         * shifts the offsets of later shared names. ConstraintSet_android_rotation is 6970, 18
         * above its group start of 6952, while Constraint_android_rotation is 6764, only 16 above
         * 6748.
         */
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
        /**
         * deriveConstraintsFrom is a third name that ConstraintSet has and Constraint lacks, so
         * the offset gap grows to three. ConstraintSet_drawPath is 6989, 37 above 6952, while
         * Constraint_drawPath is 6782, 34 above 6748.
         */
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
         * The motion attributes close ConstraintSet: motionProgress 7058, motionStagger 7059,
         * pathMotionArc 7060, pivotAnchor 7061, transitionEasing 7062 and transitionPathRotate
         * 7063.
         */
        public static final int ConstraintSet_motionProgress = 7058;
        public static final int ConstraintSet_motionStagger = 7059;
        public static final int ConstraintSet_pathMotionArc = 7060;
        public static final int ConstraintSet_pivotAnchor = 7061;
        public static final int ConstraintSet_transitionEasing = 7062;
        /**
         * 7063 is the last ConstraintSet value. 7064 goes to CoordinatorLayout_keylines, declared
         * after the Constraint and CoordinatorLayout_Layout entries.
         */
        public static final int ConstraintSet_transitionPathRotate = 7063;
        /**
         * The Constraint group (110 values, 6748–6857) has the lowest numbers of all the
         * Constraint-named groups even though it is declared last among them. The bare group name
         * Constraint sorts before ConstraintLayout_Layout, ConstraintLayout_placeholder and
         * ConstraintSet.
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
        /**
         * Constraint_animate_relativeTo (6775) follows the android_ block ending at
         * android_visibility (6774), because "ani" sorts after "and".
         */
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
        /**
         * The layout_ block of Constraint runs from layout_constrainedHeight (6801) to
         * layout_goneMarginTop (6850). Within it, layout_constrainedHeight precedes
         * layout_constraintBaseline_creator because "constrainedH" and "constraintB" first differ
         * at "e" versus "t".
         */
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
        /**
         * visibilityMode (6857) exists only in this group and ends it. The next number, 6858,
         * starts ConstraintLayout_Layout.
         */
        public static final int Constraint_visibilityMode = 6857;
        /**
         * CoordinatorLayout_Layout (7066–7072) is declared before the plain CoordinatorLayout
         * entries but numbered after them, because the group CoordinatorLayout sorts before
         * CoordinatorLayout_Layout.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 7066;
        public static final int CoordinatorLayout_Layout_layout_anchor = 7067;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 7068;
        public static final int CoordinatorLayout_Layout_layout_behavior = 7069;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 7070;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 7071;
        public static final int CoordinatorLayout_Layout_layout_keyline = 7072;
        /**
         * keylines (7064) and statusBarBackground (7065) make up the plain CoordinatorLayout
         * group. They pick up right after ConstraintSet_transitionPathRotate (7063).
         */
        public static final int CoordinatorLayout_keylines = 7064;
        public static final int CoordinatorLayout_statusBarBackground = 7065;
        /**
         * CountDownView takes 7073–7078. cirColor precedes countdownTime because "ci" sorts before
         * "co".
         */
        public static final int CountDownView_cirColor = 7073;
        public static final int CountDownView_countdownTime = 7074;
        public static final int CountDownView_progressTextColor = 7075;
        public static final int CountDownView_progressTextSize = 7076;
        public static final int CountDownView_ringColor = 7077;
        public static final int CountDownView_ringWidth = 7078;
        /**
         * CustomAttribute spans 7079–7087. attributeName comes first, then the custom... value
         * kinds in character order, from customBoolean (7080) to customStringValue (7087).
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
        /**
         * CustomBottomSheetBehavior (7088) and CustomRoundAngleImageView (7089) are one-entry
         * groups, ordered by "B" before "R".
         */
        public static final int CustomBottomSheetBehavior_anchorPoint = 7088;
        public static final int CustomRoundAngleImageView_radius = 7089;
        /**
         * DrawerArrowToggle spans 7090–7097, from arrowHeadLength to thickness.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 7090;
        public static final int DrawerArrowToggle_arrowShaftLength = 7091;
        public static final int DrawerArrowToggle_barLength = 7092;
        public static final int DrawerArrowToggle_color = 7093;
        public static final int DrawerArrowToggle_drawableSize = 7094;
        public static final int DrawerArrowToggle_gapBetweenBars = 7095;
        public static final int DrawerArrowToggle_spinBars = 7096;
        public static final int DrawerArrowToggle_thickness = 7097;
        /**
         * DropDownMenuBar takes 7098–7100. item_bottom precedes item_top, and show_top_line comes
         * last.
         */
        public static final int DropDownMenuBar_item_bottom = 7098;
        public static final int DropDownMenuBar_item_top = 7099;
        public static final int DropDownMenuBar_show_top_line = 7100;
        /**
         * EllipsizeTextView_IMEllipsizeIndex (7101) and _IMEllipsizeText (7102) share attribute
         * names with R2.attr.IMEllipsizeIndex (105) and R2.attr.IMEllipsizeText (106), but they
         * are unrelated int literals. Changing either side does not update the other.
         */
        public static final int EllipsizeTextView_IMEllipsizeIndex = 7101;
        public static final int EllipsizeTextView_IMEllipsizeText = 7102;
        /**
         * ExpandableTextView takes 14 values, 7103–7116. The etv_ names use capitals after the
         * prefix, so etv_EllipsisHint (7103) sorts first and etv_ToShrinkHintShow (7116) last.
         */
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
         * The Behavior_Layout subgroup (7122–7123) is declared before the main
         * ExtendedFloatingActionButton entries but numbered after them, because the longer group
         * name sorts later.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 7122;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 7123;
        /**
         * The main ExtendedFloatingActionButton group is 7117–7121: elevation, extendMotionSpec,
         * hideMotionSpec, showMotionSpec and shrinkMotionSpec, in that character order.
         */
        public static final int ExtendedFloatingActionButton_elevation = 7117;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 7118;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 7119;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 7120;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 7121;
        /**
         * Fade_fadingMode (7124) is a one-entry group between the ExtendedFloatingActionButton
         * groups and FloatingActionButton.
         */
        public static final int Fade_fadingMode = 7124;
        /**
         * FloatingActionButton_Behavior_Layout_behavior_autoHide is 7142, the number after the
         * last plain FloatingActionButton entry (useCompatPadding, 7141). It shares the attribute
         * name with ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide (7122), but the
         * values differ.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 7142;
        /**
         * The plain FloatingActionButton group holds 17 values, 7125–7141. Several names such as
         * elevation, hideMotionSpec and rippleColor recur in other groups, each with its own
         * number.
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
        /**
         * FlowLayout takes 7143–7144: itemSpacing, then lineSpacing.
         */
        public static final int FlowLayout_itemSpacing = 7143;
        public static final int FlowLayout_lineSpacing = 7144;
        /**
         * FontFamilyFont (7152–7161) is declared before FontFamily (7145–7151) but numbered after
         * it, since FontFamily sorts before the longer FontFamilyFont.
         */
        public static final int FontFamilyFont_android_font = 7152;
        public static final int FontFamilyFont_android_fontStyle = 7153;
        public static final int FontFamilyFont_android_fontVariationSettings = 7154;
        public static final int FontFamilyFont_android_fontWeight = 7155;
        public static final int FontFamilyFont_android_ttcIndex = 7156;
        /**
         * FontFamilyFont_font (7157) and FontFamilyFont_android_font (7152) are distinct entries.
         * The five android_ attributes (7152–7156) are numbered before the five unprefixed ones
         * (7157–7161).
         */
        public static final int FontFamilyFont_font = 7157;
        public static final int FontFamilyFont_fontStyle = 7158;
        public static final int FontFamilyFont_fontVariationSettings = 7159;
        public static final int FontFamilyFont_fontWeight = 7160;
        public static final int FontFamilyFont_ttcIndex = 7161;
        /**
         * FontFamily's seven fontProvider entries take 7145–7151, in character order from
         * fontProviderAuthority to fontProviderSystemFontFamily.
         */
        public static final int FontFamily_fontProviderAuthority = 7145;
        public static final int FontFamily_fontProviderCerts = 7146;
        public static final int FontFamily_fontProviderFetchStrategy = 7147;
        public static final int FontFamily_fontProviderFetchTimeout = 7148;
        public static final int FontFamily_fontProviderPackage = 7149;
        public static final int FontFamily_fontProviderQuery = 7150;
        public static final int FontFamily_fontProviderSystemFontFamily = 7151;
        /**
         * ForegroundLinearLayout takes 7162–7164. foregroundInsidePadding follows the android_
         * pair because "f" sorts after "a".
         */
        public static final int ForegroundLinearLayout_android_foreground = 7162;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 7163;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 7164;
        /**
         * Fragment (7165–7167) precedes FragmentContainerView (7168–7169). Both have android_name
         * and android_tag entries, but each group numbers them separately.
         */
        public static final int Fragment_android_id = 7165;
        public static final int Fragment_android_name = 7166;
        public static final int Fragment_android_tag = 7167;
        public static final int FragmentContainerView_android_name = 7168;
        public static final int FragmentContainerView_android_tag = 7169;
        /**
         * GPUImageView (7170–7171) comes before GradientColor because "P" has a lower character
         * code than "r".
         */
        public static final int GPUImageView_gpuimage_show_loading = 7170;
        public static final int GPUImageView_gpuimage_surface_type = 7171;
        /**
         * GradientColor has 12 android_ attributes, 7172–7183. GradientColorItem (7184–7185)
         * follows, because the longer group name sorts after GradientColor.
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
         * HomeViewPagerIndicator takes 7186–7189. IndicatorDiaDimension (7187) precedes
         * IndicatorSelectedWidthDimension (7188) because "D" sorts before "S".
         */
        public static final int HomeViewPagerIndicator_IndicatorColor = 7186;
        public static final int HomeViewPagerIndicator_IndicatorDiaDimension = 7187;
        public static final int HomeViewPagerIndicator_IndicatorSelectedWidthDimension = 7188;
        public static final int HomeViewPagerIndicator_IndicatorSpaceDimension = 7189;
        /**
         * ImageFilterView spans 7190–7198, from altSrc to warmth. roundPercent (7196) follows
         * round (7195) under the shorter-name-first rule.
         */
        public static final int ImageFilterView_altSrc = 7190;
        public static final int ImageFilterView_brightness = 7191;
        public static final int ImageFilterView_contrast = 7192;
        public static final int ImageFilterView_crossfade = 7193;
        public static final int ImageFilterView_overlay = 7194;
        public static final int ImageFilterView_round = 7195;
        public static final int ImageFilterView_roundPercent = 7196;
        public static final int ImageFilterView_saturation = 7197;
        public static final int ImageFilterView_warmth = 7198;
        /**
         * Insets takes 7199–7201 for the bottom, left and right padding entries, ordered "B", "L",
         * "R".
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 7199;
        public static final int Insets_paddingLeftSystemWindowInsets = 7200;
        public static final int Insets_paddingRightSystemWindowInsets = 7201;
        /**
         * KeyAttribute holds 18 values, 7202–7219: twelve android_ transform attributes, then
         * curveFit through transitionPathRotate.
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
         * KeyCycle (20 values, 7220–7239) repeats most KeyAttribute names but has no
         * transformPivot entries, so shared names land at different offsets. KeyAttribute_curveFit
         * is 7214, 12 above 7202, while KeyCycle_curveFit is 7230, 10 above 7220.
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
        public static final int KeyCycle_android_translationZ = 7229;
        public static final int KeyCycle_curveFit = 7230;
        public static final int KeyCycle_framePosition = 7231;
        public static final int KeyCycle_motionProgress = 7232;
        public static final int KeyCycle_motionTarget = 7233;
        public static final int KeyCycle_transitionEasing = 7234;
        public static final int KeyCycle_transitionPathRotate = 7235;
        /**
         * waveOffset, wavePeriod, waveShape and waveVariesBy (7236–7239) close KeyCycle.
         * KeyTimeCycle has a similar set, with its own numbers and without waveVariesBy.
         */
        public static final int KeyCycle_waveOffset = 7236;
        public static final int KeyCycle_wavePeriod = 7237;
        public static final int KeyCycle_waveShape = 7238;
        public static final int KeyCycle_waveVariesBy = 7239;
        /**
         * KeyPosition spans 12 values, 7240–7251. percentHeight, percentWidth, percentX and
         * percentY are numbered in that order because "H" < "W" < "X" < "Y".
         */
        public static final int KeyPosition_curveFit = 7240;
        public static final int KeyPosition_drawPath = 7241;
        public static final int KeyPosition_framePosition = 7242;
        public static final int KeyPosition_keyPositionType = 7243;
        public static final int KeyPosition_motionTarget = 7244;
        public static final int KeyPosition_pathMotionArc = 7245;
        public static final int KeyPosition_percentHeight = 7246;
        public static final int KeyPosition_percentWidth = 7247;
        public static final int KeyPosition_percentX = 7248;
        public static final int KeyPosition_percentY = 7249;
        public static final int KeyPosition_sizePercent = 7250;
        public static final int KeyPosition_transitionEasing = 7251;
        /**
         * KeyTimeCycle holds 20 values, 7252–7271, following KeyPosition because "KeyT" sorts
         * after "KeyP".
         */
        public static final int KeyTimeCycle_android_alpha = 7252;
        public static final int KeyTimeCycle_android_elevation = 7253;
        public static final int KeyTimeCycle_android_rotation = 7254;
        public static final int KeyTimeCycle_android_rotationX = 7255;
        public static final int KeyTimeCycle_android_rotationY = 7256;
        public static final int KeyTimeCycle_android_scaleX = 7257;
        public static final int KeyTimeCycle_android_scaleY = 7258;
        public static final int KeyTimeCycle_android_translationX = 7259;
        public static final int KeyTimeCycle_android_translationY = 7260;
        public static final int KeyTimeCycle_android_translationZ = 7261;
        public static final int KeyTimeCycle_curveFit = 7262;
        public static final int KeyTimeCycle_framePosition = 7263;
        public static final int KeyTimeCycle_motionProgress = 7264;
        public static final int KeyTimeCycle_motionTarget = 7265;
        public static final int KeyTimeCycle_transitionEasing = 7266;
        public static final int KeyTimeCycle_transitionPathRotate = 7267;
        /**
         * waveDecay (7268) appears in KeyTimeCycle but not in KeyCycle. It sorts before waveOffset
         * ("D" < "O"), which pushes KeyTimeCycle_waveOffset to 7269.
         */
        public static final int KeyTimeCycle_waveDecay = 7268;
        public static final int KeyTimeCycle_waveOffset = 7269;
        public static final int KeyTimeCycle_wavePeriod = 7270;
        public static final int KeyTimeCycle_waveShape = 7271;
        /**
         * KeyTrigger takes 10 values, 7272–7281. motionTarget (7273) precedes
         * motion_postLayoutCollision (7274) because "T" has a lower code than "_".
         */
        public static final int KeyTrigger_framePosition = 7272;
        public static final int KeyTrigger_motionTarget = 7273;
        public static final int KeyTrigger_motion_postLayoutCollision = 7274;
        public static final int KeyTrigger_motion_triggerOnCollision = 7275;
        public static final int KeyTrigger_onCross = 7276;
        public static final int KeyTrigger_onNegativeCross = 7277;
        public static final int KeyTrigger_onPositiveCross = 7278;
        public static final int KeyTrigger_triggerId = 7279;
        public static final int KeyTrigger_triggerReceiver = 7280;
        public static final int KeyTrigger_triggerSlack = 7281;
        /**
         * LJRadiusImageView (7282–7290) is numbered before Layout because "J" has a lower code
         * than "a". Its lj_ attributes run from lj_border_color to lj_selected_mask_color.
         */
        public static final int LJRadiusImageView_lj_border_color = 7282;
        public static final int LJRadiusImageView_lj_border_width = 7283;
        public static final int LJRadiusImageView_lj_corner_radius = 7284;
        public static final int LJRadiusImageView_lj_is_circle = 7285;
        public static final int LJRadiusImageView_lj_is_oval = 7286;
        public static final int LJRadiusImageView_lj_is_touch_select_mode_enabled = 7287;
        public static final int LJRadiusImageView_lj_selected_border_color = 7288;
        public static final int LJRadiusImageView_lj_selected_border_width = 7289;
        public static final int LJRadiusImageView_lj_selected_mask_color = 7290;
        /**
         * Layout holds 68 values, 7291–7358. It repeats many ConstraintLayout_Layout attribute
         * names at different numbers: Layout_layout_constraintTop_toTopOf is 7339, while
         * ConstraintLayout_Layout_layout_constraintTop_toTopOf is 6932.
         */
        public static final int Layout_android_layout_height = 7291;
        public static final int Layout_android_layout_marginBottom = 7292;
        public static final int Layout_android_layout_marginEnd = 7293;
        public static final int Layout_android_layout_marginLeft = 7294;
        public static final int Layout_android_layout_marginRight = 7295;
        public static final int Layout_android_layout_marginStart = 7296;
        public static final int Layout_android_layout_marginTop = 7297;
        public static final int Layout_android_layout_width = 7298;
        public static final int Layout_android_orientation = 7299;
        public static final int Layout_barrierAllowsGoneWidgets = 7300;
        public static final int Layout_barrierDirection = 7301;
        public static final int Layout_barrierMargin = 7302;
        public static final int Layout_chainUseRtl = 7303;
        public static final int Layout_constraint_referenced_ids = 7304;
        public static final int Layout_constraint_referenced_tags = 7305;
        public static final int Layout_layout_constrainedHeight = 7306;
        public static final int Layout_layout_constrainedWidth = 7307;
        public static final int Layout_layout_constraintBaseline_creator = 7308;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 7309;
        public static final int Layout_layout_constraintBottom_creator = 7310;
        public static final int Layout_layout_constraintBottom_toBottomOf = 7311;
        public static final int Layout_layout_constraintBottom_toTopOf = 7312;
        public static final int Layout_layout_constraintCircle = 7313;
        public static final int Layout_layout_constraintCircleAngle = 7314;
        public static final int Layout_layout_constraintCircleRadius = 7315;
        public static final int Layout_layout_constraintDimensionRatio = 7316;
        public static final int Layout_layout_constraintEnd_toEndOf = 7317;
        public static final int Layout_layout_constraintEnd_toStartOf = 7318;
        public static final int Layout_layout_constraintGuide_begin = 7319;
        public static final int Layout_layout_constraintGuide_end = 7320;
        public static final int Layout_layout_constraintGuide_percent = 7321;
        public static final int Layout_layout_constraintHeight_default = 7322;
        public static final int Layout_layout_constraintHeight_max = 7323;
        public static final int Layout_layout_constraintHeight_min = 7324;
        public static final int Layout_layout_constraintHeight_percent = 7325;
        public static final int Layout_layout_constraintHorizontal_bias = 7326;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 7327;
        public static final int Layout_layout_constraintHorizontal_weight = 7328;
        public static final int Layout_layout_constraintLeft_creator = 7329;
        public static final int Layout_layout_constraintLeft_toLeftOf = 7330;
        public static final int Layout_layout_constraintLeft_toRightOf = 7331;
        public static final int Layout_layout_constraintRight_creator = 7332;
        public static final int Layout_layout_constraintRight_toLeftOf = 7333;
        public static final int Layout_layout_constraintRight_toRightOf = 7334;
        public static final int Layout_layout_constraintStart_toEndOf = 7335;
        public static final int Layout_layout_constraintStart_toStartOf = 7336;
        public static final int Layout_layout_constraintTop_creator = 7337;
        public static final int Layout_layout_constraintTop_toBottomOf = 7338;
        public static final int Layout_layout_constraintTop_toTopOf = 7339;
        public static final int Layout_layout_constraintVertical_bias = 7340;
        public static final int Layout_layout_constraintVertical_chainStyle = 7341;
        public static final int Layout_layout_constraintVertical_weight = 7342;
        public static final int Layout_layout_constraintWidth_default = 7343;
        public static final int Layout_layout_constraintWidth_max = 7344;
        public static final int Layout_layout_constraintWidth_min = 7345;
        public static final int Layout_layout_constraintWidth_percent = 7346;
        public static final int Layout_layout_editor_absoluteX = 7347;
        public static final int Layout_layout_editor_absoluteY = 7348;
        public static final int Layout_layout_goneMarginBottom = 7349;
        public static final int Layout_layout_goneMarginEnd = 7350;
        public static final int Layout_layout_goneMarginLeft = 7351;
        public static final int Layout_layout_goneMarginRight = 7352;
        public static final int Layout_layout_goneMarginStart = 7353;
        public static final int Layout_layout_goneMarginTop = 7354;
        /**
         * maxHeight, maxWidth, minHeight and minWidth (7355–7358) end the Layout group, since they
         * sort after every layout_ name ("m" > "l").
         */
        public static final int Layout_maxHeight = 7355;
        public static final int Layout_maxWidth = 7356;
        public static final int Layout_minHeight = 7357;
        public static final int Layout_minWidth = 7358;
        /**
         * LinearConstraintLayout_android_orientation (7359) is a one-entry group placed before
         * LinearLayoutCompat, because "C" sorts before "L".
         */
        public static final int LinearConstraintLayout_android_orientation = 7359;
        /**
         * LinearLayoutCompat takes 7360–7368, with its five android_ attributes first. Its Layout
         * subgroup (7369–7372) follows.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 7360;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 7361;
        public static final int LinearLayoutCompat_android_gravity = 7362;
        public static final int LinearLayoutCompat_android_orientation = 7363;
        public static final int LinearLayoutCompat_android_weightSum = 7364;
        public static final int LinearLayoutCompat_divider = 7365;
        public static final int LinearLayoutCompat_dividerPadding = 7366;
        public static final int LinearLayoutCompat_measureWithLargestChild = 7367;
        public static final int LinearLayoutCompat_showDividers = 7368;
        /**
         * The LinearLayoutCompat_Layout entries sort with "android_layout_" prefixes in the order
         * gravity, height, weight, width.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 7369;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 7370;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 7371;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 7372;
        /**
         * ListPopupWindow takes 7373–7374, with the horizontal offset before the vertical.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 7373;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 7374;
        /**
         * MagicProgressBar spans 7375–7383. The front_color entries (7375–7377) come before the
         * mpb_ entries because "f" sorts before "m".
         */
        public static final int MagicProgressBar_front_color1 = 7375;
        public static final int MagicProgressBar_front_color2 = 7376;
        public static final int MagicProgressBar_front_color3 = 7377;
        public static final int MagicProgressBar_mpb_background_color = 7378;
        public static final int MagicProgressBar_mpb_bound_color = 7379;
        public static final int MagicProgressBar_mpb_fill_color = 7380;
        public static final int MagicProgressBar_mpb_flat = 7381;
        public static final int MagicProgressBar_mpb_gradient = 7382;
        public static final int MagicProgressBar_mpb_percent = 7383;
        /**
         * MapSearchFragment takes 7384–7386: showLocationBtn, showMyLocation, showTip.
         */
        public static final int MapSearchFragment_showLocationBtn = 7384;
        public static final int MapSearchFragment_showMyLocation = 7385;
        public static final int MapSearchFragment_showTip = 7386;
        /**
         * MaterialAlertDialog (7387–7390) precedes MaterialAlertDialogTheme (7391–7395), which
         * begins with the same letters.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 7387;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 7388;
        public static final int MaterialAlertDialog_backgroundInsetStart = 7389;
        public static final int MaterialAlertDialog_backgroundInsetTop = 7390;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 7391;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 7392;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 7393;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 7394;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 7395;
        /**
         * MaterialAutoCompleteTextView_android_inputType (7396) is a one-entry group.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 7396;
        /**
         * MaterialButton holds 21 values, 7397–7417. Six android_ attributes come first, then
         * backgroundTint through strokeWidth.
         */
        public static final int MaterialButton_android_background = 7397;
        public static final int MaterialButton_android_checkable = 7398;
        public static final int MaterialButton_android_insetBottom = 7399;
        public static final int MaterialButton_android_insetLeft = 7400;
        public static final int MaterialButton_android_insetRight = 7401;
        public static final int MaterialButton_android_insetTop = 7402;
        public static final int MaterialButton_backgroundTint = 7403;
        public static final int MaterialButton_backgroundTintMode = 7404;
        public static final int MaterialButton_cornerRadius = 7405;
        public static final int MaterialButton_elevation = 7406;
        public static final int MaterialButton_icon = 7407;
        public static final int MaterialButton_iconGravity = 7408;
        public static final int MaterialButton_iconPadding = 7409;
        public static final int MaterialButton_iconSize = 7410;
        public static final int MaterialButton_iconTint = 7411;
        public static final int MaterialButton_iconTintMode = 7412;
        public static final int MaterialButton_rippleColor = 7413;
        public static final int MaterialButton_shapeAppearance = 7414;
        public static final int MaterialButton_shapeAppearanceOverlay = 7415;
        public static final int MaterialButton_strokeColor = 7416;
        public static final int MaterialButton_strokeWidth = 7417;
        /**
         * MaterialButtonToggleGroup takes 7418–7420 and follows MaterialButton as the longer group
         * name.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 7418;
        public static final int MaterialButtonToggleGroup_selectionRequired = 7419;
        public static final int MaterialButtonToggleGroup_singleSelection = 7420;
        /**
         * MaterialCalendar spans nine values, 7421–7429. MaterialCalendarItem follows with ten,
         * 7430–7439.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 7421;
        public static final int MaterialCalendar_dayInvalidStyle = 7422;
        public static final int MaterialCalendar_daySelectedStyle = 7423;
        public static final int MaterialCalendar_dayStyle = 7424;
        public static final int MaterialCalendar_dayTodayStyle = 7425;
        public static final int MaterialCalendar_rangeFillColor = 7426;
        public static final int MaterialCalendar_yearSelectedStyle = 7427;
        public static final int MaterialCalendar_yearStyle = 7428;
        public static final int MaterialCalendar_yearTodayStyle = 7429;
        public static final int MaterialCalendarItem_android_insetBottom = 7430;
        public static final int MaterialCalendarItem_android_insetLeft = 7431;
        public static final int MaterialCalendarItem_android_insetRight = 7432;
        public static final int MaterialCalendarItem_android_insetTop = 7433;
        public static final int MaterialCalendarItem_itemFillColor = 7434;
        public static final int MaterialCalendarItem_itemShapeAppearance = 7435;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 7436;
        public static final int MaterialCalendarItem_itemStrokeColor = 7437;
        public static final int MaterialCalendarItem_itemStrokeWidth = 7438;
        public static final int MaterialCalendarItem_itemTextColor = 7439;
        /**
         * MaterialCardView spans ten values, 7440–7449, from android_checkable to strokeWidth.
         */
        public static final int MaterialCardView_android_checkable = 7440;
        public static final int MaterialCardView_cardForegroundColor = 7441;
        public static final int MaterialCardView_checkedIcon = 7442;
        public static final int MaterialCardView_checkedIconTint = 7443;
        public static final int MaterialCardView_rippleColor = 7444;
        public static final int MaterialCardView_shapeAppearance = 7445;
        public static final int MaterialCardView_shapeAppearanceOverlay = 7446;
        public static final int MaterialCardView_state_dragged = 7447;
        public static final int MaterialCardView_strokeColor = 7448;
        public static final int MaterialCardView_strokeWidth = 7449;
        /**
         * MaterialCheckBox (7450–7451) and MaterialRadioButton (7452–7453) use the same two
         * attribute names at different numbers, so the constant must match the group being read.
         */
        public static final int MaterialCheckBox_buttonTint = 7450;
        public static final int MaterialCheckBox_useMaterialThemeColors = 7451;
        public static final int MaterialRadioButton_buttonTint = 7452;
        public static final int MaterialRadioButton_useMaterialThemeColors = 7453;
        /**
         * MaterialShape takes 7454–7455. MaterialTextAppearance (7456–7457) and MaterialTextView
         * (7458–7460) follow, each numbering its own lineHeight entries.
         */
        public static final int MaterialShape_shapeAppearance = 7454;
        public static final int MaterialShape_shapeAppearanceOverlay = 7455;
        public static final int MaterialTextAppearance_android_lineHeight = 7456;
        public static final int MaterialTextAppearance_lineHeight = 7457;
        public static final int MaterialTextView_android_lineHeight = 7458;
        public static final int MaterialTextView_android_textAppearance = 7459;
        public static final int MaterialTextView_lineHeight = 7460;
        /**
         * MaxHeightRecyclerView_mHeight (7461) and MaxHeightScrollView_maxHeight (7462) are
         * single-entry groups ordered by "R" before "S".
         */
        public static final int MaxHeightRecyclerView_mHeight = 7461;
        public static final int MaxHeightScrollView_maxHeight = 7462;
        /**
         * MenuGroup takes 7463–7468, six android_ attributes.
         */
        public static final int MenuGroup_android_checkableBehavior = 7463;
        public static final int MenuGroup_android_enabled = 7464;
        public static final int MenuGroup_android_id = 7465;
        public static final int MenuGroup_android_menuCategory = 7466;
        public static final int MenuGroup_android_orderInCategory = 7467;
        public static final int MenuGroup_android_visible = 7468;
        /**
         * MenuItem holds 23 values, 7469–7491. alphabeticModifiers (7472) precedes
         * android_alphabeticShortcut (7473) because "al" sorts before "an".
         */
        public static final int MenuItem_actionLayout = 7469;
        public static final int MenuItem_actionProviderClass = 7470;
        public static final int MenuItem_actionViewClass = 7471;
        public static final int MenuItem_alphabeticModifiers = 7472;
        public static final int MenuItem_android_alphabeticShortcut = 7473;
        public static final int MenuItem_android_checkable = 7474;
        public static final int MenuItem_android_checked = 7475;
        public static final int MenuItem_android_enabled = 7476;
        public static final int MenuItem_android_icon = 7477;
        public static final int MenuItem_android_id = 7478;
        public static final int MenuItem_android_menuCategory = 7479;
        public static final int MenuItem_android_numericShortcut = 7480;
        public static final int MenuItem_android_onClick = 7481;
        public static final int MenuItem_android_orderInCategory = 7482;
        public static final int MenuItem_android_title = 7483;
        public static final int MenuItem_android_titleCondensed = 7484;
        public static final int MenuItem_android_visible = 7485;
        public static final int MenuItem_contentDescription = 7486;
        public static final int MenuItem_iconTint = 7487;
        public static final int MenuItem_iconTintMode = 7488;
        public static final int MenuItem_numericModifiers = 7489;
        public static final int MenuItem_showAsAction = 7490;
        public static final int MenuItem_tooltipText = 7491;
        /**
         * MenuView spans 7492–7500. Its seven android_ attributes come before preserveIconSpacing
         * and subMenuArrow.
         */
        public static final int MenuView_android_headerBackground = 7492;
        public static final int MenuView_android_horizontalDivider = 7493;
        public static final int MenuView_android_itemBackground = 7494;
        public static final int MenuView_android_itemIconDisabledAlpha = 7495;
        public static final int MenuView_android_itemTextAppearance = 7496;
        public static final int MenuView_android_verticalDivider = 7497;
        public static final int MenuView_android_windowAnimationStyle = 7498;
        public static final int MenuView_preserveIconSpacing = 7499;
        public static final int MenuView_subMenuArrow = 7500;
        /**
         * MockView takes 7501–7506, with mock_label (7502) before mock_labelBackgroundColor (7503)
         * under the shorter-name-first rule.
         */
        public static final int MockView_mock_diagonalsColor = 7501;
        public static final int MockView_mock_label = 7502;
        public static final int MockView_mock_labelBackgroundColor = 7503;
        public static final int MockView_mock_labelColor = 7504;
        public static final int MockView_mock_showDiagonals = 7505;
        public static final int MockView_mock_showLabel = 7506;
        /**
         * Motion (7507–7512) comes before MotionHelper, MotionLayout, MotionScene and
         * MotionTelltales, each of which extends the name Motion.
         */
        public static final int Motion_animate_relativeTo = 7507;
        public static final int Motion_drawPath = 7508;
        public static final int Motion_motionPathRotate = 7509;
        public static final int Motion_motionStagger = 7510;
        public static final int Motion_pathMotionArc = 7511;
        public static final int Motion_transitionEasing = 7512;
        /**
         * MotionHelper takes 7513–7514: onHide, then onShow.
         */
        public static final int MotionHelper_onHide = 7513;
        public static final int MotionHelper_onShow = 7514;
        /**
         * MotionLayout spans 7515–7520, from applyMotionScene to showPaths.
         */
        public static final int MotionLayout_applyMotionScene = 7515;
        public static final int MotionLayout_currentState = 7516;
        public static final int MotionLayout_layoutDescription = 7517;
        public static final int MotionLayout_motionDebug = 7518;
        public static final int MotionLayout_motionProgress = 7519;
        public static final int MotionLayout_showPaths = 7520;
        /**
         * MotionScene (7521–7522) and MotionTelltales (7523–7525) follow, ordered by "S" before
         * "T".
         */
        public static final int MotionScene_defaultDuration = 7521;
        public static final int MotionScene_layoutDuringTransition = 7522;
        public static final int MotionTelltales_telltales_tailColor = 7523;
        public static final int MotionTelltales_telltales_tailScale = 7524;
        public static final int MotionTelltales_telltales_velocityMode = 7525;
        /**
         * MsgView spans 7526–7531. mv_isRadiusHalfHeight precedes mv_isWidthHeightEqual because
         * "R" sorts before "W".
         */
        public static final int MsgView_mv_backgroundColor = 7526;
        public static final int MsgView_mv_cornerRadius = 7527;
        public static final int MsgView_mv_isRadiusHalfHeight = 7528;
        public static final int MsgView_mv_isWidthHeightEqual = 7529;
        public static final int MsgView_mv_strokeColor = 7530;
        public static final int MsgView_mv_strokeWidth = 7531;
        /**
         * NavigationView holds 21 values, 7532–7552. menu (7552) ends the group, since "m" sorts
         * after every "item" name.
         */
        public static final int NavigationView_android_background = 7532;
        public static final int NavigationView_android_fitsSystemWindows = 7533;
        public static final int NavigationView_android_maxWidth = 7534;
        public static final int NavigationView_elevation = 7535;
        public static final int NavigationView_headerLayout = 7536;
        public static final int NavigationView_itemBackground = 7537;
        public static final int NavigationView_itemHorizontalPadding = 7538;
        public static final int NavigationView_itemIconPadding = 7539;
        public static final int NavigationView_itemIconSize = 7540;
        public static final int NavigationView_itemIconTint = 7541;
        public static final int NavigationView_itemMaxLines = 7542;
        public static final int NavigationView_itemShapeAppearance = 7543;
        public static final int NavigationView_itemShapeAppearanceOverlay = 7544;
        public static final int NavigationView_itemShapeFillColor = 7545;
        public static final int NavigationView_itemShapeInsetBottom = 7546;
        public static final int NavigationView_itemShapeInsetEnd = 7547;
        public static final int NavigationView_itemShapeInsetStart = 7548;
        public static final int NavigationView_itemShapeInsetTop = 7549;
        public static final int NavigationView_itemTextAppearance = 7550;
        public static final int NavigationView_itemTextColor = 7551;
        public static final int NavigationView_menu = 7552;
        /**
         * OnClick takes 7553–7554. OnSwipe follows with 12 values, 7555–7566, from dragDirection
         * to touchRegionId.
         */
        public static final int OnClick_clickAction = 7553;
        public static final int OnClick_targetId = 7554;
        public static final int OnSwipe_dragDirection = 7555;
        public static final int OnSwipe_dragScale = 7556;
        public static final int OnSwipe_dragThreshold = 7557;
        public static final int OnSwipe_limitBoundsTo = 7558;
        public static final int OnSwipe_maxAcceleration = 7559;
        public static final int OnSwipe_maxVelocity = 7560;
        public static final int OnSwipe_moveWhenScrollAtTop = 7561;
        public static final int OnSwipe_nestedScrollFlags = 7562;
        public static final int OnSwipe_onTouchUp = 7563;
        public static final int OnSwipe_touchAnchorId = 7564;
        public static final int OnSwipe_touchAnchorSide = 7565;
        public static final int OnSwipe_touchRegionId = 7566;
        /**
         * PDFViewPager (7567–7569) precedes PatternPathMotion (7570) because uppercase "D" has a
         * lower code than lowercase "a".
         */
        public static final int PDFViewPager_assetFileName = 7567;
        public static final int PDFViewPager_pdfUrl = 7568;
        public static final int PDFViewPager_scale = 7569;
        public static final int PatternPathMotion_patternPathData = 7570;
        /**
         * The Tooltip group starts at 7909 with android_text, android_textAppearance and
         * backgroundTint.
         */
        public static final int Tooltip_android_text = 7909;
        public static final int Tooltip_android_textAppearance = 7910;
        public static final int Tooltip_backgroundTint = 7911;
        /**
         * Transform takes 11 values, 7912–7922. Its android_ names match those in KeyAttribute,
         * but the numbers are different.
         */
        public static final int Transform_android_elevation = 7912;
        public static final int Transform_android_rotation = 7913;
        public static final int Transform_android_rotationX = 7914;
        public static final int Transform_android_rotationY = 7915;
        public static final int Transform_android_scaleX = 7916;
        public static final int Transform_android_scaleY = 7917;
        public static final int Transform_android_transformPivotX = 7918;
        public static final int Transform_android_transformPivotY = 7919;
        public static final int Transform_android_translationX = 7920;
        public static final int Transform_android_translationY = 7921;
        public static final int Transform_android_translationZ = 7922;
        /**
         * TransitionManager (7939–7941) is declared before Transition but numbered after it,
         * because the group name Transition is a prefix of TransitionManager and sorts first.
         */
        public static final int TransitionManager_fromScene = 7939;
        public static final int TransitionManager_toScene = 7940;
        public static final int TransitionManager_transition = 7941;
        /**
         * TransitionSet (7942) and TransitionTarget (7943–7948) continue after TransitionManager
         * in "M", "S", "T" order.
         */
        public static final int TransitionSet_transitionOrdering = 7942;
        public static final int TransitionTarget_excludeClass = 7943;
        public static final int TransitionTarget_excludeId = 7944;
        public static final int TransitionTarget_excludeName = 7945;
        public static final int TransitionTarget_targetClass = 7946;
        public static final int TransitionTarget_targetId = 7947;
        public static final int TransitionTarget_targetName = 7948;
        /**
         * Transition holds 16 values, 7923–7938, numbered before the TransitionManager entries
         * declared above it. android_duration (7923) and the unprefixed duration (7929) are
         * separate entries.
         */
        public static final int Transition_android_duration = 7923;
        public static final int Transition_android_id = 7924;
        public static final int Transition_android_interpolator = 7925;
        public static final int Transition_autoTransition = 7926;
        public static final int Transition_constraintSetEnd = 7927;
        public static final int Transition_constraintSetStart = 7928;
        public static final int Transition_duration = 7929;
        public static final int Transition_interpolator = 7930;
        public static final int Transition_layoutDuringTransition = 7931;
        public static final int Transition_matchOrder = 7932;
        public static final int Transition_motionInterpolator = 7933;
        public static final int Transition_pathMotionArc = 7934;
        public static final int Transition_staggered = 7935;
        public static final int Transition_startDelay = 7936;
        public static final int Transition_transitionDisable = 7937;
        public static final int Transition_transitionFlags = 7938;
        /**
         * Variant takes 7949–7953. constraints sorts before the region_ entries, and
         * heightLessThan precedes heightMoreThan.
         */
        public static final int Variant_constraints = 7949;
        public static final int Variant_region_heightLessThan = 7950;
        public static final int Variant_region_heightMoreThan = 7951;
        public static final int Variant_region_widthLessThan = 7952;
        public static final int Variant_region_widthMoreThan = 7953;
        /**
         * View spans 7954–7958. View_android_theme (7955) and View_theme (7958) are separate
         * entries.
         */
        public static final int View_android_focusable = 7954;
        public static final int View_android_theme = 7955;
        public static final int View_paddingEnd = 7956;
        public static final int View_paddingStart = 7957;
        public static final int View_theme = 7958;
        /**
         * ViewBackgroundHelper takes 7959–7961. ViewPager2 (7962) and ViewStubCompat (7963–7965)
         * follow, ordered by "B", "P", "S".
         */
        public static final int ViewBackgroundHelper_android_background = 7959;
        public static final int ViewBackgroundHelper_backgroundTint = 7960;
        public static final int ViewBackgroundHelper_backgroundTintMode = 7961;
        public static final int ViewPager2_android_orientation = 7962;
        public static final int ViewStubCompat_android_id = 7963;
        public static final int ViewStubCompat_android_inflatedId = 7964;
        public static final int ViewStubCompat_android_layout = 7965;
        /**
         * VisibilityTransition_transitionVisibilityMode (7966) sorts after the View groups because
         * "Vi" plus "s" comes after "Vi" plus "e".
         */
        public static final int VisibilityTransition_transitionVisibilityMode = 7966;
        /**
         * WrapLayout_Layout_wlyLayout_gravity is 7970, after the three plain WrapLayout entries
         * (7967–7969) declared below it, because the longer group name sorts later.
         */
        public static final int WrapLayout_Layout_wlyLayout_gravity = 7970;
        public static final int WrapLayout_wlyGravity = 7967;
        public static final int WrapLayout_wlyHorizontalSpacing = 7968;
        public static final int WrapLayout_wlyVerticalSpacing = 7969;
        /**
         * download (7971–7976) and the later lowercase groups sort after every capitalized group,
         * since lowercase letters have higher codes.
         */
        public static final int download_download_bg_line_color = 7971;
        public static final int download_download_bg_line_width = 7972;
        public static final int download_download_line_color = 7973;
        public static final int download_download_line_width = 7974;
        public static final int download_download_text_color = 7975;
        public static final int download_download_text_size = 7976;
        /**
         * play takes 7977–7980. Its line_color and line_width entries mirror those of download but
         * have their own numbers.
         */
        public static final int play_play_bg_line_color = 7977;
        public static final int play_play_bg_line_width = 7978;
        public static final int play_play_line_color = 7979;
        public static final int play_play_line_width = 7980;
        /**
         * roundedimageview takes 7981–7983. border_inside_color precedes border_outside_color.
         */
        public static final int roundedimageview_border_inside_color = 7981;
        public static final int roundedimageview_border_outside_color = 7982;
        public static final int roundedimageview_border_thickness = 7983;
        /**
         * ucrop_AspectRatioTextView (7984–7986) precedes ucrop_UCropView because "A" sorts before
         * "U".
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 7984;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 7985;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 7986;
        /**
         * ucrop_UCropView holds 13 values, 7987–7999. The show_ entries close it in the order
         * frame, grid, oval.
         */
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 7987;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 7988;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 7989;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 7990;
        public static final int ucrop_UCropView_ucrop_frame_color = 7991;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 7992;
        public static final int ucrop_UCropView_ucrop_grid_color = 7993;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 7994;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 7995;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 7996;
        public static final int ucrop_UCropView_ucrop_show_frame = 7997;
        public static final int ucrop_UCropView_ucrop_show_grid = 7998;
        /**
         * 7999 is the highest value in the file.
         */
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 7999;
    }

    /**
     * Values run from 5534 to 6289 and rise with the names compared character by character.
     * Uppercase names therefore precede lowercase ones, and "_" (a higher code than any uppercase
     * letter) sorts after them. Declaration order follows the values except for one block of
     * lowercase names placed in the middle of the Theme entries.
     */
    public static final class style {
        /**
         * 5534 continues the numbering directly after the last string constant,
         * upsdk_update_check_no_new_version (0x159d, which is 5533).
         */
        public static final int AlertDialog_AppCompat = 5534;
        public static final int AlertDialog_AppCompat_Light = 5535;
        public static final int AlertViewDialog = 5536;
        public static final int AndroidThemeColorAccentYellow = 5537;
        public static final int Animation_AppCompat_Dialog = 5538;
        public static final int Animation_AppCompat_DropDownUp = 5539;
        public static final int Animation_AppCompat_Tooltip = 5540;
        public static final int Animation_Design_BottomSheetDialog = 5541;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5542;
        /**
         * AppBaseTheme (5543) precedes AppTheme (5544) because "B" sorts before "T".
         * AppTheme_AppBarOverlay (5545) follows as the longer name.
         */
        public static final int AppBaseTheme = 5543;
        public static final int AppTheme = 5544;
        public static final int AppTheme_AppBarOverlay = 5545;
        /**
         * The Base_ entries cover 218 values, 5546 through 0x1683 (5763), including the run of hex
         * literals below.
         */
        public static final int Base_AlertDialog_AppCompat = 5546;
        public static final int Base_AlertDialog_AppCompat_Light = 5547;
        public static final int Base_Animation_AppCompat_Dialog = 5548;
        public static final int Base_Animation_AppCompat_DropDownUp = 5549;
        public static final int Base_Animation_AppCompat_Tooltip = 5550;
        public static final int Base_CardView = 5551;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (5552) precedes
         * Base_DialogWindowTitle_AppCompat (5553) because "B" has a lower code than "_".
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5552;
        public static final int Base_DialogWindowTitle_AppCompat = 5553;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5554;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5555;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5556;
        /**
         * Base_TextAppearance_ spans 52 values, 5557–5608. Entries ending in _Inverse follow the
         * name they extend, for example Large (5568) then Large_Inverse (5569).
         */
        public static final int Base_TextAppearance_AppCompat = 5557;
        public static final int Base_TextAppearance_AppCompat_Body1 = 5558;
        public static final int Base_TextAppearance_AppCompat_Body2 = 5559;
        public static final int Base_TextAppearance_AppCompat_Button = 5560;
        public static final int Base_TextAppearance_AppCompat_Caption = 5561;
        public static final int Base_TextAppearance_AppCompat_Display1 = 5562;
        public static final int Base_TextAppearance_AppCompat_Display2 = 5563;
        public static final int Base_TextAppearance_AppCompat_Display3 = 5564;
        public static final int Base_TextAppearance_AppCompat_Display4 = 5565;
        public static final int Base_TextAppearance_AppCompat_Headline = 5566;
        public static final int Base_TextAppearance_AppCompat_Inverse = 5567;
        public static final int Base_TextAppearance_AppCompat_Large = 5568;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5569;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5570;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5571;
        public static final int Base_TextAppearance_AppCompat_Medium = 5572;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5573;
        public static final int Base_TextAppearance_AppCompat_Menu = 5574;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 5575;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5576;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5577;
        public static final int Base_TextAppearance_AppCompat_Small = 5578;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5579;
        public static final int Base_TextAppearance_AppCompat_Subhead = 5580;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5581;
        public static final int Base_TextAppearance_AppCompat_Title = 5582;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5583;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 5584;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5585;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5586;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5587;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5588;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5589;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5590;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5591;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 5592;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5593;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5594;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5595;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5596;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5597;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5598;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 5599;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5600;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5601;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5602;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5603;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5604;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5605;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5606;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5607;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5608;
        /**
         * Base_ThemeOverlay_ (5609–5620) is numbered before Base_Theme_ (5621–5654) because "O"
         * sorts before "_".
         */
        public static final int Base_ThemeOverlay_AppCompat = 5609;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5610;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 5611;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5612;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 5613;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5614;
        public static final int Base_ThemeOverlay_AppCompat_Light = 5615;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5616;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5617;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 5618;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 5619;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5620;
        public static final int Base_Theme_AppCompat = 5621;
        public static final int Base_Theme_AppCompat_CompactMenu = 5622;
        public static final int Base_Theme_AppCompat_Dialog = 5623;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 5624;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 5625;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5626;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5627;
        public static final int Base_Theme_AppCompat_Light = 5628;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5629;
        public static final int Base_Theme_AppCompat_Light_Dialog = 5630;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5631;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5632;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5633;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5634;
        public static final int Base_Theme_MaterialComponents = 5635;
        public static final int Base_Theme_MaterialComponents_Bridge = 5636;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 5637;
        public static final int Base_Theme_MaterialComponents_Dialog = 5638;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5639;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5640;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5641;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5642;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5643;
        public static final int Base_Theme_MaterialComponents_Light = 5644;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 5645;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5646;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5647;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 5648;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5649;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5650;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5651;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5652;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5653;
        /**
         * Base_Theme_NoActionBar (5654) is followed by Base_Translucent (5655) because "Th" sorts
         * before "Tr".
         */
        public static final int Base_Theme_NoActionBar = 5654;
        public static final int Base_Translucent = 5655;
        /**
         * The Base_V groups sort by character, not by numeric value: V14 (5656–5667), V21, V22,
         * V23, V26, V28, then V7 (5686–5693), since "7" sorts after "2".
         */
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5656;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5657;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5658;
        public static final int Base_V14_Theme_MaterialComponents = 5659;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 5660;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 5661;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 5662;
        public static final int Base_V14_Theme_MaterialComponents_Light = 5663;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 5664;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5665;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 5666;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 5667;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 5668;
        public static final int Base_V21_Theme_AppCompat = 5669;
        public static final int Base_V21_Theme_AppCompat_Dialog = 5670;
        public static final int Base_V21_Theme_AppCompat_Light = 5671;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 5672;
        public static final int Base_V21_Theme_MaterialComponents = 5673;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 5674;
        public static final int Base_V21_Theme_MaterialComponents_Light = 5675;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 5676;
        public static final int Base_V22_Theme_AppCompat = 5677;
        public static final int Base_V22_Theme_AppCompat_Light = 5678;
        public static final int Base_V23_Theme_AppCompat = 5679;
        public static final int Base_V23_Theme_AppCompat_Light = 5680;
        public static final int Base_V26_Theme_AppCompat = 5681;
        public static final int Base_V26_Theme_AppCompat_Light = 5682;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 5683;
        public static final int Base_V28_Theme_AppCompat = 5684;
        public static final int Base_V28_Theme_AppCompat_Light = 5685;
        /**
         * Base_V7_ThemeOverlay_AppCompat_Dialog (5686) precedes Base_V7_Theme_AppCompat (5687)
         * because "O" sorts before "_".
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5686;
        public static final int Base_V7_Theme_AppCompat = 5687;
        public static final int Base_V7_Theme_AppCompat_Dialog = 5688;
        public static final int Base_V7_Theme_AppCompat_Light = 5689;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5690;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5691;
        public static final int Base_V7_Widget_AppCompat_EditText = 5692;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 5693;
        /**
         * Base_Widget_ spans 70 values, from 5694 here to Base_Widget_MaterialComponents_TextView
         * at 0x1683 (5763).
         */
        public static final int Base_Widget_AppCompat_ActionBar = 5694;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 5695;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 5696;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 5697;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 5698;
        public static final int Base_Widget_AppCompat_ActionButton = 5699;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 5700;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 5701;
        public static final int Base_Widget_AppCompat_ActionMode = 5702;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 5703;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 5704;
        public static final int Base_Widget_AppCompat_Button = 5705;
        public static final int Base_Widget_AppCompat_ButtonBar = 5706;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 5707;
        public static final int Base_Widget_AppCompat_Button_Borderless = 5708;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 5709;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 5710;
        public static final int Base_Widget_AppCompat_Button_Colored = 5711;
        public static final int Base_Widget_AppCompat_Button_Small = 5712;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 5713;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 5714;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 5715;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 5716;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 5717;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 5718;
        public static final int Base_Widget_AppCompat_EditText = 5719;
        public static final int Base_Widget_AppCompat_ImageButton = 5720;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 5721;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 5722;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 5723;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 5724;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5725;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 5726;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 5727;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 5728;
        public static final int Base_Widget_AppCompat_ListMenuView = 5729;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 5730;
        public static final int Base_Widget_AppCompat_ListView = 5731;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 5732;
        public static final int Base_Widget_AppCompat_ListView_Menu = 5733;
        /**
         * 5734 is the last decimal literal in this run. The next line switches to hex.
         */
        public static final int Base_Widget_AppCompat_PopupMenu = 5734;
        /**
         * 0x00001667 equals 5735, one above the previous line's 5734, so the sequence continues
         * unbroken. The literal form does not change the int value.
         */
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x00001667;
        public static final int Base_Widget_AppCompat_PopupWindow=0x00001668;
        public static final int Base_Widget_AppCompat_ProgressBar=0x00001669;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x0000166a;
        public static final int Base_Widget_AppCompat_RatingBar=0x0000166b;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x0000166c;
        public static final int Base_Widget_AppCompat_RatingBar_Small=0x0000166d;
        public static final int Base_Widget_AppCompat_SearchView=0x0000166e;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x0000166f;
        public static final int Base_Widget_AppCompat_SeekBar=0x00001670;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x00001671;
        public static final int Base_Widget_AppCompat_Spinner=0x00001672;
        public static final int Base_Widget_AppCompat_Spinner_Underlined=0x00001673;
        public static final int Base_Widget_AppCompat_TextView=0x00001674;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x00001675;
        public static final int Base_Widget_AppCompat_Toolbar=0x00001676;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x00001677;
        public static final int Base_Widget_Design_TabLayout=0x00001678;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=0x00001679;
        public static final int Base_Widget_MaterialComponents_CheckedTextView=0x0000167a;
        public static final int Base_Widget_MaterialComponents_Chip=0x0000167b;
        public static final int Base_Widget_MaterialComponents_PopupMenu=0x0000167c;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=0x0000167d;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x0000167e;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=0x0000167f;
        public static final int Base_Widget_MaterialComponents_Slider=0x00001680;
        public static final int Base_Widget_MaterialComponents_TextInputEditText=0x00001681;
        public static final int Base_Widget_MaterialComponents_TextInputLayout=0x00001682;
        public static final int Base_Widget_MaterialComponents_TextView=0x00001683;
        /**
         * BottomDialog is 0x1684, that is 5764, right after the Base_ entries ending at 5763.
         */
        public static final int BottomDialog=0x00001684;
        public static final int Bubble_TextAppearance_Dark=0x00001685;
        public static final int Bubble_TextAppearance_Light=0x00001686;
        /**
         * CardView (0x1687), CardView_Dark and CardView_Light are style constants. They share no
         * value with the styleable CardView_ entries (6602–6614) despite the similar names.
         */
        public static final int CardView=0x00001687;
        public static final int CardView_Dark=0x00001688;
        public static final int CardView_Light=0x00001689;
        public static final int ClusterIcon_TextAppearance=0x0000168a;
        public static final int DetailTabLayoutTextStyle=0x0000168b;
        public static final int EmptyTheme=0x0000168c;
        /**
         * The four FilePickerTheme pairs (0x168d–0x1694) each list the theme before its
         * ButtonStyle, because a name sorts before any longer name that starts with it.
         */
        public static final int FilePickerThemeCrane=0x0000168d;
        public static final int FilePickerThemeCraneButtonStyle=0x0000168e;
        public static final int FilePickerThemeRail=0x0000168f;
        public static final int FilePickerThemeRailButtonStyle=0x00001690;
        public static final int FilePickerThemeReply=0x00001691;
        public static final int FilePickerThemeReplyButtonStyle=0x00001692;
        public static final int FilePickerThemeShrine=0x00001693;
        public static final int FilePickerThemeShrineButtonStyle=0x00001694;
        /**
         * The MaterialAlertDialog_MaterialComponents styles (0x1695–0x169e) are unrelated in value
         * to the styleable MaterialAlertDialog_ entries (7387–7390). The _CenterStacked variants
         * follow the name they extend.
         */
        public static final int MaterialAlertDialog_MaterialComponents=0x00001695;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text=0x00001696;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=0x00001697;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=0x00001698;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=0x00001699;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=0x0000169a;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=0x0000169b;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=0x0000169c;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text=0x0000169d;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=0x0000169e;
        public static final int MsgChatTime=0x0000169f;
        /**
         * PictureThemeDialogFragmentAnim (0x16a0, 5792) precedes Picture_Theme_AlertDialog
         * (0x16a3, 5795) because "T" has a lower code than "_".
         */
        public static final int PictureThemeDialogFragmentAnim=0x000016a0;
        public static final int PictureThemeDialogWindowStyle=0x000016a1;
        public static final int PictureThemeWindowStyle=0x000016a2;
        public static final int Picture_Theme_AlertDialog=0x000016a3;
        public static final int Picture_Theme_Dialog=0x000016a4;
        public static final int Picture_Theme_Dialog_AudioStyle=0x000016a5;
        public static final int Picture_Theme_Translucent=0x000016a6;
        /**
         * The Platform_ styles run 0x16a7–0x16b4. Platform_V21 and Platform_V25 sort by character
         * after Platform_ThemeOverlay_.
         */
        public static final int Platform_AppCompat=0x000016a7;
        public static final int Platform_AppCompat_Light=0x000016a8;
        public static final int Platform_MaterialComponents=0x000016a9;
        public static final int Platform_MaterialComponents_Dialog=0x000016aa;
        public static final int Platform_MaterialComponents_Light=0x000016ab;
        public static final int Platform_MaterialComponents_Light_Dialog=0x000016ac;
        public static final int Platform_ThemeOverlay_AppCompat=0x000016ad;
        public static final int Platform_ThemeOverlay_AppCompat_Dark=0x000016ae;
        public static final int Platform_ThemeOverlay_AppCompat_Light=0x000016af;
        public static final int Platform_V21_AppCompat=0x000016b0;
        public static final int Platform_V21_AppCompat_Light=0x000016b1;
        public static final int Platform_V25_AppCompat=0x000016b2;
        public static final int Platform_V25_AppCompat_Light=0x000016b3;
        public static final int Platform_Widget_AppCompat_Spinner=0x000016b4;
        /**
         * RtlOverlay_ (0x16b5–0x16c3) precedes RtlUnderlay_ (0x16c4–0x16c5) because "O" sorts
         * before "U".
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x000016b5;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x000016b6;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x000016b7;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x000016b8;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x000016b9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x000016ba;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x000016bb;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x000016bc;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x000016bd;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x000016be;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x000016bf;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x000016c0;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x000016c1;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x000016c2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x000016c3;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x000016c4;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x000016c5;
        public static final int SelectCityText=0x000016c6;
        /**
         * ShapeAppearanceOverlay (0x16c7, 5831) and its variants sort before
         * ShapeAppearance_MaterialComponents (0x16d6, 5846), again because "O" sorts before "_".
         */
        public static final int ShapeAppearanceOverlay=0x000016c7;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=0x000016c8;
        public static final int ShapeAppearanceOverlay_BottomRightCut=0x000016c9;
        public static final int ShapeAppearanceOverlay_Cut=0x000016ca;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize=0x000016cb;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=0x000016cc;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=0x000016cd;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=0x000016ce;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=0x000016cf;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x000016d0;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=0x000016d1;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=0x000016d2;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=0x000016d3;
        public static final int ShapeAppearanceOverlay_TopLeftCut=0x000016d4;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=0x000016d5;
        public static final int ShapeAppearance_MaterialComponents=0x000016d6;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=0x000016d7;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=0x000016d8;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=0x000016d9;
        public static final int ShapeAppearance_MaterialComponents_Test=0x000016da;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=0x000016db;
        public static final int TabLayoutTextStyle=0x000016dc;
        /**
         * The TestStyle and TestTheme names (0x16dd–0x16e2) precede the Test_ names
         * (0x16e3–0x16e7), since letters sort before "_".
         */
        public static final int TestStyleWithLineHeight=0x000016dd;
        public static final int TestStyleWithLineHeightAppearance=0x000016de;
        public static final int TestStyleWithThemeLineHeightAttribute=0x000016df;
        public static final int TestStyleWithoutLineHeight=0x000016e0;
        public static final int TestThemeWithLineHeight=0x000016e1;
        public static final int TestThemeWithLineHeightDisabled=0x000016e2;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x000016e3;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x000016e4;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x000016e5;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x000016e6;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x000016e7;
        /**
         * TextAppearance_AppCompat starts at 0x16e8 (5864) and its run holds 48 values, through
         * 0x1717. It sorts after Test_ because "Tes" precedes "Tex".
         */
        public static final int TextAppearance_AppCompat=0x000016e8;
        public static final int TextAppearance_AppCompat_Body1=0x000016e9;
        public static final int TextAppearance_AppCompat_Body2=0x000016ea;
        public static final int TextAppearance_AppCompat_Button=0x000016eb;
        public static final int TextAppearance_AppCompat_Caption=0x000016ec;
        public static final int TextAppearance_AppCompat_Display1=0x000016ed;
        public static final int TextAppearance_AppCompat_Display2=0x000016ee;
        public static final int TextAppearance_AppCompat_Display3=0x000016ef;
        public static final int TextAppearance_AppCompat_Display4=0x000016f0;
        public static final int TextAppearance_AppCompat_Headline=0x000016f1;
        public static final int TextAppearance_AppCompat_Inverse=0x000016f2;
        public static final int TextAppearance_AppCompat_Large=0x000016f3;
        public static final int TextAppearance_AppCompat_Large_Inverse=0x000016f4;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x000016f5;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x000016f6;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x000016f7;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x000016f8;
        public static final int TextAppearance_AppCompat_Medium=0x000016f9;
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x000016fa;
        public static final int TextAppearance_AppCompat_Menu=0x000016fb;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x000016fc;
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x000016fd;
        public static final int TextAppearance_AppCompat_Small=0x000016fe;
        public static final int TextAppearance_AppCompat_Small_Inverse=0x000016ff;
        public static final int TextAppearance_AppCompat_Subhead=0x00001700;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x00001701;
        public static final int TextAppearance_AppCompat_Title=0x00001702;
        public static final int TextAppearance_AppCompat_Title_Inverse=0x00001703;
        public static final int TextAppearance_AppCompat_Tooltip=0x00001704;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x00001705;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x00001706;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x00001707;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x00001708;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x00001709;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x0000170a;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x0000170b;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x0000170c;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x0000170d;
        public static final int TextAppearance_AppCompat_Widget_Button=0x0000170e;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x0000170f;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x00001710;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x00001711;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x00001712;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x00001713;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x00001714;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x00001715;
        public static final int TextAppearance_AppCompat_Widget_Switch=0x00001716;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x00001717;
        /**
         * TextAppearance_Compat_Notification begins at 0x1718 (5912). "Compat" sorts after
         * "AppCompat", and the _Media variants follow each base name.
         */
        public static final int TextAppearance_Compat_Notification=0x00001718;
        public static final int TextAppearance_Compat_Notification_Info=0x00001719;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x0000171a;
        public static final int TextAppearance_Compat_Notification_Line2=0x0000171b;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x0000171c;
        public static final int TextAppearance_Compat_Notification_Media=0x0000171d;
        public static final int TextAppearance_Compat_Notification_Time=0x0000171e;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x0000171f;
        public static final int TextAppearance_Compat_Notification_Title=0x00001720;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x00001721;
        /**
         * TextAppearance_Design_ (0x1722–0x172c) and TextAppearance_MaterialComponents_
         * (0x172d–0x173c) follow, ordered by "D" before "M".
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x00001722;
        public static final int TextAppearance_Design_Counter=0x00001723;
        public static final int TextAppearance_Design_Counter_Overflow=0x00001724;
        public static final int TextAppearance_Design_Error=0x00001725;
        public static final int TextAppearance_Design_HelperText=0x00001726;
        public static final int TextAppearance_Design_Hint=0x00001727;
        public static final int TextAppearance_Design_Placeholder=0x00001728;
        public static final int TextAppearance_Design_Prefix=0x00001729;
        public static final int TextAppearance_Design_Snackbar_Message=0x0000172a;
        public static final int TextAppearance_Design_Suffix=0x0000172b;
        public static final int TextAppearance_Design_Tab=0x0000172c;
        public static final int TextAppearance_MaterialComponents_Badge=0x0000172d;
        public static final int TextAppearance_MaterialComponents_Body1=0x0000172e;
        public static final int TextAppearance_MaterialComponents_Body2=0x0000172f;
        public static final int TextAppearance_MaterialComponents_Button=0x00001730;
        public static final int TextAppearance_MaterialComponents_Caption=0x00001731;
        public static final int TextAppearance_MaterialComponents_Chip=0x00001732;
        public static final int TextAppearance_MaterialComponents_Headline1=0x00001733;
        public static final int TextAppearance_MaterialComponents_Headline2=0x00001734;
        public static final int TextAppearance_MaterialComponents_Headline3=0x00001735;
        public static final int TextAppearance_MaterialComponents_Headline4=0x00001736;
        public static final int TextAppearance_MaterialComponents_Headline5=0x00001737;
        public static final int TextAppearance_MaterialComponents_Headline6=0x00001738;
        public static final int TextAppearance_MaterialComponents_Overline=0x00001739;
        public static final int TextAppearance_MaterialComponents_Subtitle1=0x0000173a;
        public static final int TextAppearance_MaterialComponents_Subtitle2=0x0000173b;
        public static final int TextAppearance_MaterialComponents_Tooltip=0x0000173c;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x0000173d;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x0000173e;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x0000173f;
        /**
         * ThemeOverlayColorAccentRed (0x1740, 5952) sorts before ThemeOverlay_AppCompat (0x1741,
         * 5953) because "C" has a lower code than "_".
         */
        public static final int ThemeOverlayColorAccentRed=0x00001740;
        /**
         * ThemeOverlay_ holds 47 values, 0x1741–0x176f. _AppCompat, _Design and
         * _MaterialComponents follow one another in character order.
         */
        public static final int ThemeOverlay_AppCompat=0x00001741;
        public static final int ThemeOverlay_AppCompat_ActionBar=0x00001742;
        public static final int ThemeOverlay_AppCompat_Dark=0x00001743;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x00001744;
        public static final int ThemeOverlay_AppCompat_DayNight=0x00001745;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x00001746;
        public static final int ThemeOverlay_AppCompat_Dialog=0x00001747;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x00001748;
        public static final int ThemeOverlay_AppCompat_Light=0x00001749;
        public static final int ThemeOverlay_Design_TextInputEditText=0x0000174a;
        public static final int ThemeOverlay_MaterialComponents=0x0000174b;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=0x0000174c;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x0000174d;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x0000174e;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x0000174f;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x00001750;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x00001751;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x00001752;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x00001753;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x00001754;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x00001755;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x00001756;
        public static final int ThemeOverlay_MaterialComponents_Dark=0x00001757;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x00001758;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x00001759;
        public static final int ThemeOverlay_MaterialComponents_Dialog=0x0000175a;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x0000175b;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x0000175c;
        public static final int ThemeOverlay_MaterialComponents_Light=0x0000175d;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x0000175e;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x0000175f;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x00001760;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x00001761;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x00001762;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x00001763;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x00001764;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x00001765;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x00001766;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x00001767;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x00001768;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x00001769;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x0000176a;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x0000176b;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x0000176c;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x0000176d;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x0000176e;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x0000176f;
        /**
         * Theme_AppCompat is 0x1770, that is 6000. It follows the ThemeOverlay_ block because
         * "ThemeO" sorts before "Theme_".
         */
        public static final int Theme_AppCompat=0x00001770;
        public static final int Theme_AppCompat_CompactMenu=0x00001771;
        public static final int Theme_AppCompat_DayNight=0x00001772;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x00001773;
        /**
         * 0x1774 is 6004. The Theme_AppCompat_DayNight_ entries continue at 6005 after the
         * lowercase block declared in between.
         */
        public static final int Theme_AppCompat_DayNight_Dialog=0x00001774;
        /**
         * ActionSheetDialog
         */
        public static final int actionSheetDialog = 6263;
        /**
         * Java names are case-sensitive, so actionSheetdialog (6264) and actionSheetDialog (6263)
         * are two fields with different values. Writing one spelling where the other was meant
         * compiles and yields the other number.
         */
        public static final int actionSheetdialog = 6264;
        /**
         * The lowercase names from here through common_dialog_style are declared in no particular
         * order, but their values 6263–6280 follow character order. For example, bigRatingBar
         * (6266) falls between alertDialog (6265) and common_dialog_style (6267), and mapRatingBar
         * (6275) precedes menu_row (6276).
         */
        public static final int mapRatingBar = 6275;
        public static final int redRatingBar = 6279;
        public static final int bigRatingBar = 6266;
        public static final int starRatingBar = 6280;
        /**
         * dialogAnim (6271) precedes dialog_menu (6272) because "A" sorts before "_". Both sort
         * after the common_ names ("d" > "c").
         */
        public static final int dialogAnim = 6271;
        public static final int horizontal_divider = 6273;
        public static final int common_scrollbar_thumb = 6270;
        public static final int common_list_style = 6269;
        public static final int common_expandable_list_style = 6268;
        public static final int menu_row = 6276;
        public static final int alertDialog = 6265;
        public static final int dialog_menu = 6272;
        public static final int common_dialog_style = 6267;
        /**
         * im_pb_file_download_progress (6274) lies between horizontal_divider (6273) and
         * mapRatingBar (6275) in value order, matching "h" < "i" < "m".
         */
        public static final int im_pb_file_download_progress = 6274;
        //		以下为系列主题Theme
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 6005;
        /**
         * Theme_AppCompat_DayNight_DialogWhenLarge (6005) precedes
         * Theme_AppCompat_DayNight_Dialog_Alert (6006) because "W" has a lower code than "_".
         */
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 6006;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 6007;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 6008;
        public static final int Theme_AppCompat_Dialog = 6009;
        public static final int Theme_AppCompat_DialogWhenLarge = 6010;
        public static final int Theme_AppCompat_Dialog_Alert = 6011;
        public static final int Theme_AppCompat_Dialog_MinWidth = 6012;
        /**
         * Theme_AppCompat_Empty (6013) falls between the Dialog names and Light because "E" sorts
         * after "D" and before "L".
         */
        public static final int Theme_AppCompat_Empty = 6013;
        public static final int Theme_AppCompat_Light = 6014;
        public static final int Theme_AppCompat_Light_DarkActionBar = 6015;
        public static final int Theme_AppCompat_Light_Dialog = 6016;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 6017;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 6018;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 6019;
        public static final int Theme_AppCompat_Light_NoActionBar = 6020;
        public static final int Theme_AppCompat_NoActionBar = 6021;
        /**
         * Theme_Design_ takes 6022–6027 and sorts after all Theme_AppCompat_ names.
         */
        public static final int Theme_Design = 6022;
        public static final int Theme_Design_BottomSheetDialog = 6023;
        public static final int Theme_Design_Light = 6024;
        public static final int Theme_Design_Light_BottomSheetDialog = 6025;
        public static final int Theme_Design_Light_NoActionBar = 6026;
        public static final int Theme_Design_NoActionBar = 6027;
        /**
         * Theme_MaterialComponents_ holds 49 values, 6028–6076. The _Bridge variants directly
         * follow the name they extend, for example Light_DarkActionBar (6061) then
         * Light_DarkActionBar_Bridge (6062).
         */
        public static final int Theme_MaterialComponents = 6028;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 6029;
        public static final int Theme_MaterialComponents_Bridge = 6030;
        public static final int Theme_MaterialComponents_CompactMenu = 6031;
        public static final int Theme_MaterialComponents_DayNight = 6032;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 6033;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 6034;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 6035;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 6036;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 6037;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 6038;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 6039;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 6040;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 6041;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 6042;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 6043;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 6044;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 6045;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 6046;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 6047;
        public static final int Theme_MaterialComponents_Dialog = 6048;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 6049;
        public static final int Theme_MaterialComponents_Dialog_Alert = 6050;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 6051;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 6052;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 6053;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 6054;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 6055;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 6056;
        public static final int Theme_MaterialComponents_Light = 6057;
        /**
         * Theme_MaterialComponents_Light_BarSize (6058) precedes Light_BottomSheetDialog (6059)
         * because "Ba" sorts before "Bo".
         */
        public static final int Theme_MaterialComponents_Light_BarSize = 6058;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 6059;
        public static final int Theme_MaterialComponents_Light_Bridge = 6060;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 6061;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 6062;
        public static final int Theme_MaterialComponents_Light_Dialog = 6063;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 6064;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 6065;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 6066;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 6067;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 6068;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 6069;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 6070;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 6071;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 6072;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 6073;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 6074;
        public static final int Theme_MaterialComponents_NoActionBar = 6075;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 6076;
        /**
         * TranslucentStatusTheme (6077) precedes Translucent_NoTitle (6078) because "S" sorts
         * before "_".
         */
        public static final int TranslucentStatusTheme = 6077;
        public static final int Translucent_NoTitle = 6078;
        public static final int Translucent_NoTitle_Light = 6079;
        /**
         * Widget_AppCompat_ holds 73 values, 6080–6152. The Light_ variants (6106–6127) sit
         * between ImageButton and ListMenuView in character order.
         */
        public static final int Widget_AppCompat_ActionBar = 6080;
        public static final int Widget_AppCompat_ActionBar_Solid = 6081;
        public static final int Widget_AppCompat_ActionBar_TabBar = 6082;
        public static final int Widget_AppCompat_ActionBar_TabText = 6083;
        public static final int Widget_AppCompat_ActionBar_TabView = 6084;
        public static final int Widget_AppCompat_ActionButton = 6085;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 6086;
        public static final int Widget_AppCompat_ActionButton_Overflow = 6087;
        public static final int Widget_AppCompat_ActionMode = 6088;
        public static final int Widget_AppCompat_ActivityChooserView = 6089;
        public static final int Widget_AppCompat_AutoCompleteTextView = 6090;
        public static final int Widget_AppCompat_Button = 6091;
        public static final int Widget_AppCompat_ButtonBar = 6092;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 6093;
        public static final int Widget_AppCompat_Button_Borderless = 6094;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 6095;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 6096;
        public static final int Widget_AppCompat_Button_Colored = 6097;
        public static final int Widget_AppCompat_Button_Small = 6098;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 6099;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 6100;
        public static final int Widget_AppCompat_CompoundButton_Switch = 6101;
        public static final int Widget_AppCompat_DrawerArrowToggle = 6102;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 6103;
        public static final int Widget_AppCompat_EditText = 6104;
        public static final int Widget_AppCompat_ImageButton = 6105;
        public static final int Widget_AppCompat_Light_ActionBar = 6106;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 6107;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 6108;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 6109;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 6110;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 6111;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 6112;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 6113;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 6114;
        public static final int Widget_AppCompat_Light_ActionButton = 6115;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 6116;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 6117;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 6118;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 6119;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 6120;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 6121;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 6122;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 6123;
        public static final int Widget_AppCompat_Light_PopupMenu = 6124;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 6125;
        public static final int Widget_AppCompat_Light_SearchView = 6126;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 6127;
        public static final int Widget_AppCompat_ListMenuView = 6128;
        public static final int Widget_AppCompat_ListPopupWindow = 6129;
        public static final int Widget_AppCompat_ListView = 6130;
        public static final int Widget_AppCompat_ListView_DropDown = 6131;
        public static final int Widget_AppCompat_ListView_Menu = 6132;
        public static final int Widget_AppCompat_PopupMenu = 6133;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 6134;
        public static final int Widget_AppCompat_PopupWindow = 6135;
        public static final int Widget_AppCompat_ProgressBar = 6136;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 6137;
        public static final int Widget_AppCompat_RatingBar = 6138;
        public static final int Widget_AppCompat_RatingBar_Indicator = 6139;
        public static final int Widget_AppCompat_RatingBar_Small = 6140;
        public static final int Widget_AppCompat_SearchView = 6141;
        public static final int Widget_AppCompat_SearchView_ActionBar = 6142;
        public static final int Widget_AppCompat_SeekBar = 6143;
        public static final int Widget_AppCompat_SeekBar_Discrete = 6144;
        public static final int Widget_AppCompat_Spinner = 6145;
        public static final int Widget_AppCompat_Spinner_DropDown = 6146;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 6147;
        public static final int Widget_AppCompat_Spinner_Underlined = 6148;
        public static final int Widget_AppCompat_TextView = 6149;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 6150;
        public static final int Widget_AppCompat_Toolbar = 6151;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 6152;
        /**
         * Widget_Compat_ (6153–6154) follows Widget_AppCompat_ because "C" sorts after "A".
         */
        public static final int Widget_Compat_NotificationActionContainer = 6153;
        public static final int Widget_Compat_NotificationActionText = 6154;
        /**
         * Widget_Design_ takes 6155–6165.
         */
        public static final int Widget_Design_AppBarLayout = 6155;
        public static final int Widget_Design_BottomNavigationView = 6156;
        public static final int Widget_Design_BottomSheet_Modal = 6157;
        public static final int Widget_Design_CollapsingToolbar = 6158;
        public static final int Widget_Design_FloatingActionButton = 6159;
        public static final int Widget_Design_NavigationView = 6160;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 6161;
        public static final int Widget_Design_Snackbar = 6162;
        public static final int Widget_Design_TabLayout = 6163;
        public static final int Widget_Design_TextInputEditText = 6164;
        public static final int Widget_Design_TextInputLayout = 6165;
        /**
         * Widget_MaterialComponents_ holds 96 values, 6166–6261. Chip_ variants (6201–6204) come
         * after ChipGroup (6200) because "G" sorts before "_".
         */
        public static final int Widget_MaterialComponents_ActionBar_Primary = 6166;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 6167;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 6168;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 6169;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 6170;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 6171;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 6172;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 6173;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 6174;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 6175;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 6176;
        public static final int Widget_MaterialComponents_Badge = 6177;
        public static final int Widget_MaterialComponents_BottomAppBar = 6178;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 6179;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 6180;
        public static final int Widget_MaterialComponents_BottomNavigationView = 6181;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 6182;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 6183;
        public static final int Widget_MaterialComponents_BottomSheet = 6184;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 6185;
        public static final int Widget_MaterialComponents_Button = 6186;
        public static final int Widget_MaterialComponents_Button_Icon = 6187;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 6188;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 6189;
        public static final int Widget_MaterialComponents_Button_TextButton = 6190;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 6191;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 6192;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 6193;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 6194;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 6195;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 6196;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 6197;
        public static final int Widget_MaterialComponents_CardView = 6198;
        public static final int Widget_MaterialComponents_CheckedTextView = 6199;
        public static final int Widget_MaterialComponents_ChipGroup = 6200;
        public static final int Widget_MaterialComponents_Chip_Action = 6201;
        public static final int Widget_MaterialComponents_Chip_Choice = 6202;
        public static final int Widget_MaterialComponents_Chip_Entry = 6203;
        public static final int Widget_MaterialComponents_Chip_Filter = 6204;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 6205;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 6206;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 6207;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 6208;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 6209;
        public static final int Widget_MaterialComponents_FloatingActionButton = 6210;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 6211;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 6212;
        public static final int Widget_MaterialComponents_MaterialCalendar = 6213;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 6214;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 6215;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 6216;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 6217;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 6218;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 6219;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 6220;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 6221;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 6222;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 6223;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 6224;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 6225;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 6226;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 6227;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 6228;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 6229;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 6230;
        public static final int Widget_MaterialComponents_NavigationView = 6231;
        public static final int Widget_MaterialComponents_PopupMenu = 6232;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 6233;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 6234;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 6235;
        public static final int Widget_MaterialComponents_ShapeableImageView = 6236;
        public static final int Widget_MaterialComponents_Slider = 6237;
        public static final int Widget_MaterialComponents_Snackbar = 6238;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 6239;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 6240;
        public static final int Widget_MaterialComponents_TabLayout = 6241;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 6242;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 6243;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 6244;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 6245;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 6246;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 6247;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 6248;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 6249;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 6250;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 6251;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 6252;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 6253;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 6254;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 6255;
        public static final int Widget_MaterialComponents_TextView = 6256;
        public static final int Widget_MaterialComponents_Toolbar = 6257;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 6258;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 6259;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 6260;
        public static final int Widget_MaterialComponents_Tooltip = 6261;
        /**
         * Widget_Support_CoordinatorLayout (6262) is the last capitalized style. The lowercase
         * block declared earlier starts at 6263.
         */
        public static final int Widget_Support_CoordinatorLayout = 6262;
        /**
         * The ucrop_ styles take 6281–6285, after starRatingBar (6280), because "u" sorts after
         * "s".
         */
        public static final int ucrop_ImageViewWidgetIcon = 6281;
        public static final int ucrop_TextViewCropAspectRatio = 6282;
        public static final int ucrop_TextViewWidget = 6283;
        public static final int ucrop_TextViewWidgetText = 6284;
        public static final int ucrop_WrapperIconState = 6285;
        /**
         * picture_default_style (6278) sits one above picture_WeChat_style (6277), since uppercase
         * "W" sorts before lowercase "d".
         */
        public static final int picture_default_style = 6278;
        public static final int picture_WeChat_style = 6277;  //微信相册样式
        /**
         * 0x188e is 6286, one above ucrop_WrapperIconState (6285). ucrop_WrapperRotateButton sorts
         * after it because "I" precedes "R".
         */
        public static final int ucrop_WrapperRotateButton=0x188e;
        /**
         * The video_ styles take 0x188f–0x1891 (6287–6289) and sort after the ucrop_ names ("v" >
         * "u").
         */
        public static final int video_popup_toast_anim=0x188f;
        public static final int video_style_dialog_progress=0x1890;
        /**
         * 0x1891 (6289) is the highest style value, below the first styleable value of 6601.
         */
        public static final int video_vertical_progressBar=0x1891;
    }

    /**
     * Holds 410 values, 0x1404 (5124) to 0x159d (5533), one per line in character order of the
     * names. The next number, 5534, starts the style class.
     */
    public static final class string {
        /**
         * Five capitalized names (0x1404–0x1408) come first, since uppercase letters sort before
         * every lowercase prefix.
         */
        public static final int BackDropBottomSheetBehavior=0x1404;
        public static final int BottomSheetBehaviorGoogleMapsLike=0x1405;
        public static final int DropDownMenuBehavior=0x1406;
        public static final int MergedAppBarLayoutBehavior=0x1407;
        public static final int ScrollingAppBarLayoutBehavior=0x1408;
        /**
         * The abc_ strings span 39 values, starting at 0x1409 (5129).
         */
        public static final int abc_action_bar_home_description=0x1409;
        public static final int abc_action_bar_up_description=0x140a;
        public static final int abc_action_menu_overflow_description=0x140b;
        public static final int abc_action_mode_done=0x140c;
        public static final int abc_activity_chooser_view_see_all=0x140d;
        public static final int abc_activitychooserview_choose_application=0x140e;
        public static final int abc_capital_off=0x140f;
        public static final int abc_capital_on=0x1410;
        public static final int abc_font_family_body_1_material=0x1411;
        public static final int abc_font_family_body_2_material=0x1412;
        public static final int abc_font_family_button_material=0x1413;
        public static final int abc_font_family_caption_material=0x1414;
        public static final int abc_font_family_display_1_material=0x1415;
        public static final int abc_font_family_display_2_material=0x1416;
        public static final int abc_font_family_display_3_material=0x1417;
        public static final int abc_font_family_display_4_material=0x1418;
        public static final int abc_font_family_headline_material=0x1419;
        public static final int abc_font_family_menu_material=0x141a;
        public static final int abc_font_family_subhead_material=0x141b;
        public static final int abc_font_family_title_material=0x141c;
        public static final int abc_menu_alt_shortcut_label=0x141d;
        public static final int abc_menu_ctrl_shortcut_label=0x141e;
        public static final int abc_menu_delete_shortcut_label=0x141f;
        public static final int abc_menu_enter_shortcut_label=0x1420;
        public static final int abc_menu_function_shortcut_label=0x1421;
        public static final int abc_menu_meta_shortcut_label=0x1422;
        public static final int abc_menu_shift_shortcut_label=0x1423;
        public static final int abc_menu_space_shortcut_label=0x1424;
        public static final int abc_menu_sym_shortcut_label=0x1425;
        public static final int abc_prepend_shortcut_label=0x1426;
        public static final int abc_search_hint=0x1427;
        public static final int abc_searchview_description_clear=0x1428;
        public static final int abc_searchview_description_query=0x1429;
        public static final int abc_searchview_description_search=0x142a;
        public static final int abc_searchview_description_submit=0x142b;
        public static final int abc_searchview_description_voice=0x142c;
        public static final int abc_shareactionprovider_share_with=0x142d;
        public static final int abc_shareactionprovider_share_with_application=0x142e;
        public static final int abc_toolbar_collapse_description=0x142f;
        public static final int androidx_camera_default_config_provider=0x1430;
        /**
         * app_name is 0x1431 (5169). app_name_file_picker (0x1432) follows as the longer name.
         */
        public static final int app_name=0x1431;
        public static final int app_name_file_picker=0x1432;
        public static final int appbar_scrolling_view_behavior=0x1433;
        public static final int bottom_sheet_behavior=0x1434;
        public static final int brvah_app_name=0x1435;
        public static final int brvah_load_end=0x1436;
        public static final int brvah_load_failed=0x1437;
        public static final int brvah_loading=0x1438;
        /**
         * cancel (0x1439) and confirm (0x143f) are separate from the prefixed cancel and confirm
         * strings elsewhere in this class; each has its own number.
         */
        public static final int cancel=0x1439;
        public static final int character_counter_content_description=0x143a;
        public static final int character_counter_overflowed_content_description=0x143b;
        public static final int character_counter_pattern=0x143c;
        public static final int chip_text=0x143d;
        public static final int clear_text_end_icon_content_description=0x143e;
        public static final int confirm=0x143f;
        public static final int custom_file_type=0x1440;
        public static final int define_roundedimageview=0x1441;
        public static final int empty_list_tips_file_picker=0x1442;
        public static final int error_icon_content_description=0x1443;
        public static final int exposed_dropdown_menu_content_description=0x1444;
        public static final int fab_transformation_scrim_behavior=0x1445;
        public static final int fab_transformation_sheet_behavior=0x1446;
        /**
         * The file_picker_ strings take 0x1447–0x144d. file_picker_go_back precedes
         * file_picker_request_permission_failed because "g" sorts before "r".
         */
        public static final int file_picker_go_back=0x1447;
        public static final int file_picker_request_permission_failed=0x1448;
        public static final int file_picker_selected_count=0x1449;
        public static final int file_picker_tv_deselect_all=0x144a;
        public static final int file_picker_tv_sd_card=0x144b;
        public static final int file_picker_tv_select_all=0x144c;
        public static final int file_picker_tv_select_done=0x144d;
        public static final int hide_bottom_view_on_scroll_behavior=0x144e;
        /**
         * The strings from here through 0x1468 form a run of 26 values sharing one prefix.
         * hms_abort (0x144f) precedes hms_abort_message (0x1450) under the shorter-name-first
         * rule.
         */
        public static final int hms_abort=0x144f;
        public static final int hms_abort_message=0x1450;
        public static final int hms_bindfaildlg_message=0x1451;
        public static final int hms_bindfaildlg_title=0x1452;
        public static final int hms_cancel=0x1453;
        public static final int hms_check_failure=0x1454;
        public static final int hms_checking=0x1455;
        public static final int hms_confirm=0x1456;
        public static final int hms_download_failure=0x1457;
        public static final int hms_download_no_space=0x1458;
        public static final int hms_download_retry=0x1459;
        public static final int hms_downloading_loading=0x145a;
        public static final int hms_install=0x145b;
        public static final int hms_install_message=0x145c;
        public static final int hms_is_spoof=0x145d;
        public static final int hms_push_channel=0x145e;
        public static final int hms_push_google=0x145f;
        public static final int hms_push_vmall=0x1460;
        public static final int hms_retry=0x1461;
        public static final int hms_spoof_hints=0x1462;
        public static final int hms_update=0x1463;
        public static final int hms_update_continue=0x1464;
        public static final int hms_update_message=0x1465;
        public static final int hms_update_message_new=0x1466;
        public static final int hms_update_nettype=0x1467;
        public static final int hms_update_title=0x1468;
        public static final int icon_content_description=0x1469;
        public static final int ijkplayer_dummy=0x146a;
        /**
         * The im_ strings begin at 0x146b. The im_audio_ entries come first, then im_cancel and
         * im_confirm, then the emoji entries.
         */
        public static final int im_audio_input=0x146b;
        public static final int im_audio_input_hover=0x146c;
        public static final int im_cancel=0x146d;
        public static final int im_confirm=0x146e;
        /**
         * The im_emoji_ strings run 130 values, 0x146f (5231) to 0x14f0 (5360), in character order
         * of their suffixes.
         */
        public static final int im_emoji_alarm_clock=0x146f;
        public static final int im_emoji_alien=0x1470;
        public static final int im_emoji_anger=0x1471;
        public static final int im_emoji_angry_face=0x1472;
        public static final int im_emoji_baby_angel=0x1473;
        public static final int im_emoji_barbecue=0x1474;
        public static final int im_emoji_basketball=0x1475;
        public static final int im_emoji_big_grin=0x1476;
        public static final int im_emoji_birthday_cake=0x1477;
        public static final int im_emoji_blowing_kiss=0x1478;
        public static final int im_emoji_bomb=0x1479;
        public static final int im_emoji_books=0x147a;
        public static final int im_emoji_broken_heart=0x147b;
        public static final int im_emoji_capsule=0x147c;
        public static final int im_emoji_cheers=0x147d;
        public static final int im_emoji_chocolate_bar=0x147e;
        public static final int im_emoji_christmas_tree=0x147f;
        public static final int im_emoji_clapping_hands=0x1480;
        public static final int im_emoji_clock=0x1481;
        public static final int im_emoji_cloud=0x1482;
        public static final int im_emoji_cloudy=0x1483;
        public static final int im_emoji_coffee=0x1484;
        public static final int im_emoji_cold_sweat=0x1485;
        public static final int im_emoji_confounded_face=0x1486;
        public static final int im_emoji_confused=0x1487;
        public static final int im_emoji_cooked_rice=0x1488;
        public static final int im_emoji_couple=0x1489;
        public static final int im_emoji_crazy_face=0x148a;
        public static final int im_emoji_crescent_moon=0x148b;
        public static final int im_emoji_crown=0x148c;
        public static final int im_emoji_crying=0x148d;
        public static final int im_emoji_cute=0x148e;
        public static final int im_emoji_devil=0x148f;
        public static final int im_emoji_disappointed_face=0x1490;
        public static final int im_emoji_dissatisfied=0x1491;
        public static final int im_emoji_dizzy_face=0x1492;
        public static final int im_emoji_dog=0x1493;
        public static final int im_emoji_expressionless_face=0x1494;
        public static final int im_emoji_family=0x1495;
        public static final int im_emoji_fearful_face=0x1496;
        public static final int im_emoji_fire=0x1497;
        public static final int im_emoji_flexed_biceps=0x1498;
        public static final int im_emoji_flushed_face=0x1499;
        public static final int im_emoji_folded_hands=0x149a;
        public static final int im_emoji_game_die=0x149b;
        public static final int im_emoji_ghost=0x149c;
        public static final int im_emoji_globe=0x149d;
        public static final int im_emoji_graduation_cap=0x149e;
        public static final int im_emoji_grimacing_face=0x149f;
        public static final int im_emoji_grinning_face=0x14a0;
        public static final int im_emoji_grinning_with_smiling=0x14a1;
        public static final int im_emoji_halo=0x14a2;
        public static final int im_emoji_happy_sweat=0x14a3;
        public static final int im_emoji_hear_no_monkey=0x14a4;
        public static final int im_emoji_heart_eyes=0x14a5;
        public static final int im_emoji_helpless_face=0x14a6;
        public static final int im_emoji_horse=0x14a7;
        public static final int im_emoji_hourglass=0x14a8;
        public static final int im_emoji_house_with_garden=0x14a9;
        public static final int im_emoji_hungry=0x14aa;
        public static final int im_emoji_ice_cream=0x14ab;
        public static final int im_emoji_kiss=0x14ac;
        public static final int im_emoji_kiss_face=0x14ad;
        public static final int im_emoji_laughing_tears=0x14ae;
        public static final int im_emoji_light_bulb=0x14af;
        public static final int im_emoji_lightning_bolt=0x14b0;
        public static final int im_emoji_lipstick=0x14b1;
        public static final int im_emoji_loudspeaker=0x14b2;
        public static final int im_emoji_love_heart=0x14b3;
        public static final int im_emoji_mad_face=0x14b4;
        public static final int im_emoji_mahjone_red_dragon=0x14b5;
        public static final int im_emoji_mask_face=0x14b6;
        public static final int im_emoji_microphone=0x14b7;
        public static final int im_emoji_money_bag=0x14b8;
        public static final int im_emoji_mouthless=0x14b9;
        public static final int im_emoji_musical_note=0x14ba;
        public static final int im_emoji_no_speaking=0x14bb;
        public static final int im_emoji_ok_hand=0x14bc;
        public static final int im_emoji_oncoming_fist=0x14bd;
        public static final int im_emoji_party_popper=0x14be;
        public static final int im_emoji_pencil=0x14bf;
        public static final int im_emoji_pensive=0x14c0;
        public static final int im_emoji_pig=0x14c1;
        public static final int im_emoji_pile_of_poo=0x14c2;
        public static final int im_emoji_pine_tree=0x14c3;
        public static final int im_emoji_pistol=0x14c4;
        public static final int im_emoji_pleased=0x14c5;
        public static final int im_emoji_pointing_up=0x14c6;
        public static final int im_emoji_prohibited=0x14c7;
        public static final int im_emoji_purple_devil=0x14c8;
        public static final int im_emoji_raised_fist=0x14c9;
        public static final int im_emoji_raised_hand=0x14ca;
        public static final int im_emoji_ring=0x14cb;
        public static final int im_emoji_rocket=0x14cc;
        public static final int im_emoji_rose=0x14cd;
        public static final int im_emoji_scream=0x14ce;
        public static final int im_emoji_see_no_monkey=0x14cf;
        public static final int im_emoji_shake_hand=0x14d0;
        public static final int im_emoji_shocked_face=0x14d1;
        public static final int im_emoji_shower=0x14d2;
        public static final int im_emoji_sleeping=0x14d3;
        public static final int im_emoji_sleepy_face=0x14d4;
        public static final int im_emoji_smiley=0x14d5;
        public static final int im_emoji_smiley_face=0x14d6;
        public static final int im_emoji_smirking_face=0x14d7;
        public static final int im_emoji_snowboarder=0x14d8;
        public static final int im_emoji_snowflake=0x14d9;
        public static final int im_emoji_snowman=0x14da;
        public static final int im_emoji_sobbing=0x14db;
        public static final int im_emoji_soccer_ball=0x14dc;
        public static final int im_emoji_star=0x14dd;
        public static final int im_emoji_sunflower=0x14de;
        public static final int im_emoji_sunglasses=0x14df;
        public static final int im_emoji_sunny=0x14e0;
        public static final int im_emoji_surprised_face=0x14e1;
        public static final int im_emoji_sweat=0x14e2;
        public static final int im_emoji_telephone_receiver=0x14e3;
        public static final int im_emoji_thumbs_down=0x14e4;
        public static final int im_emoji_thumbs_up=0x14e5;
        public static final int im_emoji_tired_face=0x14e6;
        public static final int im_emoji_tongue_out=0x14e7;
        public static final int im_emoji_umbrella=0x14e8;
        public static final int im_emoji_victory_hand=0x14e9;
        public static final int im_emoji_watermelon=0x14ea;
        public static final int im_emoji_weary_face=0x14eb;
        public static final int im_emoji_wine_glass=0x14ec;
        public static final int im_emoji_winking_face=0x14ed;
        public static final int im_emoji_worried_face=0x14ee;
        public static final int im_emoji_wrapped_gift=0x14ef;
        public static final int im_emoji_zzz=0x14f0;
        /**
         * The im_permission_ strings (0x14f1–0x14f4) follow the emoji run.
         * im_permission_microphone precedes im_permission_microphone_and_camera.
         */
        public static final int im_permission_camera=0x14f1;
        public static final int im_permission_grant_needed=0x14f2;
        public static final int im_permission_microphone=0x14f3;
        public static final int im_permission_microphone_and_camera=0x14f4;
        public static final int im_photo_tran=0x14f5;
        /**
         * The im_voice_ strings take 0x14f6–0x14fa, and im_voip_occupying (0x14fb) follows because
         * "voi" plus "c"/"f"/"r"/"s"/"t" sorts before "voip".
         */
        public static final int im_voice_cancel=0x14f6;
        public static final int im_voice_failure=0x14f7;
        public static final int im_voice_rec=0x14f8;
        public static final int im_voice_short=0x14f9;
        public static final int im_voice_too_long=0x14fa;
        public static final int im_voip_occupying=0x14fb;
        public static final int item_view_role_description=0x14fc;
        /**
         * The library_roundedimageview_ strings take nine values, 0x14fd–0x1505. Uppercase letters
         * inside the names affect their order, so authorWebsite (0x14fe) comes right after author.
         */
        public static final int library_roundedimageview_author=0x14fd;
        public static final int library_roundedimageview_authorWebsite=0x14fe;
        public static final int library_roundedimageview_isOpenSource=0x14ff;
        public static final int library_roundedimageview_libraryDescription=0x1500;
        public static final int library_roundedimageview_libraryName=0x1501;
        public static final int library_roundedimageview_libraryVersion=0x1502;
        public static final int library_roundedimageview_libraryWebsite=0x1503;
        public static final int library_roundedimageview_licenseId=0x1504;
        public static final int library_roundedimageview_repositoryLink=0x1505;
        public static final int material_slider_range_end=0x1506;
        public static final int material_slider_range_start=0x1507;
        public static final int max_select_count_tips=0x1508;
        public static final int mtrl_badge_numberless_content_description=0x1509;
        public static final int mtrl_chip_close_icon_content_description=0x150a;
        public static final int mtrl_exceed_max_badge_number_content_description=0x150b;
        public static final int mtrl_exceed_max_badge_number_suffix=0x150c;
        /**
         * The mtrl_picker_ strings span 31 values, 0x150d–0x152b, starting with the a11y entries.
         */
        public static final int mtrl_picker_a11y_next_month=0x150d;
        public static final int mtrl_picker_a11y_prev_month=0x150e;
        public static final int mtrl_picker_announce_current_selection=0x150f;
        public static final int mtrl_picker_cancel=0x1510;
        public static final int mtrl_picker_confirm=0x1511;
        public static final int mtrl_picker_date_header_selected=0x1512;
        public static final int mtrl_picker_date_header_title=0x1513;
        public static final int mtrl_picker_date_header_unselected=0x1514;
        public static final int mtrl_picker_day_of_week_column_header=0x1515;
        public static final int mtrl_picker_invalid_format=0x1516;
        public static final int mtrl_picker_invalid_format_example=0x1517;
        public static final int mtrl_picker_invalid_format_use=0x1518;
        public static final int mtrl_picker_invalid_range=0x1519;
        public static final int mtrl_picker_navigate_to_year_description=0x151a;
        public static final int mtrl_picker_out_of_range=0x151b;
        public static final int mtrl_picker_range_header_only_end_selected=0x151c;
        public static final int mtrl_picker_range_header_only_start_selected=0x151d;
        public static final int mtrl_picker_range_header_selected=0x151e;
        public static final int mtrl_picker_range_header_title=0x151f;
        public static final int mtrl_picker_range_header_unselected=0x1520;
        public static final int mtrl_picker_save=0x1521;
        public static final int mtrl_picker_text_input_date_hint=0x1522;
        public static final int mtrl_picker_text_input_date_range_end_hint=0x1523;
        public static final int mtrl_picker_text_input_date_range_start_hint=0x1524;
        public static final int mtrl_picker_text_input_day_abbr=0x1525;
        public static final int mtrl_picker_text_input_month_abbr=0x1526;
        public static final int mtrl_picker_text_input_year_abbr=0x1527;
        public static final int mtrl_picker_toggle_to_calendar_input_mode=0x1528;
        public static final int mtrl_picker_toggle_to_day_selection=0x1529;
        public static final int mtrl_picker_toggle_to_text_input_mode=0x152a;
        public static final int mtrl_picker_toggle_to_year_selection=0x152b;
        public static final int no_net=0x152c;
        public static final int no_url=0x152d;
        public static final int password_toggle_content_description=0x152e;
        public static final int path_password_eye=0x152f;
        public static final int path_password_eye_mask_strike_through=0x1530;
        public static final int path_password_eye_mask_visible=0x1531;
        public static final int path_password_strike_through=0x1532;
        public static final int pdfvp_ready_to_download=0x1533;
        /**
         * The picture_ strings span 61 values, 0x1534–0x1570, from picture_all_audio to
         * picture_warning.
         */
        public static final int picture_all_audio=0x1534;
        public static final int picture_audio=0x1535;
        public static final int picture_audio_empty=0x1536;
        public static final int picture_audio_error=0x1537;
        public static final int picture_camera=0x1538;
        public static final int picture_camera_roll=0x1539;
        public static final int picture_camera_roll_num=0x153a;
        public static final int picture_cancel=0x153b;
        public static final int picture_choose_limit_seconds=0x153c;
        public static final int picture_choose_max_seconds=0x153d;
        public static final int picture_choose_min_seconds=0x153e;
        public static final int picture_completed=0x153f;
        public static final int picture_confirm=0x1540;
        public static final int picture_data_exception=0x1541;
        public static final int picture_data_null=0x1542;
        public static final int picture_done=0x1543;
        public static final int picture_done_front_num=0x1544;
        public static final int picture_empty=0x1545;
        public static final int picture_empty_audio_title=0x1546;
        public static final int picture_empty_title=0x1547;
        public static final int picture_error=0x1548;
        public static final int picture_gif_tag=0x1549;
        public static final int picture_go_setting=0x154a;
        public static final int picture_jurisdiction=0x154b;
        public static final int picture_know=0x154c;
        public static final int picture_long_chart=0x154d;
        public static final int picture_message_audio_max_num=0x154e;
        public static final int picture_message_max_num=0x154f;
        public static final int picture_message_video_max_num=0x1550;
        public static final int picture_min_img_num=0x1551;
        public static final int picture_min_video_num=0x1552;
        public static final int picture_not_crop_data=0x1553;
        public static final int picture_original_image=0x1554;
        public static final int picture_pause_audio=0x1555;
        public static final int picture_photo_camera=0x1556;
        public static final int picture_photo_pictures=0x1557;
        public static final int picture_photo_recording=0x1558;
        public static final int picture_photograph=0x1559;
        public static final int picture_play_audio=0x155a;
        public static final int picture_please=0x155b;
        public static final int picture_please_select=0x155c;
        public static final int picture_preview=0x155d;
        public static final int picture_preview_image_num=0x155e;
        public static final int picture_preview_num=0x155f;
        public static final int picture_prompt=0x1560;
        public static final int picture_prompt_content=0x1561;
        public static final int picture_quit_audio=0x1562;
        public static final int picture_record_video=0x1563;
        public static final int picture_recording_time_is_short=0x1564;
        public static final int picture_rule=0x1565;
        public static final int picture_save_error=0x1566;
        public static final int picture_save_success=0x1567;
        public static final int picture_select=0x1568;
        public static final int picture_send=0x1569;
        public static final int picture_send_num=0x156a;
        public static final int picture_stop_audio=0x156b;
        public static final int picture_take_picture=0x156c;
        public static final int picture_tape=0x156d;
        public static final int picture_video_error=0x156e;
        public static final int picture_video_toast=0x156f;
        public static final int picture_warning=0x1570;
        /**
         * push_cat_body (0x1571), push_cat_head and push_heartbeat_timer precede
         * rc_heartbeat_timer (0x1574) because "p" sorts before "r".
         */
        public static final int push_cat_body=0x1571;
        public static final int push_cat_head=0x1572;
        public static final int push_heartbeat_timer=0x1573;
        public static final int rc_heartbeat_timer=0x1574;
        public static final int rc_media_message_default_save_path=0x1575;
        public static final int search_menu_title=0x1576;
        public static final int status_bar_notification_info_overflow=0x1577;
        public static final int text=0x1578;
        public static final int tips_not_wifi=0x1579;
        public static final int tips_not_wifi_cancel=0x157a;
        public static final int tips_not_wifi_confirm=0x157b;
        public static final int too_many_files_tips=0x157c;
        public static final int tray__authority=0x157d;
        /**
         * The ucrop_ strings take 0x157e–0x1586.
         */
        public static final int ucrop_crop=0x157e;
        public static final int ucrop_error_input_data_is_absent=0x157f;
        public static final int ucrop_gif_tag=0x1580;
        public static final int ucrop_label_edit_photo=0x1581;
        public static final int ucrop_label_original=0x1582;
        public static final int ucrop_menu_crop=0x1583;
        public static final int ucrop_mutate_exception_hint=0x1584;
        public static final int ucrop_rotate=0x1585;
        public static final int ucrop_scale=0x1586;
        /**
         * The upsdk_ strings form the last run, 23 values from 0x1587 to 0x159d.
         */
        public static final int upsdk_app_download_info_new=0x1587;
        public static final int upsdk_app_download_installing=0x1588;
        public static final int upsdk_app_size=0x1589;
        public static final int upsdk_app_version=0x158a;
        public static final int upsdk_appstore_install=0x158b;
        public static final int upsdk_cancel=0x158c;
        public static final int upsdk_checking_update_prompt=0x158d;
        public static final int upsdk_choice_update=0x158e;
        public static final int upsdk_detail=0x158f;
        public static final int upsdk_getting_message_fail_prompt_toast=0x1590;
        public static final int upsdk_mobile_dld_warn=0x1591;
        public static final int upsdk_no_available_network_prompt_toast=0x1592;
        public static final int upsdk_ota_app_name=0x1593;
        public static final int upsdk_ota_cancel=0x1594;
        public static final int upsdk_ota_force_cancel_new=0x1595;
        public static final int upsdk_ota_notify_updatebtn=0x1596;
        public static final int upsdk_ota_title=0x1597;
        public static final int upsdk_storage_utils=0x1598;
        public static final int upsdk_store_url=0x1599;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex=0x159a;
        public static final int upsdk_third_app_dl_install_failed=0x159b;
        public static final int upsdk_third_app_dl_sure_cancel_download=0x159c;
        /**
         * 0x159d (5533) is the highest string value. The style class starts at 5534.
         */
        public static final int upsdk_update_check_no_new_version=0x159d;
    }

    /**
     * Holds a single value, 0x1403 (5123), one below the first string value.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description=0x1403;
    }

    /**
     * Holds a single value, 0x1402 (5122), one below the plurals entry.
     */
    public static final class menu {
        public static final int ucrop_menu_activity=0x1402;
    }

    /**
     * Holds 410 values, 0x120d (4621) to 0x13a6 (5030), one per line in character order of the
     * names.
     */
    public static final class layout {
        /**
         * The abc_ layouts run 0x120d–0x1228 and come first because "ab" sorts before "ac".
         */
        public static final int abc_action_bar_title_item=0x120d;
        public static final int abc_action_bar_up_container=0x120e;
        public static final int abc_action_menu_item_layout=0x120f;
        public static final int abc_action_menu_layout=0x1210;
        public static final int abc_action_mode_bar=0x1211;
        public static final int abc_action_mode_close_item_material=0x1212;
        public static final int abc_activity_chooser_view=0x1213;
        public static final int abc_activity_chooser_view_list_item=0x1214;
        public static final int abc_alert_dialog_button_bar_material=0x1215;
        public static final int abc_alert_dialog_material=0x1216;
        public static final int abc_alert_dialog_title_material=0x1217;
        public static final int abc_cascading_menu_item_layout=0x1218;
        public static final int abc_dialog_title_material=0x1219;
        public static final int abc_expanded_menu_layout=0x121a;
        public static final int abc_list_menu_item_checkbox=0x121b;
        public static final int abc_list_menu_item_icon=0x121c;
        public static final int abc_list_menu_item_layout=0x121d;
        public static final int abc_list_menu_item_radio=0x121e;
        public static final int abc_popup_menu_header_item_layout=0x121f;
        public static final int abc_popup_menu_item_layout=0x1220;
        public static final int abc_screen_content_include=0x1221;
        public static final int abc_screen_simple=0x1222;
        public static final int abc_screen_simple_overlay_action_mode=0x1223;
        public static final int abc_screen_toolbar=0x1224;
        public static final int abc_search_dropdown_item_icons_2line=0x1225;
        public static final int abc_search_view=0x1226;
        public static final int abc_select_dialog_material=0x1227;
        public static final int abc_tooltip=0x1228;
        /**
         * The activity_ layouts (0x1229–0x122d) precede bga_, brvah_ and custom_dialog in plain
         * character order.
         */
        public static final int activity_endisable_service=0x1229;
        public static final int activity_forward_message=0x122a;
        public static final int activity_photo_transition_to=0x122b;
        public static final int activity_pic_preview=0x122c;
        public static final int activity_picture_selector=0x122d;
        public static final int bga_banner_item_image=0x122e;
        public static final int brvah_quick_view_load_more=0x122f;
        public static final int custom_dialog=0x1230;
        /**
         * The design_ layouts take 0x1231–0x123f. dialog_alert_view and dialog_single_choice
         * follow because "de" sorts before "di".
         */
        public static final int design_bottom_navigation_item=0x1231;
        public static final int design_bottom_sheet_dialog=0x1232;
        public static final int design_layout_snackbar=0x1233;
        public static final int design_layout_snackbar_include=0x1234;
        public static final int design_layout_tab_icon=0x1235;
        public static final int design_layout_tab_text=0x1236;
        public static final int design_menu_item_action_area=0x1237;
        public static final int design_navigation_item=0x1238;
        public static final int design_navigation_item_header=0x1239;
        public static final int design_navigation_item_separator=0x123a;
        public static final int design_navigation_item_subheader=0x123b;
        public static final int design_navigation_menu=0x123c;
        public static final int design_navigation_menu_item=0x123d;
        public static final int design_text_input_end_icon=0x123e;
        public static final int design_text_input_start_icon=0x123f;
        public static final int dialog_alert_view=0x1240;
        public static final int dialog_single_choice=0x1241;
        public static final int empty_file_list_file_picker=0x1242;
        /**
         * The esf_ layouts are the largest run, 293 values from 0x1243 (4675) to 0x1367 (4967).
         */
        public static final int esf_activity_agent_list=0x1243;
        public static final int esf_activity_agent_shop=0x1244;
        public static final int esf_activity_article_comment_detail=0x1245;
        public static final int esf_activity_ask_question=0x1246;
        public static final int esf_activity_baidu_location=0x1247;
        public static final int esf_activity_buy_house_news=0x1248;
        /**
         * esf_activity_buy_house_news (0x1248) precedes esf_activity_buy_house_news_detail
         * (0x1249) under the shorter-name-first rule that applies throughout.
         */
        public static final int esf_activity_buy_house_news_detail=0x1249;
        public static final int esf_activity_calculator_result=0x124a;
        public static final int esf_activity_circle_detail=0x124b;
        public static final int esf_activity_circle_list=0x124c;
        public static final int esf_activity_circle_list_child_layout=0x124d;
        public static final int esf_activity_circle_search=0x124e;
        public static final int esf_activity_commercial_loan_rate=0x124f;
        public static final int esf_activity_community_detail=0x1250;
        public static final int esf_activity_community_house_list=0x1251;
        public static final int esf_activity_community_info_map=0x1252;
        public static final int esf_activity_community_list=0x1253;
        public static final int esf_activity_draft=0x1254;
        public static final int esf_activity_firstpay=0x1255;
        public static final int esf_activity_house_detail=0x1256;
        public static final int esf_activity_house_list=0x1257;
        public static final int esf_activity_house_list_header=0x1258;
        public static final int esf_activity_house_on_map=0x1259;
        public static final int esf_activity_house_report=0x125a;
        public static final int esf_activity_http_record=0x125b;
        public static final int esf_activity_interlocution=0x125c;
        public static final int esf_activity_knowledge=0x125d;
        public static final int esf_activity_knowledge_detail=0x125e;
        public static final int esf_activity_lj_conversation=0x125f;
        public static final int esf_activity_lj_conversation_list=0x1260;
        public static final int esf_activity_loancalculato=0x1261;
        public static final int esf_activity_main=0x1262;
        public static final int esf_activity_map_search=0x1263;
        public static final int esf_activity_mine_attention=0x1264;
        public static final int esf_activity_mine_circle=0x1265;
        public static final int esf_activity_mine_options=0x1266;
        public static final int esf_activity_mine_question=0x1267;
        public static final int esf_activity_mine_topic=0x1268;
        public static final int esf_activity_new_search=0x1269;
        public static final int esf_activity_pdf_preview=0x126a;
        public static final int esf_activity_personal_shop=0x126b;
        public static final int esf_activity_personal_shop_album_scan=0x126c;
        public static final int esf_activity_photo_show=0x126d;
        public static final int esf_activity_pic_preview=0x126e;
        public static final int esf_activity_publish_feed=0x126f;
        public static final int esf_activity_question_report=0x1270;
        public static final int esf_activity_questionpushing=0x1271;
        public static final int esf_activity_repaymentdetail=0x1272;
        public static final int esf_activity_robot_conversation=0x1273;
        public static final int esf_activity_search_question=0x1274;
        public static final int esf_activity_select_community=0x1275;
        public static final int esf_activity_shop_evaluation=0x1276;
        public static final int esf_activity_shop_house_list=0x1277;
        public static final int esf_activity_title=0x1278;
        public static final int esf_activity_topic_detail=0x1279;
        public static final int esf_activity_topic_reply=0x127a;
        public static final int esf_activity_video_player=0x127b;
        public static final int esf_activity_webview_detail=0x127c;
        /**
         * The esf_activity_ entries end at 0x127c (4732), 58 values after 0x1243.
         * esf_chat_message_parent_lay follows because "ch" sorts after "ac".
         */
        public static final int esf_chat_message_parent_lay=0x127d;
        public static final int esf_community_detail_bottom=0x127e;
        public static final int esf_community_detail_child1=0x127f;
        public static final int esf_community_detail_evaluation=0x1280;
        public static final int esf_community_detail_house_list=0x1281;
        public static final int esf_community_detail_map=0x1282;
        public static final int esf_community_detail_title=0x1283;
        public static final int esf_community_hx_activity=0x1284;
        public static final int esf_deal_record_layout=0x1285;
        /**
         * The esf_dialog_ layouts take 0x1286–0x128c, between esf_deal_record_layout and
         * esf_expand_tab_line.
         */
        public static final int esf_dialog_bottom_share=0x1286;
        public static final int esf_dialog_comment=0x1287;
        public static final int esf_dialog_house_agent=0x1288;
        public static final int esf_dialog_json_show=0x1289;
        public static final int esf_dialog_map_district=0x128a;
        public static final int esf_dialog_multi_row=0x128b;
        public static final int esf_dialog_wheel=0x128c;
        public static final int esf_expand_tab_line=0x128d;
        public static final int esf_feedback_layout=0x128e;
        public static final int esf_fnj_horizontal_btn_dialog=0x128f;
        public static final int esf_footer=0x1290;
        public static final int esf_footer_load_more=0x1291;
        /**
         * The esf_fragment_ layouts take 22 values, 0x1292–0x12a7.
         */
        public static final int esf_fragment_attention_community=0x1292;
        public static final int esf_fragment_attention_fans=0x1293;
        public static final int esf_fragment_attention_house=0x1294;
        public static final int esf_fragment_attention_topic=0x1295;
        public static final int esf_fragment_base=0x1296;
        public static final int esf_fragment_community_list=0x1297;
        public static final int esf_fragment_deal_list=0x1298;
        public static final int esf_fragment_equlsejin=0x1299;
        public static final int esf_fragment_equlsexi=0x129a;
        public static final int esf_fragment_feed_list=0x129b;
        public static final int esf_fragment_house_list=0x129c;
        public static final int esf_fragment_house_on_map=0x129d;
        public static final int esf_fragment_leju_web_view=0x129e;
        public static final int esf_fragment_map_search=0x129f;
        public static final int esf_fragment_map_search_house=0x12a0;
        public static final int esf_fragment_new_esf_home=0x12a1;
        public static final int esf_fragment_new_search=0x12a2;
        public static final int esf_fragment_newmine=0x12a3;
        public static final int esf_fragment_personal_shop_album=0x12a4;
        public static final int esf_fragment_personal_shop_video=0x12a5;
        public static final int esf_fragment_shop_house_list=0x12a6;
        public static final int esf_fragment_web_view=0x12a7;
        /**
         * The esf_header_ layouts (0x12a8–0x12ad) precede the esf_home_ and esf_house_ layouts in
         * character order.
         */
        public static final int esf_header_banner=0x12a8;
        public static final int esf_header_circle_detail=0x12a9;
        public static final int esf_header_fragment_personal_shop_video=0x12aa;
        public static final int esf_header_shop_detail=0x12ab;
        public static final int esf_header_shop_evaluation=0x12ac;
        public static final int esf_header_shop_home=0x12ad;
        public static final int esf_home_ask_item=0x12ae;
        public static final int esf_home_news_item=0x12af;
        public static final int esf_home_region_item=0x12b0;
        public static final int esf_house_detail_agent=0x12b1;
        public static final int esf_house_detail_bottom=0x12b2;
        public static final int esf_house_detail_child1=0x12b3;
        public static final int esf_house_detail_child2=0x12b4;
        public static final int esf_house_detail_community_info=0x12b5;
        public static final int esf_house_dialog=0x12b6;
        /**
         * The esf_item_ layouts hold 120 values, 0x12b7 (4791) to 0x132e (4910).
         */
        public static final int esf_item_address_header=0x12b7;
        public static final int esf_item_agent_call=0x12b8;
        public static final int esf_item_agent_evaluation=0x12b9;
        public static final int esf_item_agent_list=0x12ba;
        public static final int esf_item_agent_tags=0x12bb;
        public static final int esf_item_agent_tags_looper=0x12bc;
        public static final int esf_item_allgroup=0x12bd;
        public static final int esf_item_answer=0x12be;
        public static final int esf_item_article_comment_detail=0x12bf;
        public static final int esf_item_attention_agent=0x12c0;
        public static final int esf_item_attention_community=0x12c1;
        public static final int esf_item_attenttion_fans=0x12c2;
        public static final int esf_item_buy_house_news=0x12c3;
        public static final int esf_item_buy_news_detail=0x12c4;
        public static final int esf_item_child_house_attention=0x12c5;
        public static final int esf_item_circle_list=0x12c6;
        public static final int esf_item_comment_include=0x12c7;
        public static final int esf_item_comment_tag=0x12c8;
        public static final int esf_item_commercialloanrate=0x12c9;
        public static final int esf_item_community=0x12ca;
        public static final int esf_item_community_all_deal=0x12cb;
        public static final int esf_item_community_all_hx=0x12cc;
        public static final int esf_item_community_all_hx_new=0x12cd;
        public static final int esf_item_community_apply_message=0x12ce;
        public static final int esf_item_community_card_message=0x12cf;
        public static final int esf_item_community_deal=0x12d0;
        public static final int esf_item_community_desc=0x12d1;
        public static final int esf_item_community_hx=0x12d2;
        public static final int esf_item_community_invite_message=0x12d3;
        public static final int esf_item_community_question_message=0x12d4;
        public static final int esf_item_community_report_message=0x12d5;
        public static final int esf_item_community_video=0x12d6;
        public static final int esf_item_data_base=0x12d7;
        public static final int esf_item_data_house=0x12d8;
        public static final int esf_item_data_house_tag=0x12d9;
        public static final int esf_item_data_img=0x12da;
        public static final int esf_item_data_news=0x12db;
        public static final int esf_item_data_tag=0x12dc;
        public static final int esf_item_data_text=0x12dd;
        public static final int esf_item_data_text_img=0x12de;
        public static final int esf_item_data_video=0x12df;
        public static final int esf_item_deal=0x12e0;
        public static final int esf_item_deal_menu=0x12e1;
        public static final int esf_item_detail_pic=0x12e2;
        public static final int esf_item_district_business=0x12e3;
        public static final int esf_item_esf_home_menu=0x12e4;
        public static final int esf_item_esf_know_question=0x12e5;
        public static final int esf_item_evaluation=0x12e6;
        public static final int esf_item_evaluation_tag=0x12e7;
        public static final int esf_item_find_circle=0x12e8;
        public static final int esf_item_firstpayrate=0x12e9;
        public static final int esf_item_gride_options=0x12ea;
        public static final int esf_item_home_ask=0x12eb;
        public static final int esf_item_home_header_menu=0x12ec;
        public static final int esf_item_home_know_info=0x12ed;
        public static final int esf_item_home_recommend_community=0x12ee;
        public static final int esf_item_home_recommend_house=0x12ef;
        public static final int esf_item_home_region_list=0x12f0;
        public static final int esf_item_home_region_tag=0x12f1;
        public static final int esf_item_home_topic_info=0x12f2;
        public static final int esf_item_home_viewflipper=0x12f3;
        public static final int esf_item_house_agent=0x12f4;
        public static final int esf_item_house_attention=0x12f5;
        public static final int esf_item_house_auction=0x12f6;
        public static final int esf_item_house_check_code=0x12f7;
        public static final int esf_item_house_config=0x12f8;
        public static final int esf_item_house_cpc=0x12f9;
        public static final int esf_item_house_info=0x12fa;
        /**
         * esf_item_house_list (0x12fb) precedes esf_item_house_list_banner (0x12fc) and the other
         * house_list_ names because a name sorts before any longer name starting with it.
         */
        public static final int esf_item_house_list=0x12fb;
        public static final int esf_item_house_list_banner=0x12fc;
        public static final int esf_item_house_list_icon=0x12fd;
        public static final int esf_item_house_list_subject=0x12fe;
        public static final int esf_item_house_list_tag=0x12ff;
        public static final int esf_item_house_options=0x1300;
        public static final int esf_item_house_top=0x1301;
        /**
         * esf_item_housedetailmessage (0x1302) comes after esf_item_house_top (0x1301) because "_"
         * has a lower code than "d".
         */
        public static final int esf_item_housedetailmessage=0x1302;
        public static final int esf_item_http_record=0x1303;
        public static final int esf_item_knowledge=0x1304;
        public static final int esf_item_menu_multi=0x1305;
        public static final int esf_item_menu_single=0x1306;
        public static final int esf_item_mine_circle=0x1307;
        public static final int esf_item_mine_question=0x1308;
        public static final int esf_item_mine_reply=0x1309;
        public static final int esf_item_mine_topic=0x130a;
        public static final int esf_item_multi_row_dialog=0x130b;
        public static final int esf_item_nearby_community=0x130c;
        public static final int esf_item_nearby_community_new=0x130d;
        public static final int esf_item_news=0x130e;
        public static final int esf_item_personal_shop_video_house=0x130f;
        public static final int esf_item_personal_shop_video_introduction=0x1310;
        public static final int esf_item_pinnedsection=0x1311;
        public static final int esf_item_popwindow=0x1312;
        public static final int esf_item_publish_draft=0x1313;
        public static final int esf_item_publish_img=0x1314;
        public static final int esf_item_publish_tag=0x1315;
        public static final int esf_item_question=0x1316;
        public static final int esf_item_question_img=0x1317;
        public static final int esf_item_question_option=0x1318;
        public static final int esf_item_question_option_child=0x1319;
        public static final int esf_item_question_record=0x131a;
        public static final int esf_item_radiobutton_line=0x131b;
        public static final int esf_item_recommend_community=0x131c;
        public static final int esf_item_recommend_esf=0x131d;
        public static final int esf_item_recommend_esf_rent=0x131e;
        public static final int esf_item_recommend_rent=0x131f;
        public static final int esf_item_relevant_question=0x1320;
        public static final int esf_item_report=0x1321;
        public static final int esf_item_report_tag=0x1322;
        public static final int esf_item_robot_question=0x1323;
        public static final int esf_item_robot_tag=0x1324;
        public static final int esf_item_search_circle=0x1325;
        public static final int esf_item_search_gv=0x1326;
        public static final int esf_item_search_tags=0x1327;
        public static final int esf_item_search_topnews=0x1328;
        public static final int esf_item_shop_house=0x1329;
        public static final int esf_item_shop_photo=0x132a;
        public static final int esf_item_tag_list_community=0x132b;
        public static final int esf_item_tag_list_icon=0x132c;
        public static final int esf_item_topic_comment=0x132d;
        public static final int esf_item_topic_comment_child=0x132e;
        /**
         * esf_label (0x132f) and the esf_layout_ names follow the esf_item_ run because "l" sorts
         * after "i".
         */
        public static final int esf_label=0x132f;
        public static final int esf_layout_alert_dialog=0x1330;
        public static final int esf_layout_circle_bottom=0x1331;
        public static final int esf_layout_community_list_header=0x1332;
        public static final int esf_layout_empty=0x1333;
        public static final int esf_layout_home_search=0x1334;
        public static final int esf_layout_house_list_empty=0x1335;
        public static final int esf_layout_house_list_header=0x1336;
        public static final int esf_layout_interlocution_header=0x1337;
        public static final int esf_layout_interlocution_search=0x1338;
        public static final int esf_layout_knowledge_tab_group=0x1339;
        /**
         * esf_layout_maker (0x133a) precedes the esf_layout_marker_ names because "mak" sorts
         * before "mar".
         */
        public static final int esf_layout_maker=0x133a;
        public static final int esf_layout_marker_agent=0x133b;
        public static final int esf_layout_marker_agent_small=0x133c;
        public static final int esf_layout_marker_building=0x133d;
        public static final int esf_layout_marker_home=0x133e;
        public static final int esf_layout_marker_house=0x133f;
        public static final int esf_layout_marker_sina=0x1340;
        public static final int esf_layout_new_home_header=0x1341;
        public static final int esf_layout_permission_dialog=0x1342;
        public static final int esf_layout_shop_bottom=0x1343;
        /**
         * The esf_listitem_ layouts take 0x1344–0x1346, and esf_listview_refresh_footer (0x1347)
         * follows because "listi" sorts before "listv".
         */
        public static final int esf_listitem_deal_record=0x1344;
        public static final int esf_listitem_house=0x1345;
        public static final int esf_listitem_room_type=0x1346;
        public static final int esf_listview_refresh_footer=0x1347;
        public static final int esf_loading=0x1348;
        public static final int esf_map_info_show=0x1349;
        /**
         * esf_map_maker_layout_1 (0x134a) sorts after esf_map_info_show, and the esf_menu_ layouts
         * (0x134b–0x1354) follow.
         */
        public static final int esf_map_maker_layout_1=0x134a;
        public static final int esf_menu_cumtom_tree=0x134b;
        public static final int esf_menu_house_type=0x134c;
        public static final int esf_menu_more_custom=0x134d;
        public static final int esf_menu_multi_custom=0x134e;
        public static final int esf_menu_multi_option_item=0x134f;
        public static final int esf_menu_multi_select=0x1350;
        public static final int esf_menu_option_item=0x1351;
        public static final int esf_menu_price=0x1352;
        public static final int esf_menu_single_select=0x1353;
        public static final int esf_menu_subway=0x1354;
        public static final int esf_point_header_footer=0x1355;
        public static final int esf_popup_select_item=0x1356;
        public static final int esf_push_list_header=0x1357;
        public static final int esf_radio_button_knowledge_cate=0x1358;
        public static final int esf_radio_button_knowledge_tab=0x1359;
        public static final int esf_radiobtn_record_menu=0x135a;
        public static final int esf_room_type=0x135b;
        public static final int esf_search_keyword_item_layout=0x135c;
        public static final int esf_search_nearby_item_layout=0x135d;
        public static final int esf_text_bubble=0x135e;
        public static final int esf_topic_comment_header=0x135f;
        /**
         * The esf_view_ layouts (0x1360–0x1367) end the esf_ run. esf_view_line (0x1361) precedes
         * esf_view_line_10dp (0x1362) under the shorter-name-first rule.
         */
        public static final int esf_view_custom_empty=0x1360;
        public static final int esf_view_line=0x1361;
        public static final int esf_view_line_10dp=0x1362;
        public static final int esf_view_line_horizontal=0x1363;
        public static final int esf_view_line_margin=0x1364;
        public static final int esf_view_loading=0x1365;
        public static final int esf_view_map_bubble=0x1366;
        public static final int esf_view_toast_img=0x1367;
        /**
         * hms_download_progress (0x1368) lies between the esf_ run and the im_ layouts.
         */
        public static final int hms_download_progress=0x1368;
        /**
         * The im_ layouts span 38 values, 0x1369–0x138e.
         */
        public static final int im_bottom_dialog_view=0x1369;
        public static final int im_empty_view=0x136a;
        public static final int im_ext_actions_container=0x136b;
        public static final int im_ext_emoji_grid_view=0x136c;
        public static final int im_ext_emoji_item=0x136d;
        public static final int im_ext_emoji_pager=0x136e;
        public static final int im_ext_emoticon_tab_container=0x136f;
        public static final int im_ext_emoticon_tab_item=0x1370;
        public static final int im_ext_extension_bar=0x1371;
        public static final int im_ext_extension_bar_item=0x1372;
        public static final int im_ext_indicator=0x1373;
        public static final int im_ext_input_edit_text=0x1374;
        public static final int im_ext_phrases_list_item=0x1375;
        public static final int im_ext_phrases_pager=0x1376;
        public static final int im_ext_plugin_grid_view=0x1377;
        public static final int im_ext_plugin_item=0x1378;
        public static final int im_ext_plugin_pager=0x1379;
        public static final int im_ext_voice_input=0x137a;
        public static final int im_fragment_conversation=0x137b;
        public static final int im_fragment_conversation_list=0x137c;
        public static final int im_input_img_popup=0x137d;
        public static final int im_item_conversation=0x137e;
        public static final int im_item_conversation_list=0x137f;
        public static final int im_item_file_message=0x1380;
        public static final int im_item_forward_conversation=0x1381;
        public static final int im_item_hide_tag_message=0x1382;
        public static final int im_item_im_bottom_dialog=0x1383;
        public static final int im_item_image_message=0x1384;
        public static final int im_item_infontf_message=0x1385;
        public static final int im_item_location_message=0x1386;
        public static final int im_item_notification_message=0x1387;
        public static final int im_item_silence_message=0x1388;
        public static final int im_item_text_message=0x1389;
        public static final int im_item_unknown_message=0x138a;
        public static final int im_item_voice_message=0x138b;
        public static final int im_load_more_view=0x138c;
        public static final int im_prompt_view=0x138d;
        public static final int im_wi_vo_popup=0x138e;
        /**
         * The item_ layouts take 0x138f–0x1393. The layout_tab names follow, with layout_tab
         * (0x1394) preceding layout_tab_bottom.
         */
        public static final int item_choice_checkmark_dialog=0x138f;
        public static final int item_choice_dialog=0x1390;
        public static final int item_list_file_picker=0x1391;
        public static final int item_nav_file_picker=0x1392;
        public static final int item_single_choise_list_file_picker=0x1393;
        public static final int layout_tab=0x1394;
        public static final int layout_tab_bottom=0x1395;
        public static final int layout_tab_left=0x1396;
        public static final int layout_tab_right=0x1397;
        public static final int layout_tab_segment=0x1398;
        public static final int layout_tab_top=0x1399;
        /**
         * main_activity_for_file_picker (0x139a) precedes the mtrl_ layouts because "ma" sorts
         * before "mt".
         */
        public static final int main_activity_for_file_picker=0x139a;
        public static final int mtrl_alert_dialog=0x139b;
        public static final int mtrl_alert_dialog_actions=0x139c;
        public static final int mtrl_alert_dialog_title=0x139d;
        public static final int mtrl_alert_select_dialog_item=0x139e;
        public static final int mtrl_alert_select_dialog_multichoice=0x139f;
        public static final int mtrl_alert_select_dialog_singlechoice=0x13a0;
        public static final int mtrl_calendar_day=0x13a1;
        public static final int mtrl_calendar_day_of_week=0x13a2;
        public static final int mtrl_calendar_days_of_week=0x13a3;
        public static final int mtrl_calendar_horizontal=0x13a4;
        public static final int mtrl_calendar_month=0x13a5;
        /**
         * 0x13a6 (5030) is the highest layout value.
         */
        public static final int mtrl_calendar_month_labeled=0x13a6;
    }

    /**
     * The lowest-numbered class, with three values, 105–107.
     */
    public static final class attr {
        /**
         * IMEllipsizeIndex (105) precedes IMEllipsizeText (106) because "I" sorts before "T".
         * IMMaxWidth (107) follows because "M" sorts after "E".
         */
        public static final int IMEllipsizeIndex = 105;
        public static final int IMEllipsizeText = 106;
        public static final int IMMaxWidth = 107;
    }

    /**
     * Six values, 1202–1207. The last is one below color's first value, 1208.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1202;
        public static final int abc_allow_stacked_button_bar = 1203;
        public static final int abc_config_actionMenuItemAllCaps = 1204;
        public static final int mtrl_btn_textappearance_all_caps = 1205;
        /**
         * rc_extension_history (1206) precedes rc_typing_status (1207).
         */
        public static final int rc_extension_history = 1206;
        public static final int rc_typing_status = 1207;
    }

    /**
     * Holds 409 values, 1208 to 1616, one per line in character order of the names.
     */
    public static final class color {
        /**
         * The abc_ colors take 1208–1233.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1208;
        public static final int abc_background_cache_hint_selector_material_light = 1209;
        public static final int abc_btn_colored_borderless_text_material = 1210;
        public static final int abc_btn_colored_text_material = 1211;
        public static final int abc_color_highlight_material = 1212;
        public static final int abc_decor_view_status_guard = 1213;
        public static final int abc_decor_view_status_guard_light = 1214;
        public static final int abc_hint_foreground_material_dark = 1215;
        public static final int abc_hint_foreground_material_light = 1216;
        public static final int abc_input_method_navigation_guard = 1217;
        public static final int abc_primary_text_disable_only_material_dark = 1218;
        public static final int abc_primary_text_disable_only_material_light = 1219;
        public static final int abc_primary_text_material_dark = 1220;
        public static final int abc_primary_text_material_light = 1221;
        public static final int abc_search_url_text = 1222;
        public static final int abc_search_url_text_normal = 1223;
        public static final int abc_search_url_text_pressed = 1224;
        public static final int abc_search_url_text_selected = 1225;
        public static final int abc_secondary_text_material_dark = 1226;
        public static final int abc_secondary_text_material_light = 1227;
        public static final int abc_tint_btn_checkable = 1228;
        public static final int abc_tint_default = 1229;
        public static final int abc_tint_edittext = 1230;
        public static final int abc_tint_seek_thumb = 1231;
        public static final int abc_tint_spinner = 1232;
        public static final int abc_tint_switch_track = 1233;
        public static final int accent_material_dark = 1234;
        public static final int accent_material_light = 1235;
        public static final int androidx_core_ripple_material_light = 1236;
        public static final int androidx_core_secondary_text_default_material_light = 1237;
        public static final int background_floating_material_dark = 1238;
        public static final int background_floating_material_light = 1239;
        public static final int background_material_dark = 1240;
        public static final int background_material_light = 1241;
        public static final int background_tab_pressed = 1242;
        public static final int bg_gray = 1243;
        public static final int bg_gray_dark = 1244;
        public static final int black = 1245;
        public static final int blue_text = 1246;
        public static final int bright_foreground_disabled_material_dark = 1247;
        public static final int bright_foreground_disabled_material_light = 1248;
        public static final int bright_foreground_inverse_material_dark = 1249;
        public static final int bright_foreground_inverse_material_light = 1250;
        public static final int bright_foreground_material_dark = 1251;
        public static final int bright_foreground_material_light = 1252;
        public static final int button_material_dark = 1253;
        public static final int button_material_light = 1254;
        public static final int cardview_dark_background = 1255;
        public static final int cardview_light_background = 1256;
        public static final int cardview_shadow_end_color = 1257;
        public static final int cardview_shadow_start_color = 1258;
        public static final int checkbox_themeable_attribute_color = 1259;
        public static final int click_press = 1260;
        /**
         * colorAccent (1261), colorPrimary and colorPrimaryDark follow click_press (1260) because
         * "cl" sorts before "co".
         */
        public static final int colorAccent = 1261;
        public static final int colorPrimary = 1262;
        public static final int colorPrimaryDark = 1263;
        /**
         * crane_ (1264–1274), rail_ (1509–1519), reply_ (1521–1531) and shrine_ (1540–1550) are
         * parallel sets of 11 entries each with matching suffixes. An entry keeps the same offset
         * in every set: _swl_color_3 is base+6, giving 1270, 1515, 1527 and 1546. The style class
         * holds FilePickerTheme entries with the same four words.
         */
        public static final int crane_button_focus = 1264;
        public static final int crane_color_accent = 1265;
        public static final int crane_color_primary = 1266;
        public static final int crane_color_primary_dark = 1267;
        public static final int crane_swl_color_1 = 1268;
        public static final int crane_swl_color_2 = 1269;
        public static final int crane_swl_color_3 = 1270;
        public static final int crane_swl_color_4 = 1271;
        public static final int crane_swl_color_5 = 1272;
        /**
         * crane_textColor_Primary (1273) precedes crane_text_color (1274) because "C" has a lower
         * code than "_".
         */
        public static final int crane_textColor_Primary = 1273;
        public static final int crane_text_color = 1274;
        public static final int dark_gray = 1275;
        public static final int design_bottom_navigation_shadow_color = 1276;
        public static final int design_box_stroke_color = 1277;
        /**
         * The design_dark_default_color_ set (1278–1290) and the design_default_color_ set
         * (1291–1303) hold the same 13 suffixes. Matching entries differ by 13, for example
         * primary at 1285 and 1298.
         */
        public static final int design_dark_default_color_background = 1278;
        public static final int design_dark_default_color_error = 1279;
        public static final int design_dark_default_color_on_background = 1280;
        public static final int design_dark_default_color_on_error = 1281;
        public static final int design_dark_default_color_on_primary = 1282;
        public static final int design_dark_default_color_on_secondary = 1283;
        public static final int design_dark_default_color_on_surface = 1284;
        public static final int design_dark_default_color_primary = 1285;
        public static final int design_dark_default_color_primary_dark = 1286;
        public static final int design_dark_default_color_primary_variant = 1287;
        public static final int design_dark_default_color_secondary = 1288;
        public static final int design_dark_default_color_secondary_variant = 1289;
        public static final int design_dark_default_color_surface = 1290;
        public static final int design_default_color_background = 1291;
        public static final int design_default_color_error = 1292;
        public static final int design_default_color_on_background = 1293;
        public static final int design_default_color_on_error = 1294;
        public static final int design_default_color_on_primary = 1295;
        public static final int design_default_color_on_secondary = 1296;
        public static final int design_default_color_on_surface = 1297;
        public static final int design_default_color_primary = 1298;
        public static final int design_default_color_primary_dark = 1299;
        public static final int design_default_color_primary_variant = 1300;
        public static final int design_default_color_secondary = 1301;
        public static final int design_default_color_secondary_variant = 1302;
        public static final int design_default_color_surface = 1303;
        public static final int design_error = 1304;
        public static final int design_fab_shadow_end_color = 1305;
        public static final int design_fab_shadow_mid_color = 1306;
        public static final int design_fab_shadow_start_color = 1307;
        public static final int design_fab_stroke_end_inner_color = 1308;
        public static final int design_fab_stroke_end_outer_color = 1309;
        public static final int design_fab_stroke_top_inner_color = 1310;
        public static final int design_fab_stroke_top_outer_color = 1311;
        public static final int design_icon_tint = 1312;
        public static final int design_snackbar_background_color = 1313;
        public static final int dialog_divider = 1314;
        public static final int dialog_normal_white = 1315;
        public static final int dialog_selected_white = 1316;
        public static final int dim_foreground_disabled_material_dark = 1317;
        public static final int dim_foreground_disabled_material_light = 1318;
        public static final int dim_foreground_material_dark = 1319;
        public static final int dim_foreground_material_light = 1320;
        /**
         * The drop_down_menu_ colors take 1321–1325.
         */
        public static final int drop_down_menu_maskColor = 1321;
        public static final int drop_down_menu_textCompleteColor = 1322;
        public static final int drop_down_menu_textDefaultColor = 1323;
        public static final int drop_down_menu_textSelectedColor = 1324;
        public static final int drop_down_menu_textUnselectedColor = 1325;
        /**
         * Names sort by character, not by numeric value, so the gray_1, gray_10 and gray_7 entries
         * receive 1326, 1327 and 1328 in that order. The upsdk_color_gray_ trio near the end
         * follows the same pattern.
         */
        public static final int emui_color_gray_1 = 1326;
        public static final int emui_color_gray_10 = 1327;
        public static final int emui_color_gray_7 = 1328;
        public static final int error_color_material_dark = 1329;
        public static final int error_color_material_light = 1330;
        public static final int foreground_material_dark = 1331;
        public static final int foreground_material_light = 1332;
        public static final int glide_image_bg = 1333;
        public static final int glide_placeholder = 1334;
        /**
         * gray (1335), gray2 (1336), gray3 (1337) and gray_text (1338) are ordered that way
         * because digits have lower codes than "_". green (1339) and grey (1340) follow.
         */
        public static final int gray = 1335;
        public static final int gray2 = 1336;
        public static final int gray3 = 1337;
        public static final int gray_text = 1338;
        public static final int green = 1339;
        public static final int grey = 1340;
        public static final int half_black = 1341;
        public static final int half_blue = 1342;
        public static final int half_white = 1343;
        public static final int highlighted_text_material_dark = 1344;
        public static final int highlighted_text_material_light = 1345;
        /**
         * The im_ colors take 1346–1363.
         */
        public static final int im_bg_gray = 1346;
        public static final int im_bg_gray_dark = 1347;
        public static final int im_divider_color = 1348;
        public static final int im_divider_line = 1349;
        public static final int im_draft_color = 1350;
        public static final int im_extension_normal = 1351;
        public static final int im_line_gray = 1352;
        public static final int im_mentioned_color = 1353;
        public static final int im_text_black = 1354;
        public static final int im_text_gray = 1355;
        public static final int im_text_gray_dark = 1356;
        public static final int im_text_red = 1357;
        public static final int im_them_color = 1358;
        public static final int im_voice_cancel = 1359;
        public static final int im_voice_color = 1360;
        public static final int im_voice_color_left = 1361;
        public static final int im_voice_color_right = 1362;
        public static final int im_white = 1363;
        public static final int item_pinned_bg = 1364;
        public static final int light_gray = 1365;
        public static final int light_green = 1366;
        public static final int line_gray = 1367;
        public static final int list_divider_color = 1368;
        public static final int listitem_press = 1369;
        /**
         * Within the material_grey_ entries, material_grey_50 (1377) comes after material_grey_300
         * (1376) because "5" sorts after "3".
         */
        public static final int material_blue_grey_800 = 1370;
        public static final int material_blue_grey_900 = 1371;
        public static final int material_blue_grey_950 = 1372;
        public static final int material_deep_teal_200 = 1373;
        public static final int material_deep_teal_500 = 1374;
        public static final int material_grey_100 = 1375;
        public static final int material_grey_300 = 1376;
        public static final int material_grey_50 = 1377;
        public static final int material_grey_600 = 1378;
        public static final int material_grey_800 = 1379;
        public static final int material_grey_850 = 1380;
        public static final int material_grey_900 = 1381;
        /**
         * The material_on_ colors (1382–1391) are ordered by the word after on_: background,
         * primary, surface.
         */
        public static final int material_on_background_disabled = 1382;
        public static final int material_on_background_emphasis_high_type = 1383;
        public static final int material_on_background_emphasis_medium = 1384;
        public static final int material_on_primary_disabled = 1385;
        public static final int material_on_primary_emphasis_high_type = 1386;
        public static final int material_on_primary_emphasis_medium = 1387;
        public static final int material_on_surface_disabled = 1388;
        public static final int material_on_surface_emphasis_high_type = 1389;
        public static final int material_on_surface_emphasis_medium = 1390;
        public static final int material_on_surface_stroke = 1391;
        public static final int material_slider_active_tick_marks_color = 1392;
        public static final int material_slider_active_track_color = 1393;
        public static final int material_slider_halo_color = 1394;
        public static final int material_slider_inactive_tick_marks_color = 1395;
        public static final int material_slider_inactive_track_color = 1396;
        public static final int material_slider_thumb_color = 1397;
        public static final int me_item_under_line_color = 1398;
        public static final int me_layout_back_color = 1399;
        /**
         * The mtrl_ colors take 1400–1450.
         */
        public static final int mtrl_bottom_nav_colored_item_tint = 1400;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1401;
        public static final int mtrl_bottom_nav_item_tint = 1402;
        public static final int mtrl_bottom_nav_ripple_color = 1403;
        public static final int mtrl_btn_bg_color_selector = 1404;
        public static final int mtrl_btn_ripple_color = 1405;
        public static final int mtrl_btn_stroke_color_selector = 1406;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1407;
        public static final int mtrl_btn_text_btn_ripple_color = 1408;
        public static final int mtrl_btn_text_color_disabled = 1409;
        public static final int mtrl_btn_text_color_selector = 1410;
        public static final int mtrl_btn_transparent_bg_color = 1411;
        public static final int mtrl_calendar_item_stroke_color = 1412;
        public static final int mtrl_calendar_selected_range = 1413;
        public static final int mtrl_card_view_foreground = 1414;
        public static final int mtrl_card_view_ripple = 1415;
        public static final int mtrl_chip_background_color = 1416;
        public static final int mtrl_chip_close_icon_tint = 1417;
        public static final int mtrl_chip_ripple_color = 1418;
        public static final int mtrl_chip_surface_color = 1419;
        public static final int mtrl_chip_text_color = 1420;
        public static final int mtrl_choice_chip_background_color = 1421;
        public static final int mtrl_choice_chip_ripple_color = 1422;
        public static final int mtrl_choice_chip_text_color = 1423;
        public static final int mtrl_error = 1424;
        public static final int mtrl_fab_bg_color_selector = 1425;
        public static final int mtrl_fab_icon_text_color_selector = 1426;
        public static final int mtrl_fab_ripple_color = 1427;
        public static final int mtrl_filled_background_color = 1428;
        public static final int mtrl_filled_icon_tint = 1429;
        public static final int mtrl_filled_stroke_color = 1430;
        public static final int mtrl_indicator_text_color = 1431;
        public static final int mtrl_navigation_item_background_color = 1432;
        public static final int mtrl_navigation_item_icon_tint = 1433;
        public static final int mtrl_navigation_item_text_color = 1434;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1435;
        public static final int mtrl_outlined_icon_tint = 1436;
        public static final int mtrl_outlined_stroke_color = 1437;
        public static final int mtrl_popupmenu_overlay_color = 1438;
        public static final int mtrl_scrim_color = 1439;
        public static final int mtrl_tabs_colored_ripple_color = 1440;
        public static final int mtrl_tabs_icon_color_selector = 1441;
        public static final int mtrl_tabs_icon_color_selector_colored = 1442;
        public static final int mtrl_tabs_legacy_text_color_selector = 1443;
        public static final int mtrl_tabs_ripple_color = 1444;
        public static final int mtrl_text_btn_text_color_selector = 1445;
        public static final int mtrl_textinput_default_box_stroke_color = 1446;
        public static final int mtrl_textinput_disabled_color = 1447;
        public static final int mtrl_textinput_filled_box_default_background_color = 1448;
        public static final int mtrl_textinput_focused_box_stroke_color = 1449;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1450;
        public static final int notification_action_color_filter = 1451;
        public static final int notification_icon_bg_color = 1452;
        public static final int notification_material_background_media_default_color = 1453;
        /**
         * The pdfViewPager_ colors take 1454–1457. pdfViewPager_ab_color precedes its _darker and
         * _lighter variants under the shorter-name-first rule.
         */
        public static final int pdfViewPager_ab_color = 1454;
        public static final int pdfViewPager_ab_color_darker = 1455;
        public static final int pdfViewPager_ab_color_lighter = 1456;
        public static final int pdfViewPager_background_color = 1457;
        /**
         * The picture_color_ names take 1458–1493. Their order comes only from the characters of
         * each suffix; for example, picture_color_20 (1458) precedes picture_color_20c064 (1459)
         * as the shorter name.
         */
        public static final int picture_color_20 = 1458;
        public static final int picture_color_20c064 = 1459;
        public static final int picture_color_394a3e = 1460;
        public static final int picture_color_4d = 1461;
        public static final int picture_color_4e4d4e = 1462;
        public static final int picture_color_529BeA = 1463;
        public static final int picture_color_53575e = 1464;
        public static final int picture_color_70 = 1465;
        public static final int picture_color_80 = 1466;
        public static final int picture_color_9b = 1467;
        public static final int picture_color_a83 = 1468;
        public static final int picture_color_aab2bd = 1469;
        public static final int picture_color_ba3 = 1470;
        public static final int picture_color_bfe85d = 1471;
        public static final int picture_color_black = 1472;
        public static final int picture_color_blue = 1473;
        public static final int picture_color_e = 1474;
        public static final int picture_color_e0ff6100 = 1475;
        public static final int picture_color_eb = 1476;
        public static final int picture_color_ec = 1477;
        public static final int picture_color_f0 = 1478;
        public static final int picture_color_f2 = 1479;
        public static final int picture_color_fa = 1480;
        public static final int picture_color_fa632d = 1481;
        public static final int picture_color_ff572e = 1482;
        public static final int picture_color_ffd042 = 1483;
        public static final int picture_color_ffe85d = 1484;
        public static final int picture_color_grey = 1485;
        public static final int picture_color_grey_3e = 1486;
        public static final int picture_color_half_grey = 1487;
        public static final int picture_color_half_white = 1488;
        public static final int picture_color_light_grey = 1489;
        public static final int picture_color_transparent = 1490;
        public static final int picture_color_transparent_e0db = 1491;
        public static final int picture_color_transparent_white = 1492;
        public static final int picture_color_white = 1493;
        /**
         * picture_list_text_color (1494) and picture_preview_text_color (1495) follow the
         * picture_color_ run because "l" and "p" sort after "c".
         */
        public static final int picture_list_text_color = 1494;
        public static final int picture_preview_text_color = 1495;
        public static final int primary_dark_material_dark = 1496;
        public static final int primary_dark_material_light = 1497;
        public static final int primary_material_dark = 1498;
        public static final int primary_material_light = 1499;
        public static final int primary_text_default_material_dark = 1500;
        public static final int primary_text_default_material_light = 1501;
        public static final int primary_text_disabled_material_dark = 1502;
        public static final int primary_text_disabled_material_light = 1503;
        public static final int question_ring_bg = 1504;
        public static final int question_ring_line = 1505;
        public static final int question_ring_text = 1506;
        public static final int question_round_bg = 1507;
        public static final int radiobutton_themeable_attribute_color = 1508;
        public static final int rail_button_focus = 1509;
        public static final int rail_color_accent = 1510;
        public static final int rail_color_primary = 1511;
        public static final int rail_color_primary_dark = 1512;
        public static final int rail_swl_color_1 = 1513;
        public static final int rail_swl_color_2 = 1514;
        public static final int rail_swl_color_3 = 1515;
        public static final int rail_swl_color_4 = 1516;
        public static final int rail_swl_color_5 = 1517;
        public static final int rail_textColor_Primary = 1518;
        public static final int rail_text_color = 1519;
        /**
         * red (1520) falls between the rail_ and reply_ sets because "rai" < "red" < "rep".
         */
        public static final int red = 1520;
        public static final int reply_button_focus = 1521;
        public static final int reply_color_accent = 1522;
        public static final int reply_color_primary = 1523;
        public static final int reply_color_primary_dark = 1524;
        public static final int reply_swl_color_1 = 1525;
        public static final int reply_swl_color_2 = 1526;
        public static final int reply_swl_color_3 = 1527;
        public static final int reply_swl_color_4 = 1528;
        public static final int reply_swl_color_5 = 1529;
        public static final int reply_textColor_Primary = 1530;
        public static final int reply_text_color = 1531;
        public static final int ripple_material_dark = 1532;
        public static final int ripple_material_light = 1533;
        public static final int secondary_text_default_material_dark = 1534;
        public static final int secondary_text_default_material_light = 1535;
        public static final int secondary_text_disabled_material_dark = 1536;
        public static final int secondary_text_disabled_material_light = 1537;
        /**
         * select_red (1538) precedes selector_text_black_white (1539) because "_" has a lower code
         * than "o".
         */
        public static final int select_red = 1538;
        public static final int selector_text_black_white = 1539;
        public static final int shrine_button_focus = 1540;
        public static final int shrine_color_accent = 1541;
        public static final int shrine_color_primary = 1542;
        public static final int shrine_color_primary_dark = 1543;
        public static final int shrine_swl_color_1 = 1544;
        public static final int shrine_swl_color_2 = 1545;
        public static final int shrine_swl_color_3 = 1546;
        public static final int shrine_swl_color_4 = 1547;
        public static final int shrine_swl_color_5 = 1548;
        public static final int shrine_textColor_Primary = 1549;
        public static final int shrine_text_color = 1550;
        /**
         * silver_gray (1551) and sky_blue (1552) precede style_color (1553) in "i", "k", "t"
         * order.
         */
        public static final int silver_gray = 1551;
        public static final int sky_blue = 1552;
        public static final int style_color = 1553;
        public static final int switch_thumb_disabled_material_dark = 1554;
        public static final int switch_thumb_disabled_material_light = 1555;
        public static final int switch_thumb_material_dark = 1556;
        public static final int switch_thumb_material_light = 1557;
        public static final int switch_thumb_normal_material_dark = 1558;
        public static final int switch_thumb_normal_material_light = 1559;
        public static final int test_mtrl_calendar_day = 1560;
        public static final int test_mtrl_calendar_day_selected = 1561;
        /**
         * The text_ colors with digit suffixes (1562–1565) sort before text_black because digits
         * have lower codes than letters.
         */
        public static final int text_333 = 1562;
        public static final int text_555 = 1563;
        public static final int text_666 = 1564;
        public static final int text_999 = 1565;
        public static final int text_black = 1566;
        public static final int text_black_color = 1567;
        public static final int text_blue = 1568;
        public static final int text_gray = 1569;
        public static final int text_gray_dark = 1570;
        public static final int text_menu_black = 1571;
        public static final int text_red = 1572;
        public static final int text_tag = 1573;
        public static final int text_trans = 1574;
        public static final int text_white = 1575;
        public static final int text_yellow = 1576;
        /**
         * The title_ colors take 1577–1580.
         */
        public static final int title_blue = 1577;
        public static final int title_gray = 1578;
        public static final int title_orange = 1579;
        public static final int title_red = 1580;
        public static final int tooltip_background_dark = 1581;
        public static final int tooltip_background_light = 1582;
        public static final int tran_bg_blue = 1583;
        public static final int transparent = 1584;
        public static final int transparent90_white = 1585;
        /**
         * The ucrop_color_ entries take 1586–1611, followed by ucrop_scale_text_view_selector
         * (1612). Some suffixes match picture_color_ names, but each field has its own number.
         */
        public static final int ucrop_color_active_aspect_ratio = 1586;
        public static final int ucrop_color_active_controls_color = 1587;
        public static final int ucrop_color_ba3 = 1588;
        public static final int ucrop_color_black = 1589;
        public static final int ucrop_color_blaze_orange = 1590;
        public static final int ucrop_color_crop_background = 1591;
        public static final int ucrop_color_default_crop_frame = 1592;
        public static final int ucrop_color_default_crop_grid = 1593;
        public static final int ucrop_color_default_dimmed = 1594;
        public static final int ucrop_color_default_logo = 1595;
        public static final int ucrop_color_ebony_clay = 1596;
        public static final int ucrop_color_ec = 1597;
        public static final int ucrop_color_heather = 1598;
        public static final int ucrop_color_inactive_aspect_ratio = 1599;
        public static final int ucrop_color_inactive_controls_color = 1600;
        public static final int ucrop_color_progress_wheel_line = 1601;
        public static final int ucrop_color_statusbar = 1602;
        public static final int ucrop_color_toolbar = 1603;
        public static final int ucrop_color_toolbar_widget = 1604;
        public static final int ucrop_color_white = 1605;
        public static final int ucrop_color_widget = 1606;
        public static final int ucrop_color_widget_active = 1607;
        public static final int ucrop_color_widget_background = 1608;
        public static final int ucrop_color_widget_rotate_angle = 1609;
        public static final int ucrop_color_widget_rotate_mid_line = 1610;
        public static final int ucrop_color_widget_text = 1611;
        public static final int ucrop_scale_text_view_selector = 1612;
        /**
         * upsdk_color_gray_1, _10 and _7 get 1613, 1614 and 1615, the same character-order pattern
         * as the other gray trio at 1326–1328.
         */
        public static final int upsdk_color_gray_1 = 1613;
        public static final int upsdk_color_gray_10 = 1614;
        public static final int upsdk_color_gray_7 = 1615;
        /**
         * white (1616) is the highest color value and sorts last, since "w" comes after "u".
         */
        public static final int white = 1616;
    }
}
