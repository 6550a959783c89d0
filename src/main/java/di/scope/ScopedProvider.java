/*
 * A Provider subtype that declares no members of its own.
 */
package di.scope;

import inject.Provider;

public interface ScopedProvider<T> extends Provider<T>
{
}
