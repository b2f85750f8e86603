/*
 * Callbacks for the first finger touching down and the last finger lifting.
 */
package com.garronia.mapstate;

public interface TouchEventListener {
    void onTouchDown();

    void onTouchUp();
}
