package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.SearchResult;

/**
 * Answer of search.
 */
public class ResponseSearchResult extends BaseResponse<SearchResult> {
}
