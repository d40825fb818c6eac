package com.zalrotec.shoppingguide.model.response;

import java.util.List;

/**
 * Answer of goods/listed.
 */
public class ResponseGoodsIds extends BaseResponse<List<String>> {
}
