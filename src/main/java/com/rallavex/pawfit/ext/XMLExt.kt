/*
 * Writes one element with no namespace: start tag, attributes in map order, optional text,
 * children from block, end tag.
 */
package com.rallavex.pawfit.ext

import org.xmlpull.v1.XmlSerializer

fun XmlSerializer.writeElement(
    tag: String,
    attributes: Map<String, String> = emptyMap(),
    text: String? = null,
    block: (XmlSerializer.() -> Unit)? = null
) {
    startTag(null, tag)
    for (attribute in attributes) {
        attribute(null, attribute.key, attribute.value)
    }
    if (text != null) text(text)
    block?.invoke(this)
    endTag(null, tag)
}
