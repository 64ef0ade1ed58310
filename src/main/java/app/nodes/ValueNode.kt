/*
 * A mutable, singly linked node; a null next ends the chain.
 */
package app.nodes

/** One value in a DescriptionBuilder's chain. */
class ValueNode {
    @JvmField var value: Any? = null
    @JvmField var next: ValueNode? = null
}
