/*
 * Holds null-tolerant string helpers: a check for blank parameters in a Map, and a mapping of
 * one-character card type codes to two-character codes.
 */
package com.meldarel.common.util;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.ArrayUtils;

public abstract class Strings {

    public static boolean checkBlankParam(final Map params,String... keys) {
        // Returns true when anything is missing: a null or empty map, no keys, or any listed key
        // whose value is null or only whitespace. For example, a map {a=" "} checked with key a
        // gives true.
        if (MapUtils.isEmpty(params) || ArrayUtils.isEmpty(keys)) {
            return true;
        } else {
            for (String key : keys) {
                Object o = params.get(key);
                if (o == null || "".equals(safeToString(o).trim())) {
                    return true;
                }
            }
            return false;
        }
    }

    public static String safeToString(Object val) {
        return val == null ? "" : val.toString();
    }

    /**
     * 旧版证件类型----->升级版证件类型
     * 0：港澳居民来往内地通行证
     * 1：居民身份证
     * 2：台湾同胞来往内地通行证
     * 3：护照
     * 4：其他
     *
     * 01---身份证
     * 02---户口簿
     * 05---军人（警）证件
     * 99---其他证件
     *
     * @param oldCardType
     * @return
     */
    public static String changeCardType(final String oldCardType){
        // Unrecognised input, including "4" and null, keeps this default "01"; "1" sets the same
        // value explicitly.
        String newCardType = "01";
        if("0".equals(oldCardType) || "2".equals(oldCardType)){
            newCardType = "02";
        }else if("1".equals(oldCardType)){
            newCardType = "01";
        }else if("3".equals(oldCardType)){
            newCardType = "05";
        }

        return newCardType;
    }
}
