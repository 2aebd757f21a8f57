package com.meldelor.admodule.oututils;

/** The same holder as AppContext, under the name device.DeviceInfo uses. */
public class ContextHolder extends AppContext {
}
