package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * Answer of goods/list.
 */
public class ResponseGoodsList extends BaseResponse<List<GoodsNormalBean>> {
}
