package com.zalrotec.shoppingguide.model.response;

import java.util.List;

/**
 * Answer of search/related.
 */
public class ResponseSearchWords extends BaseResponse<List<String>> {
}
