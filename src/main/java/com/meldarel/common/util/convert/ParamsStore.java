/*
 * Loads the conversion templates once, when the class initializes, from the converttemplate
 * resource bundle into a map from bundle key to the list of Params parsed from that key's JSON
 * array. ConvertMap reads these lists through getInstance and getParamTemplate; nothing here
 * changes the map after construction.
 */
package com.meldarel.common.util.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ParamsStore {
    private static final Log LOGGER = LogFactory.getLog(ParamsStore.class);
    private static ParamsStore paramConfig = new ParamsStore();
    private HashMap<String, List<Params>> pool;

    private ParamsStore() {
        try {
            pool = new HashMap<String, List<Params>>();
            ResourceBundle bundle = ResourceBundle
                    .getBundle("converttemplate");
            String key = null, value = null;
            for (Iterator<String> iterator = bundle.keySet().iterator(); iterator
                    .hasNext();) {
                key = iterator.next();
                value = bundle.getString(key);
                // Blank values are skipped, so exists returns false for them and a later
                // ConvertMap lookup throws.
                if(StringUtils.isNotBlank(value)) {
                    pool.put(key, convertJsonArray(null, value));
                }
            }
        } catch (Exception e) {
            // One catch covers the whole loop, so a missing bundle or a malformed JSON value stops
            // loading and keeps only the keys already put; the error is only logged.
            LOGGER.error("初始化加载params.properties文件异常", e);
        }
    }

    public static ParamsStore getInstance() {
        return paramConfig;
    }

    private List<Params> convertJsonArray(List<Params> wapper,
            String jsonArray) throws Exception {
        List<Params> result;
        // With a non-null list the parsed entries are appended to it and that same list is
        // returned.
        if (wapper == null) {
            result = new ArrayList<Params>();
        } else {
            result = wapper;
        }
        JSONArray array = JSON.parseArray(jsonArray);
        JSON json;
        for (int i = 0, len = array.size(); i < len; i++) {
            json = array.getJSONObject(i);
            // Each element is written back to JSON text and bound to Params by fastjson.
            result.add(JSON.parseObject(json.toJSONString(), Params.class));
        }
        return result;
    }

    public List<Params> getParamTemplate(String key) {
        return pool.get(key);
    }

    public boolean exists(String key) {
        return pool.containsKey(key);
    }
}
