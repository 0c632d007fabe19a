/*
 * Carries one flag, whether the float ball is shown, fixed at construction.
 */
package com.drarovia.sltranslate.Bean;

/**
 * Posted on EventBus when the float ball is shown or hidden.
 */
public class ChangeFloatBean {
    private boolean show;

    public ChangeFloatBean(boolean show) {
        this.show = show;
    }
}
