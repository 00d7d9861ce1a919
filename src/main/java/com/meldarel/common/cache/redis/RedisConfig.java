/*
 * Loads Redis settings once into a Properties singleton and offers typed lookups with defaults.
 * The file is read from conf/redis.properties under the app.home system property, or under the
 * working directory when app.home is unset. Only if that file is absent is redis.properties read
 * from the classpath. Load failures are only logged, leaving some or all keys unset so lookups
 * fall back to their defaults.
 */
package com.meldarel.common.cache.redis;

import com.google.common.base.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RedisConfig {

  private static final Log LOGGER = LogFactory.getLog(RedisConfig.class);

  /**
   * Created eagerly, so the properties are loaded during class initialization, before any caller
   * can ask for a value.
   */
  private static RedisConfig instance = new RedisConfig();

  private Properties config;

  private RedisConfig() {
    config = new Properties();
    loadRedisProperties();
  }

  public static RedisConfig getInstance() {
    return instance;
  }

  private void loadRedisProperties() {

    String projectPath = System.getProperty("app.home", System.getProperty("user.dir"));
    String filePath = projectPath + File.separator + "conf" + File.separator + "redis.properties";
    File customizeFile = new File(filePath);

    if (customizeFile.exists()) {
      try (InputStream inputStream = new FileInputStream(customizeFile)) {
        config.load(inputStream);
      } catch (Exception e) {
        LOGGER.error("加载自定义配置" + customizeFile + "失败。", e);
      }
    } else {
      try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream("redis.properties")) {
        if (inputStream == null) {
          LOGGER.error("在classpath找不到redis.properties");
        } else {
          config.load(inputStream);
        }
      } catch (Exception e) {
        LOGGER.error("加载classpath:redis.properties失败。", e);
      }
    }
  }


  /**
   * Trims surrounding whitespace. Returns null for a missing key and, unlike the two-argument
   * form, returns an empty value as an empty string.
   */
  public String getValue(String key) {
    String value = config.getProperty(key);
    if (null != value) {
      value = value.trim();
    }

    return value;
  }

  /**
   * Emptiness is checked before trimming, so a value of only spaces returns an empty string rather
   * than the default.
   */
  public String getValue(String key, String defaultValue) {
    String value = config.getProperty(key);
    if (Strings.isNullOrEmpty(value)) {
      return defaultValue;
    }
    value = value.trim();
    return value;
  }

  /**
   * Because getValue trims, " 12 " parses as 12. Missing, empty or non-integer values such as
   * "abc" give defaultValue, and a non-integer value also logs a warning.
   */
  public int getIntValue(String key, int defaultValue) {
    String str = getValue(key);
    if (Strings.isNullOrEmpty(str)) {
      return defaultValue;
    }

    try {
      return Integer.parseInt(str);
    } catch (NumberFormatException e) {
      LOGGER.warn("value 不是数字, 用默认值替换。", e);
      return defaultValue;
    }

  }

  public boolean getBooleanValue(String key, boolean defaultValue) {
    String str = getValue(key);
    if (Strings.isNullOrEmpty(str)) {
      return defaultValue;
    }

    // Any text other than a case-insensitive "true" yields false rather than the default; for
    // example, "yes" gives false.
    return Boolean.parseBoolean(str);
  }

  /**
   * Follows the same rules as getIntValue but parses a long, so values beyond the int range such
   * as maxWaitMillis are accepted.
   */
  public long getLongValue(String key, long defaultValue) {
    String str = getValue(key);
    if (Strings.isNullOrEmpty(str)) {
      return defaultValue;
    }

    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      LOGGER.warn("value 不是数字, 用默认值替换。", e);
      return defaultValue;
    }

  }

}
