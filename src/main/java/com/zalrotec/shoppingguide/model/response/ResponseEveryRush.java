package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * Answer of ddq/every.
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
