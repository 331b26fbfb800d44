// Stand-in for com.facebook.GraphResponse (Facebook Android SDK): the response of a Graph request,
// handed to its callback next to the parsed object.
package com.facebook;

public final class GraphResponse {

    GraphResponse() {
    }
}
