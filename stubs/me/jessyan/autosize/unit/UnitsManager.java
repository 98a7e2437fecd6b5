// Stand-in for AndroidAutoSize (me.jessyan.autosize, JessYanCoding/AndroidAutoSize 1.2.x): UnitsManager, which units the adaptation applies to.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean mSupportDP = true;
    private boolean mSupportSP = true;
    private Subunits mSupportSubunits = Subunits.NONE;

    public boolean isSupportDP() {
        return mSupportDP;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        mSupportDP = supportDP;
        return this;
    }

    public boolean isSupportSP() {
        return mSupportSP;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        mSupportSP = supportSP;
        return this;
    }

    public Subunits getSupportSubunits() {
        return mSupportSubunits;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        mSupportSubunits = supportSubunits == null ? Subunits.NONE : supportSubunits;
        return this;
    }
}
