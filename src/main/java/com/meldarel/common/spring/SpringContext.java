/*
 * Spring registers this component and calls setApplicationContext while starting up. The context
 * is kept in a static field so static code such as BeanFactory can reach it without injection.
 * getContext returns null until that callback has run.
 */
package com.meldarel.common.spring;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringContext implements ApplicationContextAware {
    private static final Log LOGGER = LogFactory.getLog(SpringContext.class);
    /**
     * Shared by all instances; each callback overwrites it, so the last injected context wins.
     */
    private static ApplicationContext context;

    /**
     * 获取当前Spring的ApplicationContext
     */
    public static ApplicationContext getContext() {
        // The level check avoids building the message string when debug logging is off.
        if (LOGGER.isDebugEnabled()) LOGGER.debug("get applicationContext" + context);
        return context;
    }
    
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        if (LOGGER.isDebugEnabled()) LOGGER.debug("set applicationContext" + applicationContext);
        context = applicationContext;
    }
}
