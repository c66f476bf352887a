/*
 * Packs call arguments into a SparseArray and passes it to a single handler function, which falls
 * back to BridgeDefaults.DEFAULT_HANDLER when the constructor gets null.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import com.lorradex.callback.Callback2;
import com.lorradex.defaults.BridgeDefaults;
import com.lorradex.meta.Version;

@Version({0,1,907,27})
public class ArgBridge {
    public final java.util.function.Function<SparseArray<Object>, Object> handler;

    public ArgBridge(java.util.function.Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : BridgeDefaults.DEFAULT_HANDLER;
    }

    /**
     * 回调int，String
     *
     * @param request  请求参数
     */
    public void send(int request, String text) {
        SparseArray<Object> args = new SparseArray<>(4);
        args.put(0, request);
        args.put(1, text);
        // Keys 0 and 1 carry the two arguments; the negative keys hold fixed values that differ
        // only between the two overloads, 270027 here and 270026 for the callback form.
        args.put(-99999987, 270027);
        args.put(-99999985, Void.class);
        handler.apply(args);
    }

    /**
     * 回调String，Object
     * @param request  请求参数
     * @param callback  回调对象
     */
    public void send(String request, Callback2 callback) {
        SparseArray<Object> args = new SparseArray<>(4);
        args.put(0, request);
        args.put(1, callback);
        args.put(-99999987, 270026);
        args.put(-99999985, Void.class);
        handler.apply(args);
    }

}
