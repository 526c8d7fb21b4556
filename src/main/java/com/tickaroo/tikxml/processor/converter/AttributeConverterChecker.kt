/*
 * Supplies the converter class named in an Attribute annotation to the generic ConverterChecker
 * logic for attribute fields.
 */
package com.tickaroo.tikxml.processor.converter

import com.tickaroo.tikxml.TypeConverter
import com.tickaroo.tikxml.annotation.Attribute
import kotlin.reflect.KClass

class AttributeConverterChecker : ConverterChecker<Attribute>() {

    override fun getConverterFromAnnotation(annotation: Attribute): KClass<out TypeConverter<Any>> {
        return annotation.converter
    }

}
