/*
 * Carries a single version string taken from a parsed server reply.
 */
package com.solviria.bean;

public class CgpPhoneNumberBean {

    public String version;
}
