/*
 * Holds two ad id strings, each starting empty rather than null.
 */
package com.meldelor.admodule.bean;

/** Ad ids from the remote ad config; never null (blank means: use the bundled ids). */
public class AdConfigInfo {
    public String adsparkId = "";
    public String groMoreId = "";
}
