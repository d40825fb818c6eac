package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.SearchHot;

/**
 * Answer of search/hot.
 */
public class ResponseSearchHot extends BaseResponse<SearchHot> {
}
