package com.ld.phonestore.accessibility;

import com.ld.phonestore.accessibility.entry.AutoClickPlan;

/**
 * A small window shown at a place (popup menu, toast); it can be moved and given text or a plan.
 */
public interface ISubFloatView extends IFloatView {

    void updateLocation(int x, int y);

    default void setTextContent(String content) {
    }

    default void setModifyAutoClickPlan(AutoClickPlan autoClickPlan) {
    }
}
