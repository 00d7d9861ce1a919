/*
 * Calls a channel operation by reflection and always hands back a Results instead of throwing. The
 * varargs handler first looks up a bean by channel number and a method named after the transaction
 * type. If that fails, it falls back to the route table kept by the RouteWrapper singleton, which
 * gives a bean id, an interface name and a method name. A missing route yields code 1000, and any
 * exception yields code 9999 with a message taken from failureMessage. The array overload skips
 * the bean-first step and needs exact parameter types.
 */
package com.meldarel.common.dubbo;

import com.meldarel.common.spring.BeanFactory;
import com.obvolia.pay.common.Results;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChannelServiceProxyInvoker {

    private static final Log LOGGER = LogFactory.getLog(ChannelServiceProxyInvoker.class);

    /**
     * Getting the singleton here loads route.json when this class is initialised.
     */
    private static final RouteWrapper routeWrapper = RouteWrapper.getInstance();

    public static Results handler(String channelNo, String transType, Object... args) {
        Results results = new Results();
        try {
            // The types come from the runtime classes of the arguments, so a null argument throws
            // here and ends as code 9999. A primitive parameter never matches either: int.class is
            // not assignable from Integer.class.
            Class[] paramTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                paramTypes[i] = args[i].getClass();
            }

            //先找到Bean，找方法，如找到则执行,未找到走配置文件
            Object channelBean = null;
            // A lookup failure is only logged and treated as no bean, so control falls through to
            // the route table.
            try {
                channelBean = BeanFactory.getChannelBean(channelNo);
            } catch (Exception e) {
                LOGGER.error("获取bean异常 --> ",e);
            }
            if (channelBean != null) {
                // 获取方法
                Class target = channelBean.getClass();
                String methodName = null;
                // An underscored type is camel-cased, so "query_order" looks for queryOrder. Any
                // other value, including null, is used as is, and a null name matches no method.
                if(transType != null && transType.contains("_")){
                    methodName =  underlineToCamel(transType);
                }else{
                    methodName = transType;
                }
                Method method = null;
                try {
                    method = getMethod(target.getMethods(),paramTypes,methodName);
                } catch (Exception e) {
                    LOGGER.error("获取方法异常 --> ",e);
                }
                if(method != null){
                    // An exception thrown by the channel method arrives here wrapped in
                    // InvocationTargetException and is turned into 9999 by the outer catch.
                    results = (Results) method.invoke(channelBean, args);
                    return results;
                }else{
                    LOGGER.info("没有"+methodName+"方法，将使用配置文件去处理，channelNo --> "+channelNo);
                }
            }else{
                LOGGER.info("使用通道号未发现服务，将使用配置文件去处理，channelNo --> "+channelNo);
            }

            //查找路由
            Route route = routeWrapper.getRoute(channelNo, transType);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("find route by (channelNo: " + channelNo + ", transType: " + transType + "} get: " + route);
            }
            if (route == null) {
                results.setCode("1000");
                results.setMsg("没有可用的交易通道服务。");
            } else {
                //拿到这个bean
                Object targetBean = BeanFactory.getBean(route.getRefId());
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("find bean: " + targetBean);
                }
                //拿到接口
                Class target = Class.forName(route.getRefInterface());
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("find interface: " + target);
                }
                //拿到方法
                Method method = getMethod(target.getMethods(), paramTypes, route.getMethod());
                if (method == null) {
                    String message = "NoSuchMethodException: " + route.getRefInterface() + "." + route.getMethod() + " with " + paramTypes;
                    results.setCode("9999");
                    results.setMsg(message);
                    // The outer catch sets 9999 again and takes the message from this exception.
                    throw new NoSuchMethodException(message);
                }
                //拿到参数和参数类型，执行
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("invoke " + targetBean.getClass().getName() + "." + method + " with:");
                    for (Object arg : args) {
                        LOGGER.debug("-->" + arg.getClass() + "," + arg);
                    }
                }
                results = (Results) method.invoke(targetBean, args);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("invoke result <-- " + results);
                }
            }
        } catch (Exception e) {
            LOGGER.error("", e);
            results.setCode("9999");
            results.setMsg(failureMessage(e));
        }
        return results;
    }

    /**
     * Requires an exact match on the given parameter types. A missing route gives code 1000 and
     * any other failure code 9999 with the failure's message.
     */
    public static Results handler(String channelNo, String transType, Object[] args, Class[] paramTypes) {
        Results results = new Results();
        try {
            Route route = routeWrapper.getRoute(channelNo, transType);
            if (route == null) {
                results.setCode("1000");
                results.setMsg("没有可用的交易通道");
            } else {
                Object targetBean = BeanFactory.getBean(route.getRefId());
                Class target = Class.forName(route.getRefInterface());
                Method method = target.getMethod(route.getMethod(), paramTypes);
                results = (Results) method.invoke(targetBean, args);
            }
        } catch (Exception e) {
            LOGGER.error(e);
            results.setCode("9999");
            results.setMsg(failureMessage(e));
        }
        return results;
    }

    /**
     * A channel method's own exception arrives wrapped, and its message is the useful one.
     */
    private static String failureMessage(Exception e) {
        // When a channel throws RuntimeException("timeout"), the caller sees "timeout", not the
        // wrapper's own message.
        return e instanceof InvocationTargetException ? ((InvocationTargetException) e).getTargetException().getMessage() : e.getMessage();
    }

    /**
     * 按方法名和参数类型（可赋值）查找方法，未找到返回null
     */
    public static Method getMethod(Method[] methods, Class[] paramTypes, String methodName) {
        for (Method m : methods) {
            if (m.getName().equals(methodName)) {
                Class<?>[] parameterTypes = m.getParameterTypes();
                if (parameterTypes.length == paramTypes.length) {
                    boolean isMatch = true;
                    if (parameterTypes.length == 0) {
                        isMatch = true;
                    } else {
                        for (int i = 0; i < parameterTypes.length; i++) {
                            if (!parameterTypes[i].isAssignableFrom(paramTypes[i])) {
                                isMatch = false;
                                break;
                            }
                        }
                    }
                    if (isMatch) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null or blank input gives "". Each underscore is dropped and the next character is
     * upper-cased, so "_a" gives "A" and a trailing underscore just disappears. Because the
     * character after an underscore is consumed, "pay__order" becomes "pay_order".
     */
    public static String underlineToCamel(String param) {
        if (param == null || "".equals(param.trim())) {
            return "";
        }
        int len = param.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char c = param.charAt(i);
            if (c == '_') {
                // The pre-increment moves past the upper-cased character so it is not appended a
                // second time.
                if (++i < len) {
                    sb.append(Character.toUpperCase(param.charAt(i)));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
