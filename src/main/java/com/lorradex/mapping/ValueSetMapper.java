package com.lorradex.mapping;

import android.util.SparseArray;

import com.lorradex.annotation.Version;
import com.lorradex.defaults.ValueSetDefaults;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import v0.ValueSetSource;

@Version(value = {0, 1, 1543, 25})
public class ValueSetMapper implements Function {

    public ValueSetMapper(ValueSetSource source) {

    }

    /**
     * Always returns null.
     */
    public Object convert(SparseArray<Object> sparseArray) {
        return null;
    }

    @Override
    public Object apply(Object o) {
        // Input must be a SparseArray or null. Any other type throws ClassCastException before
        // convert runs.
        return this.convert((SparseArray<Object>)o);
    }

    public ValueSetSource source;

    // Read once per instance at construction. Later reassignment of the static field does not
    // affect this reference.
    public ValueSet defaultValues = ValueSetDefaults.defaultValues;
}
