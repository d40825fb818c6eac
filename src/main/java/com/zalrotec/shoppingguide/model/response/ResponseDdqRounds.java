package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.DdqRound;

import java.util.List;

/**
 * Answer of ddq/rounds.
 */
public class ResponseDdqRounds extends BaseResponse<List<DdqRound>> {
}
