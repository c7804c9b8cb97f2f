package com.norderia.teachers.net;

import com.norderia.teachers.pages.anotation.NotProguard;

/**
 * 服务端返回的错误码，供全局统一校验。
 */
@NotProguard
public class HttpStatus {
    /**
     * 接口数据请求成功时的业务错误码
     */
    public static final int SUCCESS = 0;
    /**
     * 返回列表为空时的业务错误码
     */
    public static final int EMPTY_LIST = 400;
    /**
     * 登录过期时的业务错误码（服务器验证token未通过）
     */
    public static final int TOKEN_INVALIDATION = 405;

    /**
     * 错误码
     */
    public int code;
    /**
     * 错误信息
     */
    public String msg;
}
