/*
 * Holds the routing table that maps a channel number and transaction type to a Route, parsed from
 * the classpath file route.json. The single instance loads the file on creation and stores the
 * table in a Cache under a fixed key. Each getRoute call reads the table back from the cache and
 * rebuilds it through init when the cache returns null or throws. The static table and text are
 * shared state that init replaces.
 */
package com.meldarel.common.dubbo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.meldarel.common.cache.Cache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StreamUtils;

/**
 * 路由包装类，单例模式
 */
public class RouteWrapper {

    private static final Log LOGGER = LogFactory.getLog(RouteWrapper.class);

    private static final String KEY = "channel_route";

    /**
     * getRoute reassigns this field from the cache on every call, so an expired entry makes it
     * null until init runs.
     */
    private static Table<String, String, Route> table;

    private static String text;

    private static final Long TIMEOUT = 30L;

    private static Cache routeCache = new Cache(TIMEOUT);

    /**
     * The JVM creates the instance once, on the first getInstance call, when the holder class is
     * initialised.
     */
    private static class SingletonHolder {
        static RouteWrapper instance = new RouteWrapper();
    }

    /**
     * 单例模式内部类方式获取
     */
    public static RouteWrapper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 构造函数中进行相关的加载
     */
    private RouteWrapper() {
        init();
    }

    /**
     * 获取路由，缓存失效时重新加载
     */
    public synchronized Route getRoute(String channelNo, String transType) {

        try {

            //定时刷新内容
            table = (Table<String, String, Route>) routeCache.get(KEY);
            if (table == null) {
                init();
            }
        } catch (Exception e) {
            init();
        }
        // An unknown channel/type pair gives null, and callers turn that into code 1000.
        Route route = table.get(channelNo, transType);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("find route: " + route);
        }
        return route;
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Rereads the file at once, whatever state the cache is in.
        init();
    }

    /**
     * 解析json配置信息，加载内容到路由表中
     */
    private void parseJsonAndSetTable(String jsonText) {
        try {
            JSONObject config = JSONObject.parseObject(jsonText);
            JSONObject channels = config.getJSONObject("channels");
            JSONObject mapping = config.getJSONObject("mapping");
            //通道服务配置、bean名称，接口，展开方法每个通道一个方法
            for (String channelNo : mapping.keySet()) {
                String value = mapping.getString(channelNo);
                JSONObject channel = channels.getJSONObject(value);
                if (channel != null) {
                    JSONArray methods = channel.getJSONArray("methods");
                    JSONArray transTypes = channel.getJSONArray("transTypes");
                    // methods and transTypes are parallel arrays matched by index. If transTypes
                    // is shorter, getString throws and parsing stops for every later route.
                    for (int i = 0; i < methods.size(); i++) {
                        String method = methods.getString(i);
                        String transType = transTypes.getString(i);

                        Route route = new Route();
                        route.setChannelNo(channelNo);
                        route.setTransType(transType);
                        route.setMethod(method);
                        // The description is the channel's desc followed by the method name.
                        route.setDesc(channel.getString("desc") + method);
                        route.setRefId(channel.getString("refId"));
                        route.setRefInterface(channel.getString("refInterface"));
                        // A missing "bind" key means false.
                        route.setBind(channel.containsKey("bind") ? channel.getBoolean("bind") : false);
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("create route: " + route);
                        }

                        // A later duplicate channel/type pair overwrites the earlier one.
                        table.put(channelNo, transType, route);
                    }

                    //空交易类型对应的默认路由
                    Route route = new Route();
                    route.setChannelNo(channelNo);
                    route.setDesc(channel.getString("desc"));
                    route.setRefId(channel.getString("refId"));
                    route.setRefInterface(channel.getString("refInterface"));
                    route.setBind(channel.containsKey("bind") ? channel.getBoolean("bind") : false);

                    table.put(channelNo, "", route);
                }

            }

            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("table: " + table);
            }
        } catch (Exception e) {
            LOGGER.error("parseJsonAndSetTable cause error. ", e);
        }
    }

    /**
     * 初始化和更新重载内容
     */
    private synchronized void init() {

        final String route_json_file = "route.json";
        try {
            try (InputStream in = RouteWrapper.class.getClassLoader().getResourceAsStream(route_json_file)) {
                text = StreamUtils.copyToString(in, Charset.forName("utf-8"));
                //去除路由文件中的注释内容
                text = text.replaceAll("/\\*[\\s\\S]*?\\*/", "").replaceAll("//\\s+.*?[\\r|\\n]+", "");
                LOGGER.info("load " + route_json_file + ": " + text);
            }
        } catch (IOException e) {
            // When this happens during singleton creation, class initialisation fails and no
            // instance is ever made.
            throw new IllegalStateException("load route configs error, this service will no work", e);
        }
        // A fresh table is built and cached even if parsing fails, so a bad file leaves an empty
        // or partial table until the next reload.
        table = HashBasedTable.create();

        parseJsonAndSetTable(text);

        //将加载的内容放在缓存中，缓存过期后重新加载
        routeCache.put(KEY, table);

    }


    /**
     * 测试方法
     */
    public static void main(String[] args) {
        // Fetches the "" default route of one channel and prints its number and bind flag.
        Route route = RouteWrapper.getInstance().getRoute("chinagpay003", "");
        System.out.println(route.getChannelNo() + ":" + route.isBind());

    }

}
