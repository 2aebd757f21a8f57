/*
 * Records when one ad request was made, in a single time field set at construction.
 */
package com.meldelor.admodule.bean;

/** One ad request, for the request-rate throttle. */
public class RequestAdEntity {
    public long requestLoadTime;

    public RequestAdEntity(long requestLoadTime) {
        this.requestLoadTime = requestLoadTime;
    }
}
