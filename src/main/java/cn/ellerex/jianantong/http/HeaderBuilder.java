package cn.ellerex.jianantong.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Fluent header map builder: create, chain put calls, then getHeaders returns the map itself, so
 * later puts still change it and a repeated key keeps the last value.
 */
public final class HeaderBuilder {
    private Map<String,String> headers=new HashMap<String,String>();

    private HeaderBuilder(){

    }
    public static HeaderBuilder create(){
        return new HeaderBuilder();
    }
    public HeaderBuilder put(String key, String value){
        headers.put(key, value);
        return this;
    }

    public   Map<String,String> getHeaders(){
        return headers;
    }
}
