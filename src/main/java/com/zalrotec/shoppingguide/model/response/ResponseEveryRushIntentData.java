package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.EveryRushIntentData;

/**
 * Answer of ddq/goods-url.
 */
public class ResponseEveryRushIntentData extends BaseResponse<EveryRushIntentData> {
}
