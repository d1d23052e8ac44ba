package com.pelmebex.mangolib.http;

/**
 * 请求类型，决定ServiceGenerator用哪一个Retrofit配置
 */
public enum MyRequestType {
    // 文本（json）接口
    URL_TEXT
}
