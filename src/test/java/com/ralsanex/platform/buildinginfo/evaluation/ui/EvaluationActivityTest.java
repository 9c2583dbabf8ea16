package com.ralsanex.platform.buildinginfo.evaluation.ui;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {
}
