package com.ld.architecture.ui.page;

import android.util.SparseArray;

/**
 * What a page binds into its layout: the variable id (a BR id, usually BR.state) that receives the
 * page's state holder, plus further variable id / value pairs (e.g. BR.click with a ClickProxy).
 * The layout itself comes from the page's binding type.
 */
public class DataBindingConfig {

    private final int stateVariableId;
    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int stateVariableId) {
        this.stateVariableId = stateVariableId;
    }

    public int getStateVariableId() {
        return stateVariableId;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }

    public DataBindingConfig addBindingParam(int variableId, Object object) {
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, object);
        }
        return this;
    }
}
