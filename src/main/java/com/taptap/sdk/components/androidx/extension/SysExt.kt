/*
 * Provides Fragment helpers that create lazily resolved ViewModels. activityViewModels scopes the
 * ViewModel to the host activity's store, so fragments of the same activity share one instance.
 * createViewModelLazy wraps ViewModelLazy.
 */
package com.taptap.sdk.components.androidx.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import kotlin.reflect.KClass

/**
 * Both lambdas call requireActivity only on first read of the lazy, so reading before the fragment
 * is attached throws.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModels(noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,): Lazy<VM> {
    return createViewModelLazy(
        VM::class,
        { requireActivity().viewModelStore },
        factoryProducer ?: { requireActivity().defaultViewModelProviderFactory },
    )
}

fun <VM : ViewModel> Fragment.createViewModelLazy(viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore, factoryProducer: (() -> ViewModelProvider.Factory)? = null,): Lazy<VM> {
    // When no factory is given, the fragment's own default factory is used.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise,)
}
