/*
 * Request body for a paged, sorted listing filtered by tag. The constructor sets all five fields,
 * and the getters and setters read and replace them one at a time.
 */
package com.ld.game.entry;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MiniGameCategoryRequest {
    /**
     * Boolean rather than boolean, so asc may be null; getAsc returns it unchanged, and
     * auto-unboxing a null would throw NullPointerException.
     */
    public Boolean asc;
    public int current;
    public String[] orderField;
    public int size;
    public int tag;

    public MiniGameCategoryRequest(int tag,
                                       Boolean asc, int current, String[] orderField, int size) {
        this.tag = tag;
        this.asc = asc;
        this.current = current;
        // The array is stored as passed, so later changes to the caller's array show up here and
        // in getOrderField.
        this.orderField = orderField;
        this.size = size;
    }

    public Boolean getAsc() {
        return this.asc;
    }

    public int getCurrent() {
        return this.current;
    }

    public String[] getOrderField() {
        return this.orderField;
    }

    public int getSize() {
        return this.size;
    }

    public int getTag() {
        return this.tag;
    }

    public void setAsc(Boolean asc) {
        // A plain field assignment; as in every setter here, the try/catch routes any Throwable to
        // MethodExceptionHandler.handleException.
        try {
            this.asc = asc;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setCurrent(int current) {
        try {
            this.current = current;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setOrderField(String[] orderField) {
        try {
            this.orderField = orderField;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setSize(int size) {
        try {
            this.size = size;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setTag(int tag) {
        try {
            this.tag = tag;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
