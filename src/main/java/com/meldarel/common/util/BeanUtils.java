/*
 * Turns JavaBeans and Maps into URL form strings (key=value pairs joined by '&'), into property
 * Maps, and to and from JSON. Bean property values are read through commons-beanutils describe,
 * which also reports a "class" entry; every bean and map path removes that entry. The form-string
 * builders catch any failure, log it and return an empty string. The Map converters let reflection
 * exceptions reach the caller, and the JSON methods hand straight off to fastjson.
 */
package com.meldarel.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * bean与其它类型数据转换
 *
 */
public class BeanUtils {

    private static final Log LOGGER = LogFactory.getLog(BeanUtils.class);

    /**
     * bean转化为URL表单字符串，key=value&key=value，自动URLEncoder.encode
     *
     * @param bean 数据对象
     * @return URL表单字符串
     */
    public static String bean2FormData(Object bean) {
        // Encoding is on by default, so a value "a b&c" is written as "a+b%26c".
        return bean2FormData(bean, true);
    }

    /**
     * bean转化为URL表单字符串，key=value&key=value
     *
     * @param bean      数据对象
     * @param isEncoder 是否自动URLEncoder.encode
     * @return URL表单字符串
     */
    public static String bean2FormData(Object bean, boolean isEncoder) {
        if (bean == null) {
            return "";
        }
        try {
            // describe reads each readable property through its getter and gives its value already
            // converted to a String, so every value here is a string or null.
            Map<String, String> map = org.apache.commons.beanutils.BeanUtils.describe(bean);
            // Drops the getClass() entry, which would otherwise appear as class=... in the output.
            map.remove("class");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : map.entrySet()) {
                sb.append(e.getKey()).append('=');
                // A null property still writes its key, giving "key=" with an empty value.
                if (e.getValue() != null) {
                    if (isEncoder) {
                        sb.append(URLEncoder.encode(e.getValue(), "utf-8"));
                    } else {
                        sb.append(e.getValue());
                    }
                }
                sb.append('&');
            }
            // Every entry appends a trailing '&' and the last one is cut off here, so two entries
            // a=1 and b=2 end as "a=1&b=2".
            if (sb.charAt(sb.length() - 1) == '&') {
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            LOGGER.error("", e);
            return "";
        }
    }

    /**
     * Map转化为URL表单字符串，key=value&key=value，自动URLEncoder.encode
     *
     * @param bean 数据对象
     * @return URL表单字符串
     */
    public static String map2FormData(Map bean) {
        return map2FormData(bean, true);
    }

    /**
     * Map转化为URL表单字符串，key=value&key=value
     *
     * @param bean      数据对象
     * @param isEncoder 是否自动URLEncoder.encode
     * @return URL表单字符串
     */
    @SuppressWarnings("unchecked")
    public static String map2FormData(Map bean, boolean isEncoder) {
        if (bean == null) {
            return "";
        }
        try {
            // 复制一份，不改动调用方的Map
            bean = new LinkedHashMap(bean);
            // A key "class" is dropped just as in bean2FormData, so a map from bean2Map and the
            // bean itself give the same output.
            bean.remove("class");
            StringBuilder sb = new StringBuilder();
            for (Object key : bean.keySet()) {
                // Keys are written through their toString without encoding; only values are
                // URL-encoded, in this method and in bean2FormData.
                sb.append(key).append('=');
                Object v = bean.get(key);
                if (v != null) {
                    if (isEncoder) {
                        // Non-string values go through safeToString first, so the number 12
                        // becomes "12" before encoding.
                        sb.append(URLEncoder.encode(Strings.safeToString(v), "utf-8"));
                    } else {
                        sb.append(Strings.safeToString(v));
                    }
                }
                sb.append('&');
            }
            if (sb.charAt(sb.length() - 1) == '&') {
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            LOGGER.error("", e);
            return "";
        }
    }

    /**
     * JAVABEAN转MAP
     *
     * @param bean 对象
     * @return
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    @SuppressWarnings("unchecked")
    public static Map bean2Map(Object bean) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (bean == null) {
            // A null bean gives an immutable empty map, whereas bean2SortedMap gives a new mutable
            // TreeMap.
            return Collections.emptyMap();
        }
        // Reflection failures from describe propagate to the caller here instead of being logged.
        Map map = org.apache.commons.beanutils.BeanUtils.describe(bean);
        map.remove("class");
        return map;
    }

    /**
     * JAVABEAN转SortedMap
     *
     * @param bean 对象
     * @return
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    @SuppressWarnings("unchecked")
    public static SortedMap bean2SortedMap(Object bean) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (bean == null) {
            return new TreeMap();
        }
        Map<String, String> map = org.apache.commons.beanutils.BeanUtils.describe(bean);
        map.remove("class");
        // Copying into a TreeMap orders properties by name in natural String order, so name, age
        // and id come out as age, id, name.
        TreeMap treeMap = new TreeMap();
        treeMap.putAll(map);
        return treeMap;
    }

    /**
     * Object转JSON，并且QuoteFieldNames
     *
     * @param bean 数据对象
     * @return
     */
    public static String bean2Json(Object bean) {
        // QuoteFieldNames makes fastjson wrap every field name in double quotes.
        return JSONObject.toJSONString(bean, SerializerFeature.QuoteFieldNames);
    }

    /**
     * Map转JSON
     *
     * @param map 数据集合
     * @return
     */
    public static String map2Json(Map map) {
        // The false argument turns pretty formatting off, giving compact one-line JSON.
        return JSONObject.toJSONString(map, false);
    }

    /**
     * JSON转Object
     *
     * @param json
     * @param type
     * @param <T>
     * @return
     */
    public static <T> T json2Bean(String json, Class<T> type) {
        return JSONObject.parseObject(json, type);
    }

    /**
     * JSON转Map
     *
     * @param json
     * @return
     */
    public static JSONObject json2Map(String json) {
        // Returns fastjson's JSONObject, which implements Map<String, Object>.
        return JSON.parseObject(json);
    }
}
