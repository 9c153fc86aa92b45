package com.selviren.mobile.sdk.component.support

/**
 * [Component] without a parent by default: [parentComponent] is null and assigning it has no effect.
 */
internal interface ExtendedComponent : Component {

    /**
     * A getter that always returns null makes every inherited default in Component resolve to null
     * unless the implementer overrides it.
     */
    override var parentComponent: Component?
        get() = null
        set(value) {
        }
}
