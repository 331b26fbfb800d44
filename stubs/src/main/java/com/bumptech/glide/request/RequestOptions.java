// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4): a standalone set of load
// options, applied to a request with RequestBuilder.apply or RequestManager.setDefaultRequestOptions.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
