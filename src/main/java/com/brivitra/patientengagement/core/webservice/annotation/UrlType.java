package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * Which server a web-service URL is for.
 */
public enum UrlType {
    /** The organization's own server. */
    Interconnect
}
