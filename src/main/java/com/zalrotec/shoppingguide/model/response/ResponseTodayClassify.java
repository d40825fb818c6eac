package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * Answer of today/classify.
 */
public class ResponseTodayClassify extends BaseResponse<List<Today_Classify>> {
}
