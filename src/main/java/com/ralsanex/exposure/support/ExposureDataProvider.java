/*
 * Lets the host app supply the list of items to report as exposed.
 */
package com.ralsanex.exposure.support;

import java.util.List;

/**
 * 将曝光数据的获取交给业务实现;
 */
public interface ExposureDataProvider {
    List<?> getExposureData();
}
