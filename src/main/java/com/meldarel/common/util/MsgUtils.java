/*
 * Wraps encryption, decryption and the MeldarelSerializer conversions between a transfer string
 * and a Map. Each failure is logged and null is returned instead of an exception being thrown.
 * getReqMsg reads the tranData request parameter before deserializing it, while deserialize and
 * serialize work on a string or Map passed in directly.
 */
package com.meldarel.common.util;

import com.meldarel.common.serializer.MeldarelSerializer;
import com.secret.api.Decrypt;
import com.secret.api.Encrypt;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 报文加解密
 *
 */
public class MsgUtils {

    private static final Log LOGGER = LogFactory.getLog(MsgUtils.class);

    /**
     * 解密
     *
     * @param data
     * @param decrypt
     * @return
     */
    public static String decryptData(String data, Decrypt decrypt) {
        // Any exception, including one from a null decrypt argument, is logged and null is
        // returned, so callers must check for null.
        try {
            // 解密
            return decrypt.decryptByWK(data);
        } catch (Exception e) {
            LOGGER.error("解密数据异常", e);
        }
        return null;
    }

    /**
     * 加密
     *
     * @param data
     * @param encrypt
     * @return
     */
    public static String encryptData(String data, Encrypt encrypt) {
        try {
            // 加密
            return encrypt.encryptByWK(data);
        } catch (Exception e) {
            LOGGER.error("加密数据异常", e);
        }
        return null;
    }

    /**
     * 请求信息
     *
     * @param request
     * @param logId
     * @return
     */
    @SuppressWarnings({"unchecked"})
    public static Map<String, String> getReqMsg(HttpServletRequest request, String logId) {
        // A missing parameter becomes an empty string through safeToString. Spaces are turned back
        // into '+', the character that form decoding turns into a space.
        String tranData = Strings.safeToString(request.getParameter("tranData")).replaceAll(" ", "+");
        Map<String, String> tranDataMap = null;
        try {
            // The cast is unchecked, so a wrong value type only fails later when an entry is read;
            // the result stays null if the serializer throws IOException.
            tranDataMap = (Map<String, String>) new MeldarelSerializer().toObject(tranData);
        } catch (IOException e) {
            LOGGER.error("反序列化报文异常", e);
        }
        // Logged at info on every call, whereas deserialize logs only when debug is enabled.
        LOGGER.info(logId + "数据序列值：" + tranData);
        LOGGER.info(logId + "数据明文值：" + tranDataMap);
        return tranDataMap;
    }

    /**
     * 反序列化
     *
     * @param tranData
     * @param logId
     * @return
     */
    @SuppressWarnings({"unchecked"})
    public static Map<String, String> deserialize(String tranData, String logId) {
        Map<String, String> tranDataMap = null;
        try {
            tranDataMap = (Map<String, String>) new MeldarelSerializer().toObject(tranData);
        } catch (IOException e) {
            LOGGER.error("反序列化报文异常", e);
        }
        // The debug check skips building the log strings when debug is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(logId + "数据序列值：" + tranData);
            LOGGER.debug(logId + "数据明文值：" + tranDataMap);
        }
        return tranDataMap;
    }

    public static <T> String serialize(Map<String, T> tranDataMap, String logId) {
        String tranData = null;
        try {
            // tranData stays null when serialization throws, and that null is returned.
            tranData = new MeldarelSerializer().toString(tranDataMap);
        } catch (IOException e) {
            LOGGER.error("序列化报文异常", e);
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(logId + "数据序列值：" + tranData);
            LOGGER.debug(logId + "数据明文值：" + tranDataMap);
        }
        return tranData;
    }
}
