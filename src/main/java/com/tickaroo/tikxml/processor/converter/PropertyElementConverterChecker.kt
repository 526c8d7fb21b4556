/*
 * Supplies the converter class named in a PropertyElement annotation to the generic
 * ConverterChecker logic for property element fields.
 */
package com.tickaroo.tikxml.processor.converter

import com.tickaroo.tikxml.TypeConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import kotlin.reflect.KClass

class PropertyElementConverterChecker : ConverterChecker<PropertyElement>() {

    override fun getConverterFromAnnotation(annotation: PropertyElement): KClass<out TypeConverter<Any>> {
        return annotation.converter
    }

}
