package com.ralsanex.platform.bean;

/**
 * One house of an agent (api/v1/esf/house_agent.json), as network.Parse reads it; no caller reads
 * its fields.
 */
public class RealtorsHouseBean {
}
