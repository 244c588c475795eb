/*
 * Provides a do-nothing monitor control surface, exposed to Java as static methods of
 * QTSdkMonitor: every setter and the show/close calls ignore their arguments, and every query
 * returns false, so callers run with no panel, floating button, log or tracking behaviour.
 */
@file:JvmName("QTSdkMonitor")

package com.quick.qt.analytics.monitor

fun showPanel() {}

fun closePanel() {}

fun setFloatingButtonVisible(visible: Boolean) {}

fun isFloatingButtonVisible(): Boolean = false

fun setFloatingButtonEventVisible(visible: Boolean) {}

fun isFloatingButtonEventVisible(): Boolean = false

fun setFloatingDevtoolLog(enabled: Boolean) {}

fun setRemoveEventWhenClear(enabled: Boolean) {}

fun isRemoveEventWhenClear(): Boolean = false

fun setRemoveLogWhenClear(enabled: Boolean) {}

fun isRemoveLogWhenClear(): Boolean = false

fun setCustomDomain(domain: String) {}

fun setOpenApiAuthKey(appId: String, ak: String, sk: String) {}

fun setTrackEnabled(enabled: Boolean) {}

fun isTrackEnabled(): Boolean = false
