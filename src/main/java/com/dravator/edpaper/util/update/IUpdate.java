/*
 * Contract for starting an update check; UpdateDelegator implements it.
 */
package com.dravator.edpaper.util.update;

public interface IUpdate {
    void checkUpdate();
}
