/*
 * Scope annotation: each component marked with it holds one instance per scoped binding.
 */
package com.live.tv.di.scope;

import javax.inject.Scope;

@Scope
public @interface FragmentScope {
}
