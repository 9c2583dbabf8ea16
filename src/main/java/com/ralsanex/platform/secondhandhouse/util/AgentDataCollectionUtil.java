/*
 * Builds one record of an agent-contact event as a string map, tagged with a fixed table name, and
 * hands it to DataCollectionUtil together with the application context rather than the caller's.
 */
package com.ralsanex.platform.secondhandhouse.util;

import android.content.Context;

import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.Map;

public class AgentDataCollectionUtil {

	public static void collectionAgentContact(Context context, String city,String city_name, String contact_way, String xq_id,
			String xq_name, String agent_name, String agent_id, String tel) {
		// Null arguments are stored as null values, since HashMap accepts them.
		Map<String,String> datas = new HashMap<String,String>();
		datas.put("table", "fnj_agent_contact");
		datas.put("city", city);
		datas.put("city_name", city_name);
		datas.put("contact_way", contact_way);
		datas.put("xq_id", xq_id);
		datas.put("xq_name", xq_name);
		datas.put("agent_name", agent_name);
		datas.put("agent_id", agent_id);
		datas.put("tel", tel);
		DataCollectionUtil.sendLejuData(context.getApplicationContext(), datas);
	}
}
