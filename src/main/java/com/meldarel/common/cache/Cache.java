/*
 * Keeps string-keyed values in a Guava cache whose entries expire a fixed number of seconds after
 * being written.
 */
package com.meldarel.common.cache;

import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

/**
 * 本地缓存，条目写入后超过timeout秒失效，失效后get返回null
 */
public class Cache {

  private final com.google.common.cache.Cache<String, Object> cache;

  public Cache(Long timeout) {
    // The timeout counts from each put, and reading an entry does not extend its life.
    cache = CacheBuilder.newBuilder().expireAfterWrite(timeout, TimeUnit.SECONDS).build();
  }

  public void put(String key, Object value) {
    cache.put(key, value);
  }

  public Object get(String key) {
    return cache.getIfPresent(key);
  }
}
