/*
 * Holds one route entry as a plain mutable bean. It maps a channel number and a transaction type
 * to the Spring bean, interface and method that serve them, plus a description and a bind flag.
 * Every field starts as null or false until its setter runs, and toString prints all seven fields.
 */
package com.meldarel.common.dubbo;

/**
 * 路由信息：通道号和交易类型对应的服务bean、接口和方法
 */
public class Route {

    private String channelNo;

    private String transType;

    /**
     * Name of the method to call on the bean. It can be null: the channel's own entry, with an
     * empty transaction type, names only the bean.
     */
    private String method;

    private String desc;

    //Spring中服务bean的名称
    private String refId;

    //服务接口的全类名
    private String refInterface;

    private boolean bind;

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRefInterface() {
        return refInterface;
    }

    public void setRefInterface(String refInterface) {
        this.refInterface = refInterface;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    @Override
    public String toString() {
        // Prints null fields as the text null rather than skipping them.
        return "Route [channelNo=" + channelNo + ", transType=" + transType + ", method=" + method + ", desc=" + desc
                + ", refId=" + refId + ", refInterface=" + refInterface + ", bind=" + bind + "]";
    }
}
