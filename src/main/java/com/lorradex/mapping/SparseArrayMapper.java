package com.lorradex.mapping;

import android.util.SparseArray;

import com.lorradex.annotation.Version;

import java.util.function.Function;

import v0.SparseArrayTarget;

@Version(value = {0, 1, 1543, 18})
public class SparseArrayMapper implements Function {

    public SparseArrayMapper(SparseArrayTarget target) {

    }

    /**
     * Always returns null.
     */
    public Object convert(SparseArray<Object> sparseArray) {
        return null;
    }

    @Override
    public Object apply(Object o) {
        // Input must be a SparseArray or null. Any other type throws ClassCastException here,
        // before convert runs.
        return this.convert((SparseArray<Object>)o);
    }

    public SparseArrayTarget target;

}
