package com.zalrotec.shoppingguide.model.response;

import com.zalrotec.shoppingguide.model.VersionInfo;

/**
 * Answer of app/version.
 */
public class ResponseVersion extends BaseResponse<VersionInfo> {
}
