/*
 * Annotation-processing error that records the source element it concerns, which may be null.
 */
package com.tickaroo.tikxml.processor

import javax.lang.model.element.Element

class ProcessingException(val element: Element?, msg: String) : Exception(msg) {

  /**
   * Builds the message with String.format, so msg must hold one matching specifier for each param.
   */
  constructor(element: Element?, msg: String, vararg params: Any) : this(element, String.format(msg, *params)) {}
}
