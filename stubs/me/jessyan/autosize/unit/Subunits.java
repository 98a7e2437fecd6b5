// Stand-in for AndroidAutoSize (me.jessyan.autosize, JessYanCoding/AndroidAutoSize 1.2.x): Subunits, the extra units (pt, in, mm) that can be adapted.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
