package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.Xbtj;

/**
 * Answer of xbtj.
 */
public class ResponseXbtj extends BaseResponse<Xbtj> {
}
