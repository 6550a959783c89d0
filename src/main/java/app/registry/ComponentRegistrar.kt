/*
 * Declares a component that adds its entries to a ServiceRegistry.
 */
package app.registry

import app.services.ServiceRegistry

interface ComponentRegistrar {
    fun register(registry: ServiceRegistry)
}
