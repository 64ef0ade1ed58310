/*
 * toString starts at head.next, so head is a sentinel that is never printed, and joins the values
 * with ", ": Foo with values 1 and 2 gives Foo{1, 2}, and an empty chain gives Foo{}.
 */
package app.text

import app.nodes.ValueNode

/** Builds "Name{value, value}" from a class name and a chain of values. */
class DescriptionBuilder(private val className: String) {
    @JvmField val head = ValueNode()
    @JvmField var tail = head

    override fun toString(): String {
        val sb = StringBuilder(className).append('{')
        var node = head.next
        var separator = ""
        while (node != null) {
            sb.append(separator).append(node.value)
            separator = ", "
            node = node.next
        }
        return sb.append('}').toString()
    }
}
