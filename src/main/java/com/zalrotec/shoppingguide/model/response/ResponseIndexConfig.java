package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.IndexConfig;

/**
 * Answer of index/config.
 */
public class ResponseIndexConfig extends BaseResponse<IndexConfig> {
}
