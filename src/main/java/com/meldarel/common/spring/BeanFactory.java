/*
 * Static helpers that look up beans through the ApplicationContext held by SpringContext, so each
 * call needs that context to be injected first. getChannelBean turns a channel number into a bean.
 * It strips the digits, lowercases the rest and prefix-matches it against channel bean names found
 * once by getChannelsBeans. It caches hits per channel number in a concurrent map.
 */
package com.meldarel.common.spring;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

/**
 * 获取bean的工厂类 - 主要用于获取Spring中的Bean
 */
public class BeanFactory {
    private static final Log LOGGER = LogFactory.getLog(BeanFactory.class);

    /**
     * Keyed by the raw channelNo, so "ABC12" and "abc12" get separate entries even though both
     * resolve to prefix "abc".
     */
    private static ConcurrentMap<String, Object> channelBeansCache = new ConcurrentHashMap<>();

    /**
     * Filled once by getChannelsBeans and reused; if no channel bean exists it stays empty and the
     * scan repeats on each call.
     */
    private static List<String> springChannelBeans = new ArrayList<>();

    /**
     * 根据beanName获取
     */
    public static Object getBean(String beanName) {
        // If Spring has not injected the context yet, getContext returns null and this call throws
        // NullPointerException.
        return SpringContext.getContext().getBean(beanName);
    }

    public static <T> T getBean(String name, Class<T> type) throws BeansException {
        return SpringContext.getContext().getBean(name, type);
    }

    public static <T> T getBean(Class<T> type) throws BeansException {
        return SpringContext.getContext().getBean(type);
    }

    public static Object getBean(String name, Object... args) throws BeansException {
        return SpringContext.getContext().getBean(name, args);
    }

    public static <T> T getBean(Class<T> type, Object... args) throws BeansException {
        return SpringContext.getContext().getBean(type, args);
    }

    public static boolean containsBean(String name) {
        return SpringContext.getContext().containsBean(name);
    }

    /**
     *获取当前的SpringContext
     */
    public static ApplicationContext getSpringContext() {
        return SpringContext.getContext();
    }

    public static Object getChannelBean(String channelNo) throws Exception {
        if (Strings.isNullOrEmpty(channelNo)) {
            return null;
        }
        // A cache hit skips the scan; only non-null results are ever stored.
        Object bean = channelBeansCache.get(channelNo);//先从缓存中获取
        if (bean != null) {//缓存命中则直接返回
            return bean;
        }

        //去掉channelNo中的数字，作为bean名的前缀
        String channelName = channelNo.replaceAll("\\d+", "").toLowerCase();
        ApplicationContext ctx = SpringContext.getContext();

        //从已有的Channels中匹配对应的Channel Bean
        List<String> beanNames = getChannelsBeans();
        List<String> matchBeans = new ArrayList<>();
        // Every name starting with the prefix has its bean fetched, so bean ends as the last
        // match; the prefix "ab" would match both "abc..." and "abd..." names.
        for (String beanName : beanNames) {
            if (beanName.toLowerCase().startsWith(channelName)) {
                bean = ctx.getBean(beanName);
                matchBeans.add(beanName);
            }
        }

        // Thrown after all matching beans were already fetched, and nothing is cached, so the same
        // channel fails again on the next call.
        if (matchBeans.size() > 1) {
            throw new Exception("匹配到了多个bean，beans --> " + matchBeans);
        }

        // With no match bean is still null, the method returns null, and the next call scans
        // again.
        if (bean != null)//如果生成的bean出现null的情况则不会放入缓存中
            channelBeansCache.put(channelNo, bean);
        return bean;
    }

    /**
     * 从Spring容器中获取Channel Beans
     */
    public static synchronized List<String> getChannelsBeans() {
        // The method is synchronized on the class, so the inner lock and re-check run under that
        // lock already.
        if (springChannelBeans == null || springChannelBeans.size() <= 0) {
            //加锁后再次检查，避免重复加载
            synchronized (springChannelBeans) {
                if (springChannelBeans == null) {
                    springChannelBeans = new ArrayList<>();
                }

                if (springChannelBeans.size() <= 0) {
                    ApplicationContext ctx = SpringContext.getContext();
                    String[] beanNames = SpringContext.getContext().getBeanDefinitionNames();

                    for (String beanName : beanNames) {
                        // Beans whose type the context cannot determine return null here and are
                        // skipped.
                        Class<?> beanType = ctx.getType(beanName);
                        if (beanType != null) {
                            Package beanPackage = beanType.getPackage();
                            // Only beans whose class lies under the com.meldarel.channel package
                            // count as channel beans.
                            if (beanPackage != null && beanPackage.getName() != null && beanPackage.getName().startsWith("com.meldarel.channel")) {
                                springChannelBeans.add(beanName);
                            }
                        }
                    }
                    LOGGER.info("channel beans --> " + springChannelBeans.toString());
                }
            }
        }

        return springChannelBeans;
    }

}
