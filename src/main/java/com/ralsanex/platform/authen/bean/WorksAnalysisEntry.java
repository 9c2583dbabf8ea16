/*
 * Serializable wrapper whose single field, entry, holds one WorksAnalysisInfo.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

public class WorksAnalysisEntry implements Serializable {


    public WorksAnalysisInfo entry;
}
