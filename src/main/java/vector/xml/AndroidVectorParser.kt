/*
 * Wraps an XML pull parser for reading vector drawable attributes. It also gathers the
 * changing-configuration flags of each TypedArray read through it. readFloat returns the array's
 * float only when the parser's current element declares the named attribute, and the default
 * otherwise. In both cases it ORs the array's configurations into config. Equality and hashing
 * cover both the parser and the gathered config.
 */
package vector.xml

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

import androidx.core.content.res.TypedArrayUtils

import org.xmlpull.v1.XmlPullParser

class AndroidVectorParser(xmlParser: XmlResourceParser) {
    val xmlParser: XmlPullParser = xmlParser
    var config = 0

    fun readFloat(array: TypedArray, attrName: String, index: Int, defaultValue: Float): Float {
        var value = defaultValue
        if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            value = array.getFloat(index, defaultValue)
        }
        addConfig(array.changingConfigurations)
        return value
    }

    fun addConfig(config: Int) {
        // Bitwise OR keeps earlier flags: 0b01 followed by 0b10 gives 0b11, and adding the same
        // flag twice changes nothing.
        this.config = config or this.config
    }

    override fun equals(other: Any?): Boolean {
        var result = true
        if (this === other) return result
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        if (config != other.config) result = false
        return result
    }

    override fun hashCode(): Int {
        val result = xmlParser.hashCode()
        val hash = config
        // Uses the same two fields as equals, so equal instances always hash alike.
        return hash + result * 31
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
