// Stand-in for EasyPopup (com.zyyoona7.popup, zyyoona7/EasyPopup 1.1.x): EasyPopup, the ready-made BasePopup.
package com.zyyoona7.popup;

public class EasyPopup extends BasePopup<EasyPopup> {
    public static EasyPopup create() {
        return new EasyPopup();
    }
}
