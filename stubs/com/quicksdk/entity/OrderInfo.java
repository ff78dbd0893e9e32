/* Stand-in for the channel sign-in and billing SDK com.quicksdk (not the real library): see README. */
package com.quicksdk.entity;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo {

    private final Map<String, Object> fields = new HashMap<String, Object>();

    public void setCpOrderID(String value) { fields.put("cpOrderID", value); }
    public void setGoodsName(String value) { fields.put("goodsName", value); }
    public void setGoodsID(String value) { fields.put("goodsID", value); }
    public void setCount(int value) { fields.put("count", value); }
    public void setAmount(double value) { fields.put("amount", value); }
    public void setExtrasParams(String value) { fields.put("extrasParams", value); }
    public void setCallbackUrl(String value) { fields.put("callbackUrl", value); }
    public void setGoodsDesc(String value) { fields.put("goodsDesc", value); }
    public void setQuantifier(String value) { fields.put("quantifier", value); }

    public Object get(String name) {
        return fields.get(name);
    }
}
