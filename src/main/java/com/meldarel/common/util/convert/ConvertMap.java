/*
 * Builds a flat, key-sorted string map from a source map by following a field template that
 * ParamsStore looks up by key. Each template entry names its source fields, a target key, whether
 * the source is required and whether the value is passed through encrypt.encryptByWK before it is
 * stored.
 */
package com.meldarel.common.util.convert;

import com.secret.api.Encrypt;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ConvertMap {
    private static Log logger = LogFactory.getLog(ConvertMap.class);

    private static final Encrypt encrypt = new Encrypt();
    
    private ConvertMap() {}

    /**
     * The template key joins the parts with underscores, e.g. channelNo "A", bankId "B", tranType
     * "C" looks up "A_B_C"; a null part becomes the text "null".
     */
    public static Map convert(Map from, String channelNo, String bankId,
                                      String tranType) throws Exception {
        return convert(from, channelNo + "_" + bankId + "_" + tranType);
    }
    
    public static Map<String, String> convert(Map from, String channelNo,
            String tranType) throws Exception {
        return convert(from, channelNo + "_" + tranType);
    }

    public static Map<String, String> convert(Map from, String path) throws Exception{
        // A target key repeated in the template keeps the value from its last entry.
        Map<String, String> to = new TreeMap<String, String>();
        List<Params> paramList = ParamsStore.getInstance().getParamTemplate(path);
        // A null template means the key was absent or blank in the bundle, or loading stopped
        // before that key was reached.
        if (paramList == null) {
            throw new Exception("没有转换模板:" + path);
        }
        Object fromValue;
        String fromKey, toKey;
        boolean required;
        boolean secret;
        StringBuilder joined = new StringBuilder();
        for(Params param:paramList) {
            required = param.getRequired();
            toKey = param.getTo();
            fromKey = param.getFrom();
            secret = param.getSecret();
            // A comma-separated source joins several fields with no separator, e.g. "a,b" with
            // a=12 and b=34 gives "1234"; absent optional fields and null values add nothing.
            if(fromKey.contains(",")) {
                String [] keys = fromKey.split(",");
                joined.setLength(0);
                for(String k:keys) {
                    if(!from.containsKey(k) && required) {
                        throw new Exception("缺少必要字段:" + k + "-->" + toKey);
                    }
                    if(from.get(k) != null) {
                        joined.append(from.get(k).toString());
                    }
                }
                fromValue = joined.toString();
            } else {
                fromValue = from.get(fromKey);
                // Required only checks that the key is present, so a present key mapped to null
                // passes and is stored as an empty string.
                if(!from.containsKey(fromKey) && required) {
                    throw new Exception("缺少必要字段:" + fromKey + "-->" + toKey);
                }
            }
            if (null == fromValue) {
                fromValue = "";
            }
            // 需要加密的字段
            if(secret) {
            	// Empty values are encrypted too, because null was turned into "" above; a failure
            	// is logged and rethrown, which ends the whole conversion.
            	try {
					fromValue = encrypt.encryptByWK(String.valueOf(fromValue));
				} catch (Exception e) {
					logger.error("", e);
					throw e;
				}
            }
            to.put(toKey, String.valueOf(fromValue));
        }
        return to;
    }
}
